/*
 * Declares the Retrofit calls for the community user account service: register, login, logout,
 * password recovery, lookup by a where filter, and updates to password or profile. Every path
 * starts with the app id and API key segments, whose defaults come from BackEndlessConfigServer.
 * Because these defaulted parameters come first, Kotlin callers pass the remaining arguments by
 * name. Each call returns an RxJava Observable that emits the decoded body.
 */
package com.veldeno.creepypastareader.v2.api

import com.veldeno.creepypastareader.v2.model.BackEndlessConfigServer
import com.veldeno.creepypastareader.v2.model.user.CommunityUser
import com.veldeno.creepypastareader.v2.model.user.LoginUser
import com.veldeno.creepypastareader.v2.model.user.PasswordUser

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CommunityUserHttp {

    @POST("{app_id}/{api_key}/users/register")
    fun registerUser(
        @Path("app_id") appId: String = BackEndlessConfigServer.APP_ID,
        @Path("api_key") api_key: String = BackEndlessConfigServer.API_KEY,
        @Body loginUser: LoginUser
    ): Observable<CommunityUser>

    @POST("{app_id}/{api_key}/users/login")
    fun loginUser(
        @Path("app_id") appId: String = BackEndlessConfigServer.APP_ID,
        @Path("api_key") api_key: String = BackEndlessConfigServer.API_KEY,
        @Body loginUser: LoginUser
    ): Observable<CommunityUser>

    /**
     * The session token goes in the user-token header and not in the URL; the raw ResponseBody is
     * returned without conversion.
     */
    @GET("{app_id}/{api_key}/users/logout")
    fun logout(
        @Path("app_id") appId: String = BackEndlessConfigServer.APP_ID,
        @Path("api_key") api_key: String = BackEndlessConfigServer.API_KEY,
        @Header("user-token") userToken: String
    ): Observable<ResponseBody>

    /**
     * The email becomes a path segment, and Retrofit encodes it as part of the path.
     */
    @GET("{app_id}/{api_key}/users/restorepassword/{email}")
    fun recoverPassword(
        @Path("app_id") appId: String = BackEndlessConfigServer.APP_ID,
        @Path("api_key") api_key: String = BackEndlessConfigServer.API_KEY,
        @Path("email") email: String
    ): Observable<ResponseBody>

    /**
     * The where string is sent unchanged as a query filter, and the result is a list, so a lookup
     * can match several users or none.
     */
    @GET("{app_id}/{api_key}/data/Users")
    fun getUserByEmail(
        @Path("app_id") appId: String = BackEndlessConfigServer.APP_ID,
        @Path("api_key") api_key: String = BackEndlessConfigServer.API_KEY,
        @Query("where") where: String
    ): Observable<List<CommunityUser>>

    /**
     * Uses the same PUT endpoint as updateUser; the two differ only in the body type that is
     * serialized.
     */
    @PUT("{app_id}/{api_key}/users/{user_id}")
    fun updatePassword(
        @Path("app_id") appId: String = BackEndlessConfigServer.APP_ID,
        @Path("api_key") api_key: String = BackEndlessConfigServer.API_KEY,
        @Path("user_id") userId: String,
        @Body passwordUser: PasswordUser
    ): Observable<CommunityUser>

    @PUT("{app_id}/{api_key}/users/{user_id}")
    fun updateUser(
        @Path("app_id") appId: String = BackEndlessConfigServer.APP_ID,
        @Path("api_key") api_key: String = BackEndlessConfigServer.API_KEY,
        @Path("user_id") userId: String,
        @Body loginUser: LoginUser
    ): Observable<CommunityUser>
}
