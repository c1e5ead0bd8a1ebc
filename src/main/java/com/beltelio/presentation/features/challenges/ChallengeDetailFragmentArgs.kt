/*
 * Converts the single required challengeDetailId argument between a typed object and a Bundle or
 * SavedStateHandle. The writers and readers all use the key "challengeDetailId", so the four key
 * strings must stay identical. Both readers reject a missing key or a null value with
 * IllegalArgumentException instead of falling back to a default.
 */
package com.beltelio.presentation.features.challenges

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChallengeDetailFragmentArgs(
    val challengeDetailId: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("challengeDetailId", this.challengeDetailId)
        return result
    }

    /**
     * Returns a new handle holding only this one entry.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("challengeDetailId", this.challengeDetailId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChallengeDetailFragmentArgs {
            // The class loader is set before any read so the bundle unparcels with this app's
            // loader.
            bundle.classLoader = ChallengeDetailFragmentArgs::class.java.classLoader
            val __challengeDetailId : String?
            if (bundle.containsKey("challengeDetailId")) {
                __challengeDetailId = bundle.getString("challengeDetailId")
                if (__challengeDetailId == null) {
                    throw IllegalArgumentException("Argument \"challengeDetailId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"challengeDetailId\" is missing and does not have an android:defaultValue")
            }
            // Once the null check has thrown for null, the value here is smart-cast to String.
            return ChallengeDetailFragmentArgs(__challengeDetailId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ChallengeDetailFragmentArgs {
            val __challengeDetailId : String?
            if (savedStateHandle.contains("challengeDetailId")) {
                __challengeDetailId = savedStateHandle["challengeDetailId"]
                if (__challengeDetailId == null) {
                    throw IllegalArgumentException("Argument \"challengeDetailId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"challengeDetailId\" is missing and does not have an android:defaultValue")
            }
            return ChallengeDetailFragmentArgs(__challengeDetailId)
        }
    }
}
