/*
 * Converts filters between three shapes: network DTOs, the shared Filter domain model, and
 * separate database entities for programs, recipes and workouts. Network filters become models
 * whose options all start inactive. Models are written as a filter row plus option rows, and their
 * active options are written as separate state rows. Reading back takes a filter row paired with
 * its options and each option's optional state, and a missing state row means inactive. The three
 * features repeat the same conversions, but only workouts keep a toggle filter's description.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Filter
import com.beltelio.database.entities.ProgramFilter
import com.beltelio.database.entities.ProgramFilterOption
import com.beltelio.database.entities.ProgramFilterOptionState
import com.beltelio.database.entities.ProgramFilterOptionWithState
import com.beltelio.database.entities.ProgramFilterType
import com.beltelio.database.entities.ProgramFilterWithOptions
import com.beltelio.database.entities.RecipeFilter
import com.beltelio.database.entities.RecipeFilterOption
import com.beltelio.database.entities.RecipeFilterOptionState
import com.beltelio.database.entities.RecipeFilterOptionWithState
import com.beltelio.database.entities.RecipeFilterType
import com.beltelio.database.entities.RecipeFilterWithOptions
import com.beltelio.database.entities.WorkoutFilter
import com.beltelio.database.entities.WorkoutFilterOption
import com.beltelio.database.entities.WorkoutFilterOptionState
import com.beltelio.database.entities.WorkoutFilterOptionWithState
import com.beltelio.database.entities.WorkoutFilterType
import com.beltelio.database.entities.WorkoutFilterWithOptions
import com.beltelio.network.dtos.Filters
import com.beltelio.network.dtos.MultipleChoiceFilter
import com.beltelio.network.dtos.Option
import com.beltelio.network.dtos.SingleChoiceFilter
import com.beltelio.network.dtos.ToggleChoiceFilter

/**
 * Keeps the server's order of filters, and each filter keeps its order of options.
 */
fun Filters.toModel(): List<Filter> = filters.map { filter -> filter.toModel() }

/**
 * The filter row's field is the model id value, and each option row is linked to it by that same
 * value, so the pair can be joined again when read back.
 */
fun Filter.toProgramEntity(): ProgramFilterWithOptions {
    return ProgramFilterWithOptions(
        filter = ProgramFilter(
            field = id.value,
            label = label,
            type = when (this) {
                is Filter.MultipleChoice -> ProgramFilterType.MULTIPLE_CHOICE
                is Filter.SingleChoice -> ProgramFilterType.SINGLE_CHOICE
                is Filter.ToggleChoice -> ProgramFilterType.TOGGLE_CHOICE
            }
        ),
        options = options.map { option -> option.toProgramEntity(id.value) },
    )
}

fun Pair<ProgramFilter, List<ProgramFilterOptionWithState>>.toProgramModel(): Filter {
    val (filter, options) = this
    // The when is exhaustive over the stored type, so adding a type to the enum forces a new
    // branch here.
    return when (filter.type) {
        // Program filter rows have no description column, so a toggle read back from them always
        // has a null description.
        ProgramFilterType.TOGGLE_CHOICE ->
            Filter.ToggleChoice(
                label = filter.label,
                id = Filter.Id(filter.field),
                options = options.map { option -> option.toModel() },
                description = null
            )
        ProgramFilterType.SINGLE_CHOICE -> {
            Filter.SingleChoice(
                label = filter.label,
                id = Filter.Id(filter.field),
                options = options.map { option -> option.toModel() }
            )
        }
        ProgramFilterType.MULTIPLE_CHOICE -> {
            Filter.MultipleChoice(
                label = filter.label,
                id = Filter.Id(filter.field),
                options = options.map { option -> option.toModel() }
            )
        }
    }
}

/**
 * Only active options produce state rows, so every row built here has isActive true. Inactive
 * options get no row and read back as false. Example: options A (active) and B (inactive) under
 * filter "f" give one row, with optionId "fA".
 */
fun Filter.toProgramStateEntities(): List<ProgramFilterOptionState> {
    return options.filter { it.isActive }.map { it.toProgramStateEntity(id.value) }
}

