/*
 * Shows the logout screen while the logout view model works, and once its state becomes Completed,
 * starts the auth host activity in a fresh task. The view model's state flow is collected from
 * onCreate. Idle and Processing leave the screen unchanged.
 */
package com.beltelio.presentation.features.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.beltelio.presentation.features.base.viewModel
import de.beltelio.app.beltelio.R
import kotlinx.coroutines.launch

class LogoutActivity : AppCompatActivity() {

    companion object {
        fun newIntent(context: Context) = Intent(context, LogoutActivity::class.java)
    }

    private val logoutViewModel: LogoutViewModel by viewModel {
        provideLogoutViewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logout)

        // consume the output of [LogoutViewModel.stateFlow]
        lifecycleScope.launch {
            // With State.CREATED, collection runs from creation until the lifecycle is destroyed,
            // so Completed is still handled while the activity is stopped.
            logoutViewModel.stateFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect { consumeState(it) }
        }
    }

    private fun consumeState(state: LogoutScreenState) {
        if (state is LogoutScreenState.Completed) {
            val intent = AuthHostActivity.newIntent(this)
            // Remove this [LogoutActivity] from the back stack
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }
}
