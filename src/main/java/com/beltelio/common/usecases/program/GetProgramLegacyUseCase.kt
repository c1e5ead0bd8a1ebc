/*
 * Suspending lookup by a Long program id, returning the ProgramV1Dto wrapped in LoadStatus.
 */
package com.beltelio.common.usecases.program

import com.beltelio.common.state.LoadStatus
import beltelio.rest.dto.v1.program.ProgramV1Dto

interface GetProgramLegacyUseCase {
    suspend operator fun invoke(programId: Long): LoadStatus<ProgramV1Dto>
}
