package com.beltelio.presentation.features.popup.resumesubscription

import android.view.View
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.clickText
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.popup.PopupActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.beltelio.app.beltelio.R
import de.beltelio.app.stubs.api.ApiStandIn
import de.beltelio.app.stubs.api.setPaused
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The resume-subscription popup, which the go-premium entries open for an account whose subscription is paused. A class of
 * its own: run before PopupsTest's cases in one JVM, it left their Home loading for good (cause not found yet).
 */
@RunWith(RobolectricTestRunner::class)
class ResumeSubscriptionTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheStandIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun aPausedSubscriptionIsResumedFromThePopupOfTodaysGoPremiumBanner() {
        StandInAccount.createOnboarded("paused@test.example")
        // The pause is set in the store before login, so the account state loaded at login already
        // carries it.
        ApiStandIn.store().setPaused("paused@test.example")
        runBlocking { App.instance.injection.useCaseFactory.loginUseCase("paused@test.example", StandInAccount.PASSWORD) }
        val today = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        today.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentToday
        // The banner text shows only for an account that is not premium, so it confirms the paused
        // state reached the screen.
        idleUntil { "Profile go premium" in today.shownTexts() }
        today.clickText("Profile go premium")

        // The popup is built from the intent the banner click started; the test fails with a null
        // intent if nothing was started.
        val popup = Robolectric.buildActivity(PopupActivity::class.java, shadowOf(today).nextStartedActivity).setup().get()
        // The subtitle with 0 confirms the popup loaded its content before activate is pressed.
        idleUntil { "Unpause subtitle 0" in popup.shownTexts() }
        popup.findViewById<View>(R.id.btnActivate).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Unpause account resumed" }
        // Premium is checked only after the toast, so the account manager has taken in the resumed
        // state.
        assertTrue(App.instance.injection.accountManager.isPremium())
    }
}
