/*
 * Drives the app under Robolectric through the workout download flows: the detail screen's
 * download button, a completed download listed on Today while offline, the Fitness tab's downloads
 * card, the download service's foreground notification, and cursor closing when downloads are read
 * as a flow. The companion's class-level setup points the app at the StandInAccount server once,
 * before any test logs in. The helper downloadWorkoutOne opens workout 1's detail, taps its button
 * and returns the intent that the shadow application recorded for the DASH download service.
 * request reads the DownloadRequest out of that intent, and find walks the view tree to locate the
 * button.
 */
package com.beltelio.presentation.features.download

import android.app.Notification
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadCursor
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.offline.WritableDownloadIndex
import com.beltelio.extensions.downloadsAsFlow
import com.beltelio.player.PlayerDefaults
import com.beltelio.player.service.WorkoutDownloadService
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.clickText
import com.beltelio.presentation.app.next
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.app.swipeUpUntil
import com.beltelio.shared.R as SharedR
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.di.BeltelioWorkoutDownloadService
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.workout.detail.WorkoutDetailActivity
import com.beltelio.presentation.features.workout.detail.WorkoutDownloadButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.beltelio.app.beltelio.R
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/**
 * The download button of a workout's detail asks the download service for the workout's video and shows it pending; a
 * downloaded workout is listed on the Today tab offline; the Fitness tab's downloads card opens the downloads screen.
 */
