/*
 * Bundles the three optional start-time candidates into one PossibleStartTimes value; any of them
 * may be null.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import java.time.LocalDateTime

internal fun possibleStartTimesOf(
    selected: LocalDateTime?,
    preferred: LocalDateTime?,
    fallback: LocalDateTime?
): AppointmentDetailViewModel.PossibleStartTimes =
    AppointmentDetailViewModel.PossibleStartTimes(selected, preferred, fallback)
