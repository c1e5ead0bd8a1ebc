/*
 * Names the four states a load can be in, from idle to loaded or error.
 */
package de.beltelio.app.beltelio.util.network

enum class LoadingStatus {
    IDLE,
    LOADING,
    LOADED,
    ERROR
}
