/*
 * Synchronous, non-suspending contract that maps one Recipe to a String.
 */
package com.beltelio.common.usecases.recipe

import com.beltelio.common.models.Recipe

interface GetRecipeMetaTextUseCase {
    operator fun invoke(recipe: Recipe): String
}
