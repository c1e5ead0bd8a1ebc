package com.beltelio.presentation.features.workout.completed

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.clickText
import com.beltelio.presentation.app.composeNodes
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.app.swipeUpUntil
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
import org.robolectric.Shadows.shadowOf

/**
 * A workout done, as the player marks and records it at the video's end, goes through the completed screens (streak,
 * summary with its benchmark, survey), and the benchmark result and the rating given there reach the stand-in.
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
        val token = StandInAccount.logInPaid(email)
        // a weekly target of one workout, which this one reaches
        StandInAccount.request("POST", "api/v3/targets", """{"value":1,"interval":"WEEK","resourceType":"workout"}""", token)
        val app = RuntimeEnvironment.getApplication()
        // animations off, so that a loading spinner does not keep the looper busy
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val cases = App.instance.injection.useCaseFactory
        val userWorkoutId = runBlocking {
            cases.getOrCreateUserWorkoutUseCase(UserWorkout.Id.Invalid, Workout.Id(1)).first().let {
                cases.markUserWorkoutAsDoneUseCase(it.id)
                cases.createUserWorkoutUseCase(it.id)
            }
        }

        val completed = Robolectric.buildActivity(
            WorkoutCompletedActivity::class.java,
            WorkoutCompletedActivity.newIntent(app, 1, userWorkoutId.value)
        ).setup().get()
        // the streak: one week in a row
        idleUntil { "1" in completed.shownTexts() }
        completed.clickText(app.getString(R.string.continue_on).uppercase())

        // the summary offers the workout's benchmark
        idleUntil { completed.shownTexts().containsAll(listOf("Well done!", "Morning HIIT")) }
        completed.swipeUpUntil { "Push-ups in 60 s" in completed.shownTexts() }
        completed.tapBeside(app.getString(R.string.post_workouts_challenge_add), 1)
        val input = { completed.composeNodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config }
        input()[SemanticsActions.InsertTextAtCursor].action!!.invoke(AnnotatedString("12"))
        shadowOf(Looper.getMainLooper()).idle()
        input()[SemanticsActions.OnImeAction].action!!.invoke()
        val twelve = app.resources.getQuantityString(R.plurals.benchmark_repetitions, 12, 12)
        idleUntil { twelve in completed.shownTexts() }
        completed.clickText(app.getString(R.string.workout_summary_up_next).uppercase())

        idleUntil { "Just right" in completed.shownTexts() }
        // the picture above the answer takes the tap
        completed.tapBeside("Just right", -1)
        completed.clickText(app.getString(R.string.recommendation_done).uppercase())

        idleUntil { ApiStandIn.store().stored(email, "feedback").isNotEmpty() }
        val rating = ApiStandIn.store().stored(email, "feedback").single()
        assertEquals("1", rating.path("resourceId").asText())
        assertEquals("00000000-0000-4000-8000-000000000804", rating.path("ratings")[0].path("answers")[0].path("answerId").asText())
        idleUntil { ApiStandIn.store().stored(email, "benchmarks").isNotEmpty() }
        assertEquals(12, ApiStandIn.store().stored(email, "benchmarks").single().path("total").asInt())
    }

    /** Taps the node [offset] places from the one that shows [text], among their parent's children. */
    private fun Activity.tapBeside(text: String, offset: Int) {
        val node = composeNodes().first { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        val siblings = node.parent!!.children
        siblings[siblings.indexOfFirst { it.id == node.id } + offset].config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
