package com.beltelio.presentation.features.settings

import android.view.View
import android.view.Window
import android.widget.EditText
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.beltelio.app.beltelio.R
import de.beltelio.app.stubs.api.ApiStandIn
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

/**
 * The Profile tab against the REST stand-in: the profile's name edited and saved.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileAndSettingsJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheStandIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun anEditedNameIsSavedAtTheStandIn() {
        val navigation = signedIn("name@test.example")
        navigation.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentProfile
        idleUntil { navigation.findViewById<View>(R.id.imgEditBackground)?.isShown == true }

        navigation.findViewById<View>(R.id.imgEditBackground).performClick()
        idleUntil { navigation.findViewById<View>(R.id.txtFirstName)?.isShown == true }
        navigation.findViewById<EditText>(R.id.txtFirstName).setText("Renamed")
        // the save item of the edit screen's menu (ProfileMenuProvider)
        navigation.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(2000))

        idleUntil { ApiStandIn.store().profile("name@test.example").path("firstName").asText() == "Renamed" }
    }

    private fun signedIn(email: String): NavigationActivity {
        StandInAccount.logInPaid(email)
        return Robolectric.buildActivity(NavigationActivity::class.java).setup().get().also { idleUntil { true } }
    }
}
