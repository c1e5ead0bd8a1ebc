/*
 * Carries the optional settings item handed to the account screen and moves it into and out of a
 * Bundle or SavedStateHandle under the key "settingsItem". toBundle and toSavedStateHandle write
 * the value, and fromBundle and fromSavedStateHandle read it back into a new instance. Every
 * direction checks at runtime which interface SettingsItem implements and prefers Parcelable over
 * Serializable. A missing key reads back as a null item.
 */
package com.beltelio.presentation.features.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.beltelio.presentation.entities.SettingsItem
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class AccountFragmentArgs(
        val settingsItem: SettingsItem? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // If SettingsItem implements neither interface, nothing is written, so a later fromBundle
        // finds no key and returns a null item instead of throwing.
        if (Parcelable::class.java.isAssignableFrom(SettingsItem::class.java)) {
            result.putParcelable("settingsItem", this.settingsItem as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SettingsItem::class.java)) {
            result.putSerializable("settingsItem", this.settingsItem as Serializable?)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SettingsItem::class.java)) {
            result.set("settingsItem", this.settingsItem as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SettingsItem::class.java)) {
            result.set("settingsItem", this.settingsItem as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountFragmentArgs {
            // The class loader is set before reading so the stored SettingsItem can be
            // unmarshalled with the app's own classes.
            bundle.classLoader = AccountFragmentArgs::class.java.classLoader
            val __settingsItem : SettingsItem?
            if (bundle.containsKey("settingsItem")) {
                if (Parcelable::class.java.isAssignableFrom(SettingsItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(SettingsItem::class.java)) {
                    // The key can be present with a null value; the nullable cast passes that
                    // through as a null item.
                    __settingsItem = bundle.get("settingsItem") as SettingsItem?
                } else {
                    // This throws only when the key is present but SettingsItem implements neither
                    // interface, so an empty bundle never reaches it.
                    throw UnsupportedOperationException(SettingsItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __settingsItem = null
            }
            return AccountFragmentArgs(__settingsItem)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccountFragmentArgs {
            val __settingsItem : SettingsItem?
            if (savedStateHandle.contains("settingsItem")) {
                if (Parcelable::class.java.isAssignableFrom(SettingsItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(SettingsItem::class.java)) {
                    // Unlike fromBundle, no class loader is set here, because SavedStateHandle
                    // hands back the stored object directly.
                    __settingsItem = savedStateHandle.get<SettingsItem?>("settingsItem")
                } else {
                    throw UnsupportedOperationException(SettingsItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __settingsItem = null
            }
            return AccountFragmentArgs(__settingsItem)
        }
    }
}
