package com.beltelio.presentation.features.shoppinglist

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.app.swipeUpUntil
import com.beltelio.presentation.features.recipe.RecipeDetailActivity
import de.beltelio.app.beltelio.R
import de.beltelio.app.stubs.api.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The shopping button of a recipe's ingredients puts them in the basket at the REST API, and the shopping list shows them;
 * a bought recipe removed from the list stays away. The Profile's list (its own activity) shares only on a tap of its
 * share icon, and its empty state's "Go to recipes" and its up arrow leave it.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingListTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun aRecipesIngredientsReachTheShoppingList() {
        val token = StandInAccount.logInPaid("shopping@test.example")
        val detail = Robolectric.buildActivity(RecipeDetailActivity::class.java, RecipeDetailActivity.newIntent(1L, null)).setup().get()
        idleUntil { detail.findViewById<View?>(R.id.layoutShoppingList)?.isShown == true }
        detail.findViewById<View>(R.id.layoutShoppingList).performClick()
        idleUntil { "\"recipeId\":1" in StandInAccount.request("GET", "api/v3/secured/recipes/shopping/baskets/:active", token = token) }

        val list = Robolectric.buildActivity(ShoppingListActivity::class.java).setup().get()
        idleUntil { list.shownTexts().any { "Oats" in it } }
    }

    @Test
    fun aBoughtRecipeRemovedWithItsDeleteImageStaysAway() {
        val email = "bought@test.example"
        val token = StandInAccount.logInPaid(email)
        for (recipe in listOf(1L, 2L, 3L)) putInBasket(recipe, token)

        // the three recipes bought: each of their five ingredients ticked, once the last tick's move (500 ms) is over
        val opened = Robolectric.buildActivity(ShoppingListActivity::class.java).setup()
        val list = opened.get()
        repeat(5) {
            idleUntil(Duration.ofMillis(600)) { list.openBoxes().isNotEmpty() }
            list.openBoxes().first().performClick()
        }
        idleUntil { "recipeId" !in StandInAccount.request("GET", "api/v3/secured/recipes/shopping/baskets/:active", token = token) }

        // the bought salad removed with its delete image
        list.showRecipes()
        list.swipeUpUntil { "Chicken Salad" in list.shownTexts() }
        list.card("Chicken Salad").findViewById<View>(R.id.imgShoppingListDelete).performClick()
        idleUntil { ApiStandIn.store().stored(email, "baskets").any { it.path("recipeId").asLong() == 2L && !it.path("visible").asBoolean() } }
        opened.pause().stop().destroy()

        // reopened, each time (it came up empty, or with each row twice, in some openings): the list to its end holds each
        // other bought recipe in one row, and the removed one in none
        repeat(8) {
            val reopened = Robolectric.buildActivity(ShoppingListActivity::class.java).setup()
            val again = reopened.get()
            again.showRecipes()
            val rows = sortedMapOf<Int, String>()
            again.swipeUpUntil { rows += again.recipeRows(); "Lentil Curry" in rows.values && "Oat Porridge" in rows.values && again.recipeList()?.canScrollVertically(1) == false }
            assertEquals(listOf("Lentil Curry", "Oat Porridge"), rows.values.sorted())
            reopened.pause().stop().destroy()
        }
    }

    @Test
    fun theProfilesShoppingListSharesOnlyOnATapOfItsShareIcon() {
        putInBasket(3L, StandInAccount.logInPaid("share@test.example"))

        val list = Robolectric.buildActivity(ShoppingListActivity::class.java).setup().get()
        idleUntil { list.shownTexts().any { "Red lentils" in it } }
        assertNull(shadowOf(list).nextStartedActivity)
        shadowOf(list).clickMenuItem(R.id.menuShare)
        idleUntil { shadowOf(list).nextStartedActivity?.action == Intent.ACTION_CHOOSER }
        list.showRecipes()
        list.card("Lentil Curry").performClick()
        assertEquals(RecipeDetailActivity::class.java.name, shadowOf(list).nextStartedActivity.component?.className)
    }

    @Test
    fun goToRecipesLeavesTheProfilesEmptyShoppingList() {
        StandInAccount.logInPaid("empty@test.example")
        val list = Robolectric.buildActivity(ShoppingListActivity::class.java).setup().get()
        idleUntil { list.window.decorView.all().any { it.id == R.id.btnGoToRecipes && it.isShown } }
        list.window.decorView.all().first { it.id == R.id.btnGoToRecipes && it.isShown }.performClick()
        assertTrue(list.isFinishing)
    }

    @Test
    fun theProfilesShoppingListsUpArrowLeavesIt() {
        StandInAccount.logInPaid("up@test.example")
        val list = Robolectric.buildActivity(ShoppingListActivity::class.java).setup().get()
        idleUntil { list.window.decorView.all().any { it.id == R.id.btnGoToRecipes && it.isShown } }
        val toolbar = list.window.decorView.all().filterIsInstance<Toolbar>().last { it.isShown }
        toolbar.all().first { it is ImageButton && it.contentDescription == toolbar.navigationContentDescription }.performClick()
        assertTrue(list.isFinishing)
        // the share item shows as the toolbar's icon, not in its overflow
        assertTrue(toolbar.all().any { it.id == R.id.menuShare && it.isShown })
    }

    /** Taps the shopping button of the recipe's ingredients, until the basket at the REST API holds the recipe and the button offers its removal. */
    private fun putInBasket(recipe: Long, token: String) {
        val detail = Robolectric.buildActivity(RecipeDetailActivity::class.java, RecipeDetailActivity.newIntent(recipe, null)).setup().get()
        idleUntil { detail.findViewById<View?>(R.id.layoutShoppingList)?.isShown == true }
        detail.findViewById<View>(R.id.layoutShoppingList).performClick()
        idleUntil { "\"recipeId\":$recipe" in StandInAccount.request("GET", "api/v3/secured/recipes/shopping/baskets/:active", token = token) }
        idleUntil { detail.findViewById<TextView>(R.id.txtShoppingList).text == detail.getString(R.string.shopping_list_remove) }
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.all() }?.toList() ?: emptyList())

    /** The ingredients' shown check boxes (not their aisles') that are not ticked yet. */
    private fun ShoppingListActivity.openBoxes() =
        window.decorView.all().filter { it.id == R.id.chkDone && (it.parent as View).id == R.id.layoutBackground && it.isShown && !(it as CheckBox).isChecked }

    /** Taps the recipes tab, and runs the pager's smooth scroll to its end: Robolectric draws no frame, which would run it. */
    private fun ShoppingListActivity.showRecipes() {
        var tab = window.decorView.all().first { it is TextView && it.text.toString() == getString(R.string.shopping_list_recipes) && it.isShown }
        while (!tab.isClickable) tab = tab.parent as View
        tab.performClick()
        val pager = findViewById<ViewPager>(R.id.pager)
        idleUntil { pager.computeScroll(); pager.scrollX == pager.width }
    }

    /** The recipes tab's list, once it is on the screen. */
    private fun ShoppingListActivity.recipeList() =
        window.decorView.all().firstOrNull { it is RecyclerView && it.isShown && it.getGlobalVisibleRect(Rect()) } as RecyclerView?

    /** The recipe titles that the list's shown rows show, by the rows' positions in the list. */
    private fun ShoppingListActivity.recipeRows() = recipeList()?.let { list ->
        list.children.mapNotNull { row ->
            row.all().firstNotNullOfOrNull { (it as? TextView)?.text?.toString()?.takeIf { it in setOf("Oat Porridge", "Chicken Salad", "Lentil Curry") } }
                ?.let { list.getChildAdapterPosition(row) to it }
        }.toMap()
    }.orEmpty()

    /** The list's card that shows the text. */
    private fun ShoppingListActivity.card(text: String): View {
        var view = window.decorView.all().first { it is TextView && it.text.toString() == text && it.isShown }
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }
}
