package com.beltelio.presentation.features.recipe

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A recipe of the Nutrition tab's list opens in its detail screen, and its favourite button marks it at the REST API; a
 * recipe of the same meal type, which the detail lists, opens in its place (in a window tall enough for all the list's cards).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class RecipeDetailTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun aRecipeOfTheListOpensAndBecomesAFavourite() {
        val token = StandInAccount.logInPaid("recipe@test.example")
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentNutrition
        idleUntil { "Oat Porridge" in activity.shownTexts() }
        val list = activity.findViewById<RecyclerView>(R.id.list)
        (0 until list.childCount).map(list::getChildAt).first { card -> card.find { (it as? TextView)?.text?.toString() == "Oat Porridge" } != null }.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.contentNavigationHost) as NavHostFragment
        idleUntil { host.childFragmentManager.primaryNavigationFragment is RecipeDetailFragment && "Oat Porridge" in activity.shownTexts() }

        idleUntil { activity.window.decorView.find { it is LegacyFavoriteButton } != null }
        (activity.window.decorView.find { it is LegacyFavoriteButton } as ViewGroup).getChildAt(0).performClick()
        idleUntil { JSONObject(StandInAccount.request("GET", "api/v3/secured/recipes/1", token = token)).getBoolean("favorite") }
    }

    @Test
    fun aRelatedRecipeOpensInTheDetail() {
        val activity = StandInAccount.openTab("related@recipes.example", R.id.fragmentNutrition)
        idleUntil { "Chicken Salad" in activity.shownTexts() }
        val list = activity.findViewById<RecyclerView>(R.id.list)
        (0 until list.childCount).map(list::getChildAt).first { card -> card.find { (it as? TextView)?.text?.toString() == "Chicken Salad" } != null }.performClick()
        // Lentil Curry is also a lunch
        idleUntil { activity.window.decorView.find { (it as? TextView)?.text?.toString() == "Lentil Curry" && it.isShown } != null }

        generateSequence(activity.window.decorView.find { (it as? TextView)?.text?.toString() == "Lentil Curry" && it.isShown }) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()

        idleUntil { activity.findViewById<TextView?>(R.id.txtRecipeTitle)?.text?.toString() == "Lentil Curry" }
    }

    private fun View.find(test: (View) -> Boolean): View? = takeIf(test)
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(test) } }
}
