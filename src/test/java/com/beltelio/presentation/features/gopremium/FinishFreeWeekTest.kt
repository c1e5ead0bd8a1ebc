/*
 * Checks, under the TV application class, that HomeFactoryActivity finishes and starts
 * PopUpTvActivity, which shows the finish-free-week title and subtitle. Before that, an onboarded
 * account with a plan and two finished workouts is built on the server through direct requests.
 * The test then logs in through the app's use case and drives the factory and the popup that it
 * started.
 */
package com.beltelio.presentation.features.gopremium

import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.TestTvApp
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.features.home.HomeFactoryActivity
import com.beltelio.presentation.features.popup.PopUpTvActivity
import de.beltelio.app.stubs.api.ApiStandIn
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The TV's finish-free-week popup, which the home factory opens over the menu once a free account has done two workouts of its plan. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestTvApp::class)
class FinishFreeWeekTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheStandIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun theHomeFactoryOpensTheFinishFreeWeekPopupAfterTwoWorkoutsOfAFreePlan() {
        val email = "free-week@test.example"
        val token = StandInAccount.createOnboarded(email)
        // A plan for program 1 is created, with training days 1, 3 and 5 and no filters.
        StandInAccount.request("POST", "api/v3/plans", """{"programId":1,"settings":{"trainingDays":[1,3,5],"filters":null}}""", token)
        val now = System.currentTimeMillis()
        // The first two schedules stored for the account are each logged as a training activity
        // that started 3,600,000 ms (one hour) ago and finished 1,800,000 ms ago.
        ApiStandIn.store().stored(email, "schedules").take(2).forEach {
            StandInAccount.request(
                "POST", "api/v3/training-activities",
                """{"workoutId":${it.path("workoutId")},"scheduleId":"${it.path("id").asText()}","startDate":${now - 3_600_000},"finishDate":${now - 1_800_000}}""", token
            )
        }
        // runBlocking waits for the log-in to complete before the factory activity is built.
        runBlocking { App.instance.injection.useCaseFactory.loginUseCase(email, StandInAccount.PASSWORD) }

        val factory = Robolectric.buildActivity(HomeFactoryActivity::class.java).setup().get()
        idleUntil { factory.isFinishing }
        // The queue of started activities is drained up to the popup's intent; first throws if no
        // popup intent was started.
        val popupIntent = generateSequence { shadowOf(factory).nextStartedActivity }.first { it.component!!.className == PopUpTvActivity::class.java.name }
        val popup = Robolectric.buildActivity(PopUpTvActivity::class.java, popupIntent).setup().get()
        idleUntil { popup.shownTexts().containsAll(listOf("Tv popup finish free week title", "Tv popup finish free week subtitle")) }
    }
}
