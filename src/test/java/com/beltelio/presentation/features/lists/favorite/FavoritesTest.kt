package com.beltelio.presentation.features.lists.favorite

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.beltelio.presentation.app.MobileApp
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.app.startAsTheManifestWould
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.beltelio.app.beltelio.R
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Profile > Favourites shows the account's favourite workout on its first tab and its favourite recipe on the second. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FavoritesTest.App::class)
class FavoritesTest {

    /**
     * The tests' phone app, with Retrofit's callbacks on the main thread as on Android: Retrofit tells Android by its VM's
     * name, which Robolectric's is not, and else calls back on OkHttp's thread, where the lists' options can't set their LiveData.
     */
    class App : MobileApp() {
        override fun onCreate() {
            startAsTheManifestWould()
            val vm = System.getProperty("java.vm.name")
            System.setProperty("java.vm.name", "Dalvik")
            Class.forName("retrofit2.Platform")
            System.setProperty("java.vm.name", vm)
            super.onCreate()
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun theFavouritesShowTheFavouriteWorkoutAndRecipe() {
        val token = StandInAccount.logInPaid("favourites@test.example")
        StandInAccount.request("PUT", "api/v3/favorites/workout/2", token = token)
        StandInAccount.request("PUT", "api/v3/favorites/recipe/1", token = token)
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentProfile
        idleUntil { activity.findViewById<View>(R.id.linksFavorites)?.isShown == true }

        activity.findViewById<View>(R.id.linksFavorites).performClick()

        idleUntil { "Calm Yoga" in activity.shownTexts() }
        assertFalse("Morning HIIT" in activity.shownTexts())
        activity.findViewById<ViewPager2>(R.id.pager).setCurrentItem(1, false)
        idleUntil { "Oat Porridge" in activity.shownTexts() }
        assertFalse("Chicken Salad" in activity.shownTexts())
    }
}
