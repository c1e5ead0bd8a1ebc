package com.beltelio.presentation.features.gopremium

import android.view.View
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.idleUntil
import de.beltelio.app.beltelio.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The go-premium screen, where the log-in sends an unpaid account (StartTest), loads the products of the store's
 * catalogue; with no store to pay at, a purchase leaves the account unpaid and the screen open.
 */
@RunWith(RobolectricTestRunner::class)
class GoPremiumActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheStandIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun aPurchaseWithNoStoreLeavesTheAccountUnpaid() {
        StandInAccount.createOnboarded("free@test.example")
        runBlocking { App.instance.injection.useCaseFactory.loginUseCase("free@test.example", StandInAccount.PASSWORD) }
        val goPremium = Robolectric.buildActivity(GoPremiumActivity::class.java, GoPremiumActivity.newIntent()).setup().get()
        idleUntil { App.instance.injection.productManager.products.isNotEmpty() }
        assertEquals(listOf("plus.12m", "plus.1m"), App.instance.injection.productManager.products.map { it.articleNumber })

        idleUntil { goPremium.findViewById<View>(R.id.btnGoPremium).isShown }
        // the product cards show only products that the store offers, and no store answers here
        assertFalse(goPremium.findViewById<View>(R.id.cardTwelveMonths).isShown || goPremium.findViewById<View>(R.id.cardOneMonth).isShown)
        goPremium.findViewById<View>(R.id.btnGoPremium).performClick()
        idleUntil { true }

        assertFalse(App.instance.injection.accountManager.isPremium())
        assertFalse(goPremium.isFinishing)
        assertNull(shadowOf(goPremium).nextStartedActivity)
    }
}
