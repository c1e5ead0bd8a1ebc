/*
 * Builds OkHttp clients that share one set of 20-second timeouts and one fixed chain of
 * interceptors. A request passes through timeout reporting, an optional connectivity check, the
 * token and role interceptors, then the user-agent and locale interceptors, in the order they are
 * added. Each interceptor defined here wraps its proceed call in the private runCatching, so
 * failures leave it as NetworkError. The locale is looked up again for every GET request, so a
 * change to the signed-in user's locale applies without rebuilding the client.
 */
package com.beltelio.data.api

import com.beltelio.common.models.ClientType
import com.beltelio.core.networkerrors.NetworkError
import com.beltelio.core.networkerrors.NoInternetConnection
import com.beltelio.logger.Logger
import com.beltelio.network.interceptors.RoleInterceptor
import com.beltelio.network.interceptors.TimeoutReportingInterceptor
import com.beltelio.network.interceptors.TokenInterceptor
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.common.user.AccountManager
import com.beltelio.presentation.entities.LanguageEnum
import java.security.KeyStore
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class HttpClientFactory(
    private val tokenInterceptor: TokenInterceptor,
    private val userAgent: String,
    private val clientType: ClientType,
    private val accountManager: AccountManager,
    private val roleInterceptor: RoleInterceptor,
) {
    // Keeps the default trust manager but accepts any hostname
    private fun enableSSLDebug(client: OkHttpClient.Builder) {
        runCatching {
            val trustManagerFactory: TrustManagerFactory =
                TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm(),
                )
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers
            check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) {
                "Unexpected default trust managers:" + trustManagers.contentToString()
            }
            val trustManager: X509TrustManager = trustManagers[0] as X509TrustManager

            val sslContext: SSLContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
            val sslSocketFactory: SSLSocketFactory = sslContext.socketFactory

            client
                .sslSocketFactory(sslSocketFactory, trustManager)
                .hostnameVerifier { _, _ -> true }
        }.onFailure {
            Logger.e(it, "Enabling ssl failed.")
        }
    }

    // Passes NetworkError through; any other failure is logged and wrapped in a NetworkError
    private inline fun runCatching(url: HttpUrl, block: () -> Response): Response =
        kotlin.runCatching { block() }.getOrElse { throwable ->
            if (throwable is NetworkError) {
                // Rethrown unchanged so an error that is already a NetworkError is not wrapped a
                // second time.
                throw throwable
            }
            Logger.i("HTTP Failed: $url - $throwable")
            throw NetworkError(throwable = throwable)
        }

    /**
     * When checkConnection is false the connectivity lookup is skipped entirely. When it is true
     * and there is no connection, NoInternetConnection is thrown before the request is sent, and
     * outside runCatching, so it is not wrapped.
     */
    private fun getCheckConnection(checkConnection: Boolean): (Interceptor.Chain) -> Response =
        { chain ->
            if (checkConnection && !hasAnyConnection()) {
                throw NoInternetConnection("No internet connection during network call: ${chain.request().url}")
            }
            runCatching(chain.request().url) { chain.proceed(chain.request()) }
        }

    /**
     * The signed-in user's locale wins. Without a user, a system language of "de" picks the German
     * locale string, and any other language falls back to English.
     */
    private fun getLocale(): String {
        return accountManager.user?.locale
            ?: if (App.systemLocale.language == Locale.GERMANY.language) {
                LanguageEnum.GERMAN.localeString
            } else {
                LanguageEnum.ENGLISH.localeString
            }
    }

    /**
     * Only GET requests are changed. addQueryParameter appends rather than replaces, so GET
     * /items?page=2 becomes /items?page=2&locale=<value>. POST and other methods pass through
     * untouched. The getter builds a new lambda on each access.
     */
    private val localeInterceptor: (Interceptor.Chain) -> Response
        get() = { chain ->
            runCatching(chain.request().url) {
                val request = chain.request()
                if (request.method == "GET") {
                    val urlWithLocale = request.url.newBuilder().addQueryParameter("locale", getLocale()).build()
                    val requestWithLocale = request.newBuilder().url(urlWithLocale).build()
                    chain.proceed(requestWithLocale)
                } else {
                    chain.proceed(request)
                }
            }
        }

    private fun getUserAgentInterceptor(clientType: ClientType): (Interceptor.Chain) -> Response =
        { chain ->
            runCatching(chain.request().url) {
                // header() replaces any existing value of the same name, so callers cannot send
                // their own User-Agent or x-client through this client.
                chain.proceed(
                    chain.request()
                        .newBuilder()
                        .header(USER_AGENT, userAgent)
                        .header(X_CLIENT, clientType.name)
                        .build(),
                )
            }
        }

    /**
     * Interceptors run in the order added, and the locale interceptor is innermost. Interceptors
     * before it see the URL without the locale parameter. Each call builds a separate client.
     */
    fun getOkHttpClient(checkConnection: Boolean): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(TimeoutReportingInterceptor())
            .addInterceptor(getCheckConnection(checkConnection))
            .addInterceptor(tokenInterceptor)
            .addInterceptor(roleInterceptor)
            .addInterceptor(getUserAgentInterceptor(clientType))
            .addInterceptor(localeInterceptor)
            .build()
    }

    private companion object {
        const val X_CLIENT = "x-client"
        const val USER_AGENT = "User-Agent"
        /**
         * Applied separately to the connect, write and read phases, so a slow call can exceed 20
         * seconds in total.
         */
        const val TIMEOUT_IN_SECONDS = 20L
    }
}
