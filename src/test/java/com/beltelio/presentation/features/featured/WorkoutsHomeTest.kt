package com.beltelio.presentation.features.featured

import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.clickText
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.next
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.app.swipeUpUntil
import com.beltelio.presentation.features.workout.detail.WorkoutDetailActivity
import de.beltelio.app.beltelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Fitness tab lists the workouts of the stand-in's catalogue: a tap on one opens its detail, a tap on a category
 * lists the workouts of that category.
 */
@RunWith(RobolectricTestRunner::class)
class WorkoutsHomeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun theFitnessTabListsTheWorkoutsAndOpensOnesDetail() {
        val navigation = StandInAccount.openTab("home@workouts.example", R.id.fragmentFitness)
        // the featured row: the first workout the stand-in recommends
        idleUntil { "Morning HIIT" in navigation.shownTexts() }

        navigation.clickText("Morning HIIT")

        val detail = next(navigation, WorkoutDetailActivity::class.java)
        assertEquals(1L, detail.navArgs.workoutId)
        idleUntil { detail.title == "Morning HIIT" }
    }

    @Test
    fun aCategoryOfTheFitnessTabListsItsWorkouts() {
        val navigation = StandInAccount.openTab("category@workouts.example", R.id.fragmentFitness)
        // the categories row, below the window
        navigation.swipeUpUntil { "Yoga" in navigation.shownTexts() }

        navigation.clickText("Yoga")

        val two = navigation.resources.getQuantityString(R.plurals.workouts_number, 2, 2)
        // the count shows before the list's first page has loaded
        idleUntil { navigation.shownTexts().let { two in it && "Calm Yoga" in it && "Full Body Flow" in it } }
        assertFalse("Morning HIIT" in navigation.shownTexts())
    }
}
