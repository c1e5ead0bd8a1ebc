/*
 * Fetches a single program by id through ProgramRepository.getProgramLegacy and returns the raw
 * LoadStatus of ProgramV1Dto. Unlike the free programs use case, it neither converts the DTO nor
 * throws on errors, leaving both to the caller.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.usecases.program.GetProgramLegacyUseCase
import beltelio.rest.dto.v1.program.ProgramV1Dto

class GetProgramLegacyUseCaseImpl constructor(
    private val programRepository: ProgramRepository
) : GetProgramLegacyUseCase {
    override suspend operator fun invoke(programId: Long): LoadStatus<ProgramV1Dto> =
        programRepository.getProgramLegacy(programId = programId)
}
