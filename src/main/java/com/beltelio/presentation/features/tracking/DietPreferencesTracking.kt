/*
 * Wraps a shared tracking object to send fixed-name events when a diet preference is added or
 * modified.
 */
package com.beltelio.presentation.features.tracking

class DietPreferencesTracking(private val tracking: Tracking) {

    fun trackDietPreferenceAdded() {
        tracking.track("diet_preference_added")
    }

    fun trackDietPreferenceModified() {
        tracking.track("diet_preference_modified")
    }
}
