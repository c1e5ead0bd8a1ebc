/*
 * Helpers to log, read and write Bundle values by key, with type checks on read and a type
 * dispatch on write.
 */
package com.beltelio.data.common.extensions

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Renders the entries as {a=1, b=x} in keySet order.
 */
fun Bundle.asLogMessage(): String =
    keySet().joinToString(prefix = "{", postfix = "}") { "$it=${get(it)}" }

/**
 * Throws when the key is missing or its value is not a T. The reified T makes the safe cast a real
 * check.
 */
inline fun <reified T> Bundle.getTypedValue(key: String): T =
    get(key) as? T
        ?: throw IllegalStateException("Property of $key is not found")

inline fun <reified T> Bundle.getTypedValueOrNull(key: String): T? =
    get(key) as? T

fun <T> Bundle.put(key: String, value: T) {
    // Branches are tried in order. A String is stored through putCharSequence, and a value that is
    // both Parcelable and Serializable goes through putParcelable. Null and any other type throw.
    when (value) {
        is Boolean -> putBoolean(key, value)
        is Bundle -> putBundle(key, value)
        is Byte -> putByte(key, value)
        is ByteArray -> putByteArray(key, value)
        is Char -> putChar(key, value)
        is CharArray -> putCharArray(key, value)
        is CharSequence -> putCharSequence(key, value)
        is Double -> putDouble(key, value)
        is Float -> putFloat(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Parcelable -> putParcelable(key, value)
        is Serializable -> putSerializable(key, value)
        is Short -> putShort(key, value)
        is String -> putString(key, value)
        else -> throw NotImplementedError("Type of property $key is not supported")
    }
}
