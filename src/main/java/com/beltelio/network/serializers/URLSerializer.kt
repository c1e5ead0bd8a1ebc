/*
 * Stores java.net.URL values as plain JSON strings, reading them through the core toURL extension
 * and writing them with toString.
 */
package com.beltelio.network.serializers

import com.beltelio.core.extensions.toURL
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.net.URL

class URLSerializer : KSerializer<URL> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("URL", PrimitiveKind.STRING)

    /**
     * Malformed input fails however toURL fails, since this serializer adds no checks of its own.
     */
    override fun deserialize(decoder: Decoder): URL =
        decoder.decodeString().toURL()

    override fun serialize(encoder: Encoder, value: URL) =
        encoder.encodeString(value.toString())
}
