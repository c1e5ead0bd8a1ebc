package com.beltelio.data.api

import com.beltelio.data.common.ObjectMapperHelper
import com.beltelio.data.mapper.JsonConverterFactory
import com.beltelio.network.NetworkCallAdapter
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * baseUrl must end with "/", otherwise Retrofit.Builder.baseUrl throws IllegalArgumentException.
 */
class RestServiceFactory(private val httpClient: OkHttpClient, private val baseUrl: String) {
	fun create() : RestService {
		// Retrofit asks converter factories in registration order and uses the first that accepts
		// a type. Keeping JsonConverterFactory ahead of Jackson gives it first claim on every body
		// type.
		return  Retrofit.Builder()
			.baseUrl(baseUrl)
			// register an ObjectMapper-backed custom converter ( JsonConverterFactory)
			.addConverterFactory(JsonConverterFactory.create(ObjectMapperHelper.instance))
			// register the Jackson converter backed by the same ObjectMapper
			.addConverterFactory(JacksonConverterFactory.create(ObjectMapperHelper.instance))
			.client(httpClient)
			/** Adds a call adapter factory for supporting service method return types other than [ Call]. */
			.addCallAdapterFactory(NetworkCallAdapter())
			.build()
			.create(RestService::class.java)
	}
}
