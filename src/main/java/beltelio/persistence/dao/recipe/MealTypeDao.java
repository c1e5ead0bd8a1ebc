/*
 * Declares the meal-type DAO: abstract queries for meal types and their recipe links, plus
 * concrete helpers that find a recipe's meal types in two steps. The helpers first fetch the
 * recipe's link rows by recipe id, then load the meal types whose ids those links name.
 */
package beltelio.persistence.dao.recipe;

import beltelio.persistence.dao.BaseDao;
import beltelio.persistence.entity.recipe.MealType;
import beltelio.persistence.entity.recipe.Recipe;
import beltelio.persistence.entity.recipe.RecipeMealType;

import java.util.ArrayList;
import java.util.List;

public abstract class MealTypeDao implements BaseDao<MealType> {
  public abstract void insertForRecipe(final RecipeMealType recipeMealType);

  public abstract void insertForRecipe(final List<RecipeMealType> recipeMealTypes);

  public abstract List<RecipeMealType> fetchAllRecipeMealTypeForRecipe(final Long recipeId);

  public List<MealType> fetchAllForRecipe(final Recipe recipe) {
    return fetchAllForRecipe(fetchAllRecipeMealTypeForRecipe(recipe.getId()));
  }

  public List<MealType> fetchAllForRecipe(final List<RecipeMealType> recipeMealTypes) {
    // Collects each link's meal-type id in order, keeping duplicates and nulls, and passes them
    // all to `findAllById`.
    final List<Long> ids = new ArrayList<>();
    for (final RecipeMealType rmt : recipeMealTypes) {
      ids.add(rmt.getMealTypeId());
    }
    return findAllById(ids);
  }

  public abstract List<MealType> findAll();

  public abstract MealType findById(final int id);

  public abstract List<MealType> findAllById(final List<Long> ids);
}
