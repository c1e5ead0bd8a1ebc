/*
 * Builds the program filter choices from the available program options. On each collection the
 * flow emits one FilterOptions holding two multiple-choice filters, goal and then level, labelled
 * through the injected labelCreator.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.common.models.FilterChoice
import com.beltelio.common.models.FilterChoiceOption
import com.beltelio.common.models.FilterOptions
import com.beltelio.common.usecases.programs.LegacyGetProgramFiltersUseCase
import com.beltelio.data.repositories.tasks.ProgramOptions
import com.beltelio.shared.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Deprecated("Use GetProgramFiltersUseCaseImpl")
@Suppress("DeprecatedCallableAddReplaceWith")
class LegacyGetProgramFiltersUseCaseImpl(
    private val programOptions: ProgramOptions,
    private val labelCreator: (Int) -> String
) : LegacyGetProgramFiltersUseCase {
    override fun invoke(): Flow<FilterOptions> = flow {

        // Runs on each collection, so the options are loaded again every time.
        val options = programOptions.getOptionValues()

        // Goal options use the goal id converted to Int and level options the intensity level as
        // their value, all unselected; order 0 and 1 place goal before level.
        emit(
            FilterOptions(
                filters = listOf(
                    FilterChoice.MultipleChoice(
                        order = 0,
                        label = labelCreator(R.string.title_filter_goal),
                        field = "goal.id",
                        options = options.goals.map { goal -> FilterChoiceOption(label = goal.name, value = goal.id.toInt(), false) }
                    ),
                    FilterChoice.MultipleChoice(
                        order = 1,
                        label = labelCreator(R.string.title_filter_level),
                        field = "level",
                        options = options.intensities.map { level ->
                            FilterChoiceOption(label = level.name, value = level.level, false)
                        }
                    )
                )
            )
        )
    }
}
