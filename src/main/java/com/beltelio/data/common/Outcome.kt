/*
 * Runs a blocking Retrofit call and wraps the result as either Success, holding the response body,
 * or Error, holding an ErrorDto. executeCall moves the call onto the IO dispatcher and passes its
 * response to fromResponse, which picks the case; any thrown exception becomes an Error.
 */
package com.beltelio.data.common

import beltelio.rest.dto.error.ErrorDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response

@Deprecated("Migrate to new services")
sealed class Outcome<out T> {

    @Deprecated("Migrate to new services")
    data class Success<T : Any>(val value: T) : Outcome<T>()

    @Deprecated("Migrate to new services")
    data class Error(val error: ErrorDto) : Outcome<Nothing>()

    companion object {
        /**
         * A successful response whose body is null also becomes an Error, built from that
         * response.
         */
        private fun <T> fromResponse(response: Response<T>): Outcome<T> =
            response.takeIf { it.isSuccessful }
                ?.body()
                ?.let { Success(it) }
                ?: Error(response.toErrorDto())

        suspend fun <T> executeCall(call: Call<T>): Outcome<T> =
            withContext(Dispatchers.IO) {
                try {
                    val response = call.execute()
                    fromResponse(response)
                } catch (e: Exception) {
                    Error(e.toErrorDto())
                }
            }
    }
}
