/*
 * Describes a workout as read-only fields: texts, flags, duration, calories, trainer, goal and
 * muscle-group ids, plus nested challenges, videos and a thumbnail, while the nested Download
 * tracks an offline copy.
 */
package com.beltelio.database.entities

import java.net.URL

data class Workout(

    val id: Long,
    val title: String,
    val description: String,
    val shortDescription: String,
    val isFavorite: Boolean,
    val isFreemium: Boolean,
    val durationInSeconds: Int,
    val calories: Int,
    val spotifyPlaylistUrl: String?,

    val challenges: List<Challenge>,

    val videos: List<Video>,

    val trainerId: Long,
    val goalId: Long,
    val muscleGroupId: Long,
    val intensityLevel: Int,

    val thumbnail: Image,

    val popularity: Long,
    val publishedOn: Long,
    val recommendationId: String?,

    val roles: List<String>
) {
    /**
     * Each challenge holds a history and a feedback window, each as a start and an end time in
     * milliseconds.
     */
    data class Challenge(
        val id: Long,
        val name: String,
        val historyStartInMs: Long,
        val historyEndInMs: Long,
        val feedbackStartInMs: Long,
        val feedbackEndInMs: Long,
        val challengeId: Long
    )

    /**
     * Video ids are Strings, unlike the Long ids elsewhere.
     */
    data class Video(
        val id: String,
        val url: URL
    )

    /**
     * A workout's offline copy: the download's key, its progress and where it stands.
     */
    data class Download(
        val key: String,
        val progress: Int,
        val status: Status
    ) {
        enum class Status { PAUSED, QUEUED, DOWNLOADING, DOWNLOADED }
    }
}
