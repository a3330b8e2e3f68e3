/*
 * Asks the gym service whether gift cards are enabled for the configured site.
 */
package giftcard

import com.weldaza.fma.core.data.remote.service.GymService
import site.SiteId

class GiftCardsEnabled(private val gymService: GymService, private val siteId: SiteId) {
    suspend operator fun invoke(): Boolean = gymService.getGiftCardSettings(siteId.stringValue).enabled
}
