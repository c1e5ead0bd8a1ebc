/*
 * Finishes a plan whose workouts are all done from the Today tab, then checks the popup that
 * follows. Over REST, a paid account gets a two-day plan, and every schedule it has receives a
 * finished training activity. The Today tab then asks for the program's feedback, and continuing
 * must remove the plan from the dashboard. NavigationActivity must then start PopupActivity, and
 * the test builds that popup from the started intent. The popup must show the ended subtitle and
 * not the error text.
 */
package com.beltelio.presentation.features.popup.programcompleted

import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.clickText
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.popup.PopupActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.beltelio.app.beltelio.R
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A plan whose workouts are all done: Today asks to rate it; going on finishes it and opens the program-completed popup, which shows it ended. */
@RunWith(RobolectricTestRunner::class)
class ProgramCompletedFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun aCompletedPlanIsFinishedFromToday() {
        val token = StandInAccount.logInPaid("completed@test.example")
        StandInAccount.request("POST", "api/v3/plans", """{"programId":2,"settings":{"trainingDays":[1,3],"filters":null}}""", token)
        // Every schedule in the content array is finished, not just some, so the plan counts as
        // completed.
        Json.parseToJsonElement(StandInAccount.request("GET", "api/v3/schedules", token = token)).jsonObject["content"]!!.jsonArray.forEach {
            val schedule = it.jsonObject
            StandInAccount.request("POST", "api/v3/training-activities",
                """{"workoutId":${schedule["workoutId"]},"scheduleId":${schedule["id"]},"finishDate":${System.currentTimeMillis()}}""", token)
        }

        val navigation = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        // Setting the selected item switches the bottom navigation to Today, as a tap on the tab
        // would.
        navigation.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentToday
        // The rating prompt carries the program's title.
        idleUntil { "Feedback program title Yoga Basics" in navigation.shownTexts() }
        navigation.clickText("Feedback continue")

        // The plan is gone from the dashboard once the app has finished it, and only then is the
        // started intent read.
        idleUntil { plans(token).isEmpty() }
        val intent = shadowOf(navigation).nextStartedActivity
        assertEquals(PopupActivity::class.java.name, intent.component!!.className)
        // The popup is built from the exact intent NavigationActivity started, extras included.
        val popup = Robolectric.buildActivity(PopupActivity::class.java, intent).setup().get()
        // This wait passes a one-second Duration to idleUntil, unlike the others.
        idleUntil(Duration.ofSeconds(1)) { "Program completed subtitle ended" in popup.shownTexts() }
        assertFalse("Error an error occurred" in popup.shownTexts())
    }

    private fun plans(token: String) =
        Json.parseToJsonElement(StandInAccount.request("GET", "api/v3/dashboard", token = token)).jsonObject["plans"]!!.jsonArray
}
