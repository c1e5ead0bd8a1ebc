/*
 * Builds the promotion popup's UI state from the given promotion, the current user and, for trial
 * promotions only, remote config, and exposes it as a StateFlow that starts at Loading. The flow
 * runs when first collected. It works out the title, description, call-to-action text and access
 * scope, then emits a single Loaded state. Any exception raised along the way is logged and
 * becomes Error.
 */
package com.beltelio.presentation.features.popup.promotion

import androidx.lifecycle.viewModelScope
import com.beltelio.common.usecases.system.GetStringUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import com.beltelio.logger.Logger
import com.beltelio.presentation.common.extensions.replaceEscapeCharacterOnNewLines
import com.beltelio.shared.R
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class PromotionPopupViewModelImpl(
    promotion: PromotionPresentation,
    getUserUseCase: GetUserUseCase,
    private val getRemoteConfigValuesUseCase: GetRemoteConfigValuesUseCase,
    private val getStringUseCase: GetStringUseCase,
) : PromotionPopupViewModel() {

    /**
     * WhileSubscribed() with no timeout stops this upstream when the last collector leaves, and a
     * later collector restarts it, which reads the user and remote config again.
     */
    override val stateFlow: StateFlow<PromotionState> = flow<PromotionState> {
        val title = promotion.title.replaceEscapeCharacterOnNewLines()
        val description = getDescriptionText(promotion)
        val goPremiumCTA = getGoPremiumText(promotion)
        val user = getUserUseCase().first()
        emit(
            PromotionState.Loaded(
                title = title,
                description = description,
                goPremiumCTA = goPremiumCTA,
                accessScope = user.accessScope
            )
        )
    }.catch {
        Logger.e(it, "Loading Promotion Popup failed")
        emit(PromotionState.Error)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), PromotionState.Loading)

    /**
     * A non-empty promotion description always wins. Otherwise TRIAL and DISCOUNT fall back to
     * their stock strings, and UNKNOWN gets an empty string.
     */
    private fun getDescriptionText(promotion: PromotionPresentation) = when {
        promotion.description.isNotEmpty() -> promotion.description
        else -> when (promotion.type) {
            PromotionPresentation.Type.TRIAL -> getStringUseCase(R.string.promotion_trial_description)
            PromotionPresentation.Type.DISCOUNT -> getStringUseCase(R.string.promotion_discount_description)
            else -> ""
        }
    }

    /**
     * Only TRIAL suspends on remote config, taking its first value. DISCOUNT and UNKNOWN use the
     * stock premium label.
     */
    private suspend fun getGoPremiumText(promotion: PromotionPresentation) = when (promotion.type) {
        PromotionPresentation.Type.TRIAL -> {
            // trial promotions take the CTA text from remote config
            getRemoteConfigValuesUseCase().first().goPremiumCTAPromotionPopup
        }
        else -> getStringUseCase(R.string.view_beltelio_premium)
    }
}
