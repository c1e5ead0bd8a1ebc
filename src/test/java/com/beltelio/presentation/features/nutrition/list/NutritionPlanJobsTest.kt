package com.beltelio.presentation.features.nutrition.list

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.next
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.nutrition.info.NutritionInfoActivity
import com.beltelio.presentation.features.nutrition.stats.NutritionStatsActivity
import com.beltelio.presentation.features.shoppinglist.ShoppingListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.beltelio.app.beltelio.R
import de.beltelio.app.stubs.api.ApiStandIn
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Nutrition tab's plan page with a running plan: its stats, settings, info cards and shopping-list button. */
@RunWith(RobolectricTestRunner::class)
class NutritionPlanJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    private lateinit var token: String
    private var planId = 0L

    /** The Nutrition tab on the plan's page of an account with a plan running for [daysRunning] days, once its active card shows. */
    private fun planPage(email: String, daysRunning: Long = 0): NavigationActivity {
        token = StandInAccount.logInPaid(email)
        planId = JSONObject(StandInAccount.request("POST", "api/v3/secured/nutritionplans", """{"nutritionProgramId":1,"filter":{"foodTypes":[]}}""", token)).getLong("id")
        // the stand-in starts a plan now: an earlier start is test code's
        if (daysRunning > 0) ApiStandIn.store().stored(email, "nutritionPlans").single().put("startTime", System.currentTimeMillis() - daysRunning * 86_400_000)
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentNutrition
        // a tapped tab scrolls there smoothly, which Robolectric never settles
        idleUntil { activity.findViewById<ViewPager2?>(R.id.pager)?.adapter != null }
        activity.findViewById<ViewPager2>(R.id.pager).setCurrentItem(1, false)
        idleUntil { activity.findViewById<View?>(R.id.imgActiveStats)?.isShown == true }
        return activity
    }

    private fun NavigationActivity.shownFragment() =
        (supportFragmentManager.findFragmentById(R.id.contentNavigationHost) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    @Test
    fun theStatsButtonOpensTheDailyPoints() {
        val activity = planPage("stats@nutrition.example")
        // today's vegetables (2 points), at the day's start in UTC as the enter-points screen records them
        val todayStart = LocalDate.now().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        StandInAccount.request("POST", "api/v3/secured/nutritionplans/$planId/action/1", """{"recordTime":$todayStart}""", token)
        activity.findViewById<View>(R.id.imgActiveStats).performClick()

        val stats = next(activity, NutritionStatsActivity::class.java)
        val today = stats.getString(com.beltelio.shared.R.string.today).uppercase()
        idleUntil { stats.shownTexts().let { texts -> texts.any { it.startsWith(today) } && "2" in texts } }
    }

    @Test
    fun scrollingTheStatsBackShowsAnOlderDaysPoints() {
        val activity = planPage("older@nutrition.example", daysRunning = 30)
        // vegetables (2 points) 25 days ago: a day of the stats' second page of 20 days
        val dayStart = LocalDate.now().minusDays(25).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        StandInAccount.request("POST", "api/v3/secured/nutritionplans/$planId/action/1", """{"recordTime":$dayStart}""", token)
        activity.findViewById<View>(R.id.imgActiveStats).performClick()

        val stats = next(activity, NutritionStatsActivity::class.java)
        idleUntil { (stats.findViewById<RecyclerView?>(R.id.list)?.adapter?.itemCount ?: 0) > 25 }
        val list = stats.findViewById<RecyclerView>(R.id.list)
        list.scrollToPosition(25)
        idleUntil { list.findViewHolderForAdapterPosition(25) != null && "2" in stats.shownTexts() }
    }

    @Test
    fun theSettingsChangeThePlansFoodType() {
        val activity = planPage("settings@nutrition.example")
        activity.findViewById<View>(R.id.imgEditPlan).performClick()
        // the cards show, enabled, before the plan has loaded and they get their clicks: the plan's type (everything) is then disabled
        idleUntil {
            activity.findViewById<View?>(R.id.cardVegan)?.isShown == true && activity.findViewById<View>(R.id.cardVegan).isEnabled &&
                !activity.findViewById<View>(R.id.cardEverything).isEnabled
        }

        activity.findViewById<View>(R.id.cardVegan).performClick()

        idleUntil {
            JSONObject(StandInAccount.request("GET", "api/v3/secured/nutritionplans/:active", token = token))
                .getJSONObject("filter").getJSONArray("foodTypes").toString() == "[25]"
        }
    }

    @Test
    fun anInfoCardOpensItsInfo() {
        val activity = planPage("info@nutrition.example")
        val cards = activity.findViewById<RecyclerView>(R.id.listNutritionCards)
        // the first card after the active plan's: the two goals, the second page of the info
        idleUntil { cards.findViewHolderForAdapterPosition(1) != null }
        cards.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val info = next(activity, NutritionInfoActivity::class.java)
        idleUntil { info.findViewById<ViewPager?>(R.id.pager)?.currentItem == 1 }
    }

    @Test
    fun theCartOpensTheShoppingList() {
        val activity = planPage("cart@nutrition.example")
        idleUntil { shadowOf(activity).optionsMenu?.findItem(R.id.shopping_list) != null }

        assertTrue(shadowOf(activity).clickMenuItem(R.id.shopping_list))

        idleUntil { activity.shownFragment() is ShoppingListFragment }
    }
}
