/*
 * Contract keyed by a Long program id, exposing a Flow of nullable Program values.
 */
package com.beltelio.common.usecases.program

import com.beltelio.common.models.Program
import kotlinx.coroutines.flow.Flow

interface GetProgramUseCase {
    operator fun invoke(programId: Long): Flow<Program?>
}
