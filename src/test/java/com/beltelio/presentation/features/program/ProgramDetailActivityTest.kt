package com.beltelio.presentation.features.program

import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.view.allViews
import com.beltelio.presentation.common.DaySelectorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.entities.resourceIdentifier
import com.beltelio.shared.R as coreR
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.beltelio.presentation.features.program.start.MultipleProgramWarningFragment
import com.beltelio.presentation.features.program.start.StartProgramFragment
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import java.time.LocalDate
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A program opened from a list is started: its plan is recorded at the server and Today shows its day; with one running, the
 * warning comes first; a plan paused in its settings shows on Today until its Resume runs it again, and with all paused,
 * Today's card leads to their settings, where one resumed brings Today's rest day back.
 */
@RunWith(RobolectricTestRunner::class)
class ProgramDetailActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun startingAProgramRecordsItsPlan() {
        val token = StandInAccount.logInPaid("program@test.example")

        val detail = startProgram(2)

        assertEquals(listOf(2L), runningPrograms(token))
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(NavigationActivity::class.java.name, intent.component!!.className)
        // Today shows the running program's day: the plan's days leave today out, so today rests
        val navigation = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
        navigation.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentToday
        idleUntil { navigation.getString(R.string.today_rest_day_title) in navigation.shownTexts() }
    }

    @Test
    fun withTooFewFavoritesTheFavoritesProgramLeadsBackToOrganizeThem() {
        StandInAccount.logInPaid("favorites@test.example")
        val intent = ProgramDetailActivity.newIntent(RuntimeEnvironment.getApplication(), com.beltelio.common.models.Program.Id.MyFavorites.value)
        val detail = Robolectric.buildActivity(ProgramDetailActivity::class.java, intent).setup().get()

        // no favorite yet: the footer asks for more, and the organize button closes the program to organize them
        val notEnough = detail.getString(coreR.string.not_enough_favorites, 5)
        idleUntil { notEnough in detail.shownTexts() }
        val organize = detail.findViewById<View>(R.id.btnOrganizeFavorites)
        assertTrue(organize.isShown)
        organize.performClick()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun aSecondProgramIsAddedThroughTheMultipleProgramWarning() {
        val token = StandInAccount.logInPaid("second@test.example")
        StandInAccount.request("POST", "api/v3/plans", """{"programId":1,"settings":{"trainingDays":[1,3,5],"filters":null}}""", token)

        val detail = open(3)
        detail.findViewById<View>(R.id.btnStartProgram).performClick()
        idleUntil { shown(detail) is MultipleProgramWarningFragment }
        idleUntil { shown(detail)!!.view?.findViewById<View>(R.id.btnStart)?.isShown == true }
        shown(detail)!!.requireView().findViewById<View>(R.id.btnStart).performClick()
        start(detail)

        assertEquals(listOf(1L, 3L), runningPrograms(token).sorted())
    }

    @Test
    fun aRunningPlansSettingsRecommendTheDaysThatTheCatalogueLeavesFree() {
        val token = StandInAccount.logInPaid("plan-days@test.example")
        StandInAccount.request("POST", "api/v3/plans", """{"programId":3,"settings":{"trainingDays":[1,3,5],"filters":null}}""", token)
        val navigation = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        navigation.findNavController(R.id.contentNavigationHost).navigate(NavigationGraphDirections.toTrainingSettings(position = "test"))

        // the seed catalogue's rest days of a program (1 = Monday .. 7 = Sunday) leave the other days to train on
        val restDays = Json.parseToJsonElement(javaClass.getResource("/catalogue.json")!!.readText()).jsonObject["defaults"]!!
            .jsonObject["programs"]!!.jsonObject["optimalRestDays"]!!.jsonArray.map { it.jsonPrimitive.int }
        val days = 7 - restDays.size
        val recommended = navigation.getString(R.string.start_program_recommendation_end_bold, days, navigation.resources.getQuantityString(R.plurals.training_day, days))
        idleUntil { navigation.findViewById<TextView>(R.id.txtRecommendedWorkoutsPerWeek)?.isShown == true }
        val text = navigation.findViewById<TextView>(R.id.txtRecommendedWorkoutsPerWeek).text.toString()
        assertTrue(text, text.endsWith(recommended))
    }

    @Test
    fun aPlanReplacedThroughTheMultipleProgramWarningLeavesTodayTheNewPlansDay() {
        val token = StandInAccount.logInPaid("replace@test.example")
        StandInAccount.request("POST", "api/v3/plans", """{"programId":3,"settings":{"trainingDays":$daysButToday,"filters":null}}""", token)

        val detail = open(2)
        detail.findViewById<View>(R.id.btnStartProgram).performClick()
        idleUntil { shown(detail) is MultipleProgramWarningFragment }
        idleUntil { shown(detail)!!.view?.findViewById<View>(R.id.btnReplace)?.isShown == true }
        shown(detail)!!.requireView().findViewById<View>(R.id.btnReplace).performClick()
        start(detail)

        assertEquals(listOf(2L), runningPrograms(token))
        // Today, with the replaced plan of Strong Legs ended, shows the new plan's day (on the days taken over, which leave today out)
        val navigation = Robolectric.buildActivity(NavigationActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        navigation.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentToday
        idleUntil { navigation.getString(R.string.today_rest_day_title) in navigation.shownTexts() }
    }

    @Test
    fun aPausedPlanShowsOnTodayUntilItIsResumed() {
        val token = StandInAccount.logInPaid("paused@test.example")
        StandInAccount.request("POST", "api/v3/plans", """{"programId":1,"settings":{"trainingDays":$daysButToday,"filters":null}}""", token)
        StandInAccount.request("POST", "api/v3/plans", """{"programId":2,"settings":{"trainingDays":$daysButToday,"filters":null}}""", token)
        val navigation = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        // plan settings → pause, on one of the two plans once both have loaded
        navigation.findNavController(R.id.contentNavigationHost).navigate(NavigationGraphDirections.toTrainingSettings(position = "test"))
        val pause = navigation.getString(R.string.action_program_pause)
        idleUntil { pauseActions(navigation).count { it.text == pause } == 2 }
        pauseActions(navigation).first().performClick()
        idleUntil { planStatuses(token).sorted() == listOf("PAUSED", "RUNNING") }

        // Today lays out the single paused program's notice and its Resume, which runs the plan again
        navigation.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentToday
        idleUntil { navigation.findViewById<View>(R.id.txtResumeProgram)?.isShown == true }
        assertTrue(navigation.findViewById<View>(R.id.txtSinglePausedProgram).isShown)
        assertFalse(navigation.findViewById<View>(R.id.cardProgramsPaused).isShown)
        navigation.findViewById<View>(R.id.txtResumeProgram).performClick()
        idleUntil { planStatuses(token) == listOf("RUNNING", "RUNNING") }
        idleUntil { navigation.findViewById<View>(R.id.txtResumeProgram)?.isShown != true }
        val restDay = navigation.getString(R.string.today_rest_day_title)
        assertTrue(restDay in navigation.shownTexts())

        // both paused: Today shows the paused card instead of the rest day; its settings resume one, and back on Today
        // the rest day shows again
        navigation.findNavController(R.id.contentNavigationHost).navigate(NavigationGraphDirections.toTrainingSettings(position = "test"))
        idleUntil { pauseActions(navigation).count { it.text == pause } == 2 }
        pauseActions(navigation).first().performClick()
        idleUntil { planStatuses(token).sorted() == listOf("PAUSED", "RUNNING") }
        idleUntil { pauseActions(navigation).count { it.text == pause } == 1 }
        pauseActions(navigation).first { it.text == pause }.performClick()
        idleUntil { planStatuses(token) == listOf("PAUSED", "PAUSED") }
        navigation.onBackPressedDispatcher.onBackPressed()
        idleUntil { navigation.findViewById<View>(R.id.cardProgramsPaused)?.isShown == true }
        assertFalse(restDay in navigation.shownTexts())
        navigation.findViewById<View>(R.id.cardProgramsPaused).performClick()
        val resume = navigation.getString(coreR.string.plan_resume)
        idleUntil { pauseActions(navigation).count { it.text == resume } == 2 }
        pauseActions(navigation).first().performClick()
        idleUntil { planStatuses(token).sorted() == listOf("PAUSED", "RUNNING") }
        navigation.onBackPressedDispatcher.onBackPressed()
        idleUntil { restDay in navigation.shownTexts() }
    }

    @Test
    fun aProgramDetailOpenedWithoutAProgramShowsAnErrorAndNoDetail() {
        StandInAccount.logInPaid("no-program@test.example")
        val navigation = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()

        // the program detail route taken without a program, as a program link without an id does
        navigation.findNavController(R.id.contentNavigationHost).navigate(NavigationGraphDirections.toProgramDetail())
        val intent = shadowOf(navigation).nextStartedActivity
        val detail = Robolectric.buildActivity(ProgramDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(detail.getString(coreR.string.error_an_error_occurred), ShadowToast.getTextOfLatestToast())
        assertTrue(detail.isFinishing)
        // no detail screen is made for the missing program
        assertNull(shown(detail))
    }

    /** The training days of a plan that rests today (1 = Monday .. 7 = Sunday). */
    private val daysButToday = (1..7).filter { it != LocalDate.now().dayOfWeek.value }

    private fun pauseActions(navigation: NavigationActivity): List<TextView> =
        navigation.window.decorView.allViews.filter { it.id == R.id.txtPauseResumeProgram }.map { it as TextView }.toList()

    private fun startProgram(programId: Long) = open(programId).also {
        it.findViewById<View>(R.id.btnStartProgram).performClick()
        idleUntil { shown(it) is StartProgramFragment && shown(it)!!.view != null }
        // The account's days (all week: onboarded without rest days) are more than the program allows: today is taken off.
        it.findViewById<DaySelectorLayout>(R.id.widgetDaySelector).findViewById<ToggleButton>(LocalDate.now().dayOfWeek.resourceIdentifier).performClick()
        start(it)
    }

    private fun open(programId: Long): ProgramDetailActivity {
        val intent = ProgramDetailActivity.newIntent(RuntimeEnvironment.getApplication(), programId)
        val detail = Robolectric.buildActivity(ProgramDetailActivity::class.java, intent).setup().get()
        val cta = detail.getString(R.string.show_premium)
        idleUntil { detail.findViewById<TextView>(R.id.btnStartProgram)?.run { isShown && text == cta } == true }
        return detail
    }

    /** On the start screen, with the days selected there. */
    private fun start(detail: ProgramDetailActivity) {
        idleUntil { shown(detail) is StartProgramFragment && shown(detail)!!.view != null }
        val button = shown(detail)!!.requireView().findViewById<View>(R.id.btnStart)
        idleUntil { button.isEnabled }
        button.performClick()
        idleUntil { shadowOf(detail).peekNextStartedActivity() != null }
    }

    private fun shown(detail: ProgramDetailActivity): Fragment? =
        detail.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    private fun planStatuses(token: String) =
        Json.parseToJsonElement(StandInAccount.request("GET", "api/v3/dashboard", token = token)).jsonObject["plans"]!!.jsonArray
            .map { it.jsonObject["status"]!!.jsonPrimitive.content }

    private fun runningPrograms(token: String) =
        Json.parseToJsonElement(StandInAccount.request("GET", "api/v3/dashboard", token = token)).jsonObject["plans"]!!.jsonArray
            .map { it.jsonObject["program"]!!.jsonObject["id"]!!.jsonPrimitive.long }
}
