/*
 * Declares six constants with no fields or behavior; ordinals follow declaration order, from IDLE
 * to LOCKED.
 */
package com.beltelio.presentation.features.program.list

enum class ProgramState {
    IDLE,
    ACTIVE,
    PAUSED,
    NEW,
    FREE_WEEK,
    LOCKED
}
