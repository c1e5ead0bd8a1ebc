/*
 * Hosts the timeline Compose UI inside a fragment by returning a ComposeView whose content is the
 * themed TimelineScreen. The navigation argument picks the starting tab, and the screen's
 * navigation callbacks are turned into navigation-controller calls or the go-premium helper.
 */
package com.beltelio.presentation.features.timeline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import de.beltelio.app.beltelio.NavigationGraphDirections

class TimelineFragment : Fragment() {

    /**
     * The delegate reads the fragment's arguments bundle lazily, on first access.
     */
    private val navArgs: TimelineFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(inflater.context).apply {
        setContent {
            BeltelioTheme {
                TimelineScreen(
                    initialPage = if (navArgs.toCompletedTab) 1 else 0,
                    modifier = Modifier.navigationBarsPadding(),
                    navigateToGoPremium = { accessScope ->
                        navigateToGoPremium(
                            accessScope = accessScope,
                            position = "timeline_locked_workout"
                        )
                    },
                    navigateToWorkoutDetail = { workoutId, userWorkoutId ->
                        findNavController().navigate(
                            NavigationGraphDirections.toWorkoutDetail(
                                workoutId = workoutId.value,
                                userWorkoutId = userWorkoutId.value
                            )
                        )
                    },
                    navigateBack = {
                        findNavController().popBackStack()
                    }
                )
            }
        }
    }
}
