/*
 * An exception for a server error; when no message is given, the type becomes the message.
 */
package com.weldaza.fma.core.data.remote.exception

class ServerException(
    val type: String?,
    message: String? = null,
    val httpStatus: Int? = null,
    cause: Throwable? = null,
) : Exception(message ?: type, cause)
