package com.beltelio.presentation.features.recommendation

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.clickText
import com.beltelio.presentation.app.composeNodes
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.next
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.workout.detail.WorkoutDetailActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.beltelio.app.beltelio.R
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Fitness tab offers a user who has done no workout the workout wizard: once it is answered, it recommends
 * the catalogue's workouts that match the answers, also to an account that never opened the workout list's filters,
 * and a tap on one opens its detail.
 */
@RunWith(RobolectricTestRunner::class)
class WorkoutRecommendationTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun loseWeightCoreAndShortLeadToTheShortCoreWorkout() =
        theWizardRecommends("lose@wizard.example", listOf("Lose weight", "Core", "≤ 30 min"), "Core Burner")

    @Test
    fun bodyAndMindFullBodyAndLongLeadToTheLongFullBodyWorkout() =
        theWizardRecommends("mind@wizard.example", listOf("Body and mind", "Full body", "> 30 min"), "Full Body Flow")

    /** The new account [email] answers the wizard with [answers]: it recommends the catalogue's [workout] alone. */
    private fun theWizardRecommends(email: String, answers: List<String>, workout: String) {
        val token = StandInAccount.logInPaid(email)
        val navigation = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        navigation.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentFitness
        idleUntil { navigation.showsOrScrolls("Find my workout") }
        navigation.clickText(navigation.shownTexts().first { it.equals("Find my workout", ignoreCase = true) })

        // one answer to each question
        idleUntil { "Body part" in navigation.shownTexts() }
        answers.forEach {
            idleUntil { navigation.showsOrScrolls(it) }
            navigation.check(it)
        }
        val show = navigation.getString(R.string.show_me_the_workouts)
        idleUntil { navigation.showsOrScrolls(show) }
        navigation.clickText(navigation.shownTexts().first { it.equals(show, ignoreCase = true) })

        // of the catalogue's workouts, only the one that matches the answers
        val titles = Json.parseToJsonElement(StandInAccount.request("GET", "api/v3/workouts/search?size=100", token = token))
            .jsonObject["content"]!!.jsonArray.map { it.jsonObject["title"]!!.jsonPrimitive.content }
        var shown = listOf<String>()
        idleUntil { navigation.shownTexts().filter { it in titles }.also { shown = it }.isNotEmpty() }
        assertEquals(listOf(workout), shown)
        assertTrue(navigation.getString(R.string.workouts_you_will_love) in navigation.shownTexts())
        navigation.clickText(workout)
        val detail = next(navigation, WorkoutDetailActivity::class.java)
        idleUntil { detail.title == workout }
    }

    /** Whether the screen shows [text] (in any case); if not, scrolls its list down by half the window, as a swipe would. */
    private fun Activity.showsOrScrolls(text: String): Boolean {
        if (shownTexts().any { it.equals(text, ignoreCase = true) }) return true
        composeNodes().firstOrNull { SemanticsProperties.VerticalScrollAxisRange in it.config && SemanticsActions.ScrollBy in it.config }
            ?.let { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, window.decorView.height / 2f) }
        shadowOf(Looper.getMainLooper()).idle()
        return false
    }

    /** Ticks the checkbox beside the wizard's option [label]. */
    private fun Activity.check(label: String) {
        val option = composeNodes().first { label in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        val siblings = option.parent!!.children
        siblings[siblings.indexOfFirst { it.id == option.id } + 1].config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
