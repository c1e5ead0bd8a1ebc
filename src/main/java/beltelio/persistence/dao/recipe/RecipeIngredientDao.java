/*
 * Room DAO for RecipeIngredient rows that adds, to BaseDao, one lookup of a single row by recipe
 * id and ingredient id.
 */
package beltelio.persistence.dao.recipe;

import androidx.room.Dao;
import androidx.room.Query;

import beltelio.persistence.dao.BaseDao;
import beltelio.persistence.entity.recipe.RecipeIngredient;

@Dao
public abstract class RecipeIngredientDao implements BaseDao<RecipeIngredient> {
    /**
     * Returns null when no row matches; only the first matching row is mapped.
     */
    @Query("SELECT * from recipe_ingredient WHERE recipe_id=:recipeId AND ingredient_id=:ingredientId")
    public abstract RecipeIngredient findByRecipeIdAndIngredientId(Long recipeId, Long ingredientId);
}
