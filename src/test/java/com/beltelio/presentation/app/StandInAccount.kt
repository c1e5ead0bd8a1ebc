package com.beltelio.presentation.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import com.beltelio.di.MobileInjection
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.beltelio.app.beltelio.R
import de.beltelio.app.stubs.api.ApiStandIn
import de.beltelio.app.stubs.api.setPaid
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The tests' accounts at the REST stand-in: onboarded there as the app's sign-up would, made paid by test code (the
 * tests begin behind the purchase check) and logged in through the app's own log-in use case.
 */
object StandInAccount {
    const val PASSWORD = "password1"
    lateinit var baseUrl: String

    /** Starts the stand-in and points the app's base-URL setting at it: before the application is created (@BeforeClass). */
    fun pointTheAppAtTheStandIn() {
        baseUrl = ApiStandIn.start(0)
        System.setProperty(MobileInjection.BASE_URL_PROPERTY, baseUrl)
    }

    /** Registers [email] at the stand-in and finishes its onboarding there; returns its access token. */
    fun createOnboarded(email: String): String {
        request("POST", "api/v2/users", """{"username":"$email","password":"$PASSWORD"}""")
        val token = connect("POST", "api/v2/oauth/token", "username=$email&password=$PASSWORD", null, "application/x-www-form-urlencoded")
            .getHeaderField("x-access-token")
        request("POST", "api/v3/secured/onboarding", """{"user":{"firstName":"Test"},"goalId":15,"level":1,"muscleGroups":[],"restDays":[]}""", token)
        return token
    }

    /** An onboarded, paid account, logged in through the app; returns its access token. */
    fun logInPaid(email: String): String {
        val token = createOnboarded(email)
        ApiStandIn.store().setPaid(email)
        runBlocking { App.instance.injection.useCaseFactory.loginUseCase(email, PASSWORD) }
        return token
    }

    /** The bottom navigation of the paid account [email], at its [tab]. */
    fun openTab(email: String, tab: Int): NavigationActivity {
        logInPaid(email)
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = tab
        return activity
    }

    /** A request of the account [token] at the stand-in; the answer's body. */
    fun request(method: String, path: String, body: String? = null, token: String? = null): String =
        connect(method, path, body, token, "application/json").inputStream.use { String(it.readBytes()) }

    private fun connect(method: String, path: String, body: String?, token: String?, type: String) =
        (URL(baseUrl + path).openConnection() as HttpURLConnection).apply {
            requestMethod = method
            token?.let { setRequestProperty("x-access-token", it) }
            if (body != null) {
                doOutput = true
                setRequestProperty("Content-Type", type)
                outputStream.use { it.write(body.toByteArray()) }
            }
            check(responseCode == 200) { "$path answered $responseCode" }
        }
}

/** Runs the main looper, its clock on by [step] a turn, until the condition holds; the app's network calls run on other threads. */
fun idleUntil(step: Duration = Duration.ofMillis(50), condition: () -> Boolean) {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        if (condition()) return
        Thread.sleep(50)
    }
    throw AssertionError("timed out")
}

/** The activity that [from] starts next, which must be of class [expected], created and resumed. */
fun <A : Activity> next(from: Activity, expected: Class<A>): A {
    var intent: Intent? = null
    idleUntil { shadowOf(from).nextStartedActivity.also { intent = it } != null }
    assertEquals(expected.name, intent!!.component!!.className)
    return Robolectric.buildActivity(expected, intent).setup().get()
}

/** The Compose nodes on the activity's screen and its shown dialog, unmerged, once laid out (as Compose's test rule does). */
@OptIn(ExperimentalComposeUiApi::class)
fun Activity.composeNodes(): List<SemanticsNode> {
    val nodes = mutableListOf<SemanticsNode>()
    fun walk(node: SemanticsNode) {
        nodes += node
        node.children.forEach(::walk)
    }
    fun views(view: View) {
        if (view is RootForTest) walk(view.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) (0 until view.childCount).forEach { views(view.getChildAt(it)) }
    }
    views(window.decorView)
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { views(it.window!!.decorView) }
    return nodes
}

private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/** The texts the activity shows: its shown text views' and its Compose texts. */
fun Activity.shownTexts(): List<String> {
    val texts = mutableListOf<String>()
    fun collect(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
    }
    collect(window.decorView)
    return texts + composeNodes().flatMap { it.texts() }
}

/** Clicks the nearest clickable Compose node that holds the text (or test tag), as a tap on it would. */
fun Activity.clickText(text: String) {
    var node: SemanticsNode? = composeNodes().first { text in it.texts() || it.config.getOrNull(SemanticsProperties.TestTag) == text }
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Clicks the action whose title is [title] of the activity's shown wizard step, as the remote's keys reach it and click it. */
fun FragmentActivity.clickAction(title: String) {
    val step = supportFragmentManager.fragments.filterIsInstance<GuidedStepSupportFragment>()
        .lastOrNull { it.isResumed && it.actions.any { action -> action.title == title } }
    assertTrue("no action $title", step != null)
    val position = step!!.actions.indexOfFirst { it.title == title }
    step.selectedActionPosition = position
    var view: View? = null
    idleUntil { step.getActionItemView(position).also { view = it } != null }
    view!!.performClick()
    idleUntil { true }
}
