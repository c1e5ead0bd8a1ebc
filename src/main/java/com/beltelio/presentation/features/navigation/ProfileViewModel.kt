/*
 * Builds the profile screen state and exposes it as one StateFlow. collectProfileFlow first waits
 * for the user, the downloaded workout count and the shopping list lock flag, then feeds them into
 * createFlow, which combines six more sources into a Result state. If those later sources fail,
 * the already loaded user data becomes an Offline or Error state. fetchUser runs as a separate job
 * and only swaps the user inside a Result or Offline state that is already showing. Both jobs
 * write to the same _profileFlow, so the most recent write decides what the screen shows.
 */
package com.beltelio.presentation.features.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.PromotionType
import com.beltelio.common.models.User
import com.beltelio.common.usecases.fitnesscheck.GetLatestFitnessCheckReportUseCase
import com.beltelio.common.usecases.nutrition.GetActiveNutritionPlanUseCase
import com.beltelio.common.usecases.product.GetActiveTrialUseCase
import com.beltelio.common.usecases.product.GetPromotionUseCase
import com.beltelio.common.usecases.statistics.GetLast30DaysStatisticsUseCase
import com.beltelio.common.usecases.user.GetFitnessProfileWithNewEndedPlanCountUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.workouts.GetDownloadedWorkoutCountUseCase
import com.beltelio.core.extensions.combine
import com.beltelio.core.networkerrors.NetworkError
import com.beltelio.core.networkerrors.NoInternetConnection
import com.beltelio.core.networkerrors.NotFound
import com.beltelio.core.networkerrors.Unauthorised
import com.beltelio.data.entities.Text
import com.beltelio.domain.usecases.GetDashboardUseCase
import com.beltelio.domain.usecases.GetFitnessTrackingUseCase
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import com.beltelio.domain.usecases.gopremium.GetIsShoppingListLockedUseCase
import com.beltelio.presentation.common.extensions.withIdlingResources
import com.beltelio.presentation.common.viewmodel.launchWithIdlingResource
import com.beltelio.presentation.entities.gopremium.BannerInfo
import com.beltelio.presentation.features.banner.createPromotionBannerInfo
import com.beltelio.presentation.features.banner.createTrialBannerInfo
import com.beltelio.presentation.features.profile.ProfileViewState
import com.beltelio.presentation.features.profile.highlights.ProfileHighlightsViewState
import com.beltelio.presentation.features.profile.highlights.createProfileHighlights
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

class ProfileViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val getIsShoppingListLockedUseCase: GetIsShoppingListLockedUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val getDashboardUseCase: GetDashboardUseCase,
    private val getActiveNutritionPlanUseCase: GetActiveNutritionPlanUseCase,
    private val getDownloadedWorkoutCountUseCase: GetDownloadedWorkoutCountUseCase,
    private val getFitnessProfileWithNewEndedPlanCountUseCase: GetFitnessProfileWithNewEndedPlanCountUseCase,
    private val getLatestFitnessCheckReportUseCase: GetLatestFitnessCheckReportUseCase,
    private val getRemoteConfigValuesUseCase: GetRemoteConfigValuesUseCase,
    private val getLast30DaysStatisticsUseCase: GetLast30DaysStatisticsUseCase,
    private val getFitnessTrackingUseCase: GetFitnessTrackingUseCase,
    private val getPromotionUseCase: GetPromotionUseCase,
    private val getActiveTrialUseCase: GetActiveTrialUseCase,
) : ViewModel() {
    /**
     * Kept so that collectProfileFlow can cancel its previous collection before starting a new
     * one, which leaves one running profile collection writing state.
     */
    private var profileJob: Job? = null
    private var userJob: Job? = null

    /**
     * Starts as Idle and only this view model writes to it; collectProfileFlow moves it to Loading
     * straight away.
     */
    private val _profileFlow: MutableStateFlow<ProfileViewState> = MutableStateFlow(ProfileViewState.Idle)
    val profileFlow: StateFlow<ProfileViewState> = _profileFlow.asStateFlow()

    /**
     * The first part of the profile to load; fetchProfileDependencies reuses it to build fallback
     * states when the later sources fail.
     */
    data class ProfileOffline(
        val user: User,
        val downloadedWorkoutsCount: Int,
        val isShoppingListLocked: Boolean,
    )

    data class ProfileLinks(val downloadedWorkoutsCount: Int, val isShoppingListLocked: Boolean)

    /**
     * Loading starts as soon as the view model is created, with no call needed from the screen.
     */
    init {
        collectProfileFlow()
    }

    /**
     * Writes an error state instead of emitting one, so the flow ends after the error.
     * Unauthorised is checked before NetworkError, so it wins even if it also matches the second
     * branch. Any other error is rethrown wrapped in IllegalStateException.
     */
    private fun <T> Flow<T>.catchProfileErrors(): Flow<T> = catch { e ->
        _profileFlow.value = when (e) {
            is Unauthorised -> ProfileViewState.Unauthorised
            is NetworkError -> ProfileViewState.CriticalError(e)
            else -> throw IllegalStateException(e)
        }
    }

    /**
     * Emits only once all three sources have emitted, then again whenever any of them changes; the
     * last argument is true for non-premium users.
     */
    private fun combineProfileHighlights(): Flow<ProfileHighlightsViewState> = combine(
        getLast30DaysStatisticsUseCase(),
        getFitnessTrackingUseCase(),
        getUserUseCase(),
    ) { last30DaysStats, fitnessTrackingStatus, user ->
        createProfileHighlights(last30DaysStats, fitnessTrackingStatus, !user.isPremium)
    }

    private fun combineProfileLinks(): Flow<ProfileLinks> = combine(
        getDownloadedWorkoutCountUseCase(),
        getIsShoppingListLockedUseCase(),
    ) { downloadedWorkoutsCount, isShoppingListLocked ->
        ProfileLinks(
            downloadedWorkoutsCount = downloadedWorkoutsCount,
            isShoppingListLocked = isShoppingListLocked,
        )
    }

    /**
     * A trial banner takes priority over a promotion. For example, an eligible user with an active
     * trial gets a trial banner with the remote config CTA text. Otherwise the promotion is used,
     * or null if there is none. getActiveTrialUseCase is only called for eligible users because &&
     * short-circuits.
     */
    private suspend fun createBannerInfo(user: User, promotion: PromotionType?): BannerInfo? {
        return when {
            user.isEligibleForTrial && getActiveTrialUseCase() -> {
                createTrialBannerInfo(Text(getRemoteConfigValuesUseCase().first().goPremiumCTABanner))
            }
            else -> {
                promotion?.let { createPromotionBannerInfo(it) }
            }
        }
    }

    private fun createFlow(
        user: User,
        downloadedWorkoutsCount: Int,
        isShoppingListLocked: Boolean
    ): Flow<ProfileViewState> {
        // Null fitness profiles are dropped, so no Result appears until a non-null profile
        // arrives. After that, an update from any of the six sources rebuilds the whole Result
        // with the same user, count and lock flag passed in.
        return combine(
            getFitnessProfileWithNewEndedPlanCountUseCase().filterNotNull(),
            getDashboardUseCase(),
            getActiveNutritionPlanUseCase(),
            getLatestFitnessCheckReportUseCase(),
            combineProfileHighlights(),
            getPromotionUseCase(),
        ) { fitnessProfile, dashboard, activeNutritionPlan,
            latestFitnessCheckReport, profileHighlights, promotion ->
            val trainingPlans = dashboard.plans
            // Runs on every combined emission, so the trial check and remote config are read again
            // each time.
            val bannerInfo = createBannerInfo(user, promotion)
            ProfileViewState.Result(
                user = user,
                downloadedWorkoutsCount = downloadedWorkoutsCount,
                isShoppingListLocked = isShoppingListLocked,
                fitnessProfile = fitnessProfile,
                plans = trainingPlans,
                nutritionPlan = activeNutritionPlan,
                fitnessCheckReport = latestFitnessCheckReport,
                bannerInfo = bannerInfo,
                highlights = profileHighlights
            )
        }
    }

    /**
     * Suspends while the combined flow keeps emitting, so the caller's collect does not handle the
     * next ProfileOffline until this returns.
     */
    private suspend fun fetchProfileDependencies(offline: ProfileOffline) {
        createFlow(offline.user, offline.downloadedWorkoutsCount, offline.isShoppingListLocked)
            // Falls back to states built from the already loaded user data
            .catch { e ->
                emit(
                    when (e) {
                        is NoInternetConnection -> ProfileViewState.Offline(offline.user, offline.downloadedWorkoutsCount)
                        is NotFound, is NetworkError -> ProfileViewState.Error(
                            offline.user,
                            offline.downloadedWorkoutsCount,
                            e as NetworkError
                        )
                        is Unauthorised -> ProfileViewState.Unauthorised
                        else -> throw IllegalStateException(e)
                    }
                )
            }
            .withIdlingResources()
            .flowOn(dispatcher)
            .collect { _profileFlow.value = it }
    }

    /**
     * Can be called again to reload. It cancels the previous job and resets the state to Loading
     * before collecting again.
     */
    fun collectProfileFlow() {
        profileJob?.cancel()
        profileJob = viewModelScope.launchWithIdlingResource {
            _profileFlow.value = ProfileViewState.Loading
            // Emits a ProfileOffline only after the user and both link values are available, and
            // again when any of them changes.
            combine(getUserUseCase(), combineProfileLinks()) { user, links ->
                ProfileOffline(user, links.downloadedWorkoutsCount, links.isShoppingListLocked)
            }.catchProfileErrors()
                .collect {
                    fetchProfileDependencies(it)
                }
        }
    }

    /**
     * Runs on its own job, so refreshing the user never cancels the profile collection.
     */
    fun fetchUser() {
        userJob?.cancel()
        userJob = viewModelScope.launchWithIdlingResource {
            getUserUseCase()
                .catchProfileErrors()
                .withIdlingResources()
                .flowOn(dispatcher)
                .collect { user ->
                    _profileFlow.value = when (val state = _profileFlow.value) {
                        is ProfileViewState.Result -> state.copy(user = user)
                        is ProfileViewState.Offline -> state.copy(user = user)
                        else -> state
                    }
                }
        }
    }
}
