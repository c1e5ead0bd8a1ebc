/*
 * Lists the stages of the setup flow. The four Step objects each carry title and description
 * resources and a single-choice flag. StartProgram marks the final stage and carries no resources.
 */
package com.beltelio.presentation.features.opentraining

import androidx.annotation.StringRes
import com.beltelio.shared.R

sealed interface OpenTrainingStep {
    sealed class Step(
        @StringRes val titleRes: Int,
        @StringRes val descriptionRes: Int,
        val isSingleChoice: Boolean
    ) : OpenTrainingStep {
        object Goals : Step(
            titleRes = R.string.personalization_step_goal_title,
            descriptionRes = R.string.personalization_step_goal_description,
            isSingleChoice = false
        )

        object Levels : Step(
            titleRes = R.string.personalization_step_intensity_level_title,
            descriptionRes = R.string.personalization_step_intensity_level_description,
            isSingleChoice = false
        )

        /**
         * Duration is the only step that allows a single choice. Goals, Levels and Days allow
         * several.
         */
        object Duration : Step(
            titleRes = R.string.personalization_step_duration_title,
            descriptionRes = R.string.personalization_step_duration_description,
            isSingleChoice = true
        )

        object Days : Step(
            titleRes = R.string.personalization_step_day_title,
            descriptionRes = R.string.personalization_step_day_description,
            isSingleChoice = false
        )
    }

    /**
     * StartProgram is outside Step, so code that reads titles must handle it on its own.
     */
    object StartProgram : OpenTrainingStep
}
