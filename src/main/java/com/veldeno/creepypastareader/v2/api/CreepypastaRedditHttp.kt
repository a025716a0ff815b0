/*
 * Declares the Retrofit calls for reading the nosleep subreddit's JSON listings: one listing by
 * type, a search, and a lookup of items by id. Listing and search page with the after cursor and
 * the limit page size, and all three return the same list response type.
 */
package com.veldeno.creepypastareader.v2.api

import com.veldeno.creepypastareader.v2.api.response.CreepypastaRedditListResponse
import com.veldeno.creepypastareader.v2.model.Constants
import com.veldeno.creepypastareader.v2.model.RedditType

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CreepypastaRedditHttp {

    /**
     * An empty offset is still sent as "after=". Retrofit only leaves out a query parameter when
     * its value is null.
     */
    @GET("r/nosleep/{type}.json")
    fun getPastasFromReddit(
        @Path("type") redditType: String = RedditType.HOT.usableName,
        @Query("limit") count: Int = Constants.DEFAULT_PAGE_SIZE_REDDIT,
        @Query("after") offset: String = "",
        @Query("sort") sortBy: String = "new"
    ): Observable<CreepypastaRedditListResponse>

    /**
     * Setting restrict_sr to on keeps the search results inside the subreddit named in the path.
     */
    @GET("r/nosleep/search.json")
    fun searchPastasFromReddit(
        @Query("q") query: String,
        @Query("limit") limit: Int = Constants.DEFAULT_PAGE_SIZE_REDDIT,
        @Query("restrict_sr") restricSr: String = "on",
        @Query("after") offset: String = "",
        @Query("sort") sortBy: String = "new"
    ): Observable<CreepypastaRedditListResponse>

    /**
     * The id string is sent as-is to the info endpoint, and the result is parsed into the same
     * list response as the listings.
     */
    @GET("api/info.json")
    fun getInfoFromReddit(
        @Query("id") id: String
    ): Observable<CreepypastaRedditListResponse>
}
