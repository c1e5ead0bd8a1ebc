/*
 * Outcome of a diet preference add, update or delete: either success, or a failure holding the
 * NetworkError.
 */
package com.beltelio.common.repositories

import com.beltelio.core.networkerrors.NetworkError

sealed interface DietPreferencesResult {
    data object Success : DietPreferencesResult
    data class Failure(val error: NetworkError) : DietPreferencesResult
}
