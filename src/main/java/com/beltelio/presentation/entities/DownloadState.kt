/*
 * Download states, declared from NONE through COMPLETE.
 */
package com.beltelio.presentation.entities

enum class DownloadState {
    NONE,
    PENDING,
    DOWNLOADING,
    PAUSED,
    COMPLETE
}
