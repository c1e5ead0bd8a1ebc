/*
 * Builds the app's RestService through Retrofit. The OAuthManager is the OkHttp client's
 * interceptor and also its authenticator, and JSON is converted with a mapper from
 * ObjectMapperHelper. create() just builds and instantiates what getDefaultBuilder() sets up, so
 * all services made here share the same base URL, client setup and converter.
 */
package de.beltelio.app.beltelio.com.service


import de.beltelio.app.beltelio.com.auth.OAuthManager
import com.beltelio.data.common.ObjectMapperHelper
import com.beltelio.data.mapper.JsonConverterFactory

import java.security.KeyStore
import java.util.Arrays

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

import retrofit2.Retrofit

class RestServiceFactory
{


    companion object
	{
		// Retrofit resolves relative endpoint paths in RestService against this URL, and it
		// rejects a base URL whose path lacks the trailing slash.
		const val BASE_URL = "https://api.fitness-service.example/api/v1/"

		@JvmStatic
		fun create(oAuthManager : OAuthManager) : RestService
		{
			// Builds the configured Retrofit and asks it for a generated implementation of the
			// RestService interface.
			val service = with(getDefaultBuilder(oAuthManager)) {
                build()
            }.create(RestService::class.java)

			return service
		}


        // Returns an unbuilt builder so callers can add more options before build(). Each call
        // makes a new OkHttpClient and a new mapper.
        @JvmStatic
        fun getDefaultBuilder(manager : OAuthManager) : Retrofit.Builder
        {
            // As interceptor the manager sees every outgoing request. As authenticator OkHttp
            // calls it when a response demands authentication.
            val okHttpBuilder = OkHttpClient.Builder().authenticator(manager).addInterceptor(manager)

            val mapper = ObjectMapperHelper.newObjectMapper()

            return Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(JsonConverterFactory.create(mapper))
                    .client(okHttpBuilder.build())
        }


		// Uses the platform default trust manager and accepts any host name.
		@JvmStatic
		private fun enableSSLDebug(client: OkHttpClient.Builder) {
			try {
				val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
				tmf.init(null as KeyStore?)

				val trustManagers = tmf.trustManagers
				if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
					throw IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers))
				}
				val trustManager = trustManagers[0] as X509TrustManager

				// Create an SSLSocketFactory that uses the default TrustManager
				val sslContext = SSLContext.getInstance("TLS")
				sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
				client.sslSocketFactory(sslContext.socketFactory, trustManager)
				client.hostnameVerifier { _, _ -> true }
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}
}
