/*
 * Turns the network statistics response into database entities, and those entities into app
 * models. UserStatistics.toEntity picks each statistic by its type. WORKOUTS and CALORIES time
 * series become charts, scalar totals become workout minutes and week streak, and data-value lists
 * become categories, muscle groups, trainers and top workouts. StatisticsEntity.toModel then maps
 * each stored part to its model and sorts chart points by date. Most enum conversions between
 * layers look up a constant by the source value's string form with valueOf, so the constant names
 * must match in each layer or the lookup throws IllegalArgumentException.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.StatisticsTrainer
import com.beltelio.common.models.StatisticsType
import com.beltelio.common.models.Workout
import com.beltelio.common.models.WorkoutCategory
import com.beltelio.database.entities.Charts
import com.beltelio.database.entities.StatisticsMuscleGroup
import com.beltelio.database.entities.StatisticsTimeInterval
import com.beltelio.database.entities.StatisticsTopWorkout
import com.beltelio.database.entities.StatisticsWorkoutCategory
import com.beltelio.database.entities.StatisticsWorkoutTrainer
import com.beltelio.database.entities.Trainer
import com.beltelio.network.dtos.Statistics
import com.beltelio.network.dtos.UserStatistics
import com.beltelio.common.models.Charts as StatisticsChartsModel
import com.beltelio.common.models.Charts.Point as StatisticsChartsPoint
import com.beltelio.common.models.Statistics as StatisticsModel
import com.beltelio.common.models.StatisticsMuscleGroup as StatisticsMuscleGroupModel
import com.beltelio.common.models.StatisticsTimeInterval as StatisticsTimeIntervalModel
import com.beltelio.common.models.StatisticsTopWorkout as StatisticsTopWorkoutModel
import com.beltelio.database.entities.Statistics as StatisticsEntity

import kotlinx.datetime.Instant

private fun Charts.toModel(): StatisticsChartsModel {
    // Points are sorted by date ascending after mapping, so the stored order does not matter;
    // sortedBy is stable, so points with equal dates keep their stored order.
    return StatisticsChartsModel(
        chartType = name.toModel(),
        total = total,
        timeUnit = timeUnit.toModel(),
        data = data.map(Charts.Point::toModel).sortedBy(StatisticsChartsPoint::date)
    )
}

@Suppress("MaxLineLength")
private fun Charts.Point.toModel(): StatisticsChartsPoint {
    // The stored date is epoch milliseconds; with associate, if two values share a series type,
    // the later one overwrites the earlier.
    return StatisticsChartsPoint(
        date = Instant.fromEpochMilliseconds(date),
        values = values.associate { it.type.toModel() to it.value }
    )
}

private fun StatisticsWorkoutCategory.toModel(): WorkoutCategory {
    return WorkoutCategory(
        uuid = uuid,
        id = id,
        title = title,
        value = value
    )
}

@Suppress("MaxLineLength")
private fun Statistics.DataValuesStatistics.DataValue.toCategoryEntity(): StatisticsWorkoutCategory {
    // Missing metadata or uuid gives an empty uuid, and negative counts are clamped, so a value of
    // -3 is stored as 0.
    return StatisticsWorkoutCategory(
        uuid = metadata?.uuid.orEmpty(),
        id = id,
        title = key,
        value = value.coerceAtLeast(0L)
    )
}

private fun StatisticsWorkoutTrainer.toModel(): StatisticsTrainer {
    return StatisticsTrainer(
        uuid = uuid,
        trainer = Workout.Trainer(id = this.trainer.id, name = this.trainer.name, image = null),
        imagePath = this.imagePath,
        workoutsCompleted = this.workoutsCompleted
    )
}

/**
 * Only the medium image is used here; if any link in the metadata chain is null, the path is null.
 */
private fun Statistics.DataValuesStatistics.DataValue.toTrainerEntity(): StatisticsWorkoutTrainer {
    return StatisticsWorkoutTrainer(
        trainer = Trainer(id = id, name = key, image = null),
        imagePath = metadata?.images?.apps?.image?.medium?.toString(),
        workoutsCompleted = value.coerceAtLeast(0L),
        uuid = metadata?.uuid.orEmpty()
    )
}

private fun StatisticsTopWorkout.toModel(): StatisticsTopWorkoutModel {
    return StatisticsTopWorkoutModel(
        id = id,
        workoutName = workoutName,
        workoutsCompleted = workoutsCompleted,
        imagePath = imagePath
    )
}

@Suppress("MaxLineLength")
private fun Statistics.DataValuesStatistics.DataValue.toTopWorkoutEntity(): StatisticsTopWorkout {
    // The count is clamped at zero, then converted with toInt, which keeps only the low 32 bits of
    // values beyond Int range.
    return StatisticsTopWorkout(
        id = id,
        workoutName = key,
        workoutsCompleted = value.coerceAtLeast(0L).toInt(),
        imagePath = metadata?.images?.apps?.image?.let {
            // Image size falls back from medium to large to small, unlike the trainer mapping,
            // which reads medium only.
            it.medium ?: it.large ?: it.small
        }?.toString()
    )
}

private fun StatisticsMuscleGroup.toModel(): StatisticsMuscleGroupModel {
    return StatisticsMuscleGroupModel(
        uuid = uuid,
        id = id,
        name = name,
        value = value
    )
}

