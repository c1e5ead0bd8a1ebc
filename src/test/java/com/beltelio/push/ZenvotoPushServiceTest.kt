/*
 * Runs the push messaging service under Robolectric and feeds it FCM data messages. The test then
 * opens each posted notification's content intent to see what reaches the deep-link handler and
 * the push tracker. setUpPush must come first in each test: it registers a launcher activity,
 * creates the notification channels and sets up zenvotoService with the application, a handler
 * that records links and a tracker that records opened. receive hands each message to a freshly
 * set-up service, and postedNotifications reads the shadow notification manager.
 */
package com.beltelio.push

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.beltelio.common.platform.PushTracker
import com.beltelio.platform.NotificationsFacadeImpl
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZenvotoPushServiceTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so both lists start empty in every test.
     */
    private val links = mutableListOf<String>()
    private val opened = mutableListOf<PushTracker.TrackData>()

    private fun setUpPush() {
        // A plain Activity is registered as the package's MAIN/LAUNCHER entry in the shadow
        // package manager.
        val launcher = ComponentName(app, Activity::class.java)
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(launcher)
            addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        NotificationsFacadeImpl(app).createNotificationChannels()
        zenvotoService.setup {
            setApplication(app)
            setDeepLinkHandler { links += it }
            setPushTracker { opened += it }
        }
    }

    private fun receive(vararg data: Pair<String, String>) {
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build()
        // Robolectric.setupService creates a new service instance on each call.
        Robolectric.setupService(ZenvotoMessagingService::class.java).onMessageReceived(message)
    }

    private fun postedNotifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun `a push message opened from its notification hands its link and campaign to the app`() {
        setUpPush()
        receive(
            "title" to "New program",
            "u" to """{"sid":"s1","beltelio_url":"https://go.beltelio.com/reminder","campaign_id":"c1",""" +
                """"utm_campaign":"spring","utm_source":"zenvoto","utm_medium":"push"}""",
        )
        // single() fails unless exactly one notification was posted.
        val notification = postedNotifications().single()
        // Receiving the message alone hands nothing to the app; only opening the notification
        // does.
        assertTrue(links.isEmpty())

        // savedIntent is the Intent that the notification's PendingIntent wraps, and creating an
        // activity with it stands for the user opening the notification.
        Robolectric.buildActivity(Activity::class.java, shadowOf(notification.contentIntent).savedIntent).create()

        assertEquals(listOf("https://go.beltelio.com/reminder"), links)
        // Of the payload, campaign_id, utm_campaign, utm_source and utm_medium reach the tracker
        // in that order, while sid does not.
        assertEquals(listOf(PushTracker.TrackData("c1", "spring", "zenvoto", "push")), opened)
    }

    @Test
    fun `a push message without a link or with broken data opens nothing`() {
        setUpPush()
        receive("u" to """{"sid":"s2","beltelio_url":null,"campaign_id":null,"utm_campaign":null,"utm_source":null,"utm_medium":null}""")
        receive("u" to "not json")
        receive("other" to "a message of another sender")

        val notifications = postedNotifications()
        // Of the three messages, only two post a notification.
        assertEquals(2, notifications.size)
        notifications.forEach {
            Robolectric.buildActivity(Activity::class.java, shadowOf(it.contentIntent).savedIntent).create()
        }

        // Opening those notifications hands on no link and no tracking data, whether the payload
        // holds nulls or is not JSON at all.
        assertTrue(links.isEmpty())
        assertTrue(opened.isEmpty())
    }
}
