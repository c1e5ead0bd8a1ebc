package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key is "rows"; each element goes through SectionSerializer rather than Section's own
 * serializer.
 */
@Serializable
data class Home(
    @SerialName("rows")
    val sections: List<@Serializable(with = SectionSerializer::class) Section>
) {
    /**
     * A missing "images" key decodes as null.
     */
    @Serializable
    data class Metadata(
        val uuid: String,
        val images: Images? = null,
    )

    /**
     * A missing "type" key decodes as DEFAULT.
     */
    @Serializable
    data class Banner(
        val type: BannerType = BannerType.DEFAULT,
        val title: String,
        val subtitle: String,
        val ctaText: String
    )

    @Serializable
    enum class BannerType {
        DEFAULT,

        @SerialName("program_finished_banner")
        PROGRAM_FINISHED,

        @SerialName("program_started_banner")
        PROGRAM_STARTED,

        @SerialName("no_program_running")
        NO_PROGRAMS,

        @SerialName("program_paused")
        PAUSED_PROGRAMS,

        @SerialName("rest_day")
        REST_DAY,

        @SerialName("workout_completed")
        WORKOUT_COMPLETED,

        @SerialName("plus_user")
        PLUS_USER,

        @SerialName("basic_user")
        BASIC_USER,

        @SerialName("harrison_programs_banner")
        HARRISON_PROGRAMS_BANNER;

        // Taken from the entry's @SerialName annotation, "unknown" if it has none
        val serialName: String = declaringJavaClass.getField(name)
            .getAnnotationsByType(SerialName::class.java)
            .firstOrNull()?.value ?: "unknown"
    }
}
