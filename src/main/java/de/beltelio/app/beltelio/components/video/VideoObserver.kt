/*
 * Tracks playback of the current video for the whole app: the position in milliseconds, which
 * annotation segment is active, one-time start and end marks, and challenge feedback windows.
 * Assigning video resets all progress state. The player then reports progress through sync, seeks
 * through jumpTo, and steps between segments through forward and previous. Position changes pass
 * through updateCurrentPosition, which fires mark and challenge events, and setNewAnnotationIndex
 * adds annotation enter and exit events. Only one registered callback receives events.
 */
package de.beltelio.app.beltelio.components.video

import beltelio.persistence.entity.playlist.PlaylistProvider
import beltelio.rest.dto.v1.annotation.AnnotationV1Dto
import beltelio.rest.dto.v1.playlist.PlaylistV1Dto
import beltelio.rest.dto.v1.resource.AbstractVideoResourceV1Dto
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto
import beltelio.rest.dto.v1.resourcechallenge.FitnessVideoResourceChallengeV1Dto
import beltelio.rest.dto.v1.userresource.AbstractUserResourceV1Dto

import java.util.LinkedList

object VideoObserver {
    /**
     * Ids of challenges whose feedback window has been entered; each challenge fires its enter
     * event at most once per video.
     */
    private val firedChallenges = HashSet<Long>()
    /**
     * Ids of entered challenges that have since been left, so each exit event fires at most once
     * too.
     */
    private val finishedChallenges = HashSet<Long>()
    private val callbacks = LinkedList<VideoCallbacks>()
    var video: AbstractVideoResourceV1Dto? = null
        set(value) {
            field = value
            value?.let {
                if (it is FitnessVideoResourceV1Dto) {
                    // Sorting by start lets the index lookups below assume ascending order; it
                    // runs after field is set because the getters read video.
                    annotations.sortBy { it.start }
                    challenges.sortBy { it.historyStart }
                }
            }
            firedChallenges.clear()
            finishedChallenges.clear()
            videoLength = (value?.durationSeconds ?: 0) * 1000L
            resourceData = null
            // Position -1 stays below both thresholds (0 × length = 0), so this reset fires no
            // start or end mark; the flags are then cleared explicitly.
            updateCurrentPosition(-1)
            currentAnnotationIndex = -1
            startFired = false
            endFired = false
            hasVideoFinished = false
            videoPlaying = true
        }

    val annotations: MutableList<AnnotationV1Dto>
        get() = if (video is FitnessVideoResourceV1Dto) {
            (video as FitnessVideoResourceV1Dto).annotations ?: ArrayList()
        } else {
            // A fresh empty list for non-fitness videos, so writes to it are lost.
            ArrayList()
        }


    val challenges: MutableList<FitnessVideoResourceChallengeV1Dto>
        get() = if (video is FitnessVideoResourceV1Dto) {
            (video as FitnessVideoResourceV1Dto).challenges ?: ArrayList()
        } else {
            ArrayList()
        }


    val videoPlaylists: List<PlaylistV1Dto>
        get() = if (video is FitnessVideoResourceV1Dto) {
            (video as FitnessVideoResourceV1Dto).playlists ?: ArrayList()
        } else {
            ArrayList()
        }


    /**
     * -1 means no position has been reported for the loaded video.
     */
    var currentPosition: Long = 0
        private set
    var videoLength: Long = 0
    var resourceData: ResourceData? = null
    var startFired: Boolean = false
    var endFired: Boolean = false
    var hasVideoFinished: Boolean = false
    /**
     * -1 means no active annotation; currentAnnotation then yields null through getOrNull.
     */
    private var currentAnnotationIndex = 0
    var videoPlaying = false
    /**
     * Each mark fires once until the flags are reset; challenges are checked after the marks.
     */
    private fun updateCurrentPosition(value: Long) {
        currentPosition = value
        if (!startFired && isOverStartThreshold()) {
            startFired = true
            callback.onStartMarkReached()
        }
        if (!endFired && isOverEndThreshold()) {
            endFired = true
            callback.onEndMarkReached()
        }
        checkChallenges()
    }

    /**
     * Assigning null already runs the setter's resets; the repeated steps leave videoPlaying
     * false, where the setter left it true.
     */
    fun clearVideo() {
        video = null
        firedChallenges.clear()
        finishedChallenges.clear()
        videoLength = 0
        resourceData = null
        updateCurrentPosition(-1)
        currentAnnotationIndex = -1
        startFired = false
        endFired = false
        hasVideoFinished = false
        videoPlaying = false
    }

