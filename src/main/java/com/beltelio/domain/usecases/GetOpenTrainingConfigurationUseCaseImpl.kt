/*
 * Builds the open-training configuration by combining the onboarding settings with the optional
 * plan's saved filters, and wraps the result in a LoadStatus flow. The combined flow emits only
 * after both sources have emitted once, then again whenever either emits. Any failure ends the
 * flow with a single error status, picked by the type of the throwable.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.extensions.toLoadStatusError
import com.beltelio.common.repositories.OnboardingRepository
import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.core.networkerrors.NetworkError
import com.beltelio.core.networkerrors.NotFound
import com.beltelio.core.networkerrors.Unauthorised
import com.beltelio.logger.Logger
import com.beltelio.presentation.features.opentraining.OpenTrainingConfiguration
import com.beltelio.presentation.features.opentraining.OpenTrainingItem
import beltelio.rest.dto.error.ErrorDto
import beltelio.rest.dto.v1.program.GoalV1Dto
import beltelio.rest.dto.v1.resource.CategoryV1Dto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import java.util.UUID

class GetOpenTrainingConfigurationUseCaseImpl(
    private val planRepository: PlanRepository,
    private val onboardingRepository: OnboardingRepository,
) : GetOpenTrainingConfigurationUseCase {

    private fun category(id: Long, title: String): CategoryV1Dto = CategoryV1Dto.builder()
        .withId(id)
        .withTitle(title)
        .build()

    private fun goal(id: Long, name: String): GoalV1Dto = GoalV1Dto.builder()
        .withId(id)
        .withName(name)
        .build()

    /**
     * Always three levels, numbered 1, 2 and 3, each with an empty label.
     */
    private fun intensities(): List<OpenTrainingItem.Intensity> = List(3) {
        OpenTrainingItem.Intensity(it + 1, "")
    }

    override fun invoke(planId: UUID?): Flow<LoadStatus<OpenTrainingConfiguration>> {
        val onboardingFlow = onboardingRepository.getOnboardingSettings()
            .catch { throwable ->
                Logger.e(
                    throwable,
                    "Loading OnboardingSettings failed",
                )
                // Rethrowing is needed because swallowing the error here would end this source
                // without emitting, and the outer catch would never turn it into a LoadStatus.
                throw throwable
            }

        val planFlow =
            if (planId == null) {
                // Without a plan, a single null lets combine still emit, with the filters left
                // null.
                flowOf(null)
            } else {
                // getById can return no flow at all, so this falls back to a null flow to keep
                // combine fed.
                planRepository.getById(planId) ?: flowOf(null)
            }

        return combine(onboardingFlow, planFlow) { settingsResponse, plan ->
            val categories = settingsResponse.data.categories.map {
                // The DTO builders take Long ids, so each id is converted here; goals are handled
                // the same way below.
                category(it.id.toLong(), it.name)
            }

            val goals = settingsResponse.data.goals.map {
                goal(it.id.toLong(), it.name)
            }

            val filters = plan?.openTrainingFilters

            val intensities = intensities()

            OpenTrainingConfiguration(
                categories,
                goals,
                intensities,
                filters,
            )
        }
            .map<OpenTrainingConfiguration, LoadStatus<OpenTrainingConfiguration>> {
                LoadStatus.Result(it)
            }
            .catch { throwable: Throwable ->
                val loadStatus = when (throwable) {
                    is NotFound ->
                        LoadStatus.NotFound
                    is Unauthorised ->
                        LoadStatus.Unauthorised
                    is NetworkError ->
                        throwable.toLoadStatusError()
                    else ->
                        LoadStatus.Error(
                            ErrorDto.builder().withMessage(throwable.message).build(),
                        )
                }

                // Branches are checked in order and the first match wins. After this one emission
                // the flow completes, so later changes in either source are not picked up.
                emit(loadStatus)
            }
    }
}
