package com.beltelio.presentation.features.workout.completed

import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.clickText
import com.beltelio.presentation.app.composeNodes
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import com.beltelio.shared.R
import de.beltelio.app.stubs.api.ApiStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A workout done, as the player marks it at the video's end, goes through the completed screens (summary, survey), and
 * the rating given there reaches the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class WorkoutCompletedTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun aFinishedWorkoutIsRatedOnTheCompletedScreens() {
        val email = "completed@workouts.example"
        StandInAccount.logInPaid(email)
        val app = RuntimeEnvironment.getApplication()
        // animations off, so that a loading spinner does not keep the looper busy
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val cases = App.instance.injection.useCaseFactory
        val userWorkout = runBlocking {
            cases.getOrCreateUserWorkoutUseCase(UserWorkout.Id.Invalid, Workout.Id(1)).first().also {
                cases.markUserWorkoutAsDoneUseCase(it.id)
            }
        }

        val completed = Robolectric.buildActivity(
            WorkoutCompletedActivity::class.java,
            WorkoutCompletedActivity.newIntent(app, 1, userWorkout.id.value)
        ).setup().get()
        val onwards = listOf(R.string.continue_on, R.string.workout_summary_up_next).map { app.getString(it).uppercase() }
        idleUntil {
            completed.shownTexts().firstOrNull { it in onwards }?.let(completed::clickText)
            "Just right" in completed.shownTexts()
        }
        // the picture above the answer takes the tap
        val picture = completed.composeNodes().first { "Just right" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .let { answer -> answer.parent!!.children.let { it[it.indexOfFirst { node -> node.id == answer.id } - 1] } }
        picture.config[SemanticsActions.OnClick].action!!.invoke()
        completed.clickText(app.getString(R.string.recommendation_done).uppercase())

        idleUntil { ApiStandIn.store().stored(email, "feedback").isNotEmpty() }
        val rating = ApiStandIn.store().stored(email, "feedback").single()
        assertEquals("1", rating.path("resourceId").asText())
        assertEquals("00000000-0000-4000-8000-000000000804", rating.path("ratings")[0].path("answers")[0].path("answerId").asText())
    }
}
