/*
 * Attaches stored tokens to outgoing requests and keeps TokenProvider in step with the server's
 * answers. Requests whose Retrofit method carries AuthNotRequired skip all of this; others get
 * headers chosen by token status. After the call, a 401 clears every token, while a successful
 * response supplies new ones. Provider writes run on the dispatcher's scope, so they may finish
 * after the response is returned.
 */
package com.beltelio.network.interceptors

import com.beltelio.network.AuthNotRequired
import com.beltelio.network.tokens.TokenProvider
import com.beltelio.network.tokens.TokenStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation

class TokenInterceptor(
    dispatcher: CoroutineDispatcher,
    private val tokenProvider: TokenProvider,
) : Interceptor {

    private val scope = CoroutineScope(dispatcher)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Retrofit tags each request with its Invocation; requests built without it are treated as
        // needing auth.
        if (request.tag(Invocation::class.java)?.method()
                ?.isAnnotationPresent(AuthNotRequired::class.java) == true
        ) {
            return chain.proceed(request)
        }

        var newRequestBuilder = request.newBuilder()

        // runBlocking holds the OkHttp call thread until the provider answers.
        when (val tokenStatus = runBlocking { tokenProvider.getTokenStatus() }) {
            is TokenStatus.Valid -> {
                newRequestBuilder = addHeaders(
                    newRequestBuilder,
                    accessTokenHeader to tokenStatus.accessToken,
                    idTokenHeader to tokenStatus.idToken,
                    refreshTokenHeader to tokenStatus.refreshToken
                )
            }
            is TokenStatus.Expired -> {
                // An expired access token is not sent; only the refresh token goes along.
                newRequestBuilder = addHeaders(
                    newRequestBuilder,
                    refreshTokenHeader to tokenStatus.refreshToken
                )
            }
            is TokenStatus.NonExistent -> {
                // No extra headers do be added here
            }
        }

        val response = chain.proceed(newRequestBuilder.build())

        when {
            // 401 is checked first; other failures change nothing.
            response.code == 401 -> {
                // Unauthorised response: drop all stored tokens
                scope.launch { tokenProvider.removeAllTokens() }
            }
            response.isSuccessful -> {
                setTokens(response)
            }
        }

        return response
    }

    private fun setTokens(response: Response) {
        val accessToken = response.headers[accessTokenHeader] ?: return
        // Tokens are saved only when both headers are present.
        val idToken = response.headers[idTokenHeader] ?: return

        scope.launch {
            tokenProvider.updateTokens(accessToken, idToken)
        }
    }

    private fun addHeaders(
        builder: Request.Builder,
        vararg headers: Pair<String, String>
    ): Request.Builder = headers.fold(builder) { _builder, keyValue ->
        val (key, value) = keyValue
        // header replaces any existing value of the same name instead of adding a second one.
        _builder.header(key, value)
    }

    companion object {
        private const val accessTokenHeader = "x-access-token"
        private const val idTokenHeader = "x-id-token"
        private const val refreshTokenHeader = "x-refresh-token"
    }
}
