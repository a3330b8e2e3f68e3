/*
 * Fetches site settings from the gym service, sending the given site id or, if there is none, the
 * default one, as its string form.
 */
package com.weldaza.fma.feature.location.domain.interactor

import com.weldaza.fma.core.data.remote.service.GymService
import com.weldaza.fma.model.SiteSettings
import site.SiteId

class GetSiteSettings(private val gymService: GymService, private val defaultSiteId: SiteId) {
    /** A null site means the app's own gym. */
    suspend fun forSite(siteId: SiteId?): SiteSettings = gymService.getSiteSettings((siteId ?: defaultSiteId).stringValue)
}
