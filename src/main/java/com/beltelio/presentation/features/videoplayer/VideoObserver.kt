/*
 * Tracks a workout video's playback position and turns its changes into mark, benchmark and
 * annotation callbacks, forwarded to whichever WorkoutTimeStampListener is connected. Every write
 * to currentPosition runs the mark and benchmark checks. sync, jumpTo, forward and previous move
 * between annotations through setNewAnnotationIndex, which also writes the position. Flags and the
 * benchmark id sets make each event fire once per video until clearVideo resets them. Events
 * raised with no listener connected are dropped, and connect replays the current position.
 */
package com.beltelio.presentation.features.videoplayer

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.presentation.entities.videoplayer.RelativePosition

@Deprecated("This class is used as a state holder directly in the UI. Should be part of ViewModel")
class VideoObserver : WorkoutTimeStampListener {
    var userWorkout: UserWorkout? = null
    private var currentAnnotationIndex = 0
    /**
     * Every assignment, including those from sync, previous, clearVideo and setNewAnnotationIndex,
     * runs these checks, so the start mark fires on the first non-negative position and the end
     * mark once 90% of videoLength is reached.
     */
    var currentPosition: Long = 0
        set(value) {
            field = value
            if (!startFired && isOverStartThreshold()) {
                startFired = true
                onStartMark()
            }

            if (!endFired && isOverDoneThreshold()) {
                endFired = true
                onEndMark()
            }

            checkBenchmarks()
        }
    private var startFired = false
    private var workoutUpdateFired = false
    private var endFired = false
    var playbackManuallyFinished = false
    var hasVideoFinished = false
    var videoPlaying = false
    var streamDuration: Long = 0
    var trackSelectorParameters: DefaultTrackSelector.Parameters? = null

    private var workoutTimeStampListener: WorkoutTimeStampListener? = null
    /**
     * Ids of benchmarks whose start has fired; finishedBenchmarks holds those whose end has fired,
     * so each event fires at most once per video.
     */
    private val firedBenchmarks = mutableSetOf<Workout.Benchmark.Id>()
    private val finishedBenchmarks = mutableSetOf<Workout.Benchmark.Id>()

    fun hasVideo() = userWorkout != null

    /**
     * Raises at most one benchmark event per update, at the first match in list order: a start
     * when the position enters an unfired feedback window (both ends inclusive), or an end when it
     * leaves a started one in either direction.
     */
    private fun checkBenchmarks() {
        benchmarks.forEach { benchmark ->
            if (benchmark.id !in firedBenchmarks &&
                (benchmark.feedbackStartInMs..benchmark.feedbackEndInMs).contains(currentPosition)
            ) {
                firedBenchmarks += benchmark.id
                onStartBenchmark(benchmark)
                return
            }

            if (benchmark.id in firedBenchmarks &&
                benchmark.id !in finishedBenchmarks &&
                (currentPosition> benchmark.feedbackEndInMs || currentPosition< benchmark.feedbackStartInMs)
            ) {
                finishedBenchmarks += benchmark.id
                onEndBenchmark()
                return
            }
        }
    }

    val annotations: List<Workout.Annotation>
        get() = userWorkout?.workout?.annotations ?: emptyList()

    private val currentAnnotation: Workout.Annotation?
        get() = when {
            currentAnnotationIndex >= annotations.size -> null
            else -> annotations.getOrNull(currentAnnotationIndex)
        }

    private val relativePosition: RelativePosition?
        get() = currentAnnotation?.getRelativePositionFor(currentPosition)

    val benchmarks: List<Workout.Benchmark>
        get() = userWorkout?.workout?.benchmarks ?: emptyList()

    /**
     * Half-open range of videoLength fractions; with a 100000 ms video, 0.2 and 0.4 give 20000
     * until 40000.
     */
    private fun createThresholdRangeForCurrentVideo(minThreshold: Float, maxThreshold: Float): LongRange {
        val videoLength = videoLength
        return (videoLength * minThreshold).toLong() until (videoLength * maxThreshold).toLong()
    }

    private fun isOverStartThreshold(): Boolean {
        return currentPosition>= START_THRESHOLD
    }

    private fun isOverDoneThreshold(): Boolean {
        return currentPosition>= videoLength * DONE_THRESHOLD
    }

    /**
     * Returns false and changes nothing when the index is out of range, so moving before the first
     * or past the last annotation has no effect.
     */
    private fun setNewAnnotationIndex(newAnnotationIndex: Int, newPosition: Long): Boolean {
        if (newAnnotationIndex !in annotations.indices) {
            return false
        }

        val oldAnnotationIndex = currentAnnotationIndex
        // Captured before the index changes so that a move within the same annotation can detect
        // the step into BEYOND.
        val oldRelativePosition = relativePosition
        currentAnnotationIndex = newAnnotationIndex
        // Writing the position runs the setter's mark and benchmark checks; a position of zero or
        // less means the start of the new annotation, which forward and previous rely on by
        // passing -1.
        currentPosition = when {
            newPosition > 0L -> newPosition
            currentAnnotation != null -> currentAnnotation!!.startInMs
            else -> 0L
        }

        // A newly selected annotation starts unless the position is already past its end, in which
        // case only its end is reported.
        if (oldAnnotationIndex != currentAnnotationIndex) {
            currentAnnotation?.let { annotation ->
                if (relativePosition != RelativePosition.BEYOND) {
                    onStartAnnotation(annotation)
                } else {
                    onEndAnnotation()
                }
            }
        } else if (oldRelativePosition != RelativePosition.BEYOND && relativePosition == RelativePosition.BEYOND) {
            onEndAnnotation()
        }

        return true
    }

