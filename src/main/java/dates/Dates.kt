/*
 * Converts java.time values to Date, and Date to time4j PlainTime, both in the device's default
 * time zone.
 */
package dates

import net.time4j.PlainTime
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

fun LocalDateTime.toDate(): Date = Date.from(atZone(ZoneId.systemDefault()).toInstant())

fun Date.toPlainTime(): PlainTime = PlainTime.from(toInstant().atZone(ZoneId.systemDefault()).toLocalTime())
