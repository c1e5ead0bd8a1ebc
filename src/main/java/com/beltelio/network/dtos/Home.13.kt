package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable as Serializable2

@Serializable2
internal class Home(val sections: List<Section>) {
    /**
     * Sections are decoded by SectionSerializer instead of the generated sealed serializer.
     */
    @Serializable2(with = SectionSerializer::class)
    sealed interface Section {

        @Serializable2
        data class WeeklyOverview(val items: List<Item>) : Section {

            @Serializable2
            sealed interface Item

            /**
             * "days" is the serial name that picks this Item subtype when decoding.
             */
            @Serializable2
            @SerialName("days")
            data class Days(val items: List<DayItem>) : Item {
                /**
                 * timeElapsed may be missing from the JSON, and then it decodes as null.
                 */
                @Serializable2
                data class DayItem(
                    val label: String,
                    val isToday: Boolean,
                    @SerialName("workoutDone") val isCompleted: Boolean,
                    @SerialName("timeElapsed") val timeSinceCompletedInSeconds: Long? = null,
                    val isPast: Boolean
                )
            }
        }

        /**
         * Carries no fields, so only its serial name matters.
         */
        @Serializable2
        @SerialName("todaysLayout")
        data object TodaysLayout : Section

    }
}
