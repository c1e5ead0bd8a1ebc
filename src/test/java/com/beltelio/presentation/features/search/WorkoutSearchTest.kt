/*
 * Opens the Fitness tab for a new account, taps the search entry and then one of the popular
 * searches, and waits until the results report one workout. The expected texts come from the app's
 * string and plural resources, so they follow its own wording.
 */
package com.beltelio.presentation.features.search

import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.clickText
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import de.beltelio.app.beltelio.R
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A search from the Fitness tab: a popular search of the stand-in lists the workouts that match it. */
@RunWith(RobolectricTestRunner::class)
class WorkoutSearchTest {

    /**
     * Runs pointTheAppAtTheStandIn once before the tests of the class.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun aPopularSearchListsTheMatchingWorkouts() {
        val navigation = StandInAccount.openTab("search@workouts.example", R.id.fragmentFitness)
        val search = navigation.getString(R.string.search_screen_title)
        // The search entry's title appears only once the Fitness tab has loaded.
        idleUntil { search in navigation.shownTexts() }

        navigation.clickText(search)
        idleUntil { navigation.getString(R.string.popular_searches) in navigation.shownTexts() }
        navigation.clickText("Calm Yoga")

        // the results of the search
        val one = navigation.resources.getQuantityString(R.plurals.workouts_number, 1, 1)
        // getQuantityString(…, 1, 1) gives the count line for exactly one result. Its first 1
        // picks the plural form and the second fills in the number.
        idleUntil { one in navigation.shownTexts() }
        // The one result must be the workout that was searched for.
        assertTrue("Calm Yoga" in navigation.shownTexts())
    }
}
