/*
 * Declares two constants, NEW and POPULAR, with no fields or behavior of their own.
 */
package com.beltelio.presentation.features.program

enum class ProgramSort {
    NEW,
    POPULAR,
    ;
}
