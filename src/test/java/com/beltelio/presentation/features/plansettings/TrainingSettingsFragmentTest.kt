package com.beltelio.presentation.features.plansettings

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ToggleButton
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.beltelio.presentation.common.DaySelectorLayout
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.clickText
import com.beltelio.presentation.app.composeNodes
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import de.beltelio.app.stubs.api.ApiStandIn
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The plan settings of a running plan: a training day added there is sent to the plan; an ended plan passes its survey;
 * an open training's options are changed through its steps.
 */
@RunWith(RobolectricTestRunner::class)
class TrainingSettingsFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun anAddedTrainingDayIsSentToThePlan() {
        val token = StandInAccount.logInPaid("settings@test.example")
        StandInAccount.request("POST", "api/v3/plans", """{"programId":2,"settings":{"trainingDays":[1,3],"filters":null}}""", token)

        val navigation = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        (navigation.supportFragmentManager.findFragmentById(R.id.contentNavigationHost) as NavHostFragment)
            .navController.navigate(NavigationGraphDirections.toTrainingSettings(position = "test"))
        idleUntil { days(navigation).count { it.isChecked } == 2 }
        // a finger taps a day and then the apply image
        days(navigation).first { !it.isChecked }.tap()
        idleUntil { navigation.findViewById<View>(R.id.imgApplyChanges).isShown }
        navigation.findViewById<View>(R.id.imgApplyChanges).tap()

        idleUntil { trainingDays(token).size == 3 }
        assertEquals(3, trainingDays(token).size)
    }

    @Test
    fun aTrainingDayTakenBackAfterAnApplyIsSentToThePlan() {
        val token = StandInAccount.logInPaid("takeback@test.example")
        StandInAccount.request("POST", "api/v3/plans", """{"programId":2,"settings":{"trainingDays":[1,3],"filters":null}}""", token)
        val navigation = trainingSettings()
        idleUntil { days(navigation).count { it.isChecked } == 2 }
        // a finger adds a day and applies, then takes the same day back and applies again
        val day = days(navigation).indexOfFirst { !it.isChecked }
        days(navigation)[day].tap()
        idleUntil { navigation.findViewById<View>(R.id.imgApplyChanges).isShown }
        navigation.findViewById<View>(R.id.imgApplyChanges).tap()
        idleUntil { ShadowToast.getTextOfLatestToast() == navigation.getString(R.string.workout_days_changed) }
        assertEquals(3, trainingDays(token).size)
        idleUntil { days(navigation).count { it.isChecked } == 3 }
        days(navigation)[day].tap()
        idleUntil { navigation.findViewById<View>(R.id.imgApplyChanges).isShown }
        navigation.findViewById<View>(R.id.imgApplyChanges).tap()

        idleUntil { trainingDays(token).size == 2 }
        assertEquals(listOf(1, 3), trainingDays(token).sorted())
    }

    @Test
    fun anEndedPlanPassesItsSurvey() {
        val token = StandInAccount.logInPaid("survey@test.example")
        StandInAccount.request("POST", "api/v3/plans", """{"programId":2,"settings":{"trainingDays":[1,3],"filters":null}}""", token)
        val navigation = trainingSettings()
        // the plan's buttons act once it has loaded (they show before that), as its days then show checked
        idleUntil { days(navigation).count { it.isChecked } == 2 }

        navigation.findViewById<View>(R.id.txtCancelProgram).performClick()
        idleUntil { "Your program" in navigation.shownTexts() }
        // the picture above the answer takes the tap
        val picture = navigation.composeNodes().first { "Just right" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .let { answer -> answer.parent!!.children.let { it[it.indexOfFirst { node -> node.id == answer.id } - 1] } }
        picture.config[SemanticsActions.OnClick].action!!.invoke()
        navigation.clickText(navigation.getString(R.string.cancel_plan).uppercase())

        // the plan is ended first and its feedback sent after that
        idleUntil { plans(token).isEmpty() && ApiStandIn.store().stored("survey@test.example", "feedback").isNotEmpty() }
        assertEquals(1, ApiStandIn.store().stored("survey@test.example", "feedback").size)
    }

    @Test
    fun anOpenTrainingsOptionsAreChangedFromItsSettings() {
        val token = StandInAccount.logInPaid("editopen@test.example")
        val filters = """{"goalIds":[1,2,3],"intensityLevelIds":[1,2,3],"categoryIds":[],"minDurationInSeconds":0,"maxDurationInSeconds":3600}"""
        StandInAccount.request("POST", "api/v3/plans", """{"programId":230,"settings":{"trainingDays":[1,3],"filters":$filters}}""", token)
        val before = plans(token).single().jsonObject["settings"]!!.jsonObject["filters"]
        val navigation = trainingSettings()
        // the plan's buttons act once it has loaded (they show before that), as its days then show checked
        idleUntil { days(navigation).count { it.isChecked } == 2 }

        navigation.findViewById<View>(R.id.txtEditTraining).performClick()
        next(navigation)
        // the options step: one option less
        idleUntil { checkBoxes(navigation).count { it.isChecked } > 1 }
        checkBoxes(navigation).first { it.isChecked }.performClick()
        // the step's apply sends the plan's days, which it loads itself: its content shows once they are there
        idleUntil {
            val step = navigation.findViewById<View>(R.id.btnNext).parent as View
            step.findViewById<View>(R.id.scrollView).isVisible && !step.findViewById<View>(R.id.progressLoading).isVisible
        }
        next(navigation)

        idleUntil { plans(token).single().jsonObject["settings"]!!.jsonObject["filters"] != before }
    }

    /** The plan settings, opened as the Fitness tab's programs open them. */
    private fun trainingSettings(): NavigationActivity {
        val navigation = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        navigation.findNavController(R.id.contentNavigationHost).navigate(NavigationGraphDirections.toTrainingSettings(position = "test"))
        return navigation
    }

    /** Taps the view's centre as a finger does: the touch goes to what lies on top there. */
    private fun View.tap() {
        val at = IntArray(2).also { getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            MotionEvent.obtain(time, time, it, at[0] + width / 2f, at[1] + height / 2f, 0).also { e -> rootView.dispatchTouchEvent(e) }.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks the open training step's next button once its dry run enables it. */
    private fun next(navigation: NavigationActivity) {
        idleUntil { navigation.findViewById<View>(R.id.btnNext)?.let { it.isShown && it.isEnabled } == true }
        navigation.findViewById<View>(R.id.btnNext).performClick()
    }

    private fun checkBoxes(navigation: NavigationActivity): List<CheckBox> =
        navigation.findViewById<ViewGroup>(R.id.layoutItems)?.children?.filterIsInstance<ViewGroup>()
            ?.flatMap { it.children.filterIsInstance<CheckBox>() }?.toList().orEmpty()

    private fun plans(token: String) =
        Json.parseToJsonElement(StandInAccount.request("GET", "api/v3/dashboard", token = token)).jsonObject["plans"]!!.jsonArray

    private fun days(navigation: NavigationActivity): List<ToggleButton> =
        navigation.findViewById<DaySelectorLayout>(R.id.widgetDaySelector)?.children?.filterIsInstance<ToggleButton>()?.toList().orEmpty()

    private fun trainingDays(token: String) =
        Json.parseToJsonElement(StandInAccount.request("GET", "api/v3/dashboard", token = token)).jsonObject["plans"]!!.jsonArray.single()
            .jsonObject["settings"]!!.jsonObject["trainingDays"]!!.jsonArray.map { it.jsonPrimitive.int }
}
