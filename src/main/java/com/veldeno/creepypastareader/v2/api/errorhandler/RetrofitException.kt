package com.veldeno.creepypastareader.v2.api.errorhandler

import java.io.IOException

import retrofit2.Response
import retrofit2.Retrofit

/**
 * An error of a Retrofit call, by kind. HTTP errors keep the response, so the error body can be
 * read with the Retrofit's own converter.
 */
class RetrofitException(
    message: String?,
    val response: Response<*>?,
    val kind: Kind,
    exception: Throwable?,
    val retrofit: Retrofit?
) : RuntimeException(message, exception) {

    enum class Kind {
        /** The server answered with a non-2xx status. */
        HTTP,
        /** An IOException while talking to the server. */
        NETWORK,
        /** Anything else, e.g. thrown by an interceptor or a converter. */
        UNEXPECTED
    }

    /**
     * Null when there is no error body, e.g. for NETWORK and UNEXPECTED errors.
     */
    fun <T> getErrorBodyAs(type: Class<T>): T? {
        val errorBody = response?.errorBody() ?: return null
        val converter = retrofit?.responseBodyConverter<T>(type, arrayOf<Annotation>()) ?: return null
        return converter.convert(errorBody)
    }

    companion object {
        fun httpError(response: Response<*>, retrofit: Retrofit) =
            RetrofitException("${response.code()} ${response.message()}", response, Kind.HTTP, null, retrofit)

        fun networkError(exception: IOException) =
            RetrofitException(exception.message, null, Kind.NETWORK, exception, null)

        fun unexpectedError(exception: Throwable) =
            RetrofitException(exception.message, null, Kind.UNEXPECTED, exception, null)
    }
}
