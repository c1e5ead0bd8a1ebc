/*
 * Reports a delete outcome: either success, or a failure carrying the network error.
 */
package com.beltelio.common.repositories

import com.beltelio.core.networkerrors.NetworkError

sealed interface DeleteResult {
    data object Success : DeleteResult
    data class Failure(val error: NetworkError) : DeleteResult
}
