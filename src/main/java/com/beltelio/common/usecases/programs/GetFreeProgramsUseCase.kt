/*
 * Suspending contract returning a non-null Program list; @Throws declares LoadStatusException as
 * its failure path.
 */
package com.beltelio.common.usecases.programs

import com.beltelio.common.models.Program
import com.beltelio.common.state.LoadStatusException

interface GetFreeProgramsUseCase {
    @Throws(LoadStatusException::class)
    suspend operator fun invoke(): List<Program>
}
