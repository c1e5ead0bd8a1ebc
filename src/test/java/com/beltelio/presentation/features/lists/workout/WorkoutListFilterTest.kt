package com.beltelio.presentation.features.lists.workout

import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.clickText
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.app.swipeUpUntil
import com.beltelio.presentation.features.lists.FILTER_CHIP_TAG
import de.beltelio.app.beltelio.R
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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

        navigation.clickText(FILTER_CHIP_TAG)
        idleUntil { "Yoga" in navigation.shownTexts() }
        navigation.clickText("Yoga")
        val apply = navigation.resources.getQuantityString(com.beltelio.shared.R.plurals.see_workouts, 2, 2).uppercase()
        idleUntil { apply in navigation.shownTexts() }
        navigation.clickText(apply)

        idleUntil { count(2) in navigation.shownTexts() }
        assertFalse("Morning HIIT" in navigation.shownTexts())
    }
}
