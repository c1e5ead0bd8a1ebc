/*
 * Runs a full-screen Compose workout player whose inputs (workout id, user workout id, start
 * offset) live in the launching Intent's extras and are read through getters each time they are
 * used. onCreate builds a cast session manager and a navigator, then a ComposeView that does three
 * things: it watches for a cast connection to hand playback to a cast-mode player, it collects the
 * view model's screen state to store the user workout id or go to the completion screen, and it
 * tracks the playback position. Every exit opens the next screen through the navigator and then
 * finishes this activity. onNewIntent swaps in the new intent so later getter reads see its
 * extras.
 */
package com.beltelio.presentation.features.videoplayer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.data.common.extensions.asLogMessage
import com.beltelio.di.ViewModelMetaFactory
import com.beltelio.logger.Logger
import com.beltelio.player.cast.CastSessionStateCallback
import com.beltelio.player.ui.cast.MediaRouteButton
import com.beltelio.presentation.common.base.BaseActivity
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.cast.CastSessionManagerImpl
import com.beltelio.presentation.features.videoplayer.legacy.PlayerNavigator
import kotlinx.coroutines.launch

class WorkoutPlayerActivity : BaseActivity() {

    internal var navigator: PlayerNavigator? = null
    /**
     * Built on first access, so the ids and start offset come from whatever intent is current at
     * that moment; a later setIntent does not rebuild it.
     */
    internal val viewModel: WorkoutPlayerViewModel by viewModel<WorkoutPlayerViewModel, ViewModelMetaFactory> {
        provideWorkoutPlayerViewModel(workoutId.value, userWorkoutId.value, startAtMillis)
    }

    internal val playerTracking: WorkoutPlayerTracking by lazy { WorkoutPlayerTracking(tracking, workoutId) }
    /**
     * Last position in milliseconds reported by the screen, starting at 0; the cast handoff passes
     * it on so the cast player resumes from there.
     */
    internal var currentPosition: Long = 0

    /**
     * Each of these getters throws if the intent has no extras, and Bundle.getLong returns 0 when
     * a key is absent.
     */
    private val startAtMillis: Long
        get() = requireNotNull(intent.extras).getLong(START_AT_MILLIS)
    /**
     * The getter rereads the extras on every call, so a value stored on VideoReady is the one the
     * cast handoff later sends.
     */
    private var userWorkoutId: UserWorkout.Id
        get() = UserWorkout.Id(requireNotNull(intent.extras).getLong(USER_WORKOUT_ID))
        set(value) {
            // getExtras() returns a copy, so the value has to be written to the intent itself
            intent.putExtra(USER_WORKOUT_ID, value.value)
        }
    private val workoutId: Workout.Id
        get() = Workout.Id(requireNotNull(intent.extras).getLong(WORKOUT_ID))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.i { "WorkoutPlayerActivity savedInstanceState: ${savedInstanceState?.asLogMessage()}" }
        Logger.i { "WorkoutPlayerActivity intent: ${intent?.extras?.asLogMessage()}" }

        val castSessionManager = CastSessionManagerImpl(this, lifecycle)

        navigator = PlayerNavigator(this, castSessionManager)

        val contentView = ComposeView(this).apply {
            setContent {
                val scope = rememberCoroutineScope()
                val isCastSessionEnabled = castSessionManager.isEnabled

                // The effect is keyed on isCastSessionEnabled, so a change disposes the old
                // callback before adding a new one, which keeps a single callback registered.
                DisposableEffect(scope, isCastSessionEnabled) {
                    // On connect, the navigator opens the player in cast mode with the current ids
                    // and position, read at that moment, and this activity then finishes.
                    val callback = CastSessionStateCallback(
                        onConnected = {
                            lifecycleScope.launch {
                                // Open Player Activity in Cast mode
                                navigator?.openPlayer(workoutId, userWorkoutId, currentPosition)
                                // Close current Activity
                                finish()
                            }
                        },
                    )

                    castSessionManager.addStateCallback(callback)

                    onDispose {
                        castSessionManager.removeStateCallback(callback)
                    }
                }

                val state = viewModel.screenState.collectAsState().value

                // The effect reruns only when the collected state value changes, so each distinct
                // state is handled once.
                LaunchedEffect(key1 = state) {
                    if (state is WorkoutPlayerScreenState.VideoReady) {
                        userWorkoutId = state.workoutVideo.userWorkoutId
                    }

                    if (state is WorkoutPlayerScreenState.Done) {
                        // Done carries its own ids, which are used here instead of the intent
                        // extras.
                        navigateToCompleteScreenAndFinish(state.workoutId, state.userWorkoutId)
                    }
                }

                WorkoutPlayerScreen(
                    state = state,
                    onClose = { navigateToWorkoutFeedbackAndFinish(workoutId) },
                    onMusicServiceCloseClick = viewModel::hideSpotifyPromotion,
                    onSubmitBenchmark = viewModel::submitBenchmark,
                    menuItems = {
                        if (isCastSessionEnabled && state is WorkoutPlayerScreenState.VideoReady && state.workoutVideo.isOnline) {
                            MediaRouteButton()
                        }
                    },
                    onPositionInMsChange = { position, duration ->
                        viewModel.onPositionChange(position, duration)
                        currentPosition = position
                    },
                    manager = castSessionManager,
                    tracking = playerTracking,
                )
            }
        }
        setContentView(contentView)
        // This lets content draw behind the system bars, then hides them; a swipe brings them back
        // only briefly.
        hideSystemBars(contentView)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.i {
            "WorkoutPlayerActivity new Intent: ${intent?.extras?.asLogMessage()}"
        }

        Logger.i {
            "WorkoutPlayerActivity current Intent: ${getIntent()?.extras?.asLogMessage()}"
        }

        // Later reads of workoutId, userWorkoutId and startAtMillis use the new extras.
        setIntent(intent)
    }

    private fun navigateToWorkoutFeedbackAndFinish(workoutId: Workout.Id) {
        navigator?.openFeedbackActivityIfOnline(workoutId)
        finish()
    }

    private fun navigateToCompleteScreenAndFinish(workoutId: Workout.Id, userWorkoutId: UserWorkout.Id) {
        navigator?.openCompletedActivityIfOnline(workoutId.value, userWorkoutId.value)
        finish()
    }

    private fun hideSystemBars(contentView: View) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, contentView).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    companion object {
        private const val WORKOUT_ID = "WORKOUT_ID"
        private const val USER_WORKOUT_ID = "USER_WORKOUT_ID"
        private const val START_AT_MILLIS = "START_AT_MILLIS"

        /**
         * The extra keys are private, so callers build the launch intent here; startAtMillis
         * defaults to 0.
         */
        fun newIntent(
            context: Context,
            workoutId: Workout.Id,
            userWorkoutId: UserWorkout.Id,
            startAtMillis: Long = 0,
        ): Intent = Intent(context, WorkoutPlayerActivity::class.java).apply {
            putExtra(WORKOUT_ID, workoutId.value)
            putExtra(USER_WORKOUT_ID, userWorkoutId.value)
            putExtra(START_AT_MILLIS, startAtMillis)
        }
    }
}
