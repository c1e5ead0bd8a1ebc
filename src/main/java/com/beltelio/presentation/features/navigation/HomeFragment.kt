/*
 * Hosts the Compose home screen inside a Fragment and connects its callbacks to navigation,
 * dialogs and activity results. onCreateView returns a ComposeView that builds the HomeViewModel
 * through the app's injected factory. It then passes HomeScreen lambdas for re-login, the premium
 * upsell, links, the player, challenge summaries, account restore and download removal. A
 * removeDownloadId state drives a confirmation dialog drawn after the screen. The challenge
 * launcher's result can send the user to the fitness dashboard's Challenges tab.
 */
package com.beltelio.presentation.features.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.base.BaseActivity
import com.beltelio.presentation.features.account.RestoreAccountDialog
import com.beltelio.presentation.features.challenges.ChallengeCompletedSummaryActivity
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.home.HomeScreen
import com.beltelio.presentation.features.home.HomeViewModel
import com.beltelio.presentation.features.home.rememberHomeScreenTracking
import com.beltelio.presentation.features.lists.workout.RemoveDownloadAlertDialog
import com.beltelio.presentation.features.videoplayer.legacy.rememberPlayerNavigator
import de.beltelio.app.beltelio.NavigationGraphDirections
import kotlinx.coroutines.launch
import com.beltelio.di.MobileViewModelMetaFactory

class HomeFragment : Fragment() {

    /**
     * Set on first show and never cleared here, so later restore requests from this fragment
     * instance show no second dialog.
     */
    private var dialog: RestoreAccountDialog? = null

    /**
     * Registered as a field initializer so registration happens before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val completedChallengeLauncher = registerForActivityResult(
        ChallengeCompletedSummaryActivity.contract(),
    ) { isAllFinished ->
        if (isAllFinished) {
            // Navigates only when the summary reports true; false leaves the user on home.
            findNavController().navigate(
                NavigationGraphDirections.toFitnessDashboard(
                    fitnessTab = FitnessTab.Challenges,
                ),
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(inflater.context).apply {
        setContent {
            // The factory runs only when the owning store has no HomeViewModel yet, so
            // recomposition reuses the same instance.
            val viewModel: HomeViewModel = viewModel(
                factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> { provideHomeViewModel() },
            )

            val tracking = rememberHomeScreenTracking()
            // Null means no dialog; a workout id shows the removal confirmation, and dismissing
            // sets it back to null.
            val removeDownloadId = remember { mutableStateOf<Workout.Id?>(null) }
            val coroutineScope = rememberCoroutineScope()
            val navigator = rememberPlayerNavigator()
            val navController = findNavController()
            // Launched in the composition's scope, so a pending open is cancelled if this content
            // leaves composition.
            val openPlayer: (Workout.Id, UserWorkout.Id?) -> Unit = { workoutId, userWorkoutId ->
                coroutineScope.launch { navigator.openPlayer(workoutId, userWorkoutId) }
            }
            // Remembered so HomeScreen gets the same callback instance on every recomposition.
            val onOpenRemoveDownloadSheet = remember<(Workout.Id) -> Unit> {
                { removeDownloadId.value = it }
            }

            // Arguments are positional and must follow HomeScreen's parameter order; the re-login
            // and link lambdas yield null when the host activity is not the expected type.
            HomeScreen(
                viewModel,
                tracking,
                navController,
                { if (activity !is BaseActivity) null else (activity as BaseActivity).run { askForReLogin() } },
                { navigateToGoPremium(it, "home") },
                { if (activity is NavigationActivity) (activity as NavigationActivity).openLink(it) else null },
                openPlayer,
                { completedChallengeLauncher.launch(it) },
                {
                    if (dialog == null) {
                        val openingDialog = RestoreAccountDialog()
                        openingDialog.show(parentFragmentManager, null)
                        dialog = openingDialog
                    }
                },
                onOpenRemoveDownloadSheet,
            )

            (removeDownloadId.value)?.let { workoutId ->
                BeltelioTheme {
                    // Keyed on viewModel and workoutId, so a different workout gets a fresh
                    // confirm lambda rather than removing the earlier id.
                    RemoveDownloadAlertDialog(
                        onConfirm = remember(viewModel, workoutId) { { viewModel.removeDownload(workoutId) } },
                        onDismiss = remember { { removeDownloadId.value = null } },
                    )
                }
            }
        }
    }
}
