/*
 * Hosts the fitness program tab as a Compose screen inside a fragment. The screen reads state from
 * the view model and reports clicks through lambdas, which the fragment turns into
 * navigation-graph directions. A "PlanSettingsResult" fragment result can trigger a reload.
 */
package com.beltelio.presentation.features.fitness

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.tracking.rememberTracking
import de.beltelio.app.beltelio.NavigationGraphDirections

class FitnessProgramTabFragment : Fragment() {
    /**
     * The result listener and the Compose screen share this one instance, so a reload started by a
     * settings result shows up in the displayed state.
     */
    private val viewModel: FitnessProgramTabViewModel by viewModel {
        provideFitnessProgramTabViewModel()
    }

    private fun open(direction: NavDirections) =
        findNavController().navigate(direction)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered on the parent fragment's parentFragmentManager. With no
        // parent fragment the safe-call chain stops and no listener is registered. Passing this as
        // owner ties delivery to this fragment's lifecycle.
        parentFragment
            ?.parentFragmentManager
            ?.setFragmentResultListener(
                "PlanSettingsResult",
                this
            ) { _, bundle ->
                val planHasChanged = bundle.getBoolean("PlanChanged")
                // A missing "PlanChanged" entry reads as false, so only an explicit true reloads
                // the data.
                if (planHasChanged) {
                    viewModel.reload()
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Builds the UI as a ComposeView rather than inflating a layout.
        return ComposeView(inflater.context).apply {
            setContent {
                BeltelioTheme {
                    val tracking = rememberTracking()
                    // Keyed on tracking, so the wrapper survives recompositions and is rebuilt
                    // only when rememberTracking yields a different instance.
                    val programTabTracking = remember(tracking) { FitnessProgramTabTracking(tracking) }

                    // Plan and program clicks both open the program detail destination by id.
                    // Settings opens with true and "programs_home". A preview navigates only when
                    // the program has a video; otherwise the click does nothing. The nested-scroll
                    // modifier links Compose scrolling with the hosting view.
                    FitnessProgramScreen(
                        viewModel = viewModel,
                        tracking = programTabTracking,
                        openProgramList = { sorting -> open(NavigationGraphDirections.toProgramListFragment(sorting)) },
                        openPlanDetails = { category -> open(NavigationGraphDirections.toProgramDetail(category.id.value)) },
                        openProgramDetails = { program -> open(NavigationGraphDirections.toProgramDetail(program.id.value)) },
                        openProgramSettings = { open(NavigationGraphDirections.toTrainingSettings(true, "programs_home")) },
                        openPreview = { program -> program.video?.toString()?.let { open(NavigationGraphDirections.toVideo(it)) } },
                        openSearch = { open(NavigationGraphDirections.toProgramSearch()) },
                        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())
                    )
                }
            }
        }
    }
}
