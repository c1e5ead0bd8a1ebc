/*
 * Holds the workout filter screen's navigation arguments and converts them to and from a Bundle
 * under the keys "isFullscreen" and "query".
 */
package com.beltelio.presentation.features.workout

import android.os.Bundle

import androidx.navigation.NavArgs

data class WorkoutFilterFragmentArgs(
    val isFullscreen: Boolean = true,
    val query: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkoutFilterFragmentArgs {
            bundle.setClassLoader(WorkoutFilterFragmentArgs::class.java.classLoader)
            val __isFullscreen: Boolean
            // A missing key falls back to true, matching the constructor default rather than
            // getBoolean's false.
            if (bundle.containsKey("isFullscreen")) {
                __isFullscreen = bundle.getBoolean("isFullscreen")
            } else {
                __isFullscreen = true
            }
            var __query: String? = null
            if (bundle.containsKey("query")) {
                __query = bundle.getString("query")
            }
            return WorkoutFilterFragmentArgs(__isFullscreen, __query)
        }
    }

    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putBoolean("isFullscreen", this.isFullscreen)
        // The key is written even when query is null, so fromBundle reads null back.
        __result.putString("query", this.query)
        return __result
    }
}
