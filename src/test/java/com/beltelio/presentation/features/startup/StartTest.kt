package com.beltelio.presentation.features.startup

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.features.auth.AuthHostActivity
import com.beltelio.presentation.features.auth.LoginFragment
import com.beltelio.presentation.features.gopremium.GoPremiumActivity
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.beltelio.app.beltelio.R
import de.beltelio.app.stubs.api.ApiStandIn
import de.beltelio.app.stubs.api.setPaid
import java.io.File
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
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheStandIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun freshInstallLogsInAndReachesTheBottomNavigation() {
        StandInAccount.createOnboarded("start@test.example")
        ApiStandIn.store().setPaid("start@test.example")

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
        StandInAccount.createOnboarded("unpaid@test.example")

        val auth = Robolectric.buildActivity(AuthHostActivity::class.java).setup().get()
        logIn(auth, "unpaid@test.example")

        next(auth, GoPremiumActivity::class.java)
    }

    @Test
    fun aLoggedInStartSkipsTheLogIn() {
        StandInAccount.logInPaid("again@test.example")

        next(start(), NavigationActivity::class.java)
    }

    /** The launcher activity; without animations it shows its static logo for a second instead of the Lottie logo. */
    private fun start(): StartupActivity {
        Settings.System.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        return Robolectric.buildActivity(StartupActivity::class.java).setup().get()
    }

    /** From the first screen of the log-in host to the log-in form, filled in and sent, each by a tap on its Login. */
    private fun logIn(auth: AuthHostActivity, email: String) {
        tap(auth, auth.findViewById(R.id.btnLogin))
        idleUntil { auth.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is LoginFragment }
        val login = auth.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView()
        login.findViewById<EditText>(R.id.txtEMail).setText(email)
        login.findViewById<EditText>(R.id.txtPassword).setText(StandInAccount.PASSWORD)
        show(auth)
        tap(auth, login.findViewById(R.id.btnLogin))
    }

    /** A finger's tap at the centre of [view], sent to the window: it reaches whatever view lies on top there. */
    private fun tap(activity: Activity, view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            activity.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The activity of class [expected] among those that [from] starts next (home may start What's new over it), created and resumed. */
    private fun <A : Activity> next(from: Activity, expected: Class<A>): A {
        val started = mutableListOf<Intent>()
        idleUntil { generateSequence { shadowOf(from).nextStartedActivity }.toCollection(started).isNotEmpty() }
        val intent = started.firstOrNull { it.component!!.className == expected.name }
            ?: throw AssertionError("started ${started.map { it.component!!.className }}, not ${expected.name}")
        return Robolectric.buildActivity(expected, intent).setup().get()
    }

    private fun show(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idle()
        println("screen ${activity.javaClass.simpleName}: ${activity.shownTexts().joinToString(" | ")}")
    }

    private fun screenshot(activity: Activity) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot $file")
    }
}
