package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Home(val sections: List<Section>) {

    /**
     * SectionSerializer replaces the default sealed-type discriminator handling when decoding
     * sections.
     */
    @Serializable(with = SectionSerializer::class)
    sealed interface Section {

        @Serializable
        data class Recipes(val title: String, val items: List<Content>) : Section {

            /**
             * SerialName keeps the JSON keys type, recommendationID and active if these properties
             * are renamed.
             */
            @Serializable
            data class Content(
                val title: String, @SerialName("type") val mealType: MealType,
                @SerialName("recommendationID") val recommendationId: String,
                val recipe: Recipe, @SerialName("active") val isActive: Boolean
            )
        }
    }
}
