/*
 * Drives the home screen: refresh merges the online home data, the current notification and the
 * tutorial flag into one HomeScreenState, published through stateFlow, and switches to an offline
 * feed when there is no connection. The loading coroutine is held in job, and refresh and
 * startOffline each cancel it before launching their own, so a new load replaces the old one. The
 * other actions launch use cases in viewModelScope, and only replaceUserWorkout reloads the screen
 * afterwards. The toPresentation mappers turn domain sections into view data, handing each section
 * mapper the use cases it needs for strings, identifiers and filter queries.
 */
package com.beltelio.presentation.features.home

import androidx.lifecycle.viewModelScope

import com.beltelio.common.models.Home
import com.beltelio.common.models.HomeNotification
import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.filters.EncodeFilterToQueryUseCase
import com.beltelio.common.usecases.home.GetHomeNotificationUseCase
import com.beltelio.common.usecases.home.GetHomeOfflineUseCase
import com.beltelio.common.usecases.home.GetHomeUseCase
import com.beltelio.common.usecases.home.GetShouldShowTutorialUseCase
import com.beltelio.common.usecases.plans.FinishPlanUseCase
import com.beltelio.common.usecases.recipe.SetRecipeFavoriteStateUseCase
import com.beltelio.common.usecases.system.GetIdentifierUseCase
import com.beltelio.common.usecases.system.GetStringUseCase
import com.beltelio.common.usecases.today.IgnoreCompletedChallengeUseCase
import com.beltelio.common.usecases.today.SetShouldShowTutorialUseCase
import com.beltelio.common.usecases.userworkout.ReplaceUserWorkoutUseCase
import com.beltelio.common.usecases.workouts.FavoriteWorkoutByIdUseCase
import com.beltelio.common.usecases.workouts.GetUserWorkoutMetaTextUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutMetaTextUseCase
import com.beltelio.common.usecases.workouts.download.AddDownloadUseCase
import com.beltelio.common.usecases.workouts.download.RemoveDownloadUseCase
import com.beltelio.core.networkerrors.NoInternetConnection
import com.beltelio.core.networkerrors.Unauthorised
import com.beltelio.logger.Logger

import java.util.UUID

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Every dependency is a use case. getWorkoutRowMetaTextUseCase is shared by the online workouts
 * mapper and the offline mapper.
 */
