/*
 * Wraps another serializer so its polymorphic JSON uses a chosen class-discriminator key and
 * serializers module instead of the surrounding format's. Both directions go through a
 * JsonElement, which is read or built with a Json copy of the caller's configuration that
 * overrides only those two settings.
 */
package com.beltelio.network.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.modules.SerializersModule

class DiscriminatorChanger<T : Any>(
    private val tSerializer: KSerializer<T>,
    private val discriminator: String,
    private val tSerializersModule: SerializersModule,
) : KSerializer<T> {
    override fun deserialize(decoder: Decoder): T {
        // Works only inside a JSON format; any other decoder fails this require with
        // IllegalArgumentException.
        require(decoder is JsonDecoder)
        val element = decoder.decodeJsonElement()
        // A fresh Json instance is built on every call, inheriting all other settings from the
        // decoder's format.
        return Json(decoder.json) {
            classDiscriminator = this@DiscriminatorChanger.discriminator
            serializersModule = tSerializersModule
        }.decodeFromJsonElement(
            deserializer = tSerializer,
            element = element,
        )
    }

    override val descriptor: SerialDescriptor
        get() = tSerializer.descriptor

    override fun serialize(encoder: Encoder, value: T) {
        require(encoder is JsonEncoder)
        encoder.encodeJsonElement(
            Json(encoder.json) {
                classDiscriminator = this@DiscriminatorChanger.discriminator
                serializersModule = tSerializersModule
            }.encodeToJsonElement(
                serializer = tSerializer,
                value = value,
            )
        )
    }
}
