/*
 * Wraps a VideoPlayer for workout videos. It maps the player's state into a
 * WorkoutVideoPlayerState that adds exercise progress, benchmark markers, a benchmark feedback
 * flag, labels for the previous and skip buttons, and track options filtered by connectivity with
 * music services spliced in. The navigation methods seek using a start-sorted list of exercise and
 * benchmark positions. Choosing a music service stream stores it in activeMusicService, which then
 * replaces the stream reported in state until another stream is chosen; release stops both the
 * player and that service.
 */
package com.beltelio.player.workout

import android.view.SurfaceView
import com.beltelio.common.models.videoplayer.Video
import com.beltelio.player.R
import com.beltelio.player.core.Exercise
import com.beltelio.player.core.Playback
import com.beltelio.player.core.Position
import com.beltelio.player.core.TrackConfig
import com.beltelio.player.core.TrackOptions
import com.beltelio.player.core.VideoPlayer
import com.beltelio.player.core.VideoQuality
import com.beltelio.player.musicservice.MusicService
import com.beltelio.player.ui.VideoPlayerBinder
import com.beltelio.player.util.AUTO
import com.beltelio.player.util.HD
import com.beltelio.player.util.MappedStateFlow
import com.beltelio.player.util.NHD
import com.beltelio.player.util.VGA
import com.beltelio.player.util.compareTo
import com.beltelio.player.util.duration
import com.beltelio.player.util.minus
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration.Companion.milliseconds

