package com.beltelio.presentation.features.workout.detail

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.common.favoritebutton.LegacyFavoriteButton
import de.beltelio.app.beltelio.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The favourite button of a workout's detail makes the workout a favourite of the account at the REST API. */
@RunWith(RobolectricTestRunner::class)
class WorkoutFavoriteTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun theDetailsFavouriteButtonMakesTheWorkoutAFavourite() {
        val token = StandInAccount.logInPaid("favourite@workouts.example")
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(
            WorkoutDetailActivity::class.java,
            Intent(app, WorkoutDetailActivity::class.java).putExtra("workoutId", 1L)
        ).setup().get()
        var button: LegacyFavoriteButton? = null
        // also stores the button as soon as find returns it, so it is set when the wait ends. ==
        // true counts a missing button as not yet shown.
        idleUntil { find(detail.window.decorView)?.also { button = it }?.isShown == true }

        // the heart inside the button
        button!!.getChildAt(0).performClick()

        idleUntil { "\"favorite\":true" in StandInAccount.request("GET", "api/v3/secured/resources/1", token = token) }
    }

    /**
     * The first match in depth-first order wins, and null means there is none in this subtree.
     */
    private fun find(view: View): LegacyFavoriteButton? = when (view) {
        // the detail's own, in its toolbar, not a related workout's
        is LegacyFavoriteButton -> view.takeIf { it.id != R.id.btnFavorite }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
