/*
 * Rejects each OkHttp request when the app reports offline, throwing an Exception with a localized
 * message before sending; otherwise forwards it unchanged.
 */
package com.veldeno.creepypastareader.v2.api.errorhandler

import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v2.CreepyPastaApp

import okhttp3.Interceptor
import okhttp3.Response

class InternetConnectionInterceptor(
    var app: CreepyPastaApp
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!app.isOnline()) throw Exception(app.getString(R.string.internet_not_available))
        return chain.proceed(chain.request())
    }

}
