package com.beltelio.presentation.features.progress.target

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.beltelio.presentation.common.extensions.trackScreenView

/**
 * Fragment that hosts the Compose target-edit screen.
 *
 * [onResume] tracks a screen view.
 */
class TargetEditFragment : Fragment() {

    /**
     * Runs on every resume, so coming back from another screen or from the background counts as a
     * new view.
     */
    override fun onResume() {
        super.onResume()
        trackScreenView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = ComposeView(inflater.context).apply {
        setContent {
            // The NavController is looked up when this content composes, not on each back press.
            val navController = findNavController()
            TargetEditScreen(
                close = { navController.popBackStack() },
            )
        }
    }
}
