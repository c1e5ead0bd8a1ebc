/*
 * Walks the fitness check under Robolectric: from its start screen through each step's detail,
 * optional timer and number input to the result. It also covers starting from the Profile card,
 * scrolling to the steps, keeping the check across saved state, and the small video player's load
 * error, media key and media session. Most tests open NavigationActivity and reach
 * FitnessCheckFragment either by navigating the NavHostFragment directly or through the Profile
 * card. They then poll shown, which reads the nav host's primary navigation fragment.
 * finishTheCheck enters 20, 25 and 90, which the first test reads back from the server as scores
 * of 50. drawScreen renders the decor view into a bitmap so that frame-driven animations advance,
 * and click waits until a view is shown before clicking it.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.navigation.ProfileFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.beltelio.network.dtos.legacy.LegacyVideoUrl
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.next
import com.beltelio.presentation.features.videoplayer.legacy.SmallVideoPlayerActivity
import com.beltelio.shared.R as SharedR
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.swipeUpUntil
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import java.time.Duration
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The fitness check from its start screen through each step (detail, timer, input) to its result, stored at the server. */
@RunWith(RobolectricTestRunner::class)
class FitnessCheckFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun theStepsResultsAreStoredAndTheResultShows() {
        val token = StandInAccount.logInPaid("check@test.example")
        val navigation = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        // The generated action opens the check directly, without going through the Profile card.
        navHost(navigation).navController.navigate(NavigationGraphDirections.toFitnessCheck())
        finishTheCheck(navigation)

