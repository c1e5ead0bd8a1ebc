/*
 * Embeds the challenge collection Compose screen in a fragment and turns its clicks into
 * navigation. In onCreate, a result listener on the activity's fragment manager reloads the view
 * model when the detail screen reports a change. Because the Compose screen uses the same view
 * model, it sees the reloaded data. Card clicks open the detail screen by challenge id. Premium
 * clicks open the go-premium flow with the access scope and a tracking position taken from the
 * challenge type.
 */
package com.beltelio.presentation.features.challenges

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
import androidx.navigation.fragment.findNavController
import com.beltelio.common.models.Challenge
import com.beltelio.common.models.User
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.tracking.rememberTracking
import de.beltelio.app.beltelio.NavigationGraphDirections

class ChallengeCollectionTabFragment : Fragment() {

    /**
     * Created lazily through the viewModel helper, with provideChallengesViewModel as its factory.
     */
    private val viewModel by viewModel(ChallengesViewModel::class) { provideChallengesViewModel() }

    /**
     * The listener is tied to this fragment's lifecycle, so results arrive only while it is
     * started and the listener is removed when the fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reload the list when the detail screen reports a changed challenge
        activity?.supportFragmentManager?.setFragmentResultListener("ChallengeDetailResult", this) { _, result ->
            if (result.getBoolean("ChallengeChanged")) {
                viewModel.loadChallenges()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(inflater.context).apply {
            setContent {
                val tracking = rememberTracking()
                // remember keeps a single ChallengeListTracking wrapper across recompositions
                // instead of building a new one each time.
                val listTracking = remember { ChallengeListTracking(tracking) }
                // Passes the list's nested scroll events on to the View-based parent, so that
                // parent can react when the Compose content scrolls.
                val modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())
                ChallengeCollectionScreen(
                    viewModel = viewModel,
                    tracking = listTracking,
                    onChallengeCardClick = { challenge ->
                        navigateToDetail(challenge)
                    },
                    onGoPremiumClick = { accessScope, challenge ->
                        navigateToPremium(accessScope, challenge)
                    },
                    modifier = modifier
                )
            }
        }
    }

    private fun navigateToDetail(challenge: Challenge) {
        // Only the id is passed; the detail screen works from that id.
        findNavController().navigate(
            NavigationGraphDirections.toChallengeDetail(challenge.id)
        )
    }

    private fun navigateToPremium(accessScope: User.AccessScope, challenge: Challenge) {
        // The premium screen gets no challenge, only the scope and the position from
        // challenge.type.trackingPosition.
        navigateToGoPremium(
            accessScope = accessScope,
            position = challenge.type.trackingPosition
        )
    }
}
