/*
 * Models a workout and everything attached to it as Kotlin data classes, nested inside Workout,
 * that mostly hold read-only values. Workout and each nested data class implement
 * java.io.Serializable, so a whole Workout with its lists can be written through Java
 * serialization. Data classes also give value equality and copy(), so a change such as toggling
 * isFavorite produces a new instance.
 */
package com.beltelio.common.models

import java.io.Serializable
import java.net.URL

/**
 * isFree is deprecated in favor of isPlayable, but the constructor still requires both, so callers
 * must supply a value for each.
 */
data class Workout(
    val id: Id,
    val title: String,
    val description: String,
    val shortDescription: String,
    val isFavorite: Boolean,
    val isPlayable: Boolean,
    @Deprecated("Use isPlayable")
    val isFree: Boolean,
    val durationInSeconds: Int,
    val calories: Int,
    val trainer: Trainer,
    val goal: Goal,
    val muscleGroup: MuscleGroup,
    val intensity: Intensity,
    val image: Image,
    val spotifyPlaylist: String?,
    val benchmarks: List<Benchmark>,
    val videos: List<Video>,
    val annotations: List<Annotation>,
    val categories: List<Category>,
    val tools: List<Tool>,
    val download: Download?,
    val recommendationId: String?,
    val roles: Set<Role>,
) : Serializable {

    data class Annotation(
        val id: Long,
        val startInMs: Long,
        val endInMs: Long,
        val startProgress: Long,
        val heading: String,
        val subHeading: String
    ) : Serializable

    data class Benchmark(
        val id: Id,
        val name: String,
        val historyStartInMs: Long,
        val historyEndInMs: Long,
        val feedbackStartInMs: Long,
        val feedbackEndInMs: Long,
        val benchmarkId: Long
    ) : Serializable {
        /**
         * Wrapping the Long keeps benchmark ids apart from plain Long fields such as benchmarkId
         * at compile time.
         */
        @JvmInline
        value class Id(val value: Long) : Serializable
    }

    data class Category(
        val id: Long,
        val name: String
    ) : Serializable

    data class Download(
        val key: String,
        val progress: Int,
        val status: Status
    ) : Serializable {
        enum class Status { PAUSED, QUEUED, DOWNLOADING, DOWNLOADED }
    }

    /**
     * name is a var, so an Intensity can change after construction, and that also changes its
     * equals and hashCode results.
     */
    data class Intensity(
        val level: Int,
        var name: String
    ) : Serializable

    data class MuscleGroup(
        val id: Long,
        val name: String
    ) : Serializable

    data class Trainer(
        val id: Long,
        val name: String,
        val image: String?
    ) : Serializable

    data class Video(
        val id: String,
        val url: URL
    ) : Serializable

    @JvmInline
    value class Id(val value: Long) {
        companion object {
            /**
             * Invalid wraps -1, and comparisons against it use value equality of the wrapped Long.
             */
            val Invalid = Id(-1)
        }
    }

}
