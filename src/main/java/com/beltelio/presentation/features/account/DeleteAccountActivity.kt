/*
 * Sets DeleteAccountScreen, wrapped in BeltelioTheme, as the Compose content, giving it the view
 * model from provideDeleteAccountViewModel and the activity's finish as a callback.
 */
package com.beltelio.presentation.features.account

import android.os.Bundle
import androidx.activity.compose.setContent
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.presentation.common.base.BaseActivity
import com.beltelio.presentation.features.base.viewModel

class DeleteAccountActivity : BaseActivity() {
    internal val viewModel by viewModel<DeleteAccountViewModel> {
        provideDeleteAccountViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            BeltelioTheme {
                // Passing ::finish lets the screen close this activity itself.
                DeleteAccountScreen(viewModel, ::finish)
            }
        }
    }
}
