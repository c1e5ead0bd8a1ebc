/*
 * Builds the detail screen state in one pass at construction and ends in one Result or Error in
 * stateFlow. That pass loads the program, the user, the related workouts unless it is the
 * favourites program, the premium button text and the goal drawable. Shop items load separately
 * and eagerly into their own flow. Navigation events travel inside Result.event: tryToStartProgram
 * sets one and clearEvent empties it, so the screen clears each event after acting on it. The user
 * cached by load is what tryToStartProgram checks, so starting does nothing before a Result
 * exists; getWorkouts and favorite serve the favourites list through workoutsLiveData.
 */
package com.beltelio.presentation.features.program

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.IdentifierType
import com.beltelio.common.models.Program
import com.beltelio.common.models.ShopItem
import com.beltelio.common.models.User
import com.beltelio.common.models.Workout
import com.beltelio.common.models.containsAny
import com.beltelio.common.usecases.product.GetPromotionAvailabilityUseCase
import com.beltelio.common.usecases.program.GetProgramUseCase
import com.beltelio.common.usecases.program.GetRelatedWorkoutsUseCase
import com.beltelio.common.usecases.programs.GetProgramShopItemsUseCase
import com.beltelio.common.usecases.plans.GetActivePlansUseCase
import com.beltelio.common.usecases.system.GetIdentifierUseCase
import com.beltelio.common.usecases.system.OpenDeepLinkUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.workouts.FavoriteWorkoutByIdUseCase
import com.beltelio.common.usecases.workouts.GetFavoritesWorkoutsUseCase
import com.beltelio.data.common.extensions.containsMaxAllowed
import com.beltelio.data.entities.Text
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import com.beltelio.logger.Logger
import com.beltelio.presentation.entities.UserProgramSelectionEnum
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The phone's program detail and favourites screens: the program with its related workouts (the
 * favourites program lists the user's favourite workouts instead), the shop items, and the checks
 * before a program starts. The TV's detail screen uses ProgramDetailViewModel.
 */
