/*
 * Contract for the What's New screen: a stream of pages and a deep-link opener.
 */
package com.beltelio.presentation.features.popup.whatsnew

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class WhatsNewViewModel : ViewModel() {
    abstract val state: StateFlow<List<WhatsNewPage>>
    abstract fun open(deeplink: String)
}
