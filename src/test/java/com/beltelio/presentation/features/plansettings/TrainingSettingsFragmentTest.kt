package com.beltelio.presentation.features.plansettings

import android.view.View
import android.widget.ToggleButton
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import com.beltelio.presentation.common.DaySelectorLayout
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.idleUntil
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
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

/** The plan settings of a running plan: a training day added there is sent to the plan. */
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
        days(navigation).first { !it.isChecked }.performClick()
        idleUntil { navigation.findViewById<View>(R.id.imgApplyChanges).isShown }
        navigation.findViewById<View>(R.id.imgApplyChanges).performClick()

        idleUntil { trainingDays(token).size == 3 }
        assertEquals(3, trainingDays(token).size)
    }

    private fun days(navigation: NavigationActivity): List<ToggleButton> =
        navigation.findViewById<DaySelectorLayout>(R.id.widgetDaySelector)?.children?.filterIsInstance<ToggleButton>()?.toList().orEmpty()

    private fun trainingDays(token: String) =
        Json.parseToJsonElement(StandInAccount.request("GET", "api/v3/dashboard", token = token)).jsonObject["plans"]!!.jsonArray.single()
            .jsonObject["settings"]!!.jsonObject["trainingDays"]!!.jsonArray.map { it.jsonPrimitive.int }
}
