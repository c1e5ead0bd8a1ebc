/*
 * Holds one shared Jackson mapper that also reads Text through StringTypeDeserializer, and builds
 * plain mappers on request. Both start from newInstance, so both are lenient. Unknown JSON
 * properties are ignored. An unknown enum value becomes the enum's marked default if it has one,
 * else null.
 */
package com.beltelio.data.common

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.module.kotlin.KotlinFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.beltelio.data.entities.StringTypeDeserializer
import com.beltelio.data.entities.Text

@Deprecated("Use kotlin serialization")
object ObjectMapperHelper {
    @Deprecated("Use kotlin serialization")
    val instance: ObjectMapper = createKotlinObjectMapper()

    /**
     * With these Kotlin settings, a null or missing collection or map becomes empty, and a null
     * for a parameter that has a default takes that default.
     */
    private fun createKotlinObjectMapper(): ObjectMapper =
        newInstance().registerModules(
            KotlinModule.Builder()
                .configure(KotlinFeature.NullToEmptyCollection, true)
                .configure(KotlinFeature.NullToEmptyMap, true)
                .configure(KotlinFeature.NullIsSameAsDefault, true)
                .build()
        )
            .registerModule(SimpleModule().apply {
                addDeserializer(Text::class.java, StringTypeDeserializer())
            })

    /**
     * A new mapper of the same configuration, without the Kotlin module; the older app's classes
     * take one for each read or write.
     */
    @JvmStatic
    fun newObjectMapper(): ObjectMapper = newInstance()

    /**
     * With FAIL_ON_INVALID_SUBTYPE off, an unresolvable polymorphic type id reads as null instead
     * of throwing.
     */
    private fun newInstance(): ObjectMapper = ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        .configure(DeserializationFeature.FAIL_ON_INVALID_SUBTYPE, false)
        .configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true)
        .configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE, true)
}
