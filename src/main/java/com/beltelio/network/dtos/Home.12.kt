package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Home(
    val sections: List<Section>,
) {
    /**
     * Every section is decoded by SectionSerializer rather than by the plugin's built-in handling
     * of sealed types.
     */
    @Serializable(with = SectionSerializer::class)
    sealed interface Section {

        @Serializable
        data class Trainers(
            val title: String,
            val filter: String,
            val items: List<Trainer>,
        ) : Section {
            @Serializable
            data class Trainer(
                val id: Long,
                val key: String,
                val metadata: Metadata,
            )
        }

        /**
         * Carries nothing but the type string.
         */
        @Serializable
        data class Unknown(val type: String) : Section

        @Serializable
        data class WeeklyOverview(
            val items: List<Item>,
        ) : Section {
            @Serializable
            sealed interface Item
        }
    }

    /**
     * New is declared on Home, not inside Section, yet it still implements Section. Its serial
     * name is "workout_new".
     */
    @Serializable
    @SerialName("workout_new")
    data class New(
        val optionCategories: List<OptionCategory>,
    ) : Section {
        @Serializable
        data class OptionCategory(
            val title: String,
            val options: List<Option>,
        ) {
            /**
             * No property has a default or is nullable, so a payload that lacks any one of them
             * fails to decode the whole option.
             */
            @Serializable
            data class Option(
                val id: Long,
                val key: String,
                val title: String,
                val description: String,
                val type: String,
                val billable: Boolean,
                val duration: String,
                val imageUrlSemiTransparent: String,
                val badges: List<String>,
                val trainers: List<Person>,
                val categories: List<Category>,
            ) {
                @Serializable
                data class Person(
                    val id: Long,
                    val key: String,
                    val slug: String,
                    val firstName: String,
                    val lastName: String,
                    val imageUrl: String,
                    val jobTitle: String,
                )

                @Serializable
                data class Category(
                    val id: Long,
                    val key: String,
                    val name: String,
                )
            }
        }
    }
}
