/*
 * Turns exceptions thrown upstream of a LoadStatus flow into emitted LoadStatus values, so
 * collectors see errors as data rather than failures. Known network exceptions map to specific
 * statuses. Other network errors become a generic error built by toLoadStatusError. Any other
 * cause is wrapped and rethrown.
 */
package com.beltelio.common.extensions

import com.beltelio.common.state.LoadStatus
import com.beltelio.core.networkerrors.NetworkError
import com.beltelio.core.networkerrors.NoInternetConnection
import com.beltelio.core.networkerrors.NotFound
import com.beltelio.core.networkerrors.Unauthorised
import com.beltelio.logger.Logger
import beltelio.rest.dto.error.ErrorDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * catch only intercepts exceptions from upstream operators, not from the collector. The when
 * branches are tested top to bottom, so a cause matching an earlier type never reaches the
 * NetworkError branch.
 */
fun <T> Flow<LoadStatus<T>>.catchNetworkErrors(): Flow<LoadStatus<T>> = catch { cause: Throwable ->
    when (cause) {
        is NoInternetConnection -> {
            emit(
                LoadStatus.Error(
                    ErrorDto.builder()
                        .withMessage("No Internet connection")
                        .build(),
                ),
            )
        }
        is NotFound -> emit(LoadStatus.NotFound)
        is Unauthorised -> emit(LoadStatus.Unauthorised)
        is NetworkError -> emit(cause.toLoadStatusError())
        else -> throw IllegalStateException(cause)
    }
}

fun Throwable.toLoadStatusError(): LoadStatus.Error {
    // Non-exception throwables (errors) are rethrown unchanged
    val exception = this as? Exception ?: throw this
    // The exception is logged before being converted, so the original stack trace is kept in the
    // logs.
    Logger.e(exception) { "LoadStatus.Error" }
    return LoadStatus.Error(
        ErrorDto.builder()
            .withCode(ERROR_CODE)
            .withReason(ERROR_REASON)
            .withMessage(
                "Exception while request: ${message}\\n${cause}\"",
            )
            .withDebugMessage(String.format(EXCEPTION_DEBUG_MESSAGE, exception::class.java.simpleName, exception.message))
            .build(),
    )
}

private const val ERROR_CODE = 10000
private const val ERROR_REASON = 10000

private const val EXCEPTION_DEBUG_MESSAGE = "Exception %s: %s"
