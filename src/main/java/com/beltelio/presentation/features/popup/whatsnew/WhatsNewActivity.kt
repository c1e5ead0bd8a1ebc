/*
 * Hosts the what's-new Compose screen in an activity. onCreate builds a ComposeView whose content
 * gets a WhatsNewViewModel from the app's injected factory. It passes that model to WhatsNewScreen
 * with two callbacks: links open in a custom tab, and closing finishes the activity. newIntent
 * builds the explicit intent that starts it.
 */
package com.beltelio.presentation.features.popup.whatsnew

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.openUrlInCustomTab
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.di.MobileViewModelMetaFactory

class WhatsNewActivity : BaseMobileActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = ComposeView(this)
        view.setContent {
            // The model is scoped to this activity, so the factory lambda runs only when no stored
            // instance exists, such as not again after rotation.
            val model: WhatsNewViewModel = viewModel(
                factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> {
                    provideWhatsNewViewModel()
                },
            )
            // Keyed on the activity, remember keeps the same callback instance across
            // recompositions instead of creating a new lambda each time.
            val onUrlClick = remember(this) {
                { url: String ->
                    openUrlInCustomTab(url)
                }
            }
            val onClose = remember(this) {
                {
                    finish()
                }
            }
            WhatsNewScreen(
                viewModel = model,
                openExternalUrl = onUrlClick,
                onCloseClick = onClose,
            )
        }
        setContentView(view)
    }

    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, WhatsNewActivity::class.java)
    }
}
