package com.beltelio.presentation.features.opentraining

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.beltelio.presentation.entities.UserProgramSelectionEnum
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.idleUntil
import de.beltelio.app.beltelio.R
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An open training is created through its three steps (goals, options, days) and runs as the user's plan. */
@RunWith(RobolectricTestRunner::class)
class MobileOpenTrainingActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun anOpenTrainingIsCreatedThroughItsSteps() {
        // The returned token lets the test read the dashboard directly at the end, apart from the
        // app.
        val token = StandInAccount.logInPaid("open@test.example")
        val intent = MobileOpenTrainingActivity.contract()
            .createIntent(RuntimeEnvironment.getApplication(), UserProgramSelectionEnum.SINGLE)
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached before the first wait.
        val activity = Robolectric.buildActivity(MobileOpenTrainingActivity::class.java, intent).setup().get()

        next(activity, OpenTrainingStep1Fragment::class.java)
        // the options step shows its choices, neither the error view nor the loading one
        idleUntil { ((shown(activity) as? OpenTrainingStep2CreateFragment)?.view?.findViewById<ViewGroup>(R.id.layoutItems)?.childCount ?: 0) > 0 }
        // Both views must be hidden on the loaded options step; isShown also turns false if any
        // parent is hidden.
        assertEquals(listOf(false, false), listOf(R.id.errorView, R.id.progressLoading).map { shown(activity)!!.requireView().findViewById<View>(it).isShown })
        next(activity, OpenTrainingStep2CreateFragment::class.java)
        // The day step offers its days once the program has loaded.
        idleUntil { (shown(activity) as? OpenTrainingDayFragment)?.view?.findViewById<TextView>(R.id.txtSubtitle)?.text?.isNotBlank() == true }
        // The click on the day step's next button ends the flow; nothing is checked on screen
        // after it.
        next(activity, OpenTrainingDayFragment::class.java)

        // Finishing is the activity's answer to the finished flow; its result code is read only
        // after that.
        idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val plans = Json.parseToJsonElement(StandInAccount.request("GET", "api/v3/dashboard", token = token)).jsonObject["plans"]!!.jsonArray
        // Exactly one plan with program id 230: a second plan, no plan or another id all fail the
        // equality.
        assertEquals(listOf(230L), plans.map { it.jsonObject["program"]!!.jsonObject["id"]!!.jsonPrimitive.long })
    }

    /** Clicks the next button of the step once it shows and its dry run or day choice enables it. */
    private fun next(activity: MobileOpenTrainingActivity, step: Class<out Fragment>) {
        // The view is null before the fragment creates it, which makes the condition false rather
        // than throwing, so the wait simply continues.
        idleUntil { step.isInstance(shown(activity)) && shown(activity)!!.view?.findViewById<View>(R.id.btnNext)?.isEnabled == true }
        shown(activity)!!.requireView().findViewById<View>(R.id.btnNext).performClick()
    }

    /**
     * Walks from the activity's fragmentContainer into its child NavHostFragment at
     * contentNavigationHost, then takes that host's primary navigation fragment, the destination
     * on screen; a null at any link gives null.
     */
    private fun shown(activity: MobileOpenTrainingActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
            ?.childFragmentManager?.findFragmentById(R.id.contentNavigationHost) as NavHostFragment?)
            ?.childFragmentManager?.primaryNavigationFragment
}
