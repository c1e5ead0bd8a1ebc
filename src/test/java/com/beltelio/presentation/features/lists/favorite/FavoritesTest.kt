/*
 * Checks that the Profile tab's favourites link opens a pager whose first page lists only the
 * favourite workout and whose second page lists only the favourite recipe. The favourites are set
 * with PUT requests under the logged-in token before NavigationActivity is built. The test
 * switches pages directly on the ViewPager2.
 */
package com.beltelio.presentation.features.lists.favorite

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.beltelio.app.beltelio.R
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Profile > Favourites shows the account's favourite workout on its first tab and its favourite recipe on the second. */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun theFavouritesShowTheFavouriteWorkoutAndRecipe() {
        val token = StandInAccount.logInPaid("favourites@test.example")
        // Workout 2 and recipe 1 are marked as favourites, and the assertions below expect their
        // titles, "Calm Yoga" and "Oat Porridge".
        StandInAccount.request("PUT", "api/v3/favorites/workout/2", token = token)
        StandInAccount.request("PUT", "api/v3/favorites/recipe/1", token = token)
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentProfile
        idleUntil { activity.findViewById<View>(R.id.linksFavorites)?.isShown == true }

        activity.findViewById<View>(R.id.linksFavorites).performClick()

        idleUntil { "Calm Yoga" in activity.shownTexts() }
        // The other workout's title must not appear, so the first page holds the favourite workout
        // only.
        assertFalse("Morning HIIT" in activity.shownTexts())
        // Passing false jumps to the second page without a smooth scroll.
        activity.findViewById<ViewPager2>(R.id.pager).setCurrentItem(1, false)
        idleUntil { "Oat Porridge" in activity.shownTexts() }
        assertFalse("Chicken Salad" in activity.shownTexts())
    }
}