/**
 * optionId must be built the same way as the option row's id in toProgramEntity, or the state
 * would not match its option.
 */
fun Filter.Option.toProgramStateEntity(filterId: String): ProgramFilterOptionState {
    return ProgramFilterOptionState(
        optionId = generateOptionId(filterId),
        isActive = isActive
    )
}

fun Filter.toRecipeEntity(): RecipeFilterWithOptions {
    return RecipeFilterWithOptions(
        filter = RecipeFilter(
            field = id.value,
            label = label,
            type = when (this) {
                is Filter.MultipleChoice -> RecipeFilterType.MULTIPLE_CHOICE
                is Filter.SingleChoice -> RecipeFilterType.SINGLE_CHOICE
                is Filter.ToggleChoice -> RecipeFilterType.TOGGLE_CHOICE
            }
        ),
        options = options.map { option -> option.toRecipeEntity(id.value) },
    )
}

/**
 * Same mapping as toProgramModel, and recipe rows also drop the toggle description.
 */
fun Pair<RecipeFilter, List<RecipeFilterOptionWithState>>.toRecipeModel(): Filter {
    val (filter, options) = this
    return when (filter.type) {
        RecipeFilterType.TOGGLE_CHOICE ->
            Filter.ToggleChoice(
                label = filter.label,
                id = Filter.Id(filter.field),
                options = options.map { option -> option.toModel() },
                description = null
            )
        RecipeFilterType.SINGLE_CHOICE -> {
            Filter.SingleChoice(
                label = filter.label,
                id = Filter.Id(filter.field),
                options = options.map { option -> option.toModel() }
            )
        }
        RecipeFilterType.MULTIPLE_CHOICE -> {
            Filter.MultipleChoice(
                label = filter.label,
                id = Filter.Id(filter.field),
                options = options.map { option -> option.toModel() }
            )
        }
    }
}

/**
 * As with programs, only active options are stored, so the absence of a row is what marks an
 * option inactive.
 */
fun Filter.toRecipeStateEntities(): List<RecipeFilterOptionState> {
    return options.filter { it.isActive }.map { it.toRecipeStateEntity(id.value) }
}

fun Filter.Option.toRecipeStateEntity(filterId: String): RecipeFilterOptionState {
    return RecipeFilterOptionState(
        optionId = generateOptionId(filterId),
        isActive = isActive
    )
}

/**
 * Unlike programs and recipes, the workout filter row keeps a description.
 */
fun Filter.toWorkoutEntity(): WorkoutFilterWithOptions {
    return WorkoutFilterWithOptions(
        filter = WorkoutFilter(
            field = id.value,
            label = label,
            description = (this as? Filter.ToggleChoice)?.description,
            type = when (this) {
                is Filter.MultipleChoice -> WorkoutFilterType.MULTIPLE_CHOICE
                is Filter.SingleChoice -> WorkoutFilterType.SINGLE_CHOICE
                is Filter.ToggleChoice -> WorkoutFilterType.TOGGLE_CHOICE
            }
        ),
        options = options.map { option -> option.toWorkoutEntity(id.value) },
    )
}

fun Pair<WorkoutFilter, List<WorkoutFilterOptionWithState>>.toWorkoutModel(): Filter {
    val (filter, options) = this
    return when (filter.type) {
        // The stored description is restored here, so a workout toggle survives a round trip with
        // its description intact.
        WorkoutFilterType.TOGGLE_CHOICE ->
            Filter.ToggleChoice(
                label = filter.label,
                id = Filter.Id(filter.field),
                options = options.map { option -> option.toModel() },
                description = filter.description
            )
        WorkoutFilterType.SINGLE_CHOICE -> {
            Filter.SingleChoice(
                label = filter.label,
                id = Filter.Id(filter.field),
                options = options.map { option -> option.toModel() }
            )
        }
        WorkoutFilterType.MULTIPLE_CHOICE -> {
            Filter.MultipleChoice(
                label = filter.label,
                id = Filter.Id(filter.field),
                options = options.map { option -> option.toModel() }
            )
        }
    }
}

