/*
 * Declares a non-suspending callable contract that receives one non-null String and returns
 * nothing.
 */
package com.beltelio.common.usecases.system

interface SetDeepLinkUseCase {
    operator fun invoke(deepLink: String)
}
