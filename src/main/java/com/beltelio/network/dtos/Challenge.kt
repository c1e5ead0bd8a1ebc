/*
 * Defines the kotlinx.serialization model for a challenge as received from the network, with
 * nested classes mirroring nested JSON objects. Fields without defaults must be present in the
 * payload for decoding to succeed, while defaulted fields may be absent and fall back to null or
 * empty lists. Each images wrapper wraps an apps object holding one Image, under a key that varies
 * by type. Rows are polymorphic and chosen by serial name.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dates stay raw strings, so no date parsing happens at decode time; the donated-unit fields are
 * separate nullables with no rule tying them together here.
 */
@Serializable
data class Challenge(
    val id: String,
    val typeTag: TypeTag,
    val startDate: String,
    val endDate: String,
    val durationDays: Int? = null,
    val status: Status,
    val title: String,
    val subtitle: String,
    val description: String,
    val difficulty: Difficulty? = null,
    val participants: Long,
    val images: Images,

    val progress: Progress? = null,
    val badge: Badge? = null,
    val unit: String? = null,

    val overallProgress: OverallProgress? = null,
    val details: List<Detail> = emptyList(),
    val rows: List<Row> = emptyList(),
    val contentBlock: ContentBlock? = null,
    val donatedUnitCount: Int? = null,
    val donatedUnitTotal: Int? = null,
    val donatedUnitUserCount: Int? = null,
    val donatedUnit: String? = null,
    
    val articles: List<Article> = emptyList(),
    
    val progressPhotoSection: ProgressPhotoSection? = null,
    val roles: List<Role> = emptyList(),
) {
    /**
     * Nothing checks that current stays within total, and isCompleted is read from the payload
     * rather than derived from them.
     */
    @Serializable
    data class Progress(
        val total: Long,
        val current: Long,
        val title: String = "",
        val description: String = "",
        val images: Images,
        val isCompleted: Boolean
    ) {
        /**
         * Each parent declares its own wrapper so it maps its own JSON path; here the Image sits
         * under apps.icon.
         */
        @Serializable data class Images(val apps: Apps) { @Serializable data class Apps(val icon: Image) }
    }

    @Serializable
    data class ContentBlock(
        val title: String,
        val subtitle: String,
        val images: Images
    ) {
        @Serializable data class Images(val apps: Apps) { @Serializable data class Apps(val icon: Image) }
    }

    @Serializable
    data class Badge(
        val title: String = "",
        val images: Images? = null
    ) {
        /**
         * Badge reads apps.image instead of apps.icon, and its whole images object may be absent.
         */
        @Serializable data class Images(val apps: Apps) { @Serializable data class Apps(val image: Image) }
    }

    @Serializable
    data class Detail(
        val description: String,
        val images: Images
    ) {
        @Serializable data class Images(val apps: Apps) { @Serializable data class Apps(val icon: Image) }
    }

    /**
     * The JSON discriminator value selects the subclass; for example, "workouts_row" decodes to
     * WorkoutsRow, and only these two names exist in this hierarchy.
     */
    @Serializable
    sealed class Row {
        @Serializable
        @SerialName("workouts_row")
        data class WorkoutsRow(
            val title: String,
            val items: List<Workout> = emptyList()
        ) : Row()

        @Serializable
        @SerialName("explore_workouts")
        data class ExploreWorkoutsRow(
            val items: List<Workout> = emptyList()
        ) : Row()
    }

    @Serializable
    data class TypeTag(
        val name: String,
        val title: String,
        val images: Images?
    ) {
        @Serializable data class Images(val apps: Apps) { @Serializable data class Apps(val icon: Image) }
    }

    /**
     * The challenge's own images carry apps.background rather than an icon.
     */
    @Serializable
    data class Images(val apps: Apps) { @Serializable data class Apps(val background: Image) }

    /**
     * Uses Int where Progress uses Long; completionDurationDays becomes 0 when the key is missing.
     */
    @Serializable
    data class OverallProgress(
        val total: Int,
        val current: Int,
        val isCompleted: Boolean,
        val completionDurationDays: Int = 0
    )

    @Serializable
    enum class Status {
        /**
         * JSON carries the lowercase SerialName, so "active_in_progress" maps to
         * ACTIVE_IN_PROGRESS; each name pairs a phase with a joined state.
         */
        @SerialName("upcoming_not_joined") UPCOMING_NOT_JOINED,
        @SerialName("upcoming_joined") UPCOMING_JOINED,
        @SerialName("active_not_joined") ACTIVE_NOT_JOINED,
        @SerialName("active_joined") ACTIVE_JOINED,
        @SerialName("active_in_progress") ACTIVE_IN_PROGRESS,
        @SerialName("ended_completed") ENDED_COMPLETED,
        @SerialName("ended_expired") ENDED_EXPIRED
    }

    @Serializable
    enum class Difficulty {
        /**
         * The challenge's difficulty field is nullable with a null default, so a missing key
         * yields null rather than one of these values.
         */
        @SerialName("easy") EASY,
        @SerialName("medium") MEDIUM,
        @SerialName("hard") HARD
    }
}
