/*
 * Drives the downloads screen by combining the current user, the downloaded workouts, the
 * selection and the edit-mode flag into one screen state, collected on the injected dispatcher
 * from init. Users who are null or not premium get all downloads cleared and a free fallback,
 * while premium users with no downloads get a premium fallback. The public actions mostly change
 * the selection or edit-mode flows, or call the removal use cases, and then rely on the collector
 * to publish the next state.
 */
package com.beltelio.presentation.features.download

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.workouts.GetDownloadedWorkoutsUseCase
import com.beltelio.common.usecases.workouts.download.RemoveAllDownloadsUseCase
import com.beltelio.common.usecases.workouts.download.RemoveDownloadUseCase
import com.beltelio.logger.Logger
import com.beltelio.shared.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class DownloadViewModelImpl(
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
  private val removeDownloadedWorkout: RemoveDownloadUseCase,
  private val clearDownloadedWorkouts: RemoveAllDownloadsUseCase,
  private val getDownloadedWorkouts: GetDownloadedWorkoutsUseCase,
  private val getUser: GetUserUseCase,
) : DownloadViewModel() {

  /**
   * Kept free of duplicates because toggleWorkout removes an id that is already present instead of
   * adding it again.
   */
  private val selectedIds = MutableStateFlow<List<Workout.Id>>(emptyList())

  private val isInEditMode = MutableStateFlow(false)
  override val screenState = MutableStateFlow<DownloadScreenState>(DownloadScreenState.Idle)

  init {
    viewModelScope.launch(dispatcher) {
      collectDownloadedWorkouts()
    }
  }

  private suspend fun collectDownloadedWorkouts() {
    combine(
      getUser(),
      getDownloadedWorkouts(),
      selectedIds,
      isInEditMode,
    ) { user, downloads, selectedIds, isInEditMode ->
      if (user == null || !user.isPremium) {
        // This runs on every combined emission while the user is absent or not premium, not just
        // once.
        clearDownloadedWorkouts()
        freemiumFallback
      } else if (downloads.isEmpty()) {
        premiumFallback
      } else {
        DownloadScreenState.Result(
          workouts = mapToModels(downloads, isInEditMode, selectedIds),
          accessScope = user.accessScope,
        )
      }
    }.catch {
      Logger.e(it, "Could not collect downloaded workouts in DownloadActivity")
      // After catch the upstream flow is finished, so the screen stays on this fallback and
      // receives no further updates.
      emit(premiumFallback)
    }.collect { state -> screenState.value = state }
  }

  private val freemiumFallback
    get() = DownloadScreenState.Fallback(
      title = R.string.download_title_free,
      subtitle = R.string.download_subtitle_free,
    )

  private val premiumFallback
    get() = DownloadScreenState.Fallback(
      title = R.string.download_title_prem,
      subtitle = R.string.download_subtitle_prem,
    )

  private fun mapToModels(
    workouts: List<Workout>,
    isInEditMode: Boolean,
    selectedIds: List<Workout.Id>,
  ): List<DownloadScreenWorkout> = when {
    isInEditMode -> workouts.map { workout ->
      DownloadScreenWorkout.Editable(
        workout = workout,
        isChecked = selectedIds.contains(workout.id),
      )
    }
    else -> workouts.map { workout -> DownloadScreenWorkout.Static(workout = workout) }
  }

  override fun deleteSelectedWorkouts() {
    val state = screenState.value
    // Both lists are sorted by value so the equality check below ignores order; selecting B then A
    // still matches workouts A, B.
    val selected = selectedIds.value.sortedBy { it.value }
    if (state !is DownloadScreenState.Result) {
      throw IllegalArgumentException("Deletion can only be done from a Result state")
    }

    val all = state.workouts.map { it.workout.id }.sortedBy { it.value }
    viewModelScope.launch(dispatcher) {
      when {
        // When every shown workout is selected, a single clear replaces the per-item removals and
        // sets the fallback directly, returning before the selection is reset.
        selected == all -> {
          clearDownloadedWorkouts()
          screenState.value = premiumFallback
          return@launch
        }
        else -> selected.forEach { removeDownloadedWorkout(it) }
      }

      selectedIds.value = emptyList()
    }
  }

  override fun selectAllOrNone() {
    val state = screenState.value
    if (state !is DownloadScreenState.Result) return

    val isInEditMode = state.isInEditMode
    if (!isInEditMode) return

    selectedIds.value = when {
      // A full selection is emptied, and any partial one becomes everything; with 3 workouts and 2
      // selected, all 3 become selected.
      state.workouts.size == state.selectedIds.size -> emptyList()
      else -> state.workouts.map { it.workout.id }
    }
  }

  override fun toggleEditMode() {
    val isInEditMode = isInEditMode.value
    // The selection is reset only when entering edit mode; leaving it keeps the ids.
    if (!isInEditMode) selectedIds.value = emptyList() // When entering EditMode, reset the selection

    this@DownloadViewModelImpl.isInEditMode.value = !isInEditMode
  }

  override fun toggleWorkout(workoutId: Workout.Id) {
    selectedIds.value = with(selectedIds.value) {
      when {
        contains(workoutId) -> minus(workoutId)
        else -> plus(workoutId)
      }
    }
  }
}
