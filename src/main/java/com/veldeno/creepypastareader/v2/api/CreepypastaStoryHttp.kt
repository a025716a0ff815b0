/*
 * Declares Retrofit endpoints for a REST data service whose every path starts with an app id and
 * API key segment, then data/ and a table name. Reads come back as RxJava Observables of model
 * lists, and writes send a CommunityPasta or CommunityEmail body. Some calls default their
 * credentials to the BackEndlessStoriesServer or BackEndlessConfigServer constants. Others take
 * credentials and table name from the caller, so one interface can reach several apps and tables.
 * Paging uses pageSize plus a record offset, and sorting is by the created field.
 */
package com.veldeno.creepypastareader.v2.api

import com.veldeno.creepypastareader.v2.model.BackEndlessConfigServer
import com.veldeno.creepypastareader.v2.model.BackEndlessStoriesServer
import com.veldeno.creepypastareader.v2.model.CommunityEmail
import com.veldeno.creepypastareader.v2.model.CommunityPasta
import com.veldeno.creepypastareader.v2.model.CommunitySeries
import com.veldeno.creepypastareader.v2.model.CommunityViolation
import com.veldeno.creepypastareader.v2.model.Constants
import com.veldeno.creepypastareader.v2.model.pasta.PastaStory

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CreepypastaStoryHttp {

    /**
     * Newest first; to get the second page, pass offset equal to pageSize, since offset counts
     * records, not pages.
     */
    @GET("{app_id}/{api_key}/data/FeaturedPasta")
    fun getFeaturedPastas(
        @Path("app_id") appId: String = BackEndlessStoriesServer.APP_ID,
        @Path("api_key") api_key: String = BackEndlessStoriesServer.API_KEY,
        @Query("pageSize") pageSize: Int = Constants.DEFAULT_PAGE_SIZE_BACKENDLESS,
        @Query("offset") offset: Int = 0,
        @Query("sortBy") sortBy: String = "created desc"
    ): Observable<MutableList<PastaStory>>

    /**
     * The default where clause returns only approved rows; passing another clause replaces that
     * filter entirely.
     */
    @GET("{app_id}/{api_key}/data/{table_name}")
    fun getPastasFromCommunity(
        @Path("app_id") applicationId: String,
        @Path("api_key") apiKey: String,
        @Path("table_name") tableName: String,
        @Query("where") whereClause: String = "isApproved = TRUE",
        @Query("pageSize") pageSize: Int = Constants.DEFAULT_PAGE_SIZE_BACKENDLESS,
        @Query("offset") offset: Int = 0,
        @Query("sortBy") sortBy: String = "created desc"
    ): Observable<MutableList<PastaStory>>

    /**
     * The where default is empty and the sort is oldest first, unlike the featured and community
     * lists.
     */
    @GET("{app_id}/{api_key}/data/RequestedPasta")
    fun getRequestedPastas(
        @Path("app_id") appId: String = BackEndlessStoriesServer.APP_ID,
        @Path("api_key") api_key: String = BackEndlessStoriesServer.API_KEY,
        @Query("pageSize") pageSize: Int = Constants.DEFAULT_PAGE_SIZE_BACKENDLESS,
        @Query("where") searchQualifierString: String = "",
        @Query("offset") offset: Int = 0,
        @Query("sortBy") sortBy: String = "created asc"
    ): Observable<MutableList<PastaStory>>

    /**
     * The where clause has no default, so every caller must give its own filter; uses the config
     * server credentials.
     */
    @GET("{app_id}/{api_key}/data/Violations")
    fun checkViloations(
        @Path("app_id") appId: String = BackEndlessConfigServer.APP_ID,
        @Path("api_key") api_key: String = BackEndlessConfigServer.API_KEY,
        @Query("where") where: String
    ): Observable<MutableList<CommunityViolation>>

    /**
     * POST creates a new row in the given table, and the saved row is parsed back as a
     * CommunityPasta.
     */
    @POST("{app_id}/{api_key}/data/{table_name}")
    fun writePastaToSeries(
        @Path("app_id") appId: String,
        @Path("api_key") api_key: String,
        @Path("table_name") tableName: String,
        @Body communityPasta: CommunityPasta
    ): Observable<CommunityPasta>

    /**
     * The bulk path updates every row matching whereClause with the fields of the body; the raw
     * ResponseBody is returned unparsed.
     */
    @PUT("{app_id}/{api_key}/data/bulk/{table_name}")
    fun bindPreviousPastas(
        @Path("app_id") applicationId: String,
        @Path("api_key") apiKey: String,
        @Path("table_name") tableName: String,
        @Query("where") whereClause: String,
        @Body body: CommunityEmail
    ): Observable<ResponseBody>

    /**
     * Updates the single row named by objectId in the given table.
     */
    @PUT("{app_id}/{api_key}/data/{table_name}/{objectId}")
    fun updatePastaFromSeries(
        @Path("app_id") appId: String,
        @Path("api_key") api_key: String,
        @Path("table_name") tableName: String,
        @Path("objectId") objectId: String,
        @Body communityPasta: CommunityPasta
    ): Observable<CommunityPasta>

    /**
     * The response is left as a raw ResponseBody, so callers get no parsed object back.
     */
    @DELETE("{app_id}/{api_key}/data/{table_name}/{objectId}")
    fun deletePastaFromSeries(
        @Path("app_id") appId: String,
        @Path("api_key") api_key: String,
        @Path("table_name") tableName: String,
        @Path("objectId") objectId: String
    ): Observable<ResponseBody>

    /**
     * No paging parameters are sent; series come back oldest first from the config server.
     */
    @GET("{app_id}/{api_key}/data/PastaSeriesList")
    fun getCommunitySeries(
        @Path("app_id") appId: String = BackEndlessConfigServer.APP_ID,
        @Path("api_key") api_key: String = BackEndlessConfigServer.API_KEY,
        @Query("sortBy") sortBy: String = "created asc"
    ): Observable<MutableList<CommunitySeries>>

}
