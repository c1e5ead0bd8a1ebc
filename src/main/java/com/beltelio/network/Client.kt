package com.beltelio.network

import com.beltelio.network.jsonconfiguration.JsonConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Builds the services of the REST API on one OkHttpClient, with kotlinx.serialization bodies and
 * NetworkResult return types.
 */
class Client private constructor(private val retrofit: Retrofit) {

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    companion object {
        /**
         * Root of the REST API, ending with "/". NetworkScope sets it from its base URL.
         */
        lateinit var baseUrl: String

        fun getInstance(okHttpClient: OkHttpClient): Client = Client(
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(JsonConfig.asConverterFactory("application/json".toMediaType()))
                .addCallAdapterFactory(NetworkCallAdapter())
                .build()
        )
    }
}
