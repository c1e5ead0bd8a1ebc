/*
 * Converts flows, DataResult values and thrown failures into LoadStatus values that describe
 * loading, success, not-found, unauthorised and error states. Both the flow catcher and the
 * DataResult mapper pass generic failures to toLoadStatusError, which gives every wrapped
 * Exception the same code and reason.
 */
package com.beltelio.common.extensions

import com.beltelio.common.state.DataResult
import com.beltelio.common.state.LoadStatus
import com.beltelio.core.networkerrors.NetworkError
import com.beltelio.core.networkerrors.NoInternetConnection
import com.beltelio.core.networkerrors.NotFound
import com.beltelio.core.networkerrors.Unauthorised
import beltelio.rest.dto.error.ErrorDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Runs the dependent load only after a Result, and pairs both payloads. A non-Result status from
 * either step is returned through copy(), so the second lambda never runs after a failure.
 */
suspend inline fun <T1 : Any, T2 : Any> LoadStatus<out T1>.append(
    crossinline loadStatus: suspend (T1) -> LoadStatus<T2>
): LoadStatus<Pair<T1, T2>> = if (this is LoadStatus.Result) {
    val status = loadStatus(this.data)
    if (status is LoadStatus.Result) {
        LoadStatus.Result(this.data to status.data)
    } else {
        status.copy()
    }

} else this.copy()


/**
 * catch sees only upstream exceptions and completes the flow after emitting one status. Throwables
 * outside the listed types are rethrown inside an IllegalStateException.
 */
fun <T : Any> Flow<LoadStatus<out T>>.catchNetworkErrors(): Flow<LoadStatus<T>> = this
    .catch {
        // The when picks the first matching branch, so the specific types must stay above
        // NetworkError if they extend it.
        emit(
            when (it) {
                is NoInternetConnection -> LoadStatus.Error(
                    ErrorDto.builder()
                        .withMessage("No Internet connection")
                        .build()
                )
                is NotFound -> LoadStatus.NotFound
                is Unauthorised -> LoadStatus.Unauthorised
                is NetworkError -> it.toLoadStatusError()
                else -> throw IllegalStateException(it)
            }
        )
    }

val LoadStatus<out Any>.isLoading get() = this is LoadStatus.Loading


fun <T : Any> Flow<DataResult<T>>.mapDataResultToLoadStatus() = map {
    when (it) {
        is DataResult.Value -> LoadStatus.Result(it.value)
        is DataResult.Failure.Unauthorised -> LoadStatus.Unauthorised
        is DataResult.Failure.Error -> it.exception.toLoadStatusError()
        is DataResult.Processing -> LoadStatus.Loading
    }
}

fun <T : Any> Flow<T>.mapToLoadStatusResult(): Flow<LoadStatus<T>> = map { LoadStatus.Result(it) }

/**
 * Any Exception becomes an Error with code and reason 10000. Other Throwables, such as JVM Errors,
 * are rethrown unchanged.
 */
@Throws(Throwable::class)
fun Throwable.toLoadStatusError(): LoadStatus.Error = when (this) {
    is Exception -> LoadStatus.Error(
        ErrorDto.builder()
            .withCode(10000)
            .withReason(10000)
            .withMessage("Exception while request: $message\\n$cause\"")
            .withDebugMessage("Exception ${javaClass.simpleName}: $message")
            .build()
    )
    else -> throw this
}
