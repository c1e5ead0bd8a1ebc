/*
 * Turns either a failed Retrofit response or a thrown error into an ErrorDto, so callers handle
 * one error type either way.
 */
package de.beltelio.app.beltelio.util.network

import com.beltelio.data.common.ObjectMapperHelper
import beltelio.rest.dto.error.ErrorDto
import retrofit2.Response
import java.io.IOException

fun Response<*>.toErrorDto(): ErrorDto {
    return try {
        val objectMapper = ObjectMapperHelper.newObjectMapper()
        // Reads the error body as JSON into an ErrorDto with a newly created object mapper.
        objectMapper.readValue<ErrorDto>(errorBody()?.byteStream(), ErrorDto::class.java)
    } catch (e: IOException) {
        ErrorDto.builder()
            .withCode(code())
            .withReason(10000)
            .withMessage("Exception while parsing error from request")
            .withDebugMessage(String.format("Exception %s: %s for request %s", e.javaClass.simpleName, e.message, raw().request.url.toString()))
            .build()
    }
}

/**
 * With no HTTP status, 10000 fills both code and reason, and the debug message keeps the
 * exception's class name and message.
 */
fun Throwable.toErrorDto(): ErrorDto {
    return ErrorDto.builder()
        .withCode(10000)
        .withReason(10000)
        .withMessage("Exception while loadingStatus request")
        .withDebugMessage(String.format("Exception %s: %s", this.javaClass.simpleName, message))
        .build()
}
