/*
 * Non-suspending operator that maps a PlanConfiguration to a Flow whose Long values may be null.
 */
package com.beltelio.common.usecases.opentraining

import com.beltelio.common.models.PlanConfiguration
import kotlinx.coroutines.flow.Flow

interface GetDryRunUseCase {
    operator fun invoke(planConfiguration: PlanConfiguration): Flow<Long?>
}
