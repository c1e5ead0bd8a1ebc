/*
 * Carries the one required SettingsItem argument of the settings screen. It also converts that
 * argument to and from an Android Bundle under the key "settingsItem". toBundle chooses
 * putParcelable or putSerializable by testing at runtime which interface the SettingsItem class
 * implements. fromBundle reads the same key back, so both sides must use the same key string.
 */
package com.beltelio.presentation.features.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.beltelio.presentation.entities.SettingsItem
import java.io.Serializable

data class SettingsActivityArgs(
    val settingsItem: SettingsItem
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SettingsItem::class.java)) {
            result.putParcelable("settingsItem", this.settingsItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SettingsItem::class.java)) {
            result.putSerializable("settingsItem", this.settingsItem as Serializable)
        } else {
            throw UnsupportedOperationException(SettingsItem::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsActivityArgs {
            // Sets the class loader before reading, so the bundle can rebuild the app's own
            // SettingsItem class when unparcelling.
            bundle.classLoader = SettingsActivityArgs::class.java.classLoader
            val __settingsItem : SettingsItem?
            if (bundle.containsKey("settingsItem")) {
                if (Parcelable::class.java.isAssignableFrom(SettingsItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(SettingsItem::class.java)) {
                    __settingsItem = bundle.get("settingsItem") as SettingsItem?
                } else {
                    throw UnsupportedOperationException(SettingsItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"settingsItem\" is missing " +
                        "and does not have an android:defaultValue")
            }
            // A key that is present but holds null passes the checks above, so null is rejected
            // here before it can reach the non-null constructor.
            if (__settingsItem == null) {
                throw IllegalArgumentException("Argument \"settingsItem\" is marked as non-null " +
                        "but was passed a null value.")
            }
            return SettingsActivityArgs(__settingsItem)
        }
    }
}
