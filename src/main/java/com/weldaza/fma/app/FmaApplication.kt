/*
 * Builds the app's object graph from lazy properties. One Gson feeds both the Retrofit client and
 * the Volley-backed MbDataService; Retrofit creates the service interfaces, and these feed the
 * repositories, the interactors and the view model factory. Each property is built on its first
 * read and then reused for the application's life. Objects made inline, such as those inside
 * getMoreTabItems or the view model initializer, belong to that single consumer. Both network
 * stacks call apiBaseUrl, so overriding it in a subclass moves both.
 */
package com.weldaza.fma.app

import android.app.Application
import android.content.Context
import pointofsale.remote.RemotePointOfSaleService
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.google.gson.GsonBuilder
import com.mindbodyonline.android.api.identity.LegacyGatewayApi
import com.weldaza.fma.core.data.PointOfSaleRepositoryImpl
import com.weldaza.fma.core.data.UserBusinessLinkRepositoryImpl
import com.weldaza.fma.core.data.UserGatewayRepositoryImpl
import com.weldaza.fma.core.data.cache.CacheServiceCategoryDao
import com.weldaza.fma.core.data.cache.CachedUserBusinessLinkService
import com.weldaza.fma.core.data.remote.service.BookingService
import com.weldaza.fma.core.data.remote.service.GymService
import com.weldaza.fma.core.data.remote.service.UserGatewayService
import com.weldaza.fma.feature.book.presentation.viewmodel.AppointmentDetailViewModel
import com.weldaza.fma.feature.buy.domain.interactor.GetCatalogItems
import com.weldaza.fma.feature.buy.domain.interactor.GetCategoriesWithContracts
import com.weldaza.fma.feature.buy.domain.interactor.GetHasContracts
import com.weldaza.fma.feature.familyaccounts.domain.interactor.BookAppointment
import com.weldaza.fma.feature.familyaccounts.domain.interactor.GetSelectedRelatedIdentityUserId
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedGymInfo
import com.weldaza.fma.feature.navigation.domain.interactor.GetLocationMode
import com.weldaza.fma.feature.navigation.domain.interactor.GetMasterLocationId
import com.weldaza.fma.feature.navigation.domain.interactor.GetMoreTabItems
import com.weldaza.fma.feature.profile.domain.interactor.GetPrimarySubscriberClientCheckInId
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.staff.domain.interactor.GetStaff
import dataservice.MbDataService
import giftcard.GiftCardsEnabled
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import com.weldaza.fma.feature.location.domain.interactor.GetSiteSettings
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import com.weldaza.mefirstfitness.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import site.SiteId
import java.io.File

/**
 * The app's start: every service, cache, repository and interactor is made here, once, on first use.
 */
open class FmaApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Set right after super.onCreate so that the loader is named before later startup code can
        // reach time4j; time4j is given the class by name, not an instance.
        System.setProperty("net.time4j.base.ResourceLoader", ClassLoaderResourceLoader::class.java.name)
    }

    /** The vendor's API; a setting, so that a run can point it at another host. */
    protected open fun apiBaseUrl(): String = getString(R.string.api_base_url)

    /**
     * Dates are written to the second with an offset such as +02:00, or Z at UTC. Retrofit and
     * MbDataService share this instance, so both use that format.
     */
    val gson by lazy { GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").create() }
    /**
     * apiBaseUrl is read once, when the first service is created. Retrofit rejects a base URL
     * whose path does not end in a slash.
     */
    private val retrofit by lazy {
        // Suspend calls resume on their caller's dispatcher, so answers need no hop through the main thread.
        Retrofit.Builder().baseUrl(apiBaseUrl()).callbackExecutor { it.run() }
            .addConverterFactory(GsonConverterFactory.create(gson)).build()
    }
    /**
     * Only the view model factory uses this. start() launches the queue's dispatcher threads;
     * without it, requests would sit in the queue. Responses are cached on disk under
     * cacheDir/volley.
     */
    private val mbDataService by lazy {
        val requestQueue = RequestQueue(DiskBasedCache(File(cacheDir, "volley")), BasicNetwork(HurlStack())).apply { start() }
        MbDataService(requestQueue, apiBaseUrl(), gson)
    }
    /**
     * The single private preferences file shared by the selected-identity, login-status,
     * location-mode and check-in-id readers.
     */
    val preferences by lazy { getSharedPreferences("fma", Context.MODE_PRIVATE) }
    val siteId by lazy { SiteId(getString(R.string.site_id)) }

    /**
     * The category cache here lives in memory, so it lasts only as long as this application
     * object.
     */
    internal val pointOfSaleRepository by lazy {
        PointOfSaleRepositoryImpl(CacheServiceCategoryDao(), retrofit.create(RemotePointOfSaleService::class.java))
    }
    internal val userBusinessLinkRepository by lazy {
        UserBusinessLinkRepositoryImpl(retrofit.create(LegacyGatewayApi::class.java), CachedUserBusinessLinkService())
    }
    /**
     * Kept as its own property because both the gateway repository and the check-in id lookup
     * inside getMoreTabItems use it.
     */
    private val userGatewayService by lazy { retrofit.create(UserGatewayService::class.java) }
    internal val userGatewayRepository by lazy { UserGatewayRepositoryImpl(userGatewayService, gson) }
    /**
     * One instance serves the gym info, master location, gift card, site settings and staff
     * lookups.
     */
    private val gymService by lazy { retrofit.create(GymService::class.java) }

    val getSelectedGymInfo by lazy { GetSelectedGymInfo(gymService, siteId) }
    val getSelectedLocation by lazy { GetSelectedLocation(getSelectedGymInfo) }
    val getGymSettings by lazy { GetGymSettings(getSelectedGymInfo) }
    val getSelectedRelatedIdentityUserId by lazy { GetSelectedRelatedIdentityUserId(preferences) }
    val getUserLoginStatus by lazy { GetUserLoginStatus(preferences) }
    val getMoreTabItems by lazy {
        GetMoreTabItems(
            getSelectedGymInfo,
            GetLocationMode(preferences),
            GetPrimarySubscriberClientCheckInId(userGatewayService, preferences),
            getUserLoginStatus,
            GetMasterLocationId(gymService),
            GiftCardsEnabled(gymService, siteId),
        )
    }
    val getSiteSettings by lazy { GetSiteSettings(gymService, siteId) }
    /**
     * createSavedStateHandle needs the saved-state entries of CreationExtras, so this factory must
     * be used through a ViewModelProvider owned by an activity, fragment or navigation entry.
     * GetStaff, BookAppointment and its BookingService are made anew for each view model.
     */
    val viewModelFactory by lazy {
        viewModelFactory {
            initializer {
                AppointmentDetailViewModel(
                    createSavedStateHandle(),
                    mbDataService,
                    getUserLoginStatus,
                    getGymSettings,
                    getSiteSettings,
                    GetStaff(gymService),
                    BookAppointment(retrofit.create(BookingService::class.java), siteId),
                    getSelectedRelatedIdentityUserId,
                )
            }
        }
    }
    internal val getCatalogItems by lazy { GetCatalogItems(pointOfSaleRepository) }
    internal val getHasContracts by lazy { GetHasContracts(pointOfSaleRepository, getSelectedRelatedIdentityUserId) }
    /**
     * Its catalog items and contracts check share one PointOfSaleRepositoryImpl, and its location
     * and settings share one GetSelectedGymInfo.
     */
    internal val getCategoriesWithContracts by lazy {
        GetCategoriesWithContracts(getSelectedLocation, getCatalogItems, getHasContracts, getGymSettings)
    }
}
