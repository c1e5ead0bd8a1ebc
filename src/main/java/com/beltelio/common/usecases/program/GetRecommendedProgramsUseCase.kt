/*
 * Flow contract emitting ProgramV1Dto lists; its empty companion object can host extension
 * members.
 */
package com.beltelio.common.usecases.program

import beltelio.rest.dto.v1.program.ProgramV1Dto
import kotlinx.coroutines.flow.Flow

interface GetRecommendedProgramsUseCase {
    operator fun invoke(): Flow<List<ProgramV1Dto>>

    companion object
}
