/*
 * Hosts the badges Compose screen inside a fragment, wiring its back action to pop the navigation
 * stack and its upgrade action to the premium flow.
 */
package com.beltelio.presentation.features.badges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.beltelio.common.models.User
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.presentation.features.gopremium.navigateToGoPremium

class BadgesFragment : Fragment() {

    /**
     * Passes the fixed "badges" string along with the access scope to the premium navigation
     * helper.
     */
    private fun navigateToPremium(accessScope: User.AccessScope) {
        navigateToGoPremium(accessScope, "badges")
    }

    /**
     * A new ComposeView is built on every call, so the content is set again each time the view is
     * recreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(inflater.context).apply {
        setContent {
            BeltelioTheme {
                BadgesScreen(
                    { findNavController().popBackStack() },
                    { accessScope -> navigateToPremium(accessScope) },
                )
            }
        }
    }
}
