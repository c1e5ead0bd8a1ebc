package com.beltelio.presentation.features.startup

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.VerticalGridView
import androidx.leanback.widget.Row
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.entities.MenuItemEnum
import com.beltelio.presentation.app.TestTvApp
import com.beltelio.presentation.app.clickAction
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.features.auth.BaseCredentialsWizardFragment
import com.beltelio.presentation.features.auth.ForgotPasswordWizardFragment
import com.beltelio.presentation.features.auth.LoginAndRegisterBaseFragment
import com.beltelio.presentation.features.auth.LoginWithCredentialsWizardFragment
import com.beltelio.presentation.features.base.MenuTvActivity
import com.beltelio.presentation.features.base.MenuTvFragment
import com.beltelio.presentation.features.home.HomeFactoryActivity
import com.beltelio.presentation.features.home.cards.UserWorkoutCardView
import com.beltelio.presentation.features.onboarding.OnboardingPostLoginActivity
import com.beltelio.presentation.features.onboarding.OnboardingRecommendationGridFragment
import com.beltelio.presentation.features.onboarding.OnboardingStartActivity
import com.beltelio.presentation.features.program.ProgramTvFragment
import com.beltelio.presentation.features.workout.LegacyWorkoutsTvFragment
import com.beltelio.shared.R as SharedR
import de.beltelio.app.beltelio.R
import de.beltelio.app.stubs.api.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The TV app from its launcher, against the REST stand-in: logged out it opens its onboarding start, and a log-in
 * there with e-mail and password leads through the home factory to the menu; a logged-in start goes to the home
 * factory at once; a wrong password is told as such. The code that the TV shows logs it in once a phone confirms it,
 * a sign-up goes through the program recommendation to the home factory (its program on the days that the onboarding
 * leaves free, its upcoming workout's card inside the TV's window), and a forgotten password is sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestTvApp::class)
class StartTvTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheStandIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun loggedOutStartLogsInAndShowsTheMenu() {
        StandInAccount.createOnboarded("tv@test.example")

        val onboarding = logIn("tv@test.example", StandInAccount.PASSWORD)

