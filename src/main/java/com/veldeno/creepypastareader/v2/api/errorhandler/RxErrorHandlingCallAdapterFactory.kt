/*
 * Wraps RxJava2CallAdapterFactory so Retrofit services keep its adaptation, and adds an error
 * mapping to each Observable it returns. get asks the stock factory for an adapter and wraps it.
 * adapt then maps any error to a RetrofitException: HTTP status errors keep the response and this
 * Retrofit, IO errors become network errors, and the rest become unexpected errors.
 */
package com.veldeno.creepypastareader.v2.api.errorhandler

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

import java.io.IOException
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Adapts calls with RxJava2CallAdapterFactory, and turns every error of a returned Observable
 * into a RetrofitException before it reaches the subscriber.
 */
class RxErrorHandlingCallAdapterFactory private constructor() : CallAdapter.Factory() {

    /**
     * Does the real adaptation; this class only post-processes the result.
     */
    private val original: RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        @Suppress("UNCHECKED_CAST")
        val wrapped = original.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
        return RxCallAdapterWrapper(retrofit, wrapped)
    }

    private class RxCallAdapterWrapper(
        private val retrofit: Retrofit,
        private val wrapped: CallAdapter<Any, Any>
    ) : CallAdapter<Any, Any> {

        /**
         * Reports the stock adapter's body type, so converters see the same type as without the
         * wrapper.
         */
        override fun responseType(): Type = wrapped.responseType()

        override fun adapt(call: Call<Any>): Any {
            val adapted = wrapped.adapt(call)
            // The services return only Observables; other types pass through unchanged.
            if (adapted is Observable<*>) {
                // The resumed error replaces the original one, so onError receives only the mapped
                // exception.
                return adapted.onErrorResumeNext(Function<Throwable, ObservableSource<Nothing>> {
                    Observable.error(asRetrofitException(it))
                })
            }
            return adapted
        }

        /**
         * Checked in order; an exception that is already mapped passes through as is, so mapping
         * twice yields the same object.
         */
        private fun asRetrofitException(throwable: Throwable): RetrofitException {
            if (throwable is RetrofitException) return throwable
            // Keeps this Retrofit so getErrorBodyAs can convert the error body with its
            // converters.
            if (throwable is HttpException) return RetrofitException.httpError(throwable.response(), retrofit)
            if (throwable is IOException) return RetrofitException.networkError(throwable)
            return RetrofitException.unexpectedError(throwable)
        }
    }

    companion object {
        /**
         * The constructor is private, so this is the only way to get an instance.
         */
        fun create(): CallAdapter.Factory = RxErrorHandlingCallAdapterFactory()
    }
}