    fun clearVideo() {
        firedBenchmarks.clear()
        finishedBenchmarks.clear()
        // userWorkout is cleared before the position is set to -1, so the setter sees no
        // benchmarks and raises no events.
        userWorkout = null
        currentPosition = -1L
        currentAnnotationIndex = -1
        startFired = false
        endFired = false
        workoutUpdateFired = false
        hasVideoFinished = false
        videoPlaying = false
        trackSelectorParameters = null
        playbackManuallyFinished = true
    }

    fun connect(callback: WorkoutTimeStampListener) {
        workoutTimeStampListener = callback

        // Replays the current position to the new listener, which can advance one annotation and
        // fire its start.
        if (hasVideo() && hasVideoFinished.not()) {
            sync(currentPosition)
        }
    }

    fun disconnect() {
        workoutTimeStampListener = null
    }

    fun forward(): Boolean {
        val currentIndex = if (currentAnnotationIndex == -1) 0 else currentAnnotationIndex
        return setNewAnnotationIndex(currentIndex + 1, -1L)
    }

    /**
     * Returns the upper fraction of the 20% band holding the position: with a 100000 ms video,
     * 30000 ms gives 0.40; from 80% on, or at a negative position, it gives 0.99.
     */
    fun getCompletionThreshold(): Float = when {
        createThresholdRangeForCurrentVideo(START_THRESHOLD, TWENTY_THRESHOLD).contains(currentPosition) -> TWENTY_THRESHOLD
        createThresholdRangeForCurrentVideo(TWENTY_THRESHOLD, FORTY_THRESHOLD).contains(currentPosition) -> FORTY_THRESHOLD
        createThresholdRangeForCurrentVideo(FORTY_THRESHOLD, SIXTY_THRESHOLD).contains(currentPosition) -> SIXTY_THRESHOLD
        createThresholdRangeForCurrentVideo(SIXTY_THRESHOLD, END_THRESHOLD).contains(currentPosition) -> END_THRESHOLD
        else -> HIGH_END_THRESHOLD
    }

    val videoLength: Long
        get() {
            val streamDuration = if (streamDuration > 0L){
                streamDuration
            }else{
                null
            }
            // Falls back to the workout's duration, or 60 seconds without a workout
            return streamDuration ?: (userWorkout?.workout?.durationInSeconds ?: 60) * 1000L
        }

    fun getVideoPlaylist() = userWorkout?.workout?.spotifyPlaylist

    /**
     * True only strictly between a benchmark's historyStartInMs and feedbackStartInMs; both bounds
     * are exclusive.
     */
    fun isBenchmark(position: Long): Boolean {
        return benchmarks.any { position > it.historyStartInMs && position < it.feedbackStartInMs }
    }

    fun isFirstAnnotation(currentAnnotation: Workout.Annotation): Boolean {
        return when {
            annotations.isEmpty() -> true
            else -> currentAnnotation.id == annotations[0].id
        }
    }

    fun isLastAnnotation(position: Long): Boolean {
        return when {
            annotations.isEmpty() -> false
            else -> position >= annotations[annotations.size - 1].startInMs
        }
    }

    fun jumpTo(newPosition: Long) {
        // A position before the first annotation yields -1, which setNewAnnotationIndex rejects,
        // so neither the index nor the position changes.
        val newIndex = annotations.findNearestIndexForPosition(newPosition)
        setNewAnnotationIndex(newIndex, newPosition)
    }

    override fun onEndAnnotation() {
        workoutTimeStampListener?.onEndAnnotation()
    }

    override fun onEndBenchmark() {
        workoutTimeStampListener?.onEndBenchmark()
    }

    override fun onEndMark() {
        workoutTimeStampListener?.onEndMark()
    }

    override fun onStartAnnotation(annotation: Workout.Annotation) {
        workoutTimeStampListener?.onStartAnnotation(annotation)
    }

    override fun onStartBenchmark(benchmark: Workout.Benchmark) {
        workoutTimeStampListener?.onStartBenchmark(benchmark)
    }

    override fun onStartMark() {
        workoutTimeStampListener?.onStartMark()
    }

    fun onVideoFinished() {
        videoPlaying = false
        hasVideoFinished = true
    }

    fun previous() {
        // At or before the current annotation's start, step back one annotation; otherwise rewind
        // to its start, or to 0 when there is no annotation.
        if (relativePosition == RelativePosition.EXACT || relativePosition == RelativePosition.BEFORE) {
            setNewAnnotationIndex(currentAnnotationIndex - 1, -1L)
        } else {
            currentPosition = currentAnnotation?.startInMs ?: 0L
        }
    }

    /**
     * Only the next annotation is checked, so a position several annotations ahead advances one
     * annotation per call; otherwise the position is stored directly.
     */
    fun sync(newPosition: Long) {
        val nextAnnotationIndex = currentAnnotationIndex + 1
        if (nextAnnotationIndex >= annotations.size) {
            currentPosition = newPosition
            return
        }

        if (newPosition>= annotations[nextAnnotationIndex].startInMs) {
            setNewAnnotationIndex(nextAnnotationIndex, newPosition)
        } else {
            currentPosition = newPosition
        }
    }

    companion object {
        /**
         * DONE_THRESHOLD and the band bounds are fractions of videoLength; isOverStartThreshold
         * compares START_THRESHOLD directly to the position in milliseconds.
         */
        const val START_THRESHOLD = 0f
        const val DONE_THRESHOLD = 0.90f

        const val TWENTY_THRESHOLD = 0.20f
        const val FORTY_THRESHOLD = 0.40f
        const val SIXTY_THRESHOLD = 0.60f
        const val END_THRESHOLD = 0.80f
        const val HIGH_END_THRESHOLD = 0.99f
    }
}
