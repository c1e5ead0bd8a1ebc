/*
 * Increments the completed-locally counter in the given mutable preferences; an absent entry
 * counts as zero, so the first call stores 1.
 */
package com.beltelio.data.repositories

import androidx.datastore.preferences.core.MutablePreferences

class CompletedLocallyCountEditor {
    suspend operator fun invoke(
        mutablePreferences: MutablePreferences
    ) {
        val completedLocallyCount =
            mutablePreferences[UserWorkoutRepositoryImpl.completedLocallyKey] ?: 0
        mutablePreferences[UserWorkoutRepositoryImpl.completedLocallyKey] =
            completedLocallyCount + 1
    }
}
