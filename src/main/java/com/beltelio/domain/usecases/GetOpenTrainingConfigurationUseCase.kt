package com.beltelio.domain.usecases

import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.features.opentraining.OpenTrainingConfiguration
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * Gives the open training configuration of a plan by its identifier.
 */
public interface GetOpenTrainingConfigurationUseCase {

    /**
     * Results are wrapped in LoadStatus, so callers must handle states other than a loaded
     * configuration.
     */
    public operator fun invoke(planId: UUID?): Flow<LoadStatus<OpenTrainingConfiguration>>
}
