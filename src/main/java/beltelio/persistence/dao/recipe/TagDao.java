/*
 * Turns a recipe into its tags in two lookups: first the recipe_tag link rows for the recipe's id,
 * then the tag rows whose ids those links hold. Subclasses supply the three queries, and
 * fetchAllForRecipe only chains them.
 */
package beltelio.persistence.dao.recipe;

import beltelio.persistence.dao.BaseDao;
import beltelio.persistence.entity.recipe.Recipe;
import beltelio.persistence.entity.recipe.RecipeTag;
import beltelio.persistence.entity.recipe.Tag;

import java.util.ArrayList;
import java.util.List;

public abstract class TagDao implements BaseDao<Tag> {

    public abstract List<Tag> findAll();

    public abstract List<Tag> findAllById(List<Long> ids);

    public abstract List<RecipeTag> fetchAllRecipeTagForRecipe(Long recipeId);

    public List<Tag> fetchAllForRecipe(Recipe recipe) {
        final List<Long> ids = new ArrayList<>();
        for (RecipeTag recipeTag : fetchAllRecipeTagForRecipe(recipe.getId())) {
            ids.add(recipeTag.getTagId());
        }
        return findAllById(ids);
    }
}
