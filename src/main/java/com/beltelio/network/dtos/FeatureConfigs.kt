/*
 * Decodes a JSON list of feature settings into typed entries, choosing each entry's class from its
 * "type" field; entries with a missing or unrecognised type become Unknown instead of failing.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * These constants are used as the serial names, the type defaults and the tags matched in
 * selectDeserializer, so changing one changes all three.
 */
private const val DOWNLOADS = "downloads"
private const val STYLE = "style"

@Serializable
data class FeatureConfigs(
  val configs: List<Config>,
) {
  @Serializable(with = ConfigSerializer::class)
  sealed interface Config {
    @Serializable
    @SerialName(DOWNLOADS)
    data class Downloads(
      val type: String = DOWNLOADS,
      val enabled: Boolean,
    ) : Config

    @Serializable
    @SerialName(STYLE)
    data class Style(
      val type: String = STYLE,
      val enabled: Boolean,
    ) : Config

    @Serializable
    data object Unknown : Config
  }

  @Suppress("UNCHECKED_CAST")
  object ConfigSerializer : JsonContentPolymorphicSerializer<Config>(Config::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Config> {
      // A missing "type" key gives null, which falls through to Unknown, while an element that is
      // not a JSON object makes jsonObject throw.
      val type = element.jsonObject["type"]?.jsonPrimitive?.content
      return when (type) {
        DOWNLOADS -> Config.Downloads.serializer()
        STYLE -> Config.Style.serializer()
        else -> Config.Unknown.serializer()
      }
    }
  }
}
