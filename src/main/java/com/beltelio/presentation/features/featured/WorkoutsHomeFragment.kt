/*
 * Shows the workouts home Compose screen inside a fragment. The view model comes from the app's
 * injection factory, and the screen's callbacks are turned into navigation and activity calls. One
 * remembered state holds the workout id waiting for removal: the screen sets it, and while it is
 * non-null a dialog is shown whose confirm asks the view model to remove that download and whose
 * dismiss clears the id.
 */
package com.beltelio.presentation.features.featured

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import com.beltelio.common.models.Workout
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.base.BaseActivity
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.lists.workout.RemoveDownloadAlertDialog
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.tracking.rememberTracking
import com.beltelio.presentation.features.videoplayer.legacy.rememberPlayerNavigator
import com.beltelio.di.MobileViewModelMetaFactory

class WorkoutsHomeFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(inflater.context).apply {
        setContent {
            // Null means no dialog is shown, and remember keeps the pending id across
            // recompositions.
            val workoutIdToRemove: MutableState<Workout.Id?> = remember { mutableStateOf(null) }
            val tracking = rememberTracking()
            // The factory lambda runs only when no instance of this view model already exists for
            // the current view model store owner, so recompositions reuse the same view model.
            val viewModel = viewModel<WorkoutsHomeViewModel>(
                factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> {
                    provideWorkoutsHomeViewModel()
                }
            )
            WorkoutsHomeScreen(
                viewModel = viewModel,
                tracking = remember { WorkoutsHomeTracking(tracking) },
                navigator = rememberPlayerNavigator(),
                modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                navigateTo = remember(this@WorkoutsHomeFragment) { { findNavController().navigate(it) } },
                navigateToGoPremium = remember(this@WorkoutsHomeFragment) { { activity?.let { it.navigateToGoPremium("workout_home") } } },
                openLink = remember(this@WorkoutsHomeFragment) {
                    { link -> (activity as? NavigationActivity)?.openLink(link) }
                },
                askForReLogin = remember(this@WorkoutsHomeFragment) { { (activity as? BaseActivity)?.askForReLogin() } },
                removeDownload = remember { { workoutId -> workoutIdToRemove.value = workoutId } }
            )
            // Inside the let, it is the non-null pending id.
            workoutIdToRemove.value?.let {
                BeltelioTheme {
                    RemoveDownloadAlertDialog(
                        onConfirm = { viewModel.removeDownload(it) },
                        onDismiss = { workoutIdToRemove.value = null }
                    )
                }
            }
        }
    }
}
