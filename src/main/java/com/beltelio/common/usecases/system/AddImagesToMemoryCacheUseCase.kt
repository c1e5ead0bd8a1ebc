/*
 * Contract for a suspending, function-style call that receives image URLs.
 */
package com.beltelio.common.usecases.system

interface AddImagesToMemoryCacheUseCase {

    suspend operator fun invoke(imageUrls: List<String>)
}
