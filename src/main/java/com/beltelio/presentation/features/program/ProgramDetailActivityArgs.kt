/*
 * Holds the one argument this program activity accepts, programId, which defaults to 0. The class
 * converts it to and from a Bundle or a SavedStateHandle under the key "programId". A value of 0
 * is what ProgramDetailActivity treats as no ID.
 */
package com.beltelio.presentation.features.program

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProgramDetailActivityArgs(
    val programId: Long = 0L,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("programId", this.programId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("programId", this.programId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgramDetailActivityArgs {
            // The bundle is pointed at this class's class loader before any value is read from it.
            bundle.setClassLoader(ProgramDetailActivityArgs::class.java.classLoader)
            val __programId : Long
            // A missing key yields 0, the same as the constructor default.
            if (bundle.containsKey("programId")) {
                __programId = bundle.getLong("programId")
            } else {
                __programId = 0L
            }
            return ProgramDetailActivityArgs(__programId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProgramDetailActivityArgs {
            val __programId : Long?
            if (savedStateHandle.contains("programId")) {
                __programId = savedStateHandle.get("programId")
                if (__programId == null) {
                    throw IllegalArgumentException("Argument \"programId\" of type long does not support null values")
                }
            } else {
                __programId = 0L
            }
            return ProgramDetailActivityArgs(__programId)
        }
    }
}
