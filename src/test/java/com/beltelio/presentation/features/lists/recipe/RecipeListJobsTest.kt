/*
 * Drives the Nutrition tab's recipe list under Robolectric. Each test opens the tab for its own
 * account and acts on the search field, the sort dialog or the filters, then compares the recipe
 * titles the list shows, in order, against the expected list. recipes() collects those titles by
 * scrolling the RecyclerView from top to end, keyed by adapter position. filter() waits for the
 * view model's options before it opens the filters, and scrolledTo and find walk the view tree for
 * a text.
 */
package com.beltelio.presentation.features.lists.recipe

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.beltelio.app.beltelio.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Nutrition tab's recipe list, searched, sorted and filtered. */
@RunWith(RobolectricTestRunner::class)
class RecipeListJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() {
            StandInAccount.pointTheAppAtTheStandIn()
        }
    }

    /** The Nutrition tab's recipe list once it shows the stand-in's recipes. */
    private fun recipeList(email: String): NavigationActivity {
        // Each test passes a different email.
        val activity = StandInAccount.openTab(email, R.id.fragmentNutrition)
        // Oat Porridge is one of the three titles recipes() recognises, so its presence marks the
        // list as loaded.
        idleUntil { "Oat Porridge" in activity.recipes() }
        return activity
    }

    /** The titles of the recipe cards, in their order: the list scrolled from its top to its end, as a finger would. */
    private fun NavigationActivity.recipes(): List<String> {
        // Before the fragment inflates the list, findViewById gives null and the result is empty,
        // which no expected list in the tests equals.
        val list = findViewById<RecyclerView?>(R.id.list) ?: return emptyList()
        // Keyed by adapter position and sorted, so a card seen at two scroll steps is stored once
        // and the titles come out in list order, not in the order they were seen.
        val titles = sortedMapOf<Int, String>()
        // Scrolls back by the current offset to the top, since an earlier call may have left the
        // list scrolled.
        list.scrollBy(0, -list.computeVerticalScrollOffset())
        do {
            // Read before scrolling, so the pass at the end is still read. With content one and a
            // half list heights tall: read at offset 0 (more = true), scroll half a height, read
            // at the end (more = false), stop.
            val more = list.canScrollVertically(1)
            (0 until list.childCount).map(list::getChildAt).forEach { card ->
                card.find { (it as? TextView)?.text?.toString() in setOf("Oat Porridge", "Chicken Salad", "Lentil Curry") }
                    ?.let { titles[list.getChildAdapterPosition(card)] = (it as TextView).text.toString() }
            }
            // Half a height per step makes consecutive reads overlap, so no card falls between two
            // of them.
            list.scrollBy(0, list.height / 2)
        } while (more)
        return titles.values.toList()
    }

    @Test
    fun aSearchListsTheMatchingRecipes() {
        val activity = recipeList("search@recipes.example")
        // The search is an action view of the options menu, reached through the Robolectric
        // shadow.
        val search = shadowOf(activity).optionsMenu.findItem(R.id.search)

        // The SearchView exists as the item's action view; setQuery with submit set to true sends
        // the query.
        search.expandActionView()
        (search.actionView as SearchView).setQuery("curry", true)

        // The list must hold exactly the curry recipe.
        idleUntil { activity.recipes() == listOf("Lentil Curry") }
    }

    @Test
    fun theNewSortingReordersTheList() {
        val activity = recipeList("sort@recipes.example")
        // by popularity, the most popular first
        idleUntil { activity.recipes() == listOf("Chicken Salad", "Lentil Curry", "Oat Porridge") }

        // Opens the sort choices as a dialog.
        activity.findViewById<View>(R.id.txtSort).performClick()
        val new = activity.getString(com.beltelio.shared.R.string.tab_new)
        // Finds the option by its label in the latest dialog's window; the !! fail the test if the
        // dialog window or the option is missing.
        ShadowDialog.getLatestDialog().window!!.decorView.find { (it as? TextView)?.text?.toString() == new }!!.performClick()

        // Sorted by new, the order becomes porridge, salad, curry.
        idleUntil { activity.recipes() == listOf("Oat Porridge", "Chicken Salad", "Lentil Curry") }
    }

    @Test
    fun aMealTypeChosenInTheFiltersNarrowsTheList() {
        val activity = recipeList("filter@recipes.example")

        activity.filter("Dinner")

        idleUntil { activity.recipes() == listOf("Lentil Curry") }
    }

    @Test
    fun theListHoldsTheFavouriteAndAFoodTypeChosenInTheFiltersNarrowsIt() {
        // The favourite is stored at the REST API before the activity starts.
        val token = StandInAccount.logInPaid("foodtype@recipes.example")
        StandInAccount.request("PUT", "api/v3/favorites/recipe/2", token = token)
        // Built by hand after the favourite exists, then switched to the Nutrition tab on the
        // bottom bar.
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentNutrition
        // All three recipes show before filtering.
        idleUntil { activity.recipes() == listOf("Chicken Salad", "Lentil Curry", "Oat Porridge") }

        activity.filter("Vegan")

        // Under Vegan only the curry is left.
        idleUntil { activity.recipes() == listOf("Lentil Curry") }
    }

    /** Chooses the option [label] in the filters and applies them. */
    private fun NavigationActivity.filter(label: String) {
        // the filters list the recipe options, which load beside the recipes: opened before they came, they stay empty
        val options = ViewModelProvider(findNavController(R.id.contentNavigationHost).getBackStackEntry(R.id.fragmentNutrition))[RecipeListViewModel::class.java].optionsLiveData
        // A loading or failed status keeps the wait going; only a Result lets the filters open.
        idleUntil { options.value is LoadStatus.Result }
        findViewById<View>(R.id.layoutFilter).performClick()
        // A lambda, so each call looks the filters' RecyclerView up again; it is null until the
        // filters open.
        val filters = { findViewById<RecyclerView?>(R.id.recyclerView) }
        // Null until the label's row is bound and shown.
        idleUntil { filters()?.scrolledTo(label) != null }

        // The label's TextView may not take clicks, so the walk climbs its parents to the first
        // view with a click listener; first throws if none has one.
        generateSequence(filters()!!.scrolledTo(label)) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
        findViewById<View>(R.id.btnApplyFilter).performClick()
    }

    /** The text view that shows [text] in the list, the list scrolled from its top down to it, as a finger would. */
    private fun RecyclerView.scrolledTo(text: String): View? {
        // isShown leaves out views hidden anywhere up the tree.
        fun shown() = find { (it as? TextView)?.text?.toString() == text && it.isShown }
        scrollBy(0, -computeVerticalScrollOffset())
        // Steps half a height at a time until the text shows or the list cannot scroll further.
        while (shown() == null && canScrollVertically(1)) scrollBy(0, height / 2)
        // Null if the text is nowhere in the list.
        return shown()
    }

    /**
     * Depth-first and pre-order: the view itself if it passes, else the first match among its
     * children in child order, else null.
     */
    private fun View.find(test: (View) -> Boolean): View? = takeIf(test)
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(test) } }
}
