/*
 * Defines, opens, checks and empties the SQLite schema for recipes, the tables linked to them
 * (tags, food types, meal types, phases, ingredients, pictures, supermarket aisles) and a shopping
 * basket, using Room's open-helper classes. createOpenHelper gives Room a delegate that creates,
 * drops and validates the fifteen tables, and that turns on foreign-key enforcement each time a
 * connection opens. createInvalidationTracker registers the same fifteen table names for change
 * tracking. clearAllTables empties all of them in one transaction. The DAO accessors each build
 * their DAO lazily, once per database object, and pass this object to it. A change to any table
 * has to be made the same way in createAllTables, dropAllTables, validateMigration, the tracker
 * list and clearAllTables, or validation or clearing will no longer agree with the schema.
 */
package beltelio.persistence.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import beltelio.persistence.dao.recipe.BasketIngredientDao;
import beltelio.persistence.dao.recipe.BasketIngredientDao_Impl;
import beltelio.persistence.dao.recipe.BasketItemDao;
import beltelio.persistence.dao.recipe.BasketItemDao_Impl;
import beltelio.persistence.dao.recipe.FoodTypeDao;
import beltelio.persistence.dao.recipe.FoodTypeDao_Impl;
import beltelio.persistence.dao.recipe.IngredientDao;
import beltelio.persistence.dao.recipe.IngredientDao_Impl;
import beltelio.persistence.dao.recipe.MealTypeDao;
import beltelio.persistence.dao.recipe.MealTypeDao_Impl;
import beltelio.persistence.dao.recipe.PhaseDao;
import beltelio.persistence.dao.recipe.PhaseDao_Impl;
import beltelio.persistence.dao.recipe.PictureDao;
import beltelio.persistence.dao.recipe.PictureDao_Impl;
import beltelio.persistence.dao.recipe.RecipeDao;
import beltelio.persistence.dao.recipe.RecipeDao_Impl;
import beltelio.persistence.dao.recipe.RecipeFoodTypeDao;
import beltelio.persistence.dao.recipe.RecipeFoodTypeDao_Impl;
import beltelio.persistence.dao.recipe.RecipeIngredientDao;
import beltelio.persistence.dao.recipe.RecipeIngredientDao_Impl;
import beltelio.persistence.dao.recipe.RecipeMealTypeDao;
import beltelio.persistence.dao.recipe.RecipeMealTypeDao_Impl;
import beltelio.persistence.dao.recipe.RecipePhaseDao;
import beltelio.persistence.dao.recipe.RecipePhaseDao_Impl;
import beltelio.persistence.dao.recipe.RecipeTagDao;
import beltelio.persistence.dao.recipe.RecipeTagDao_Impl;
import beltelio.persistence.dao.recipe.SupermarketAisleDao;
import beltelio.persistence.dao.recipe.SupermarketAisleDao_Impl;
import beltelio.persistence.dao.recipe.TagDao;
import beltelio.persistence.dao.recipe.TagDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database class: it adds the schema hooks Room calls and holds one lazily created
 * instance of each DAO implementation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class AppDatabase_Impl extends AppDatabase {
  // Null until recipeDao() first runs. The field is volatile so a DAO assigned under the lock by
  // one thread is seen fully constructed by threads that read it without taking the lock.
  private volatile RecipeDao _recipeDao;

  // Filled on the first call to tagDao(); follows the same volatile caching rule as _recipeDao.
  private volatile TagDao _tagDao;

  // Filled on the first call to foodTypeDao().
  private volatile FoodTypeDao _foodTypeDao;

  // Filled on the first call to mealTypeDao().
  private volatile MealTypeDao _mealTypeDao;

  // Filled on the first call to phaseDao().
  private volatile PhaseDao _phaseDao;

  // Filled on the first call to ingredientDao().
  private volatile IngredientDao _ingredientDao;

  // Filled on the first call to pictureDao().
  private volatile PictureDao _pictureDao;

  // Filled on the first call to supermarketAisleDao().
  private volatile SupermarketAisleDao _supermarketAisleDao;

  // Filled on the first call to basketIngredientDao().
  private volatile BasketIngredientDao _basketIngredientDao;

  // Filled on the first call to basketItemDao().
  private volatile BasketItemDao _basketItemDao;

  // Filled on the first call to recipeIngredientDao().
  private volatile RecipeIngredientDao _recipeIngredientDao;

  // Filled on the first call to recipeFoodTypeDao().
  private volatile RecipeFoodTypeDao _recipeFoodTypeDao;

  // Filled on the first call to recipeMealTypeDao().
  private volatile RecipeMealTypeDao _recipeMealTypeDao;

  // Filled on the first call to recipePhaseDao().
  private volatile RecipePhaseDao _recipePhaseDao;

  // Filled on the first call to recipeTagDao().
  private volatile RecipeTagDao _recipeTagDao;

  // Builds the helper that opens the database file. The schema logic sits in an anonymous
  // RoomOpenHelper.Delegate, and RoomOpenHelper decides which of the delegate's hooks to call
  // depending on whether the file is new, needs migrating or only needs checking.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is created for schema version 2. The first hash string passed after it is the
    // same value createAllTables writes into room_master_table, and RoomOpenHelper compares the
    // stored value with it when a database is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Creates the full schema on an empty database: the eight base tables first, then the five
      // recipe join tables, then the basket tables, and last the identity row.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Like meal_type and supermarket_aisle, this is a lookup table with a NOT NULL id primary
        // key and one nullable text column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `food_type` (`id` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`id`))");
        // supermarket_aisle_id is a plain nullable column with no foreign key, so deleting an
        // aisle row neither cascades to nor is blocked by ingredients that name it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ingredient` (`id` INTEGER NOT NULL, `singular` TEXT, `plural` TEXT, `sort_order` INTEGER, `supermarket_aisle_id` INTEGER, `amount` REAL, `measurement` TEXT, `multipliable` INTEGER, PRIMARY KEY(`id`))");
        // A unique index on the key column. validateMigration expects exactly this index with this
        // name, so renaming or removing it must be done in both places.
        _db.execSQL("CREATE UNIQUE INDEX `index_ingredient_id` ON `ingredient` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `meal_type` (`id` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `phase` (`id` INTEGER NOT NULL, `title` TEXT, `program_name` TEXT, `program_id` INTEGER, PRIMARY KEY(`id`))");
        // recipe_id here is not declared as a foreign key, so deleting a recipe leaves its picture
        // rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `picture` (`id` INTEGER NOT NULL, `name` TEXT, `location` TEXT, `thumbnail_location` TEXT, `main_image_location` TEXT, `recipe_id` INTEGER, PRIMARY KEY(`id`))");
        // Apart from id, only published, servings and oven_time_millis are NOT NULL; every other
        // column accepts NULL. Nutrition, portion and rating values are stored as prefixed columns
        // of this single row rather than in separate tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recipe` (`id` INTEGER NOT NULL, `favorite` INTEGER, `published` INTEGER NOT NULL, `title` TEXT, `seo_title` TEXT, `seo_meta_description` TEXT, `level` TEXT, `duration` TEXT, `servings` INTEGER NOT NULL, `oven_time_millis` INTEGER NOT NULL, `cooking_time_millis` INTEGER, `duration_millis` INTEGER, `description` TEXT, `short_description` TEXT, `quick_tips` TEXT, `favorite_count` INTEGER, `shop_url` TEXT, `popularity` INTEGER, `publish_time` INTEGER, `create_time` INTEGER, `update_time` INTEGER, `local_update_time` INTEGER, `fist_fist_heavy_carbs` REAL, `fist_fist_fat` REAL, `fist_fist_protein` REAL, `fist_fist_light_carbs` REAL, `nutrition_facts_calories` INTEGER, `nutrition_facts_total_fat` REAL, `nutrition_facts_unsaturated_fat` REAL, `nutrition_facts_total_carbohydrate` REAL, `nutrition_facts_carbohydrate_dietary_fiber` REAL, `nutrition_facts_protein` REAL, `rating_own_id` INTEGER, `rating_own_min` INTEGER, `rating_own_max` INTEGER, `rating_own_rating` REAL, `rating_overall_id` INTEGER, `rating_overall_min` INTEGER, `rating_overall_max` INTEGER, `rating_overall_rating` REAL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `supermarket_aisle` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tag` (`id` INTEGER NOT NULL, `name` TEXT, `type` TEXT, PRIMARY KEY(`id`))");
        // Join table between recipe and meal_type. The composite primary key allows each pair only
        // once, and ON DELETE CASCADE on both sides removes the pairing when either the recipe or
        // the meal type is deleted, but only while foreign_keys is ON, which onOpen sets.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recipe_meal_type` (`recipe_id` INTEGER NOT NULL, `meal_type_id` INTEGER NOT NULL, PRIMARY KEY(`recipe_id`, `meal_type_id`), FOREIGN KEY(`recipe_id`) REFERENCES `recipe`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`meal_type_id`) REFERENCES `meal_type`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The composite key starts with recipe_id, so this separate index on meal_type_id is what
        // serves lookups that start from the meal type.
        _db.execSQL("CREATE  INDEX `index_recipe_meal_type_meal_type_id` ON `recipe_meal_type` (`meal_type_id`)");
        _db.execSQL("CREATE UNIQUE INDEX `index_recipe_meal_type_recipe_id_meal_type_id` ON `recipe_meal_type` (`recipe_id`, `meal_type_id`)");
        // Same shape as recipe_meal_type: the pair is kept once, and a delete on either side
        // cascades.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recipe_food_type` (`recipe_id` INTEGER NOT NULL, `food_type_id` INTEGER NOT NULL, PRIMARY KEY(`recipe_id`, `food_type_id`), FOREIGN KEY(`recipe_id`) REFERENCES `recipe`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`food_type_id`) REFERENCES `food_type`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_recipe_food_type_food_type_id` ON `recipe_food_type` (`food_type_id`)");
        _db.execSQL("CREATE UNIQUE INDEX `index_recipe_food_type_recipe_id_food_type_id` ON `recipe_food_type` (`recipe_id`, `food_type_id`)");
        // Besides the two keys, each recipe-ingredient pair carries its own amount, measurement
        // and multipliable values. Its link to ingredient is ON DELETE NO ACTION, so with
        // enforcement on, deleting an ingredient that a recipe still uses fails, whereas deleting
        // the recipe removes the pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recipe_ingredient` (`recipe_id` INTEGER NOT NULL, `ingredient_id` INTEGER NOT NULL, `amount` REAL, `measurement` TEXT, `multipliable` INTEGER, PRIMARY KEY(`recipe_id`, `ingredient_id`), FOREIGN KEY(`recipe_id`) REFERENCES `recipe`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`ingredient_id`) REFERENCES `ingredient`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `index_recipe_ingredient_ingredient_id` ON `recipe_ingredient` (`ingredient_id`)");
        _db.execSQL("CREATE UNIQUE INDEX `index_recipe_ingredient_recipe_id_ingredient_id` ON `recipe_ingredient` (`recipe_id`, `ingredient_id`)");
        // Join table for recipe and phase, with cascading deletes from both sides.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recipe_phase` (`recipe_id` INTEGER NOT NULL, `phase_id` INTEGER NOT NULL, PRIMARY KEY(`recipe_id`, `phase_id`), FOREIGN KEY(`recipe_id`) REFERENCES `recipe`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`phase_id`) REFERENCES `phase`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_recipe_phase_phase_id` ON `recipe_phase` (`phase_id`)");
        _db.execSQL("CREATE UNIQUE INDEX `index_recipe_phase_recipe_id_phase_id` ON `recipe_phase` (`recipe_id`, `phase_id`)");
        // Join table for recipe and tag, with cascading deletes from both sides.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recipe_tag` (`recipe_id` INTEGER NOT NULL, `tag_id` INTEGER NOT NULL, PRIMARY KEY(`recipe_id`, `tag_id`), FOREIGN KEY(`recipe_id`) REFERENCES `recipe`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tag_id`) REFERENCES `tag`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_recipe_tag_tag_id` ON `recipe_tag` (`tag_id`)");
        _db.execSQL("CREATE UNIQUE INDEX `index_recipe_tag_recipe_id_tag_id` ON `recipe_tag` (`recipe_id`, `tag_id`)");
        // The key is (basket_item_id, ingredient_id), and the id column is nullable and outside
        // the key. This table references basket_item, which is only created afterwards. SQLite
        // resolves foreign-key targets when rows change, not at CREATE TABLE, so this order is
        // accepted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `basket_ingredient` (`id` INTEGER, `ingredient_id` INTEGER NOT NULL, `basket_item_id` INTEGER NOT NULL, `done` INTEGER, `visible` INTEGER, `create_time` INTEGER, `update_time` INTEGER, `local_update_time` INTEGER, PRIMARY KEY(`basket_item_id`, `ingredient_id`), FOREIGN KEY(`basket_item_id`) REFERENCES `basket_item`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`ingredient_id`) REFERENCES `ingredient`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_basket_ingredient_basket_item_id` ON `basket_ingredient` (`basket_item_id`)");
        _db.execSQL("CREATE  INDEX `index_basket_ingredient_ingredient_id` ON `basket_ingredient` (`ingredient_id`)");
        _db.execSQL("CREATE UNIQUE INDEX `index_basket_ingredient_basket_item_id_ingredient_id` ON `basket_ingredient` (`basket_item_id`, `ingredient_id`)");
        // recipe_id is not a foreign key, so basket items outlive the recipe they point to, and no
        // cascade reaches them from recipe deletes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `basket_item` (`id` INTEGER NOT NULL, `recipe_id` INTEGER, `portions` INTEGER, `active` INTEGER, `visible` INTEGER, `deleted` INTEGER, `create_time` INTEGER, `update_time` INTEGER, `local_update_time` INTEGER, PRIMARY KEY(`id`))");
        // room_master_table is kept outside the fifteen data tables. It is not dropped, cleared or
        // tracked by the other methods here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps the table to a single row holding the identity
        // hash, even if this runs again on an existing file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7293f89f5a477b18237d0fb47e0206fd\")");
      }

      // Drops the fifteen data tables, for when the schema is rebuilt from scratch instead of
      // migrated. IF EXISTS lets it run on a partly built database.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `food_type`");
        _db.execSQL("DROP TABLE IF EXISTS `ingredient`");
        _db.execSQL("DROP TABLE IF EXISTS `meal_type`");
        _db.execSQL("DROP TABLE IF EXISTS `phase`");
        _db.execSQL("DROP TABLE IF EXISTS `picture`");
        _db.execSQL("DROP TABLE IF EXISTS `recipe`");
        _db.execSQL("DROP TABLE IF EXISTS `supermarket_aisle`");
        _db.execSQL("DROP TABLE IF EXISTS `tag`");
        _db.execSQL("DROP TABLE IF EXISTS `recipe_meal_type`");
        _db.execSQL("DROP TABLE IF EXISTS `recipe_food_type`");
        _db.execSQL("DROP TABLE IF EXISTS `recipe_ingredient`");
        _db.execSQL("DROP TABLE IF EXISTS `recipe_phase`");
        _db.execSQL("DROP TABLE IF EXISTS `recipe_tag`");
        _db.execSQL("DROP TABLE IF EXISTS `basket_ingredient`");
        _db.execSQL("DROP TABLE IF EXISTS `basket_item`");
      }

      // Runs after createAllTables on a new database. It forwards the event to each registered
      // callback in list order; a null list means no callbacks were registered.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs every time a connection opens, new or existing. The order matters: store the
      // connection, enforce foreign keys, prepare tracking, and only then notify callbacks, so
      // callbacks already see cascades and tracking in effect.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened connection on the database object before the tracker and callbacks use
        // it.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking for the tables listed in createInvalidationTracker on this
        // connection.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // After a migration, checks each of the fifteen tables against the schema this class expects
      // and throws IllegalStateException at the first mismatch. Every block builds the expected
      // TableInfo, reads the real one from the file, compares them, and reports both in the
      // message.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsFoodType = new HashMap<String, TableInfo.Column>(2);
        // The TableInfo.Column arguments are name, declared type, not-null flag and position in
        // the primary key, where 0 means the column is not part of the key. For example, id here
        // is INTEGER, NOT NULL, and the first (and only) key column.
        _columnsFoodType.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFoodType.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        // Empty sets mean the table must have no foreign keys and no indices; an unexpected extra
        // index in the file also fails the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFoodType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFoodType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFoodType = new TableInfo("food_type", _columnsFoodType, _foreignKeysFoodType, _indicesFoodType);
        // TableInfo.read reads the real column, foreign-key and index definitions of the named
        // table. equals compares all three parts, so a difference in any one of them, such as a
        // missing index, throws.
        final TableInfo _existingFoodType = TableInfo.read(_db, "food_type");
        if (! _infoFoodType.equals(_existingFoodType)) {
          throw new IllegalStateException("Migration didn't properly handle food_type(beltelio.persistence.entity.recipe.FoodType).\n"
                  + " Expected:\n" + _infoFoodType + "\n"
                  + " Found:\n" + _existingFoodType);
        }
        final HashMap<String, TableInfo.Column> _columnsIngredient = new HashMap<String, TableInfo.Column>(8);
        _columnsIngredient.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsIngredient.put("singular", new TableInfo.Column("singular", "TEXT", false, 0));
        _columnsIngredient.put("plural", new TableInfo.Column("plural", "TEXT", false, 0));
        _columnsIngredient.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", false, 0));
        _columnsIngredient.put("supermarket_aisle_id", new TableInfo.Column("supermarket_aisle_id", "INTEGER", false, 0));
        _columnsIngredient.put("amount", new TableInfo.Column("amount", "REAL", false, 0));
        _columnsIngredient.put("measurement", new TableInfo.Column("measurement", "TEXT", false, 0));
        _columnsIngredient.put("multipliable", new TableInfo.Column("multipliable", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIngredient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIngredient = new HashSet<TableInfo.Index>(1);
        // The second argument marks the index as unique, and the list gives its columns in order.
        // It must match what createAllTables creates.
        _indicesIngredient.add(new TableInfo.Index("index_ingredient_id", true, Arrays.asList("id")));
        final TableInfo _infoIngredient = new TableInfo("ingredient", _columnsIngredient, _foreignKeysIngredient, _indicesIngredient);
        final TableInfo _existingIngredient = TableInfo.read(_db, "ingredient");
        if (! _infoIngredient.equals(_existingIngredient)) {
          throw new IllegalStateException("Migration didn't properly handle ingredient(beltelio.persistence.entity.recipe.Ingredient).\n"
                  + " Expected:\n" + _infoIngredient + "\n"
                  + " Found:\n" + _existingIngredient);
        }
        final HashMap<String, TableInfo.Column> _columnsMealType = new HashMap<String, TableInfo.Column>(2);
        _columnsMealType.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMealType.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMealType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMealType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMealType = new TableInfo("meal_type", _columnsMealType, _foreignKeysMealType, _indicesMealType);
        final TableInfo _existingMealType = TableInfo.read(_db, "meal_type");
        if (! _infoMealType.equals(_existingMealType)) {
          throw new IllegalStateException("Migration didn't properly handle meal_type(beltelio.persistence.entity.recipe.MealType).\n"
                  + " Expected:\n" + _infoMealType + "\n"
                  + " Found:\n" + _existingMealType);
        }
        final HashMap<String, TableInfo.Column> _columnsPhase = new HashMap<String, TableInfo.Column>(4);
        _columnsPhase.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPhase.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsPhase.put("program_name", new TableInfo.Column("program_name", "TEXT", false, 0));
        _columnsPhase.put("program_id", new TableInfo.Column("program_id", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhase = new TableInfo("phase", _columnsPhase, _foreignKeysPhase, _indicesPhase);
        final TableInfo _existingPhase = TableInfo.read(_db, "phase");
        if (! _infoPhase.equals(_existingPhase)) {
          throw new IllegalStateException("Migration didn't properly handle phase(beltelio.persistence.entity.recipe.Phase).\n"
                  + " Expected:\n" + _infoPhase + "\n"
                  + " Found:\n" + _existingPhase);
        }
        final HashMap<String, TableInfo.Column> _columnsPicture = new HashMap<String, TableInfo.Column>(6);
        _columnsPicture.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPicture.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPicture.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsPicture.put("thumbnail_location", new TableInfo.Column("thumbnail_location", "TEXT", false, 0));
        _columnsPicture.put("main_image_location", new TableInfo.Column("main_image_location", "TEXT", false, 0));
        _columnsPicture.put("recipe_id", new TableInfo.Column("recipe_id", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPicture = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPicture = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPicture = new TableInfo("picture", _columnsPicture, _foreignKeysPicture, _indicesPicture);
        final TableInfo _existingPicture = TableInfo.read(_db, "picture");
        if (! _infoPicture.equals(_existingPicture)) {
          throw new IllegalStateException("Migration didn't properly handle picture(beltelio.persistence.entity.recipe.Picture).\n"
                  + " Expected:\n" + _infoPicture + "\n"
                  + " Found:\n" + _existingPicture);
        }
        // The initial capacity of 40 matches the number of columns put into the map below.
        final HashMap<String, TableInfo.Column> _columnsRecipe = new HashMap<String, TableInfo.Column>(40);
        _columnsRecipe.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRecipe.put("favorite", new TableInfo.Column("favorite", "INTEGER", false, 0));
        // published is the first column here flagged not-null outside the key, matching its NOT
        // NULL in createAllTables; servings and oven_time_millis below are the other two.
        _columnsRecipe.put("published", new TableInfo.Column("published", "INTEGER", true, 0));
        _columnsRecipe.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsRecipe.put("seo_title", new TableInfo.Column("seo_title", "TEXT", false, 0));
        _columnsRecipe.put("seo_meta_description", new TableInfo.Column("seo_meta_description", "TEXT", false, 0));
        _columnsRecipe.put("level", new TableInfo.Column("level", "TEXT", false, 0));
        _columnsRecipe.put("duration", new TableInfo.Column("duration", "TEXT", false, 0));
        _columnsRecipe.put("servings", new TableInfo.Column("servings", "INTEGER", true, 0));
        _columnsRecipe.put("oven_time_millis", new TableInfo.Column("oven_time_millis", "INTEGER", true, 0));
        _columnsRecipe.put("cooking_time_millis", new TableInfo.Column("cooking_time_millis", "INTEGER", false, 0));
        _columnsRecipe.put("duration_millis", new TableInfo.Column("duration_millis", "INTEGER", false, 0));
        _columnsRecipe.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsRecipe.put("short_description", new TableInfo.Column("short_description", "TEXT", false, 0));
        _columnsRecipe.put("quick_tips", new TableInfo.Column("quick_tips", "TEXT", false, 0));
        _columnsRecipe.put("favorite_count", new TableInfo.Column("favorite_count", "INTEGER", false, 0));
        _columnsRecipe.put("shop_url", new TableInfo.Column("shop_url", "TEXT", false, 0));
        _columnsRecipe.put("popularity", new TableInfo.Column("popularity", "INTEGER", false, 0));
        _columnsRecipe.put("publish_time", new TableInfo.Column("publish_time", "INTEGER", false, 0));
        _columnsRecipe.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0));
        _columnsRecipe.put("update_time", new TableInfo.Column("update_time", "INTEGER", false, 0));
        _columnsRecipe.put("local_update_time", new TableInfo.Column("local_update_time", "INTEGER", false, 0));
        _columnsRecipe.put("fist_fist_heavy_carbs", new TableInfo.Column("fist_fist_heavy_carbs", "REAL", false, 0));
        _columnsRecipe.put("fist_fist_fat", new TableInfo.Column("fist_fist_fat", "REAL", false, 0));
        _columnsRecipe.put("fist_fist_protein", new TableInfo.Column("fist_fist_protein", "REAL", false, 0));
        _columnsRecipe.put("fist_fist_light_carbs", new TableInfo.Column("fist_fist_light_carbs", "REAL", false, 0));
        _columnsRecipe.put("nutrition_facts_calories", new TableInfo.Column("nutrition_facts_calories", "INTEGER", false, 0));
        _columnsRecipe.put("nutrition_facts_total_fat", new TableInfo.Column("nutrition_facts_total_fat", "REAL", false, 0));
        _columnsRecipe.put("nutrition_facts_unsaturated_fat", new TableInfo.Column("nutrition_facts_unsaturated_fat", "REAL", false, 0));
        _columnsRecipe.put("nutrition_facts_total_carbohydrate", new TableInfo.Column("nutrition_facts_total_carbohydrate", "REAL", false, 0));
        _columnsRecipe.put("nutrition_facts_carbohydrate_dietary_fiber", new TableInfo.Column("nutrition_facts_carbohydrate_dietary_fiber", "REAL", false, 0));
        _columnsRecipe.put("nutrition_facts_protein", new TableInfo.Column("nutrition_facts_protein", "REAL", false, 0));
        _columnsRecipe.put("rating_own_id", new TableInfo.Column("rating_own_id", "INTEGER", false, 0));
        _columnsRecipe.put("rating_own_min", new TableInfo.Column("rating_own_min", "INTEGER", false, 0));
        _columnsRecipe.put("rating_own_max", new TableInfo.Column("rating_own_max", "INTEGER", false, 0));
        _columnsRecipe.put("rating_own_rating", new TableInfo.Column("rating_own_rating", "REAL", false, 0));
        _columnsRecipe.put("rating_overall_id", new TableInfo.Column("rating_overall_id", "INTEGER", false, 0));
        _columnsRecipe.put("rating_overall_min", new TableInfo.Column("rating_overall_min", "INTEGER", false, 0));
        _columnsRecipe.put("rating_overall_max", new TableInfo.Column("rating_overall_max", "INTEGER", false, 0));
        _columnsRecipe.put("rating_overall_rating", new TableInfo.Column("rating_overall_rating", "REAL", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipe = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecipe = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecipe = new TableInfo("recipe", _columnsRecipe, _foreignKeysRecipe, _indicesRecipe);
        final TableInfo _existingRecipe = TableInfo.read(_db, "recipe");
        if (! _infoRecipe.equals(_existingRecipe)) {
          throw new IllegalStateException("Migration didn't properly handle recipe(beltelio.persistence.entity.recipe.Recipe).\n"
                  + " Expected:\n" + _infoRecipe + "\n"
                  + " Found:\n" + _existingRecipe);
        }
        final HashMap<String, TableInfo.Column> _columnsSupermarketAisle = new HashMap<String, TableInfo.Column>(2);
        _columnsSupermarketAisle.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSupermarketAisle.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupermarketAisle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupermarketAisle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupermarketAisle = new TableInfo("supermarket_aisle", _columnsSupermarketAisle, _foreignKeysSupermarketAisle, _indicesSupermarketAisle);
        final TableInfo _existingSupermarketAisle = TableInfo.read(_db, "supermarket_aisle");
        if (! _infoSupermarketAisle.equals(_existingSupermarketAisle)) {
          throw new IllegalStateException("Migration didn't properly handle supermarket_aisle(beltelio.persistence.entity.recipe.SupermarketAisle).\n"
                  + " Expected:\n" + _infoSupermarketAisle + "\n"
                  + " Found:\n" + _existingSupermarketAisle);
        }
        final HashMap<String, TableInfo.Column> _columnsTag = new HashMap<String, TableInfo.Column>(3);
        _columnsTag.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTag.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTag.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTag = new TableInfo("tag", _columnsTag, _foreignKeysTag, _indicesTag);
        final TableInfo _existingTag = TableInfo.read(_db, "tag");
        if (! _infoTag.equals(_existingTag)) {
          throw new IllegalStateException("Migration didn't properly handle tag(beltelio.persistence.entity.recipe.Tag).\n"
                  + " Expected:\n" + _infoTag + "\n"
                  + " Found:\n" + _existingTag);
        }
        final HashMap<String, TableInfo.Column> _columnsRecipeMealType = new HashMap<String, TableInfo.Column>(2);
        // Both join columns are NOT NULL and form the key, so their positions are 1 and 2 in the
        // order of PRIMARY KEY(recipe_id, meal_type_id).
        _columnsRecipeMealType.put("recipe_id", new TableInfo.Column("recipe_id", "INTEGER", true, 1));
        _columnsRecipeMealType.put("meal_type_id", new TableInfo.Column("meal_type_id", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipeMealType = new HashSet<TableInfo.ForeignKey>(2);
        // The TableInfo.ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE
        // action, local columns and referenced columns. For example, recipe_id refers to
        // recipe.id, cascades on delete and does nothing on update.
        _foreignKeysRecipeMealType.add(new TableInfo.ForeignKey("recipe", "CASCADE", "NO ACTION",Arrays.asList("recipe_id"), Arrays.asList("id")));
        _foreignKeysRecipeMealType.add(new TableInfo.ForeignKey("meal_type", "CASCADE", "NO ACTION",Arrays.asList("meal_type_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRecipeMealType = new HashSet<TableInfo.Index>(2);
        // The unique flag is false here, matching the plain CREATE INDEX on meal_type_id; the
        // composite index below is unique.
        _indicesRecipeMealType.add(new TableInfo.Index("index_recipe_meal_type_meal_type_id", false, Arrays.asList("meal_type_id")));
        _indicesRecipeMealType.add(new TableInfo.Index("index_recipe_meal_type_recipe_id_meal_type_id", true, Arrays.asList("recipe_id", "meal_type_id")));
        final TableInfo _infoRecipeMealType = new TableInfo("recipe_meal_type", _columnsRecipeMealType, _foreignKeysRecipeMealType, _indicesRecipeMealType);
        final TableInfo _existingRecipeMealType = TableInfo.read(_db, "recipe_meal_type");
        if (! _infoRecipeMealType.equals(_existingRecipeMealType)) {
          throw new IllegalStateException("Migration didn't properly handle recipe_meal_type(beltelio.persistence.entity.recipe.RecipeMealType).\n"
                  + " Expected:\n" + _infoRecipeMealType + "\n"
                  + " Found:\n" + _existingRecipeMealType);
        }
        final HashMap<String, TableInfo.Column> _columnsRecipeFoodType = new HashMap<String, TableInfo.Column>(2);
        _columnsRecipeFoodType.put("recipe_id", new TableInfo.Column("recipe_id", "INTEGER", true, 1));
        _columnsRecipeFoodType.put("food_type_id", new TableInfo.Column("food_type_id", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipeFoodType = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysRecipeFoodType.add(new TableInfo.ForeignKey("recipe", "CASCADE", "NO ACTION",Arrays.asList("recipe_id"), Arrays.asList("id")));
        _foreignKeysRecipeFoodType.add(new TableInfo.ForeignKey("food_type", "CASCADE", "NO ACTION",Arrays.asList("food_type_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRecipeFoodType = new HashSet<TableInfo.Index>(2);
        _indicesRecipeFoodType.add(new TableInfo.Index("index_recipe_food_type_food_type_id", false, Arrays.asList("food_type_id")));
        _indicesRecipeFoodType.add(new TableInfo.Index("index_recipe_food_type_recipe_id_food_type_id", true, Arrays.asList("recipe_id", "food_type_id")));
        final TableInfo _infoRecipeFoodType = new TableInfo("recipe_food_type", _columnsRecipeFoodType, _foreignKeysRecipeFoodType, _indicesRecipeFoodType);
        final TableInfo _existingRecipeFoodType = TableInfo.read(_db, "recipe_food_type");
        if (! _infoRecipeFoodType.equals(_existingRecipeFoodType)) {
          throw new IllegalStateException("Migration didn't properly handle recipe_food_type(beltelio.persistence.entity.recipe.RecipeFoodType).\n"
                  + " Expected:\n" + _infoRecipeFoodType + "\n"
                  + " Found:\n" + _existingRecipeFoodType);
        }
        final HashMap<String, TableInfo.Column> _columnsRecipeIngredient = new HashMap<String, TableInfo.Column>(5);
        _columnsRecipeIngredient.put("recipe_id", new TableInfo.Column("recipe_id", "INTEGER", true, 1));
        _columnsRecipeIngredient.put("ingredient_id", new TableInfo.Column("ingredient_id", "INTEGER", true, 2));
        _columnsRecipeIngredient.put("amount", new TableInfo.Column("amount", "REAL", false, 0));
        _columnsRecipeIngredient.put("measurement", new TableInfo.Column("measurement", "TEXT", false, 0));
        _columnsRecipeIngredient.put("multipliable", new TableInfo.Column("multipliable", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipeIngredient = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysRecipeIngredient.add(new TableInfo.ForeignKey("recipe", "CASCADE", "NO ACTION",Arrays.asList("recipe_id"), Arrays.asList("id")));
        // Unlike the recipe side, the ingredient side expects NO ACTION for both delete and
        // update, matching the schema, where ingredients are not cascaded away from recipes.
        _foreignKeysRecipeIngredient.add(new TableInfo.ForeignKey("ingredient", "NO ACTION", "NO ACTION",Arrays.asList("ingredient_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRecipeIngredient = new HashSet<TableInfo.Index>(2);
        _indicesRecipeIngredient.add(new TableInfo.Index("index_recipe_ingredient_ingredient_id", false, Arrays.asList("ingredient_id")));
        _indicesRecipeIngredient.add(new TableInfo.Index("index_recipe_ingredient_recipe_id_ingredient_id", true, Arrays.asList("recipe_id", "ingredient_id")));
        final TableInfo _infoRecipeIngredient = new TableInfo("recipe_ingredient", _columnsRecipeIngredient, _foreignKeysRecipeIngredient, _indicesRecipeIngredient);
        final TableInfo _existingRecipeIngredient = TableInfo.read(_db, "recipe_ingredient");
        if (! _infoRecipeIngredient.equals(_existingRecipeIngredient)) {
          throw new IllegalStateException("Migration didn't properly handle recipe_ingredient(beltelio.persistence.entity.recipe.RecipeIngredient).\n"
                  + " Expected:\n" + _infoRecipeIngredient + "\n"
                  + " Found:\n" + _existingRecipeIngredient);
        }
        final HashMap<String, TableInfo.Column> _columnsRecipePhase = new HashMap<String, TableInfo.Column>(2);
        _columnsRecipePhase.put("recipe_id", new TableInfo.Column("recipe_id", "INTEGER", true, 1));
        _columnsRecipePhase.put("phase_id", new TableInfo.Column("phase_id", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipePhase = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysRecipePhase.add(new TableInfo.ForeignKey("recipe", "CASCADE", "NO ACTION",Arrays.asList("recipe_id"), Arrays.asList("id")));
        _foreignKeysRecipePhase.add(new TableInfo.ForeignKey("phase", "CASCADE", "NO ACTION",Arrays.asList("phase_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRecipePhase = new HashSet<TableInfo.Index>(2);
        _indicesRecipePhase.add(new TableInfo.Index("index_recipe_phase_phase_id", false, Arrays.asList("phase_id")));
        _indicesRecipePhase.add(new TableInfo.Index("index_recipe_phase_recipe_id_phase_id", true, Arrays.asList("recipe_id", "phase_id")));
        final TableInfo _infoRecipePhase = new TableInfo("recipe_phase", _columnsRecipePhase, _foreignKeysRecipePhase, _indicesRecipePhase);
        final TableInfo _existingRecipePhase = TableInfo.read(_db, "recipe_phase");
        if (! _infoRecipePhase.equals(_existingRecipePhase)) {
          throw new IllegalStateException("Migration didn't properly handle recipe_phase(beltelio.persistence.entity.recipe.RecipePhase).\n"
                  + " Expected:\n" + _infoRecipePhase + "\n"
                  + " Found:\n" + _existingRecipePhase);
        }
        final HashMap<String, TableInfo.Column> _columnsRecipeTag = new HashMap<String, TableInfo.Column>(2);
        _columnsRecipeTag.put("recipe_id", new TableInfo.Column("recipe_id", "INTEGER", true, 1));
        _columnsRecipeTag.put("tag_id", new TableInfo.Column("tag_id", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipeTag = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysRecipeTag.add(new TableInfo.ForeignKey("recipe", "CASCADE", "NO ACTION",Arrays.asList("recipe_id"), Arrays.asList("id")));
        _foreignKeysRecipeTag.add(new TableInfo.ForeignKey("tag", "CASCADE", "NO ACTION",Arrays.asList("tag_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRecipeTag = new HashSet<TableInfo.Index>(2);
        _indicesRecipeTag.add(new TableInfo.Index("index_recipe_tag_tag_id", false, Arrays.asList("tag_id")));
        _indicesRecipeTag.add(new TableInfo.Index("index_recipe_tag_recipe_id_tag_id", true, Arrays.asList("recipe_id", "tag_id")));
        final TableInfo _infoRecipeTag = new TableInfo("recipe_tag", _columnsRecipeTag, _foreignKeysRecipeTag, _indicesRecipeTag);
        final TableInfo _existingRecipeTag = TableInfo.read(_db, "recipe_tag");
        if (! _infoRecipeTag.equals(_existingRecipeTag)) {
          throw new IllegalStateException("Migration didn't properly handle recipe_tag(beltelio.persistence.entity.recipe.RecipeTag).\n"
                  + " Expected:\n" + _infoRecipeTag + "\n"
                  + " Found:\n" + _existingRecipeTag);
        }
        final HashMap<String, TableInfo.Column> _columnsBasketIngredient = new HashMap<String, TableInfo.Column>(8);
        // id is nullable with key position 0. The key positions come from PRIMARY
        // KEY(basket_item_id, ingredient_id), so basket_item_id is position 1 and ingredient_id
        // position 2, even though ingredient_id is declared first.
        _columnsBasketIngredient.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
        _columnsBasketIngredient.put("ingredient_id", new TableInfo.Column("ingredient_id", "INTEGER", true, 2));
        _columnsBasketIngredient.put("basket_item_id", new TableInfo.Column("basket_item_id", "INTEGER", true, 1));
        _columnsBasketIngredient.put("done", new TableInfo.Column("done", "INTEGER", false, 0));
        _columnsBasketIngredient.put("visible", new TableInfo.Column("visible", "INTEGER", false, 0));
        _columnsBasketIngredient.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0));
        _columnsBasketIngredient.put("update_time", new TableInfo.Column("update_time", "INTEGER", false, 0));
        _columnsBasketIngredient.put("local_update_time", new TableInfo.Column("local_update_time", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBasketIngredient = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysBasketIngredient.add(new TableInfo.ForeignKey("basket_item", "CASCADE", "NO ACTION",Arrays.asList("basket_item_id"), Arrays.asList("id")));
        _foreignKeysBasketIngredient.add(new TableInfo.ForeignKey("ingredient", "CASCADE", "NO ACTION",Arrays.asList("ingredient_id"), Arrays.asList("id")));
        // Three indices are expected here: one on each key column on its own, plus the unique
        // index on the pair.
        final HashSet<TableInfo.Index> _indicesBasketIngredient = new HashSet<TableInfo.Index>(3);
        _indicesBasketIngredient.add(new TableInfo.Index("index_basket_ingredient_basket_item_id", false, Arrays.asList("basket_item_id")));
        _indicesBasketIngredient.add(new TableInfo.Index("index_basket_ingredient_ingredient_id", false, Arrays.asList("ingredient_id")));
        _indicesBasketIngredient.add(new TableInfo.Index("index_basket_ingredient_basket_item_id_ingredient_id", true, Arrays.asList("basket_item_id", "ingredient_id")));
        final TableInfo _infoBasketIngredient = new TableInfo("basket_ingredient", _columnsBasketIngredient, _foreignKeysBasketIngredient, _indicesBasketIngredient);
        final TableInfo _existingBasketIngredient = TableInfo.read(_db, "basket_ingredient");
        if (! _infoBasketIngredient.equals(_existingBasketIngredient)) {
          throw new IllegalStateException("Migration didn't properly handle basket_ingredient(beltelio.persistence.entity.recipe.BasketIngredient).\n"
                  + " Expected:\n" + _infoBasketIngredient + "\n"
                  + " Found:\n" + _existingBasketIngredient);
        }
        // basket_item expects no foreign keys and no indices, so its recipe_id link is not checked
        // by the database.
        final HashMap<String, TableInfo.Column> _columnsBasketItem = new HashMap<String, TableInfo.Column>(9);
        _columnsBasketItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBasketItem.put("recipe_id", new TableInfo.Column("recipe_id", "INTEGER", false, 0));
        _columnsBasketItem.put("portions", new TableInfo.Column("portions", "INTEGER", false, 0));
        _columnsBasketItem.put("active", new TableInfo.Column("active", "INTEGER", false, 0));
        _columnsBasketItem.put("visible", new TableInfo.Column("visible", "INTEGER", false, 0));
        _columnsBasketItem.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0));
        _columnsBasketItem.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0));
        _columnsBasketItem.put("update_time", new TableInfo.Column("update_time", "INTEGER", false, 0));
        _columnsBasketItem.put("local_update_time", new TableInfo.Column("local_update_time", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBasketItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBasketItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBasketItem = new TableInfo("basket_item", _columnsBasketItem, _foreignKeysBasketItem, _indicesBasketItem);
        final TableInfo _existingBasketItem = TableInfo.read(_db, "basket_item");
        if (! _infoBasketItem.equals(_existingBasketItem)) {
          throw new IllegalStateException("Migration didn't properly handle basket_item(beltelio.persistence.entity.recipe.BasketItem).\n"
                  + " Expected:\n" + _infoBasketItem + "\n"
                  + " Found:\n" + _existingBasketItem);
        }
      }
    }, "7293f89f5a477b18237d0fb47e0206fd", "6c96e85595c7cd3b2c37298d453a4d09");
    // The configuration passes the context, the file name from Room's configuration, and the
    // RoomOpenHelper callback that holds the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so which SQLite helper implementation is used
    // is decided by whoever built that configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the fifteen tables whose changes are tracked. A table left out here would change without
  // notifying observers of that table.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "food_type","ingredient","meal_type","phase","picture","recipe","supermarket_aisle","tag","recipe_meal_type","recipe_food_type","recipe_ingredient","recipe_phase","recipe_tag","basket_ingredient","basket_item");
  }

  // Empties every data table in one transaction, then compacts the file. On Lollipop and later,
  // foreign-key checks are deferred to commit; on older devices enforcement is switched off around
  // the transaction.
  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread unless the database was configured to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Chooses how foreign keys are handled while deleting: from Lollipop on, checks are deferred;
    // on older versions the constraints are turned off around the transaction.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // The transaction is begun through the database object rather than directly on _db, so
      // Room's own transaction handling applies to it.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferral postpones constraint checks until commit. Cascades still happen right away, so
        // deleting rows from food_type also removes the matching recipe_food_type rows.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Parents are deleted before children. Worked example: at the ingredient delete,
      // recipe_ingredient rows still point to ingredients with NO ACTION, which would fail at once
      // without deferral. With deferral, the violation only has to be gone by commit, and it is,
      // because recipe_ingredient is emptied further down. On older devices there are no checks
      // and no cascades, so every table must be deleted explicitly, as it is here.
      _db.execSQL("DELETE FROM `food_type`");
      _db.execSQL("DELETE FROM `ingredient`");
      _db.execSQL("DELETE FROM `meal_type`");
      _db.execSQL("DELETE FROM `phase`");
      _db.execSQL("DELETE FROM `picture`");
      _db.execSQL("DELETE FROM `recipe`");
      _db.execSQL("DELETE FROM `supermarket_aisle`");
      _db.execSQL("DELETE FROM `tag`");
      _db.execSQL("DELETE FROM `recipe_meal_type`");
      _db.execSQL("DELETE FROM `recipe_food_type`");
      _db.execSQL("DELETE FROM `recipe_ingredient`");
      _db.execSQL("DELETE FROM `recipe_phase`");
      _db.execSQL("DELETE FROM `recipe_tag`");
      _db.execSQL("DELETE FROM `basket_ingredient`");
      _db.execSQL("DELETE FROM `basket_item`");
      // Marks success only after all fifteen deletes. If any delete throws, endTransaction in the
      // finally block rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs on failure too, so the transaction is always closed and, on older
      // devices, enforcement is always switched back on.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Enforcement is restored only after endTransaction, because SQLite does not apply a
        // foreign_keys change made inside a transaction.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies write-ahead-log content back into the main database file. The
      // cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If an outer transaction is still open after
      // endTransaction, compaction is skipped and the rows stay deleted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns the one RecipeDao for this database. The unlocked read is the fast path once the field
  // is set; on a miss, the null check is repeated under the lock so two threads racing here cannot
  // each create their own instance.
  @Override
  public RecipeDao recipeDao() {
    // Once the field is set this path takes no lock. volatile makes this unlocked read see a fully
    // constructed DAO.
    if (_recipeDao != null) {
      return _recipeDao;
    } else {
      synchronized(this) {
        // The check is repeated because another thread may have created the DAO between the first
        // check and acquiring the lock.
        if(_recipeDao == null) {
          // The DAO is built with this database object, which it uses for its queries and for
          // transaction handling.
          _recipeDao = new RecipeDao_Impl(this);
        }
        return _recipeDao;
      }
    }
  }

  // Uses the same lazy, lock-guarded creation as recipeDao(), here producing a single TagDao_Impl.
  @Override
  public TagDao tagDao() {
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        if(_tagDao == null) {
          _tagDao = new TagDao_Impl(this);
        }
        return _tagDao;
      }
    }
  }

  // Uses the same double-checked creation; the FoodTypeDao_Impl is built once and reused.
  @Override
  public FoodTypeDao foodTypeDao() {
    if (_foodTypeDao != null) {
      return _foodTypeDao;
    } else {
      synchronized(this) {
        if(_foodTypeDao == null) {
          _foodTypeDao = new FoodTypeDao_Impl(this);
        }
        return _foodTypeDao;
      }
    }
  }

  // Uses the same double-checked creation for the MealTypeDao.
  @Override
  public MealTypeDao mealTypeDao() {
    if (_mealTypeDao != null) {
      return _mealTypeDao;
    } else {
      synchronized(this) {
        if(_mealTypeDao == null) {
          _mealTypeDao = new MealTypeDao_Impl(this);
        }
        return _mealTypeDao;
      }
    }
  }

  // Uses the same double-checked creation for the PhaseDao.
  @Override
  public PhaseDao phaseDao() {
    if (_phaseDao != null) {
      return _phaseDao;
    } else {
      synchronized(this) {
        if(_phaseDao == null) {
          _phaseDao = new PhaseDao_Impl(this);
        }
        return _phaseDao;
      }
    }
  }

  // Uses the same double-checked creation for the IngredientDao.
  @Override
  public IngredientDao ingredientDao() {
    if (_ingredientDao != null) {
      return _ingredientDao;
    } else {
      synchronized(this) {
        if(_ingredientDao == null) {
          _ingredientDao = new IngredientDao_Impl(this);
        }
        return _ingredientDao;
      }
    }
  }

  // Uses the same double-checked creation for the PictureDao.
  @Override
  public PictureDao pictureDao() {
    if (_pictureDao != null) {
      return _pictureDao;
    } else {
      synchronized(this) {
        if(_pictureDao == null) {
          _pictureDao = new PictureDao_Impl(this);
        }
        return _pictureDao;
      }
    }
  }

  // Uses the same double-checked creation for the SupermarketAisleDao.
  @Override
  public SupermarketAisleDao supermarketAisleDao() {
    if (_supermarketAisleDao != null) {
      return _supermarketAisleDao;
    } else {
      synchronized(this) {
        if(_supermarketAisleDao == null) {
          _supermarketAisleDao = new SupermarketAisleDao_Impl(this);
        }
        return _supermarketAisleDao;
      }
    }
  }

  // Uses the same double-checked creation for the BasketIngredientDao.
  @Override
  public BasketIngredientDao basketIngredientDao() {
    if (_basketIngredientDao != null) {
      return _basketIngredientDao;
    } else {
      synchronized(this) {
        if(_basketIngredientDao == null) {
          _basketIngredientDao = new BasketIngredientDao_Impl(this);
        }
        return _basketIngredientDao;
      }
    }
  }

  // Uses the same double-checked creation for the BasketItemDao.
  @Override
  public BasketItemDao basketItemDao() {
    if (_basketItemDao != null) {
      return _basketItemDao;
    } else {
      synchronized(this) {
        if(_basketItemDao == null) {
          _basketItemDao = new BasketItemDao_Impl(this);
        }
        return _basketItemDao;
      }
    }
  }

  // Uses the same double-checked creation for the RecipeIngredientDao.
  @Override
  public RecipeIngredientDao recipeIngredientDao() {
    if (_recipeIngredientDao != null) {
      return _recipeIngredientDao;
    } else {
      synchronized(this) {
        if(_recipeIngredientDao == null) {
          _recipeIngredientDao = new RecipeIngredientDao_Impl(this);
        }
        return _recipeIngredientDao;
      }
    }
  }

  // Uses the same double-checked creation for the RecipeFoodTypeDao.
  @Override
  public RecipeFoodTypeDao recipeFoodTypeDao() {
    if (_recipeFoodTypeDao != null) {
      return _recipeFoodTypeDao;
    } else {
      synchronized(this) {
        if(_recipeFoodTypeDao == null) {
          _recipeFoodTypeDao = new RecipeFoodTypeDao_Impl(this);
        }
        return _recipeFoodTypeDao;
      }
    }
  }

  // Uses the same double-checked creation for the RecipeMealTypeDao.
  @Override
  public RecipeMealTypeDao recipeMealTypeDao() {
    if (_recipeMealTypeDao != null) {
      return _recipeMealTypeDao;
    } else {
      synchronized(this) {
        if(_recipeMealTypeDao == null) {
          _recipeMealTypeDao = new RecipeMealTypeDao_Impl(this);
        }
        return _recipeMealTypeDao;
      }
    }
  }

  // Uses the same double-checked creation for the RecipePhaseDao.
  @Override
  public RecipePhaseDao recipePhaseDao() {
    if (_recipePhaseDao != null) {
      return _recipePhaseDao;
    } else {
      synchronized(this) {
        if(_recipePhaseDao == null) {
          _recipePhaseDao = new RecipePhaseDao_Impl(this);
        }
        return _recipePhaseDao;
      }
    }
  }

  // Uses the same double-checked creation for the RecipeTagDao. All fifteen accessors lock on this
  // database object, so a thread creating one DAO briefly blocks threads creating any other.
  @Override
  public RecipeTagDao recipeTagDao() {
    if (_recipeTagDao != null) {
      return _recipeTagDao;
    } else {
      synchronized(this) {
        if(_recipeTagDao == null) {
          _recipeTagDao = new RecipeTagDao_Impl(this);
        }
        return _recipeTagDao;
      }
    }
  }
}
