/*
 * Tests the appointment detail view model made by the StandInApplication's view model factory for
 * a freshly built ComponentActivity, whose intent extras become the model's default arguments.
 * Each case starts from extras holding either a ScheduleItem or a visit id with site 5724, then
 * uses idleUntil and await to let queued work and LiveData updates land before asserting. The
 * cases cover showing a passed item at once, loading a visit with its staff, notes and cancel
 * status, a failed load, the primary action label and the action itself, picked start times with
 * their reservation rows, one-time auto signup and posting a booking.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import appointment.PrimaryActionLabel
import appointment.ScheduleResult
import appointment.StartTimeSlot
import com.mindbodyonline.domain.VisitCancelStatus
import com.weldaza.fma.app.StandInApplication
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.fma.model.ScheduleItem
import com.weldaza.fma.model.Staff
import com.weldaza.fma.model.Time
import com.weldaza.fma.model.views.ReservationCellInfo
import com.weldaza.mefirstfitness.R
import dates.toDate
import entity.AppointmentBooking
import formatters.timeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class AppointmentDetailViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as StandInApplication
    private val start = LocalDateTime.of(2027, 1, 20, 9, 0, 30)
    private val item = ScheduleItem(
        40, ScheduleItem.SessionType(31, "Personal Training", 45), Staff(7, "Dana Reyes", null),
        ScheduleItem.Location(1, "Downtown"), start, start.plusHours(3), start.plusHours(3),
    )

    private fun viewModel(vararg state: Pair<String, Any?>): AppointmentDetailViewModel {
        // setup() takes the activity through create, start and resume; each call builds a new
        // activity, so each view model is new as well.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java, Intent().putExtras(bundleOf(*state))).setup().get()
        return ViewModelProvider(activity.viewModelStore, app.viewModelFactory, activity.defaultViewModelCreationExtras)
            .get(AppointmentDetailViewModel::class.java)
    }

    /**
     * Visit ids used below: 501 loads as cancellable, 502 as late-cancellable and 999 gives a
     * failure.
     */
    private fun visit(id: Long) = viewModel("appointmentVisitId" to id, "siteId" to 5724L)

    /** Lets the main looper and the stand-in work until [done]; bounded to 5 s. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            // Idling runs only what is queued on the main looper; the sleep gives work on other
            // threads time to post back. If done never turns true the loop just ends, and the
            // caller's own check fails.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** Observes until a value passes [until], or a null value comes. */
    private fun <T> LiveData<T>.await(until: (T) -> Boolean = { true }): T {
        val values = mutableListOf<T>()
        // observeForever hands over a value that is already set straight away, so a value present
        // before the call counts.
        observeForever { values += it }
        // A null value ends the wait too, so a LiveData that posts null returns null instead of
        // timing out; the label test relies on this when booking is disabled.
        idleUntil { values.isNotEmpty() && values.last().let { it == null || until(it) } }
        val last = values.lastOrNull()
        // Checked again because idleUntil returns the same way whether or not its condition came
        // true.
        if (values.isNotEmpty() && (last == null || until(last))) return values.last()
        throw AssertionError("no value came; last was $last")
    }

    private fun outcome(viewModel: AppointmentDetailViewModel) = viewModel.appointmentStateLiveData.await()

    private fun signIn() = app.preferences.edit().putString(GetUserLoginStatus.KEY, "u-100").commit()

    private fun settings(name: String) = app.standIn.data.getAsJsonObject("gyms").getAsJsonObject("5724").getAsJsonObject(name)

    @Test
    fun scheduleItemInTheSavedStateShowsAtOnceWithoutFetchingTheVisit() {
        val viewModel = viewModel("scheduleItem" to item)
        assertEquals(Outcome.success(ScheduleResult.ScheduledItemResult(item)), outcome(viewModel))
        // Once the result is in, the first component of the loading value is false.
        assertEquals(false, viewModel.loadingLiveData().await().first)
        assertEquals(ScheduleResult.ScheduledItemResult(item), viewModel.appointmentUser().appointment)
    }

    @Test
    fun visitIdLoadsTheVisitWithItsStaffNotesAndCancelStatusAgainAfterRecreation() {
        val viewModel = visit(501)
        // Both casts fail the test unless the outcome is a success holding a VisitResult.
        val result = (outcome(viewModel) as Outcome.Success).value as ScheduleResult.VisitResult
        assertEquals(Staff(7, "Dana Reyes", null), result.scheduleItem.staff)
        assertEquals(VisitCancelStatus.CANCELLABLE, viewModel.visitCancelStatusValue())
        assertEquals("Bring water", viewModel.notesValue())
        assertEquals(result.visit, viewModel.visitValue())

        // A second activity given the first model's schedule item plus the same visit id and site
        // must produce an equal result.
        val restored = viewModel("scheduleItem" to viewModel.scheduleItem(), "appointmentVisitId" to 501L, "siteId" to 5724L)
        assertEquals(Outcome.success(result), outcome(restored))
    }

    @Test
    fun failedStaffLookupStillShowsTheVisit() {
        // Visit 502 still comes back as a success; its visit names staff 99 and its status is
        // late-cancellable.
        val result = (outcome(visit(502)) as Outcome.Success).value as ScheduleResult.VisitResult
        assertEquals(Staff(99, "Sam", null), result.visit.staff)
        assertEquals(VisitCancelStatus.CANCELLABLE_LATE, result.status)
    }

    @Test
    fun failedVisitRequestGivesAFailureAndHidesLoading() {
        val viewModel = visit(999)
        assertTrue(outcome(viewModel) is Outcome.Failure)
        assertEquals(false, viewModel.loadingLiveData().await().first)
    }

    @Test
    fun primaryActionLabelFollowsTheVisitAndTheSettings() {
        // await { true } accepts the first value, null included.
        fun label(viewModel: AppointmentDetailViewModel) = viewModel.primaryActionLabelLiveData().await { true }
        assertEquals(PrimaryActionLabel(R.string.appointment_cancel, R.color.cancelAction), label(visit(501)))
        assertEquals(PrimaryActionLabel(R.string.appointment_book_appointment, R.color.successAction), label(viewModel("scheduleItem" to item)))
        // Edits the standIn site settings in place, so only view models built after this line see
        // the request-only flag.
        app.standIn.data.getAsJsonObject("siteSettings").getAsJsonObject("5724").addProperty("appointmentsByRequestOnly", true)
        assertEquals(PrimaryActionLabel(R.string.appointment_request_appointment, R.color.successAction), label(viewModel("scheduleItem" to item)))
        settings("settings").addProperty("appointmentBookingEnabled", false)
        // With booking disabled in the gym settings the label is null, which await returns at
        // once.
        assertNull(label(viewModel("scheduleItem" to item)))
    }

    private fun primaryAction(viewModel: AppointmentDetailViewModel): StartTimeSlot {
        // Waits for the appointment and the start slot first, so primaryAction acts on loaded
        // state.
        outcome(viewModel)
        viewModel.startTimeSlotLiveData().await()
        viewModel.primaryAction()
        // The action arrives as the next value on appointmentOutcomes.
        return viewModel.appointmentOutcomes.await()
    }

    @Test
    fun primaryActionAsksToSignInThenBooksOrCancels() {
        assertEquals(StartTimeSlot.Unauthenticated, primaryAction(viewModel("scheduleItem" to item)))
        // commit() writes synchronously, so the next view model reads the user as signed in.
        signIn()
        val booking = viewModel("scheduleItem" to item).apply { setNotes("Knee is sore") }
        // The booking carries the item, its start as a Date, the notes set above and false.
        assertEquals(StartTimeSlot.Bookable(item, start.toDate(), "Knee is sore", false), primaryAction(booking))
        val late = visit(502)
        val lateAction = primaryAction(late)
        assertEquals(StartTimeSlot.Cancel(late.scheduleItem()!!, late.visitValue()!!, true), lateAction)
        val early = primaryAction(visit(501))
        // Visit 501 gives a cancel that is not late, while 502 gave one that is.
        assertEquals(false, (early as StartTimeSlot.Cancel).late)
    }

    @Test
    fun pickedTimesSetTheStartAndReservationRowsFollowIt() {
        val viewModel = viewModel("scheduleItem" to item)
        viewModel.setItemTitles(arrayOf("Location", "Start", "End", "Notes"))
        viewModel.setPickedTimes(listOf(Time(start.withHour(10).toDate()), Time(start.withHour(11).toDate())))
        // Index 1 selects the 11:00 time, which keeps the start's minutes and seconds.
        viewModel.setSelectedIndex(1)
        val picked = start.withHour(11)
        // Waits past any earlier slot until the picked time shows up.
        assertEquals(picked, viewModel.startTimeSlotLiveData().await { it.selectedTime == picked }.selectedTime)
        val format = timeFormatter()
        // End is the picked start plus the session's 45 minutes; Start and Notes are the editable
        // rows, and Notes is empty because no notes were set.
        assertEquals(
            listOf(
                ReservationCellInfo("Location", "Downtown"),
                ReservationCellInfo("Start", format.format(picked), editable = true),
                ReservationCellInfo("End", format.format(picked.plusMinutes(45))),
                ReservationCellInfo("Notes", "", editable = true),
            ),
            viewModel.reservationItemsLiveData().await { it.size == 4 && it[1]?.value == format.format(picked) },
        )
        val visitRows = visit(501).apply { setItemTitles(arrayOf("Location", "Start", "End", "Notes")) }
            .reservationItemsLiveData().await { it.isNotEmpty() }
        // For a visit, the Notes row shows the visit's own notes.
        assertEquals(ReservationCellInfo("Notes", "Bring water"), visitRows[3])
    }

    @Test
    fun autoSignupRunsThePrimaryActionOnce() {
        val viewModel = viewModel("scheduleItem" to item, "autoSignup" to true)
        val actions = mutableListOf<StartTimeSlot>()
        // Records every action, so a second one would show up in the list.
        viewModel.appointmentOutcomes.observeForever { actions += it }
        outcome(viewModel)
        viewModel.startAutoSignupIfEnabled()
        // A second call must not run the action again.
        viewModel.startAutoSignupIfEnabled()
        viewModel.appointmentOutcomes.await()
        // The user is signed out, so the single action is Unauthenticated; afterwards auto signup
        // reads as off.
        assertEquals(listOf(StartTimeSlot.Unauthenticated), actions)
        assertEquals(false, viewModel.autoSignupEnabled())
    }

    @Test
    fun bookAppointmentPostsABookingEndingOneSessionAfterItsStart() {
        var booked: AppointmentBooking? = null
        viewModel("scheduleItem" to item).bookAppointment(item, start.toDate(), "First session") { booked = it }
        idleUntil { booked != null }
        // The booking ends 45 minutes, the session type's length, after its start; the staff and
        // location ids come back as strings.
        assertEquals(AppointmentBooking(1, "7", "1", start.toDate(), start.plusMinutes(45).toDate(), "First session"), booked)
        // The booking was also stored in the standIn bookings array.
        assertEquals(1, app.standIn.data.getAsJsonArray("bookings").size())
    }
}
