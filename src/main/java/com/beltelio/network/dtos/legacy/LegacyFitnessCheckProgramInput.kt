/*
 * Sealed base for fitness-check inputs that also implements java.io.Serializable and is serialized
 * polymorphically. The annotation routes all kotlinx work to InputSerializer, which delegates each
 * KSerializer call to a DiscriminatorChanger built from the polymorphic serializer and a module of
 * subtypes.
 */
package com.beltelio.network.dtos.legacy

import com.beltelio.network.serializers.DiscriminatorChanger
import java.io.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

@kotlinx.serialization.Serializable(with = LegacyFitnessCheckProgramInput.InputSerializer::class)
sealed class LegacyFitnessCheckProgramInput : Serializable {
    abstract val title: String

    // Polymorphic serializer that reads and writes the type under "@type"
    object InputSerializer :
        KSerializer<LegacyFitnessCheckProgramInput> by DiscriminatorChanger(
            PolymorphicSerializer(LegacyFitnessCheckProgramInput::class),
            "@type",
            SerializersModule {
                /**
                 * Only FreeNumber and ImageSelection are registered, so any other subclass fails
                 * when serialized or decoded through this serializer.
                 */
                polymorphic(LegacyFitnessCheckProgramInput::class) {
                    subclass(FreeNumber::class)
                    subclass(ImageSelection::class)
                }
            }
        )
}
