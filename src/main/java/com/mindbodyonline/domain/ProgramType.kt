/*
 * The kinds of program a service category can carry; cached category rows are filtered by this
 * value.
 */
package com.mindbodyonline.domain

enum class ProgramType {
    CLASS,
    APPOINTMENT,
    ENROLLMENT,
    ARRIVAL,
    RESOURCE,
}
