/*
 * Sealed settings screen states: loading, loaded with account data, or a network error with an
 * optional message.
 */
package com.beltelio.presentation.features.settings

sealed interface AccountViewModelState {
    data object Loading : AccountViewModelState
    data class Loaded(val data: AccountViewModelData) : AccountViewModelState
    data class NetworkError(val message: String? = null) : AccountViewModelState
}
