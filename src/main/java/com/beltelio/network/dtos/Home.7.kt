package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Home(
    val sections: List<Section>,
) {
    /**
     * Sections are decoded by SectionSerializer, not the default sealed-class serializer.
     */
    @Serializable(SectionSerializer::class)
    sealed interface Section {
        @Serializable
        data class Programs(
            @SerialName("title")
            val title: String,
            @SerialName("subType")
            val subType: String,
            // Serialized under the key "items"
            @SerialName("items")
            val programs: List<Program>
        ) : Section

        /**
         * Programs also uses the key "items", so that key alone cannot tell the two section types
         * apart.
         */
        @Serializable
        data class Progress(
            @SerialName("items")
            val items: List<Item>,
            @SerialName("title")
            val title: String
        ) : Section {
            @Serializable
            sealed interface Item {
                val items: List<ContentItem>
            }
        }
    }

}
