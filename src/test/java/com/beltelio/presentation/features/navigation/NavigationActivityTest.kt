package com.beltelio.presentation.features.navigation

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.clickText
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.app.swipeUpUntil
import com.beltelio.presentation.features.badges.BadgesFragment
import com.beltelio.presentation.features.startup.StartupActivity
import com.beltelio.push.ZenvotoMessagingService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import de.beltelio.app.beltelio.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The bottom navigation of a paid account: its tabs open their screens, Today shows the day from the REST API, Home's recipes lead to the diet preferences. */
@RunWith(RobolectricTestRunner::class)
class NavigationActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    private val NavigationActivity.screen: Fragment?
        get() = (supportFragmentManager.findFragmentById(R.id.contentNavigationHost) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    @Test
    fun theTabsOpenTheirScreens() {
        val activity = StandInAccount.openTab("tabs@test.example", R.id.fragmentHome)
        val bar = activity.findViewById<BottomNavigationView>(R.id.navigationView)
        mapOf(
            R.id.fragmentToday to TodayFragment::class.java,
            R.id.fragmentFitness to FitnessFragment::class.java,
            R.id.fragmentNutrition to NutritionFragment::class.java,
            R.id.fragmentHome to HomeFragment::class.java,
            R.id.fragmentProfile to ProfileFragment::class.java,
        ).forEach { (tab, type) ->
            bar.selectedItemId = tab
            idleUntil { activity.screen.let { type.isInstance(it) && it!!.isResumed && it.view != null } }
        }
        // the profile's cards come once the REST API has answered
        idleUntil { activity.findViewById<View?>(R.id.linksFavorites)?.isShown == true }
    }

    @Test
    fun aPushWithAWebLinkOpensItsScreenOrItsPage() {
        StandInAccount.logInPaid("push@test.example")
        val app = RuntimeEnvironment.getApplication()
        // the app opens from the push's notification, which stores its link, and then the bottom navigation opens the link
        fun openPush(url: String): NavigationActivity {
            app.getSystemService(NotificationManager::class.java).cancelAll()
            val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
                .setData(mapOf("u" to """{"sid":"s1","beltelio_url":"$url","campaign_id":"c1",""" +
                    """"utm_campaign":"spring","utm_source":"zenvoto","utm_medium":"push"}""")).build()
            Robolectric.setupService(ZenvotoMessagingService::class.java).onMessageReceived(message)
            val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
            Robolectric.buildActivity(StartupActivity::class.java, shadowOf(notification.contentIntent).savedIntent).create()
            return Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        }

        // a link of the app's own host opens its screen
        val activity = openPush("https://go.beltelio.com/train/progress/badges")
        idleUntil { activity.screen is BadgesFragment }

        // another site's page opens outside the app
        openPush("https://www.site.example/spring")
        idleUntil {
            generateSequence { shadowOf(app).nextStartedActivity }
                .any { it.action == Intent.ACTION_VIEW && it.dataString == "https://www.site.example/spring" }
        }
    }

    @Test
    fun todayShowsTheDaysWorkouts() {
        val activity = StandInAccount.openTab("today@test.example", R.id.fragmentToday)
        // an account without a plan gets the recommended workouts of the catalogue
        idleUntil { activity.shownTexts().any { it in setOf("Morning HIIT", "Calm Yoga", "Leg Power", "Core Burner", "Full Body Flow") } }
    }

    @Test
    fun theHomesRecipesOpenTheDietPreferences() {
        val activity = StandInAccount.openTab("diet@test.example", R.id.fragmentHome)
        // the recipes lie below the window: a finger swipes them in
        activity.swipeUpUntil { "Oat Porridge" in activity.shownTexts() }

        activity.clickText("Recipes")

        idleUntil { "How do you eat?" in activity.shownTexts() }
    }
}
