package appointment

import com.mindbodyonline.domain.VisitCancelStatus
import com.weldaza.fma.model.ScheduleItem
import com.weldaza.fma.model.Visit

/**
 * Every result exposes its schedule item, so callers can read it without matching on the subtype.
 */
sealed class ScheduleResult {
    abstract val scheduleItem: ScheduleItem

    /** An item not booked yet. */
    data class ScheduledItemResult(override val scheduleItem: ScheduleItem) : ScheduleResult()

    /** A booked visit of the item. */
    data class VisitResult(
        override val scheduleItem: ScheduleItem,
        val visit: Visit,
        val status: VisitCancelStatus,
    ) : ScheduleResult()
}
