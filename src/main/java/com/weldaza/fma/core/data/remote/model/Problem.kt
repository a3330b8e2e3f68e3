package com.weldaza.fma.core.data.remote.model

/** An API problem body (application/problem+json); only its type is read. */
data class Problem(val type: String)
