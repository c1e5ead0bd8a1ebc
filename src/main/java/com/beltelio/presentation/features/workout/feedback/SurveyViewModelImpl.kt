/*
 * Loads a survey into a state flow, trims its workout recommendations, keeps the user's answers
 * across reloads and submits them. The init block starts loadFeedback, which publishes Loading,
 * then Result or Error, into stateFlow. toggleSelection and submitFeedback act only while the
 * state is Result. Each toggled question is stored in selectionCache, so a retry re-applies
 * earlier answers. After a submit, the state shows Finish briefly and then returns to the
 * submitted result.
 */
package com.beltelio.presentation.features.workout.feedback

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.Survey
import com.beltelio.common.models.SurveyId
import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.survey.GetSurveyUseCase
import com.beltelio.common.usecases.survey.SubmitFeedbackUseCase
import com.beltelio.common.usecases.workouts.FavoriteWorkoutByIdUseCase
import com.beltelio.data.common.extensions.replace
import com.beltelio.logger.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SurveyViewModelImpl(
    private val workoutId: Workout.Id,
    private val surveyId: SurveyId,
    private val getSurveyUseCase: GetSurveyUseCase,
    private val submitFeedbackUseCase: SubmitFeedbackUseCase,
    private val favoriteWorkoutById: FavoriteWorkoutByIdUseCase,
) : SurveyViewModel() {

    /**
     * Kept so that each new load cancels the previous collection; otherwise two collectors could
     * race to write stateFlow.
     */
    private var getSurveyJob: Job? = null
    /**
     * Holds the latest toggled version of each question, keyed by its id. It is never cleared, so
     * answers survive retry and are re-applied in loadFeedback.
     */
    private val selectionCache = mutableMapOf<Survey.Section.Question.Id, Section.Question>()

    override val stateFlow = MutableStateFlow<SurveyScreenState>(SurveyScreenState.Idle)

    init {
        loadFeedback()
    }

    private fun loadFeedback() {
        getSurveyJob?.cancel()
        getSurveyJob = viewModelScope.launch {
            // Recommendations drop the current workout and keep the first MAX_WORKOUTS of the
            // rest. For example, five recommendations that include the current workout leave four,
            // and the first three are shown.
            getSurveyUseCase()
                .map<Survey, SurveyScreenState> { survey ->
                    val sections = survey
                        .sections
                        .map { section ->
                            when (section) {
                                is Survey.Section.WorkoutRecommendations ->
                                    section.copy(
                                        workouts = section.workouts.filterNot { workout -> workout.id == workoutId }.take(MAX_WORKOUTS)
                                    )

                                is Survey.Section.Header,
                                is Survey.Section.Question.MultipleChoice,
                                is Survey.Section.Question.SingleSelection -> section
                            }
                        }
                        .map(Survey.Section::toPresentation)

                    if (selectionCache.isNotEmpty()) {
                        // Re-apply the selections made before the survey was reloaded.
                        val sectionsWithSelection = sections.toMutableList()
                        // If a cached question id is absent from the reloaded survey, first
                        // throws. The catch operator below is downstream of map, so that failure
                        // becomes the Error state.
                        for ((questionId, selectedQuestion) in selectionCache) {
                            val question = sectionsWithSelection
                                .filterIsInstance<Section.Question>()
                                .first { section -> section.id == questionId }
                            sectionsWithSelection.replace(oldValue = question, newValue = selectedQuestion)
                        }
                        SurveyScreenState.Result(sections = sectionsWithSelection.toList())
                    } else {
                        SurveyScreenState.Result(sections = sections)
                    }
                }
                .catch { throwable ->
                    emit(SurveyScreenState.Error)
                    // Error is emitted before the failure is logged, so the screen updates even if
                    // logging is slow.
                    Logger.e(throwable, "Failed to fetch survey")
                }
                .onStart { emit(SurveyScreenState.Loading) }
                .collect { state -> stateFlow.value = state }
        }
    }

    /**
     * Launched without touching stateFlow, so the screen does not reflect the outcome of the
     * favorite call.
     */
    override fun favorite(workoutId: Workout.Id) {
        viewModelScope.launch {
            favoriteWorkoutById(workoutId)
        }
    }

    override fun retry() {
        loadFeedback()
    }

    override fun submitFeedback() {
        val result = stateFlow.value as? SurveyScreenState.Result ?: return
        // Submission is blocked only when no question has any active option; one answered question
        // is enough to proceed. With zero questions, all returns true and nothing is sent.
        val isSelectionMissing = result
            .sections
            .filterIsInstance<Section.Question>()
            .all { question -> question.options.none { option -> option.isActive } }

        if (isSelectionMissing) return

        // A failure in the use case happens before Finish is set, so the handler puts back the
        // result that was captured before launching.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.w(throwable, "Failed to submit feedback")
            stateFlow.update { result }
        }

        viewModelScope.launch(coroutineExceptionHandler) {
            submitFeedbackUseCase(result.toFeedbackModel(surveyId))
            // Show the finish state briefly, then restore the submitted result.
            stateFlow.update { SurveyScreenState.Finish }
            // Finish stays visible for resetTimeout, 100 ms, before the same result is restored.
            delay(resetTimeout)
            stateFlow.update { result }
        }
    }

    override fun toggleSelection(questionId: UUID, optionId: UUID) {
        val result = stateFlow.value as? SurveyScreenState.Result ?: return
        // An unknown question id makes first throw. The failure is logged, stateFlow is left
        // unchanged, and the cache is not written, because it is updated only after toggle
        // succeeds.
        kotlin.runCatching {
            val questionKey = Survey.Section.Question.Id(questionId)
            val question = result
                .sections
                .filterIsInstance<Section.Question>()
                .first { section -> section.id == questionKey }
            val selectedQuestion = question
                .toggle(Survey.Section.Question.Option.Id(optionId))
                .also { selectedQuestion -> selectionCache[questionKey] = selectedQuestion }

            // Builds a copy of the section list with the toggled question swapped in, so the
            // previous Result is never mutated.
            result
                .sections
                .toMutableList()
                .replace(oldValue = question, newValue = selectedQuestion)
                .toList()
        }.onSuccess { sections ->
            stateFlow.value = result.copy(sections = sections)
        }.onFailure { throwable ->
            Logger.e(throwable, "Failed to toggle questionId: $questionId and optionId: $optionId")
        }
    }

    private companion object {
        const val MAX_WORKOUTS = 3
        val resetTimeout = 100.toDuration(DurationUnit.MILLISECONDS)
    }
}
