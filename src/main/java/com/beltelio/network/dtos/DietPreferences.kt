/*
 * Describes a diet preferences payload for decoding with kotlinx.serialization. The "rows" array
 * becomes sections, and each row goes through SectionSerializer. That serializer reads the row's
 * "type" string and passes the whole JSON object to the matching Section subtype's serializer. Any
 * type other than the two known strings is routed to Unknown.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable
data class DietPreferences(
        @SerialName("rows") val sections: List<Section>
) {

    /**
     * A row of the diet preferences, picked by its "type" field in [SectionSerializer].
     */
    @Serializable(with = SectionSerializer::class)
    sealed interface Section {
        /**
         * Chosen for "diet_preference_row" rows. Each Content groups its Options under a key, and
         * id may be absent.
         */
        @Serializable
        data class Preferences(val items: List<Content>) : Section {
            @Serializable
            data class Content(
                val title: String,
                val id: String? = null,
                val context: String,
                val key: String,
                val options: List<Option>,
            )

            @Serializable
            data class Option(
                val label: String,
                val value: String,
                val selected: Boolean,
            )
        }

        @Serializable data class Disclaimer(val items: List<Content>) : Section {
            @Serializable
            data class Content(
                val title: String,
            )
        }

        /**
         * Decoding still needs a "type" field in the row itself, since type has no default.
         */
        @Serializable
        data class Unknown(
            val type:  String
        ): Section
    }

    object SectionSerializer : JsonContentPolymorphicSerializer<Section>(Section::class) {
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Section> {
            // Throws if the row isn't a JSON object. A missing "type" key yields null, which the
            // else branch handles.
            val type = element.jsonObject["type"]?.jsonPrimitive?.content
            return when (type) {
                "diet_preference_row" -> Section.Preferences.serializer()
                "preference_disclaimer_row" -> Section.Disclaimer.serializer()
                else -> Section.Unknown.serializer()
            }
        }
    }

}
