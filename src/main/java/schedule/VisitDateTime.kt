package schedule

import java.time.ZonedDateTime

/**
 * Either a fixed start, held in two zones, or no start at all.
 */
sealed class VisitDateTime {
    /** [localStartDateTime] is the same start in the gym's own time zone. */
    data class Scheduled(val startDateTime: ZonedDateTime, val localStartDateTime: ZonedDateTime) : VisitDateTime()

    /** On-demand content, watched whenever the client likes. */
    object Anytime : VisitDateTime()
}
