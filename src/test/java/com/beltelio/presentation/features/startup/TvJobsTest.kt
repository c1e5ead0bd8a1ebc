package com.beltelio.presentation.features.startup

import android.app.Activity
import android.view.KeyEvent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ImageView
import android.webkit.WebView
import android.widget.EditText
import com.beltelio.presentation.entities.IconCard
import com.beltelio.presentation.features.base.LoaderTvActivity
import com.beltelio.presentation.features.home.TrainingStatisticsFragment
import com.beltelio.presentation.features.home.TrainingWizardActivity
import com.beltelio.presentation.features.home.ProgramSelectorCardView
import android.graphics.Rect
import android.content.Intent
import de.beltelio.app.beltelio.R
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.TestTvApp
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.next
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.entities.LanguageEnum
import com.beltelio.presentation.entities.MenuItemEnum
import com.beltelio.presentation.features.base.MenuTvActivity
import com.beltelio.presentation.features.base.MenuTvFragment
import com.beltelio.presentation.features.gopremium.BillingTvActivity
import com.beltelio.presentation.features.dataconsent.RemoveConsentTvFragment
import com.beltelio.presentation.features.home.DashboardWorkout
import com.beltelio.presentation.features.home.HomeFragment
import com.beltelio.presentation.features.recipe.PreparationTvFragment
import com.beltelio.presentation.features.recipe.RecipeTvDetailActivity
import com.beltelio.presentation.features.opentraining.OpenTrainingActivity
import com.beltelio.presentation.features.opentraining.OpenTrainingFragment
import com.beltelio.presentation.features.opentraining.StartProgramWizardActivity
import com.beltelio.presentation.features.popup.PopUpTvActivity
import com.beltelio.presentation.features.program.ProgramTvDetailActivity
import com.beltelio.presentation.features.program.ProgramTvFragment
import com.beltelio.presentation.features.videoplayer.WorkoutPlayerActivity
import com.beltelio.presentation.features.workout.LegacyWorkoutsTvFragment
import com.beltelio.presentation.features.workout.WorkoutTvDetailActivity
import com.beltelio.presentation.features.workout.WorkoutTvGridFragment
import com.beltelio.shared.R as SharedR
import beltelio.rest.dto.v1.program.ProgramV1Dto
import beltelio.rest.dto.v1.recipe.RecipeV1Dto
import com.fasterxml.jackson.databind.ObjectMapper
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto
import androidx.leanback.app.GuidedStepSupportFragment
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.clickAction
import com.beltelio.presentation.common.LogoutActivity
import com.beltelio.presentation.features.home.HomeFactoryActivity
import com.beltelio.presentation.features.onboarding.OnboardingStartActivity
import com.beltelio.presentation.features.settings.LegalTvActivity
import com.beltelio.presentation.features.settings.SettingsWizardActivity
import com.beltelio.presentation.features.settings.SettingsWizardFragment
import de.beltelio.app.stubs.api.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The jobs of the TV menu's entries, each from the menu as a logged-in user reaches it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestTvApp::class)
class TvJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheStandIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun theHomeWithoutAPlanShowsItsRowsAndOpensAWorkout() {
        StandInAccount.logInPaid("tv-home@test.example")

        val home = menuPage<HomeFragment>(MenuItemEnum.HOME)

