package com.beltelio.presentation.features.videoplayer

import com.beltelio.common.models.Workout
import com.beltelio.common.models.videoplayer.Video
import com.beltelio.player.core.VideoQuality
import com.beltelio.player.workout.VideoPlayerTracking
import com.beltelio.player.workout.WorkoutStream
import com.beltelio.presentation.features.tracking.Tracking

import java.util.Locale

/**
 * Every event is tagged with the single workout id fixed at construction.
 */
class WorkoutPlayerTracking(
    private val tracking: Tracking,
    private val workoutId: Workout.Id
) : VideoPlayerTracking {

    override fun trackScreen() {
        tracking.trackScreenView(screenName = "workout_video_player")
    }

    override fun trackMusicSettingsChange(option: WorkoutStream) {
        val value = when (option) {
            is WorkoutStream.Service -> option.musicService.name.lowercase(Locale.ROOT)
            WorkoutStream.Music -> "beltelio_music"
            WorkoutStream.Voice -> "no_music"
        }
        tracking.track(baseName = "change_music") {
            c(key = "workout_id", value = workoutId.value)
            d(key = "music_option", value = value)
        }
    }

    override fun trackQualityChange(quality: VideoQuality) {
        // Only 360 and 480 are reported as numbers and 720 as "HD". Any other height, including
        // 1080, is reported as "AUTO".
        val value =
            when (quality.height) {
                LOW_HEIGHT, MID_HEIGHT -> quality.height.toString()
                HD_HEIGHT -> "HD"
                else -> "AUTO"
            }
        tracking.track(baseName = "change_quality") {
            c(key = "workout_id", value = workoutId.value)
            d(key = "quality", value = value)
        }
    }

    override fun trackLanguageChange(language: Video.Manifest.Language) {
        val lang = when (language) {
            Video.Manifest.Language.English -> "EN"
            Video.Manifest.Language.German -> "DE"
        }
        tracking.track(baseName = "change_language") {
            c(key = "workout_id", value = workoutId.value)
            d(key = "language", value = lang)
        }
    }

    override fun trackPause(playtimeInSec: Long) {
        tracking.track(baseName = "pause_workout_video_player") {
            c(key = "workout_id", value = workoutId.value)
            c(key = "pause_time_in_sec", value = playtimeInSec)
        }
    }

    override fun trackSkip(skipState: VideoPlayerTracking.SkipState) {
        val skip = when (skipState) {
            VideoPlayerTracking.SkipState.Forward -> "forward"
            VideoPlayerTracking.SkipState.Backward -> "back"
        }
        tracking.track(baseName = "skip_exercise") {
            c(key = "workout_id", value = workoutId.value)
            d(key = "state", value = skip)
        }
    }

    override fun trackOpenBenchmarks(benchmarkId: Video.Benchmark.Id) {
        tracking.track(baseName = "open_benchmark") {
            c(key = "workout_id", value = workoutId.value)
            c(key = "benchmark_id", value = benchmarkId.value)
        }
    }

    override fun trackCloseBenchmarks(benchmarkId: Video.Benchmark.Id) {
        tracking.track(baseName = "close_benchmark") {
            c(key = "workout_id", value = workoutId.value)
            c(key = "benchmark_id", value = benchmarkId.value)
        }
    }

    override fun trackSaveBenchmarks(benchmarkId: Video.Benchmark.Id, repetitions: Int) {
        tracking.track(baseName = "save_benchmark") {
            c(key = "workout_id", value = workoutId.value)
            c(key = "benchmark_id", value = benchmarkId.value)
            c(key = "repetitions", value = repetitions)
        }
    }

    /**
     * One close reports two events: the close with the playback position in seconds, and a
     * drop-off fraction.
     */
    override fun trackClose(playtimeInSec: Long, durationInSeconds: Long) {
        tracking.track(baseName = "close_workout_video_player") {
            c(key = "workout_id", value = workoutId.value)
            c(key = "dropoff_in_sec", value = playtimeInSec)
        }
        // Float division gives a fraction, so 300 s of 600 s is 0.5. A zero duration yields NaN or
        // Infinity rather than throwing.
        tracking.videoDropoff(
            timeWatched = playtimeInSec / durationInSeconds.toFloat(),
            workoutId = workoutId.value,
            exerciseId = null
        )
    }

    private companion object {
        private const val LOW_HEIGHT = 360
        private const val MID_HEIGHT = 480
        private const val HD_HEIGHT = 720
    }
}
