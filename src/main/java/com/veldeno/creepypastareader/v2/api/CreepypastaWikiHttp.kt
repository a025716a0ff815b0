/*
 * Declares Retrofit endpoints for a wiki: article lists under api/v1/Articles, single-article
 * detail by id, and a search page. List calls parse into CreepypastaWikiListResponse and detail
 * into CreepypastaWikiInfoResponse, while search is parsed straight into PastaStory. Most list
 * calls send expand=1 by default, and paged calls default their limit to
 * Constants.DEFAULT_PAGE_SIZE_WIKI.
 */
package com.veldeno.creepypastareader.v2.api

import com.veldeno.creepypastareader.v2.api.response.CreepypastaWikiInfoResponse
import com.veldeno.creepypastareader.v2.api.response.CreepypastaWikiListResponse
import com.veldeno.creepypastareader.v2.model.Constants
import com.veldeno.creepypastareader.v2.model.pasta.PastaStory

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface CreepypastaWikiHttp {

    //most popular pastas
    @GET("api/v1/Articles/Popular")
    fun getMostPopularPastas(
        @Query("expand") expand: Int = 1
    ): Observable<CreepypastaWikiListResponse>

    //most linked pastas
    @GET("api/v1/Articles/MostLinked")
    fun getMostLinkedPastas(
        @Query("expand") expand: Int = 1
    ): Observable<CreepypastaWikiListResponse>

    /**
     * Same shape as the popular and most-linked calls, differing only in path.
     */
    @GET("api/v1/Articles/Top")
    fun getTopPastas(
        @Query("expand") expand: Int = 1
    ): Observable<CreepypastaWikiListResponse>

    //pastas by wiki category
    @GET("api/v1/Articles/List")
    fun getPastasByCategory(
        @Query("category") category: String,
        @Query("offset") offset: String,
        @Query("expand") expand: Int = 1,
        @Query("limit") limit: Int = Constants.DEFAULT_PAGE_SIZE_WIKI
    ): Observable<CreepypastaWikiListResponse>

    /**
     * Unlike the other list calls, this sends no expand parameter; minArticleQuality defaults to
     * 0.
     */
    @GET("api/v1/Articles/New")
    fun getNewestPastas(
        @Query("minArticleQuality") minArticleQuality: Int = 0,
        @Query("limit") limit: Int = Constants.DEFAULT_PAGE_SIZE_WIKI
    ): Observable<CreepypastaWikiListResponse>

    /**
     * Hits the same List path as the category call but without a category; the offset is a String,
     * not a number.
     */
    @GET("api/v1/Articles/List")
    fun getPastasByLetter(
        @Query("offset") offset: String,
        @Query("expand") expand: Int = 1,
        @Query("limit") limit: Int = Constants.DEFAULT_PAGE_SIZE_WIKI
    ): Observable<CreepypastaWikiListResponse>

    /**
     * The article id is sent as a string query value.
     */
    @GET("api/v1/Articles/AsSimpleJson")
    fun getPastaInfo(
        @Query("id") id: String
    ): Observable<CreepypastaWikiInfoResponse>

    /**
     * Uses the wiki's Special:Search page instead of the api/v1 paths, asking for JSON and reading
     * the reply directly as a PastaStory list.
     */
    @GET("wiki/Special:Search")
    fun searchPastas(
        @Query("search") query: String,
        @Query("fulltext") fulltext: String = "Search",
        @Query("format") format: String = "json"
    ): Observable<MutableList<PastaStory>>
}
