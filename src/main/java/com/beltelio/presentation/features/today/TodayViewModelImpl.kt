/*
 * Builds the Today screen state and publishes it through stateFlow. loadData cancels any earlier
 * collection and checks connectivity once to pick a pipeline. The online pipeline merges
 * promotions, the dashboard with today's downloads and completions, the user, today's data,
 * nutrition, recommendations, the fitness check program and promoted programs. The offline
 * pipeline uses downloaded workouts only. Each emission becomes a Loaded state with card
 * visibility, a top banner and at most one UI event. The action methods run use cases on
 * viewModelScope. For UI events and promotion cards they also replace stateFlow with a copy of the
 * current Loaded state, and they leave it alone in any other state.
 */
package com.beltelio.presentation.features.today

import com.beltelio.common.models.Streak
import com.beltelio.presentation.features.progress.presentation.ProgressStreakPresentation
import com.beltelio.presentation.features.progress.presentation.streakAsPresentation
import com.beltelio.common.models.TodayCompletedChallenge as TodayCompletedChallengeModel
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.extensions.mapToLoadStatusResult
import com.beltelio.common.models.Dashboard
import com.beltelio.common.models.FitnessProgress
import com.beltelio.common.models.Nutrition
import com.beltelio.common.models.Plan
import com.beltelio.common.models.Program
import com.beltelio.common.models.PromotionCardType
import com.beltelio.common.models.PromotionType
import com.beltelio.common.models.Today
import com.beltelio.common.models.TodayChallenges
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.repositories.VideoDownloadRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.usecases.fitnesscheck.GetFitnessCheckProgramUseCase
import com.beltelio.common.usecases.nutrition.GetActiveNutritionPlanUseCase
import com.beltelio.common.usecases.plans.FinishPlanUseCase
import com.beltelio.common.usecases.product.GetActiveTrialUseCase
import com.beltelio.common.usecases.product.GetPromotionUseCase
import com.beltelio.common.usecases.program.ResumeProgramUseCase
import com.beltelio.common.usecases.today.AllowPromotionCardUseCase
import com.beltelio.common.usecases.today.DismissPromotionCardUseCase
import com.beltelio.common.usecases.today.GetPromotionCardsUseCase
import com.beltelio.common.usecases.today.GetTodayPromotedProgramsUseCase
import com.beltelio.common.usecases.today.GetTodayUseCase
import com.beltelio.common.usecases.today.IgnoreCompletedChallengeUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.user.VitalConsentUseCase
import com.beltelio.common.usecases.workouts.FavoriteWorkoutByIdUseCase
import com.beltelio.common.usecases.workouts.GetDownloadedWorkoutsUseCase
import com.beltelio.common.usecases.workouts.GetRecommendedWorkoutsUseCase
import com.beltelio.common.usecases.workouts.GetTodaysDownloadedUserWorkoutsUseCase
import com.beltelio.common.usecases.workouts.VerifyUserAddedFirstWorkoutToDownloadsUseCase
import com.beltelio.common.usecases.workouts.VerifyUserAddedFirstWorkoutToFavoriteUseCase
import com.beltelio.common.usecases.workouts.download.GetDownloadsByWorkoutIdUseCase
import com.beltelio.core.extensions.combine
import com.beltelio.core.extensions.isEvening
import com.beltelio.core.extensions.isMorning
import com.beltelio.core.extensions.now
import com.beltelio.data.common.extensions.filterPaused
import com.beltelio.data.entities.Text
import com.beltelio.domain.usecases.GetDashboardUseCase
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import com.beltelio.logger.Logger
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckProgram
import com.beltelio.presentation.common.extensions.isCompleted
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.common.user.AccountManager
import com.beltelio.presentation.entities.gopremium.BannerInfo
import com.beltelio.presentation.features.banner.createPromotionBannerInfo
import com.beltelio.presentation.features.banner.createTrialBannerInfo
import com.beltelio.presentation.features.progress.presentation.asPresentation
import com.beltelio.presentation.features.today.progress.TodayProgressPresentation
import com.beltelio.presentation.features.today.widgets.RecommendedWorkoutsLayout
import com.beltelio.presentation.features.workout.WorkoutListModel
import com.beltelio.presentation.features.workout.toListModel
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import com.beltelio.presentation.features.home.TodayCompletedChallenge

/**
 * Public mapping from a Streak to its progress presentation, passing only the current streak and
 * the workout amount to streakAsPresentation.
 */
