/*
 * Hosts the program search screen as a Compose view inside a Fragment. The search query comes from
 * the navigation arguments and seeds a SearchViewModel built through the app's injection factory.
 * SearchScreen receives two callbacks: onBack pops back, and onSearch replaces this screen with
 * the program list for the entered query.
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
import com.beltelio.common.models.Sorting
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.lists.program.ProgramSearchScreenTrackingImpl
import de.beltelio.app.beltelio.NavigationGraphDirections
import com.beltelio.di.MobileViewModelMetaFactory

class ProgramSearchFragment : Fragment() {
    /**
     * Parsed lazily from the fragment's arguments bundle on first access, which happens inside the
     * composition.
     */
    private val navArgs by navArgs<ProgramSearchFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.context.let { context ->
        ComposeView(context).apply {
            setContent {
                BeltelioTheme {
                    val lifecycleOwner = LocalLifecycleOwner.current
                    // Remembering keeps one tracking object across recompositions instead of
                    // asking the injection container again each time.
                    val tracking = remember { App.instance.injection.tracking(lifecycleOwner) }
                    // The view model is kept by the current view model store owner, so this
                    // factory, and the query passed to it, run only when that owner has no
                    // SearchViewModel yet.
                    val viewModel: SearchViewModel = viewModel(
                        factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> {
                            provideProgramSearchViewModel(navArgs.query)
                        },
                    )
                    SearchScreen(
                        viewModel = viewModel,
                        tracking = remember { ProgramSearchScreenTrackingImpl(tracking) },
                        onBack = { findNavController().popBackStack() },
                        onSearch = { query ->
                            findNavController().run {
                                // The list always opens with default sorting; only the entered
                                // query is carried over, unchanged.
                                val args = NavigationGraphDirections.toProgramListFragment(
                                    sorting = Sorting.default,
                                    query = query,
                                )
                                // Popping first takes the search screen off the back stack, so
                                // pressing back on the list skips it; navigate then runs from the
                                // previous destination.
                                popBackStack()
                                navigate(args)
                            }
                        },
                    )
                }
            }
        }
    }
}
