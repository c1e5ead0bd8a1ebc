/*
 * Declares a suspending callable contract that receives a List of image URL Strings and returns
 * nothing.
 */
package com.beltelio.common.usecases.system

interface AddImagesToCacheUseCase {
    suspend operator fun invoke(imageUrls: List<String>)
}
