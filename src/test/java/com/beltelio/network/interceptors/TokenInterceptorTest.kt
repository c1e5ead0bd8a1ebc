/*
 * Puts TokenInterceptor into a real OkHttp client that talks to a MockWebServer, with a recording
 * TokenProvider behind it. The tests check which token headers go out for a valid and for an
 * expired status. They also check what happens to tokens a response sends back: they are kept
 * after a success, and after a 401 all tokens are removed and the new ones are not kept.
 */
package com.beltelio.network.interceptors

import com.beltelio.network.tokens.TokenProvider
import com.beltelio.network.tokens.TokenStatus
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class TokenInterceptorTest {

    /**
     * Stores nothing itself: updateTokens keeps the last pair and removeAllTokens sets a flag, so
     * a test can assert what the interceptor asked for. status is a var so that one test can
     * switch it to Expired.
     */
    private class RecordingTokenProvider(var status: TokenStatus) : TokenProvider {
        var updated: Pair<String, String>? = null
        var removed = false
        override suspend fun getTokenStatus() = status
        override suspend fun setTokensFromLogin(accessToken: String, idToken: String, refreshToken: String) = Unit
        override suspend fun updateTokens(accessToken: String, idToken: String) {
            updated = accessToken to idToken
        }
        override suspend fun removeAllTokens() {
            removed = true
        }
    }

    private val server = MockWebServer()
    /**
     * JUnit 4 creates a new instance for each test method, so a status changed by one test does
     * not carry over to the next.
     */
    private val tokenProvider = RecordingTokenProvider(TokenStatus.Valid("access", "id", "refresh"))
    private val client = OkHttpClient.Builder()
        .addInterceptor(TokenInterceptor(Dispatchers.Unconfined, tokenProvider))
        .build()

    @Before
    fun setUp() = server.start()

    @After
    fun tearDown() = server.shutdown()

    /**
     * execute runs the interceptor on the way out and on the way back before it returns, so the
     * provider's records are final by the time the assertions run. close releases the response.
     */
    private fun call() = client.newCall(Request.Builder().url(server.url("/api")).build()).execute().close()

    @Test
    fun `sends the stored tokens and keeps the new ones a response brings`() {
        server.enqueue(MockResponse().setHeader("x-access-token", "access2").setHeader("x-id-token", "id2"))

        call()

        val request = server.takeRequest()
        assertEquals("access", request.getHeader("x-access-token"))
        assertEquals("id", request.getHeader("x-id-token"))
        assertEquals("refresh", request.getHeader("x-refresh-token"))
        // The response's new access and id tokens are handed to updateTokens. The refresh token is
        // not part of that pair.
        assertEquals("access2" to "id2", tokenProvider.updated)
    }

    @Test
    fun `sends only the refresh token when the tokens expired`() {
        tokenProvider.status = TokenStatus.Expired("refresh")
        server.enqueue(MockResponse())

        call()

        val request = server.takeRequest()
        // With an Expired status no access header is sent, only the refresh token that the status
        // still holds.
        assertNull(request.getHeader("x-access-token"))
        assertEquals("refresh", request.getHeader("x-refresh-token"))
    }

    @Test
    fun `drops the tokens on 401`() {
        server.enqueue(MockResponse().setResponseCode(401).setHeader("x-access-token", "access2").setHeader("x-id-token", "id2"))

        call()

        assertTrue(tokenProvider.removed)
        // The 401 carried new tokens too, but updated stays null: the tokens are dropped rather
        // than replaced.
        assertNull(tokenProvider.updated)
    }
}
