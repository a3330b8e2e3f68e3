/*
 * Drives an appointment detail screen that either shows an unbooked schedule item taken from saved
 * state or loads an already booked visit, and then offers booking or cancelling as the primary
 * action. Every loaded result goes into the `outcomes` shared flow, which replays its latest
 * value. Chains of flow combinations derive from it the start time choices, the reservation rows,
 * the action label and the item-with-settings pair, each exposed as LiveData. Fragment input such
 * as picked times, selected index, notes and row titles is pushed into state flows that feed those
 * same chains. Saved state keeps the notes, the schedule item and the auto-signup flag across
 * recreation.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import appointment.PrimaryActionLabel
import appointment.ScheduleResult
import appointment.StartTimeSlot
import appointment.StartTimes
import com.weldaza.fma.core.functional.LiveEvent
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.feature.book.AppointmentUserViewModel
import com.weldaza.fma.feature.familyaccounts.domain.interactor.BookAppointment
import com.weldaza.fma.feature.familyaccounts.domain.interactor.GetSelectedRelatedIdentityUserId
import com.weldaza.fma.feature.location.domain.interactor.GetSiteSettings
import com.weldaza.fma.feature.profile.domain.LoginStatus
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.staff.domain.interactor.GetStaff
import com.weldaza.fma.model.ScheduleItem
import com.weldaza.fma.model.Time
import com.weldaza.fma.model.Visit
import com.weldaza.fma.model.views.ReservationCellInfo
import com.weldaza.mefirstfitness.R
import com.mindbodyonline.domain.AppointmentTypeVisit
import com.mindbodyonline.domain.VisitCancelStatus
import dataservice.MbDataService
import dates.toDate
import dates.toPlainTime
import entity.AppointmentBooking
import formatters.timeFormatter
import mapper.toScheduleItem
import mapper.toVisit
import mapper.toVisitCancelStatus
import schedule.ScheduleItemWithSettings
import site.SiteId
import staff.StaffParams
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import net.time4j.PlainTime
import timber.log.Timber
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AppointmentDetailViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val mbDataService: MbDataService,
    private val getUserLoginStatus: GetUserLoginStatus,
    internal val getGymSettings: GetGymSettings,
    private val getSiteSettings: GetSiteSettings,
    private val getStaff: GetStaff,
    internal val bookAppointment: BookAppointment,
    private val getSelectedRelatedIdentityUserId: GetSelectedRelatedIdentityUserId,
    private val formatter: DateTimeFormatter = timeFormatter()
) : ViewModel() {

    /**
     * Set only by fetchAppointmentByVisit after a successful load; both stay null when the screen
     * shows a schedule item.
     */
    private var visit: Visit? = null
    private var visitCancelStatus: VisitCancelStatus? = null

    /**
     * 0 stands for an absent argument; init needs both this and siteId to be non-zero before it
     * fetches a visit.
     */
    private val appointmentVisitId: Long = savedStateHandle.get<Long>("appointmentVisitId") ?: 0L
    private val siteId: Long = savedStateHandle.get<Long>("siteId") ?: 0L

    /**
     * Built here with the same siteId, and given each loaded result through setAppointment at the
     * same point it reaches outcomes.
     */
    private val appointmentUserViewModel: AppointmentUserViewModel = AppointmentUserViewModel(
        getGymSettings,
        getSiteSettings,
        siteId
    )

    /**
     * Only the time of day is kept; the date always comes from the schedule item's start in
     * availableStartTimes.
     */
    private val pickedTimes = MutableStateFlow(emptyList<PlainTime>())
    /**
     * Seeded from saved state so typed notes survive recreation; setNotes writes both this flow
     * and the saved state under the same key.
     */
    private val notes = MutableStateFlow(savedStateHandle.get<String>("ScheduleAppointmentDetailFragment.SAVED_NOTES") ?: "")
    /**
     * Starts in the loading state, so the progress message stays up until one of the init paths
     * calls showLoading(false).
     */
    private val loadingState = MutableLiveData<Pair<Boolean, Int>>(true to R.string.progress_dialog_loading_message)

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never has to suspend and always succeeds, and
     * collectors that start later, such as LiveData observers or the auto-signup collector, still
     * receive the latest outcome.
     */
    private val outcomes = MutableSharedFlow<Outcome<ScheduleResult>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val appointmentStateLiveData: LiveData<Outcome<ScheduleResult>> = outcomes.asLiveData()

    init {
        // Read once here, before the branch, from the saved "scheduleItem" key.
        val scheduleItem = scheduleItem()
        // A visit id wins over a schedule item in the saved state, so a booked visit is fetched
        // again after recreation; a schedule item alone shows at once with no network request.
        if (appointmentVisitId != 0L && siteId != 0L) {
            fetchAppointmentByVisit(siteId, appointmentVisitId)
        } else if (scheduleItem != null) {
            val appointmentResult = ScheduleResult.ScheduledItemResult(scheduleItem)
            // tryEmit cannot fail here because of the buffer settings on outcomes.
            outcomes.tryEmit(Outcome.success(appointmentResult))
            appointmentUserViewModel.setAppointment(appointmentResult)
            showLoading(false)
        }

        // Runs alongside any visit fetch. The saved auto-signup flag is kept only when booking is
        // enabled; for example a saved true with booking disabled is rewritten as false.
        viewModelScope.launch {
            val gymSettings = getGymSettings()
            setAutoSignup(autoSignupEnabled() && gymSettings.appointmentBookingEnabled)
        }
    }

    /**
     * primaryAction writes each resolved action here, and appointmentOutcomes exposes it
     * read-only.
     */
    private val actionResult = LiveEvent<StartTimeSlot>()
    val appointmentOutcomes: LiveData<StartTimeSlot> = actionResult

    /**
     * Empty until the fragment calls setItemTitles, and reservationItemsFlow yields an empty list
     * while it is empty.
     */
    private val itemTitles = MutableStateFlow<Array<String>>(emptyArray())
    /**
     * Only a successful VisitResult contributes a time; its Date is converted in the device's
     * default zone.
     */
    private val visitStartTimes: Flow<LocalDateTime?> = outcomes.map { outcome ->
        ((outcome as? Outcome.Success)?.value as? ScheduleResult.VisitResult)?.visit?.startDateTime?.let {
            LocalDateTime.ofInstant(it.toInstant(), ZoneId.systemDefault())
        }
    }
    /**
     * The schedule item's local start time; its date is the day that picked times of day are
     * applied to.
     */
    private val scheduleItemStartTimes: Flow<LocalDateTime?> = outcomes.map { outcome ->
        (outcome as? Outcome.Success)?.value?.scheduleItem?.localStartDateTime
    }

    // Picked times of day applied to the schedule item's date
    private val availableStartTimes: Flow<List<LocalDateTime>> =
        combine(scheduleItemStartTimes, pickedTimes) { time, times ->
            time?.let { toLocalDateTimes(it, times) } ?: emptyList()
        }
    /**
     * An index into availableStartTimes, where getOrNull turns an out-of-range index into null.
     * For example, index 3 with two picked times gives null, so startTimes falls back to the visit
     * or schedule item start.
     */
    private val selectedIndex = MutableStateFlow(0)
    private val userSelectedStartTime: Flow<LocalDateTime?> =
        combine(selectedIndex, availableStartTimes) { index, times ->
            times.getOrNull(index)
        }

    /**
     * Gathers the three candidates so that startTimes can apply their precedence in one place.
     */
    private val possibleStartTimes: Flow<PossibleStartTimes> = combine(
        userSelectedStartTime,
        visitStartTimes,
        scheduleItemStartTimes
    ) { userSelectedStartTime, visitStartTime, scheduleItemStartTime ->
        PossibleStartTimes(
            fromUser = userSelectedStartTime,
            fromVisit = visitStartTime,
            fromScheduleItem = scheduleItemStartTime
        )
    }
    /**
     * The user's pick wins, then the visit start, then the schedule item start. For example, with
     * no pick on a booked visit the visit start is selected, and the result is null only when all
     * three are null.
     */
    private val startTimes: Flow<StartTimes?> = combine(possibleStartTimes, availableStartTimes) { candidates, times ->
        (candidates.fromUser ?: candidates.fromVisit ?: candidates.fromScheduleItem)?.let {
            StartTimes(availableTimes = times, selectedTime = it)
        }
    }

    /**
     * filterNotNull means observers never receive null; the last non-null StartTimes stays in
     * place.
     */
    private val startTimeSlot: LiveData<StartTimes> = startTimes.filterNotNull().asLiveData()

    /**
     * getGymSettings is called again for every successful outcome.
     */
    val scheduleItemWithSettings: LiveData<ScheduleItemWithSettings> =
        outcomes.mapNotNull { outcome ->
            (outcome as? Outcome.Success)?.value?.let {
                ScheduleItemWithSettings(it.scheduleItem, getGymSettings())
            }
        }.asLiveData()

    /**
     * mapLatest drops an unfinished settings lookup when a newer outcome arrives. CANCELLABLE_LATE
     * shows the same label as CANCELLABLE; the two differ only in the late flag that
     * cancelableAction passes.
     */
    private val primaryActionLabel: LiveData<PrimaryActionLabel?> = outcomes.mapLatest { result ->
        when (result) {
            is Outcome.Failure -> null
            is Outcome.Success -> {
                when (val appointmentResult = result.value) {
                    is ScheduleResult.VisitResult -> when (appointmentResult.status) {
                        VisitCancelStatus.NON_CANCELLABLE,
                        VisitCancelStatus.CANCELLED -> null
                        VisitCancelStatus.CANCELLABLE ->
                            PrimaryActionLabel(R.string.appointment_cancel, R.color.cancelAction)
                        VisitCancelStatus.CANCELLABLE_LATE ->
                            PrimaryActionLabel(R.string.appointment_cancel, R.color.cancelAction)
                    }
                    is ScheduleResult.ScheduledItemResult -> when {
                        // A disabled booking setting hides the button even when the site takes
                        // appointments by request only.
                        !isAppointmentBookingEnabled() -> null
                        appointmentsByRequestOnly() ->
                            PrimaryActionLabel(R.string.appointment_request_appointment, R.color.successAction)
                        else ->
                            PrimaryActionLabel(R.string.appointment_book_appointment, R.color.successAction)
                    }
                }
            }
        }
    }.asLiveData()

    // One row per title: location, start time, end time, notes
    private val reservationItemsFlow: Flow<List<ReservationCellInfo?>> = combine(
        outcomes,
        itemTitles,
        notes,
        startTimes
    ) { outcome, titles, notes, selectedStartTimes ->
        if (outcome is Outcome.Success && titles.isNotEmpty()) {
            val result = outcome.value
            // A booked visit's own end time is preferred over any value computed from the session
            // length.
            val visitEndTime = (result as? ScheduleResult.VisitResult)?.visit?.endDateTime?.let {
                LocalDateTime.ofInstant(it.toInstant(), ZoneId.systemDefault())
            }
            val selectedStartTime = selectedStartTimes?.selectedTime
            val calculatedEndTime = calculateEndTime(result.scheduleItem, selectedStartTime)
            val endTimeText = (visitEndTime ?: calculatedEndTime)?.let { formatter.format(it) }
            // Only an unbooked schedule item lets the start time and notes rows be edited.
            val editable = result is ScheduleResult.ScheduledItemResult
            // Each index maps to a fixed row, and missing values or indices past 3 yield null. The
            // list therefore always has the same size as titles, and positions stay aligned.
            titles.mapIndexed { index, title ->
                when (index) {
                    0 -> result.scheduleItem.location?.name?.let { ReservationCellInfo(title, it) }
                    1 -> selectedStartTime?.let { formatter.format(it) }?.let {
                        ReservationCellInfo(title, it, editable = editable)
                    }
                    2 -> endTimeText?.let { ReservationCellInfo(title, it) }
                    // On an editable item the notes row appears even when empty, while empty notes
                    // on a booked visit are left out.
                    3 -> notes.takeIf { it.isNotEmpty() || editable }?.let {
                        ReservationCellInfo(title, it, editable = editable)
                    }
                    else -> null
                }
            }
        } else {
            emptyList()
        }
    }

    private val reservationItems = reservationItemsFlow.asLiveData()

    /**
     * Read on every call, so it reflects the latest setScheduleItem, including the item stored
     * after a visit loads.
     */
    fun scheduleItem(): ScheduleItem? {
        return savedStateHandle.get<ScheduleItem>("scheduleItem")
    }

    fun getServiceName(): String? {
        return scheduleItem()?.sessionType?.name
    }

    fun appointmentUser() = appointmentUserViewModel

    fun visitCancelStatusValue() = visitCancelStatus

    fun startTimeSlotLiveData(): LiveData<StartTimes> = startTimeSlot

    /**
     * Without a bookable end the item's fixed end is used. Otherwise the end is the start plus the
     * session's default length; for example a 9:00 start with a 45-minute length gives 9:45. The
     * result is null when either the start or the length is missing.
     */
    private fun calculateEndTime(item: ScheduleItem, startTime: LocalDateTime?): LocalDateTime? {
        if (item.localBookableEndDateTime == null) {
            return item.localEndDateTime
        }
        val time = startTime ?: item.localStartDateTime
        return if (time != null) {
            item.sessionType?.defaultTimeLength?.let { time.plusMinutes(it.toLong()) }
        } else {
            null
        }
    }

    private suspend fun isAppointmentBookingEnabled(): Boolean {
        val gymSettings = getGymSettings()
        return gymSettings.appointmentBookingEnabled
    }

    /**
     * withHour and withMinute leave the date, seconds and nanoseconds of visitTime unchanged. For
     * example, an item starting at 09:00 with a picked 14:15 gives 14:15 on the same day.
     */
    private fun toLocalDateTimes(visitTime: LocalDateTime, times: List<PlainTime>): List<LocalDateTime> {
        return times.map {
            visitTime.withHour(it.hour).withMinute(it.minute)
        }
    }

    /**
     * Defaults to false when the saved state holds no value.
     */
    fun autoSignupEnabled() = savedStateHandle.get<Boolean>("autoSignup") ?: false

    fun setAutoSignup(value: Boolean) {
        savedStateHandle["autoSignup"] = value
    }

    fun setScheduleItem(value: ScheduleItem?) {
        savedStateHandle["scheduleItem"] = value
    }

    fun notesValue() = notes.value

    fun loadingLiveData(): MutableLiveData<Pair<Boolean, Int>> = loadingState

    fun reservationItemsLiveData() = reservationItems
    fun primaryActionLabelLiveData() = primaryActionLabel

    fun setLoading(isLoading: Boolean) {
        showLoading(isLoading)
    }

    /**
     * A null value is stored as an empty string in both the flow and the saved state.
     */
    fun setNotes(notes: String?) {
        this.notes.value = notes ?: ""
        savedStateHandle["ScheduleAppointmentDetailFragment.SAVED_NOTES"] = notes ?: ""
    }

    fun setItemTitles(itemTitles: Array<String>) {
        this.itemTitles.value = itemTitles
    }

    fun visitValue() = visit

    fun setSelectedIndex(position: Int) {
        selectedIndex.value = position
    }

    /**
     * A null list clears the picked times, which leaves availableStartTimes empty.
     */
    fun setPickedTimes(times: List<Time>?) {
        pickedTimes.value = times.orEmpty().map { it.dateTime.toPlainTime() }
    }

    /**
     * Reads the LiveData's current value, which an asLiveData source only sets while it is
     * observed. No value yet resolves to None.
     */
    private suspend fun resolvePrimaryAction(): StartTimeSlot {
        return when (val currentResult = appointmentStateLiveData.value) {
            is Outcome.Failure -> StartTimeSlot.None
            is Outcome.Success -> {
                when (val appointmentResult = currentResult.value) {
                    is ScheduleResult.ScheduledItemResult -> primaryBookableAction(appointmentResult)
                    is ScheduleResult.VisitResult -> cancelableAction(appointmentResult)
                }
            }
            null -> StartTimeSlot.None
        }
    }

    private suspend fun primaryBookableAction(appointmentResult: ScheduleResult.ScheduledItemResult): StartTimeSlot {
        // Without a selected time there is nothing to book, so the action is None.
        val timeSlot = startTimeSlot.value ?: return StartTimeSlot.None
        val scheduleItem = appointmentResult.scheduleItem
        val startTime = timeSlot.selectedTime.toDate()
        val notes = notesValue()
        return StartTimeSlot.Bookable(
            scheduleItem,
            startTime,
            notes,
            appointmentsByRequestOnly()
        )
    }

    /**
     * Both cancellable states produce Cancel, and the boolean marks a late cancellation.
     */
    private fun cancelableAction(appointmentResult: ScheduleResult.VisitResult) = when (appointmentResult.status) {
        VisitCancelStatus.NON_CANCELLABLE -> StartTimeSlot.None
        VisitCancelStatus.CANCELLABLE -> StartTimeSlot.Cancel(appointmentResult.scheduleItem, appointmentResult.visit, false)
        VisitCancelStatus.CANCELLABLE_LATE -> StartTimeSlot.Cancel(appointmentResult.scheduleItem, appointmentResult.visit, true)
        VisitCancelStatus.CANCELLED -> StartTimeSlot.None
    }

    private suspend fun appointmentsByRequestOnly(): Boolean {
        // A siteId of 0 is passed to forSite as a null site.
        val siteParam: SiteId? = if (siteId != 0L) SiteId(siteId.toString()) else null
        return getSiteSettings.forSite(siteParam).appointmentsByRequestOnly
    }

    /**
     * postValue lets this be called from any thread, but LiveData delivers only the latest value
     * when posts come quickly in a row.
     */
    fun showLoading(isLoading: Boolean, @StringRes message: Int = R.string.progress_dialog_loading_message) {
        loadingState.postValue(isLoading to message)
    }

    /**
     * Login status is checked on every call, so an unauthenticated user gets Unauthenticated
     * before any booking or cancel action is resolved.
     */
    fun primaryAction() {
        viewModelScope.launch {
            actionResult.value = when (getUserLoginStatus()) {
                LoginStatus.AUTHENTICATED -> resolvePrimaryAction()
                LoginStatus.UNAUTHENTICATED -> StartTimeSlot.Unauthenticated
            }
        }
    }

    /**
     * The flag is cleared before collecting so that recreation does not repeat the signup. The
     * collect never completes on its own, so primaryAction runs for the replayed outcome and for
     * every later success until viewModelScope ends.
     */
    fun startAutoSignupIfEnabled() {
        viewModelScope.launch {
            if (!autoSignupEnabled()) return@launch

            setAutoSignup(false)
            outcomes.collect { outcome ->
                if (outcome is Outcome.Success) {
                    primaryAction()
                }
            }
        }
    }

    /**
     * Wraps the callback API, resuming with the visit on success or throwing the service error to
     * the caller.
     */
    private suspend fun fetchVisit(siteId: Long, visitId: Long, relatedUserIdentityId: String?): AppointmentTypeVisit {
        return suspendCancellableCoroutine { continuation ->
            mbDataService.appointmentService().getAppointmentVisit(
                siteId.toString(),
                visitId,
                relatedUserIdentityId,
                { visit -> continuation.resume(visit) },
                { error -> continuation.resumeWithException(error) }
            )
        }
    }

    private fun fetchAppointmentByVisit(siteId: Long, visitId: Long) {
        // Loading is shown before the coroutine starts; the finally block below hides it again.
        showLoading(true)

        viewModelScope.launch {
            val outcome: Outcome<ScheduleResult> = try {
                // A missing related identity is passed on as null.
                val relatedUserIdentityId = getSelectedRelatedIdentityUserId()?.value
                val freshVisit = fetchVisit(siteId, visitId, relatedUserIdentityId)
                // Staff details are optional; a failed lookup still shows the visit
                val staff = try {
                    getStaff(StaffParams(freshVisit.Staff.id, siteId.toString()))
                } catch (e: Exception) {
                    Timber.tag("AppointmentDetailViewModel").e(e, "fetchAppointmentByVisit: Failed to fetch staff")
                    null
                }
                val result = ScheduleResult.VisitResult(
                    freshVisit.toScheduleItem(staff),
                    freshVisit.toVisit(staff),
                    freshVisit.toVisitCancelStatus()
                )
                // The visit's schedule item is written to the saved state, so getServiceName
                // names its session.
                setScheduleItem(result.scheduleItem)
                // These fields are filled before the outcome is emitted, so observers reacting to
                // it see visitValue and visitCancelStatusValue already set.
                visit = result.visit
                visitCancelStatus = result.status
                appointmentUser().setAppointment(result)
                setNotes(freshVisit.Notes)
                Outcome.success(result)
            } catch (e: Exception) {
                // Any exception from the identity lookup, the visit fetch or the mapping becomes a
                // failure outcome, which turns primaryActionLabel null and makes
                // resolvePrimaryAction return None.
                Outcome.failure(e)
            } finally {
                // The loading state is cleared on both paths, before the outcome is emitted.
                showLoading(false)
            }
            // Emitted after the try block, so both success and failure reach outcomes.
            outcomes.tryEmit(outcome)
        }
    }

    /**
     * The three start time candidates, listed in the order of precedence that startTimes applies.
     */
    internal data class PossibleStartTimes(
        val fromUser: LocalDateTime?,
        val fromVisit: LocalDateTime?,
        val fromScheduleItem: LocalDateTime?
    )

    fun bookAppointment(
        scheduleItem: ScheduleItem,
        startTime: Date,
        notes: String,
        onComplete: (AppointmentBooking) -> Unit
    ) {
        /**
         * The booking work is tied to viewModelScope, so it stops when the view model is cleared.
         */
        viewModelScope.launch {
            bookAppointmentCoroutine(scheduleItem, startTime, notes, onComplete)
        }
    }
}
