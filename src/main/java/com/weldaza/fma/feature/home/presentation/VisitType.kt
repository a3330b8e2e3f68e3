/*
 * The kinds of visit: class, appointment or enrollment.
 */
package com.weldaza.fma.feature.home.presentation

enum class VisitType {
    CLASS,
    APPOINTMENT,
    ENROLLMENT,
}
