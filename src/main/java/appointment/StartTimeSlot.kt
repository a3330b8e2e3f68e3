/*
 * The slot is one of four cases: nothing, a signed-out user, a bookable item at a start time with
 * notes and a request-only flag, or a booked visit to cancel with a lateness flag.
 */
package appointment

import com.weldaza.fma.model.ScheduleItem
import com.weldaza.fma.model.Visit
import java.util.Date

/** What the appointment screen's primary action leads to. */
sealed class StartTimeSlot {
    object None : StartTimeSlot()

    object Unauthenticated : StartTimeSlot()

    data class Bookable(
        val scheduleItem: ScheduleItem,
        val startTime: Date,
        val notes: String,
        val requestOnly: Boolean,
    ) : StartTimeSlot()

    data class Cancel(val scheduleItem: ScheduleItem, val visit: Visit, val late: Boolean) : StartTimeSlot()
}
