/*
 * Requests free programs from ProgramRepository, converts each DTO in the result content to a
 * Program model, and unwraps the LoadStatus. Callers get either a plain list or a
 * LoadStatusException, never a status object, so this use case suits callers that prefer
 * exceptions over status checks.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.common.models.Program
import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.state.LoadStatusException
import com.beltelio.common.transformers.toModel
import com.beltelio.common.usecases.programs.GetFreeProgramsUseCase
import beltelio.rest.dto.v1.program.ProgramV1Dto

class GetFreeProgramsUseCaseImpl constructor(
    private val programRepository: ProgramRepository,
) : GetFreeProgramsUseCase {
    @Throws(LoadStatusException::class)
    override suspend fun invoke(): List<Program> {
        // An Error status carries the repository's message and code into the exception. Any other
        // status that is not a Result reaches the else branch, and its string form is embedded in
        // the exception message.
        return when (val load = programRepository.getFreePrograms(MAX_PROGRAMS)
            .convertResult { it.content.map(ProgramV1Dto::toModel) }) {
            is LoadStatus.Result -> load.data
            is LoadStatus.Error ->
                throw LoadStatusException(
                    error = load.error.message,
                    code = load.error.code
                )
            else ->
                throw LoadStatusException("Can't load free programs: $load")
        }
    }

    companion object {
        /**
         * This is the value passed to getFreePrograms as the requested maximum, so changing it
         * changes the size of the request.
         */
        private const val MAX_PROGRAMS = 10
    }
}
