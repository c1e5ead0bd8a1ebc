/*
 * Wraps a Firebase Remote Config key with a typed default and a mutable current value. Each
 * subclass reads the key with the matching getter in setValue and stores the result in value, so
 * until setValue runs, value equals default. Only the text and object variants fall back to
 * default when the remote value is blank or cannot be parsed.
 */
package com.beltelio.data.entities

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.beltelio.core.extensions.isNeitherNullNorBlank
import com.beltelio.data.common.ObjectMapperHelper

sealed class RemoteConfigValue<T : Any>(
    val key: String,
    val default: T
) {
    abstract fun setValue(remoteConfig: FirebaseRemoteConfig)

    /**
     * Starts as default and is overwritten by each setValue call, so reads see whatever the last
     * call stored.
     */
    var value: T = default

    class TextValue(
        key: String,
        default: Text
    ) : RemoteConfigValue<Text>(key, default) {
        override fun setValue(remoteConfig: FirebaseRemoteConfig) {
            // Blank strings count as unset, so the text falls back to default rather than becoming
            // empty.
            val stringValue = remoteConfig.getString(key).takeIf { it.isNeitherNullNorBlank }
            value = stringValue?.let(Text.Companion::invoke) ?: default
        }
    }

    open class BoolValue(
        key: String,
        default: Boolean
    ) : RemoteConfigValue<Boolean>(key, default) {
        override fun setValue(remoteConfig: FirebaseRemoteConfig) {
            // The remote result is stored as is and default is not consulted here, unlike the text
            // and object variants.
            value = remoteConfig.getBoolean(key)
        }
    }

    class LongValue(
        key: String,
        default: Long
    ) : RemoteConfigValue<Long>(key, default) {
        override fun setValue(remoteConfig: FirebaseRemoteConfig) {
            value = remoteConfig.getLong(key)
        }
    }

    class IntValue(
        key: String,
        default: Int
    ) : RemoteConfigValue<Int>(key, default) {
        override fun setValue(remoteConfig: FirebaseRemoteConfig) {
            value = remoteConfig.getLong(key).toInt()
        }
    }

    class ObjectValue<T : Any>(
        key: String,
        default: T
    ) : RemoteConfigValue<T>(key, default) {
        override fun setValue(remoteConfig: FirebaseRemoteConfig) {
            // Parses the remote string as JSON into the runtime class of default; any exception
            // from reading or parsing leaves value as default.
            value = runCatching {
                ObjectMapperHelper.instance.readValue(
                    remoteConfig.getString(key),
                    default.javaClass
                )
            }.getOrElse { default }
        }
    }
}
