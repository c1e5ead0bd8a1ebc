/*
 * Drives the achievements screen: on creation it sets Loading, then merges the user, plans,
 * fitness-check report, promotion, progress, vital-consent and reminder flows into one Result
 * state written to stateFlow. Each combined emission also reads the locale and one remote-config
 * snapshot to build the presentation models and an optional premium banner. Unauthorised and
 * network failures end the stream with a matching error state, and other failures are rethrown.
 * acceptVitalConsent only stores the consent, so the state can reflect it only through the
 * agreement flow that feeds createFlow.
 */
package com.beltelio.presentation.features.progress.achivements

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.PromotionType
import com.beltelio.common.usecases.fitnesscheck.GetLatestFitnessCheckReportUseCase
import com.beltelio.common.usecases.metrics.GetVitalDataStoreAgreementUseCase
import com.beltelio.common.usecases.metrics.SetVitalDataStoreAgreementUseCase
import com.beltelio.common.usecases.plans.GetActivePlansUseCase
import com.beltelio.common.usecases.product.GetActiveTrialUseCase
import com.beltelio.common.usecases.product.GetPromotionUseCase
import com.beltelio.common.usecases.progress.GetFitnessProgressUseCase
import com.beltelio.common.usecases.reminder.GetReminderUseCase
import com.beltelio.common.usecases.system.GetLocaleUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.core.extensions.combine
import com.beltelio.core.networkerrors.NetworkError
import com.beltelio.core.networkerrors.Unauthorised
import com.beltelio.data.entities.Text
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import com.beltelio.presentation.entities.gopremium.BannerInfo
import com.beltelio.presentation.features.banner.createPromotionBannerInfo
import com.beltelio.presentation.features.banner.createTrialBannerInfo
import com.beltelio.presentation.features.progress.presentation.asPresentation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class AchievementsViewModelImpl(
    private val getLocale: GetLocaleUseCase,
    private val dispatcher: CoroutineDispatcher,
    private val getUserUseCase: GetUserUseCase,
    private val getReminderUseCase: GetReminderUseCase,
    private val getActivePlansUseCase: GetActivePlansUseCase,
    private val getLatestFitnessCheckReportUseCase: GetLatestFitnessCheckReportUseCase,
    private val getRemoteConfigValuesUseCase: GetRemoteConfigValuesUseCase,
    private val getPromotionUseCase: GetPromotionUseCase,
    private val getActiveTrialUseCase: GetActiveTrialUseCase,
    private val getFitnessProgressUseCase: GetFitnessProgressUseCase,
    private val getVitalDataStoreAgreementUseCase: GetVitalDataStoreAgreementUseCase,
    private val setVitalDataStoreAgreementUseCase: SetVitalDataStoreAgreementUseCase,
) : AchievementsViewModel() {

    /**
     * Starts as Idle, and within this class it is written only by the init coroutine, so readers
     * see Idle, then Loading, then a Result or an error state.
     */
    override val stateFlow: MutableStateFlow<AchievementsScreenState> =
        MutableStateFlow(AchievementsScreenState.Idle)

    init {
        viewModelScope.launch {
            // Set before collection begins so the screen leaves Idle at once; flowOn moves the
            // upstream work to dispatcher while these assignments stay in viewModelScope's
            // context.
            stateFlow.value = AchievementsScreenState.Loading
            createFlow()
                .catchProgressErrors()
                .flowOn(dispatcher)
                .collect { progressPresentationScreenState ->
                    stateFlow.value = progressPresentationScreenState
                }
        }
    }

    /**
     * catch only sees failures from the upstream createFlow, and after it emits Unauthorised or
     * Error the flow completes, so no further Result is collected. Any other throwable is wrapped
     * and rethrown, which fails the coroutine launched in init.
     */
    private fun Flow<AchievementsScreenState>.catchProgressErrors(): Flow<AchievementsScreenState> =
        catch { th ->
            emit(
                when (th) {
                    is Unauthorised -> AchievementsScreenState.Unauthorised
                    is NetworkError -> AchievementsScreenState.Error(th)
                    else -> throw IllegalStateException(th)
                }
            )
        }

    private suspend fun createBannerInfo(
        goPremiumText: String,
        isEligibleForTrial: Boolean,
        promotion: PromotionType?,
    ): BannerInfo? {
        // The trial lookup runs only when the user is eligible, and a trial banner outranks a
        // promotion. For example, an eligible user with an active trial and a promotion gets the
        // trial banner, while an ineligible user with a promotion gets the promotion banner.
        val isTrial = isEligibleForTrial && getActiveTrialUseCase()
        return when {
            isTrial -> createTrialBannerInfo(Text(goPremiumText))
            promotion != null -> createPromotionBannerInfo(promotion)
            else -> null
        }
    }

    private fun createFlow(): Flow<AchievementsScreenState> =
        combine(
            getUserUseCase(),
            getActivePlansUseCase(),
            getLatestFitnessCheckReportUseCase(),
            getPromotionUseCase(),
            getFitnessProgressUseCase(),
            getVitalDataStoreAgreementUseCase(),
            getReminderUseCase(),
        ) { user, plans, report, promotion, progress, hasVitalConsent, reminder ->
            val locale = getLocale()
            // first() takes one remote-config value per combined emission, so a config change on
            // its own does not produce a new state.
            val remoteConfig = getRemoteConfigValuesUseCase().first()
            // isReminderSet is true for any non-null reminder, and isTargetComplete reads the raw
            // progress rather than its presentation form.
            AchievementsScreenState.Result(
                accessScope = user.accessScope,
                progress = progress.asPresentation(hasVitalConsent),
                bannerInfo = createBannerInfo(
                    goPremiumText = remoteConfig.goPremiumCTABanner,
                    isEligibleForTrial = user.isEligibleForTrial,
                    promotion = promotion,
                ),
                isTargetComplete = progress.isTargetComplete(),
                planSection = plans.asPresentation(),
                fitnessCheckReport = report.asPresentation(locale),
                isConsentGiven = hasVitalConsent,
                isReminderSet = reminder != null,
            )
        }

    /**
     * Fire-and-forget write of true; nothing here updates stateFlow directly.
     */
    override fun acceptVitalConsent() {
        viewModelScope.launch {
            setVitalDataStoreAgreementUseCase(true)
        }
    }
}
