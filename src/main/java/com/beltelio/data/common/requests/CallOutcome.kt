/*
 * Turns Retrofit responses and thrown errors into LoadStatus values. execute runs a Call on the
 * caller's thread, and safeApiCall runs a suspending request on the given dispatcher. Both pass
 * the response through fromResponse, or turn the thrown error into Error.
 */
package com.beltelio.data.common.requests

import com.beltelio.common.state.LoadStatus
import com.beltelio.common.state.LoadStatus.Error
import com.beltelio.common.state.LoadStatus.NotFound
import com.beltelio.common.state.LoadStatus.Result
import com.beltelio.common.state.LoadStatus.Unauthorised
import com.beltelio.data.common.toErrorDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response

object CallOutcome {
    private fun <T : Any> Response<T>.fromResponse(): LoadStatus<T> =
        when (code()) {
            in 200..399 -> body().let {
                when(it) {
                    null -> NotFound
                    else -> Result(it)
                }
            }
            401 -> Unauthorised
            404 -> NotFound
            else -> Error(toErrorDto())
        }

    fun <T : Any> execute(call: Call<T>): LoadStatus<T> =
        try {
            call.execute().fromResponse()
        } catch (e: Exception) {
            Error(e.toErrorDto())
        }

    suspend fun <T : Any> safeApiCall(
        dispatcher: CoroutineDispatcher,
        apiCall: suspend () -> Response<T>
    ): LoadStatus<T> =
        withContext(dispatcher) {
            try {
                apiCall().fromResponse()
            } catch (throwable: Throwable) {
                Error(throwable.toErrorDto())
            }
        }
}
