/*
 * Declares the Room database: the fifteen entity classes listed at schema version 2, and one
 * abstract DAO accessor per table, which Room implements in generated code. Callers do not
 * construct this class. DatabaseCreator builds the single instance with Room.databaseBuilder under
 * DATABASE_NAME, and callers reach every table through the accessors. getEnrichService is the one
 * concrete method; it hands this database to an EnrichService.
 */
package beltelio.persistence.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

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
import beltelio.persistence.entity.recipe.BasketIngredient;
import beltelio.persistence.entity.recipe.BasketItem;
import beltelio.persistence.entity.recipe.FoodType;
import beltelio.persistence.entity.recipe.Ingredient;
import beltelio.persistence.entity.recipe.MealType;
import beltelio.persistence.entity.recipe.Phase;
import beltelio.persistence.entity.recipe.Picture;
import beltelio.persistence.entity.recipe.Recipe;
import beltelio.persistence.entity.recipe.RecipeFoodType;
import beltelio.persistence.entity.recipe.RecipeIngredient;
import beltelio.persistence.entity.recipe.RecipeMealType;
import beltelio.persistence.entity.recipe.RecipePhase;
import beltelio.persistence.entity.recipe.RecipeTag;
import beltelio.persistence.entity.recipe.SupermarketAisle;
import beltelio.persistence.entity.recipe.Tag;

/**
 * DatabaseCreator builds with fallbackToDestructiveMigration and an empty migration list, so
 * raising this version makes Room drop and recreate the tables, discarding stored rows.
 */
@Database(entities = {FoodType.class, Ingredient.class, MealType.class,
    Phase.class, Picture.class, Recipe.class, SupermarketAisle.class, Tag.class, RecipeMealType.class,
    RecipeFoodType.class, RecipeIngredient.class, RecipePhase.class, RecipeTag.class, BasketIngredient.class, BasketItem.class},
    version = 2)
public abstract class AppDatabase extends RoomDatabase {

  // Name of the SQLite file that DatabaseCreator passes to Room.databaseBuilder; it is
  // package-private so only this package opens the database by name.
  static final String DATABASE_NAME = "beltelio-db";

  // Each abstract accessor is implemented by Room's generated subclass, so adding a DAO only needs
  // a new abstract method here.
  public abstract RecipeFoodTypeDao recipeFoodTypeDao();

  public abstract RecipeIngredientDao recipeIngredientDao();

  public abstract RecipeMealTypeDao recipeMealTypeDao();

  public abstract RecipePhaseDao recipePhaseDao();

  public abstract RecipeTagDao recipeTagDao();

  public abstract RecipeDao recipeDao();

  public abstract PictureDao pictureDao();

  public abstract BasketItemDao basketItemDao();

  public abstract BasketIngredientDao basketIngredientDao();

  // Builds a new EnrichService bound to this database on every call; nothing is cached, so callers
  // that need one service across calls must keep the returned instance.
  public EnrichService getEnrichService() {
    return new EnrichService(this);
  }

  public abstract FoodTypeDao foodTypeDao();

  public abstract IngredientDao ingredientDao();

  public abstract MealTypeDao mealTypeDao();

  public abstract PhaseDao phaseDao();

  public abstract SupermarketAisleDao supermarketAisleDao();

  public abstract TagDao tagDao();
}
