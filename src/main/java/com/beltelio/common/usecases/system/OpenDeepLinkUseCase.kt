/*
 * Declares a non-suspending callable contract that receives one non-null URL String and returns
 * nothing.
 */
package com.beltelio.common.usecases.system

interface OpenDeepLinkUseCase {
    operator fun invoke(deepLinkUrl: String)
}
