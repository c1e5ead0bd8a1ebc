/*
 * Adds to the food type DAO a way to load the food types linked to a recipe: the recipe's link
 * rows are read first, their food type ids are collected, and one id query returns the matching
 * food types. The abstract queries and inserts are implemented by FoodTypeDao_Impl, and the two
 * fetchAllForRecipe methods only chain them.
 */
package beltelio.persistence.dao.recipe;

import beltelio.persistence.dao.BaseDao;
import beltelio.persistence.entity.recipe.FoodType;
import beltelio.persistence.entity.recipe.Recipe;
import beltelio.persistence.entity.recipe.RecipeFoodType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("CheckResult")
public abstract class FoodTypeDao implements BaseDao<FoodType> {

    public abstract List<RecipeFoodType> fetchAllRecipeFoodTypeForRecipe(Long recipe_id);

    public abstract List<FoodType> findAll();

    public abstract List<FoodType> findAllById(List<Long> foodTypeIds);

    public abstract FoodType findById(long id);

    @Override
    public abstract void insert(List<FoodType> list);

    public abstract void insertForRecipe(RecipeFoodType fixedIngredientExtra);

    public abstract void insertForRecipe(List<RecipeFoodType> list);

    /**
     * Collects one food type id per link, in list order, and loads them all with a single
     * findAllById call, so duplicate ids still return each food type once and an empty list
     * returns an empty result.
     */
    public List<FoodType> fetchAllForRecipe(List<RecipeFoodType> recipeFixedIngredients) {
        List<Long> foodTypeIds = new ArrayList<>();

        for (RecipeFoodType fixedIngredient : recipeFixedIngredients) {
            foodTypeIds.add(fixedIngredient.getFoodTypeId());
        }

        return findAllById(foodTypeIds);
    }

    /**
     * Looks up the recipe's link rows by its id and delegates to the list overload, so a recipe
     * with no links gives an empty list.
     */
    public List<FoodType> fetchAllForRecipe(Recipe recipe) {
        List<RecipeFoodType> recipeFoodTypes = fetchAllRecipeFoodTypeForRecipe(recipe.getId());
        return fetchAllForRecipe(recipeFoodTypes);
    }
}
