/*
 * Declares a non-suspending callable contract that takes no arguments and returns a java.util
 * Locale.
 */
package com.beltelio.common.usecases.system

import java.util.Locale

interface GetLocaleUseCase {
    operator fun invoke(): Locale
}