fun Streak.asPresentation(): ProgressStreakPresentation =
    streakAsPresentation(
        currentStreak,
        workoutAmount,
    )

/**
 * Copies the completed-challenge model into the home feature's TodayCompletedChallenge by
 * position, so this argument order must follow that constructor's parameter order.
 */
private fun TodayCompletedChallengeModel.asPresentation() =
    TodayCompletedChallenge(
        challengeId,
        title,
        badgeImageUrl,
        metricName,
        communityProgress,
        individualProgress,
        completionDurationDays,
    )

/**
 * Parameters without val are read only while the property initialisers below build their flows.
 * The override vals supply members declared by TodayViewModel.
 */
class TodayViewModelImpl(
  private val dispatcher: CoroutineDispatcher,
  getDashboardUseCase: GetDashboardUseCase,
  getDownloadedWorkoutsUseCase: GetDownloadedWorkoutsUseCase,
  private val getRecommendedWorkoutsUseCase: GetRecommendedWorkoutsUseCase,
  internal val accountManager: AccountManager,
  private val resumeProgramUseCase: ResumeProgramUseCase,
  private val getRemoteConfigValuesUseCase: GetRemoteConfigValuesUseCase,
  getTodaysDownloadedUserWorkoutsUseCase: GetTodaysDownloadedUserWorkoutsUseCase,
  override val favoriteWorkoutByIdUseCase: FavoriteWorkoutByIdUseCase,
  override val videoDownloadRepository: VideoDownloadRepository,
  override val verifyUserAddedFirstWorkoutToFavoriteUseCase: VerifyUserAddedFirstWorkoutToFavoriteUseCase,
  override val verifyUserAddedFirstWorkoutToDownloadsUseCase: VerifyUserAddedFirstWorkoutToDownloadsUseCase,
  userWorkoutRepository: UserWorkoutRepository,
  private val getActiveTrialUseCase: GetActiveTrialUseCase,
  getPromotionUseCase: GetPromotionUseCase,
  private val getUserUseCase: GetUserUseCase,
  private val getTodayUseCase: GetTodayUseCase,
  private val vitalConsentUseCase: VitalConsentUseCase,
  private val getFitnessCheckProgramUseCase: GetFitnessCheckProgramUseCase,
  private val getActiveNutritionPlanUseCase: GetActiveNutritionPlanUseCase,
  private val ignoreCompletedChallengeUseCase: IgnoreCompletedChallengeUseCase,
  private val getPromotionCardsUseCase: GetPromotionCardsUseCase,
  private val dismissPromotionCardUseCase: DismissPromotionCardUseCase,
  private val allowPromotionCardUseCase: AllowPromotionCardUseCase,
  private val finishPlanUseCase: FinishPlanUseCase,
  private val getTodayPromotedProgramsUseCase: GetTodayPromotedProgramsUseCase,
  getDownloadsByWorkoutIdUseCase: GetDownloadsByWorkoutIdUseCase
) : TodayViewModel() {
  // Holds the collection started by loadData, so the next call can cancel it and only one pipeline
  // writes to stateFlow.
  private var job: Job? = null
  // Starts as true and is never changed in this class. As an AtomicBoolean it can be read and
  // updated atomically from other threads.
  override val showPromotionPopup = AtomicBoolean(true)

  // Promotion values wrapped as LoadStatus, with catchNetworkErrors applied. The online pipeline
  // builds a banner only from a LoadStatus.Result.
  private val discountPromotions: Flow<LoadStatus<PromotionType>> =
    getPromotionUseCase()
      .mapToLoadStatusResult()
      .catchNetworkErrors()

  // Today's schedules get their downloads and the workouts completed today; nothing is emitted
  // until all three sources have emitted once.
  private val dashboardState: Flow<Dashboard> =
    kotlinx.coroutines.flow.combine(
      getDashboardUseCase(),
      getDownloadsByWorkoutIdUseCase(),
      getUserUseCase().flatMapLatest { user -> userWorkoutRepository.getCompletedForToday(user.roles) }
    ) { dashboard, downloads, completedToday ->
      combineDashboardState(dashboard, downloads, completedToday)
    }.flowOn(dispatcher)

  // Offline dashboard: no plans, today's downloaded user workouts as schedules and the downloaded
  // workouts as workouts. It emits after both sources have emitted once, and again whenever either
  // source emits.
  private val downloadedDashboard: Flow<Dashboard> =
    kotlinx.coroutines.flow.combine(
      getDownloadedWorkoutsUseCase(),
      getTodaysDownloadedUserWorkoutsUseCase()
    ) { downloadedWorkouts, userWorkouts ->
      downloadedWorkouts to userWorkouts
    }
      .map { (downloadedWorkouts, userWorkouts) ->
        Dashboard(
          plans = emptyList(),
          schedules = userWorkouts,
          workouts = downloadedWorkouts
        )
      }
      .flowOn(dispatcher)

  // Starts as Idle, and loadData sets it back to Idle every time a pipeline starts, before the
  // first Loaded state arrives.
  override val stateFlow: MutableStateFlow<TodayScreenState> = MutableStateFlow(TodayScreenState.Idle)

  // Call again to rebuild the pipeline, for example after connectivity changes, because the online
  // or offline choice is made only here.
  override fun loadData() {
    // On the first call job is null and nothing is cancelled. Later calls stop the old pipeline so
    // it cannot overwrite the new one's states.
    job?.cancel()
    // Collection runs on viewModelScope, so it ends when the ViewModel is cleared, when loadData
    // runs again, or when catchTodayErrors ends the flow.
    job = viewModelScope.launch(dispatcher) {
      // catchTodayErrors sits right after createFlow, so it catches errors from every source.
      // onStart only resets the state and emits nothing itself.
      createFlow()
        .catchTodayErrors()
        .onStart { stateFlow.value = TodayScreenState.Idle }
        .flowOn(dispatcher)
        .collect { state -> stateFlow.value = state }
    }
  }

  // Any upstream error is logged and replaces the screen with its error state (Unauthorised for
  // an expired session) and ends the flow, until loadData runs again.
  private fun Flow<TodayScreenState>.catchTodayErrors(): Flow<TodayScreenState> =
    catch { error -> catchTodayErrors(error) }

  // Connectivity is read once when the flow is built. A pipeline that has already started keeps
  // its online or offline mode.
  private fun createFlow(): Flow<TodayScreenState> = if (hasAnyConnection()) {
    createOnlineFlow()
  } else {
    createOfflineFlow()
  }

  // Offline state: isOnline is false, every field that needs the network is null or empty, and
  // recommendedWorkoutsState is always NO_PLAN because the offline dashboard never has plans.
  private fun createOfflineFlow(): Flow<TodayScreenState.Loaded> {
    return downloadedDashboard
      .map { dashboard ->
        TodayScreenState.Loaded(
          data = TodayViewData(
            isOnline = false,
            isPremium = accountManager.isPremium(),
            welcomeMessage = getWelcomeMessage(),
            plans = dashboard.plans,
            userWorkouts = dashboard.schedules,
            workouts = dashboard.workouts.map { it.toListModel() },
            bannerInfo = null,
            recommendedWorkoutsState = RecommendedWorkoutsLayout.DashboardState.NO_PLAN,
            isAccountDeleted = false,
            promotionType = null,
            nutritionPlan = null,
            visibility = getOfflineCardVisibility(
              downloadedWorkouts = dashboard.workouts,
              userWorkouts = dashboard.schedules
            ),
            joinedChallenges = null,
            recommendedWorkouts = emptyList(),
            promotionCards = emptySet(),
            todayProgress = null,
            promotedPrograms = emptyList(),
            uiEvent = null
          )
        )
      }
  }

  @Suppress("LongMethod")
  private fun createOnlineFlow(): Flow<TodayScreenState> {
    // getUserUseCase is called here and again inside dashboardState, so two user flows are
    // collected while the online pipeline runs.
    val getUserUseCaseFlow = getUserUseCase()
    val getTodayUseCaseFlow = getTodayUseCase()
    val getNutritionUseCaseFlow = getActiveNutritionPlanUseCase()
    // Recommended workouts are turned into list models before they are combined, so the block
    // receives List<WorkoutListModel>.
    val getRecommendedWorkoutsUseCaseFlow = getRecommendedWorkoutsUseCase()
      .map { workouts -> workouts.map { workout -> workout.toListModel() } }

    // Uses the core combine extension because kotlinx's typed combine overloads stop at five
    // flows. The block turns the eight latest values into one screen state.
    return combine(
      discountPromotions,
      dashboardState,
      getUserUseCaseFlow,
      getTodayUseCaseFlow,
      getNutritionUseCaseFlow,
      getRecommendedWorkoutsUseCaseFlow,
      getFitnessCheckProgramUseCase(),
      getTodayPromotedProgramsUseCase()
    ) {
      promotionType,
      dashboard,
      user,
      today,
      nutritionPlan,
      recommendedWorkouts,
      fitnessCheckProgram,
      promotedPrograms
      ->
      val remoteConfigValues = getRemoteConfigValuesUseCase().first()
      // Loading and error statuses give null here, so only a loaded promotion can produce a
      // promotion banner.
      val promoType = (promotionType as? LoadStatus.Result)?.data
      // Because of short-circuiting, getActiveTrialUseCase is never called for a user who is not
      // eligible for a trial.
      val shouldShowTrial = user.isEligibleForTrial && getActiveTrialUseCase()

      // determine if user account is to be deleted
      val willBeDeletedOn = user.willBeDeletedOn != null

      // determine top banner info
      val bannerInfo: BannerInfo? = when {
        // The trial banner comes first: a user who is eligible, has an active trial and also has a
        // loaded promotion sees the trial banner, using the call-to-action text from remote
        // config.
        shouldShowTrial -> createTrialBannerInfo(Text(remoteConfigValues.goPremiumCTABanner))
        // Reached only when no trial banner applies. With neither a trial nor a promotion the
        // banner is null.
        promoType != null -> createPromotionBannerInfo(promoType)
        else -> null
      }

      // The first completed plan, if there is one, drives the program-completed event in
      // createUiEvent.
      val lastCompletedPlan = dashboard
        .plans
        .firstOrNull { it.isCompleted() }

      // Runs on every emission that carries a nutrition plan, and before getScreenState asks
      // getPromotionCardsUseCase for the cards.
      if (nutritionPlan != null) {
        allowPromotionCardUseCase(4)
      }

      // The UI event is rebuilt on every emission, so an event that was already consumed comes
      // back if the next emission still has a completed plan or challenge.
      getScreenState(
        dashboard = dashboard,
        promotionType = promoType,
        bannerInfo = bannerInfo,
        isAccountDeleted = willBeDeletedOn,
        nutritionPlan = nutritionPlan,
        joinedChallenges = today.joinedChallenges,
        recommendedWorkouts = recommendedWorkouts,
        fitnessCheckProgram = fitnessCheckProgram,
        fitnessProgress = today.progress,
        promotedPrograms = promotedPrograms,
        todayUiEvent = createUiEvent(today, lastCompletedPlan)
      )
    }
  }

  // Flattens each row's item list into one list. For example, a Widget row with two usable targets
  // plus a Streaks row with one streak gives three items. Any statistics row adds exactly one
  // StatsRow item.
  private fun createProgressPresentation(
    progress: FitnessProgress
  ): TodayProgressPresentation = TodayProgressPresentation(
    progress.rows.mapNotNull {
      // Row kinds not listed here map to null and are left out of the progress section.
      when (it) {
        is FitnessProgress.Row.Widget -> it.asPresentation()
        is FitnessProgress.Row.FitnessStatistics -> it.asPresentation()
        is FitnessProgress.Row.FitnessStreaks -> it.asPresentation()
        else -> null
      }
    }.flatten()
  )

  // Widget items whose own asPresentation returns null are skipped. Every other item is wrapped as
  // a Target, keeping its order.
  @Suppress("LongMethod")
  private fun FitnessProgress.Row.Widget.asPresentation(): List<TodayProgressPresentation.Item> = items
    .mapNotNull { widgetItem ->
      widgetItem.asPresentation()
    }
    .map(TodayProgressPresentation::Target)

  // All statistics go into one StatsRow. The copy sets isHighlighted on every item: true only for
  // a STEPS placeholder and false for all the rest, including a real steps item.
  private fun FitnessProgress.Row.FitnessStatistics.asPresentation(): List<TodayProgressPresentation.Item> = listOf(
    TodayProgressPresentation.StatsRow(
      items = items.map { statisticItem ->
        statisticItem
          .asPresentation()
          .copy(
            isHighlighted = statisticItem is FitnessProgress.Row.FitnessStatistics.Item.PlaceholderItem && statisticItem.type == FitnessProgress.Row.FitnessStatistics.Item.StatisticsType.STEPS
          )
      }.map(TodayProgressPresentation::Statistic)
    )
  )

  // Gives one Streak item for each streak, in the row's order.
  private fun FitnessProgress.Row.FitnessStreaks.asPresentation(): List<TodayProgressPresentation.Item> = items
    .map { streak ->
      streak.asPresentation()
    }
    .map(TodayProgressPresentation::Streak)

  // At most one event. A completed plan wins over a completed challenge, and with neither the
  // result is null.
  private fun createUiEvent(today: Today, lastCompletedPlan: Plan?): TodayUiEvent? = when {
    lastCompletedPlan != null -> TodayUiEvent.OpenProgramCompleted(lastCompletedPlan)
    today.completedChallenge != null -> TodayUiEvent.OpenCompletedChallenge(today.completedChallenge!!.asPresentation())
    else -> null
  }

  // The offline notice always shows. Today's workouts and downloaded workouts show only when their
  // lists are not empty.
  internal fun getOfflineCardVisibility(
    downloadedWorkouts: List<Workout>,
    userWorkouts: List<UserWorkout>
  ): TodayCardVisibility =
    TodayCardVisibility(
      isOfflineNoticeVisible = true,
      isTodaysWorkoutsVisible = userWorkouts.isNotEmpty(),
      isDownloadedWorkoutsVisible = downloadedWorkouts.isNotEmpty()
    )

  // Example: three plans with one paused gives activePlansSize 2. Today's workouts show while a
  // schedule is active today, the rest day while active plans have none, the paused programs
  // while any plan is paused, and the promoted programs while there is no plan.
  private fun getOnlineCardVisibility(
    plans: List<Plan>,
    activeSchedulesCount: Int
  ): TodayCardVisibility = (plans.size - plans.filterPaused().size).let { activePlansSize ->
    val isAnyPlanPaused = activePlansSize < plans.size && activeSchedulesCount == 0
    // An empty plan list also gives true here, which is why isRestDayVisible also checks
    // plans.isNotEmpty().
    val areAllPlansPaused = activePlansSize == 0

    // Example: two plans, one of them paused, and no schedule today. Paused programs, recommended
    // workouts and the rest day all show, the rest day because one plan is still active. Promoted
    // programs stay hidden.
    TodayCardVisibility(
      isBannerVisible = !accountManager.isPremium(),
      isTodaysWorkoutsVisible = activeSchedulesCount > 0,
      isRestDayVisible = plans.isNotEmpty() && !areAllPlansPaused && activeSchedulesCount == 0,
      isPausedProgramsVisible = activePlansSize < plans.size,
      isPromotedProgramsVisible = plans.isEmpty(),
      isRecommendedWorkoutsVisible = plans.isEmpty() || isAnyPlanPaused || areAllPlansPaused,
      isRecipeSuggestionsVisible = true,
      isChallengesVisible = true
    )
  }

  @Suppress(
    "LongParameterList"
  )
  // The card visibility counts only schedules that are scheduled or finished today. The
  // recommendedWorkoutsState below looks at all schedules, so the two can disagree.
  private fun getScreenState(
    dashboard: Dashboard,
    promotionType: PromotionType?,
    bannerInfo: BannerInfo?,
    isAccountDeleted: Boolean,
    nutritionPlan: Nutrition.Plan?,
    joinedChallenges: TodayChallenges?,
    recommendedWorkouts: List<WorkoutListModel>,
    fitnessCheckProgram: LegacyFitnessCheckProgram?,
    fitnessProgress: FitnessProgress,
    promotedPrograms: List<Program>,
    todayUiEvent: TodayUiEvent?
  ): TodayScreenState =
    TodayScreenState.Loaded(
      data = TodayViewData(
        isOnline = true,
        isPremium = accountManager.isPremium(),
        welcomeMessage = getWelcomeMessage(),
        plans = dashboard.plans,
        userWorkouts = dashboard.schedules,
        workouts = dashboard.workouts.map { it.toListModel() },
        bannerInfo = bannerInfo,
        recommendedWorkoutsState = when {
          // NO_PLAN is chosen when there are no plans. REST_DAY is chosen when there are plans but
          // the dashboard has no schedules at all. Any other case gives PAUSED_PROGRAM.
          dashboard.plans.isEmpty() -> RecommendedWorkoutsLayout.DashboardState.NO_PLAN
          dashboard.schedules.isEmpty() -> RecommendedWorkoutsLayout.DashboardState.REST_DAY
          else -> RecommendedWorkoutsLayout.DashboardState.PAUSED_PROGRAM
        },
        isAccountDeleted = isAccountDeleted,
        promotionType = promotionType,
        nutritionPlan = nutritionPlan,
        visibility = getOnlineCardVisibility(
          plans = dashboard.plans,
          activeSchedulesCount = dashboard.schedules.count { it.isScheduledOrFinishedToday() }
        ),
        joinedChallenges = joinedChallenges,
        recommendedWorkouts = recommendedWorkouts,
        promotionCards = getPromotionCardsUseCase(
          planAmount = dashboard.plans.size,
          nutritionPlan = nutritionPlan,
          fitnessCheckProgram = fitnessCheckProgram
        ),
        todayProgress = createProgressPresentation(fitnessProgress),
        promotedPrograms = promotedPrograms,
        uiEvent = todayUiEvent
      )
    )

  // Returns a lambda so the view can supply a Context. The greeting is worked out each time the
  // lambda runs, not when the state is built.
  internal fun getWelcomeMessage(): (Context) -> String = { context ->
    context.getWelcomeMessage()
  }

  // The clock is read separately for the morning check and the evening check. The general greeting
  // comes from the app module's resources and the other two from the shared module.
  private fun Context.getWelcomeMessage(): String {
    var welcome: String = when {
      LocalDateTime.now(TimeZone.currentSystemDefault()).isMorning() -> {
        getString(com.beltelio.shared.R.string.welcome_morning)
      }
      LocalDateTime.now(TimeZone.currentSystemDefault()).isEvening() -> {
        getString(com.beltelio.shared.R.string.welcome_evening)
      }
      else -> {
        getString(de.beltelio.app.beltelio.R.string.welcome_general)
      }
    }
    // Only a non-empty first name is appended, through a formatted string. With an empty name the
    // plain greeting is returned.
    val firstName = accountManager.firstName
    if (firstName.isNotEmpty()) {
      welcome += getString(com.beltelio.shared.R.string.welcome_first_name, firstName)
    }
    return welcome
  }

  // Starts the resume in the background without touching stateFlow. Any error is not caught here.
  override fun resumePlan(uuid: UUID) {
    viewModelScope.launch(dispatcher) {
      resumeProgramUseCase(uuid)
    }
  }

  // Success sets OpenFitnessCheck and failure sets ShowErrorToast. Either event is kept only if
  // the state is Loaded when the call finishes.
  override fun vitalConsentGiven() {
    viewModelScope.launch(dispatcher) {
      runCatching { vitalConsentUseCase(true) }
        .onFailure {
          setUiEvent(TodayUiEvent.ShowErrorToast)
        }
        .onSuccess {
          setUiEvent(TodayUiEvent.OpenFitnessCheck)
        }
    }
  }

  // Runs synchronously on the caller's thread and does not change stateFlow.
  override fun ignoreCompletedChallenge(challengeId: String) {
    ignoreCompletedChallengeUseCase(challengeId)
  }

  // Clears the event so the view does not handle it twice. Nothing happens unless the state is
  // Loaded.
  override fun uiEventConsumed() {
    setUiEvent(uiEvent = null)
  }

  // Replaces stateFlow with a copy that differs only in uiEvent. In Idle or any other non-Loaded
  // state the call does nothing.
  private fun setUiEvent(uiEvent: TodayUiEvent?) {
    (stateFlow.value as? TodayScreenState.Loaded)
      ?.let { loadedState ->
        stateFlow.value = loadedState.copy(
          data = loadedState.data.copy(
            uiEvent = uiEvent
          )
        )
      }
  }

  // Removes the card from the current Loaded state right away. A later pipeline emission rebuilds
  // the cards from getPromotionCardsUseCase.
  override fun dismissPromotionCard(promotionCardType: PromotionCardType) {
    dismissPromotionCardUseCase(promotionCardType)

    (stateFlow.value as? TodayScreenState.Loaded)
      ?.let { loadedState ->
        val updatedPromotionCards = loadedState
          .data
          .promotionCards
          .filter { it != promotionCardType }
          .toSet()
        stateFlow.value = loadedState.copy(
          data = loadedState.data.copy(
            promotionCards = updatedPromotionCards
          )
        )
      }
  }

  // Failures are only logged. uiEventConsumed runs at once, without waiting for the launched
  // finish, so a program-completed event is cleared even if finishing fails.
  override fun finishPlan(planId: UUID) {
    viewModelScope.launch(dispatcher) {
      runCatching { finishPlanUseCase(planId) }
        .onFailure { error ->
          Logger.d("Failed to finish plan on Today due to error: ${error.message}")
        }
    }

    uiEventConsumed()
  }

  private companion object {
    @Deprecated("use user current plan to calculate count")
    const val RECOMMENDED_WORKOUTS_COUNT = 2
  }

  // The cast makes the name resolve to the androidx ViewModel extension. Without it, the getter
  // would call this same property again.
  override val viewModelScope: CoroutineScope
    get() = (this as ViewModel).viewModelScope
}
