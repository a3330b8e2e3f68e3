/*
 * Either a value or a throwable. The companion's factories return the sealed type itself, so
 * inference yields Outcome rather than Success or Failure.
 */
package com.weldaza.fma.core.functional

sealed class Outcome<out T> {
    data class Success<out T>(val value: T) : Outcome<T>()

    data class Failure(val error: Throwable) : Outcome<Nothing>()

    companion object {
        fun <T> success(value: T): Outcome<T> = Success(value)

        fun failure(error: Throwable): Outcome<Nothing> = Failure(error)
    }
}
