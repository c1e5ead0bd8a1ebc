/*
 * Drives NavigationActivity under Robolectric from the Nutrition tab's recipe list into
 * RecipeDetailFragment, then checks each result either at the REST API through
 * StandInAccount.request or in the shown views. Each test logs in an account of its own, waits
 * with idleUntil for the view it needs, and then taps it. Views are looked up again on every check
 * because they appear only after asynchronous loads. cardOf scrolls the list from its top until
 * the wanted card is attached, and find walks a view tree depth-first for the first match.
 */
package com.beltelio.presentation.features.recipe

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.common.favoritebutton.LegacyFavoriteButton
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.beltelio.app.beltelio.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A recipe of the Nutrition tab's list opens in its detail screen, and its favourite button marks it at the REST API; a
 * recipe of the same meal type, which the detail lists, opens in its place; a servings tap rewrites the ingredient rows.
 */
@RunWith(RobolectricTestRunner::class)
class RecipeDetailTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun aRecipeOfTheListOpensAndBecomesAFavourite() {
        // The returned token authorises the REST check at the end of the test.
        val token = StandInAccount.logInPaid("recipe@test.example")
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentNutrition
        // A lambda, so each call looks the list up anew, because the list is absent until the
        // tab's fragment has inflated it.
        val list = { activity.findViewById<RecyclerView?>(R.id.list) }
        idleUntil { list()?.cardOf("Oat Porridge") != null }
        // The card itself takes the click, and cardOf has just scrolled it into the list's
        // attached children.
        list()!!.cardOf("Oat Porridge")!!.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.contentNavigationHost) as NavHostFragment
        // The primary navigation fragment of the host's child manager is the destination now
        // shown. The title check also waits for the recipe's data, not only for the screen.
        idleUntil { host.childFragmentManager.primaryNavigationFragment is RecipeDetailFragment && "Oat Porridge" in activity.shownTexts() }

        idleUntil { activity.window.decorView.find { it is LegacyFavoriteButton } != null }
        (activity.window.decorView.find { it is LegacyFavoriteButton } as ViewGroup).getChildAt(0).performClick()
        // Polls the recipe's favourite flag at the API until the tap's request has been stored
        // there.
        idleUntil { JSONObject(StandInAccount.request("GET", "api/v3/secured/recipes/1", token = token)).getBoolean("favorite") }
    }

    @Test
    fun aRelatedRecipeOpensInTheDetail() {
        val activity = StandInAccount.openTab("related@recipes.example", R.id.fragmentNutrition)
        val list = { activity.findViewById<RecyclerView?>(R.id.list) }
        idleUntil { list()?.cardOf("Chicken Salad") != null }
        list()!!.cardOf("Chicken Salad")!!.performClick()
        // Lentil Curry is also a lunch
        idleUntil { activity.window.decorView.find { (it as? TextView)?.text?.toString() == "Lentil Curry" && it.isShown } != null }
        // the related recipes close the detail: scrolled down to them, as a finger would
        activity.findViewById<NestedScrollView>(R.id.scrollView).run { scrollTo(0, getChildAt(0).height) }

        // Walks from the title's text view up through its parents to the first one with a click
        // listener, which is the view a finger's tap would trigger; first throws if none has one.
        generateSequence(activity.window.decorView.find { (it as? TextView)?.text?.toString() == "Lentil Curry" && it.isShown }) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()

        idleUntil { activity.findViewById<TextView?>(R.id.txtRecipeTitle)?.text?.toString() == "Lentil Curry" }
    }

    @Test
    fun aServingsTapRewritesTheRowOfAOneIngredientRecipe() {
        val activity = StandInAccount.openTab("servings@recipes.example", R.id.fragmentNutrition)
        val list = { activity.findViewById<RecyclerView?>(R.id.list) }
        idleUntil { list()?.cardOf("Lentil Curry") != null }
        list()!!.cardOf("Lentil Curry")!!.performClick()
        idleUntil { activity.findViewById<View?>(R.id.btnIncreaseIngredients) != null }

        // No wait follows, and the ingredient rows are read right after the click, so the rewrite
        // must happen during the click itself.
        activity.findViewById<View>(R.id.btnIncreaseIngredients).performClick()

        val rows = activity.findViewById<ViewGroup>(R.id.layoutIngredients)
        // Each row is one TextView of amount, unit and name, so a one-element list means the
        // recipe shows exactly one ingredient row.
        assertEquals(listOf("300 GRAM Red lentils"), (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })
    }

    /** The list's card that shows [title], the list scrolled from its top down to it, as a finger would. */
    private fun RecyclerView.cardOf(title: String): View? {
        // Only attached children are searched, so a card that has been scrolled out of the list is
        // not found until it is scrolled back in.
        fun card() = (0 until childCount).map(::getChildAt).firstOrNull { card -> card.find { (it as? TextView)?.text?.toString() == title } != null }
        // Scrolls back by the current offset to start from the top each time, e.g. an offset of
        // 900 px scrolls by -900.
        scrollBy(0, -computeVerticalScrollOffset())
        // Steps down by half the list's height until the card is found or canScrollVertically(1)
        // reports the end, in which case cardOf returns null.
        while (card() == null && canScrollVertically(1)) scrollBy(0, height / 2)
        return card()
    }

    /**
     * Pre-order: the view itself is tested first, then each child's subtree in order. A view that
     * is not a ViewGroup and fails the test gives null.
     */
    private fun View.find(test: (View) -> Boolean): View? = takeIf(test)
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(test) } }
}
