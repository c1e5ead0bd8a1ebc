/*
 * Declares a non-suspending callable contract returning a String, or null when there is none.
 */
package com.beltelio.common.usecases.system

interface GetDeepLinkUseCase {
    operator fun invoke(): String?
}
