/*
 * Holds the four diet preferences outcomes: Invalid, Failure carrying a NetworkError, Updated or
 * Added. The sealed type lets a when over them be exhaustive.
 */
package com.beltelio.common.models

import com.beltelio.core.networkerrors.NetworkError

sealed interface DietPreferencesResult {
    data object Invalid : DietPreferencesResult
    data class Failure(val error: NetworkError) : DietPreferencesResult
    data object Updated : DietPreferencesResult
    data object Added : DietPreferencesResult
}
