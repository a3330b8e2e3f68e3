/*
 * Lists visit cancellation states, each with an integer code that overrides CodedValue's value.
 */
package com.weldaza.fma.feature.book.presentation.result

import codedvalue.CodedValue

enum class VisitCancellationState(override val value: Int) : CodedValue {
    CLASS_HAS_STARTED_OR_CANNOT_CANCEL_IN_CONSUMER_MODE(0),
    EARLY_CANCELLABLE(1),
    LATE_CANCELLABLE(2),
    VISIT_ALREADY_CANCELLED(3),
    /**
     * UNKNOWN's code, -1, falls outside the 0 to 3 range of the other states.
     */
    UNKNOWN(-1)
}
