/*
 * Builds the program survey view model, whose submit step is tied to a plan id.
 */
package com.beltelio.di

import com.beltelio.common.models.SurveyId
import com.beltelio.common.models.Workout
import com.beltelio.presentation.features.workout.feedback.SurveyViewModel
import com.beltelio.presentation.features.workout.feedback.SurveyViewModelImpl
import java.util.UUID

/**
 * planId is held only to build the submit use case and is never handed to the view model directly.
 */
internal class ProgramSurveyViewModelProvider(
    private val programId: Long,
    private val factory: MobileViewModelMetaFactory,
    private val planId: UUID
) : () -> SurveyViewModel {
    override fun invoke(): SurveyViewModel {
        // provideSubmitProgramFeedbackAndFinishPlanUseCase is called on every invoke with this
        // provider's planId, so each view model gets a use case made for that plan rather than a
        // shared property.
        return SurveyViewModelImpl(
            Workout.Id.Invalid, SurveyId(programId), factory.useCaseFactory.getProgramSurveyUseCase,
            factory.useCaseFactory.provideSubmitProgramFeedbackAndFinishPlanUseCase(planId),
            factory.useCaseFactory.favoriteWorkoutUseCase
        )
    }
}
