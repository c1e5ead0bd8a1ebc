package com.beltelio.presentation.features.popup

import androidx.navigation.fragment.NavHostFragment
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.features.navigation.NavigationActivity
import de.beltelio.app.beltelio.R
import de.beltelio.app.stubs.api.ApiStandIn
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The popups that the phone app opens over its screens, from the account's state at the REST stand-in. */
@RunWith(RobolectricTestRunner::class)
class PopupsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheStandIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun homeOpensTheConversionPopupWhenTheTwoFreeWorkoutsOfAPlanAreDone() {
        val email = "conversion@test.example"
        val token = StandInAccount.createOnboarded(email)
        StandInAccount.request("POST", "api/v3/plans", """{"programId":1,"settings":{"trainingDays":[1,3,5],"filters":null}}""", token)
        val now = System.currentTimeMillis()
        ApiStandIn.store().stored(email, "schedules").take(2).forEach {
            StandInAccount.request(
                "POST", "api/v3/training-activities",
                """{"workoutId":${it.path("workoutId")},"scheduleId":"${it.path("id").asText()}","startDate":${now - 3_600_000},"finishDate":${now - 1_800_000}}""", token
            )
        }
        runBlocking { App.instance.injection.useCaseFactory.loginUseCase(email, StandInAccount.PASSWORD) }

        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val navigation = (home.supportFragmentManager.findFragmentById(R.id.contentNavigationHost) as NavHostFragment).navController
        idleUntil { navigation.currentDestination?.id == R.id.fragmentConversionCompleted }
        idleUntil { "Conversion completed button" in home.shownTexts() }
    }
}
