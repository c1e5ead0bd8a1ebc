package com.beltelio.presentation.features.popup

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.navigation.fragment.NavHostFragment
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.clickText
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.popup.whatsnew.WhatsNewActivity
import com.beltelio.presentation.features.startup.StartupActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import de.beltelio.app.beltelio.R
import de.beltelio.app.stubs.api.ApiStandIn
import de.beltelio.app.stubs.api.promote
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The popups that the phone app opens over its screens, from the account's state at the REST stand-in. */
@RunWith(RobolectricTestRunner::class)
class PopupsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheStandIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun homeOpensTheConversionPopupWhenTheTwoFreeWorkoutsOfAPlanAreDone() {
        val email = "conversion@test.example"
        val token = StandInAccount.createOnboarded(email)
        // A plan with three training days gives the account schedules, which the next step marks
        // as done.
        StandInAccount.request("POST", "api/v3/plans", """{"programId":1,"settings":{"trainingDays":[1,3,5],"filters":null}}""", token)
        val now = System.currentTimeMillis()
        // Only the first two stored schedules get an activity. Each starts one hour ago (now -
        // 3,600,000 ms) and finishes half an hour ago (now - 1,800,000 ms).
        ApiStandIn.store().stored(email, "schedules").take(2).forEach {
            // The workout id is inserted as the stored node's JSON text, while the schedule id
            // goes in quoted through asText.
            StandInAccount.request(
                "POST", "api/v3/training-activities",
                """{"workoutId":${it.path("workoutId")},"scheduleId":"${it.path("id").asText()}","startDate":${now - 3_600_000},"finishDate":${now - 1_800_000}}""", token
            )
        }
        // Blocking on login makes the session exist before Home is built, so Home reads the
        // finished workouts.
        runBlocking { App.instance.injection.useCaseFactory.loginUseCase(email, StandInAccount.PASSWORD) }

        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        // The destination is waited on first, then the popup's button text, since the text shows
        // only after the fragment has rendered.
        idleUntil { home.navigation.currentDestination?.id == R.id.fragmentConversionCompleted }
        idleUntil { "Conversion completed button" in home.shownTexts() }
    }

    @Test
    fun homeOpensThePromotionPopupOfAProductWhenRemoteConfigShowsIt() {
        ApiStandIn.store().promote("Summer deal", "A third off the first year")
        StandInAccount.createOnboarded("promotion@test.example")
        runBlocking { App.instance.injection.useCaseFactory.loginUseCase("promotion@test.example", StandInAccount.PASSWORD) }
        // the remote-config console's setting, over the app's defaults
        val config = FirebaseRemoteConfig.getInstance()
        // The app's own remote-config defaults are read from XML so that only the promotion flag
        // differs from them.
        val defaults = DefaultsXmlParser.getDefaultsFromXml(App.instance, com.beltelio.shared.R.xml.remote_config_defaults)
        // In a Kotlin map plus, the right-hand pair replaces an existing key, so the flag is
        // "true" whatever the XML sets. The wait blocks until the defaults task completes.
        config.setDefaultsAsync(defaults + ("show_promotion_screen" to "true")).also { idleUntil { it.isComplete } }

        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        idleUntil { home.navigation.currentDestination?.id == R.id.fragmentPromotion }
        idleUntil { home.shownTexts().containsAll(listOf("Summer deal", "A third off the first year")) }
    }

    @Test
    fun whatsNewShowsOnceAfterALoggedInStart() {
        StandInAccount.logInPaid("whatsnew@test.example")
        // The animator duration scale is set to zero before startup runs.
        Settings.System.putFloat(App.instance.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // The first logged-in start must launch both activities; they are compared as sets, so the
        // order they started in does not matter.
        val started = startedBy(Robolectric.buildActivity(StartupActivity::class.java).setup().get())
        assertEquals(setOf(NavigationActivity::class.java.name, WhatsNewActivity::class.java.name), started.map { it.component!!.className }.toSet())

        val whatsNew = Robolectric.buildActivity(WhatsNewActivity::class.java).setup()
        idleUntil { whatsNew.get().shownTexts().containsAll(listOf("Whats new 2024 7 0 title", "CLOSE DIALOG")) }
        whatsNew.get().clickText("CLOSE DIALOG")
        // Clicking close must finish What's New at once, before its lifecycle is driven down.
        assertTrue(whatsNew.get().isFinishing)
        // Destroying it completes its lifecycle before the app is started a second time.
        whatsNew.pause().stop().destroy()

        // On the second start the list must hold NavigationActivity alone, so What's New is not
        // shown again.
        val again = startedBy(Robolectric.buildActivity(StartupActivity::class.java).setup().get())
        assertEquals(listOf(NavigationActivity::class.java.name), again.map { it.component!!.className })
    }

    /** The activities that [activity] starts once it finishes. */
    private fun startedBy(activity: Activity): List<Intent> {
        // Intents are read only after the activity finishes, so all of its starts are queued.
        idleUntil { activity.isFinishing }
        // Each nextStartedActivity call takes one intent off the shadow's queue, and the sequence
        // ends at the first null. An activity that started nothing gives an empty list.
        return generateSequence { shadowOf(activity).nextStartedActivity }.toList()
    }

    /**
     * Reads the NavController of the host at contentNavigationHost, so tests can compare its
     * current destination id.
     */
    private val NavigationActivity.navigation
        get() = (supportFragmentManager.findFragmentById(R.id.contentNavigationHost) as NavHostFragment).navController
}
