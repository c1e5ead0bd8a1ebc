package com.beltelio.data.api

import android.text.TextUtils
import com.beltelio.data.common.ObjectMapperHelper
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import sl.a_2

internal class SpotifyApi(
    httpExecutor: Executor,
    callbackExecutor: Executor
) {
    companion object {
        private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
        /**
         * The callback pool has one thread more than the processor count; e.g. 4 processors give 5
         * threads.
         */
        private val CORE_POOL_SIZE = CPU_COUNT + 1
        const val SPOTIFY_WEB_API_ENDPOINT = "https://api.spotify.com/v1/"
    }

    /**
     * The interceptor reads this on each request, so setting a new token affects later calls
     * without rebuilding the service.
     */
    private var mAccessToken: String? = null
    val service: SpotifyService = init(httpExecutor, callbackExecutor)

    /**
     * The no-argument constructor creates its own executors.
     */
    constructor() : this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(CORE_POOL_SIZE))

    private fun init(httpExecutor: Executor, callbackExecutor: Executor): SpotifyService {
        val interceptor = a_2()
        interceptor.b(a_2.a_3.BASIC)

        val okHttpClient = OkHttpClient.Builder()
            .d(30, TimeUnit.SECONDS)
            .J(30, TimeUnit.SECONDS)
            .L(30, TimeUnit.SECONDS)
            .a(WebApiAuthenticator())
            .a(interceptor)
            .b()

        return Retrofit.Builder()
            .d(SPOTIFY_WEB_API_ENDPOINT)
            .g(callbackExecutor)
            .b(im.a_2.a(ObjectMapperHelper.getInstance()))
            .h(okHttpClient)
            .e()
            .b(SpotifyService::class.java)
    }

    /**
     * Returns this so the call can be chained.
     */
    fun setAccessToken(accessToken: String): SpotifyApi {
        mAccessToken = accessToken
        return this
    }

    inner class WebApiAuthenticator : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()

            // A null or empty token sends the request unchanged. Otherwise a copy gets an
            // "Authorization: Bearer <token>" header.
            val response = if (!TextUtils.isEmpty(mAccessToken)) {
                val request = original
                    .i()
                    .e("Authorization", "Bearer ${mAccessToken!!}")
                    .b()
                chain.a(request)
            } else {
                chain.a(original)
            }
            return response
        }
    }
}
