/*
 * Abstract Room database that exposes one accessor per DAO, covering ingredients, recipes,
 * pictures, phases, meal and food types, tags, basket rows, supermarket aisles and the recipe join
 * tables. A concrete subclass must supply every accessor. Callers reach each table only through
 * these methods, and getEnrichService wraps the same database in an EnrichService.
 */
package beltelio.persistence.db;

import androidx.room.RoomDatabase;

import beltelio.persistence.dao.recipe.BasketIngredientDao;
import beltelio.persistence.dao.recipe.BasketItemDao;
import beltelio.persistence.dao.recipe.FoodTypeDao;
import beltelio.persistence.dao.recipe.IngredientDao;
import beltelio.persistence.dao.recipe.MealTypeDao;
import beltelio.persistence.dao.recipe.PhaseDao;
import beltelio.persistence.dao.recipe.PictureDao;
import beltelio.persistence.dao.recipe.RecipeDao;
import beltelio.persistence.dao.recipe.RecipeFoodTypeDao;
import beltelio.persistence.dao.recipe.RecipeIngredientDao;
import beltelio.persistence.dao.recipe.RecipeMealTypeDao;
import beltelio.persistence.dao.recipe.RecipePhaseDao;
import beltelio.persistence.dao.recipe.RecipeTagDao;
import beltelio.persistence.dao.recipe.SupermarketAisleDao;
import beltelio.persistence.dao.recipe.TagDao;
import beltelio.persistence.enrichment.EnrichService;

public abstract class LegacyAppDatabase extends RoomDatabase {
  /**
   * Name of the database file. It is package-private, so only code in this package can use it to
   * open or build the database.
   */
  static final String DATABASE_NAME = "beltelio-db";

  public abstract IngredientDao ingredientDao();

  public abstract RecipeDao recipeDao();

  public abstract PictureDao pictureDao();

  public abstract PhaseDao phaseDao();

  public abstract MealTypeDao mealTypeDao();

  public abstract FoodTypeDao foodTypeDao();

  public abstract TagDao tagDao();

  public abstract BasketIngredientDao basketIngredientDao();

  public abstract BasketItemDao basketItemDao();

  public abstract SupermarketAisleDao supermarketAisleDao();

  public abstract RecipeTagDao recipeTagDao();

  public abstract RecipeFoodTypeDao recipeFoodTypeDao();

  public abstract RecipeMealTypeDao recipeMealTypeDao();

  public abstract RecipePhaseDao recipePhaseDao();

  public abstract RecipeIngredientDao recipeIngredientDao();

  /**
   * Builds a new EnrichService on every call instead of caching one. Each instance is given this
   * database, so all of them work on the same tables.
   */
  public EnrichService getEnrichService() {
    return new EnrichService(this);
  }
}
