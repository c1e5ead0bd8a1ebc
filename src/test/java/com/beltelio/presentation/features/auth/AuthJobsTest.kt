package com.beltelio.presentation.features.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.beltelio.common.models.SocialLoginType
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.StandInAccount.PASSWORD
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.features.gopremium.GoPremiumActivity
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.onboardingV2.host.OnboardingHostActivity
import com.beltelio.presentation.features.startup.StartupActivity
import com.beltelio.shared.R as SharedR
import com.google.android.material.textfield.TextInputLayout
import de.beltelio.app.beltelio.R
import de.beltelio.app.stubs.api.ApiStandIn
import de.beltelio.app.stubs.api.setPaid
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Sign-up, forgotten password, log-out and the code log-in of a TV, each from the screen a user starts it on, against
 * the REST stand-in; and the refusals the forms show.
 */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheStandIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun signUpPassesThePaywallIntoTheOnboarding() {
        // A fresh address that has not paid, so registering has to end at the paywall.
        val auth = Robolectric.buildActivity(AuthHostActivity::class.java).setup().get()
        auth.findViewById<View>(R.id.btnNext).performClick()
        submit(shown<RegisterFragment>(auth), "new@test.example", PASSWORD, R.id.btnRegister)
        assertEquals(GoPremiumActivity::class.java.name, nextIntent(auth).component!!.className)

        // The account becomes paid only after sign-up. A new start now passes the purchase check,
        // and because this account was never onboarded, startup sends it to onboarding.
        ApiStandIn.store().setPaid("new@test.example")
        assertEquals(OnboardingHostActivity::class.java.name, nextIntent(start()).component!!.className)
    }

    @Test
    fun theFormsShowTheRefusals() {
        // The account has to exist for both refusals: a wrong password for it, and a second
        // registration of the same address.
        StandInAccount.createOnboarded("taken@test.example")
        val auth = Robolectric.buildActivity(AuthHostActivity::class.java).setup().get()
        auth.findViewById<View>(R.id.btnLogin).performClick()
        val login = shown<LoginFragment>(auth)
        submit(login, "taken@test.example", "wrong-password", R.id.btnLogin)
        val badCredentials = auth.getString(SharedR.string.bad_credentials)
        idleUntil { login.findViewById<TextInputLayout>(R.id.tilPassword).error == badCredentials }

        login.findViewById<View>(R.id.txtRegister).performClick()
        val register = shown<RegisterFragment>(auth)
        submit(register, "taken@test.example", PASSWORD, R.id.btnRegister)
        val exists = auth.getString(SharedR.string.bad_credentials_user_exists)
        idleUntil { register.findViewById<TextInputLayout>(R.id.tilEMail).error == exists }
        // Neither refusal may start another activity.
        assertEquals(null, shadowOf(auth).nextStartedActivity)
    }

    @Test
    fun theKeyboardsActionOnThePasswordLogsIn() {
        StandInAccount.createOnboarded("keyboard@test.example")
        // Onboarded and paid, so a successful log-in leads straight to the bottom navigation.
        ApiStandIn.store().setPaid("keyboard@test.example")
        val auth = Robolectric.buildActivity(AuthHostActivity::class.java).setup().get()
        auth.findViewById<View>(R.id.btnLogin).performClick()
        val password = fill(shown<LoginFragment>(auth), "keyboard@test.example", PASSWORD)

        // The keyboard sends Enter where the field asks for no action, else the action that the field offers.
        val editor = EditorInfo()
        // onCreateInputConnection fills editor with the field's imeOptions, which is what a real
        // keyboard reads to choose its key.
        val connection = password.onCreateInputConnection(editor)!!
        if (editor.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION != 0) connection.commitText("\n", 1)
        else connection.performEditorAction(editor.imeOptions and EditorInfo.IME_MASK_ACTION)
        // Home, and What's new over it when it has pages.
        val started = mutableListOf<Intent>()
        // generateSequence drains every queued intent until nextStartedActivity returns null,
        // because more than one activity may start and NavigationActivity need not come first.
        idleUntil { generateSequence { shadowOf(auth).nextStartedActivity }.toCollection(started).isNotEmpty() }
        assertTrue(started.any { it.component!!.className == NavigationActivity::class.java.name })
    }

    @Test
    fun aPasswordResetIsSentForAnExistingAccountOnly() {
        StandInAccount.createOnboarded("forgot@test.example")
        val auth = Robolectric.buildActivity(AuthHostActivity::class.java).setup().get()
        auth.findViewById<View>(R.id.btnLogin).performClick()
        shown<LoginFragment>(auth).findViewById<View>(R.id.txtRecoverPassword).performClick()
        val forgot = shown<LoginForgotPasswordFragment>(auth)

        // An address with no account has to be refused with the account_does_not_exist error.
        forgot.findViewById<EditText>(R.id.txtEMail).setText("nobody@test.example")
        forgot.findViewById<View>(R.id.btnResetPassword).performClick()
        val notFound = auth.getString(SharedR.string.account_does_not_exist)
        idleUntil { forgot.findViewById<TextInputLayout>(R.id.tilEMail).error == notFound }

        forgot.findViewById<EditText>(R.id.txtEMail).setText("forgot@test.example")
        forgot.findViewById<View>(R.id.btnResetPassword).performClick()
        // Here shown acts as the assertion: idleUntil throws if the confirmation fragment never
        // appears.
        shown<LoginNewPasswordCreatedFragment>(auth)
    }

    @Test
    fun aRefusedSocialSignInLeavesItsPage() {
        // From the log-in form, the sign-in page's refusal leads back to the form.
        val auth = Robolectric.buildActivity(AuthHostActivity::class.java).setup().get()
        auth.findViewById<View>(R.id.btnLogin).performClick()
        shown<LoginFragment>(auth).findViewById<View>(R.id.btnLoginWithFacebook).performClick()
        shown<SocialLoginFragment>(auth)
        (auth.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SocialLoginFragment).onError("denied")
        shown<LoginFragment>(auth)

        // The sign-in's own screen closes on it.
        val intent = SocialAuthActivity.newIntent(RuntimeEnvironment.getApplication(), SocialLoginType.FACEBOOK, false)
        val social = Robolectric.buildActivity(SocialAuthActivity::class.java, intent).setup().get()
        // The fragment is added after setup returns, so the test waits for it before calling
        // onError.
        idleUntil { social.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is SocialLoginFragment }
        (social.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SocialLoginFragment).onError("denied")
        idleUntil { social.isFinishing }
    }

    @Test
    fun logOutForgetsTheSession() {
        // The account is logged in through the app first, so there is a session for the log-out to
        // end.
        StandInAccount.logInPaid("out@test.example")
        val logout = Robolectric.buildActivity(LogoutActivity::class.java).setup().get()
        assertEquals(AuthHostActivity::class.java.name, nextIntent(logout).component!!.className)
        // A fresh start after log-out also lands on authentication, which shows the session was
        // not kept.
        assertEquals(AuthHostActivity::class.java.name, nextIntent(start()).component!!.className)
    }

    @Test
    fun aLoggedInPhoneConfirmsTheCodeThatATvShows() {
        StandInAccount.logInPaid("code@test.example")
        // The TV asks for a device code and the code is cut out of the JSON body. The token poll
        // answers 202 while no phone has confirmed it, and 200 after the confirmation, as the last
        // assertion checks.
        val code = Regex("\"code\":\"(\\w+)\"").find(tv("POST", "oauth/device/code").inputStream.reader().readText())!!.groupValues[1]
        assertEquals(202, tv("GET", "oauth/device/token/$code").responseCode)

        // The phone opens a link to the settings page of a code that no TV shows, then the user types the TV's code.
        val startup = start(Intent(Intent.ACTION_VIEW, Uri.parse("app://open?settings/tv/WRONG1")))
        val navigation = Robolectric.buildActivity(NavigationActivity::class.java, nextIntent(startup)).setup().get()
        idleUntil { navigation.findViewById<View>(R.id.txtError)?.isShown == true }
        // The Done editor action submits the typed code, just as the keyboard's action key would.
        navigation.findViewById<EditText>(R.id.editCode).apply { setText(code) }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idleUntil { navigation.findViewById<View>(R.id.includeSuccess)?.isShown == true }
        assertEquals(200, tv("GET", "oauth/device/token/$code").responseCode)
    }

    /** A request of the TV app at the stand-in. */
    private fun tv(method: String, path: String) = (URL(StandInAccount.baseUrl + path).openConnection() as HttpURLConnection).apply {
        requestMethod = method
        setRequestProperty("Authorization", "tv")
    }

    private fun start(intent: Intent? = null): StartupActivity {
        Settings.System.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        return Robolectric.buildActivity(StartupActivity::class.java, intent).setup().get()
    }

    /** The view of the fragment that the auth host shows once it is of class [F]. */
    private inline fun <reified F : Fragment> shown(auth: AuthHostActivity): View {
        // Waits until the container holds an F, because fragment transactions and network-driven
        // navigation finish only after the looper runs.
        idleUntil { auth.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is F }
        return auth.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView()
    }

    /** Fills and sends the form once it is ready (its progress gone): a form sent while its remote config still loads has its answer overwritten by the loaded state. */
    private fun submit(form: View, email: String, password: String, button: Int) {
        // Clicking the button only after fill has waited for the progress bar keeps the answer
        // from being overwritten.
        fill(form, email, password)
        form.findViewById<View>(button).performClick()
    }

    /** Fills the form once it is ready; its password field. */
    private fun fill(form: View, email: String, password: String): EditText {
        // The progress bar is shown while the form loads, so typing only starts once it is hidden.
        idleUntil { !form.findViewById<View>(R.id.progressBar).isShown }
        form.findViewById<EditText>(R.id.txtEMail).setText(email)
        return form.findViewById<EditText>(R.id.txtPassword).apply { setText(password) }
    }

    private fun nextIntent(from: Activity): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent from the queue, so each call sees the next
        // activity started after the one before.
        idleUntil { shadowOf(from).nextStartedActivity.also { intent = it } != null }
        return intent!!
    }
}
