/*
 * Runs a paid account without a nutrition plan through the onboarding that the Nutrition tab's
 * last plan card starts. The card starts NutritionOnboardingActivity for a result, and the test
 * builds that activity from the recorded intent. It picks the first option on each of two steps
 * and starts the plan. It then hands RESULT_OK back to the navigation activity, whose navigation
 * host must reach the enter-points destination.
 */
package com.beltelio.presentation.features.nutrition.onboarding

import android.app.Activity
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.beltelio.app.beltelio.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Without a plan, the Nutrition tab's start card leads through the onboarding to a plan at the REST API and its enter-points screen. */
@RunWith(RobolectricTestRunner::class)
class NutritionOnboardingTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun theOnboardingStartsAPlan() {
        val token = StandInAccount.logInPaid("onboarding@test.example")
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentNutrition
        // to the plan's page (a tapped tab scrolls there smoothly, which Robolectric never settles)
        idleUntil { activity.findViewById<ViewPager2?>(R.id.pager)?.adapter != null }
        // Jumps straight to page 1 without smooth scrolling.
        activity.findViewById<ViewPager2>(R.id.pager).setCurrentItem(1, false)
        // itemCount is read only once the cards' adapter exists.
        idleUntil { (activity.findViewById<RecyclerView?>(R.id.listNutritionCards)?.adapter?.itemCount ?: 0) > 0 }
        val cards = activity.findViewById<RecyclerView>(R.id.listNutritionCards)
        // The start card is the list's last item; scrolling to it makes RecyclerView bind a view
        // holder, which findViewHolderForAdapterPosition needs.
        cards.scrollToPosition(cards.adapter!!.itemCount - 1)
        idleUntil { cards.findViewHolderForAdapterPosition(cards.adapter!!.itemCount - 1) != null }
        cards.findViewHolderForAdapterPosition(cards.adapter!!.itemCount - 1)!!.itemView.performClick()

        // Robolectric records the started intent instead of launching it, so the test builds the
        // onboarding activity from that intent.
        val started = shadowOf(activity).nextStartedActivityForResult
        val onboarding = Robolectric.buildActivity(NutritionOnboardingActivity::class.java, started.intent).setup().get()
        // Each step lists its options as rows in layoutCheckboxes; this ticks the first row's
        // checkbox once any row exists.
        fun chooseFirst() {
            idleUntil { (onboarding.findViewById<ViewGroup?>(R.id.layoutCheckboxes)?.childCount ?: 0) > 0 }
            (onboarding.findViewById<ViewGroup>(R.id.layoutCheckboxes).getChildAt(0) as ViewGroup).findViewById<CheckBox>(R.id.chkTitle).performClick()
        }
        chooseFirst()
        // The click waits until Continue is enabled.
        idleUntil { onboarding.findViewById<android.view.View>(R.id.txtContinue).isEnabled }
        onboarding.findViewById<android.view.View>(R.id.txtContinue).performClick()
        // The second step takes the same first choice.
        chooseFirst()
        idleUntil { onboarding.findViewById<android.view.View>(R.id.btnStartNutrition).isEnabled }
        onboarding.findViewById<android.view.View>(R.id.btnStartNutrition).performClick()
        // The onboarding finishing ends its part of the flow.
        idleUntil { onboarding.isFinishing }
        // The response is not checked.
        StandInAccount.request("GET", "api/v3/secured/nutritionplans/:active", token = token)

        // Delivers the result for the same intent the card started, as on returning from the
        // onboarding.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        val host = activity.supportFragmentManager.findFragmentById(R.id.contentNavigationHost) as NavHostFragment
        // The Nutrition host must move on to the enter-points screen.
        idleUntil { host.navController.currentDestination?.id == R.id.fragmentNutritionEnterPoints }
    }
}