        // the result shows its level and draws its chart
        val level = navigation.getString(R.string.resourceutil_fc_level_advanced)
        idleUntil {
            // The wait ends only when the level text matches and the chart container holds exactly
            // one child; while the view is null, the == true keeps it waiting.
            shown(navigation)!!.view?.let { it.findViewById<TextView>(R.id.txtLevel).text == level && it.findViewById<ViewGroup>(R.id.layoutChartContainer).childCount == 1 } == true
        }
        // The latest result is read back with the same token that the check was run under.
        val report = Json.parseToJsonElement(StandInAccount.request("GET", "api/v3/secured/fitnesscheck/results/latest", token = token))
        val steps = report.jsonObject["target"]!!.jsonObject["steps"]!!.jsonArray
        // Each input is half of its step's maximum (20 of 40, 25 of 50, 90 of 180), so each step
        // scores 50.0, in step order.
        assertEquals(listOf(50.0, 50.0, 50.0), steps.map { it.jsonObject["score"]!!.jsonPrimitive.double })
    }

    @Test
    fun aCheckStartedOnTheProfilesCardReturnsToTheProfile() {
        StandInAccount.logInPaid("profile-check@test.example")
        val navigation = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        navigation.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentProfile
        // getGlobalVisibleRect is true only when part of the card lies on screen; the ?. makes a
        // missing view count as false, so the swiping goes on.
        navigation.swipeUpUntil { navigation.findViewById<View>(R.id.layoutFitnessCheck)?.getGlobalVisibleRect(Rect()) == true }
        navigation.findViewById<View>(R.id.layoutFitnessCheck).performClick()
        finishTheCheck(navigation)

        // the result's button (its word: the Profile) goes back to where the check started
        click(navigation, R.id.btnNext)
        // The wait checks the fragment type that the result's button returns to.
        idleUntil { shown(navigation) is ProfileFragment }
    }

    @Test
    fun theStartsMoreBringsTheStepsIntoView() {
        StandInAccount.logInPaid("more-check@test.example")
        val navigation = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        navigation.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentProfile
        navigation.swipeUpUntil { navigation.findViewById<View>(R.id.layoutFitnessCheck)?.getGlobalVisibleRect(Rect()) == true }
        navigation.findViewById<View>(R.id.layoutFitnessCheck).performClick()
        // A lambda is used so that each call re-reads the current fragment and its list; it yields
        // null while another fragment is shown.
        val firstStep = { (shown(navigation) as? FitnessCheckFragment)?.view?.findViewById<ViewGroup>(R.id.listSteps)?.getChildAt(0) }
        idleUntil { firstStep() != null }
        // Before More is tapped, the first step lies outside the visible area.
        assertFalse(firstStep()!!.getGlobalVisibleRect(Rect()))

        click(navigation, R.id.layoutMore)
        // The smooth scroll runs frame by frame as the screen is drawn.
        idleUntil { drawScreen(navigation); firstStep()!!.getGlobalVisibleRect(Rect()) }
    }

    @Test
    fun theAppLeftWhileTheStepsShowKeepsItsCheck() {
        StandInAccount.logInPaid("leave-check@test.example")
        // The ActivityController is kept so that the test can drive the lifecycle later.
        val app = Robolectric.buildActivity(NavigationActivity::class.java).setup()
        val navigation = app.get()
        navHost(navigation).navController.navigate(NavigationGraphDirections.toFitnessCheck())
        // A non-empty description marks the start screen as loaded.
        idleUntil { (shown(navigation) as? FitnessCheckFragment)?.view?.findViewById<TextView>(R.id.txtDescription)?.text?.isNotEmpty() == true }
        shown(navigation)!!.requireView().findViewById<View>(R.id.layoutTitle).performClick()
        // Tapping the title leads first to the step list.
        idleUntil { shown(navigation) is FitnessCheckStepListFragment }

        // the user leaves the app (its state is saved) and comes back to the check
        app.pause().stop().saveInstanceState(Bundle()).start().resume()
        // After the activity resumes, drawn frames let the step list move on to the step detail.
        idleUntil { drawScreen(navigation); shown(navigation) is FitnessCheckStepDetailFragment }
    }

    @Test
    fun aStepsVideoThatCannotLoadTellsSoAndCloses() {
        StandInAccount.logInPaid("video-check@test.example")
        val navigation = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        navHost(navigation).navController.navigate(NavigationGraphDirections.toFitnessCheck())
        idleUntil { (shown(navigation) as? FitnessCheckFragment)?.view?.findViewById<TextView>(R.id.txtDescription)?.text?.isNotEmpty() == true }
        shown(navigation)!!.requireView().findViewById<View>(R.id.layoutTitle).performClick()
        idleUntil { drawScreen(navigation); shown(navigation) is FitnessCheckStepDetailFragment }

        // the step's video (its only entry is of no type that the player takes) opens the player
        click(navigation, R.id.viewPlayback)
        // next returns the player activity that the tap started.
        val player = next(navigation, SmallVideoPlayerActivity::class.java)

        // which tells that it could not load it and closes
        idleUntil { player.isFinishing }
        // ShadowToast gives the text of the most recent toast.
        assertEquals(player.getString(SharedR.string.error_could_not_load_video), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theMediaKeyPausesAStepsVideoAndPlaysItAgain() {
        StandInAccount.logInPaid("video-key@test.example")
        val url = LegacyVideoUrl("en_music.mpd", StandInAccount.baseUrl + "media/fitnesscheck-1.mp4")
        val intent = Intent(RuntimeEnvironment.getApplication(), SmallVideoPlayerActivity::class.java)
            .putExtra("FITNESS_CHECK_URLS", arrayOf(url))
        val player = Robolectric.buildActivity(SmallVideoPlayerActivity::class.java, intent).setup().get()
        val exit = player.findViewById<View>(R.id.imgExit)
        // press sends the play/pause key-down event straight to handleMediaKey, as a media button
        // would.
        fun press() = player.handleMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE))

        // the video plays; the key pauses it, so its controls stay (they hide only while it plays)
        press()
        // idleFor advances the main looper's clock by four seconds and runs whatever falls due in
        // that span.
        shadowOf(player.mainLooper).idleFor(Duration.ofSeconds(4))
        // An alpha of 1 means the controls are fully visible.
        assertEquals(1f, exit.alpha)

        // the key again plays it, and the controls hide
        press()
        shadowOf(player.mainLooper).idleFor(Duration.ofSeconds(4))
        // An alpha below 1 means the controls have begun to hide.
        assertTrue(exit.alpha < 1f)
    }

    @Test
    fun theStepsVideoTakesTheMediaButtonsAgainWhenTheUserComesBack() {
        StandInAccount.logInPaid("video-session@test.example")
        val url = LegacyVideoUrl("en_music.mpd", StandInAccount.baseUrl + "media/fitnesscheck-1.mp4")
        val intent = Intent(RuntimeEnvironment.getApplication(), SmallVideoPlayerActivity::class.java)
            .putExtra("FITNESS_CHECK_URLS", arrayOf(url))
        val screen = Robolectric.buildActivity(SmallVideoPlayerActivity::class.java, intent).setup()
        // Pausing and then resuming stands for the user leaving the screen and coming back.
        screen.pause().resume()

        // the screen's media session, which the media buttons reach, is the active one
        val session = SmallVideoPlayerActivity::class.java.getDeclaredField("mediaSession").apply { isAccessible = true }
        assertTrue((session.get(screen.get()) as MediaSessionCompat).isActive)
    }

    /** Starts the check shown on its start screen and gives half of each step's most: push-ups (40), squats (50), the plank (180 s). */
    private fun finishTheCheck(navigation: NavigationActivity) {
        idleUntil { (shown(navigation) as? FitnessCheckFragment)?.view?.findViewById<TextView>(R.id.txtDescription)?.text?.isNotEmpty() == true }
        shown(navigation)!!.requireView().findViewById<View>(R.id.layoutTitle).performClick()
        // The three values go to the steps in order, one value per step.
        listOf(20, 25, 90).forEach { result ->
            // The step list's animations run frame by frame as the screen is drawn; then it moves on.
            idleUntil { drawScreen(navigation); shown(navigation) is FitnessCheckStepDetailFragment }
            click(navigation, R.id.btnNext)
            // After its detail, a step leads either to a count screen or straight to number input.
            idleUntil { shown(navigation) is FitnessCheckStepCountFragment || shown(navigation) is FitnessCheckStepFreeNumberInputFragment }
            // Only the count screen has the start-now control, which is tapped to skip waiting.
            if (shown(navigation) is FitnessCheckStepCountFragment) click(navigation, R.id.txtStartNow)
            // Here idleUntil is given a one-second Duration as its first argument.
            idleUntil(Duration.ofSeconds(1)) { shown(navigation) is FitnessCheckStepFreeNumberInputFragment }
            shown(navigation)!!.requireView().findViewById<EditText>(R.id.editInputNumber).setText(result.toString())
            click(navigation, R.id.btnNext)
        }
        idleUntil { shown(navigation) is ProfileFitnessCheckResultFragment }
    }

    /**
     * The cast throws if the host container holds any other fragment type.
     */
    private fun navHost(navigation: NavigationActivity) =
        navigation.supportFragmentManager.findFragmentById(R.id.contentNavigationHost) as NavHostFragment

    /**
     * Returns null before the NavController has set a primary fragment.
     */
    private fun shown(navigation: NavigationActivity): Fragment? = navHost(navigation).childFragmentManager.primaryNavigationFragment

    private fun drawScreen(navigation: NavigationActivity) = navigation.window.decorView.let {
        // Bitmap.createBitmap throws if the decor view's width or height is 0, so this works only
        // after layout.
        it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)))
    }

    private fun click(navigation: NavigationActivity, id: Int) {
        // The view is looked up in whichever fragment is current when each check runs.
        idleUntil { shown(navigation)?.view?.findViewById<View>(id)?.isShown == true }
        shown(navigation)!!.requireView().findViewById<View>(id).performClick()
    }
}
