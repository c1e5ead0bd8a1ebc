package com.beltelio.domain.usecases.nutrition

import com.beltelio.common.models.Nutrition
import com.beltelio.common.repositories.NutritionProgramRepository
import com.beltelio.common.usecases.nutrition.GetNutritionPlanActionsUseCase
import com.beltelio.core.extensions.atStartOfDay
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus

internal class GetNutritionPlanActionsUseCaseImpl(
    private val repository: NutritionProgramRepository,
    private val clock: Clock,
) : GetNutritionPlanActionsUseCase {
    override suspend operator fun invoke(
        nutritionPlanId: Long,
        actionsSize: Int,
        daysToLoad: Int,
        daysOffset: Int
    ): List<Nutrition.Plan.Action> {
        // Now is read once and moved daysOffset days back, so both bounds come from the same
        // instant and zone.
        val currentTimeZone = TimeZone.currentSystemDefault()
        val currentDateTime = clock.now().minus(daysOffset, DateTimeUnit.DAY, currentTimeZone)
        val todayStartEpoch = currentDateTime
            .atStartOfDay(currentTimeZone)
            .toEpochMilliseconds()
        // This is the start of the day daysToLoad days before that instant in the system zone. DAY
        // steps follow that zone's calendar.
        val fromEpoch = currentDateTime
            .minus(daysToLoad, DateTimeUnit.DAY, currentTimeZone)
            .atStartOfDay(currentTimeZone)
            .toEpochMilliseconds()
        // Filter on recordTime between the start of both days
        val query = "recordTime=ge=${fromEpoch};recordTime=le=$todayStartEpoch"
        // The page size is actionsSize per day times days, e.g. 4 × 7 = 28. A daysToLoad of 0
        // gives 0.
        return repository.getNutritionPlanActions(
            nutritionPlanId,
            query,
            (actionsSize * daysToLoad).toLong()
        )
    }
}