        // The expected row titles in this exact order; the lists are compared whole, so a missing,
        // extra or reordered row keeps idleUntil polling.
        val rows = listOf(SharedR.string.home_recommended_programs_premium, SharedR.string.home_recommended_workouts_premium, SharedR.string.home_popular_recipes)
        idleUntil { home.rowTitles() == rows.map { home.getString(it) } }
        // Row 1 is the recommended workouts row in the order above; its first card must be bound
        // to a DashboardWorkout before it is clicked.
        home.clickCard<DashboardWorkout>(1)
        next(home.requireActivity(), WorkoutTvDetailActivity::class.java)
    }

    @Test
    fun aRecipeOfTheHomeShowsHowToDoIt() {
        StandInAccount.logInPaid("tv-recipe@test.example")

        val home = menuPage<HomeFragment>(MenuItemEnum.HOME)
        // Row 2 is the popular recipes row, and its first card has to hold a recipe.
        home.clickCard<RecipeV1Dto>(2)
        val detail = next(home.requireActivity(), RecipeTvDetailActivity::class.java)
        detail.clickShown(detail.getString(SharedR.string.how_to_do_it))

        idleUntil { detail.supportFragmentManager.fragments.any { it is PreparationTvFragment && it.isResumed } }
    }

    @Test
    fun aRecipeOfTheHomeBecomesAFavouriteInItsDetailAndNoLonger() {
        val token = StandInAccount.logInPaid("tv-recipe-favourite@test.example")

        val home = menuPage<HomeFragment>(MenuItemEnum.HOME)
        home.clickCard<RecipeV1Dto>(2)
        val detail = next(home.requireActivity(), RecipeTvDetailActivity::class.java)
        detail.clickShown(detail.getString(SharedR.string.favorites_add))
        // The remove label only shows once the add has taken effect, so clickShown cannot click it
        // before the first click has gone through.
        detail.clickShown(detail.getString(SharedR.string.favorites_remove))

        idleUntil { detail.getString(SharedR.string.favorites_add) in detail.shownTexts() }
        val favourites = ObjectMapper().readTree(StandInAccount.request("GET", "api/v3/secured/recipes?favorite=true", token = token)).path("content")
        assertEquals(0, favourites.size())
    }

    @Test
    fun aProgramOfTheListStartsFromItsDetail() {
        val email = "tv-programs@test.example"
        StandInAccount.logInPaid(email)

        val programs = menuPage<ProgramTvFragment>(MenuItemEnum.PROGRAMS)
        // First card of the first row; with no plan yet, starting it leads through the wizard
        // without any warning.
        programs.clickCard<ProgramV1Dto>(0)
        val detail = next(programs.requireActivity(), ProgramTvDetailActivity::class.java)
        detail.clickShown(detail.getString(SharedR.string.start_program))
        val wizard = next(detail, StartProgramWizardActivity::class.java)
        wizard.clickAction(wizard.getString(SharedR.string.start_program))

        next(wizard, HomeFactoryActivity::class.java)
        // Exactly one stored plan, for program 1, the id of the program the first card showed.
        assertEquals(listOf(1L), ApiStandIn.store().stored(email, "plans").map { it.path("programId").asLong() })
    }

    @Test
    fun aSecondProgramOfTheListAsksBeforeItStarts() {
        // a plan of another program than the first card's (program 1, of the user's goal)
        planOf("tv-second@test.example", program = 2)

        val programs = menuPage<ProgramTvFragment>(MenuItemEnum.PROGRAMS)
        programs.clickCard<ProgramV1Dto>(0)
        val detail = next(programs.requireActivity(), ProgramTvDetailActivity::class.java)
        detail.clickShown(detail.getString(SharedR.string.start_program))
        // Because the account already has a plan of program 2, the same button that opened the
        // wizard in the test above opens the warning popup here.
        val popup = next(detail, PopUpTvActivity::class.java)
        val texts = listOf(
            SharedR.string.multiple_program_warning_title, SharedR.string.multiple_program_warning_description,
            SharedR.string.multiple_program_warning_start_button, SharedR.string.multiple_program_warning_single_program,
        ).map { popup.getString(it) }
        idleUntil { popup.shownTexts().containsAll(texts) }
        popup.clickShown(popup.getString(SharedR.string.multiple_program_warning_start_button))

        next(popup, StartProgramWizardActivity::class.java)
    }

    @Test
    fun theOpenTrainingOfThePersonalizedRowGoesThroughItsWizard() {
        val email = "tv-open@test.example"
        StandInAccount.logInPaid(email)

        val programs = menuPage<ProgramTvFragment>(MenuItemEnum.PROGRAMS)
        var row = -1
        // The row index is looked up by title, since the position of the personalized row depends
        // on the data; also stores the index while the lambda returns whether it was found, and
        // row stays -1 until then.
        idleUntil { programs.rowTitles().indexOf(programs.getString(SharedR.string.personalized_program)).also { row = it } >= 0 }
        programs.clickCard<ProgramV1Dto>(row)
        val detail = next(programs.requireActivity(), ProgramTvDetailActivity::class.java)
        detail.clickShown(detail.getString(SharedR.string.start_program))
        val wizard = next(detail, OpenTrainingActivity::class.java)

        // one goal, every level, any duration: enough workouts for each step, and the days step lets the plan start
        wizard.choose("Tighten up").goOn()
        wizard.choose(all = true).goOn()
        wizard.choose(wizard.getString(SharedR.string.duration_all)).goOn()
        // The last step's button finishes the wizard itself, so goOn is not used here: the check
        // is the next activity, not the step losing its resumed state.
        wizard.choose().getButtonActionItemView(0).performClick()

        next(wizard, HomeFactoryActivity::class.java)
        val plan = ApiStandIn.store().stored(email, "plans").single()
        assertEquals(230L, plan.path("programId").asLong())
        // The stored plan keeps the single chosen goal as its filter.
        assertEquals(listOf(14L), plan.path("settings").path("filters").path("goalIds").map { it.asLong() })
    }

    /** Checks the actions [titles] (every action with [all]) of the wizard's shown step; the step, once its dry run lets it go on. */
    private fun OpenTrainingActivity.choose(vararg titles: String, all: Boolean = false): OpenTrainingFragment {
        var step: OpenTrainingFragment? = null
        // Picks the last resumed step in the fragment manager, so a step already left through goOn
        // is not chosen again; step stays null until one is resumed.
        idleUntil { supportFragmentManager.fragments.lastOrNull { it is OpenTrainingFragment && it.isResumed }.also { step = it as OpenTrainingFragment? } != null }
        // The step's only button action, whose description changes each time a dry run answers and
        // which stays disabled until the choices allow going on.
        val next = step!!.buttonActions.single()
        // each choice's dry run answers before the next choice (answers that came late would count for the last one)
        (if (all) step!!.actions.map { it.title.toString() } else titles.toList()).forEach {
            val before = next.description
            clickAction(it)
            idleUntil { next.description != before }
        }
        // The button turns enabled only once the dry run of the last choice allows going on, so
        // the step is returned ready for goOn.
        idleUntil { next.isEnabled }
        return step!!
    }

    private fun OpenTrainingFragment.goOn() {
        // Clicks the step's button and waits until the step is no longer resumed, so the following
        // choose finds the new step rather than this one.
        getButtonActionItemView(0).performClick()
        idleUntil { !isResumed }
    }

    @Test
    fun aWorkoutOfTheListBecomesAFavouriteInItsDetail() {
        val token = StandInAccount.logInPaid("tv-workouts@test.example")

        val workouts = menuPage<LegacyWorkoutsTvFragment>(MenuItemEnum.WORKOUTS)
        workouts.clickCard<FitnessVideoResourceV1Dto>(1)
        val detail = next(workouts.requireActivity(), WorkoutTvDetailActivity::class.java)
        detail.clickShown(detail.getString(SharedR.string.favorites_add))

        idleUntil { detail.getString(SharedR.string.favorites_remove) in detail.shownTexts() }
        val id = detail.intent.getLongExtra(WorkoutTvDetailActivity.ARG_WORKOUT_ID, -1)
        assertEquals(true, ObjectMapper().readTree(StandInAccount.request("GET", "api/v3/secured/resources/$id", token = token)).path("favorite").asBoolean())
    }

    @Test
    fun aWorkoutOfTheListPlaysFromItsDetail() {
        StandInAccount.logInPaid("tv-play@test.example")
        // animations off, so that the player's loading spinner does not keep the looper busy
        Settings.Global.putFloat(App.instance.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)

        val workouts = menuPage<LegacyWorkoutsTvFragment>(MenuItemEnum.WORKOUTS)
        workouts.clickCard<FitnessVideoResourceV1Dto>(1)
        val detail = next(workouts.requireActivity(), WorkoutTvDetailActivity::class.java)
        // Play, the first of the detail's actions (an icon without a label), once they show
        idleUntil { detail.getString(SharedR.string.favorites_add) in detail.shownTexts() }
        // The first child of the leanback actions row is the play action; it has no label, so
        // clickShown cannot find it by text.
        detail.findViewById<ViewGroup>(androidx.leanback.R.id.details_overview_actions).getChildAt(0).performClick()

        // the player opens with its view model
        next(detail, WorkoutPlayerActivity::class.java)
    }

    @Test
    fun aMuscleCardOfTheWorkoutsOpensItsWorkouts() {
        StandInAccount.logInPaid("tv-muscles@test.example")
        // the options that TvApp starts loading, which the muscle row lists
        idleUntil { App.instance.injection.useCaseFactory.getLegacyWorkoutOptionsUseCase().bodyParts.isNotEmpty() }

        val workouts = menuPage<LegacyWorkoutsTvFragment>(MenuItemEnum.WORKOUTS)
        var row = -1
        idleUntil { workouts.rowTitles().indexOf(workouts.getString(SharedR.string.workouts_for_muscles)).also { row = it } >= 0 }
        // The first card of the muscle row is a filter item rather than a workout, and it opens a
        // grid of workouts.
        workouts.clickCard<LegacyWorkoutsTvFragment.WorkoutFilterItem>(row)
        val grid = next(workouts.requireActivity(), LoaderTvActivity::class.java)

        // Passes only when one grid fragment exists and its adapter's first item is a workout
        // resource, so loaded results are required, not just an open grid.
        idleUntil { grid.supportFragmentManager.fragments.filterIsInstance<WorkoutTvGridFragment>().singleOrNull()?.adapter?.let { it.size() > 0 && it.get(0) is FitnessVideoResourceV1Dto } == true }
    }

    @Test
    fun theSettingsChangeTheUnits() {
        val email = "tv-units@test.example"
        StandInAccount.logInPaid(email)

        val settings = settings()
        val units = settings.getString(SharedR.string.system_of_units)
        // The action's description shows the current unit system, and it is used below to pick a
        // different option.
        val before = settings.action(units).description
        settings.clickAction(units)
        // Clicking the units action opens a sub-step; the current guided step is that sub-step,
        // and its first action whose title differs from the current one is chosen.
        val other = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(settings.supportFragmentManager)!!
            .actions.first { it.title != before }.title.toString()
        settings.clickAction(other)

        // The settings step shows the chosen option once the change has come back.
        idleUntil { settings.action(units).description == other }
        assertNotEquals("SI", ApiStandIn.store().profile(email).path("unitSystem").asText())
    }

    @Test
    fun theSettingsLogOut() {
        StandInAccount.logInPaid("tv-logout@test.example")

        val settings = settings()
        settings.clickAction(settings.getString(SharedR.string.logout))

        // Takes started activities until the shadow returns null, so the list holds every activity
        // started by the logout action, in order.
        val started = generateSequence { shadowOf(settings).nextStartedActivity }.map { it.component!!.className }.toList()
        assertEquals(listOf(LogoutActivity::class.java.name, OnboardingStartActivity::class.java.name), started)
        // Robolectric does not launch the started activity by itself, so LogoutActivity is built
        // here to let it log the account out.
        Robolectric.buildActivity(LogoutActivity::class.java).setup()
        idleUntil { !App.instance.injection.accountManager.isLoggedIn() }
    }

    @Test
    fun theHomeOfAPlanPausesItInTheTrainingSettings() {
        val email = "tv-plan@test.example"
        planOf(email)

        val home = menuPage<HomeFragment>(MenuItemEnum.HOME)
        // Row 3, first card; with a single plan this card leads straight to the training settings.
        home.clickCard<IconCard>(3, 0)
        val training = next(home.requireActivity(), TrainingWizardActivity::class.java)
        training.clickAction(training.getString(R.string.title_pause))

        idleUntil { ApiStandIn.store().stored(email, "plans").single().path("status").asText() == "PAUSED" }
        idleUntil { training.isFinishing }
    }

    @Test
    fun theCentreKeyOnAPlanOfTheProgramSelectorOpensItsTrainingSettings() {
        val email = "tv-selector@test.example"
        val token = planOf(email)
        // A second plan, of program 2, makes the same home card open the program selector instead
        // of the training wizard.
        StandInAccount.request("POST", "api/v3/plans", """{"programId":2,"settings":{"trainingDays":[2,4],"filters":null}}""", token)

        val home = menuPage<HomeFragment>(MenuItemEnum.HOME)
        home.clickCard<IconCard>(3, 0)
        val selector = next(home.requireActivity(), LoaderTvActivity::class.java)
        // Waits until the focused view is a selector card that is actually visible on screen, so
        // the centre key below lands on a plan.
        idleUntil { selector.window.decorView.findFocus().let { it is ProgramSelectorCardView && it.getGlobalVisibleRect(Rect()) } }
        assertEquals(true, selector.findViewById<View>(R.id.txtTitle).getGlobalVisibleRect(Rect()))
        // Down then up, as the remote sends a centre press; the selector's focused card reacts to
        // it.
        selector.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        selector.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))

        next(selector, TrainingWizardActivity::class.java)
    }

    @Test
    fun theProgramSelectorStopsLoadingWhenThePlansCannotBeFetched() {
        val token = planOf("tv-selector-offline@test.example")
        StandInAccount.request("POST", "api/v3/plans", """{"programId":2,"settings":{"trainingDays":[2,4],"filters":null}}""", token)
        val home = menuPage<HomeFragment>(MenuItemEnum.HOME)
        home.clickCard<IconCard>(3, 0)
        // The connection drops before the selector fetches the plans.
        ApiStandIn.stop()
        try {
            val selector = next(home.requireActivity(), LoaderTvActivity::class.java)
            // A lambda, so the spinner is looked up again on every check rather than held from an
            // earlier layout.
            val spinner = { selector.findViewById<View>(R.id.progress_bar) }
            idleUntil { spinner() != null }
            Thread.sleep(2000)
            // The spinner must end up hidden even though the fetch of plans failed.
            idleUntil { !spinner().isShown }
        } finally {
            // back on its port, as the app's services keep their base URL
            ApiStandIn.start(java.net.URI(StandInAccount.baseUrl).port)
        }
    }

    @Test
    fun aFreeAccountStartingTheFreeProgramGetsTheFreeWeekPopup() {
        val email = "tv-free-week@test.example"
        // A free account: created onboarded but not paid, and logged in through the app's own use
        // case so that the app holds the session.
        StandInAccount.createOnboarded(email)
        runBlocking { App.instance.injection.useCaseFactory.loginUseCase(email, StandInAccount.PASSWORD) }

        val programs = menuPage<ProgramTvFragment>(MenuItemEnum.PROGRAMS)
        // Row 0, second card, the free program in this test.
        programs.clickCard<ProgramV1Dto>(0, 1)
        val detail = next(programs.requireActivity(), ProgramTvDetailActivity::class.java)
        detail.clickShown(detail.getString(SharedR.string.start_program))
        // The detail leads to the start wizard, which leads to the home; next is chained through
        // both.
        val home = next(next(detail, StartProgramWizardActivity::class.java), HomeFactoryActivity::class.java)
        var intent: Intent? = null
        // Scans the activities the home started, keeps the popup's intent, and drops any other
        // started activity on the way.
        idleUntil { shadowOf(home).nextStartedActivity?.takeIf { it.component!!.className == PopUpTvActivity::class.java.name }.also { intent = it } != null }
        // The popup is built from the captured intent, because a started activity is not created
        // on its own under Robolectric.
        val popup = Robolectric.buildActivity(PopUpTvActivity::class.java, intent).setup().get()

        val button = popup.findViewById<TextView>(R.id.btnPrimaryAction)
        val shown = Rect()
        // The program image must be loaded, and the button must be fully on screen: its visible
        // height equals its view height.
        idleUntil { popup.findViewById<ImageView>(R.id.imgTitleProgram).drawable != null && button.getGlobalVisibleRect(shown) && shown.height() == button.height }
        assertEquals(popup.getString(R.string.start_now), button.text)
    }

    @Test
    fun thePausedPopupOffersRetryAfterARefusedResume() {
        val email = "tv-paused@test.example"
        val token = planOf(email)
        // The id of the account's only plan, used in the pause and resume paths.
        val plan = ApiStandIn.store().stored(email, "plans").single().path("id").asText()
        StandInAccount.request("POST", "api/v3/plans/$plan/pause", token = token)

        // With the plan paused, opening the home leads to the paused popup.
        val popup = next(menuPage<HomeFragment>(MenuItemEnum.HOME).requireActivity(), PopUpTvActivity::class.java)
        StandInAccount.request("POST", "api/v3/plans/$plan/resume", token = token)
        popup.clickShown(popup.getString(R.string.resume))

        idleUntil { "Retry" in popup.shownTexts() }
        // After the refusal, the resume button's label is gone and the popup offers Retry instead.
        assertEquals(false, popup.getString(R.string.resume) in popup.shownTexts())
    }

    @Test
    fun theHomeOfAPlanShowsItsStatistics() {
        planOf("tv-stats@test.example")

        val home = menuPage<HomeFragment>(MenuItemEnum.HOME)
        // Row 3, second card; the statistics open as a fragment in the menu's own activity, not as
        // a new activity.
        home.clickCard<IconCard>(3, 1)

        idleUntil { home.requireActivity().supportFragmentManager.fragments.any { it is TrainingStatisticsFragment && it.isResumed } }
    }

    @Test
    fun theWorkoutsSearchFindsAWorkout() {
        StandInAccount.logInPaid("tv-search@test.example")

        val workouts = menuPage<LegacyWorkoutsTvFragment>(MenuItemEnum.WORKOUTS)
        val menuFragment = workouts.requireActivity().supportFragmentManager.fragments.filterIsInstance<MenuTvFragment>().single()
        // The search affordance of the menu's title view opens the search screen.
        menuFragment.titleViewAdapter!!.searchAffordanceView.performClick()
        val search = next(workouts.requireActivity(), LoaderTvActivity::class.java)
        idleUntil { search.findViewById<EditText>(R.id.searchInput) != null }
        // Setting the text alone starts the search; no key or button press is sent.
        search.findViewById<EditText>(R.id.searchInput).setText("Yoga")

        idleUntil { "Calm Yoga" in search.shownTexts() }
    }

    /** A paid account logged in, with a plan of the [program] at the stand-in. */
    private fun planOf(email: String, program: Int = 1): String {
        val token = StandInAccount.logInPaid(email)
        StandInAccount.request("POST", "api/v3/plans", """{"programId":$program,"settings":{"trainingDays":[1,3,5],"filters":null}}""", token)
        // The token is returned so that callers can make further requests as the same account.
        return token
    }

    @Test
    fun theSettingsChangeTheLanguage() {
        val email = "tv-language@test.example"
        StandInAccount.logInPaid(email)
        // The default locale is saved, as switching to German changes it, and it is restored in
        // the finally block so later tests do not run in German.
        val locale = Locale.getDefault()

        try {
            val settings = settings()
            settings.clickAction(settings.getString(SharedR.string.language))
            settings.clickAction(settings.getString(SharedR.string.german))

            idleUntil { ApiStandIn.store().profile(email).path("locale").asText() == "de_DE" }
            idleUntil { LanguageEnum.getCurrent() == LanguageEnum.GERMAN }
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun theSettingsShowTheLegalPages() {
        StandInAccount.logInPaid("tv-legal@test.example")

        val settings = settings()
        settings.clickAction(settings.getString(SharedR.string.header_legal))
        val legal = next(settings, LegalTvActivity::class.java)

        // The expected URL is the terms string formatted with the base address passed here.
        val terms = legal.getString(SharedR.string.beltelio_terms, "https://www.fitness.example")
        idleUntil { shadowOf(legal.findViewById<WebView>(R.id.webView)).lastLoadedUrl == terms }
        // the remote's right key moves to the next tab, the privacy policy
        legal.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        val privacy = legal.getString(SharedR.string.beltelio_data_privacy, "https://www.fitness.example")
        idleUntil { shadowOf(legal.findViewById<WebView>(R.id.webView)).lastLoadedUrl == privacy }
    }

    @Test
    fun theSettingsRemoveTheVitalDataConsent() {
        StandInAccount.logInPaid("tv-consent@test.example")

        val settings = settings()
        settings.clickAction(settings.getString(SharedR.string.data_consent_vital_title))
        // The removal's confirmation fragment must be resumed before its positive action can be
        // clicked.
        idleUntil { settings.supportFragmentManager.fragments.any { it is RemoveConsentTvFragment && it.isResumed } }
        settings.clickAction(settings.getString(SharedR.string.settings_consent_vital_data_popup_off_positive))

        // The account manager's local flag must drop first; only then is the returning settings
        // step checked.
        idleUntil { !App.instance.injection.accountManager.storeVitalDataAllowed() }
        // the settings' step comes back after the consent is gone at the stand-in
        idleUntil { settings.supportFragmentManager.fragments.any { it is SettingsWizardFragment && it.isResumed } }
        // The consent action shows unchecked in the settings step once it has come back.
        idleUntil { settings.action(settings.getString(SharedR.string.data_consent_vital_title)).isChecked.not() }
    }

    @Test
    fun theSettingsOfAFreeAccountOpenGoPremium() {
        val email = "tv-free@test.example"
        StandInAccount.createOnboarded(email)
        runBlocking { App.instance.injection.useCaseFactory.loginUseCase(email, StandInAccount.PASSWORD) }

        val settings = settings()
        settings.clickAction(settings.getString(SharedR.string.title_go_premium))
        val billing = next(settings, BillingTvActivity::class.java)

        // The billing screen counts as loaded once its title has text.
        idleUntil { billing.findViewById<TextView>(R.id.txtTitle).text.isNotEmpty() }
    }

    /** The settings, which the menu's entry opens. */
    private fun settings(): SettingsWizardActivity {
        // The menu is built without an entry, so it starts on its home page.
        val menu = Robolectric.buildActivity(MenuTvActivity::class.java, MenuTvActivity.newIntent()).setup().get()
        val menuFragment = menu.supportFragmentManager.fragments.filterIsInstance<MenuTvFragment>().single()
        // The menu settles on the home page first; only then is the settings entry selected, which
        // starts the settings activity.
        idleUntil { menuFragment.mainFragment is HomeFragment }
        menuFragment.setSelectedPosition(MenuItemEnum.SETTINGS)
        return next(menu, SettingsWizardActivity::class.java)
    }

    private fun SettingsWizardActivity.action(title: String) =
        supportFragmentManager.fragments.filterIsInstance<SettingsWizardFragment>().single().actions.first { it.title == title }

    /** The menu opened at [item], and the page it shows there once laid out. */
    private inline fun <reified F : RowsSupportFragment> menuPage(item: MenuItemEnum): F {
        // The menu is built to open at the given entry, and the page is returned only once the
        // menu's main fragment has the expected type.
        val menu = Robolectric.buildActivity(MenuTvActivity::class.java, MenuTvActivity.newIntent(item)).setup().get()
        val menuFragment = menu.supportFragmentManager.fragments.filterIsInstance<MenuTvFragment>().single()
        idleUntil { menuFragment.mainFragment is F }
        return menuFragment.mainFragment as F
    }

    private fun RowsSupportFragment.rowTitles(): List<String> =
        (adapter as? ArrayObjectAdapter)?.unmodifiableList<ListRow>()?.map { it.headerItem.name }.orEmpty()

    /** Clicks the [index]th card of row [row] once it shows a [T], as the remote's centre key does on it. */
    private inline fun <reified T> RowsSupportFragment.clickCard(row: Int, index: Int = 0) {
        var card: View? = null
        idleUntil {
            // Null until the rows adapter holds more than row rows; otherwise it is that row's
            // card adapter.
            val cards = (adapter as ArrayObjectAdapter?)?.takeIf { it.size() > row }?.let { (it.get(row) as ListRow).adapter }
            // Selecting the row scrolls it into place, so its view holder and the card views can
            // be created.
            if (cards != null) setSelectedPosition(row, false)
            val holder = getRowViewHolder(row) as ListRowPresenter.ViewHolder?
            card = (holder?.gridView?.findViewHolderForAdapterPosition(index) as ItemBridgeAdapter.ViewHolder?)?.viewHolder?.view
            // Passes only when the card's item has the expected type T and its view exists, so a
            // placeholder or a card from another row is never clicked.
            cards != null && cards.size() > index && cards.get(index) is T && card != null
        }
        card!!.performClick()
        // An always-true condition, so the click is followed by one pass of idleUntil before the
        // caller goes on.
        idleUntil { true }
    }

    /** Clicks the shown view with the text [text]. */
    private fun Activity.clickShown(text: String) {
        // Depth-first search in child order that skips hidden subtrees and returns the first
        // TextView whose text matches exactly.
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var found: View? = null
        idleUntil { find(window.decorView).also { found = it } != null }
        var clickable = found!!
        // Climbs to the nearest clickable ancestor, so a label inside a clickable container clicks
        // the container.
        while (!clickable.isClickable) clickable = clickable.parent as View
        clickable.performClick()
        idleUntil { true }
    }
}
