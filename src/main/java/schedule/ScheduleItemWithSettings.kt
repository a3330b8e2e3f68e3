/*
 * Pairs a schedule item with the gym settings that apply to it.
 */
package schedule

import com.weldaza.fma.model.GymSettings
import com.weldaza.fma.model.ScheduleItem

data class ScheduleItemWithSettings(val item: ScheduleItem, val settings: GymSettings)
