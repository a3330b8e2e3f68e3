/*
 * Maps an API appointment visit to the app's ScheduleItem, Visit and cancel status. Dates become
 * local date-times in the device's default zone.
 */
package mapper

import com.mindbodyonline.domain.AppointmentTypeVisit
import com.mindbodyonline.domain.VisitCancelStatus
import com.weldaza.fma.model.ScheduleItem
import com.weldaza.fma.model.Staff
import com.weldaza.fma.model.Visit
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

private fun Date.toLocal() = LocalDateTime.ofInstant(toInstant(), ZoneId.systemDefault())

/**
 * When no staff member is given, one is built from the visit's own staff id and name, with no
 * image.
 */
private fun AppointmentTypeVisit.staffOr(staff: Staff?) = staff ?: Staff(Staff.id, Staff.name, null)

/** A booked visit has a fixed end, so it has no bookable end. */
fun AppointmentTypeVisit.toScheduleItem(staff: Staff?) = ScheduleItem(
    id = Id,
    sessionType = ScheduleItem.SessionType(SessionType.id, SessionType.name, SessionType.defaultTimeLength),
    staff = staffOr(staff),
    location = ScheduleItem.Location(Location.id, Location.name),
    localStartDateTime = StartDateTime.toLocal(),
    localEndDateTime = EndDateTime.toLocal(),
    localBookableEndDateTime = null,
)

fun AppointmentTypeVisit.toVisit(staff: Staff?) = Visit(Id, StartDateTime, EndDateTime, staffOr(staff))

/**
 * Checks run in order: a cancelled visit is CANCELLED whatever its other flags, and a cancellable
 * one flagged late is CANCELLABLE_LATE.
 */
fun AppointmentTypeVisit.toVisitCancelStatus() = when {
    Cancelled -> VisitCancelStatus.CANCELLED
    !Cancellable -> VisitCancelStatus.NON_CANCELLABLE
    LateCancel -> VisitCancelStatus.CANCELLABLE_LATE
    else -> VisitCancelStatus.CANCELLABLE
}
