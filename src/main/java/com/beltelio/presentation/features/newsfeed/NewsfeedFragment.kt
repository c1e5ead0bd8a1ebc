/*
 * Hosts NewsfeedScreen in a ComposeView, wiring back navigation to the nav controller and link
 * opening to the hosting activity.
 */
package com.beltelio.presentation.features.newsfeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.beltelio.common.models.Link
import com.beltelio.presentation.features.navigation.NavigationActivity

class NewsfeedFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(inflater.context).apply {
        setContent {
            // Both callbacks are remembered per fragment instance, so recomposition reuses them;
            // if the activity is not a NavigationActivity, the safe cast yields null and links are
            // ignored.
            NewsfeedScreen(
                onBack = remember(this@NewsfeedFragment) { { findNavController().navigateUp() } },
                openLink = remember(this@NewsfeedFragment) {{ link: Link ->
                    (activity as? NavigationActivity)?.openLink(link)
                }
            })
        }
    }
}
