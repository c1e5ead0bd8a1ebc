/*
 * Declares recipe storage: the BaseDao operations plus listing, lookup by id, bulk deletion by ids
 * and setting the favorite flag.
 */
package beltelio.persistence.dao.recipe;

import beltelio.persistence.dao.BaseDao;
import beltelio.persistence.entity.recipe.Recipe;

import java.util.List;

public interface RecipeDao extends BaseDao<Recipe> {

    List<Recipe> findAll();

    Recipe findById(Long id);

    void deleteByIds(List<Long> ids);

    void updateFavoriteForRecipeId(Long recipeId, boolean favorite);
}