/**
 * Builds state rows only for active options, matching the program and recipe versions.
 */
fun Filter.toWorkoutStateEntities(): List<WorkoutFilterOptionState> {
    return options.filter { it.isActive }.map { it.toWorkoutStateEntity(id.value) }
}

fun Filter.Option.toWorkoutStateEntity(filterId: String): WorkoutFilterOptionState {
    return WorkoutFilterOptionState(
        optionId = generateOptionId(filterId),
        isActive = isActive
    )
}

/**
 * The network type is written with its full name because the simple name Filter already refers to
 * the imported domain model.
 */
fun com.beltelio.network.dtos.Filter.toModel(): Filter {
    return when (this) {
        is MultipleChoiceFilter -> {
            // The DTO's field becomes the model id, which later becomes the entity field and the
            // prefix of each option id.
            Filter.MultipleChoice(
                label = label,
                id = Filter.Id(field),
                options = options.map { option -> option.toModel() }
            )
        }
        is ToggleChoiceFilter -> {
            // Only the toggle DTO carries a description, and it is passed through unchanged.
            Filter.ToggleChoice(
                label = label,
                id = Filter.Id(field),
                options = options.map { option -> option.toModel() },
                description = description
            )
        }
        is SingleChoiceFilter -> {
            Filter.SingleChoice(
                label = label,
                id = Filter.Id(field),
                options = options.map { option -> option.toModel() }
            )
        }
    }
}

/**
 * The row id joins the filter id and option value, so options with the same value under different
 * filters get different ids. The bare value is also kept so the model's option id can be rebuilt
 * on read.
 */
fun Filter.Option.toProgramEntity(filterId: String): ProgramFilterOption {
    return ProgramFilterOption(
        id = generateOptionId(filterId),
        filterId = filterId,
        label = label,
        value = id.value,
        image = image?.toEntity(),
    )
}

/**
 * Same layout as the program option row. It is keyed by the same composite id that
 * toRecipeStateEntity uses.
 */
fun Filter.Option.toRecipeEntity(filterId: String): RecipeFilterOption {
    return RecipeFilterOption(
        id = generateOptionId(filterId),
        filterId = filterId,
        label = label,
        value = id.value,
        image = image?.toEntity(),
    )
}

/**
 * Same layout as the program option row. It is keyed by the same composite id that
 * toWorkoutStateEntity uses.
 */
fun Filter.Option.toWorkoutEntity(filterId: String): WorkoutFilterOption {
    return WorkoutFilterOption(
        id = generateOptionId(filterId),
        filterId = filterId,
        label = label,
        value = id.value,
        image = image?.toEntity(),
    )
}

/**
 * Network options carry no selection, so every option starts inactive. The image is null when
 * metadata or its images are absent.
 */
fun Option.toModel(): Filter.Option {
    return Filter.Option(
        label = label,
        id = Filter.Option.Id(value),
        isActive = false,
        image = metadata?.images?.toModel()
    )
}

/**
 * state is null when the option has no state row, and that case maps to inactive.
 */
fun WorkoutFilterOptionWithState.toModel(): Filter.Option {
    return Filter.Option(
        label = option.label,
        id = Filter.Option.Id(option.value),
        isActive = state?.isActive ?: false,
        image = option.image?.toModel()
    )
}

/**
 * Rebuilds the option id from the stored value, not from the composite row id.
 */
fun ProgramFilterOptionWithState.toModel(): Filter.Option {
    return Filter.Option(
        label = option.label,
        id = Filter.Option.Id(option.value),
        isActive = state?.isActive ?: false,
        image = option.image?.toModel()
    )
}

/**
 * Same rule as the other readers: a missing state row means inactive.
 */
fun RecipeFilterOptionWithState.toModel(): Filter.Option {
    return Filter.Option(
        label = option.label,
        id = Filter.Option.Id(option.value),
        isActive = state?.isActive ?: false,
        image = option.image?.toModel()
    )
}

/**
 * Plain concatenation with no separator. Filter "level" and option "2" give "level2".
 */
private fun Filter.Option.generateOptionId(filterId: String): String {
    return "$filterId${id.value}"
}
