/*
 * Models a challenge as immutable data: its date range, a Status that combines the phase with the
 * user's membership, an optional difficulty, and a Progress that is either NotJoined or Joined
 * with completed and total counts. Type splits individual challenges from group ones, and a group
 * challenge carries its shared goal, progress and metric names on the Group interface.
 */
package com.beltelio.common.models

import kotlinx.datetime.Instant

data class Challenge(
    val id: String,
    val type: Type,
    val startDate: Instant,
    val endDate: Instant,
    val status: Status,
    val difficulty: Difficulty?,
    val progress: Progress,
    val title: String,
    val subtitle: String,
    val description: String,
    val participants: Int,
    val backgroundImageUrl: String?,
    val contentBlock: ContentBlock?,
    val roles: List<Role>
) {
    /**
     * Progress is either joined or not joined.
     */
    sealed class Progress {
        /**
         * NotJoined is a singleton with no counts, so callers must match Joined before they read
         * completed or total.
         */
        data object NotJoined : Progress()
        data class Joined(
            val completed: Int,
            val total: Int,
            val title: String,
            val description: String,
            val imageUrl: String?,
            val isCompleted: Boolean
        ) : Progress()
    }

    /**
     * Each name pairs a phase (upcoming, active or ended) with the user's relation to the
     * challenge.
     */
    enum class Status {
        UPCOMING_NOT_JOINED,
        UPCOMING_JOINED,
        ACTIVE_NOT_JOINED,
        ACTIVE_JOINED,
        ACTIVE_IN_PROGRESS,
        ENDED_COMPLETED,
        ENDED_EXPIRED;

        /**
         * joinedStates holds only the three upcoming or active joined statuses, so a membership
         * check against it is false for both ENDED statuses.
         */
        companion object {

            // States in which the user has joined the challenge
            val joinedStates = listOf(
                ACTIVE_JOINED,
                ACTIVE_IN_PROGRESS,
                UPCOMING_JOINED,

            )
        }
    }

    data class ContentBlock(
        val title: String,
        val subtitle: String,
        val imageUrl: String
    )

    enum class Difficulty { EASY, MEDIUM, HARD }

    /**
     * Being sealed, a when over Type is exhaustive with Community, SocialImpact and Individual.
     */
    sealed interface Type {
        val title: String
        val imageUrl: String?

        sealed interface Group : Type {
            val progress: Int
            val goal: Int
            val isCompleted: Boolean
            val metricName: String
            val joinedMetricName: String
            val completionDurationDays: Int

            // Community and SocialImpact have identical fields; only the class tells them apart.
            data class Community(
                override val title: String,
                override val imageUrl: String?,
                override val progress: Int,
                override val goal: Int,
                override val isCompleted: Boolean,
                override val metricName: String,
                override val joinedMetricName: String,
                override val completionDurationDays: Int
            ) : Group

            data class SocialImpact(
                override val title: String,
                override val imageUrl: String?,
                override val progress: Int,
                override val goal: Int,
                override val isCompleted: Boolean,
                override val metricName: String,
                override val joinedMetricName: String,
                override val completionDurationDays: Int
            ) : Group
        }

        /**
         * durationDays may be null, unlike the non-null completionDurationDays of group types.
         */
        data class Individual(
            override val title: String,
            override val imageUrl: String?,
            val durationDays: Int?
        ): Type
    }

}
