/*
 * Declares the Retrofit endpoints for signing in, out and up, password reset and change, and a
 * device-code login flow. Every call except logout and loginWithCode carries the AuthNotRequired
 * marker, and the device-code requests and polling take an explicit Authorization header instead.
 * The device-code request and verification calls return NetworkResult, while the rest return raw
 * Response objects.
 */
package com.beltelio.network.services

import com.beltelio.network.AuthNotRequired
import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.AuthToken
import com.beltelio.network.dtos.CodeLogin
import com.beltelio.network.dtos.GoogleIdTokenBody
import com.beltelio.network.dtos.PasswordChangeRequest
import com.beltelio.network.dtos.PasswordResetRequest
import com.beltelio.network.dtos.UserRegistration
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface AuthService {

    /**
     * Sent as form fields rather than JSON; FormUrlEncoded requires at least one Field parameter.
     */
    @AuthNotRequired
    @FormUrlEncoded
    @POST("api/v2/oauth/token")
    suspend fun login(
        @Field("username") username: String,
        @Field("password") password: String,
    ): Response<AuthToken>

    /**
     * A leading slash resolves against the host root, ignoring any path in the base URL, whereas
     * relative paths such as the login one append to it.
     */
    @POST("/api/v2/oauth/logout")
    suspend fun logout(): Response<Unit>

    @AuthNotRequired
    @POST("api/v2/users")
    suspend fun register(
        @Body userRegistration: UserRegistration,
    ): Response<Unit>

    @AuthNotRequired
    @POST("/api/v1/oauth/google/token")
    suspend fun signWithGoogle(
        @Body token: GoogleIdTokenBody,
    ): Response<AuthToken>

    @AuthNotRequired
    @POST("api/v2/users/reset-password")
    suspend fun resetPassword(@Body passwordResetRequest: PasswordResetRequest): Response<Unit>

    @AuthNotRequired
    @POST("/oauth/device/code")
    suspend fun requestCodeLogin(
        @Header("Authorization") authorization: String,
    ): NetworkResult<CodeLogin>

    @AuthNotRequired
    @POST("/oauth/device/signup/code")
    suspend fun requestSignUpCodeLogin(
        @Header("Authorization") authorization: String,
    ): NetworkResult<CodeLogin>

    @GET("/oauth/device/verification/{code}")
    suspend fun loginWithCode(
        @Path("code") code: String,
    ): NetworkResult<Unit>

    @AuthNotRequired
    @POST("api/v2/users/change-password")
    suspend fun changePassword(
        @Body passwordChangeRequest: PasswordChangeRequest,
    ): Response<Unit>

    /**
     * The full URL is supplied per call through Url, so polling can target whatever address the
     * caller passes.
     */
    @AuthNotRequired
    @GET
    suspend fun pollTokenUri(
        @Url url: String,
        @Header("Authorization") authorization: String,
    ): Response<AuthToken>
}
