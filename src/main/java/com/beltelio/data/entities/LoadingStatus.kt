/*
 * Deprecated five-state loading status; new code is pointed to LoadStatus.
 */
package com.beltelio.data.entities

@Deprecated("Use LoadStatus instead")
enum class LoadingStatus {
    IDLE, LOADING, LOADED, ERROR, UNAUTHORIZED
}
