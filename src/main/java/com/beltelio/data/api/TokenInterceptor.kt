package com.beltelio.data.api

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

/** Interceptor used to add the `accessToken`, `idToken` and `refreshToken` to a request and update them (if necessary)
 * from a response. The tokens are retrieved and persisted using a [TokenProvider] implementation. */
class TokenInterceptor(
    dispatcher: CoroutineDispatcher,
    private val tokenProvider: TokenProvider,
) : Interceptor {

    private val scope = CoroutineScope(dispatcher)

    companion object {
        /** The name of the header used for the API authentication token. */
        private const val accessTokenHeader = "x-access-token"
        /** The name of the header used for the API identity token. */
        private const val idTokenHeader = "x-id-token"
        /** The name of the header used for the API refresh token. */
        private const val refreshTokenHeader = "x-refresh-token"
    }

    /** Helper function for adding a list of headers to an HTTP [Request.Builder].
     *
     * @param headers the [Pair] of headers to add to the HTTP request as key-value pairs. */
    private fun Request.Builder.addHeaders(vararg headers: Pair<String, String>) = apply {
        // addHeader appends, so a header already on the request is kept alongside the added one.
        headers.forEach { (name, value) ->
            addHeader(name, value)
        }
    }

    /** Helper function for updating the [TokenProvider] with new tokens using one of the [Response] headers. This is
     * used to handle automatic reauthentication after the `accessToken` expires.
     *
     * @param response the HTTP [Response] containing new tokens in the [Response.headers]. */
    private fun setTokens(response: Response) {
        // New tokens are stored only when both the access and id headers are present; the refresh
        // token is never taken from a response.
        response.headers[accessTokenHeader]?.let { access ->
            response.headers[idTokenHeader]?.let { id ->
                scope.launch {
                    // This update is fire-and-forget on the shared scope, so a request issued
                    // right after may still read the previous tokens.
                    tokenProvider.updateTokens(access, id)
                }
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request()

        // early return if @AuthNotRequired
        val method = req.tag(Invocation::class.java)?.method()
        // Only requests built by Retrofit carry an Invocation tag; any other request always gets
        // token headers.
        if (method != null && method.isAnnotationPresent(AuthNotRequired::class.java)) return chain.proceed(req)

        val builder = req.newBuilder()

        // add tokens to all requests
        when (val status = runBlocking { tokenProvider.getTokenStatus() }) {
            is TokenStatus.Valid -> builder.addHeaders(
                accessTokenHeader to status.accessToken,
                idTokenHeader to status.idToken,
                refreshTokenHeader to status.refreshToken
            )

            is TokenStatus.Expired -> builder.addHeaders(
                refreshTokenHeader to status.refreshToken
            )

            else -> { /* no headers */ }
        }

        // clear tokens on unauthorized responses, otherwise store new tokens from successful responses
        return chain.proceed(builder.build()).apply {
            if (code == 401) {
                // Clearing runs asynchronously, so the 401 response reaches the caller before the
                // tokens are gone, and a request started meanwhile may still send the old tokens.
                scope.launch {
                    tokenProvider.removeAllTokens()
                }
            } else {
                // Other failures, such as 403 or 500, leave the stored tokens untouched.
                if (isSuccessful) {
                    setTokens(this)
                }
            }
        }
    }
}