        // Two hops: the onboarding start starts the home factory, and that one starts the menu.
        // Each next builds its activity from the intent the one before it recorded.
        val menu = next(next(onboarding, HomeFactoryActivity::class.java), MenuTvActivity::class.java)
        val menuFragment = menu.supportFragmentManager.fragments.filterIsInstance<MenuTvFragment>().single()
        // Rows without a header item are dropped here, and rows whose header has an empty name are
        // dropped below, so only the named rows are compared, in their order.
        val headers = (menuFragment.adapter as ArrayObjectAdapter).unmodifiableList<Row>().mapNotNull { it.headerItem?.name }
        val titles = listOf(SharedR.string.home, SharedR.string.programs, SharedR.string.workouts, SharedR.string.title_settings)
            .map { menu.getString(it) }
        assertEquals(titles, headers.filter { it.isNotEmpty() })
        show(menu)
        // Selecting a menu position swaps the menu's main fragment, which happens later; each wait
        // holds until the fragment of the expected type is in place.
        menuFragment.setSelectedPosition(MenuItemEnum.PROGRAMS)
        idleUntil { menuFragment.mainFragment is ProgramTvFragment }
        menuFragment.setSelectedPosition(MenuItemEnum.WORKOUTS)
        idleUntil { menuFragment.mainFragment is LegacyWorkoutsTvFragment }
        show(menu)
    }

    @Test
    fun aLoggedInStartSkipsTheOnboarding() {
        StandInAccount.logInPaid("tv-again@test.example")

        // A stored log-in sends the launcher straight to the home factory; next fails if the
        // launcher starts anything else first.
        next(Robolectric.buildActivity(StartupTvActivity::class.java).setup().get(), HomeFactoryActivity::class.java)
    }

    @Test
    fun aWrongPasswordIsShownAsBadCredentials() {
        StandInAccount.createOnboarded("tv-wrong@test.example")

        val onboarding = logIn("tv-wrong@test.example", "not-the-password")

        // After the refused log-in the credentials form stays in the container, so it can be read
        // again.
        val form = current(onboarding) as LoginWithCredentialsWizardFragment
        val badCredentials = onboarding.getString(SharedR.string.bad_credentials)
        idleUntil { form.findActionById(BaseCredentialsWizardFragment.ACTION_SAVE).description == badCredentials }
        // No activity was started, so the refused log-in leaves the onboarding open.
        assertNull(shadowOf(onboarding).nextStartedActivity)
    }

    @Test
    fun theCodeShownOnTheTvLogsInOnceThePhoneConfirmsIt() {
        val phone = StandInAccount.createOnboarded("tv-code@test.example")

        val onboarding = openCodeScreen(SharedR.string.onboarding_tv_login)
        // The code is read only after openCodeScreen has waited for it to be non-empty.
        val code = current(onboarding).requireView().findViewById<TextView>(R.id.txtCode).text
        // The phone account's token confirms the code at the device verification path, as a phone
        // would; after that the TV is expected to start the home factory.
        StandInAccount.request("GET", "oauth/device/verification/$code", token = phone)

        next(onboarding, HomeFactoryActivity::class.java)
    }

    @Test
    fun aSignUpOnTheTvGoesThroughTheProgramRecommendationToHome() {
        val postLogin = signUpAndStartTheRecommendation("tv-new@test.example")

        next(postLogin, HomeFactoryActivity::class.java)
    }

    @Test
    fun theRecommendedProgramOfATvSignUpTrainsOnTheDaysTheOnboardingLeavesFree() {
        val email = "tv-new-days@test.example"
        next(signUpAndStartTheRecommendation(email), HomeFactoryActivity::class.java)

        // Rest days come from the stored profile; single fails unless exactly one plan was stored.
        // For example, rest days 6 and 7 give expected training days 1 to 5, and sorting makes the
        // plan's own order irrelevant.
        val restDays = ApiStandIn.store().profile(email).path("trainingPreferences").path("restDays").map { it.asInt() }
        val trainingDays = ApiStandIn.store().stored(email, "plans").single().path("settings").path("trainingDays").map { it.asInt() }
        assertEquals((1..7).filter { it !in restDays }, trainingDays.sorted())
    }

    /**
     * The qualifiers give the window a fixed size of 960 by 540 dp, so the bounds check runs
     * against a known window.
     */
    @Test
    @Config(qualifiers = "w960dp-h540dp")
    fun theUpcomingWorkoutCardOfATvSignUpLiesInsideTheWindowWithItsWorkoutTitle() {
        val menu = next(next(signUpAndStartTheRecommendation("tv-new-card@test.example"), HomeFactoryActivity::class.java), MenuTvActivity::class.java)

        var card: UserWorkoutCardView? = null
        // The card is assigned inside the condition; the wait ends only once its main image has a
        // drawable, so the card has been bound and laid out when its bounds are read.
        idleUntil { card = menu.window.decorView.allViews.filterIsInstance<UserWorkoutCardView>().firstOrNull(); card?.binding?.imgMain?.drawable != null }
        val decor = menu.window.decorView
        // The view lies inside when its left and top are at least zero and its right and bottom
        // edges do not pass the decor's size. For example, x 40 with width 400 ends at 440, which
        // fits a 960 wide decor.
        fun assertInside(view: View) {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            assertTrue("${at.toList()} ${view.width}x${view.height} in ${decor.width}x${decor.height}",
                at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= decor.width && at[1] + view.height <= decor.height)
        }
        val title = card!!.binding.txtWorkoutTitle
        assertInside(card!!)
        assertInside(title)
        assertTrue(title.isShown && title.text.isNotEmpty())
    }

    /** A sign-up with [email] from the code screen, and the program recommendation's card clicked; its activity. */
    private fun signUpAndStartTheRecommendation(email: String): OnboardingPostLoginActivity {
        // A sign-up uses the register action of the code screen but goes on through the same
        // credentials form as a log-in.
        val onboarding = openCodeScreen(SharedR.string.onboarding_tv_register)
        sendCredentials(onboarding, email, StandInAccount.PASSWORD)

        val postLogin = next(onboarding, OnboardingPostLoginActivity::class.java)
        show(postLogin)
        var card: View? = null
        idleUntil {
            // The recommendation grid is a nested fragment, so the activity fragments' child
            // managers are searched.
            val grid = postLogin.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<OnboardingRecommendationGridFragment>().firstOrNull()
            // The holder at position 0 stays null until the grid has laid out its first item. The
            // bridge adapter's holder wraps the presenter's holder, whose view is the clickable
            // card.
            card = grid?.view?.findViewById<VerticalGridView>(androidx.leanback.R.id.browse_grid)
                ?.let { (it.findViewHolderForAdapterPosition(0) as ItemBridgeAdapter.ViewHolder?)?.viewHolder?.view }
            card != null
        }
        show(postLogin)
        // The click starts the recommendation; the activity is returned so that the caller can
        // wait for whatever it starts next.
        card!!.performClick()
        return postLogin
    }

    @Test
    fun aForgottenPasswordIsSentFromTheLogInForm() {
        val email = "tv-forgot@test.example"
        StandInAccount.createOnboarded(email)

        val onboarding = openCodeScreen(SharedR.string.onboarding_tv_login)
        // The credentials option replaces the code screen with the e-mail form; the wait below
        // holds until that form is resumed and its actions exist.
        current(onboarding).requireView().findViewById<View>(R.id.btnCredentialsOption).performClick()
        idleUntil { current(onboarding) is LoginWithCredentialsWizardFragment && current(onboarding).isResumed }
        val form = current(onboarding) as LoginWithCredentialsWizardFragment
        // The form's first action takes the e-mail.
        enter(form, form.actions.first().id, email)
        // On the log-in form this action opens the forgotten-password step; on that step an action
        // with the same title sends the request.
        onboarding.clickAction(onboarding.getString(SharedR.string.forgot_password))
        idleUntil { current(onboarding) is ForgotPasswordWizardFragment && current(onboarding).isResumed }
        onboarding.clickAction(onboarding.getString(SharedR.string.forgot_password))

        // The request has gone out once the confirmation toast appears.
        idleUntil { ShadowToast.getTextOfLatestToast() == onboarding.getString(SharedR.string.email_password_recovery_sent) }
    }

    /** From the launcher through the onboarding start to the code screen of its action [action], its code shown. */
    private fun openCodeScreen(action: Int): OnboardingStartActivity {
        val startup = Robolectric.buildActivity(StartupTvActivity::class.java).setup().get()
        val onboarding = next(startup, OnboardingStartActivity::class.java)
        show(onboarding)
        onboarding.clickAction(onboarding.getString(action))
        // The code fragment replaces the onboarding start's first step only after the action is
        // clicked.
        idleUntil { current(onboarding) is LoginAndRegisterBaseFragment }
        val codeScreen = current(onboarding).requireView()
        // The code text stays empty until it has arrived, so callers always get a screen that
        // shows its code.
        idleUntil { codeScreen.findViewById<TextView>(R.id.txtCode).text.isNotEmpty() }
        show(onboarding)
        return onboarding
    }

    /** From the code log-in to the e-mail form, filled in and sent. */
    private fun logIn(email: String, password: String): OnboardingStartActivity {
        val onboarding = openCodeScreen(SharedR.string.onboarding_tv_login)
        sendCredentials(onboarding, email, password)
        return onboarding
    }

    /** Opens the e-mail form of the code screen, fills it in and sends it. */
    private fun sendCredentials(onboarding: OnboardingStartActivity, email: String, password: String) {
        current(onboarding).requireView().findViewById<View>(R.id.btnCredentialsOption).performClick()
        idleUntil { current(onboarding) is BaseCredentialsWizardFragment && current(onboarding).isResumed }
        val form = current(onboarding) as BaseCredentialsWizardFragment
        // The form's first three actions are taken, in their order, as e-mail, password and send.
        val (emailAction, passwordAction, sendAction) = form.actions
        enter(form, emailAction.id, email)
        enter(form, passwordAction.id, password)
        show(onboarding)
        // The send action is clicked by its title, not by its id.
        onboarding.clickAction(sendAction.title.toString())
    }

    /**
     * The !! throws when the container holds no fragment.
     */
    private fun current(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!

    /** Types [text] into the wizard's edit action [id] and goes on, as the on-screen keyboard's next key does. */
    private fun enter(step: GuidedStepSupportFragment, id: Long, text: String) {
        // Setting the edit title and then calling the edited-and-proceed callback acts as a
        // confirmed edit, moving the wizard on to its next action.
        val action = step.findActionById(id)
        action.editTitle = text
        step.onGuidedActionEditedAndProceed(action)
    }

    /** The activity that [from] starts next, which must be of class [expected], created and resumed. */
    private fun <A : Activity> next(from: Activity, expected: Class<A>): A {
        var intent: Intent? = null
        // Reading the next started intent takes it from the shadow's queue, so it is kept here;
        // only the first intent is checked.
        idleUntil { shadowOf(from).nextStartedActivity.also { intent = it } != null }
        // A different activity fails the test here, before it is built.
        assertEquals(expected.name, intent!!.component!!.className)
        return Robolectric.buildActivity(expected, intent).setup().get()
    }

    /**
     * Prints the activity's shown texts to the test log; it checks nothing.
     */
    private fun show(activity: Activity) = println("screen ${activity.javaClass.simpleName}: ${activity.shownTexts().joinToString(" | ")}")
}
