/*
 * Exposes a call with no arguments whose Flow may emit null in place of a program; as a fun
 * interface, a lambda can implement it.
 */
package com.beltelio.common.usecases.fitnesscheck

import com.beltelio.network.dtos.legacy.LegacyFitnessCheckProgram
import kotlinx.coroutines.flow.Flow

/**
 * Returns the [LegacyFitnessCheckProgram].
 */
fun interface GetFitnessCheckProgramUseCase {
    operator fun invoke(): Flow<LegacyFitnessCheckProgram?>
}
