package com.beltelio.network.jsonconfiguration

import kotlinx.serialization.json.Json

val JsonConfig = Json {
    /**
     * By default, `encodeDefaults` is false. This makes the serializer to **not** encode
     * the values which are the same as default ones.
     *
     * Enabling it makes every value, including defaults, part of the encoded JSON.
     */
    encodeDefaults = true
    // Unknown keys are skipped, so new fields in a response do not break decoding.
    ignoreUnknownKeys = true
    isLenient = true
}
