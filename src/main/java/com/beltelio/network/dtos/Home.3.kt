package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Home(val sections: List<Section>) {

    /**
     * Decoding uses SectionSerializer instead of the generated sealed-class serializer.
     */
    @Serializable(with = SectionSerializer::class)
    sealed interface Section {

        @Serializable
        data class Challenges(
            @SerialName("title") val title: String,
            @SerialName("items") val challenges: List<Challenge>
        ) : Section

        /**
         * The JSON key "filter" fills filterId.
         */
        @Serializable
        data class DurationFilters(
            @SerialName("title") val title: String,
            @SerialName("filter") val filterId: String,
            @SerialName("items") val items: List<Content>
        ) : Section {

            @Serializable
            data class Content(
                @SerialName("value") val value: String,
                @SerialName("label") val label: String,
                @SerialName("images") val images: Images
            )
        }
    }
}
