/*
 * Loads one recipe by id from the local database off the main thread, enriches it, converts it to
 * a RecipeV1Dto, and hands it to callback on the main thread.
 */
package de.beltelio.app.beltelio.ui.recipes.details

import android.os.AsyncTask

import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.transformation.TransformationsV1
import beltelio.rest.dto.v1.recipe.RecipeV1Dto

class LoadRecipeFromLocal(val db: LegacyAppDatabase?, val callback: (RecipeV1Dto?) -> Unit) : AsyncTask<Long, Void, RecipeV1Dto?>() {

    override fun doInBackground(vararg recipeIds: Long?): RecipeV1Dto? {
        db?.recipeDao()?.let {
            // Only the first id is used, and it must be non-null. A missing db, dao or recipe
            // yields null.
            val recipe = it.findById(recipeIds[0]!!)
            if (recipe != null) {
                db.enrichService.enrichRecipe(recipe)
                return TransformationsV1.fromRecipe(recipe)
            }
        }
        return null
    }

    override fun onPostExecute(result: RecipeV1Dto?) {
        super.onPostExecute(result)
        callback.invoke(result)
    }

}