    fun connect(callback: VideoCallbacks?) {
        if (callback != null) {
            callbacks.add(callback)
        }
        // A newly connected subscriber is brought up to date at once, but only while an unfinished
        // video is loaded.
        if (hasVideo() && !hasVideoFinished) {
            sync(currentPosition)
        }
    }

    fun disconnect(callback: VideoCallbacks?) {
        if (callback != null) {
            callbacks.remove(callback)
        }
    }

    // Takes the first connected callback, but a VideoResourcePlayer always wins.
    private val callback: VideoCallbacks
        get() {
            // NONE is used when nothing is connected; if several VideoResourcePlayers are
            // connected, the last one in the list is chosen.
            var result = VideoCallbacks.NONE
            for (callback in callbacks) {
                if (result == VideoCallbacks.NONE || callback is VideoResourcePlayer) {
                    result = callback
                }
            }
            return result
        }

    val currentAnnotation: AnnotationV1Dto?
        get() = annotations.getOrNull(currentAnnotationIndex)

    val relativePosition: RelativePosition?
        get() = if (currentAnnotation == null) {
            null
        } else getRelativePositionFor(
            currentPosition,
                currentAnnotation
        )

    private fun getRelativePositionFor(
        position: Long,
            annotation: AnnotationV1Dto?
    ): RelativePosition {
        // Example with start 1000 and end 5000: 500 is BEFORE, 1000 EXACT, 3000 and 5000 AFTER,
        // 6000 BEYOND. A null annotation counts as 0 to 0.
        val start = annotation?.start ?: 0L
        val end = annotation?.end ?: 0L
        return when {
            position > start -> if (position <= end) {
                RelativePosition.AFTER
            } else {
                RelativePosition.BEYOND
            }
            position < start -> RelativePosition.BEFORE
            else -> RelativePosition.EXACT
        }
    }

    fun sync(newPosition: Long) {
        // Only the next annotation is checked, so each call advances at most one index even if
        // several starts were passed.
        val syncAnnotationIndex = currentAnnotationIndex + 1
        if (syncAnnotationIndex < annotations.size) {
            val nextAnnotation = annotations[syncAnnotationIndex]
            if (newPosition >= nextAnnotation.start) {
                setNewAnnotationIndex(syncAnnotationIndex, newPosition)
                return
            }
        }
        updateCurrentPosition(newPosition)
    }

    fun jumpTo(newPosition: Long) {
        // A position before the first start gives -1, which setNewAnnotationIndex rejects, leaving
        // the position unchanged.
        val newIndex = findNearestAnnotationIndexFor(newPosition)
        setNewAnnotationIndex(newIndex, newPosition)
    }

    fun forward(): Boolean {
        var newAnnotationIndex = if (currentAnnotationIndex == -1) 0 else currentAnnotationIndex
        // Passing -1 as position makes the new annotation's start the position; returns false past
        // the last annotation.
        newAnnotationIndex++
        return setNewAnnotationIndex(newAnnotationIndex, -1)
    }

    fun previous() {
        val relativePosition = relativePosition
        // At or before the current start it steps back one annotation; inside or past it, it
        // rewinds to the current start. With no active annotation the position goes to 0.
        if (relativePosition == RelativePosition.EXACT || relativePosition == RelativePosition.BEFORE) {
            setNewAnnotationIndex(currentAnnotationIndex - 1, -1)
        } else {
            updateCurrentPosition(if (currentAnnotation == null) 0 else currentAnnotation!!.start)
        }
    }

    /**
     * Returns the last annotation whose start is at or before position. Starts 0, 10000 and 20000:
     * 15000 gives 1, 25000 gives 2, and -5 gives -1.
     */
    private fun findNearestAnnotationIndexFor(position: Long): Int {
        for (i in annotations.indices) {
            if (annotations[i].start > position) {
                return i - 1
            }
        }
        return annotations.size - 1
    }

    fun getAnnotationFor(position: Long): AnnotationV1Dto? {
        val nearestAnnotationIndex = findNearestAnnotationIndexFor(position)
        // Null before the first annotation or after the end of the nearest one.
        return if (nearestAnnotationIndex < 0 || getRelativePositionFor(
                        position,
                        annotations[nearestAnnotationIndex]
                ) == RelativePosition.BEYOND
        ) {
            null
        } else annotations[nearestAnnotationIndex]
    }

