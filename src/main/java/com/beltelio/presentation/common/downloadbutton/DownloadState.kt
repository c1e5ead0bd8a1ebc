/*
 * Closed set of download states. Downloading and Paused carry a progress value, the others are
 * singletons, and all are Serializable.
 */
package com.beltelio.presentation.common.downloadbutton

import java.io.Serializable

sealed class DownloadState: Serializable {
    object Pending : DownloadState()

    object Idle : DownloadState()

    data class Downloading(val progress: Int) : DownloadState()

    data class Paused(val progress: Int) : DownloadState()

    object Complete : DownloadState()
}
