package com.beltelio.presentation.features.startup

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.beltelio.di.MobileInjection
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.auth.AuthHostActivity
import com.beltelio.presentation.features.auth.LoginFragment
import com.beltelio.presentation.features.gopremium.GoPremiumActivity
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.beltelio.app.beltelio.R
import de.beltelio.app.stubs.api.ApiStandIn
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The phone app from its launcher, against the REST stand-in: a fresh install shows the log-in, and a paid,
 * onboarded account logs in and reaches the bottom navigation (it prints each screen it reaches and saves a
 * screenshot of the last one: README, "Start the app"); an unpaid one is sent to GoPremium; a logged-in start
 * skips the log-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    companion object {
        private const val PASSWORD = "password1"
        private lateinit var baseUrl: String

        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheStandIn() {
            baseUrl = ApiStandIn.start(0)
            System.setProperty(MobileInjection.BASE_URL_PROPERTY, baseUrl)
        }
    }

    @Test
    fun freshInstallLogsInAndReachesTheBottomNavigation() {
        createOnboardedAccount("start@test.example")
        ApiStandIn.store().setPaid("start@test.example", true)

        val startup = start()
        show(startup)
        val auth = next(startup, AuthHostActivity::class.java)
        show(auth)
        logIn(auth, "start@test.example")

        val navigation = next(auth, NavigationActivity::class.java)
        val bar = navigation.findViewById<BottomNavigationView>(R.id.navigationView)
        assertTrue(bar.isShown)
        assertEquals(R.id.fragmentHome, bar.selectedItemId)
        show(navigation)
        screenshot(navigation)
    }

    @Test
    fun anUnpaidAccountIsSentToGoPremium() {
        createOnboardedAccount("unpaid@test.example")

        val auth = Robolectric.buildActivity(AuthHostActivity::class.java).setup().get()
        logIn(auth, "unpaid@test.example")

        next(auth, GoPremiumActivity::class.java)
    }

    @Test
    fun aLoggedInStartSkipsTheLogIn() {
        createOnboardedAccount("again@test.example")
        ApiStandIn.store().setPaid("again@test.example", true)
        runBlocking { App.instance.injection.useCaseFactory.loginUseCase("again@test.example", PASSWORD) }

        next(start(), NavigationActivity::class.java)
    }

    /** The launcher activity; without animations it shows its static logo for a second instead of the Lottie logo. */
    private fun start(): StartupActivity {
        Settings.System.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        return Robolectric.buildActivity(StartupActivity::class.java).setup().get()
    }

    /** From the first screen of the log-in host to the log-in form, filled in and sent. */
    private fun logIn(auth: AuthHostActivity, email: String) {
        auth.findViewById<View>(R.id.btnLogin).performClick()
        idleUntil { auth.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is LoginFragment }
        val login = auth.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView()
        login.findViewById<EditText>(R.id.txtEMail).setText(email)
        login.findViewById<EditText>(R.id.txtPassword).setText(PASSWORD)
        show(auth)
        login.findViewById<View>(R.id.btnLogin).performClick()
    }

    /** Runs the main looper, with its clock, until the condition holds; the app's network calls run on other threads. */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /** The activity that [from] starts next, which must be of class [expected], created and resumed. */
    private fun <A : Activity> next(from: Activity, expected: Class<A>): A {
        var intent: Intent? = null
        idleUntil { shadowOf(from).nextStartedActivity.also { intent = it } != null }
        assertEquals(expected.name, intent!!.component!!.className)
        return Robolectric.buildActivity(expected, intent).setup().get()
    }

    private fun show(activity: Activity) {
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(activity.window.decorView)
        println("screen ${activity.javaClass.simpleName}: ${texts.joinToString(" | ")}")
    }

    private fun screenshot(activity: Activity) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot $file")
    }

    /** Registers the account at the stand-in and finishes its onboarding there, as the app's sign-up would. */
    private fun createOnboardedAccount(email: String) {
        post("api/v2/users", "application/json", """{"username":"$email","password":"$PASSWORD"}""")
        val token = post("api/v2/oauth/token", "application/x-www-form-urlencoded", "username=$email&password=$PASSWORD")
            .getHeaderField("x-access-token")
        post(
            "api/v3/secured/onboarding", "application/json",
            """{"user":{"firstName":"Start"},"goalId":1,"level":1,"muscleGroups":[],"restDays":[]}""", token
        )
    }

    private fun post(path: String, type: String, body: String, token: String? = null) =
        (URL(baseUrl + path).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", type)
            token?.let { setRequestProperty("x-access-token", it) }
            outputStream.use { it.write(body.toByteArray()) }
            check(responseCode == 200) { "$path answered $responseCode" }
        }
}
