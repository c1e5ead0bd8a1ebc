/*
 * Loads the pages once from the application context when created and forwards button deep links to
 * the use case. It marks 2024.7.0 as seen when cleared.
 */
package com.beltelio.presentation.features.popup.whatsnew

import android.app.Application
import com.beltelio.common.usecases.system.OpenDeepLinkUseCase
import kotlinx.coroutines.flow.MutableStateFlow

class WhatsNewViewModelImpl(
    application: Application,
    private val openDeepLinkUseCase: OpenDeepLinkUseCase,
) : WhatsNewViewModel() {

    override val state: MutableStateFlow<List<WhatsNewPage>> =
        MutableStateFlow(application.applicationContext.getWhatsNewPages())

    override fun open(deeplink: String) {
        openDeepLinkUseCase(deeplink)
    }

    private val updatePreviousVersion: () -> Unit = {
        application.applicationContext.updateWhatsNewPreviousVersion()
    }

    /**
     * Storing the version only here keeps the loaded pages valid until the screen is gone.
     */
    override fun onCleared() {
        updatePreviousVersion()
        super.onCleared()
    }
}
