/*
 * Tests PromosPagerActivity opened on the first promo group from getSelectedGymInfo, with the
 * Compose clock advanced by hand. Each promo moves on after PROMO_DURATION_MILLIS; the group's
 * first three titles, in order, are "Your first week is free", "Bring a friend" and "Personal
 * training intro". The cases cover taps on either half, holding and releasing, cancelled touches,
 * closing, and the current activity and screen tracking for started activities.
 */
package com.weldaza.fma.feature.home.presentation

import activitytracking.CurrentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.weldaza.fma.app.StandInApplication
import com.weldaza.fma.feature.home.presentation.composables.PROMO_DURATION_MILLIS
import com.weldaza.fma.util.ScreenTracker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PromosPagerActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication() as StandInApplication
    /**
     * Fetched once per test instance, before any activity starts.
     */
    private val group = runBlocking { app.getSelectedGymInfo.fetch().promoGroups().first() }
    private val controller = Robolectric.buildActivity(PromosPagerActivity::class.java, PromosPagerActivity.intent(app, group))

    /**
     * autoAdvance is turned off after setup, so from then on time moves only through advanceTimeBy
     * and advanceTimeByFrame.
     */
    private fun open() = controller.setup().get().also { compose.mainClock.autoAdvance = false }

    /**
     * assertExists checks that a node with the text is in the tree, not that it is shown.
     */
    private fun title(text: String) = compose.onNodeWithText(text).assertExists()

    @Test
    fun showsTheFirstPromosImageAndTitle() {
        open()
        compose.onNodeWithContentDescription("Promo").assertIsDisplayed()
        title("Your first week is free")
    }

    @Test
    fun tapOnTheRightHalfGoesForwardAndOnTheLeftHalfBack() {
        open()
        val promo = compose.onNodeWithContentDescription("Promo")
        // Clicks at three quarters of the width, which is in the right half.
        promo.performTouchInput { click(centerRight.copy(x = width * 0.75f)) }
        // One frame is enough for the page change to show.
        compose.mainClock.advanceTimeByFrame()
        title("Bring a friend")
        promo.performTouchInput { click(centerLeft.copy(x = width * 0.25f)) }
        compose.mainClock.advanceTimeByFrame()
        title("Your first week is free")
    }

    @Test
    fun holdingPausesAndTheReleaseResumesWithoutMoving() {
        open()
        val promo = compose.onNodeWithContentDescription("Promo")
        promo.performTouchInput { down(center) }
        // A full duration plus one second passes while held, and the promo does not change.
        compose.mainClock.advanceTimeBy(PROMO_DURATION_MILLIS + 1_000)
        promo.performTouchInput { up() }
        compose.mainClock.advanceTimeByFrame()
        title("Your first week is free")

        // After the release, one more duration plus 100 ms moves to the second promo.
        compose.mainClock.advanceTimeBy(PROMO_DURATION_MILLIS + 100)
        title("Bring a friend")
    }

    @Test
    fun aCancelledTouchLetsThePromosMoveOn() {
        open()
        val promo = compose.onNodeWithContentDescription("Promo")
        // A touch that is cancelled at once does not stop the timer.
        promo.performTouchInput { down(center); cancel() }
        compose.mainClock.advanceTimeBy(PROMO_DURATION_MILLIS + 100)
        title("Bring a friend")

        // Holding for one second and then cancelling leaves the second promo in place; one full
        // duration later, the third shows.
        promo.performTouchInput { down(center) }
        compose.mainClock.advanceTimeBy(1_000)
        promo.performTouchInput { cancel() }
        compose.mainClock.advanceTimeByFrame()
        title("Bring a friend")
        compose.mainClock.advanceTimeBy(PROMO_DURATION_MILLIS + 100)
        title("Personal training intro")
    }

    @Test
    fun closeFinishesTheActivity() {
        val activity = open()
        compose.onNodeWithContentDescription("Close").performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun baseActivityIsCurrentWhileStartedAndItsScreenIsTracked() {
        val activity = open()
        assertSame(activity, CurrentActivity.get())
        assertEquals("PromosPagerActivity", ScreenTracker.currentScreen)
        val next = Robolectric.buildActivity(PromosPagerActivity::class.java, PromosPagerActivity.intent(app, group))
        // The old activity pauses before the next one starts and stops after it, so the next one
        // stays current after the old one's stop.
        controller.pause()
        next.setup()
        controller.stop()
        assertSame(next.get(), CurrentActivity.get())
        next.pause().stop()
        // With no started activity left, there is no current one.
        assertNull(CurrentActivity.get())
    }
}
