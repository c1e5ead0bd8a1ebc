/*
 * Builds a ReminderTracking that sends each reminder event to the given Tracking under a fixed
 * event name. Only the set and open events attach the source string as a parameter.
 */
package com.beltelio.presentation.features.reminder

import com.beltelio.presentation.features.tracking.Tracking

fun createReminderTracking(
    tracking: Tracking,
    source: String
): ReminderTracking {
    return object : ReminderTracking {

        override fun trackReminderSet() {
            tracking.track("reminder_set") {
                param("source", source)
            }
        }

        override fun trackReminderEdit() {
            tracking.track("reminder_changed")
        }

        override fun trackReminderOpen() {
            tracking.track("reminder_open") {
                param("source", source)
            }
        }

        override fun trackReminderRemoved() {
            tracking.track("reminder_removed")
        }
    }
}
