/*
 * Gives the current locale's short time-of-day formatter.
 */
package formatters

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

fun timeFormatter(): DateTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
