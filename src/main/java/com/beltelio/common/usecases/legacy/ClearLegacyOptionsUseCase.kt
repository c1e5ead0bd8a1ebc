/*
 * Non-suspending invoke operator with no arguments and no result, so any effect happens inside the
 * implementation.
 */
package com.beltelio.common.usecases.legacy

interface ClearLegacyOptionsUseCase {
    operator fun invoke()
}
