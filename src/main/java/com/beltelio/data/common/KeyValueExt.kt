/*
 * Converts values to and from key-value store entries, storing them as JSON text through the
 * shared ObjectMapperHelper mapper. Only Jackson processing errors are caught; they are logged and
 * yield null.
 */
package com.beltelio.data.common

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.beltelio.logger.Logger
import beltelio.rest.dto.v1.kvstore.KvEntryV1Dto

inline fun <reified T> KvEntryV1Dto.fromKvEntry(): T? {
    return try {
        // An anonymous TypeReference keeps the full reified type, including generic arguments.
        ObjectMapperHelper.instance.readValue(
            value,
            object : TypeReference<T>() {}
        )
    } catch (e: JsonProcessingException) {
        Logger.e(e, "KeyValue mapping failed")
        null
    }
}

fun Any.toKvEntry(key: String): KvEntryV1Dto? {
    return try {
        val value = ObjectMapperHelper.instance.writeValueAsString(this)
        KvEntryV1Dto.builder()
            .withKey(key)
            .withValue(value)
            .build()
    } catch (e: JsonProcessingException) {
        Logger.e(e, "KeyValue mapping failed")
        null
    }
}
