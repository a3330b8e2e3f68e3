/*
 * The kinds of rows the More tab can show. A client check-in row carries the check-in id, the
 * default flag and an optional access key, and a promo group row carries its group.
 */
package moretab

import com.weldaza.fma.core.domain.WapPromoGroupEntity

sealed class MoreTabItem {
    data class ClientCheckIn(
        val subscriberClientCheckInId: String,
        val clientCheckInDefault: Boolean,
        val accessKey: String? = null,
    ) : MoreTabItem()

    object Login : MoreTabItem()
    object GiftCards : MoreTabItem()
    data class PromoGroup(val promoGroup: WapPromoGroupEntity) : MoreTabItem()
    object Reservations : MoreTabItem()
    object MasterLocation : MoreTabItem()
    object Settings : MoreTabItem()
    object Help : MoreTabItem()
    object Notifications : MoreTabItem()
    object Logout : MoreTabItem()
}
