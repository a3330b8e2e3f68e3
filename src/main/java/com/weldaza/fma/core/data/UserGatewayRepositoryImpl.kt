/*
 * Asks the gateway service to send a verification email and turns HTTP failures into a
 * ServerException. A successful call returns the service's string, or an empty string when it
 * returns null. On an HttpException, an error body that is JSON with a 4xx status is parsed with
 * Gson into a Problem, whose type goes into the thrown exception. In every other case the body and
 * status go through toServerException.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.remote.exception.ServerException
import com.weldaza.fma.core.data.remote.model.Problem
import com.weldaza.fma.core.data.remote.service.UserGatewayService
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.newrelic.agent.android.instrumentation.Instrumented
import repository.UserGatewayRepository
import retrofit2.HttpException
import servererror.toServerException
import verification.VerificationParams

@Instrumented
internal class UserGatewayRepositoryImpl(
    private val userGatewayService: UserGatewayService,
    private val gson: Gson
) : UserGatewayRepository {

    override suspend fun requestVerificationEmail(verificationParams: VerificationParams) =
        try {
            userGatewayService.requestVerificationEmail(verificationParams) ?: ""
        } catch (httpException: HttpException) {
            val throwable = httpException.response()?.let {
                val responseErrorBody = it.errorBody()
                val httpStatus = it.code()
                // With no error body, the safe call gives null and toString() turns it into the
                // text "null", which fails the json check below.
                val contentType = responseErrorBody?.contentType().toString()

                // For example, a 404 with a problem JSON body goes to the Gson branch, while a 500
                // or a text/plain 400 is mapped generically.
                if (
                    responseErrorBody == null ||
                    httpStatus !in 400..499 ||
                    !contentType.contains("json")
                ) {
                    responseErrorBody.toServerException(
                        httpStatus = httpStatus
                    )
                } else {
                    // If Gson returns null for the body or can't parse it, the generic mapping is
                    // used; the body was already read by string(), so that mapping sees a consumed body.
                    try {
                        gson.fromJson(responseErrorBody.string(), Problem::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }?.let { problem ->
                        ServerException(problem.type, cause = httpException)
                    } ?: responseErrorBody.toServerException(
                        httpStatus = httpStatus
                    )
                }
            }
            // response() being null leaves throwable null, so the fallback maps the exception's
            // own code. Every HttpException ends in a throw here, and other exceptions propagate
            // unchanged.
            throw throwable ?: httpException.response()?.errorBody()
                .toServerException(httpStatus = httpException.code())
        }
}
