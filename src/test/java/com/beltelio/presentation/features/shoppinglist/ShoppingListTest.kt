package com.beltelio.presentation.features.shoppinglist

import android.view.View
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.features.recipe.RecipeDetailActivity
import de.beltelio.app.beltelio.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The shopping button of a recipe's ingredients puts them in the basket at the REST API, and the shopping list shows them. */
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
}
