/*
 * Hosts the post-workout Compose screen, reads the workout and user-workout ids from its launch
 * intent, and turns screen events into navigation. onCreate applies the locale delegate, locks
 * phones to portrait and builds a cast-aware player navigator. It then maps each
 * WorkoutCompletedScreenEvent to finishing, opening premium, the player or workout details, or to
 * the home screen after a deep link is stored. The locale delegate is also driven from
 * attachBaseContext, onPause and onResume. newIntent writes the two extras that the id getters
 * require, and a missing one makes its getter throw IllegalArgumentException.
 */
package com.beltelio.presentation.features.workout.completed

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.data.common.extensions.asLogMessage
import com.beltelio.data.entities.resource.ResourceAccessScope
import com.beltelio.data.entities.resource.ResourceData
import com.beltelio.logger.Logger
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.deviceIsTablet
import com.beltelio.presentation.features.cast.CastSessionManagerImpl
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.locale.LocaleHelperActivityDelegateImpl
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.videoplayer.legacy.PlayerNavigator
import com.beltelio.presentation.features.workout.detail.WorkoutDetailActivity
import kotlinx.coroutines.launch

class WorkoutCompletedActivity : ComponentActivity() {
    private val localeDelegate = LocaleHelperActivityDelegateImpl()

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.i { "WorkoutCompletedActivity savedInstanceState: ${savedInstanceState?.asLogMessage()}" }
        Logger.i { "WorkoutCompletedActivity intent: ${intent?.extras?.asLogMessage()}" }

        localeDelegate.onCreate(this)
        // orientation
        if (!this.deviceIsTablet && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Both objects are built once per onCreate and captured by the callback below, which uses
        // the navigator only for Play events.
        val castSessionManager = CastSessionManagerImpl(this, lifecycle)
        val navigator = PlayerNavigator(this, castSessionManager)

        val callback = Callback<WorkoutCompletedScreenEvent> { event ->
            when (event) {
                WorkoutCompletedScreenEvent.Close -> {
                    finish()
                    // Called right after finish() so that the screen closes without an exit
                    // animation.
                    overridePendingTransition(0, 0)
                }

                is WorkoutCompletedScreenEvent.GoPremium -> {
                    navigateToGoPremium(
                        accessScope = event.accessScope,
                        position = "workout_completed",
                    )
                    // Finishing after starting the premium flow removes this screen from the back
                    // stack.
                    finish()
                }

                WorkoutCompletedScreenEvent.ExploreAll -> navigateToWorkouts()

                is WorkoutCompletedScreenEvent.Play ->
                    lifecycleScope.launch {
                        // This runs in lifecycleScope, so it is cancelled if the activity is
                        // destroyed, and finish() runs only after openPlayer returns.
                        navigator.openPlayer(event.workoutId)
                        finish()
                    }

                is WorkoutCompletedScreenEvent.OpenDetails -> {
                    // Details open without finishing, so pressing back returns to this screen.
                    navigateToWorkoutDetails(event.workout)
                }

                WorkoutCompletedScreenEvent.OpenReminder -> navigateToReminder()
            }
        }

        setContent {
            BeltelioTheme {
                // Both id getters run when this content composes, so a missing extra throws here.
                // The user-workout id is passed as its value, while the workout id stays typed.
                WorkoutCompletedScreen(
                    userWorkoutId = userWorkoutId.value,
                    workoutId = workoutId,
                    callback = callback,
                    modifier = Modifier.fillMaxSize().statusBarsPadding(),
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.i { "WorkoutCompletedActivity new Intent: ${intent?.extras?.asLogMessage()}" }
        Logger.i { "WorkoutCompletedActivity current Intent: ${getIntent()?.extras?.asLogMessage()}" }
        // Replaces the intent that the id getters read, so later reads see the new extras, and the
        // activity is not recreated.
        setIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        localeDelegate.onPaused()
    }

    override fun onResume() {
        // Unlike onPause, the delegate is called before super.
        localeDelegate.onResumed(this)
        super.onResume()
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context becomes whatever the locale delegate returns, and this runs before
        // onCreate.
        super.attachBaseContext(localeDelegate.attachBaseContext(newBase))
    }

    /**
     * Computed on every access, not cached. It reads the extra, rejects -1 (the default and any
     * caller-passed -1) via require, and wraps the rest. For example, USER_WORKOUT_ID=42 yields
     * UserWorkout.Id(42).
     */
    private val userWorkoutId: UserWorkout.Id
        get() =
            intent.getLongExtra(USER_WORKOUT_ID, -1)
                .also { require(it != -1L) }
                .let { UserWorkout.Id(it) }

    /**
     * Same rule as userWorkoutId, applied to the WORKOUT_ID extra.
     */
    private val workoutId: Workout.Id
        get() =
            intent.getLongExtra(WORKOUT_ID, -1)
                .also { require(it != -1L) }
                .let { Workout.Id(it) }


    private fun navigateToHome() {
        val intent = NavigationActivity.newIntent(this@WorkoutCompletedActivity)
        // Starts the navigation activity without finishing this one.
        startActivity(intent)
    }


    private fun navigateToWorkouts() {
        // Stores the "workoutlist" deep link before home starts; this screen stays open.
        App
            .instance
            .injection
            .useCaseFactory
            .setDeepLinkUseCase("workoutlist")

        navigateToHome()
    }

    private fun navigateToReminder() {
        // Stores the "reminder" deep link before home starts; this screen stays open.
        App
            .instance
            .injection
            .useCaseFactory
            .setDeepLinkUseCase("reminder")
        navigateToHome()
    }

    private fun navigateToWorkoutDetails(workout: Workout) {
        // Details always open with the NORMAL access scope, whatever scope the screen used.
        val intent = WorkoutDetailActivity.newIntent(
            resourceData = ResourceData(
                workout = workout,
                resourceAccessScope = ResourceAccessScope.NORMAL
            )
        )

        startActivity(intent)
    }

    companion object {
        private const val WORKOUT_ID = "WORKOUT_ID"
        private const val USER_WORKOUT_ID = "USER_WORKOUT_ID"

        /**
         * For example, newIntent(ctx, 7, 42) puts WORKOUT_ID=7 and USER_WORKOUT_ID=42, and the
         * getters turn these into Workout.Id(7) and UserWorkout.Id(42).
         */
        fun newIntent(
            context: Context,
            workoutId: Long,
            userWorkoutId: Long,
        ): Intent =
            Intent(context, WorkoutCompletedActivity::class.java)
                .putExtra(WORKOUT_ID, workoutId)
                .putExtra(USER_WORKOUT_ID, userWorkoutId)
    }
}
