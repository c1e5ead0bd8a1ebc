/*
 * Shows a workout survey as a full-screen Compose overlay on a half-transparent black backdrop,
 * for the workout whose id arrives as a long extra written by newIntent. Locale handling goes
 * through one delegate across attach, create, pause and resume, phones are locked to portrait, and
 * the survey view model and tracking are built for that id. Each survey outcome finishes the
 * activity, starts another screen, or both.
 */
package com.beltelio.presentation.features.workout.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.beltelio.common.models.SurveyId
import com.beltelio.common.models.Workout
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.data.entities.resource.ResourceAccessScope
import com.beltelio.data.entities.resource.ResourceData
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.deviceIsTablet
import com.beltelio.presentation.features.locale.LocaleHelperActivityDelegateImpl
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.tracking.rememberTracking
import com.beltelio.presentation.features.videoplayer.legacy.rememberPlayerNavigator
import com.beltelio.presentation.features.workout.detail.WorkoutDetailActivity
import com.beltelio.shared.R
import kotlinx.coroutines.launch
import com.beltelio.di.MobileViewModelMetaFactory

class WorkoutFeedbackActivity : ComponentActivity() {
    /**
     * One delegate instance serves attachBaseContext and every lifecycle callback below, so all
     * locale calls act on the same object.
     */
    private val localeDelegate = LocaleHelperActivityDelegateImpl()

    override fun attachBaseContext(newBase: Context) {
        // The context returned by the delegate replaces newBase before super runs, so resources
        // resolved through this activity come from that wrapped context.
        super.attachBaseContext(localeDelegate.attachBaseContext(newBase))
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        localeDelegate.onCreate(this)
        // Portrait is forced only on non-tablet devices, and never on API level 26 (Android O).
        if (!deviceIsTablet && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setContent {
            BeltelioTheme {
                Box(modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f)), contentAlignment = Alignment.Center) {
                    val context = LocalContext.current
                    val navigator = rememberPlayerNavigator(context)
                    val coroutineScope = rememberCoroutineScope()
                    val tracking = rememberTracking()
                    // remember has no keys, so this tracking object is built once per composition;
                    // building it reads workoutId, which throws if the extra is missing.
                    val surveyTracking = remember { WorkoutSurveyTrackingImpl(tracking, SurveyId(workoutId.value)) }
                    // viewModel returns an existing instance for this activity when there is one,
                    // so the factory block runs only on first creation.
                    SurveyScreen(
                        surveyViewModel = viewModel(factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> { provideWorkoutSurveyViewModel(workoutId.value) }),
                        tracking = surveyTracking,
                        buttonText = getString(R.string.survey_workout_cta),
                        onClose = { finish() },
                        onDone = { finish() },
                        onPlayWorkout = {
                            coroutineScope.launch {
                                // finish waits until openPlayer returns inside the coroutine, so
                                // the activity is not closed before that call completes.
                                navigator.openPlayer(workoutId)
                                finish()
                            }
                        },
                        onOpenWorkout = { workout ->
                            startActivity(
                                WorkoutDetailActivity.newIntent(
                                ResourceData(
                                    workout = workout,
                                    resourceAccessScope = ResourceAccessScope.NORMAL,
                                )
                            ))
                            finish()
                        },
                        onExploreAllClick = {
                            App.instance.injection.useCaseFactory.setDeepLinkUseCase("workoutlist")
                            startActivity(NavigationActivity.newIntent(context))
                        },
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The delegate is told after super.onPause here, while in onResume it is told before
        // super.onResume.
        localeDelegate.onPaused()
    }

    override fun onResume() {
        localeDelegate.onResumed(this)
        super.onResume()
    }

    /**
     * The getter re-reads the intent on every access. Example: an intent without the extra yields
     * the default -1, so require throws IllegalArgumentException.
     */
    private val workoutId: Workout.Id
        get() = Workout.Id(intent.getLongExtra(WORKOUT_ID, -1).also {
            require(it != -1L)
        })

    companion object {
        private const val WORKOUT_ID = "WORKOUT_ID"

        // Stores the id's raw long under WORKOUT_ID for the workoutId getter to read back; an id
        // whose value is -1 would be rejected there.
        fun newIntent(context: Context, workoutId: Workout.Id): Intent =
            Intent(context, WorkoutFeedbackActivity::class.java).apply {
                putExtra(WORKOUT_ID, workoutId.value)
            }
    }
}