class WorkoutVideoStateHolder(
    private val videoPlayer: VideoPlayer,
    private val annotations: List<Video.Annotation>,
    private val benchmarks: List<Video.Benchmark>,
    private val musicServices: List<MusicService>,
    private val isOnline: Boolean
) : VideoPlayerBinder {

    // Benchmarks are only taken into account when the video has exercise annotations
    private val exercisePositions: List<Pair<Position, AnnotationType>> =
        if (annotations.isEmpty()) emptyList()
        else (
                annotations.map { Position(it.startTime) to AnnotationType.Exercise }
                        + benchmarks.map { Position(it.startPositionInMs) to AnnotationType.Benchmark })
            .sortedBy { it.first.value }

    /**
     * Read through stateFlow, so each access builds a fresh mapped state from the player's current
     * value.
     */
    private val currentPosition: Position get() = stateFlow.value.playback.currentPosition

    /**
     * Non-null only after setStream received a WorkoutStream.Service; it is read by the state
     * mapping and by release.
     */
    private var activeMusicService: MusicService? = null

    /**
     * Each get creates a new MappedStateFlow, so every derived field is recomputed from the latest
     * player state and nothing is cached between reads.
     */
    val stateFlow: StateFlow<WorkoutVideoPlayerState>
        get() = MappedStateFlow(videoPlayer.stateFlow) { playerState ->
            val playback = playerState.playback

            // Null once the position is past every annotation's end, which also leaves the
            // sequence label empty.
            val exercise = getCurrentAnnotation(playback)
            val trackConfig = toWorkoutTrackConfig(playerState.currentTrack, activeMusicService)
            val trackOptions = filterUnsupported(playerState.trackOptions)

            val workoutAnnotation = exercise?.let {
                findCurrentExercise(it, playback.currentPosition)
            }

            // Feedback shows while the current millisecond lies inside any benchmark's
            // feedbackRangeInMs.
            val hasBenchmarkFeedback = benchmarks.any {
                val range = it.feedbackRangeInMs
                playback.currentPosition.value in range
            }

            // Markers are fractions of the video length, e.g. a benchmark at 30000 ms in a 120000
            // ms video gives 0.25.
            val benchmarkPositions = benchmarks.map {
                it.startPositionInMs.toFloat() / playback.duration.inWholeMilliseconds
            }

            val previousTitle = getPreviousTitle(playback.currentPosition)
            val skipTitle = getSkipTitleOrNull(playback.currentPosition)
            val videoLabel = exercise?.title.orEmpty()

            WorkoutVideoPlayerState(
                playback = playback,
                exercise = workoutAnnotation,
                showBenchmark = hasBenchmarkFeedback,
                previousTitle = previousTitle,
                skipTitle = skipTitle,
                benchmarks = benchmarkPositions,
                sequence = videoLabel,
                currentTrack = trackConfig,
                volume = playerState.volume,
                trackOptions = trackOptions
            )
        }

    private fun findCurrentExercise(
        annotation: Video.Annotation,
        position: Position
    ): Exercise {
        // Progress starts at startTime plus startProgressTime: with start 10000, offset 2000 and
        // end 40000, the total is 28 s; at 11000 the current duration is null because the
        // difference is negative, and at 15000 it is 3 s.
        val startTime = annotation.startTime + annotation.startProgressTime
        val duration = (annotation.endTime - startTime).milliseconds

        return Exercise(
            title = annotation.caption,
            totalDuration = duration,
            currentDuration = (position - Position(startTime))
                .takeIf { it.value >= 0 }?.duration
        )
    }

    private fun getCurrentAnnotation(
        playback: Playback
    ) = annotations.firstOrNull {
        // Uses <=, so a position exactly at endTime still belongs to that annotation.
        playback.currentPosition <= Position(it.endTime)
    }

    private fun getPreviousTitle(position: Position): Int = if (isFirstExercise(position)) {
        R.string.previous_first
    } else {
        R.string.previous_exercise
    }


    /**
     * Null once playback is past the last exercise or benchmark start, including when there are
     * none.
     */
    private fun getSkipTitleOrNull(position: Position): Int? = when {
        isLastExercise(position) -> null
        isBenchmark(position) -> R.string.skip_benchmark
        else -> R.string.skip_exercise
    }

    /**
     * Looks at the last entry starting strictly before the position, so exactly at a benchmark's
     * start the preceding entry decides.
     */
    private fun isBenchmark(position: Position) = exercisePositions
        .lastOrNull { position > it.first }?.second == AnnotationType.Benchmark

    /**
     * True until the second entry starts; with a single entry, getOrNull(1) is null and the list
     * is not empty, so this gives false, while an empty list gives true.
     */
    private fun isFirstExercise(position: Position) = exercisePositions
        .getOrNull(1)?.run {
            position < first
        } ?: exercisePositions.isEmpty()

    /**
     * An empty list counts as last, so no skip label is offered for videos without exercise
     * annotations.
     */
    private fun isLastExercise(position: Position) = exercisePositions
        .lastOrNull()?.run {
            position > first
        } ?: exercisePositions.isEmpty()

    fun getLatestBenchmark(): Video.Benchmark? {
        val position = stateFlow.value.playback.currentPosition.value
        return benchmarks.lastOrNull {
            position >= it.startPositionInMs
        }
    }

    /**
     * Seeks to the first start strictly after the current position; when none is left, it returns
     * without seeking.
     */
    fun nextExercise() {
        val nextPosition = exercisePositions.firstOrNull { it.first > currentPosition }
        videoPlayer.seekTo(nextPosition?.first ?: return)
    }

    fun pause() = videoPlayer.pause()
    fun play() = videoPlayer.play()

    /**
     * Jumps to the start of the segment before the current one: with starts 0, 60000 and 120000,
     * position 130000 gives index 2 and seeks to 60000, while 90000 seeks to 0. An index of 0 or
     * -1 falls back to 0.
     */
    fun previousExercise() {
        val index = exercisePositions.indexOfLast { it.first <= currentPosition }
        val previousPosition =
            if (index > 0) exercisePositions.getOrNull(index - 1)?.first
                ?: Position(0L) else Position(0L)
        videoPlayer.seekTo(previousPosition)
    }

    fun release() {
        videoPlayer.release()
        activeMusicService?.run {
            pause()
            disconnect()
        }
    }

    fun seekTo(position: Position) {
        videoPlayer.seekTo(position)
    }

    /**
     * Offline, every list is empty. Online, AUTO is always kept, other supported qualities only if
     * the player offers them, and the result is ordered by descending height.
     */
    private fun filterUnsupported(trackOptions: TrackOptions): WorkoutTrackOptions {
        val qualities = if (isOnline) {
            supportedQualities
                .filter { it == VideoQuality.AUTO || it in trackOptions.qualities }
                .sortedByDescending { it.height }
        } else emptyList()
        val languages = if (isOnline) trackOptions.languages else emptyList()
        val streams = if (isOnline) trackOptions.streams
            .map { it.toWorkoutStream() }
            .toMutableList() else null

        // Music services are listed right before the last stream option
        streams?.let { list ->
            if (list.size > 1) {
                // Inserts before the last stream, e.g. [Voice, Music] becomes [Voice, services…,
                // Music]; with one stream or fewer, no services are added.
                val index = list.size - 1
                list.addAll(index, musicServices.map { WorkoutStream.Service(it) })
            }
        }

        return WorkoutTrackOptions(
            qualities = qualities,
            languages = languages,
            streams = streams ?: emptyList()
        )
    }

    /**
     * The player has no service stream, so a Service selection is sent as Voice and the music
     * comes from the external service.
     */
    private fun toTrackConfig(config: WorkoutTrackConfig) =
        TrackConfig(
            quality = config.quality,
            language = config.language,
            stream = when (config.stream) {
                WorkoutStream.Voice -> Video.Manifest.Stream.Voice
                WorkoutStream.Music -> Video.Manifest.Stream.Music
                is WorkoutStream.Service -> Video.Manifest.Stream.Voice
            }
        )

    private fun Video.Manifest.Stream.toWorkoutStream() = when (this) {
        Video.Manifest.Stream.Voice -> WorkoutStream.Voice
        Video.Manifest.Stream.Music -> WorkoutStream.Music
    }

    /**
     * An active music service overrides the player's stream, since the player itself reports Voice
     * in that case.
     */
    private fun toWorkoutTrackConfig(
        config: TrackConfig,
        musicService: MusicService?
    ): WorkoutTrackConfig {
        val stream = if (musicService != null) {
            WorkoutStream.Service(musicService)
        } else {
            config.stream.toWorkoutStream()
        }
        return WorkoutTrackConfig(
            quality = config.quality,
            language = config.language,
            stream = stream
        )
    }

    /**
     * Copies the current track so quality and stream are kept; a Service stream is sent to the
     * player as Voice.
     */
    fun setLanguage(videoLanguage: Video.Manifest.Language) {
        val currentTrackConfig = stateFlow.value.currentTrack
        val updatedTrackConfig = currentTrackConfig.copy(language = videoLanguage)

        videoPlayer.setTrack(toTrackConfig(updatedTrackConfig))
    }

    fun setQuality(videoQuality: VideoQuality) {
        val currentTrackConfig = stateFlow.value.currentTrack
        val updatedTrackConfig = currentTrackConfig.copy(quality = videoQuality)

        videoPlayer.setTrack(toTrackConfig(updatedTrackConfig))
    }

    /**
     * Pauses the old service before switching and resumes the new one. Choosing Voice or Music
     * clears activeMusicService, so later state reports the player's own stream.
     */
    fun setStream(stream: WorkoutStream) {
        activeMusicService?.pause()
        val currentTrackConfig = stateFlow.value.currentTrack
        val updatedTrackConfig = currentTrackConfig.copy(stream = stream)

        activeMusicService = (stream as? WorkoutStream.Service)?.musicService
        activeMusicService?.resume()
        videoPlayer.setTrack(toTrackConfig(updatedTrackConfig))
    }

    fun setVolume(volume: Float) {
        videoPlayer.setVolume(volume)
    }

    override fun bindTo(view: SurfaceView) {
        videoPlayer.bindTo(view)
    }

    private companion object {
        /**
         * AUTO has no entry in trackOptions checks, so filterUnsupported admits it explicitly.
         */
        val supportedQualities = listOf(VideoQuality.AUTO, VideoQuality.NHD, VideoQuality.VGA, VideoQuality.HD)

        /**
         * Tags each start in exercisePositions so isBenchmark can choose the skip label.
         */
        enum class AnnotationType {
            Exercise, Benchmark
        }
    }
}
