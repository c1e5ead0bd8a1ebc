package com.beltelio.presentation.features.lists.workout

import com.beltelio.logger.Logger
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.clickText
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.app.swipeUpUntil
import com.beltelio.presentation.features.lists.FILTER_CHIP_TAG
import de.beltelio.app.beltelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The workout list that the Fitness tab's Explore banner opens, narrowed down by a category in its filters. */
@RunWith(RobolectricTestRunner::class)
class WorkoutListFilterTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun aCategoryChosenInTheFiltersNarrowsTheList() {
        val navigation = StandInAccount.openTab("filters@workouts.example", R.id.fragmentFitness)
        // the Explore banner, below the window
        navigation.swipeUpUntil { "Explore" in navigation.shownTexts() }
        navigation.clickText("Explore")
        val count = { n: Int -> navigation.resources.getQuantityString(R.plurals.workouts_number, n, n) }
        idleUntil { count(7) in navigation.shownTexts() }
        // the app's event log, which a release build keeps to itself
        Logger::class.java.getDeclaredField("type").apply { isAccessible = true }.set(Logger, null)

        navigation.clickText(FILTER_CHIP_TAG)
        idleUntil { "Yoga" in navigation.shownTexts() }
        navigation.clickText("Yoga")
        val apply = navigation.resources.getQuantityString(com.beltelio.shared.R.plurals.see_workouts, 2, 2).uppercase()
        idleUntil { apply in navigation.shownTexts() }
        navigation.clickText(apply)

        idleUntil { count(2) in navigation.shownTexts() }
        assertFalse("Morning HIIT" in navigation.shownTexts())
        // the applied filters are tracked with the one chosen option, not every option of every filter
        val event = ShadowLog.getLogsForTag("beltelio").map { it.msg }.single { it.startsWith("Event - use_workout_filter_options") }
        val params = event.substringAfter("[").substringBeforeLast("]").split("; ").associate { it.substringBefore(": ") to it.substringAfter(": ") }
        assertEquals(setOf("categories", "count", "number_filters"), params.keys)
        assertEquals("1", params["number_filters"])
        assertFalse("," in params["categories"]!!)
    }
}
