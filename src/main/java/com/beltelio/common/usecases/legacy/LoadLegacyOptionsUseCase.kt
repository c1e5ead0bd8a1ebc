/*
 * Argument-free, non-suspending invoke operator that returns nothing, so callers rely only on its
 * side effects.
 */
package com.beltelio.common.usecases.legacy

interface LoadLegacyOptionsUseCase {
    operator fun invoke()
}