    fun isLastAnnotation(position: Long): Boolean {
        return !annotations.isEmpty() && position >= annotations[annotations.size - 1].start
    }

    fun isFirstAnnotation(currentAnnotation: AnnotationV1Dto): Boolean {
        return annotations.isEmpty() || currentAnnotation.id == annotations[0].id
    }

    /**
     * Bounds are strict, so the exact historyStart and feedbackStart positions are not inside a
     * challenge.
     */
    fun isChallenge(position: Long): Boolean {
        for (challenge in challenges) {
            if (position > challenge.historyStart && position < challenge.feedbackStart) {
                return true
            }
        }
        return false
    }

    fun isOverStartThreshold(): Boolean {
        // With a 60000 ms video the end mark is at 48000 and the high-end mark at 59400; a start
        // threshold of 0 fires for any non-negative position.
        return (currentPosition >= START_THRESHOLD * videoLength)
    }

    fun isOverEndThreshold(): Boolean {
        return (currentPosition >= END_THRESHOLD * videoLength)
    }

    fun isOverHighEndThreshold(): Boolean {
        return (currentPosition >= HIGH_END_THRESHOLD * videoLength)
    }

    private fun checkChallenges() {
        for (c in challenges) {
            // Returns after the first event, so at most one challenge event fires per update;
            // others wait for later updates. Exit requires a prior enter.
            if (!firedChallenges.contains(c.id)
                    && currentPosition >= c.feedbackStart
                    && currentPosition <= c.feedbackEnd) {
                firedChallenges.add(c.id)
                callback.onEnterChallenge(c)
                return
            }
            if (firedChallenges.contains(c.id)
                    && !finishedChallenges.contains(c.id) && (currentPosition > c.feedbackEnd || currentPosition < c.feedbackStart)
            ) {
                finishedChallenges.add(c.id)
                callback.onExitChallenge()
                return
            }
        }
    }

    private fun setNewAnnotationIndex(newAnnotationIndex: Int, newPosition: Long): Boolean {
        var mNewPosition = newPosition
        // Out-of-range indices change nothing and report false.
        if (newAnnotationIndex < 0 || newAnnotationIndex >= annotations.size) {
            return false
        }
        val oldIndex = currentAnnotationIndex
        // Captured before the index changes, so a crossing past the current annotation's end can
        // be detected.
        val relativePositionOld = relativePosition
        currentAnnotationIndex = newAnnotationIndex
        // Zero or negative means use the annotation's start.
        if (mNewPosition <= 0) {
            mNewPosition = currentAnnotation?.start ?: 0L
        }
        updateCurrentPosition(mNewPosition)
        // A new index fires enter unless the position already lies past that annotation's end; on
        // the same index, exit fires only when the end is crossed.
        if (oldIndex != currentAnnotationIndex) {
            if (relativePosition != RelativePosition.BEYOND) {
                callback.onEnterAnnotation(currentAnnotation)
            } else {
                callback.onExitAnnotation()
            }
        } else if (relativePositionOld != RelativePosition.BEYOND && relativePosition == RelativePosition.BEYOND) {
            callback.onExitAnnotation()
        }
        return true
    }

    fun getVideoHoldPlaylist(): Boolean {
        // True if any playlist on the video comes from Spotify.
        return videoPlaylists.any { PlaylistProvider.SPOTIFY == it.provider }
    }

    val isFitnessVideoResource: Boolean
        get() = video is FitnessVideoResourceV1Dto

    fun hasVideo(): Boolean {
        return video != null
    }

    fun onVideoFinished() {
        videoPlaying = false
        // Once finished, connect stops resyncing new subscribers until another video is set.
        hasVideoFinished = true
    }

    fun setUserResource(userResource: AbstractUserResourceV1Dto?) {
        if (userResource != null) {
            val userResourceId = userResource.id
            if (userResourceId != null) {
                val currentResourceData = resourceData
                // The id is merged only into existing resource data; otherwise the call does
                // nothing.
                if (currentResourceData != null) {
                    resourceData = currentResourceData.newBuilder().withUserResourceId(userResourceId).build()
                }
            }
        }
    }

    /**
     * Fractions of videoLength compared against currentPosition.
     */
    private const val END_THRESHOLD = .8f
    private const val START_THRESHOLD = .0f
    private const val HIGH_END_THRESHOLD = .99f
}