@Suppress("MaxLineLength")
private fun Statistics.DataValuesStatistics.DataValue.toMuscleGroupEntity(): StatisticsMuscleGroup {
    // Unlike the category, trainer and top-workout mappers, the value is not clamped, so negative
    // values are stored as they arrive.
    return StatisticsMuscleGroup(
        uuid = metadata?.uuid.orEmpty(),
        id = id,
        name = key,
        value = value
    )
}

/**
 * Looks up the entity constant by the source value's string form; valueOf throws
 * IllegalArgumentException when no constant has that name.
 */
private fun Statistics.StatisticsType.toChartTypeEntity(): Charts.ChartType =
    Charts.ChartType.valueOf(this.toString())

@Suppress("MaxLineLength")
private fun Statistics.TimeSeriesStatistics.toEntity(): Charts {
    return Charts(
        name = name.toChartTypeEntity(),
        total = total,
        timeUnit = timeUnit.toEntity(),
        data = data.map(Statistics.TimeSeriesStatistics.TimeSeries::toEntity)
    )
}

private fun Statistics.TimeSeriesStatistics.TimeSeries.toEntity(): Charts.Point {
    return Charts.Point(
        date = date,
        values = values.map { Charts.Point.Value(value = it.value, type = it.type.toEntity()) }
    )
}

private fun Statistics.TimeSeriesStatistics.TimeSeries.Value.Series.toEntity() =
    Charts.Point.Value.Series.valueOf(this.toString())

private fun Statistics.TimeUnit.toEntity() = Charts.TimeUnit.valueOf(this.toString())

/**
 * Public, unlike the other enum converters here, and uses the same string-form lookup through
 * valueOf.
 */
fun StatisticsTimeIntervalModel.toEntity(): StatisticsTimeInterval =
    StatisticsTimeInterval.valueOf(this.toString())

private fun Charts.TimeUnit.toModel(): StatisticsChartsModel.TimeUnit =
    StatisticsChartsModel.TimeUnit.valueOf(this.toString())

private fun Charts.Point.Value.Series.toModel(): StatisticsChartsModel.Point.Series =
    StatisticsChartsModel.Point.Series.valueOf(this.toString())

/**
 * The when has no else branch, so adding a ChartType constant requires a matching branch here.
 */
private fun Charts.ChartType.toModel(): StatisticsType.BarChart {
    return when (this) {
        Charts.ChartType.WORKOUTS -> StatisticsType.BarChart.Workouts
        Charts.ChartType.CALORIES -> StatisticsType.BarChart.Calories
    }
}

@Suppress("MaxLineLength")
fun UserStatistics.toEntity(): StatisticsEntity {
    return StatisticsEntity(
        charts = statistics.filter {
            it.name == Statistics.StatisticsType.WORKOUTS ||
                it.name == Statistics.StatisticsType.CALORIES
        }.map { it as Statistics.TimeSeriesStatistics }.map(Statistics.TimeSeriesStatistics::toEntity),
        workoutMinutes = statistics.firstOrNull { it.name == Statistics.StatisticsType.WORKOUT_MINUTES }?.total?.toLong()
            ?: 0L,
        weekStreak = statistics.firstOrNull { it.name == Statistics.StatisticsType.MAX_CONSECUTIVE_WEEKS }?.total?.toInt()
            ?: 0,
        workoutCategories = statistics.firstOrNull { it.name == Statistics.StatisticsType.WORKOUT_CATEGORIES }
            .run {
                // The safe cast means a statistic of the wrong shape gives an empty list, just
                // like an absent one.
                this as? Statistics.DataValuesStatistics
            }
            ?.data?.map(Statistics.DataValuesStatistics.DataValue::toCategoryEntity) ?: emptyList(),
        muscleGroups = statistics.firstOrNull { it.name == Statistics.StatisticsType.MUSCLE_GROUPS }
            .run { this as? Statistics.DataValuesStatistics }
            ?.data?.map(Statistics.DataValuesStatistics.DataValue::toMuscleGroupEntity)
            ?: emptyList(),
        workoutTrainers = statistics.firstOrNull { it.name == Statistics.StatisticsType.WORKOUT_TRAINERS }
            .run {
                this as? Statistics.DataValuesStatistics
            }
            ?.data?.map(Statistics.DataValuesStatistics.DataValue::toTrainerEntity) ?: emptyList(),
        topWorkouts = statistics.firstOrNull { it.name == Statistics.StatisticsType.TOP_WORKOUTS }
            .run {
                this as? Statistics.DataValuesStatistics
            }
            ?.data?.map(Statistics.DataValuesStatistics.DataValue::toTopWorkoutEntity) ?: emptyList(),
    )
}

@Suppress("MaxLineLength")
fun StatisticsEntity.toModel(): StatisticsModel {
    return StatisticsModel(
        charts = charts.map(Charts::toModel),
        workoutCategories = workoutCategories.map(StatisticsWorkoutCategory::toModel),
        workoutMinutes = workoutMinutes,
        workoutTrainers = workoutTrainers.map(StatisticsWorkoutTrainer::toModel),
        muscleGroups = muscleGroups.map(StatisticsMuscleGroup::toModel),
        topWorkouts = topWorkouts.map(StatisticsTopWorkout::toModel),
        weekStreak = weekStreak
    )
}
