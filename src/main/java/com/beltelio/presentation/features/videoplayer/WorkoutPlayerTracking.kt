/*
 * Turns workout player events into analytics calls on Tracking, and tags every event with the
 * workout id given at construction. Inputs such as the music option, video quality, language and
 * skip direction are first mapped to fixed strings. The close event also reports a drop-off
 * fraction through a separate videoDropoff call.
 */
package com.beltelio.presentation.features.videoplayer

import com.beltelio.common.models.Workout
import com.beltelio.common.models.videoplayer.Video
import com.beltelio.player.core.VideoQuality
import com.beltelio.player.workout.VideoPlayerTracking
import com.beltelio.player.workout.WorkoutStream
import com.beltelio.presentation.features.tracking.Tracking

import java.util.Locale

class WorkoutPlayerTracking(
    private val tracking: Tracking,
    private val workoutId: Workout.Id
) : VideoPlayerTracking {

    override fun trackScreen() {
        tracking.trackScreenView(screenName = "workout_video_player")
    }

    override fun trackMusicSettingsChange(option: WorkoutStream) {
        // Lowercasing uses Locale.ROOT, so the value does not change with the device language and
        // the same service always yields the same string.
        val value = when (option) {
            is WorkoutStream.Service -> option.musicService.name.lowercase(Locale.ROOT)
            WorkoutStream.Music -> "beltelio_music"
            WorkoutStream.Voice -> "no_music"
        }
        tracking.track(eventName = "change_music") {
            param(key = "workout_id", value = workoutId.value)
            param(key = "music_option", value = value)
        }
    }

    override fun trackQualityChange(quality: VideoQuality) {
        // Only 360 and 480 are sent as numbers, and 720 becomes "HD". Any other height falls to
        // else and is sent as "AUTO"; for example, a height of 1080 is reported as "AUTO".
        val value =
            when (quality.height) {
                LOW_HEIGHT, MID_HEIGHT -> quality.height.toString()
                HD_HEIGHT -> "HD"
                else -> "AUTO"
            }
        tracking.track(eventName = "change_quality") {
            param(key = "workout_id", value = workoutId.value)
            param(key = "quality", value = value)
        }
    }

    override fun trackLanguageChange(language: Video.Manifest.Language) {
        val lang = when (language) {
            // The language is sent as a two-letter uppercase code. Because this `when` is
            // exhaustive, adding a language to the enum means adding a branch here.
            Video.Manifest.Language.English -> "EN"
            Video.Manifest.Language.German -> "DE"
        }
        tracking.track(eventName = "change_language") {
            param(key = "workout_id", value = workoutId.value)
            param(key = "language", value = lang)
        }
    }

    override fun trackPause(playtimeInSec: Long) {
        tracking.track(eventName = "pause_workout_video_player") {
            param(key = "workout_id", value = workoutId.value)
            param(key = "pause_time_in_sec", value = playtimeInSec)
        }
    }

    override fun trackSkip(skipState: VideoPlayerTracking.SkipState) {
        val skip = when (skipState) {
            VideoPlayerTracking.SkipState.Forward -> "forward"
            VideoPlayerTracking.SkipState.Backward -> "back"
        }
        tracking.track(eventName = "skip_exercise") {
            param(key = "workout_id", value = workoutId.value)
            param(key = "state", value = skip)
        }
    }

    override fun trackOpenBenchmarks(benchmarkId: Long) {
        tracking.track(eventName = "open_benchmark") {
            param(key = "workout_id", value = workoutId.value)
            param(key = "benchmark_id", value = benchmarkId)
        }
    }

    override fun trackCloseBenchmarks(benchmarkId: Long) {
        tracking.track(eventName = "close_benchmark") {
            param(key = "workout_id", value = workoutId.value)
            param(key = "benchmark_id", value = benchmarkId)
        }
    }

    override fun trackSaveBenchmarks(benchmarkId: Long, repetitions: Int) {
        tracking.track(eventName = "save_benchmark") {
            param(key = "workout_id", value = workoutId.value)
            param(key = "benchmark_id", value = benchmarkId)
            // Repetitions are converted to Long to match the other numeric params sent here.
            param(key = "repetitions", value = repetitions.toLong())
        }
    }

    override fun trackClose(playtimeInSec: Long, durationInSeconds: Long) {
        tracking.track(eventName = "close_workout_video_player") {
            param(key = "workout_id", value = workoutId.value)
            // The current playtime is what gets reported as the drop-off point.
            param(key = "dropoff_in_sec", value = playtimeInSec)
        }
        // The threshold is the share of the video watched; for example, 90 of 600 seconds gives
        // 0.15. Converting the duration to Float keeps the division fractional, since integer
        // division would truncate 90/600 to 0.
        tracking.videoDropoff(
            threshold = playtimeInSec / durationInSeconds.toFloat(),
            workoutId = workoutId.value,
            programId = null
        )
    }

    /**
     * These are the only heights trackQualityChange reports specifically.
     */
    private companion object {
        private const val LOW_HEIGHT = 360
        private const val MID_HEIGHT = 480
        private const val HD_HEIGHT = 720
    }
}
