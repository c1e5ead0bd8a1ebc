/*
 * Converts the survey screen's two navigation arguments between a typed value and either a Bundle
 * or a SavedStateHandle. The two writers store the fields under the keys "programId" and
 * "isFullscreen", and the two readers look up those same strings, so a renamed key must change in
 * all four methods. programId is required on both read paths, while a missing isFullscreen becomes
 * true, the same as the constructor default.
 */
package com.beltelio.presentation.features.survey

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class ProgramCompletedSurveyFragmentArgs(
    val programId: Long,
    val isFullscreen: Boolean = true
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("programId", this.programId)
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["programId"] = this.programId
        result["isFullscreen"] = this.isFullscreen
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgramCompletedSurveyFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = ProgramCompletedSurveyFragmentArgs::class.java.classLoader
            val programId: Long
            // The key check must come before getLong, because getLong returns 0 for an absent key,
            // and that would look like a real id of 0 instead of raising the missing-argument
            // error.
            if (bundle.containsKey("programId")) {
                programId = bundle.getLong("programId")
            } else {
                throw IllegalArgumentException("Required argument \"programId\" is missing and does not have an android:defaultValue")
            }

            // An absent key yields true, so fromBundle(toBundle()) round-trips both values and a
            // bundle holding only programId still builds.
            val isFullscreen: Boolean = if (bundle.containsKey("isFullscreen")) {
                bundle.getBoolean("isFullscreen")
            } else {
                true
            }
            return ProgramCompletedSurveyFragmentArgs(programId, isFullscreen)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProgramCompletedSurveyFragmentArgs {
            val programId: Long?
            if (savedStateHandle.contains("programId")) {
                // contains is true even when the key maps to null, so presence and null are
                // checked separately: a handle with "programId" set to null reaches this null
                // branch rather than the missing-key branch.
                programId = savedStateHandle["programId"]
                if (programId == null) {
                    throw IllegalArgumentException("Argument \"programId\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"programId\" is missing and does not have an android:defaultValue")
            }

            val isFullscreen: Boolean?
            if (savedStateHandle.contains("isFullscreen")) {
                // The same two-step check as for programId: a key present with a null value
                // throws, while a key that was never set falls through to the default below.
                isFullscreen = savedStateHandle["isFullscreen"]
                if (isFullscreen == null) {
                    throw IllegalArgumentException("Argument \"isFullscreen\" of type boolean does not support null values")
                }
            } else {
                // Matches the constructor default and fromBundle, so both read paths give true
                // when the flag was never set.
                isFullscreen = true
            }

            return ProgramCompletedSurveyFragmentArgs(programId, isFullscreen)
        }
    }
}
