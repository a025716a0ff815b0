/*
 * Builds the networking stack as singletons: one InternetConnectionInterceptor feeds two OkHttp
 * clients, those clients back four named Retrofit instances, and three of those instances create
 * the four HTTP interfaces. The @Named qualifier strings tie the layers together, so a name
 * changed on a provider must be changed at every parameter that asks for it, or Dagger fails to
 * find the binding.
 */
package com.veldeno.creepypastareader.v2.di.module

import com.veldeno.creepypastareader.v2.CreepyPastaApp
import com.veldeno.creepypastareader.v2.api.CommunityUserHttp
import com.veldeno.creepypastareader.v2.api.CreepypastaRedditHttp
import com.veldeno.creepypastareader.v2.api.CreepypastaStoryHttp
import com.veldeno.creepypastareader.v2.api.CreepypastaWikiHttp
import com.veldeno.creepypastareader.v2.api.errorhandler.InternetConnectionInterceptor
import com.veldeno.creepypastareader.v2.api.errorhandler.RxErrorHandlingCallAdapterFactory
import com.veldeno.creepypastareader.v2.model.Constants
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetModule {

    /**
     * One interceptor instance, built from the app instance, is shared by both OkHttp clients.
     */
    @Provides
    @Singleton
    fun proviedsInternetInterceptor(app: CreepyPastaApp): InternetConnectionInterceptor = InternetConnectionInterceptor(app)

    /**
     * Plain client used by the backendless, wiki and reddit Retrofit instances.
     */
    @Provides
    @Singleton
    @Named("okhttp_basic")
    fun providesOkHttpClient(internetConnectionInterceptor: InternetConnectionInterceptor):OkHttpClient =
             OkHttpClient.Builder()
                    .addInterceptor(internetConnectionInterceptor)
                    .build()

    /**
     * Second client for YouTube: requests pass the shared interceptor first, then the one that
     * rewrites each request URL.
     */
    @Provides
    @Singleton
    @Named("okhttp_youtube")
    fun providesYoutubeOkHttpClient(internetConnectionInterceptor: InternetConnectionInterceptor):OkHttpClient =
        OkHttpClient.Builder()
                .addInterceptor(internetConnectionInterceptor)
                // Appends the channel search parameters and API key to every YouTube request
                .addInterceptor(Interceptor {
                    // The original request keeps its method, headers and body; only its URL is
                    // replaced below.
                    val original = it.request()

                    // addQueryParameter appends rather than replaces, so a request that already
                    // carries maxResults=10 goes out with both maxResults=10 and maxResults=50.
                    val url = original.url()
                            .newBuilder()
                            .addQueryParameter("order","date")
                            .addQueryParameter("part","snippet")
                            .addQueryParameter("maxResults","50")
                            .addQueryParameter("channelId", Constants.CHANNEL_ID)
                            .addQueryParameter("key", Constants.GOOGLE_KEY)
                            .build()

                    // Handing the rebuilt request to proceed sends it down the chain in place of
                    // the original.
                    it.proceed(original.newBuilder()
                            .url(url)
                            .build())
                })
                .build()


    /**
     * Only this Retrofit installs RxErrorHandlingCallAdapterFactory, and it is added before
     * RxJava2CallAdapterFactory; Retrofit asks call adapter factories in the order they were
     * added, so the error-handling one gets the first chance to adapt each call.
     */
    @Provides
    @Singleton
    @Named("retrofit_backendless")
    fun providesBackendlessRetrofit(@Named("okhttp_basic") basicOkHttpClient: OkHttpClient): Retrofit =
            Retrofit.Builder()
                    .baseUrl(Constants.URL_BACKENDLESS)
                    .client(basicOkHttpClient)
                    .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()

    /**
     * Unlike the backendless instance, wiki calls use only the plain RxJava2 adapter, so errors
     * reach subscribers without that extra handling.
     */
    @Provides
    @Singleton
    @Named("retrofit_cpwiki")
    fun providesWikiRetrofit(@Named("okhttp_basic") basicOkHttpClient: OkHttpClient): Retrofit =
            Retrofit.Builder()
                    .baseUrl(Constants.URL_CP_WIKI)
                    .client(basicOkHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()

    @Provides
    @Singleton
    @Named("retrofit_reddit")
    fun providesRedditRetrofit(@Named("okhttp_basic") basicOkHttpClient: OkHttpClient): Retrofit =
            Retrofit.Builder()
                    .baseUrl(Constants.URL_REDDIT)
                    .client(basicOkHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()

    /**
     * The only Retrofit built on the okhttp_youtube client, so only its calls get the extra query
     * parameters.
     */
    @Provides
    @Singleton
    @Named("retrofit_youtube")
    fun providesYoutubeRetrofit(@Named("okhttp_youtube") youtubeOkHttpClient: OkHttpClient): Retrofit =
            Retrofit.Builder()
                    .baseUrl(Constants.URL_YOUTUBE)
                    .client(youtubeOkHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()

    @Provides
    @Singleton
    fun providesCreepyPastaWikiHttp(@Named("retrofit_cpwiki") retrofit: Retrofit): CreepypastaWikiHttp = retrofit.create(CreepypastaWikiHttp::class.java)

    /**
     * CreepypastaStoryHttp and CommunityUserHttp are both created from the same backendless
     * Retrofit, sharing its base URL, client and call adapters.
     */
    @Provides
    @Singleton
    fun providesCreepyPastaStoryHttp(@Named("retrofit_backendless") retrofit: Retrofit): CreepypastaStoryHttp = retrofit.create(CreepypastaStoryHttp::class.java)

    @Provides
    @Singleton
    fun providesCreepyPastaREdditHttp(@Named("retrofit_reddit") retrofit: Retrofit): CreepypastaRedditHttp = retrofit.create(CreepypastaRedditHttp::class.java)

    @Provides
    @Singleton
    fun providesCommunityHttp(@Named("retrofit_backendless") retrofit: Retrofit) : CommunityUserHttp = retrofit.create(CommunityUserHttp::class.java)

}
