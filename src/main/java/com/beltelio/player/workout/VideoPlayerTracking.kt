/*
 * Declares the analytics events the workout player reports. WorkoutDialogs calls the quality,
 * language and music methods only after the new choice has been applied.
 */
package com.beltelio.player.workout

import com.beltelio.common.models.videoplayer.Video
import com.beltelio.player.core.VideoQuality

interface VideoPlayerTracking {
    enum class SkipState { Forward, Backward }

    fun trackScreen()

    fun trackPause(playtimeInSec: Long)
    fun trackSkip(skipState: SkipState)

    fun trackQualityChange(quality: VideoQuality)

    fun trackLanguageChange(language: Video.Manifest.Language)

    fun trackMusicSettingsChange(option: WorkoutStream)

    fun trackOpenBenchmarks(benchmarkId: Long)
    fun trackSaveBenchmarks(benchmarkId: Long, repetitions: Int)
    fun trackCloseBenchmarks(benchmarkId: Long)

    /**
     * Gets both the elapsed playtime and the total duration in seconds, unlike trackPause, which
     * gets only the playtime.
     */
    fun trackClose(playtimeInSec: Long, durationInSeconds: Long)
}
