package com.beltelio.presentation.features.progress

import android.os.Bundle
import android.view.Window
import androidx.navigation.findNavController
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.features.navigation.FitnessTab
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.progress.measurement.VitalMeasurementCardType
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import de.beltelio.app.stubs.api.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

/**
 * The Progress area's jobs from the bottom navigation, against the REST stand-in: statistics, a weight
 * measurement, the timeline of completed workouts, badges and challenges.
 */
@RunWith(RobolectricTestRunner::class)
class ProgressJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheStandIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun theProgressTabShowsTheStatisticsOfTheStandIn() {
        val navigation = signedIn("statistics@test.example", finished = 1)

        navigation.findNavController(R.id.contentNavigationHost).navigate(NavigationGraphDirections.toProgress())

        idleUntil { "Statistics" in navigation.shownTexts() }
        // one workout in the last 7 days
        assert("1" in navigation.shownTexts())
    }

    @Test
    fun anAddedWeightIsStoredAndCharted() {
        val navigation = signedIn("weight@test.example")
        val controller = navigation.findNavController(R.id.contentNavigationHost)

        controller.navigate(
            R.id.toAddVitalMeasurement,
            Bundle().apply {
                putSerializable("cardType", VitalMeasurementCardType.WEIGHT)
                putBoolean("isRedirectToChart", true)
            }
        )
        idleUntil { true }
        // the pickers start at the default weight, which is saved as shown
        navigation.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(com.beltelio.shared.R.string.save))

        idleUntil { controller.currentDestination?.id == R.id.fragmentVitalMeasurementChart }
        val stored = ApiStandIn.store().stored("weight@test.example", "vitals").single()
        assertEquals("WeightVital", stored.path("@type").asText())
        assert(stored.path("value").asDouble() > 0)
    }

    @Test
    fun theTimelineShowsTheCompletedWorkouts() {
        val navigation = signedIn("timeline@test.example", finished = 1)

        navigation.findNavController(R.id.contentNavigationHost)
            .navigate(NavigationGraphDirections.toTimeline(toCompletedTab = true))

        idleUntil { "Morning HIIT" in navigation.shownTexts() }
    }

    @Test
    fun badgesAndChallengesListWhatTheStandInServes() {
        val navigation = signedIn("badges@test.example", finished = 1)
        val controller = navigation.findNavController(R.id.contentNavigationHost)

        controller.navigate(NavigationGraphDirections.toBadges())
        idleUntil { "First step" in navigation.shownTexts() }

        controller.navigate(NavigationGraphDirections.toFitnessDashboard(FitnessTab.Challenges))
        idleUntil { "30-Day Kick-off" in navigation.shownTexts() }
    }

    /** A paid account logged in through the app, with [finished] workouts of the catalogue done half an hour ago. */
    private fun signedIn(email: String, finished: Long? = null): NavigationActivity {
        val token = StandInAccount.logInPaid(email)
        val now = System.currentTimeMillis()
        finished?.let {
            StandInAccount.request(
                "POST", "api/v3/training-activities",
                """{"workoutId":$it,"startDate":${now - 3_600_000},"finishDate":${now - 1_800_000}}""", token
            )
        }
        return Robolectric.buildActivity(NavigationActivity::class.java).setup().get().also { idleUntil { true } }
    }
}
