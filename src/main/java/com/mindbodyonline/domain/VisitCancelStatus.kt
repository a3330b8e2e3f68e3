/*
 * The cancellation state that a booked visit result carries alongside its visit.
 */
package com.mindbodyonline.domain

enum class VisitCancelStatus {
    NON_CANCELLABLE,
    CANCELLED,
    CANCELLABLE,
    CANCELLABLE_LATE,
}
