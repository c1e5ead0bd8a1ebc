/*
 * Builds a Retrofit SpotifyService for the Spotify Web API whose OkHttp client adds a bearer token
 * to requests. The token sits in one mutable field that the inner interceptor reads on each
 * request, so calling setAccessToken after construction affects later calls without rebuilding the
 * service.
 */
package com.beltelio.data.api

import android.text.TextUtils
import com.beltelio.data.common.ObjectMapperHelper
import com.spotify.webapi.SpotifyService
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import okhttp3.logging.HttpLoggingInterceptor

internal class SpotifyApi(
    httpExecutor: Executor,
    callbackExecutor: Executor
) {
    companion object {
        private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
        /**
         * One more than the processor count, e.g. 9 threads on an 8-core device, sizing the
         * default callback pool.
         */
        private val CORE_POOL_SIZE = CPU_COUNT + 1
        const val SPOTIFY_WEB_API_ENDPOINT = "https://api.spotify.com/v1/"
    }

    private var mAccessToken: String? = null
    val service: SpotifyService = init(httpExecutor, callbackExecutor)

    /**
     * Retrofit callbacks run on a fixed pool of CORE_POOL_SIZE threads.
     */
    constructor() : this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(CORE_POOL_SIZE))

    private fun init(httpExecutor: Executor, callbackExecutor: Executor): SpotifyService {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BASIC

        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(WebApiAuthenticator())
            .addInterceptor(interceptor)
            .build()

        return Retrofit.Builder()
            .baseUrl(SPOTIFY_WEB_API_ENDPOINT)
            .callbackExecutor(callbackExecutor)
            .addConverterFactory(JacksonConverterFactory.create(ObjectMapperHelper.instance))
            .client(okHttpClient)
            .build()
            .create(SpotifyService::class.java)
    }

    /**
     * Returns this so calls can chain, e.g. SpotifyApi().setAccessToken(token).service.
     */
    fun setAccessToken(accessToken: String): SpotifyApi {
        mAccessToken = accessToken
        return this
    }

    inner class WebApiAuthenticator : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()

            // A null or empty token sends the request unchanged; otherwise header() replaces any
            // existing Authorization value.
            val response = if (!TextUtils.isEmpty(mAccessToken)) {
                val request = original
                    .newBuilder()
                    .header("Authorization", "Bearer ${mAccessToken!!}")
                    .build()
                chain.proceed(request)
            } else {
                chain.proceed(original)
            }
            return response
        }
    }
}
