/*
 * Defines ingredient access and links ingredients to recipes through RecipeIngredient rows.
 * fetchAllForRecipe(Recipe) reads the recipe's link rows by id. The list overload loads the
 * referenced ingredients with one findAllById call and hands each loaded ingredient to its
 * matching link through setToIngredient, so the caller's RecipeIngredient objects are modified as
 * a side effect.
 */
package beltelio.persistence.dao.recipe;

import beltelio.persistence.dao.BaseDao;
import beltelio.persistence.entity.recipe.Ingredient;
import beltelio.persistence.entity.recipe.Recipe;
import beltelio.persistence.entity.recipe.RecipeIngredient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"CheckResult", "WeakerAccess"})
public abstract class IngredientDao implements BaseDao<Ingredient> {

    public abstract List<RecipeIngredient> fetchAllRecipeIngredientForRecipe(Long recipe_id);

    public abstract List<Ingredient> findAll();

    public abstract List<Ingredient> findAllById(List<Long> ingredientIds);

    public abstract Ingredient findById(Long id);

    public abstract void insertForRecipe(RecipeIngredient recipeIngredient);

    public abstract void insertForRecipe(Set<RecipeIngredient> recipeIngredients);

    public abstract void insertForRecipe(List<RecipeIngredient> recipeIngredients);

    public List<Ingredient> fetchAllForRecipe(List<RecipeIngredient> recipeIngredients) {
        // Maps each ingredient id to its link; if two links share an ingredient id, the later one
        // replaces the earlier, so only the later one receives the ingredient.
        Map<Long, RecipeIngredient> recipeIngredientMap = new HashMap<>();

        for (RecipeIngredient recipeIngredient : recipeIngredients) {
            recipeIngredientMap.put(recipeIngredient.getIngredientId(), recipeIngredient);
        }

        // The key set removes duplicate ids, and its order comes from the HashMap, not from the
        // input list.
        List<Ingredient> ingredients = findAllById(new ArrayList<>(recipeIngredientMap.keySet()));

        for (Ingredient ingredient : ingredients) {
            // Each ingredient returned by the id query is matched back to its link through the
            // map, keyed by the ingredient's id.
            RecipeIngredient recipeIngredient = recipeIngredientMap.get(ingredient.getId());
            recipeIngredient.setToIngredient(ingredient);
        }

        return ingredients;
    }


    // Reads the links by the recipe's id and returns the loaded ingredients; the links are local
    // to this call, so only the ingredients reach the caller.
    public List<Ingredient> fetchAllForRecipe(Recipe recipe) {
        List<RecipeIngredient> recipeIngredients = fetchAllRecipeIngredientForRecipe(recipe.getId());
        return fetchAllForRecipe(recipeIngredients);
    }
}
