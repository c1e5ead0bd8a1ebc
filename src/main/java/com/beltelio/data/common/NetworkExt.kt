/*
 * Turns a failed Retrofit response, or a thrown exception, into an ErrorDto, so callers handle one
 * error shape.
 */
package com.beltelio.data.common

import beltelio.rest.dto.error.ErrorDto
import retrofit2.Response

fun Response<*>.toErrorDto(): ErrorDto {
    val errorDto = try {
        // Reading the error body consumes it. A missing body makes the Jackson read throw, which
        // falls into the fallback DTO with the HTTP code and reason 10000.
        val errorJsonString = errorBody()?.string()
        ObjectMapperHelper.instance.readValue(errorJsonString, ErrorDto::class.java)
    } catch (e: Exception) {
        ErrorDto.builder().withCode(code()).withReason(10000)
            .withMessage("Exception while parsing error from request")
            .withDebugMessage("Exception ${e.javaClass.simpleName}: ${e.message} for request ${raw().request.url}")
            .build()
    }
    return when {
        // A body that parses but has no code, message or debug message, such as {} on a 500, is
        // replaced by an "Unidentified Error: 500" DTO.
        errorDto.code == null && errorDto.message == null && errorDto.debugMessage == null -> {
            ErrorDto.builder()
                .withCode(code())
                .withReason(10000)
                .withMessage("Unidentified Error: ${code()}")
                .withDebugMessage("Unidentified Error: ${code()}")
                .build()
        }
        else -> {
            errorDto
        }
    }
}

/**
 * With no HTTP status at hand, both code and reason are set to 10000.
 */
fun Throwable.toErrorDto(): ErrorDto =
    ErrorDto.builder().withCode(10000).withReason(10000)
        .withMessage("Exception while request: ${message}\\n${cause}\"")
        .withDebugMessage("Exception ${javaClass.simpleName}: $message")
        .build()
