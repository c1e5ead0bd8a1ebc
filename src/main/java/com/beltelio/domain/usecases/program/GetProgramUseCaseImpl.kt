/*
 * Returns the repository's flow for one program id unchanged. Its element type is nullable, so
 * collectors must handle a null program.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.common.models.Program
import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.usecases.program.GetProgramUseCase
import kotlinx.coroutines.flow.Flow

class GetProgramUseCaseImpl(private val programRepository: ProgramRepository) : GetProgramUseCase
{
    override fun invoke(programId: Long): Flow<Program?> {
        return programRepository.getProgram(programId)
    }
}
