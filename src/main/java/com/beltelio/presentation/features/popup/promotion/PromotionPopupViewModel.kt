/*
 * Exposes promotion popup state as a StateFlow that each concrete subclass must supply.
 */
package com.beltelio.presentation.features.popup.promotion

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.StateFlow

public abstract class PromotionPopupViewModel : ViewModel() {
  public abstract val stateFlow: StateFlow<PromotionState>
}
