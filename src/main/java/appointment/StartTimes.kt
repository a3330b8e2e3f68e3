/*
 * Pairs the offered start times with the one currently selected.
 */
package appointment

import java.time.LocalDateTime

data class StartTimes(val availableTimes: List<LocalDateTime>, val selectedTime: LocalDateTime)
