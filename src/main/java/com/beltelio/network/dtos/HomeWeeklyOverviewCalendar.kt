/*
 * Kotlinx serialization models for a home screen payload, where Home holds a list of sections and
 * each section is read through SectionSerializer. A WeeklyOverview section carries polymorphic
 * items that are told apart by the serial names "motivational_text" and "calendar". Calendar
 * entries keep the raw status string and expose it as a parsed WorkoutStatus.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Home {
    /**
     * Having a default makes the key optional, so a payload without "sections" decodes to an empty
     * list.
     */
    val sections: List<Section> = listOf()

    @Serializable(with = SectionSerializer::class)
    interface Section {

        @Serializable
        data class WeeklyOverview(val items: List<Item>): Section {

            @Serializable
            sealed interface Item {
                companion object
            }

            @Serializable
            @SerialName("motivational_text")
            data class Text(
                val items: List<TextItem>
            ): Item {

                @Serializable
                data class TextItem(
                    val title: String,
                )
            }

            @Serializable
            @SerialName("calendar")
            data class Days(
                val calendar: List<CalendarItem>,
            ): Item {

                @Serializable
                data class CalendarItem(
                    val date: String,
                    @SerialName("short_text") val title: String,
                    @SerialName("status") private val _status: String
                ) {
                    // Unknown status values map to null
                    val status: WorkoutStatus?
                        get() {
                            // The status is parsed again on every read, and the result is not
                            // cached.
                            return try {
                                // Uppercasing makes the match case-insensitive against the enum
                                // constant names.
                                WorkoutStatus.valueOf(_status.uppercase())

                            } catch (exception: IllegalArgumentException) {
                                null
                            }
                        }
                }
            }
        }


    }
}
