/*
 * Drives a newly registered, paid account through the onboarding by reading the screen rather than
 * relying on a fixed order of steps. Each round idles the main looper and types a name into every
 * empty text field of the Compose tree. It then collects all shown texts and picks one action from
 * them: a permission or exact-alarm prompt, the reminder time, the goal or a plain forward click.
 * The loop stops once NavigationActivity has been started or after 40 rounds. The test then checks
 * the stored profile and the single alarm aimed at the reminder receiver.
 */
package com.beltelio.presentation.features.onboardingV2.host

import android.Manifest
import android.app.AlarmManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.beltelio.platform.ReminderNotificationBroadcastReceiver
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.composeNodes
import com.beltelio.presentation.features.navigation.NavigationActivity
import de.beltelio.app.beltelio.R
import de.beltelio.app.stubs.api.ApiStandIn
import de.beltelio.app.stubs.api.setPaid
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog

/**
 * A freshly registered account goes through every onboarding step, as the remote config's defaults order them,
 * choosing to gain muscles, and reaches the bottom navigation; its answers are stored at the stand-in, and the reminder set on the way rings.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingHostTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheStandIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun theAnswersReachTheStandInAndTheUserArrivesHome() {
        // Registers and logs in through the app's own use case, then marks the account paid in the
        // store.
        runBlocking { App.instance.injection.useCaseFactory.registerAndLoginUseCase("steps@test.example", StandInAccount.PASSWORD) }
        ApiStandIn.store().setPaid("steps@test.example")
        // The controller is kept so rounds can pause and resume the activity, as a user leaving
        // and returning would.
        val controller = Robolectric.buildActivity(OnboardingHostActivity::class.java).setup()
        val host = controller.get()
        val forward = host.getString(R.string.forward)
        val gainMuscles = host.getString(R.string.resourceutil_goal_12)
        // Set after the grant, so the permission branch runs at most once although the last
        // requested permission stays readable.
        var granted = false

        var home = false
        // 40 rounds bound the walk; once home is true, the remaining rounds do nothing.
        repeat(40) {
            if (home) return@repeat
            idle(10)
            // Every editable node with empty text gets the name, which the stored profile's first
            // name is checked against at the end.
            host.composeNodes().filter { it.config.getOrNull(SemanticsProperties.EditableText)?.text.isNullOrEmpty() }
                .forEach { it.config.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString("Ana")) }
            idle(2)
            // All Text semantics of the tree, flattened. The when picks one branch per round in
            // order, so an earlier case wins when several apply.
            val shown = host.composeNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            when {
                // The reminder step: the user allows the notifications (the dialog closes), allows exact alarms in the
                // settings that its button opens and comes back, then sets a reminder on Mondays at 12:00.
                shadowOf(host).lastRequestedPermission != null && !granted -> {
                    shadowOf(host.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
                    // A pause and resume stands for the return from the permission dialog.
                    controller.pause().resume()
                    granted = true
                }
                // The button's label is matched upper-cased.
                host.getString(R.string.reminder_disabled_button).uppercase() in shown -> {
                    click(host, host.getString(R.string.reminder_disabled_button))
                    // The button must open the exact-alarm settings; the test then allows exact
                    // alarms and returns.
                    assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(host).nextStartedActivity.action)
                    ShadowAlarmManager.setCanScheduleExactAlarms(true)
                    controller.pause().resume()
                }
                "--:--" in shown -> {
                    // The unset time opens a TimePickerDialog whose positive button accepts the
                    // time it offers.
                    click(host, "--:--")
                    (ShadowDialog.getLatestDialog() as TimePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                    val nodes = host.composeNodes()
                    // Index of the node that shows Monday's short name.
                    val monday = nodes.indexOfFirst { host.getString(R.string.short_monday) in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
                    // The node just before that label is clicked through its OnClick action.
                    nodes[monday - 1].config[SemanticsActions.OnClick].action!!()
                    click(host, host.getString(R.string.reminder_set_button))
                }
                // The reminder's confirmation: the user closes it.
                ShadowDialog.getLatestDialog()?.isShowing == true -> ShadowDialog.getLatestDialog().onBackPressed()
                // The goal step: the user gains muscles.
                gainMuscles in shown && host.getString(R.string.onboarding_goal_title) in shown -> {
                    // Chooses the goal first, then moves on.
                    click(host, gainMuscles)
                    click(host, forward)
                }
                else -> click(host, forward, host.getString(R.string.start_program))
            }
            // Drains the started activities; any of them being NavigationActivity means the bottom
            // navigation was reached.
            home = generateSequence { shadowOf(host).nextStartedActivity }.any { it.component?.className == NavigationActivity::class.java.name }
        }
        assertTrue("reached the bottom navigation", home)

        val profile = ApiStandIn.store().profile("steps@test.example")
        assertEquals("Ana", profile.path("firstName").asText())
        assertEquals("FINISHED", profile.path("onboardingStatus").asText())
        // 12 is the goal id the test expects after choosing to gain muscles.
        assertEquals(12, profile.path("trainingPreferences").path("goalId").asInt())
        // Among all scheduled alarms, exactly one must carry a PendingIntent aimed at the reminder
        // receiver; single fails on none or on several.
        val alarm = shadowOf(host.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.component?.className == ReminderNotificationBroadcastReceiver::class.java.name }
        // Read in the system's default zone.
        val at = Instant.ofEpochMilli(alarm.triggerAtMs).atZone(ZoneId.systemDefault())
        assertEquals(listOf(DayOfWeek.MONDAY, 12, 0), listOf(at.dayOfWeek, at.hour, at.minute))
    }

    /**
     * Each step advances the main looper by 200 ms and sleeps 50 ms of real time for work on other
     * threads; idle(10) covers two seconds of looper time.
     */
    private fun idle(steps: Int) = repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(50)
    }

    /** Clicks the enabled control that shows one of [text], or else the last enabled one that shows any text. */
    private fun click(host: OnboardingHostActivity, vararg text: String) {
        idle(2)
        // Only nodes with an OnClick action and without the Disabled property count.
        val clickable = host.composeNodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && SemanticsProperties.Disabled !in it.config }
        // Case-insensitive match against a node's own texts and its descendants'. With no match,
        // the last clickable node that has any text is chosen, so an unknown button label still
        // moves the flow on.
        val node = clickable.firstOrNull { texts(it).any { t -> text.any { t.equals(it, ignoreCase = true) } } } ?: clickable.lastOrNull { texts(it).isNotEmpty() }
        // Does nothing when no node qualifies.
        node?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
    }

    /**
     * The node's own texts first, then its children's, depth-first.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
