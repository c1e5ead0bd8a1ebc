package com.beltelio.presentation.features.reminder

/**
 * Each call reports one analytics event for the reminder page, without arguments.
 */
interface ReminderTracking {

    /**
     * Reported when user opens reminder page.
     */
    fun trackReminderOpen()

    /**
     * Reported when user sets reminder.
     */
    fun trackReminderSet()

    /**
     * Reported when user updates reminder settings.
     */
    fun trackReminderEdit()

    /**
     * Reported when user removes reminder.
     */
    fun trackReminderRemoved()
}
