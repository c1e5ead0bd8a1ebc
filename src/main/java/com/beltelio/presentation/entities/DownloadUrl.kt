/*
 * One URL's download: completion, pause flag, progress and resource id.
 */
package com.beltelio.presentation.entities

data class DownloadUrl(
        val url: String,
        val isComplete: Boolean,
        val isPaused: Boolean,
        val progress: Int,
        val userResourceId: Long
)
