/*
 * Hosts the restore prompt in a ComposeView. Its view model comes from the meta factory's
 * provideRestoreAccountViewModel. Its state flow is collected into Compose and passed to
 * RestoreDialog together with the restore and dismiss actions.
 */
package com.beltelio.presentation.features.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.beltelio.presentation.features.base.viewModel

/**
 * Asks a user whose account is marked for deletion to restore it, and shows the outcome.
 */
class RestoreAccountDialog : DialogFragment() {
    private val viewModel by viewModel<RestoreAccountViewModel> { provideRestoreAccountViewModel() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(inflater.context).apply {
        setContent {
            // collectAsState recomposes RestoreDialog each time stateFlow emits a new value.
            val state by viewModel.stateFlow.collectAsState()
            // Closing the dialog calls the fragment's own dismiss.
            RestoreDialog(state, viewModel::restoreAccount, ::dismiss)
        }
    }
}
