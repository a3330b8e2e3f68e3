/*
 * Adapts a Volley error listener to a suspended coroutine: an error response resumes the waiting
 * continuation with that VolleyError, which is then thrown where the coroutine suspended.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mindbodyonline.domain.AppointmentTypeVisit
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal class ErrorCallback(
    private val continuation: CancellableContinuation<AppointmentTypeVisit>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        continuation.resumeWithException(error)
    }
}
