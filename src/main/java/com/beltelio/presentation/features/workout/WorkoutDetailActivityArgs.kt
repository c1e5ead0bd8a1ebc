/*
 * Carries an optional workout id to WorkoutDetailActivity, written to and read from a Bundle under
 * "workoutId".
 */
package com.beltelio.presentation.features.workout

import android.os.Bundle
import androidx.navigation.NavArgs

data class WorkoutDetailActivityArgs(val workoutId: Long = 0L) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("workoutId", this.workoutId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkoutDetailActivityArgs {
            bundle.classLoader = WorkoutDetailActivityArgs::class.java.classLoader
            val workoutId : Long
            // A missing key gives 0L, which WorkoutDetailActivity treats as no id and reads the
            // intent's ResourceData instead.
            if (bundle.containsKey("workoutId")) {
              workoutId = bundle.getLong("workoutId")
            } else {
              workoutId = 0L
            }
            return WorkoutDetailActivityArgs(workoutId)
        }
    }
}
