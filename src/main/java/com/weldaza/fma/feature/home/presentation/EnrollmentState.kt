/*
 * The three enrollment states: not enrolled, enrolled or waitlisted.
 */
package com.weldaza.fma.feature.home.presentation

enum class EnrollmentState {
    NOT_ENROLLED,
    ENROLLED,
    WAITLISTED,
}
