/*
 * Runs the shared Retrofit client against a MockWebServer to check how service calls become
 * NetworkResult values: a JSON body becomes its DTO, an error status becomes a Failure, and an
 * empty 204 becomes Success(Unit) where the call expects no body.
 */
package com.beltelio.network

import com.beltelio.core.networkerrors.NotFound
import com.beltelio.network.dtos.Count
import com.beltelio.network.services.ChallengesService
import com.beltelio.network.services.WorkoutService
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class ClientTest {

    private val server = MockWebServer()

    private inline fun <reified T> service(): T = Client.getInstance(OkHttpClient()).create(T::class.java)

    @Before
    fun setUp() {
        server.start()
        // The server listens on a new free port at each start, so the base URL is set anew before
        // every test.
        Client.baseUrl = server.url("/").toString()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `decodes a served answer into its DTO`() = runBlocking {
        // The extra unknown key checks that a field the DTO lacks does not fail decoding.
        server.enqueue(MockResponse().setBody("""{"total": 7, "unknown": true}"""))

        val result = service<WorkoutService>().getWorkoutsCount()

        assertEquals(NetworkResult.Success(Count(7)), result)
        // The request path shows which endpoint the service method called.
        assertEquals("/api/v3/workouts/count", server.takeRequest().path)
    }

    @Test
    fun `turns an error status into a failure`() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(404))

        val result = service<WorkoutService>().getWorkoutsCount()

        // A 404 status has to map to the NotFound network error, not just to any Failure.
        assertTrue((result as NetworkResult.Failure).networkError is NotFound)
    }

    @Test
    fun `takes an empty answer as success where no body is expected`() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(204))

        assertEquals(NetworkResult.Success(Unit), service<ChallengesService>().join("challenge"))
    }
}