@RunWith(RobolectricTestRunner::class)
class WorkoutDownloadTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() {
            StandInAccount.pointTheAppAtTheStandIn()
        }
    }

    @Test
    fun theDetailsDownloadButtonHandsTheWorkoutToTheDownloadService() {
        // The token that logInPaid returns is not needed, because only the started intent is
        // checked.
        StandInAccount.logInPaid("download@workouts.example")
        val intent = downloadWorkoutOne()
        assertEquals(DownloadService.ACTION_ADD_DOWNLOAD, intent.action)
        // The request id is the workout id as text, so workout 1 gives "1".
        assertEquals("1", request(intent).id)
    }

    @Test
    fun aDownloadedWorkoutIsListedOnTodayOffline() {
        val token = StandInAccount.logInPaid("offline@workouts.example")
        // The title is read from resource 1's JSON rather than written into the test; the !! fails
        // the test if the title field is missing.
        val title = Json.parseToJsonElement(StandInAccount.request("GET", "api/v3/secured/resources/1", token = token))
            .jsonObject["title"]!!.jsonPrimitive.content
        val app = RuntimeEnvironment.getApplication()
        val request = request(downloadWorkoutOne())
        // the service's download, finished: the stand-in serves no DASH stream to download
        val index = PlayerDefaults.getDownloadManager(app).downloadIndex as WritableDownloadIndex
        // The download is recorded as completed, with start and update times of 0, a content
        // length of 1, and no stop or failure reason.
        index.putDownload(Download(request, Download.STATE_COMPLETED, 0, 0, 1, Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE))
        // The ConnectivityManager shadow reports the default network as inactive, so Today is
        // opened offline.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)

        val navigation = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        navigation.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentToday

        // Today's downloads list shows the workout's card
        try {
            idleUntil { title in navigation.shownTexts() }
        } finally {
            // The entry is removed in finally, even when the wait fails, so the completed download
            // does not stay in the index.
            index.removeDownload(request.id)
        }
    }

    @Test
    fun theFitnessTabsDownloadsCardOpensTheDownloads() {
        val navigation = StandInAccount.openTab("downloads@workouts.example", R.id.fragmentFitness)
        // the last row, below the Explore banner
        val downloads = navigation.getString(SharedR.string.title_downloads)
        // The label comes from the shared string resources, so the comparison uses the same text
        // that the card shows.
        navigation.swipeUpUntil { downloads in navigation.shownTexts() }

        navigation.clickText(downloads)

        // none downloaded yet
        val screen = next(navigation, DownloadActivity::class.java)
        idleUntil { screen.getString(SharedR.string.download_title_prem) in screen.shownTexts() }
    }

    @Test
    fun theWorkoutDownloadServiceStartedInTheForegroundShowsItsNotification() {
        val app = RuntimeEnvironment.getApplication()
        WorkoutDownloadService.startForeground<BeltelioWorkoutDownloadService>(app)
        // generateSequence drains the shadow's queue of started services until it reaches this
        // service's intent; if that intent never comes, the sequence ends on null and first
        // throws.
        val intent = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == BeltelioWorkoutDownloadService::class.java.name }

        // Android stops a service started in the foreground that shows no notification
        val service = Robolectric.buildService(BeltelioWorkoutDownloadService::class.java, intent).create().startCommand(0, 1).get()
        // The safe calls turn a missing foreground notification into a failed equality check
        // instead of an exception.
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(app.getString(com.beltelio.player.R.string.download_notification_title), notification?.extras?.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun readingTheDownloadsClosesTheIndexsCursor() {
        val app = RuntimeEnvironment.getApplication()
        // This index is a separate database-backed instance, not the one that PlayerDefaults'
        // manager uses.
        val stored = DefaultDownloadIndex(StandaloneDatabaseProvider(app))
        val cursors = mutableListOf<DownloadCursor>()
        // Class delegation forwards every WritableDownloadIndex member to stored, and only
        // getDownloads is overridden.
        val index = object : WritableDownloadIndex by stored {
            // the cursors asked for on this thread, not the manager's own
            override fun getDownloads(vararg states: Int) =
                stored.getDownloads(*states).also { if (Looper.myLooper() == Looper.getMainLooper()) cursors += it }
        }
        // The third argument is the downloader factory; it throws if it is called, so any attempt
        // to download fails the test.
        val manager = DownloadManager(app, index) { error("nothing is downloaded here") }

        // runBlocking waits for the first value of downloadsAsFlow, which is given a one-second
        // duration and a main-looper Handler.
        runBlocking { manager.downloadsAsFlow(1.seconds, Handler(Looper.getMainLooper())).first() }
        manager.release()
        // isNotEmpty keeps the check from passing when no cursor was taken, because all is true on
        // an empty list.
        assertTrue(cursors.isNotEmpty() && cursors.all { it.isClosed })
    }

    /** Opens workout 1's detail and taps its download button: the intent that the download service gets. */
    private fun downloadWorkoutOne(): Intent {
        val app = RuntimeEnvironment.getApplication()
        // setup runs the activity through creation, start and resume, with workout id 1L in the
        // intent.
        val detail = Robolectric.buildActivity(
            WorkoutDetailActivity::class.java,
            Intent(app, WorkoutDetailActivity::class.java).putExtra("workoutId", 1L)
        ).setup().get()
        // The button is captured inside the predicate, because idleUntil only receives a lambda;
        // it stays null until find returns it.
        var button: WorkoutDownloadButton? = null
        // isShown is true only when the button and all its ancestors are visible and attached.
        idleUntil { find(detail.window.decorView)?.also { button = it }?.isShown == true }

        // room on the device for the workout's video
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000)
        button!!.performClick()
        // The pending bar inside the button becoming visible marks the request as started.
        idleUntil { button!!.findViewById<View>(R.id.pendingBar).isShown }

        var intent: Intent? = null
        idleUntil {
            // Each pass drains the started-service queue and drops intents for other services; the
            // loop stops at the first DashDownloadService intent.
            generateSequence { shadowOf(app).nextStartedService }
                .firstOrNull { it.component?.className == DashDownloadService::class.java.name }.also { intent = it } != null
        }
        return intent!!
    }

    /**
     * getParcelableExtra(String) is deprecated on newer APIs, hence the suppression; the !! fails
     * when the intent has no request.
     */
    @Suppress("DEPRECATION")
    private fun request(intent: Intent) = intent.getParcelableExtra<DownloadRequest>(DownloadService.KEY_DOWNLOAD_REQUEST)!!

    /**
     * The search is depth-first in child order and returns the first match; it does not look
     * inside a button that matches.
     */
    private fun find(view: View): WorkoutDownloadButton? = when (view) {
        is WorkoutDownloadButton -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
