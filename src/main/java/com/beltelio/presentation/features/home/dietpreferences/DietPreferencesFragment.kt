/*
 * Shows the diet preferences screen from a fragment by returning a ComposeView that renders
 * DietPreferenceScreen inside BeltelioTheme. The view model comes from the factory that
 * App.instance.injection provides. Tracking is built from the current lifecycle owner, and closing
 * the screen pops the navigation back stack.
 */
package com.beltelio.presentation.features.home.dietpreferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.findNavController
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.tracking.DietPreferencesTracking
import com.beltelio.presentation.features.tracking.rememberTracking
import com.beltelio.shared.R
import com.beltelio.di.MobileViewModelMetaFactory

class DietPreferencesFragment : Fragment() {

    @Composable
    private fun rememberDietPreferencesScreenTracking(): DietPreferencesTracking {
        val lifecycleOwner = LocalLifecycleOwner.current
        val tracking = rememberTracking(owner = lifecycleOwner)
        // Keyed on the lifecycle owner, so the DietPreferencesTracking wrapper is rebuilt only
        // when that owner changes and survives ordinary recompositions.
        return remember(lifecycleOwner) { DietPreferencesTracking(tracking) }
    }

    /**
     * Builds a new ComposeView from the inflater's context on each call and does not use the
     * container or the saved state.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        ComposeView(inflater.context).apply {
            setContent {
                BeltelioTheme {
                    // viewModel() returns the instance held by the current ViewModelStoreOwner, so
                    // the factory is only used when that owner has no instance yet.
                    DietPreferenceScreen(
                        viewModel = viewModel(
                            factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> { provideDietPreferencesViewModel() }
                        ),
                        buttonText = stringResource(R.string.diet_preferences_apply),
                        // Navigation is resolved from this ComposeView
                        onClose = { findNavController().popBackStack() },
                        modifier = Modifier.fillMaxSize().systemBarsPadding(),
                        tracking = rememberDietPreferencesScreenTracking()
                    )
                }
            }
        }
}
