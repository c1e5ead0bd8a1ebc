/*
 * Builds the go-premium screen state from remote config and the current user, and reports whether
 * the user can start a trial. At construction, a deferred job on the IO dispatcher reads the
 * user's trial flag, and init launches config loading that publishes a Result into screenState.
 * Any loading failure is only logged, so screenState then stays Idle.
 */
package com.beltelio.presentation.features.gopremium

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.StoreType
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.data.entities.Text
import com.beltelio.data.entities.gopremium.AppReviewModel
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import com.beltelio.logger.Logger
import com.beltelio.shared.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class GoPremiumViewModelImpl(
    private val getRemoteConfigValues: GetRemoteConfigValuesUseCase,
    private val getUser: GetUserUseCase,
    override val storeType: StoreType,
) : GoPremiumViewModel() {

    /**
     * Starts at construction in viewModelScope; an error reading the first user emission is logged
     * and turns into false, not an exception.
     */
    private val isEligible = viewModelScope.async(Dispatchers.IO) {
        runCatching { getUser().first().isEligibleForTrial }
            .onFailure { Logger.e(it, "Can't load user") }
            .getOrDefault(false)
    }
    override val screenState: MutableStateFlow<GoPremiumScreenState> = MutableStateFlow(GoPremiumScreenState.Idle)

    init {
        viewModelScope.launch {
            runCatching { loadConfig() }
                .onFailure { Logger.e(it, "Can't load config") }
        }
        viewModelScope.launch { isEligible.await() }
    }

    private suspend fun loadConfig() {
        val remoteConfigValues = getRemoteConfigValues().first()
        val tvConfig = remoteConfigValues.goPremiumTvConfig
        val user = getUser().first()
        // This assignment runs only after both first() calls return, so any earlier failure leaves
        // the state at Idle.
        screenState.value = GoPremiumScreenState.Result(
            title = Text(R.string.go_premium_tv_title),
            usps = tvConfig.usps.map { Text(it) },
            disclaimer = Text(R.string.billing_new_membership_disclaimer),
            isUserEligibleForTrial = user.isEligibleForTrial,
            ctaText = Text(remoteConfigValues.goPremiumCTAGoPremiumScreen),
            reviews = remoteConfigValues.appReviewConfigModel.reviews.map { AppReviewModel(it.title, it.date, it.comment) },
            isOnboardingFinished = user.isOnboardingFinished,
        )
    }

    /**
     * runBlocking blocks the calling thread until the deferred completes; later reads reuse the
     * same computed result.
     */
    override val isUserEligibleForTrial: Boolean get() = runBlocking { isEligible.await() }
}
