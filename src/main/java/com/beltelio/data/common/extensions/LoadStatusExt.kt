/*
 * Converts a Retrofit Response into a LoadStatus. A body becomes Result, 401 and 404 get their own
 * states, and any other failure becomes Error.
 */
package com.beltelio.data.common.extensions

import com.beltelio.common.state.LoadStatus
import beltelio.rest.dto.error.ErrorDto
import retrofit2.Response

private fun Response<*>.asErrorDto(): ErrorDto =
    ErrorDto.builder().withCode(code()).withMessage(message()).build()

private const val HTTP_NOT_FOUND = 404
private const val HTTP_UNAUTHORIZED = 401

@Deprecated(
    message = "Temporary extension. To be removed with LoadStatus",
)
fun <T : Any> Response<T>.asLoadStatus(): LoadStatus<T> {
    // A successful response with a null body, such as a 204, also ends as Error through the
    // trailing elvis.
    return if (isSuccessful) body()?.let { body ->
        LoadStatus.Result(body)
    } else {
        when (code()) {
            HTTP_UNAUTHORIZED -> LoadStatus.Unauthorised
            HTTP_NOT_FOUND -> LoadStatus.NotFound
            else -> LoadStatus.Error(asErrorDto())
        }
    } ?: LoadStatus.Error(asErrorDto())
}
