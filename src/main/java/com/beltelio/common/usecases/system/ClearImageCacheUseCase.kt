/*
 * Declares a non-suspending callable contract that takes no arguments and returns nothing.
 */
package com.beltelio.common.usecases.system

interface ClearImageCacheUseCase {
    operator fun invoke()
}