class HomeViewModelImpl(
    private val getHomeUseCase: GetHomeUseCase,
    private val getHomeOfflineUseCase: GetHomeOfflineUseCase,
    internal val getHomeNotificationUseCase: GetHomeNotificationUseCase,
    private val getIdentifierUseCase: GetIdentifierUseCase,
    private val encodeFilterToQueryUseCase: EncodeFilterToQueryUseCase,
    internal val getWorkoutRowMetaTextUseCase: GetWorkoutMetaTextUseCase,
    private val getUserWorkoutMetaTextUseCase: GetUserWorkoutMetaTextUseCase,
    private val getStringUseCase: GetStringUseCase,
    private val favoriteWorkoutByIdUseCase: FavoriteWorkoutByIdUseCase,
    private val addDownloadUseCase: AddDownloadUseCase,
    private val removeDownloadUseCase: RemoveDownloadUseCase,
    private val finishPlanUseCase: FinishPlanUseCase,
    private val ignoreCompletedChallengeUseCase: IgnoreCompletedChallengeUseCase,
    private val replaceUserWorkoutUseCase: ReplaceUserWorkoutUseCase,
    private val setShouldShowTutorialUseCase: SetShouldShowTutorialUseCase,
    private val getShouldShowTutorialUseCase: GetShouldShowTutorialUseCase,
    private val setRecipeFavoriteStateUseCase: SetRecipeFavoriteStateUseCase,
) : HomeViewModel() {

    /**
     * MAX_VISIBLE_WORKOUTS is passed to both the online workouts section mapper and the offline
     * home mapper.
     */
    private companion object {
        /**
         * The max count of workouts in each section
         */
        @Deprecated("Remove limit when API supports pagination")
        const val MAX_VISIBLE_WORKOUTS = 10
    }

    /**
     * Holds the current loading coroutine, either the online combine or the offline collection, so
     * a new load can cancel it first. It is null until the first refresh.
     */
    private var job: Job? = null
    /**
     * This is one of the inputs to the combine in refresh. Any change to it, including the clear
     * in consumeNotification, re-emits a Loaded state while the online collection is active.
     */
    internal val notificationStateFlow = MutableStateFlow<HomeNotification?>(null)
    /**
     * Stays Idle until refresh is first called. After that, only the collect blocks in refresh and
     * startOffline write to it.
     */
    override val stateFlow = MutableStateFlow<HomeScreenState>(HomeScreenState.Idle)

    /**
     * Fire-and-forget: nothing awaits the result, and failures are not caught here. The same holds
     * for favoriteWorkout, removeDownload, setRecipeFavoriteState and setShouldShowTutorial.
     */
    override fun addDownload(workoutId: Workout.Id) {
        viewModelScope.launch {
            addDownloadUseCase(workoutId)
        }
    }

    override fun consumeNotification() {
        notificationStateFlow.update { null }
    }

    override fun favoriteWorkout(workoutId: Workout.Id) {
        viewModelScope.launch {
            favoriteWorkoutByIdUseCase(workoutId)
        }
    }

    /**
     * Failures are logged at debug level and swallowed. The screen is not reloaded after either
     * outcome.
     */
    override fun finishPlan(planId: UUID) {
        viewModelScope.launch {
            try {
                finishPlanUseCase(planId)
            } catch (e: Throwable) {
                Logger.d("Failed to finish plan on Home due to error: ${e.message}")
            }
        }
    }

    /**
     * Runs directly on the caller's thread without launching a coroutine, unlike the other
     * actions.
     */
    override fun ignoreCompletedChallenge(challengeId: String) {
        ignoreCompletedChallengeUseCase(challengeId)
    }

    override fun refresh() {
        // Cancelling first keeps a single collector writing stateFlow. Without it, overlapping
        // refreshes, or a refresh during offline mode, would both publish states.
        job?.cancel()
        job = viewModelScope.launch {
            // combine emits only after all three flows have produced a value, and then again
            // whenever any of them changes. For example, clearing the notification yields a new
            // Loaded with the same home data.
            combine<_, _, _, HomeScreenState>(
                getHomeUseCase.invoke(),
                notificationStateFlow,
                getShouldShowTutorialUseCase.invoke(),
            ) { home, notification, shouldShowTutorial ->
                HomeScreenState.Loaded(
                    data = home.toPresentation(),
                    shouldShowTutorial = shouldShowTutorial,
                    notification = notification
                )
            }
                .catch { e ->
                    when (e) {
                        is Unauthorised -> {
                            // Emitting from catch completes this flow, so nothing more is
                            // collected after Unauthorised or Error until refresh runs again.
                            emit(HomeScreenState.Unauthorised)
                        }

                        is NoInternetConnection -> {
                            // Nothing is emitted here. startOffline replaces job with the offline
                            // collection, which writes its own Offline or Error states.
                            startOffline()
                        }

                        else -> {
                            Logger.e(e, "Error getting data for Home screen")
                            emit(HomeScreenState.Error)
                        }
                    }
                }
                .onStart {
                    // Skipping Loading when content is already shown lets a refresh update the
                    // screen in place rather than replacing it with a loading state.
                    if (stateFlow.value !is HomeScreenState.Loaded)
                        emit(HomeScreenState.Loading)
                    // The notification is fetched once per refresh, before combine subscribes to
                    // notificationStateFlow, so the first Loaded already carries it. This block
                    // sits after catch, so only this try keeps a notification failure from ending
                    // the flow; on failure, any older notification is cleared.
                    try {
                        notificationStateFlow.value = getHomeNotificationUseCase.invoke()
                    } catch (e: Throwable) {
                        Logger.e(e, "Failed to load home notification")
                        notificationStateFlow.value = null
                    }
                }
                .collect { homeScreenState -> stateFlow.value = homeScreenState }
        }
    }

    override fun removeDownload(workoutId: Workout.Id) {
        viewModelScope.launch {
            removeDownloadUseCase(workoutId)
        }
    }

    override fun replaceUserWorkout(scheduleId: UUID) {
        viewModelScope.launch {
            try {
                // Returning from the launch on failure skips the reload. Only a successful
                // replacement calls refresh.
                replaceUserWorkoutUseCase(scheduleId)
            } catch (e: Throwable) {
                Logger.d("Failed to replace user workout: ${e.message}")
                return@launch
            }
            refresh()
        }
    }

    override fun setRecipeFavoriteState(id: Long, isFavorite: Boolean) {
        viewModelScope.launch {
            setRecipeFavoriteStateUseCase(id, isFavorite)
        }
    }

    override fun setShouldShowTutorial(shouldShowTutorial: Boolean) {
        viewModelScope.launch {
            setShouldShowTutorialUseCase(shouldShowTutorial)
        }
    }

    /**
     * Reached from the catch in refresh, so the job it cancels is the one currently running that
     * catch.
     */
    private fun startOffline() {
        job?.cancel()
        job = viewModelScope.launch {
            getHomeOfflineUseCase.invoke()
                .map<_, HomeScreenState> { data ->
                    HomeScreenState.Offline(
                        data.toPresentation(MAX_VISIBLE_WORKOUTS) { getWorkoutRowMetaTextUseCase(it) }
                    )
                }
                .catch { e ->
                    Logger.e(e, "Error getting data for offline Home screen")
                    // Error ends the offline feed. It is not retried until refresh is called
                    // again.
                    emit(HomeScreenState.Error)
                }
                .collect { homeScreenState ->
                    stateFlow.value = homeScreenState
                }
        }
    }

    /**
     * mapNotNull drops every section whose mapper returns null, so only recognised section types
     * reach the view data.
     */
    private fun Home.toPresentation() = HomeViewData(
        accessScope = accessScope,
        sections = sections.mapNotNull { it.toPresentation() }
    )

    /**
     * Returns null for any section type not matched below. The category filter drawable and colour
     * callbacks both resolve through getIdentifierUseCase with the same type and id.
     */
    private fun Home.Section.toPresentation(): HomeViewData.Section? {
        return when (this) {
            is Home.Section.Carousel ->
                toCarouselPresentation()

            is Home.Section.Filters.CategoryFilters ->
                toCategoryFiltersPresentation(
                    getCategoryFilterString = { type, id -> encodeFilterToQueryUseCase(type, id) },
                    getFilterDrawable = { type, id -> getIdentifierUseCase(type, id) },
                    getFilterColor = { type, id -> getIdentifierUseCase(type, id) }
                )

            is Home.Section.Filters.DurationFilters ->
                toDurationFiltersPresentation({ type, id -> encodeFilterToQueryUseCase(type, id) })

            is Home.Section.Challenges ->
                HomeViewData.Section.Challenges(title = title, challenges = challenges)

            is Home.Section.Downloads ->
                toDownloadsPresentation()

            is Home.Section.Header ->
                toHeaderPresentation()

            is Home.Section.Progress ->
                toTargetAndStreakPresentation()

            is Home.Section.PlanProgress ->
                toPlanProgressPresentation()

            is Home.Section.Trainers ->
                toTrainersPresentation({ type, id -> encodeFilterToQueryUseCase(type, id) })

            is Home.Section.Workouts ->
                toWorkoutsPresentation(MAX_VISIBLE_WORKOUTS) { getWorkoutRowMetaTextUseCase(it) }

            is Home.Section.Programs ->
                toProgramsPresentation()

            is Home.Section.WeeklyOverview ->
                toWeeklyOverviewPresentation()

            is Home.Section.Today ->
                toTodayPresentation(
                    getUserWorkoutMetaText = { getUserWorkoutMetaTextUseCase(it) },
                    getStringResource = { getStringUseCase(it) }
                )

            is Home.Section.GoPremium ->
                toGoPremiumPresentation()

            is Home.Section.Recipes ->
                toRecipesPresentation(
                    getStringResource = { textRes, quantity, duration ->
                        getStringUseCase(textRes, quantity, duration)
                    }
                )
            else -> null
        }
    }
}
