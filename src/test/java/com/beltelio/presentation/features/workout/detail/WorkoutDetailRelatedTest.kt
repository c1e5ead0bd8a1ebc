package com.beltelio.presentation.features.workout.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.next
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.app.swipeUpUntil
import com.beltelio.presentation.features.program.ProgramDetailActivity
import de.beltelio.app.beltelio.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A workout's detail lists the workouts of its categories and the programs that hold it; a tap opens one. */
@RunWith(RobolectricTestRunner::class)
class WorkoutDetailRelatedTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    /** The detail of Morning HIIT. */
    private fun detail(email: String): WorkoutDetailActivity {
        StandInAccount.logInPaid(email)
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's setup() runs the activity through create, start and resume, so its views
        // exist when this returns.
        return Robolectric.buildActivity(
            WorkoutDetailActivity::class.java,
            Intent(app, WorkoutDetailActivity::class.java).putExtra("workoutId", 1L)
        ).setup().get()
    }

    /** Swipes the card that shows [text] into the window and taps it. */
    private fun Activity.tap(text: String) {
        // The search stops at the first shown TextView whose text is exactly this string, so a
        // hidden copy is passed over. If none is found, !! fails the test.
        val view = window.decorView.find { (it as? TextView)?.text?.toString() == text && it.isShown }!!
        // getGlobalVisibleRect is true once any part of the view lies in the window, so swiping
        // stops as soon as the card peeks in.
        swipeUpUntil { view.getGlobalVisibleRect(Rect()) }
        // The label itself has no click listener, so this climbs its parents to the first one that
        // has one, the card. first throws if no ancestor up to the decor view has one.
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    @Test
    fun aRelatedWorkoutOpensItsDetail() {
        val detail = detail("related@workouts.example")
        // tap looks the label up only once, so the test must first wait until it is shown.
        idleUntil { "Core Burner" in detail.shownTexts() }

        detail.tap("Core Burner")

        val related = next(detail, WorkoutDetailActivity::class.java)
        // The opened screen is a second WorkoutDetailActivity, told apart by the title it takes
        // on.
        idleUntil { related.title == "Core Burner" }
    }

    @Test
    fun aProgramHoldingTheWorkoutOpensItsDetail() {
        val detail = detail("programs@workouts.example")
        // the program cards show the programs' pictures
        val programs = { detail.findViewById<RecyclerView>(R.id.listRelatedPrograms) }
        // The list must be shown and have at least one child, else getChildAt(0) below gives null.
        idleUntil { programs().isShown && programs().childCount > 0 }

        val card = programs().getChildAt(0)
        detail.swipeUpUntil { card.getGlobalVisibleRect(Rect()) }
        card.performClick()

        val program = next(detail, ProgramDetailActivity::class.java)
        idleUntil { "Burn in 4 Weeks" in program.shownTexts() }
    }

    /**
     * Depth-first search: this view if it passes the test, else the first match among its children
     * in order, else null.
     */
    private fun View.find(test: (View) -> Boolean): View? = takeIf(test)
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(test) } }
}
