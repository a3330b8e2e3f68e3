/*
 * Tells a found value, an absent one and a failed read apart. toCacheResult maps null to NotFound
 * and anything else to Success. asCacheResultFlow wraps each element as Success and, if the
 * upstream throws, emits a single Failure and then ends.
 */
package com.weldaza.fma.core.data.cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

sealed class CacheResult<out T> {
    data class Success<T>(val value: T) : CacheResult<T>()

    object NotFound : CacheResult<Nothing>()

    data class Failure(val error: Throwable) : CacheResult<Nothing>()
}

fun <T> T?.toCacheResult(): CacheResult<T> = if (this == null) CacheResult.NotFound else CacheResult.Success(this)

fun <T> Flow<T>.asCacheResultFlow(): Flow<CacheResult<T>> =
    map<T, CacheResult<T>> { CacheResult.Success(it) }.catch { emit(CacheResult.Failure(it)) }
