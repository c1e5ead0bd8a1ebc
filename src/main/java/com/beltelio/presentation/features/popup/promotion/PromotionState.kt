/*
 * Popup states: Loading before the first emission, then either Loaded with the resolved texts and
 * the user's access scope, or Error.
 */
package com.beltelio.presentation.features.popup.promotion

import com.beltelio.common.models.User

sealed interface PromotionState {
    data object Loading : PromotionState
    data object Error : PromotionState
    data class Loaded(
        val title: String,
        val description: String,
        val goPremiumCTA: String,
        val accessScope: User.AccessScope
    ) : PromotionState
}
