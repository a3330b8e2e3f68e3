/*
 * Tests home screen models: the started and starting-soon flags of a NextVisitState, spot
 * reservation labels, the fixed cancellation state codes and how PromosPagerActivityArgs reads its
 * bundle. visitAt builds the same class visit each time, varying only its date time, and
 * startingIn places the start relative to the current clock.
 */
package com.weldaza.fma.feature.home.presentation

import android.os.Bundle
import com.weldaza.fma.core.domain.WapPromoGroupEntity
import com.weldaza.fma.feature.book.presentation.result.VisitCancellationState
import com.weldaza.fma.model.Promo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import schedule.ContentFormat
import schedule.VisitDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class HomeModelsTest {
    private fun visitAt(dateTime: VisitDateTime) = NextVisitState(
        1, VisitType.CLASS, 2, ContentFormat.IN_PERSON, "Yoga", dateTime, 5724, null,
        EnrollmentState.ENROLLED, VisitCancellationState.EARLY_CANCELLABLE, SpotReservationState.Unreserved,
    )

    private fun startingIn(minutes: Long): NextVisitState {
        val start = ZonedDateTime.now().plusMinutes(minutes)
        // The second value is the same instant in the America/Denver zone.
        return visitAt(VisitDateTime.Scheduled(start, start.withZoneSameInstant(ZoneId.of("America/Denver"))))
    }

    @Test
    fun nextVisitIsStartedOrStartingSoonByItsScheduledStart() {
        // In order: two hours ahead, half an hour ahead, ten minutes past, and no set time.
        val states = listOf(startingIn(120), startingIn(30), startingIn(-10), visitAt(VisitDateTime.Anytime))
        assertEquals(listOf(false, false, true, false), states.map { it.isStarted })
        // Starting soon covers the visit half an hour out and the one already started, but not the
        // one two hours out or Anytime.
        assertEquals(listOf(false, true, true, false), states.map { it.isStartingSoon })
    }

    @Test
    fun spotLabelNamesTheGroupWhenThereIsOne() {
        val context = RuntimeEnvironment.getApplication()
        // The group name follows the spot number after " · "; without a group, only the number
        // shows.
        assertEquals("Spot 7 · Bikes", SpotReservationState.Reserved("7", "Bikes", null, true).getLabel(context))
        assertEquals("Spot 7", SpotReservationState.Reserved("7", null, null, true).getLabel(context))
        assertNull(SpotReservationState.Unreserved.getLabel(context))
    }

    @Test
    fun cancellationCodesStayFixedAndDistinct() {
        // values() is in declaration order, so this pins each code to its place; the last state is
        // -1.
        assertEquals(listOf(0, 1, 2, 3, -1), VisitCancellationState.values().map { it.value })
    }

    @Test
    fun promoPagerArgsComeFromTheBundle() {
        val group = WapPromoGroupEntity(1, "Offers", listOf(Promo("Free week", "", "", "promos/a.png", 0)))
        val bundle = Bundle().apply { putSerializable("promoGroup", group) }
        assertEquals(group, PromosPagerActivityArgs.fromBundle(bundle).promoGroup)

        // An absent key and a key holding null fail with different messages.
        val missing = assertThrows(IllegalArgumentException::class.java) { PromosPagerActivityArgs.fromBundle(Bundle()) }
        assertEquals("Required argument \"promoGroup\" is missing and does not have an android:defaultValue", missing.message)
        val empty = Bundle().apply { putSerializable("promoGroup", null) }
        val nullValue = assertThrows(IllegalArgumentException::class.java) { PromosPagerActivityArgs.fromBundle(empty) }
        assertEquals("Argument \"promoGroup\" is marked as non-null but was passed a null value.", nullValue.message)
    }
}
