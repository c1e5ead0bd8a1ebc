/*
 * Builds the nutrition plan screen state by combining the non-null user, the active nutrition plan
 * and remote config values, recomputing a Result whenever any of them emits. Loading is emitted
 * first, any upstream exception ends the flow with Error, and the state is held in viewModelScope
 * starting from Idle. The CTA text comes from getCtaText, which weighs premium status, promotion
 * availability and trial eligibility.
 */
package com.beltelio.presentation.features.nutrition

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.RemoteConfigValues
import com.beltelio.common.models.User
import com.beltelio.common.usecases.nutrition.GetActiveNutritionPlanUseCase
import com.beltelio.common.usecases.product.GetPromotionAvailabilityUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.data.entities.Text
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import com.beltelio.logger.Logger
import com.beltelio.shared.R
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

class NutritionPlanViewModelImpl(
    getUserUseCase: GetUserUseCase,
    getActiveNutritionPlanUseCase: GetActiveNutritionPlanUseCase,
    getRemoteConfigValues: GetRemoteConfigValuesUseCase,
    private val isPromotionAvailable: GetPromotionAvailabilityUseCase
) : NutritionPlanViewModel() {
    /**
     * combine waits until each source has emitted once, so while the user is null the screen stays
     * at Loading. The cast widens Result so onStart and catch can emit the other states.
     * WhileSubscribed with no timeout stops upstream when the last collector leaves and restarts
     * it on the next subscription, emitting Loading again.
     */
    override val stateFlow: StateFlow<NutritionPlanScreenState> =
        combine(
            getUserUseCase().filterNotNull(),
            getActiveNutritionPlanUseCase(),
            getRemoteConfigValues(),
        ) { user, plan, remoteConfig ->
            NutritionPlanScreenState.Result(
                ctaText = getCtaText(user, remoteConfig),
                hasNutritionPlan = plan != null,
                accessScope = user.accessScope,
            ) as NutritionPlanScreenState
        }
            .onStart { emit(NutritionPlanScreenState.Loading) }
            .catch { emit(NutritionPlanScreenState.Error(it)) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), NutritionPlanScreenState.Idle)

    /**
     * Any exception, including one from the promotion check, is logged and replaced by the start
     * button text.
     */
    private fun getCtaText(user: User, remoteConfig: RemoteConfigValues) =
        runCatching {
            val isPromotion = isPromotionAvailable(true, false)
            // Premium users get the start button, then an available promotion shows the fallback
            // CTA, then trial-eligible users get the nutrition CTA, else the fallback. For
            // example, a non-premium, trial-eligible user with a promotion available gets
            // goPremiumCTAFallback.
            when {
                user.isPremium -> Text(R.string.nutrition_start_button)
                isPromotion -> Text(remoteConfig.goPremiumCTAFallback)
                user.isEligibleForTrial -> Text(remoteConfig.goPremiumCTANutrition)
                else -> Text(remoteConfig.goPremiumCTAFallback)
            }
        }.onFailure { e ->
            Logger.e(e, "Nutrition plan CTA text error")
        }.getOrDefault(Text(R.string.nutrition_start_button))
}
