/*
 * Hosts the Compose search screen inside a fragment and connects it to navigation. onCreateView
 * returns a ComposeView whose content builds the view model from the query in the navigation
 * arguments, wraps the injected tracker for this screen, and passes back and search callbacks.
 * Back pops this destination, while search replaces it with the workout list graph.
 */
package com.beltelio.presentation.features.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.common.models.Sorting
import com.beltelio.presentation.app.App
import de.beltelio.app.beltelio.NavigationGraphDirections
import com.beltelio.di.MobileViewModelMetaFactory

class WorkoutSearchFragment : Fragment() {

    private val navArgs by navArgs<WorkoutSearchFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(inflater.context).apply {
        setContent {
            val lifecycleOwner = LocalLifecycleOwner.current
            // remember keeps one tracker for the composition, so recomposition does not request a
            // new one.
            val tracking = remember { App.instance.injection.tracking(lifecycleOwner) }
            BeltelioTheme {
                SearchScreen(
                    viewModel = viewModel(
                        factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> {
                            // Seeds the view model with the query passed in through the navigation
                            // arguments.
                            provideWorkoutSearchViewModel(navArgs.query)
                        }
                    ),
                    tracking = remember { WorkoutSearchScreenTrackingImpl(tracking) },
                    onBack = { findNavController().popBackStack() },
                    onSearch = {
                        findNavController().apply {
                            val directions = NavigationGraphDirections.toWorkoutListNavGraph(
                                sorting = Sorting.default,
                                query = it,
                            )
                            // Popping before navigating removes the search screen from the back
                            // stack, so the list replaces it rather than stacking on top of it.
                            popBackStack()
                            navigate(directions)
                        }
                    },
                )
            }
        }
    }
}
