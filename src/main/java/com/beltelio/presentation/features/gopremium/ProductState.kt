/*
 * States of product loading, with an optional error message for network failures.
 */
package com.beltelio.presentation.features.gopremium

sealed interface ProductState {
    object Idle : ProductState
    object Loading : ProductState
    object Loaded : ProductState
    data class NetworkError(val message: String? = null) : ProductState
}
