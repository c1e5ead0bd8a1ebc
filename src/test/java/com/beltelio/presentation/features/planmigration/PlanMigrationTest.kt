package com.beltelio.presentation.features.planmigration

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.idling.EspressoIdlingResource
import de.beltelio.app.beltelio.R
import de.beltelio.app.stubs.api.ApiStandIn
import de.beltelio.app.stubs.api.setPaid
import de.beltelio.app.stubs.api.setPlansNotMigrated
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * An account of an earlier version, whose plans are not migrated, has them migrated on opening the app, and goes on to
 * Home, as it does when the app opens again.
 */
@RunWith(RobolectricTestRunner::class)
class PlanMigrationTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun theRunningPlansOfAnEarlierVersionAreMigrated() {
        val email = "migration@plans.example"
        val token = StandInAccount.createOnboarded(email)
        StandInAccount.request("POST", "api/v3/plans", """{"programId":1,"settings":{"trainingDays":[1,3,5],"filters":null}}""", token)
        ApiStandIn.store().setPlansNotMigrated(email)
        ApiStandIn.store().setPaid(email)
        runBlocking { App.instance.injection.useCaseFactory.loginUseCase(email, StandInAccount.PASSWORD) }

        val navigation = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val title = navigation.getString(R.string.migration_notification_regular_only_title)
        idleUntil { title in navigation.shownTexts() }
        assertFalse(navigation.findViewById<View>(R.id.btnRetry).isShown)
        assertEquals("true", ApiStandIn.store().profile(email)["plansMigrated"].asText())

        // The connection drops once the plans are migrated: from here on the app goes by the account it stored.
        ApiStandIn.stop()
        navigation.findViewById<View>(R.id.btnSuccess).performClick()
        val host = navigation.supportFragmentManager.findFragmentById(R.id.contentNavigationHost) as NavHostFragment
        idleUntil { host.navController.currentDestination?.id == R.id.fragmentHome }

        // Reopened, the app goes to Home: the migration does not open again.
        navigation.finish()
        val reopened = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        idleUntil { EspressoIdlingResource.idlingResource.isIdleNow() }
        val reopenedHost = reopened.supportFragmentManager.findFragmentById(R.id.contentNavigationHost) as NavHostFragment
        assertEquals(R.id.fragmentHome, reopenedHost.navController.currentDestination?.id)
    }
}