class MobileProgramDetailViewModel(
    private val programId: Long,
    private val getProgramUseCase: GetProgramUseCase,
    private val getFavoritesWorkoutsUseCase: GetFavoritesWorkoutsUseCase,
    private val getRelatedWorkoutsUseCase: GetRelatedWorkoutsUseCase,
    private val getActivePlansUseCase: GetActivePlansUseCase,
    private val getRemoteConfigValuesUseCase: GetRemoteConfigValuesUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val getIdentifierUseCase: GetIdentifierUseCase,
    private val openDeepLinkUseCase: OpenDeepLinkUseCase,
    private val getPromotionAvailabilityUseCase: GetPromotionAvailabilityUseCase,
    private val getProgramShopItemsUseCase: GetProgramShopItemsUseCase,
    private val favoriteWorkoutByIdUseCase: FavoriteWorkoutByIdUseCase,
) : ViewModel() {
    /**
     * Starts as Loading and is set once by init to Result or Error; afterwards only the event of a
     * Result changes.
     */
    private val mutableStateFlow = MutableStateFlow<ProgramDetailScreenState>(ProgramDetailScreenState.Loading)
    val stateFlow: StateFlow<ProgramDetailScreenState> = mutableStateFlow

    /**
     * A failing source emits an empty list and then completes, so the list stays empty. Eagerly
     * starts collecting at construction whether or not anyone observes.
     */
    val shopItemsFlow: StateFlow<List<ShopItem>> = getProgramShopItemsUseCase(programId)
        .catch { emit(emptyList()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val mutableWorkoutsLiveData = MutableLiveData<List<Workout>>()
    val workoutsLiveData: LiveData<List<Workout>> = mutableWorkoutsLiveData

    /**
     * Set by load; it stays null if the program lookup fails first.
     */
    private var user: User? = null

    init {
        viewModelScope.launch {
            // Every failure in load, a missing program included, is logged and ends as Error;
            // nothing retries.
            mutableStateFlow.value = runCatching { load() }.getOrElse {
                Logger.e(it, "Error loading program $programId")
                ProgramDetailScreenState.Error
            }
        }
    }

    private suspend fun load(): ProgramDetailScreenState.Result {
        // first() takes one snapshot, so later changes to the program are not shown; a null
        // program throws here and becomes Error.
        val program = requireNotNull(getProgramUseCase(programId).first()) { "No program $programId" }
        val user = getUserUseCase().first().also { user = it }
        // The favourites program gets no related workouts; its list comes through getWorkouts.
        val relatedWorkouts = if (program.id == Program.Id.MyFavorites) {
            emptyList()
        } else {
            getRelatedWorkoutsUseCase(programId, RELATED_WORKOUT_COUNT).first()
        }
        return ProgramDetailScreenState.Result(
            program = program,
            goPremiumCTA = getGoPremiumCTA(user),
            accessScope = user.accessScope,
            relatedWorkouts = relatedWorkouts,
            event = null,
            goalDrawableRes = getIdentifierUseCase(IdentifierType.GOAL_DRAWABLE, program.goal.id.value),
        )
    }

    /**
     * When a promotion is available, the fallback text is used even for a trial-eligible user.
     * With no promotion, a trial-eligible user gets the program-details text and anyone else gets
     * the fallback.
     */
    private suspend fun getGoPremiumCTA(user: User): Text {
        val remoteConfig = getRemoteConfigValuesUseCase().first()
        return when {
            getPromotionAvailabilityUseCase(true, false) -> Text(remoteConfig.goPremiumCTAFallback)
            user.isEligibleForTrial -> Text(remoteConfig.goPremiumCTAProgramDetails)
            else -> Text(remoteConfig.goPremiumCTAFallback)
        }
    }

    /**
     * Loads the user's favourite workouts into workoutsLiveData.
     */
    fun getWorkouts() {
        viewModelScope.launch {
            // On failure the previous list stays in workoutsLiveData.
            runCatching { getFavoritesWorkoutsUseCase().first() }
                .onSuccess { mutableWorkoutsLiveData.value = it }
                .onFailure { Logger.e(it, "Error loading favourite workouts") }
        }
    }

    fun favorite(workoutId: Workout.Id) {
        viewModelScope.launch {
            // Success reloads the favourites so the list reflects the change.
            runCatching { favoriteWorkoutByIdUseCase(workoutId) }
                .onSuccess { getWorkouts() }
                .onFailure { Logger.e(it, "Error favouriting workout ${workoutId.value}") }
        }
    }

    /**
     * Sends the user to the premium offer when the program's roles are not the user's, to the error
     * when the most plans run, to the warning when another plan runs, and else to the start.
     */
    fun tryToStartProgram() {
        // Does nothing while the state is Loading or Error, or while no user is cached.
        val result = mutableStateFlow.value as? ProgramDetailScreenState.Result ?: return
        val user = user ?: return
        viewModelScope.launch {
            // The checks run in order, so a user whose roles share none with the program's is sent
            // to premium even when the maximum number of plans is running. A failed plan fetch
            // becomes ShowNetworkError.
            val event = runCatching { getActivePlansUseCase().first() }.fold(
                onSuccess = { activePlans ->
                    val program = result.program
                    when {
                        !program.roles.containsAny(user.roles) ->
                            ProgramDetailScreenEvent.NavigateToGoPremium(result.accessScope)
                        activePlans.containsMaxAllowed() -> ProgramDetailScreenEvent.ShowMaxProgramsError
                        activePlans.isNotEmpty() -> ProgramDetailScreenEvent.NavigateToMultipleProgramWarning(program)
                        else -> ProgramDetailScreenEvent.NavigateToStartProgramOrOpenTraining(
                            program,
                            UserProgramSelectionEnum.SINGLE,
                            user.trainingPreferences.preferredWorkoutDays,
                        )
                    }
                },
                onFailure = { ProgramDetailScreenEvent.ShowNetworkError },
            )
            // Writes the Result captured at the call, now carrying the event.
            mutableStateFlow.value = result.copy(event = event)
        }
    }

    /**
     * Nothing happens unless the state is a Result.
     */
    fun clearEvent() {
        (mutableStateFlow.value as? ProgramDetailScreenState.Result)?.let {
            mutableStateFlow.value = it.copy(event = null)
        }
    }

    fun openDeepLink(deepLinkUrl: String) = openDeepLinkUseCase(deepLinkUrl)

    private companion object {
        // Number of related workouts requested for any program other than favourites.
        const val RELATED_WORKOUT_COUNT = 5L
    }
}
