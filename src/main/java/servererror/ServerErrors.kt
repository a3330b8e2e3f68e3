/*
 * Builds a ServerException from an HTTP status and the body's text, if there is a body.
 */
package servererror

import com.weldaza.fma.core.data.remote.exception.ServerException
import okhttp3.ResponseBody

fun ResponseBody?.toServerException(httpStatus: Int): ServerException =
    ServerException(type = null, message = this?.string(), httpStatus = httpStatus)
