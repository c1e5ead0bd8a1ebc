/*
 * Turns a JSON value into a Text.Value with its string form, or an empty string when the parser is
 * null or gives no string.
 */
package com.beltelio.data.entities

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

class StringTypeDeserializer : JsonDeserializer<Text>() {
    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): Text = Text(p?.valueAsString ?: "")
}
