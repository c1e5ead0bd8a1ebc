/*
 * Drives the reminder use case and the AlarmManager under Robolectric. A reminder set through
 * App.instance.injection.useCaseFactory must leave one alarm per chosen weekday aimed at
 * ReminderNotificationBroadcastReceiver. Firing that alarm through the shadow must post a
 * notification and leave an alarm a week on. A boot broadcast sent after every alarm is cancelled
 * must schedule the alarms again. alarms and reminderAlarms are getters that read the shadow
 * afresh, so each assertion sees the state after the step before it.
 */
package com.beltelio.presentation.features.reminder

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.beltelio.common.models.Reminder
import com.beltelio.platform.ReminderNotificationBroadcastReceiver
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.idleUntil
import de.beltelio.app.beltelio.R
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/**
 * The reminder job: a reminder set as the reminder screen's view model sets it schedules its alarm, the alarm's
 * receiver shows the notification and sets the alarm of the next week, and a reboot sets the alarms again.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheStandIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    /**
     * The Robolectric application, whose system services the shadows below wrap.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read wraps the current AlarmManager service.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    /** The alarms for the reminder's receiver (WorkManager sets one of its own). */
    private val reminderAlarms get() = alarms.scheduledAlarms
        .filter { shadowOf(it.operation).savedIntent.component?.className == ReminderNotificationBroadcastReceiver::class.java.name }

    @Test
    fun aReminderRingsAsANotificationAndSetsTheNextWeek() {
        // Grants POST_NOTIFICATIONS, so the notification check below does not hinge on a missing
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // From here on in this test, canScheduleExactAlarms answers true.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        StandInAccount.logInPaid("reminder@test.example")

        // runBlocking waits for the suspending use case to return, so its alarm is in place before
        // the next line reads it.
        runBlocking { App.instance.injection.useCaseFactory.setReminderUseCase(Reminder(LocalTime(7, 30), listOf(DayOfWeek.MONDAY))) }

        // single fails unless exactly one reminder alarm exists, one for the one chosen day.
        val alarm = reminderAlarms.single()
        // The trigger time is read in the system zone, the zone in which the 7:30 is meant.
        val at = Instant.ofEpochMilli(alarm.triggerAtMs).atZone(ZoneId.systemDefault())
        assertEquals(listOf(DayOfWeek.MONDAY, 7, 30), listOf(at.dayOfWeek, at.hour, at.minute))

        // fireAlarm sends the alarm's PendingIntent, which runs the receiver as the real alarm
        // would.
        alarms.fireAlarm(alarm)
        idleUntil { notifications().isNotEmpty() }
        val title = notifications().single().extras.getCharSequence(Notification.EXTRA_TITLE).toString()
        // Each reminder_titles entry is matched by its text before the first %, so an entry with a
        // format placeholder still matches its filled-in title.
        assertTrue(app.resources.getStringArray(R.array.reminder_titles).any { title.startsWith(it.substringBefore("%")) })
        val next = reminderAlarms.single().triggerAtMs - System.currentTimeMillis()
        // toDays truncates, so a gap a little under a week, say 6 days 23 h 59 min 59 s, would
        // read 6. The added minute lifts it to 7, while a gap of 8 days would still fail.
        assertEquals(7L, Duration.ofMillis(next + 60_000).toDays())
    }

    @Test
    fun aRebootSetsTheStoredRemindersAlarmsAgain() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        runBlocking { App.instance.injection.useCaseFactory.setReminderUseCase(Reminder(LocalTime(18, 0), listOf(DayOfWeek.TUESDAY, DayOfWeek.FRIDAY))) }
        // A reboot clears every alarm.
        alarms.scheduledAlarms.forEach { app.getSystemService(AlarmManager::class.java).cancel(it.operation) }

        // Only this broadcast can bring the alarms back, since the reminder is not set again.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))

        // One alarm per chosen weekday, so Tuesday and Friday give two.
        idleUntil { reminderAlarms.size == 2 }
        val days = reminderAlarms.map { Instant.ofEpochMilli(it.triggerAtMs).atZone(ZoneId.systemDefault()).dayOfWeek }
        // Compared as sets, so the order of the alarms is not checked.
        assertEquals(setOf(DayOfWeek.TUESDAY, DayOfWeek.FRIDAY), days.toSet())
    }

    /**
     * Every notification the shadow NotificationManager holds.
     */
    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
}
