package com.beltelio.presentation.features.navigation

import android.app.NotificationManager
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.clickText
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.next
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.app.swipeUpUntil
import com.beltelio.presentation.features.badges.BadgesFragment
import com.beltelio.presentation.features.startup.StartupActivity
import com.beltelio.presentation.features.today.widgets.TodayWorkoutsLayout
import com.beltelio.presentation.features.videoplayer.WorkoutPlayerActivity
import com.beltelio.presentation.features.workout.detail.WorkoutDetailActivity
import com.beltelio.push.ZenvotoMessagingService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import de.beltelio.app.beltelio.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        val before = activity.recommended()

        // a workout finished, as the player marks and records it at the video's end: Today, opened again, lists each recommendation once
        val cases = App.instance.injection.useCaseFactory
        runBlocking {
            cases.getOrCreateUserWorkoutUseCase(UserWorkout.Id.Invalid, Workout.Id(1)).first().let {
                cases.markUserWorkoutAsDoneUseCase(it.id)
                cases.createUserWorkoutUseCase(it.id)
            }
        }
        val again = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        again.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentToday
        idleUntil { again.recommended().let { it.isNotEmpty() && it != before } }
        assertEquals(7, again.recommended().toSet().size)
        assertEquals(again.recommended().distinct(), again.recommended())
    }

    @Test
    fun todayOnATrainingDayShowsItsWorkoutCardWhichOpensTheWorkout() {
        val token = StandInAccount.logInPaid("trainingday@test.example")
        StandInAccount.request("POST", "api/v3/plans", """{"programId":2,"settings":{"trainingDays":[1,2,3,4,5,6,7],"filters":null}}""", token)
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentToday

        // the day's card lies in the window, with its workout's title
        fun card() = activity.window.decorView.find { it is TodayWorkoutsLayout }?.findViewById<RecyclerView>(R.id.list)?.getChildAt(0)
        idleUntil { card()?.let { it.isShown && it.getGlobalVisibleRect(Rect()) } == true }
        val title = card()!!.find { it is TextView && it.text.toString() == "Calm Yoga" }!!
        assertTrue(title.isShown && title.getGlobalVisibleRect(Rect()))

        // a finger's tap on it opens the workout
        title.tap()
        val detail = next(activity, WorkoutDetailActivity::class.java)
        idleUntil { detail.title == "Calm Yoga" }

        // a tap on its play button opens the workout's video
        card()!!.findViewById<View>(R.id.imgPlayButton).tap()
        idleUntil { shadowOf(activity).nextStartedActivity?.component?.className == WorkoutPlayerActivity::class.java.name }
    }

    private fun View.find(condition: (View) -> Boolean): View? =
        if (condition(this)) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.find(condition) }

    /** Taps the view's centre as a finger does: the touch goes to what lies on top there. */
    private fun View.tap() {
        val at = IntArray(2).also { getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            MotionEvent.obtain(time, time, it, at[0] + width / 2f, at[1] + height / 2f, 0).also { e -> rootView.dispatchTouchEvent(e) }.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The workouts' titles on the cards of Today's recommendations, in their order. */
    private fun NavigationActivity.recommended(): List<String> {
        fun View.texts(): List<String> =
            if (this is TextView) listOf(text.toString()) else (this as? ViewGroup)?.children?.flatMap { it.texts() }?.toList().orEmpty()
        val titles = setOf("Morning HIIT", "Calm Yoga", "Leg Power", "Core Burner", "Full Body Flow", "Cardio Boxing", "Upper Body Strength")
        return findViewById<RecyclerView?>(R.id.recyclerWorkouts)?.children?.mapNotNull { card -> card.texts().firstOrNull { it in titles } }?.toList().orEmpty()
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
