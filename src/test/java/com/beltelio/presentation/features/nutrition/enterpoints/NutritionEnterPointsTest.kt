package com.beltelio.presentation.features.nutrition.enterpoints

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.features.navigation.NavigationActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.beltelio.app.beltelio.R
import org.json.JSONObject
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Nutrition tab's plan card opens the enter-points screen of the running plan, where a tapped action counts at the REST API. */
@RunWith(RobolectricTestRunner::class)
class NutritionEnterPointsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun theEnterPointsScreenShowsThePlanAndCountsAnAction() {
        val token = StandInAccount.logInPaid("points@test.example")
        val plan = JSONObject(StandInAccount.request("POST", "api/v3/secured/nutritionplans", """{"nutritionProgramId":1,"filter":{"foodTypes":[]}}""", token))
        val activity = enterPoints()
        water(activity).performClick()
        idleUntil { "\"actionId\":2" in StandInAccount.request("GET", "api/v3/secured/nutritionplans/${plan.getLong("id")}/nutritionplanactions", token = token) }

        // opened again, the screen shows the counted action as checked
        val again = enterPoints()
        idleUntil { water(again).findViewById<View>(R.id.layoutCheck).visibility == View.VISIBLE }
    }

    /** The enter-points screen of the running plan, opened from the Nutrition tab's plan card. */
    private fun enterPoints(): NavigationActivity {
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentNutrition
        // to the plan's page (a tapped tab scrolls there smoothly, which Robolectric never settles)
        idleUntil { activity.findViewById<ViewPager2?>(R.id.pager)?.adapter != null }
        activity.findViewById<ViewPager2>(R.id.pager).setCurrentItem(1, false)
        idleUntil { activity.findViewById<View?>(R.id.txtActiveAction)?.isShown == true }
        activity.findViewById<View>(R.id.txtActiveAction).performClick()
        idleUntil { "Water" in activity.shownTexts() }
        return activity
    }

    /** The card of the Water action, which a tap counts. */
    private fun water(activity: NavigationActivity): View =
        generateSequence(activity.window.decorView.find { (it as? TextView)?.text?.toString() == "Water" }) { it.parent as? View }
            .first { it.hasOnClickListeners() }

    private fun View.find(test: (View) -> Boolean): View? = takeIf(test)
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(test) } }
}
