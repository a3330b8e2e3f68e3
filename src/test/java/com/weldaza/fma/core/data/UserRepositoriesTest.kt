/*
 * Tests the user business link repository and the user gateway repository of the
 * StandInApplication. Link lookups are checked for each DataSource: Cache reads only what is
 * stored, Remote fetches and stores, RemoteWithOptions(skipCache = true) fetches without storing,
 * and null serves the cache first and falls back to the API. linksOnTheApi counts the
 * businessLinks array in the app's standIn data, so a test can count the links its remote reads
 * put there. The gateway test checks that a verification email request returns the API's message
 * or throws a ServerException carrying its type, status and message.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.app.StandInApplication
import com.weldaza.fma.core.data.remote.exception.ServerException
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.familyaccounts.domain.UserBusinessLink
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.DataSource
import site.SiteId
import verification.VerificationParams

@RunWith(RobolectricTestRunner::class)
class UserRepositoriesTest {
    private val app = RuntimeEnvironment.getApplication() as StandInApplication
    private val links = app.userBusinessLinkRepository
    private val user = IdentityUserId("u-100")
    private val site = SiteId("5724")
    /**
     * The link expected back for user u-100 at site 5724.
     */
    private val link = UserBusinessLink("u-100", 5724, "100015")

    private fun linksOnTheApi() = app.standIn.data.getAsJsonArray("businessLinks").size()

    @Test
    fun remoteLinkIsPutOnTheApiAndCachedUnlessSkipped() = runBlocking {
        assertNull(links.getUserBusinessLink(user, site, DataSource.Cache))

        assertEquals(link, links.getUserBusinessLink(user, site, DataSource.RemoteWithOptions(skipCache = true)))
        // skipCache = true stored nothing, so the cache still gives null.
        assertNull(links.getUserBusinessLink(user, site, DataSource.Cache))
        assertEquals(link, links.getUserBusinessLink(user, site, DataSource.Remote))
        assertEquals(link, links.getUserBusinessLink(user, site, DataSource.Cache))
        // Each of the two remote reads put one link on the API; the cache read put none.
        assertEquals(2, linksOnTheApi())
    }

    @Test
    fun noSourceTakesTheCacheElseTheApi() = runBlocking {
        assertEquals(link, links.getUserBusinessLink(user, site, null))
        // Answered from the cache that the first call filled.
        assertEquals(link, links.getUserBusinessLink(user, site, null))
        assertEquals(1, linksOnTheApi())
        // An unknown user gives null rather than throwing.
        assertNull(links.getUserBusinessLink(IdentityUserId("nobody"), site, null))
    }

    @Test
    fun verificationEmailAnswersOrFailsWithTheApisError() = runBlocking {
        val gateway = app.userGatewayRepository
        assertEquals("Verification email sent to alex@example.com", gateway.requestVerificationEmail(VerificationParams("alex@example.com")))

        val problem = runCatching { gateway.requestVerificationEmail(VerificationParams("sam@example.com")) }.exceptionOrNull()
        // The cast fails the test if no exception, or one of another type, was thrown.
        assertEquals("UserNotFound", (problem as ServerException).type)

        val other = runCatching { gateway.requestVerificationEmail(VerificationParams("not-an-email")) }.exceptionOrNull()
        assertEquals(400, (other as ServerException).httpStatus)
        assertEquals("Invalid email address: not-an-email", other.message)
    }
}
