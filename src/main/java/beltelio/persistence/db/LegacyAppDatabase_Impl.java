/*
 * Builds the Room database for recipes, their lookup tables and a shopping basket. It defines
 * fifteen SQLite tables, checks an existing file against that schema, and hands out fifteen lazily
 * built DAOs that all run against this instance. createOpenHelper wraps a RoomOpenHelper delegate
 * whose callbacks create, drop, open and validate the schema, then passes it to the configured
 * open-helper factory. onOpen turns on foreign keys and starts invalidation tracking before DAO
 * queries run. The table list is repeated in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so adding, renaming or removing a table means
 * editing all five.
 */
package beltelio.persistence.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database whose abstract parent declares the DAO accessors; this class supplies the
 * schema SQL, the schema check and the DAO caching behind them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LegacyAppDatabase_Impl extends LegacyAppDatabase {
  // Each volatile DAO field below starts null and is filled at most once by its getter under this
  // instance's lock; volatile makes a finished instance visible to threads that read the field
  // without taking the lock.
  private volatile FoodTypeDao _foodTypeDao;

  private volatile MealTypeDao _mealTypeDao;

  private volatile PhaseDao _phaseDao;

  private volatile IngredientDao _ingredientDao;

  private volatile RecipeDao _recipeDao;

  private volatile TagDao _tagDao;

  private volatile BasketIngredientDao _basketIngredientDao;

  private volatile BasketItemDao _basketItemDao;

  private volatile SupermarketAisleDao _supermarketAisleDao;

  private volatile PictureDao _pictureDao;

  private volatile RecipeFoodTypeDao _recipeFoodTypeDao;

  private volatile RecipeIngredientDao _recipeIngredientDao;

  private volatile RecipeMealTypeDao _recipeMealTypeDao;

  private volatile RecipePhaseDao _recipePhaseDao;

  private volatile RecipeTagDao _recipeTagDao;

  // Builds the SQLite open helper for the configuration Room passes in; the returned helper runs
  // the delegate's callbacks whenever the database file is created, opened, upgraded or
  // downgraded.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The integer given to the delegate is the schema version; RoomOpenHelper compares it with the
    // file's version to decide whether to create tables, run migrations or fall back to
    // dropAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      // Runs only when the database file has no schema yet; every statement uses IF NOT EXISTS, so
      // a second run against the same file adds nothing and raises no error.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Lookup tables such as this one take their id from the caller: `id` is INTEGER NOT NULL
        // and the primary key, so inserting a null id fails instead of getting an automatic value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `food_type` (`id` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`id`))");
        // Most ingredient columns are nullable, so a row may hold only an id; `amount` is REAL and
        // can store fractions such as 0.5.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ingredient` (`id` INTEGER NOT NULL, `singular` TEXT, `plural` TEXT, `sort_order` INTEGER, `supermarket_aisle_id` INTEGER, `amount` REAL, `measurement` TEXT, `multipliable` INTEGER, PRIMARY KEY(`id`))");
        // Adds a unique index on the primary-key column; onValidateSchema expects exactly this
        // index name and column, so dropping it here without changing the check fails validation
        // on the next open.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ingredient_id` ON `ingredient` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `meal_type` (`id` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `phase` (`id` INTEGER NOT NULL, `title` TEXT, `program_name` TEXT, `program_id` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `picture` (`id` INTEGER NOT NULL, `name` TEXT, `location` TEXT, `thumbnail_location` TEXT, `main_image_location` TEXT, `recipe_id` INTEGER, PRIMARY KEY(`id`))");
        // The recipe table has forty columns, and only `id`, `published`, `servings` and
        // `oven_time_millis` are NOT NULL, so an insert that leaves any of those four null is
        // rejected by SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recipe` (`id` INTEGER NOT NULL, `favorite` INTEGER, `published` INTEGER NOT NULL, `title` TEXT, `seo_title` TEXT, `seo_meta_description` TEXT, `level` TEXT, `duration` TEXT, `servings` INTEGER NOT NULL, `oven_time_millis` INTEGER NOT NULL, `cooking_time_millis` INTEGER, `duration_millis` INTEGER, `description` TEXT, `short_description` TEXT, `quick_tips` TEXT, `favorite_count` INTEGER, `shop_url` TEXT, `popularity` INTEGER, `publish_time` INTEGER, `create_time` INTEGER, `update_time` INTEGER, `local_update_time` INTEGER, `fist_fist_heavy_carbs` REAL, `fist_fist_fat` REAL, `fist_fist_protein` REAL, `fist_fist_light_carbs` REAL, `nutrition_facts_calories` INTEGER, `nutrition_facts_total_fat` REAL, `nutrition_facts_unsaturated_fat` REAL, `nutrition_facts_total_carbohydrate` REAL, `nutrition_facts_carbohydrate_dietary_fiber` REAL, `nutrition_facts_protein` REAL, `rating_own_id` INTEGER, `rating_own_min` INTEGER, `rating_own_max` INTEGER, `rating_own_rating` REAL, `rating_overall_id` INTEGER, `rating_overall_min` INTEGER, `rating_overall_max` INTEGER, `rating_overall_rating` REAL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `supermarket_aisle` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tag` (`id` INTEGER NOT NULL, `name` TEXT, `type` TEXT, PRIMARY KEY(`id`))");
        // This and the other recipe_* link tables use a composite primary key, so a pair such as
        // recipe 5 with meal type 2 can be stored once. ON DELETE CASCADE on both keys removes the
        // link when either side is deleted, provided foreign keys are on, which onOpen ensures.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recipe_meal_type` (`recipe_id` INTEGER NOT NULL, `meal_type_id` INTEGER NOT NULL, PRIMARY KEY(`recipe_id`, `meal_type_id`), FOREIGN KEY(`recipe_id`) REFERENCES `recipe`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`meal_type_id`) REFERENCES `meal_type`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the second key column alone; the composite unique index below starts with
        // recipe_id and cannot serve lookups by meal_type_id by itself.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_recipe_meal_type_meal_type_id` ON `recipe_meal_type` (`meal_type_id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recipe_meal_type_recipe_id_meal_type_id` ON `recipe_meal_type` (`recipe_id`, `meal_type_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recipe_food_type` (`recipe_id` INTEGER NOT NULL, `food_type_id` INTEGER NOT NULL, PRIMARY KEY(`recipe_id`, `food_type_id`), FOREIGN KEY(`recipe_id`) REFERENCES `recipe`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`food_type_id`) REFERENCES `food_type`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_recipe_food_type_food_type_id` ON `recipe_food_type` (`food_type_id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recipe_food_type_recipe_id_food_type_id` ON `recipe_food_type` (`recipe_id`, `food_type_id`)");
        // Unlike the other link tables, the ingredient key here uses ON DELETE NO ACTION, so
        // deleting an ingredient that any recipe still references fails with a constraint error
        // instead of removing the link. Deleting the recipe still cascades.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recipe_ingredient` (`recipe_id` INTEGER NOT NULL, `ingredient_id` INTEGER NOT NULL, `amount` REAL, `measurement` TEXT, `multipliable` INTEGER, PRIMARY KEY(`recipe_id`, `ingredient_id`), FOREIGN KEY(`recipe_id`) REFERENCES `recipe`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`ingredient_id`) REFERENCES `ingredient`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_recipe_ingredient_ingredient_id` ON `recipe_ingredient` (`ingredient_id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recipe_ingredient_recipe_id_ingredient_id` ON `recipe_ingredient` (`recipe_id`, `ingredient_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recipe_phase` (`recipe_id` INTEGER NOT NULL, `phase_id` INTEGER NOT NULL, PRIMARY KEY(`recipe_id`, `phase_id`), FOREIGN KEY(`recipe_id`) REFERENCES `recipe`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`phase_id`) REFERENCES `phase`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_recipe_phase_phase_id` ON `recipe_phase` (`phase_id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recipe_phase_recipe_id_phase_id` ON `recipe_phase` (`recipe_id`, `phase_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recipe_tag` (`recipe_id` INTEGER NOT NULL, `tag_id` INTEGER NOT NULL, PRIMARY KEY(`recipe_id`, `tag_id`), FOREIGN KEY(`recipe_id`) REFERENCES `recipe`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tag_id`) REFERENCES `tag`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_recipe_tag_tag_id` ON `recipe_tag` (`tag_id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recipe_tag_recipe_id_tag_id` ON `recipe_tag` (`recipe_id`, `tag_id`)");
        // The primary key is (basket_item_id, ingredient_id); `id` is a nullable plain column
        // outside the key. Deleting a basket item or an ingredient removes the matching rows here
        // through the two cascading foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `basket_ingredient` (`id` INTEGER, `ingredient_id` INTEGER NOT NULL, `basket_item_id` INTEGER NOT NULL, `done` INTEGER, `visible` INTEGER, `create_time` INTEGER, `update_time` INTEGER, `local_update_time` INTEGER, PRIMARY KEY(`basket_item_id`, `ingredient_id`), FOREIGN KEY(`basket_item_id`) REFERENCES `basket_item`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`ingredient_id`) REFERENCES `ingredient`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_basket_ingredient_basket_item_id` ON `basket_ingredient` (`basket_item_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_basket_ingredient_ingredient_id` ON `basket_ingredient` (`ingredient_id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_basket_ingredient_basket_item_id_ingredient_id` ON `basket_ingredient` (`basket_item_id`, `ingredient_id`)");
        // basket_item and picture both hold a recipe_id but declare no foreign key, so deleting a
        // recipe leaves their rows in place with the old id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `basket_item` (`id` INTEGER NOT NULL, `recipe_id` INTEGER, `portions` INTEGER, `active` INTEGER, `visible` INTEGER, `deleted` INTEGER, `create_time` INTEGER, `update_time` INTEGER, `local_update_time` INTEGER, PRIMARY KEY(`id`))");
        // The master table holds the identity hash that RoomOpenHelper reads on later opens to
        // confirm the file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The id and hash literal must match what RoomOpenHelper expects; the hash string must
        // equal the first hash passed to the RoomOpenHelper constructor below, or opening the file
        // reports a schema mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7293f89f5a477b18237d0fb47e0206fd')");
      }

      // Used for destructive migration: drops each entity table by name, then notifies each
      // registered callback in list order. room_master_table is not dropped here; createAllTables
      // replaces its row afterwards with INSERT OR REPLACE.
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
        // mCallbacks comes from the parent class and may be null when no callbacks were
        // registered, so each loop guards against that before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once when a fresh database file is created; it only forwards to the registered
      // callbacks, after the tables exist.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, before DAOs issue queries through this connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the parent's field so the parent's operations can use it.
        mDatabase = _db;
        // SQLite leaves foreign-key enforcement off on each new connection, so it is switched on
        // every time; without it none of the CASCADE or NO ACTION rules declared above take
        // effect.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares change tracking on this connection so that writes to the tables listed in
        // createInvalidationTracker reach their observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, removes any full-text-search sync triggers from the file, so a
      // migration that changes tables does not run into them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs to happen after a migration here; the schema is checked separately by
      // onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks each table in turn: it builds the expected TableInfo, reads the actual one from the
      // file with TableInfo.read, and compares the two with equals. The first mismatch returns an
      // invalid result naming the table, its entity class and both descriptions; later tables are
      // not checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map's initial capacity matches the table's column count, two here and forty for
        // recipe.
        final HashMap<String, TableInfo.Column> _columnsFoodType = new HashMap<String, TableInfo.Column>(2);
        // The Column arguments are name, SQL type, not-null flag, position within the primary key
        // (0 meaning not part of it), default value and origin; they must mirror the CREATE TABLE
        // statement exactly.
        _columnsFoodType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodType.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFoodType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFoodType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFoodType = new TableInfo("food_type", _columnsFoodType, _foreignKeysFoodType, _indicesFoodType);
        // Reads the live table definition from the open file; a missing table yields a description
        // that cannot equal the expected one, so this check fails.
        final TableInfo _existingFoodType = TableInfo.read(_db, "food_type");
        // Returning early stops the check at the first table that differs, so the error message
        // describes only that table.
        if (!_infoFoodType.equals(_existingFoodType)) {
          return new RoomOpenHelper.ValidationResult(false, "food_type(beltelio.persistence.entity.recipe.FoodType).\n"
                  + " Expected:\n" + _infoFoodType + "\n"
                  + " Found:\n" + _existingFoodType);
        }
        final HashMap<String, TableInfo.Column> _columnsIngredient = new HashMap<String, TableInfo.Column>(8);
        _columnsIngredient.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredient.put("singular", new TableInfo.Column("singular", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredient.put("plural", new TableInfo.Column("plural", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredient.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredient.put("supermarket_aisle_id", new TableInfo.Column("supermarket_aisle_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredient.put("amount", new TableInfo.Column("amount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredient.put("measurement", new TableInfo.Column("measurement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredient.put("multipliable", new TableInfo.Column("multipliable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIngredient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIngredient = new HashSet<TableInfo.Index>(1);
        // The expected index is unique, on `id`, in ascending order, matching the CREATE UNIQUE
        // INDEX statement in createAllTables.
        _indicesIngredient.add(new TableInfo.Index("index_ingredient_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoIngredient = new TableInfo("ingredient", _columnsIngredient, _foreignKeysIngredient, _indicesIngredient);
        final TableInfo _existingIngredient = TableInfo.read(_db, "ingredient");
        if (!_infoIngredient.equals(_existingIngredient)) {
          return new RoomOpenHelper.ValidationResult(false, "ingredient(beltelio.persistence.entity.recipe.Ingredient).\n"
                  + " Expected:\n" + _infoIngredient + "\n"
                  + " Found:\n" + _existingIngredient);
        }
        final HashMap<String, TableInfo.Column> _columnsMealType = new HashMap<String, TableInfo.Column>(2);
        _columnsMealType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealType.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMealType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMealType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMealType = new TableInfo("meal_type", _columnsMealType, _foreignKeysMealType, _indicesMealType);
        final TableInfo _existingMealType = TableInfo.read(_db, "meal_type");
        if (!_infoMealType.equals(_existingMealType)) {
          return new RoomOpenHelper.ValidationResult(false, "meal_type(beltelio.persistence.entity.recipe.MealType).\n"
                  + " Expected:\n" + _infoMealType + "\n"
                  + " Found:\n" + _existingMealType);
        }
        final HashMap<String, TableInfo.Column> _columnsPhase = new HashMap<String, TableInfo.Column>(4);
        _columnsPhase.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhase.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhase.put("program_name", new TableInfo.Column("program_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhase.put("program_id", new TableInfo.Column("program_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhase = new TableInfo("phase", _columnsPhase, _foreignKeysPhase, _indicesPhase);
        final TableInfo _existingPhase = TableInfo.read(_db, "phase");
        if (!_infoPhase.equals(_existingPhase)) {
          return new RoomOpenHelper.ValidationResult(false, "phase(beltelio.persistence.entity.recipe.Phase).\n"
                  + " Expected:\n" + _infoPhase + "\n"
                  + " Found:\n" + _existingPhase);
        }
        final HashMap<String, TableInfo.Column> _columnsPicture = new HashMap<String, TableInfo.Column>(6);
        _columnsPicture.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicture.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicture.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicture.put("thumbnail_location", new TableInfo.Column("thumbnail_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicture.put("main_image_location", new TableInfo.Column("main_image_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPicture.put("recipe_id", new TableInfo.Column("recipe_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPicture = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPicture = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPicture = new TableInfo("picture", _columnsPicture, _foreignKeysPicture, _indicesPicture);
        final TableInfo _existingPicture = TableInfo.read(_db, "picture");
        if (!_infoPicture.equals(_existingPicture)) {
          return new RoomOpenHelper.ValidationResult(false, "picture(beltelio.persistence.entity.recipe.Picture).\n"
                  + " Expected:\n" + _infoPicture + "\n"
                  + " Found:\n" + _existingPicture);
        }
        // Recipe is the widest table; each of its forty columns is listed below, and a single
        // changed type or nullability makes the whole table fail the check.
        final HashMap<String, TableInfo.Column> _columnsRecipe = new HashMap<String, TableInfo.Column>(40);
        _columnsRecipe.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("favorite", new TableInfo.Column("favorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // `published`, `servings` and `oven_time_millis` carry true for not-null, matching their
        // NOT NULL declarations; every other recipe column except `id` is nullable.
        _columnsRecipe.put("published", new TableInfo.Column("published", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("seo_title", new TableInfo.Column("seo_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("seo_meta_description", new TableInfo.Column("seo_meta_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("level", new TableInfo.Column("level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("servings", new TableInfo.Column("servings", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("oven_time_millis", new TableInfo.Column("oven_time_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("cooking_time_millis", new TableInfo.Column("cooking_time_millis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("duration_millis", new TableInfo.Column("duration_millis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("short_description", new TableInfo.Column("short_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("quick_tips", new TableInfo.Column("quick_tips", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("favorite_count", new TableInfo.Column("favorite_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("shop_url", new TableInfo.Column("shop_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("popularity", new TableInfo.Column("popularity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("publish_time", new TableInfo.Column("publish_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("update_time", new TableInfo.Column("update_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("local_update_time", new TableInfo.Column("local_update_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("fist_fist_heavy_carbs", new TableInfo.Column("fist_fist_heavy_carbs", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("fist_fist_fat", new TableInfo.Column("fist_fist_fat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("fist_fist_protein", new TableInfo.Column("fist_fist_protein", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("fist_fist_light_carbs", new TableInfo.Column("fist_fist_light_carbs", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("nutrition_facts_calories", new TableInfo.Column("nutrition_facts_calories", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("nutrition_facts_total_fat", new TableInfo.Column("nutrition_facts_total_fat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("nutrition_facts_unsaturated_fat", new TableInfo.Column("nutrition_facts_unsaturated_fat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("nutrition_facts_total_carbohydrate", new TableInfo.Column("nutrition_facts_total_carbohydrate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("nutrition_facts_carbohydrate_dietary_fiber", new TableInfo.Column("nutrition_facts_carbohydrate_dietary_fiber", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("nutrition_facts_protein", new TableInfo.Column("nutrition_facts_protein", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("rating_own_id", new TableInfo.Column("rating_own_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("rating_own_min", new TableInfo.Column("rating_own_min", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("rating_own_max", new TableInfo.Column("rating_own_max", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("rating_own_rating", new TableInfo.Column("rating_own_rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("rating_overall_id", new TableInfo.Column("rating_overall_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("rating_overall_min", new TableInfo.Column("rating_overall_min", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("rating_overall_max", new TableInfo.Column("rating_overall_max", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("rating_overall_rating", new TableInfo.Column("rating_overall_rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipe = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecipe = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecipe = new TableInfo("recipe", _columnsRecipe, _foreignKeysRecipe, _indicesRecipe);
        final TableInfo _existingRecipe = TableInfo.read(_db, "recipe");
        if (!_infoRecipe.equals(_existingRecipe)) {
          return new RoomOpenHelper.ValidationResult(false, "recipe(beltelio.persistence.entity.recipe.Recipe).\n"
                  + " Expected:\n" + _infoRecipe + "\n"
                  + " Found:\n" + _existingRecipe);
        }
        final HashMap<String, TableInfo.Column> _columnsSupermarketAisle = new HashMap<String, TableInfo.Column>(2);
        _columnsSupermarketAisle.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupermarketAisle.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupermarketAisle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupermarketAisle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupermarketAisle = new TableInfo("supermarket_aisle", _columnsSupermarketAisle, _foreignKeysSupermarketAisle, _indicesSupermarketAisle);
        final TableInfo _existingSupermarketAisle = TableInfo.read(_db, "supermarket_aisle");
        if (!_infoSupermarketAisle.equals(_existingSupermarketAisle)) {
          return new RoomOpenHelper.ValidationResult(false, "supermarket_aisle(beltelio.persistence.entity.recipe.SupermarketAisle).\n"
                  + " Expected:\n" + _infoSupermarketAisle + "\n"
                  + " Found:\n" + _existingSupermarketAisle);
        }
        final HashMap<String, TableInfo.Column> _columnsTag = new HashMap<String, TableInfo.Column>(3);
        _columnsTag.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTag = new TableInfo("tag", _columnsTag, _foreignKeysTag, _indicesTag);
        final TableInfo _existingTag = TableInfo.read(_db, "tag");
        if (!_infoTag.equals(_existingTag)) {
          return new RoomOpenHelper.ValidationResult(false, "tag(beltelio.persistence.entity.recipe.Tag).\n"
                  + " Expected:\n" + _infoTag + "\n"
                  + " Found:\n" + _existingTag);
        }
        final HashMap<String, TableInfo.Column> _columnsRecipeMealType = new HashMap<String, TableInfo.Column>(2);
        _columnsRecipeMealType.put("recipe_id", new TableInfo.Column("recipe_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // A position of 2 marks meal_type_id as the second column of the composite key; recipe_id
        // has 1, matching PRIMARY KEY(`recipe_id`, `meal_type_id`).
        _columnsRecipeMealType.put("meal_type_id", new TableInfo.Column("meal_type_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipeMealType = new HashSet<TableInfo.ForeignKey>(2);
        // ForeignKey takes the referenced table, the on-delete action, the on-update action, the
        // local columns and the referenced columns; here deletes cascade and updates take no
        // action, as declared in the SQL.
        _foreignKeysRecipeMealType.add(new TableInfo.ForeignKey("recipe", "CASCADE", "NO ACTION", Arrays.asList("recipe_id"), Arrays.asList("id")));
        _foreignKeysRecipeMealType.add(new TableInfo.ForeignKey("meal_type", "CASCADE", "NO ACTION", Arrays.asList("meal_type_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRecipeMealType = new HashSet<TableInfo.Index>(2);
        _indicesRecipeMealType.add(new TableInfo.Index("index_recipe_meal_type_meal_type_id", false, Arrays.asList("meal_type_id"), Arrays.asList("ASC")));
        _indicesRecipeMealType.add(new TableInfo.Index("index_recipe_meal_type_recipe_id_meal_type_id", true, Arrays.asList("recipe_id", "meal_type_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoRecipeMealType = new TableInfo("recipe_meal_type", _columnsRecipeMealType, _foreignKeysRecipeMealType, _indicesRecipeMealType);
        final TableInfo _existingRecipeMealType = TableInfo.read(_db, "recipe_meal_type");
        if (!_infoRecipeMealType.equals(_existingRecipeMealType)) {
          return new RoomOpenHelper.ValidationResult(false, "recipe_meal_type(beltelio.persistence.entity.recipe.RecipeMealType).\n"
                  + " Expected:\n" + _infoRecipeMealType + "\n"
                  + " Found:\n" + _existingRecipeMealType);
        }
        final HashMap<String, TableInfo.Column> _columnsRecipeFoodType = new HashMap<String, TableInfo.Column>(2);
        _columnsRecipeFoodType.put("recipe_id", new TableInfo.Column("recipe_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeFoodType.put("food_type_id", new TableInfo.Column("food_type_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipeFoodType = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysRecipeFoodType.add(new TableInfo.ForeignKey("recipe", "CASCADE", "NO ACTION", Arrays.asList("recipe_id"), Arrays.asList("id")));
        _foreignKeysRecipeFoodType.add(new TableInfo.ForeignKey("food_type", "CASCADE", "NO ACTION", Arrays.asList("food_type_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRecipeFoodType = new HashSet<TableInfo.Index>(2);
        _indicesRecipeFoodType.add(new TableInfo.Index("index_recipe_food_type_food_type_id", false, Arrays.asList("food_type_id"), Arrays.asList("ASC")));
        _indicesRecipeFoodType.add(new TableInfo.Index("index_recipe_food_type_recipe_id_food_type_id", true, Arrays.asList("recipe_id", "food_type_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoRecipeFoodType = new TableInfo("recipe_food_type", _columnsRecipeFoodType, _foreignKeysRecipeFoodType, _indicesRecipeFoodType);
        final TableInfo _existingRecipeFoodType = TableInfo.read(_db, "recipe_food_type");
        if (!_infoRecipeFoodType.equals(_existingRecipeFoodType)) {
          return new RoomOpenHelper.ValidationResult(false, "recipe_food_type(beltelio.persistence.entity.recipe.RecipeFoodType).\n"
                  + " Expected:\n" + _infoRecipeFoodType + "\n"
                  + " Found:\n" + _existingRecipeFoodType);
        }
        final HashMap<String, TableInfo.Column> _columnsRecipeIngredient = new HashMap<String, TableInfo.Column>(5);
        _columnsRecipeIngredient.put("recipe_id", new TableInfo.Column("recipe_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeIngredient.put("ingredient_id", new TableInfo.Column("ingredient_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeIngredient.put("amount", new TableInfo.Column("amount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeIngredient.put("measurement", new TableInfo.Column("measurement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeIngredient.put("multipliable", new TableInfo.Column("multipliable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipeIngredient = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysRecipeIngredient.add(new TableInfo.ForeignKey("recipe", "CASCADE", "NO ACTION", Arrays.asList("recipe_id"), Arrays.asList("id")));
        // On-delete is NO ACTION here, matching the recipe_ingredient SQL; changing either side
        // alone fails validation.
        _foreignKeysRecipeIngredient.add(new TableInfo.ForeignKey("ingredient", "NO ACTION", "NO ACTION", Arrays.asList("ingredient_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRecipeIngredient = new HashSet<TableInfo.Index>(2);
        _indicesRecipeIngredient.add(new TableInfo.Index("index_recipe_ingredient_ingredient_id", false, Arrays.asList("ingredient_id"), Arrays.asList("ASC")));
        _indicesRecipeIngredient.add(new TableInfo.Index("index_recipe_ingredient_recipe_id_ingredient_id", true, Arrays.asList("recipe_id", "ingredient_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoRecipeIngredient = new TableInfo("recipe_ingredient", _columnsRecipeIngredient, _foreignKeysRecipeIngredient, _indicesRecipeIngredient);
        final TableInfo _existingRecipeIngredient = TableInfo.read(_db, "recipe_ingredient");
        if (!_infoRecipeIngredient.equals(_existingRecipeIngredient)) {
          return new RoomOpenHelper.ValidationResult(false, "recipe_ingredient(beltelio.persistence.entity.recipe.RecipeIngredient).\n"
                  + " Expected:\n" + _infoRecipeIngredient + "\n"
                  + " Found:\n" + _existingRecipeIngredient);
        }
        final HashMap<String, TableInfo.Column> _columnsRecipePhase = new HashMap<String, TableInfo.Column>(2);
        _columnsRecipePhase.put("recipe_id", new TableInfo.Column("recipe_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipePhase.put("phase_id", new TableInfo.Column("phase_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipePhase = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysRecipePhase.add(new TableInfo.ForeignKey("recipe", "CASCADE", "NO ACTION", Arrays.asList("recipe_id"), Arrays.asList("id")));
        _foreignKeysRecipePhase.add(new TableInfo.ForeignKey("phase", "CASCADE", "NO ACTION", Arrays.asList("phase_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRecipePhase = new HashSet<TableInfo.Index>(2);
        _indicesRecipePhase.add(new TableInfo.Index("index_recipe_phase_phase_id", false, Arrays.asList("phase_id"), Arrays.asList("ASC")));
        _indicesRecipePhase.add(new TableInfo.Index("index_recipe_phase_recipe_id_phase_id", true, Arrays.asList("recipe_id", "phase_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoRecipePhase = new TableInfo("recipe_phase", _columnsRecipePhase, _foreignKeysRecipePhase, _indicesRecipePhase);
        final TableInfo _existingRecipePhase = TableInfo.read(_db, "recipe_phase");
        if (!_infoRecipePhase.equals(_existingRecipePhase)) {
          return new RoomOpenHelper.ValidationResult(false, "recipe_phase(beltelio.persistence.entity.recipe.RecipePhase).\n"
                  + " Expected:\n" + _infoRecipePhase + "\n"
                  + " Found:\n" + _existingRecipePhase);
        }
        final HashMap<String, TableInfo.Column> _columnsRecipeTag = new HashMap<String, TableInfo.Column>(2);
        _columnsRecipeTag.put("recipe_id", new TableInfo.Column("recipe_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeTag.put("tag_id", new TableInfo.Column("tag_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipeTag = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysRecipeTag.add(new TableInfo.ForeignKey("recipe", "CASCADE", "NO ACTION", Arrays.asList("recipe_id"), Arrays.asList("id")));
        _foreignKeysRecipeTag.add(new TableInfo.ForeignKey("tag", "CASCADE", "NO ACTION", Arrays.asList("tag_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRecipeTag = new HashSet<TableInfo.Index>(2);
        _indicesRecipeTag.add(new TableInfo.Index("index_recipe_tag_tag_id", false, Arrays.asList("tag_id"), Arrays.asList("ASC")));
        _indicesRecipeTag.add(new TableInfo.Index("index_recipe_tag_recipe_id_tag_id", true, Arrays.asList("recipe_id", "tag_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoRecipeTag = new TableInfo("recipe_tag", _columnsRecipeTag, _foreignKeysRecipeTag, _indicesRecipeTag);
        final TableInfo _existingRecipeTag = TableInfo.read(_db, "recipe_tag");
        if (!_infoRecipeTag.equals(_existingRecipeTag)) {
          return new RoomOpenHelper.ValidationResult(false, "recipe_tag(beltelio.persistence.entity.recipe.RecipeTag).\n"
                  + " Expected:\n" + _infoRecipeTag + "\n"
                  + " Found:\n" + _existingRecipeTag);
        }
        final HashMap<String, TableInfo.Column> _columnsBasketIngredient = new HashMap<String, TableInfo.Column>(8);
        // `id` is nullable and has primary-key position 0, so it is outside the key even though
        // the table has one.
        _columnsBasketIngredient.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ingredient_id is the second key column and basket_item_id the first, following the
        // PRIMARY KEY order rather than the order in which columns appear in the CREATE statement.
        _columnsBasketIngredient.put("ingredient_id", new TableInfo.Column("ingredient_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketIngredient.put("basket_item_id", new TableInfo.Column("basket_item_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketIngredient.put("done", new TableInfo.Column("done", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketIngredient.put("visible", new TableInfo.Column("visible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketIngredient.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketIngredient.put("update_time", new TableInfo.Column("update_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketIngredient.put("local_update_time", new TableInfo.Column("local_update_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBasketIngredient = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysBasketIngredient.add(new TableInfo.ForeignKey("basket_item", "CASCADE", "NO ACTION", Arrays.asList("basket_item_id"), Arrays.asList("id")));
        _foreignKeysBasketIngredient.add(new TableInfo.ForeignKey("ingredient", "CASCADE", "NO ACTION", Arrays.asList("ingredient_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBasketIngredient = new HashSet<TableInfo.Index>(3);
        _indicesBasketIngredient.add(new TableInfo.Index("index_basket_ingredient_basket_item_id", false, Arrays.asList("basket_item_id"), Arrays.asList("ASC")));
        _indicesBasketIngredient.add(new TableInfo.Index("index_basket_ingredient_ingredient_id", false, Arrays.asList("ingredient_id"), Arrays.asList("ASC")));
        _indicesBasketIngredient.add(new TableInfo.Index("index_basket_ingredient_basket_item_id_ingredient_id", true, Arrays.asList("basket_item_id", "ingredient_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoBasketIngredient = new TableInfo("basket_ingredient", _columnsBasketIngredient, _foreignKeysBasketIngredient, _indicesBasketIngredient);
        final TableInfo _existingBasketIngredient = TableInfo.read(_db, "basket_ingredient");
        if (!_infoBasketIngredient.equals(_existingBasketIngredient)) {
          return new RoomOpenHelper.ValidationResult(false, "basket_ingredient(beltelio.persistence.entity.recipe.BasketIngredient).\n"
                  + " Expected:\n" + _infoBasketIngredient + "\n"
                  + " Found:\n" + _existingBasketIngredient);
        }
        final HashMap<String, TableInfo.Column> _columnsBasketItem = new HashMap<String, TableInfo.Column>(9);
        _columnsBasketItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketItem.put("recipe_id", new TableInfo.Column("recipe_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketItem.put("portions", new TableInfo.Column("portions", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketItem.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketItem.put("visible", new TableInfo.Column("visible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketItem.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketItem.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketItem.put("update_time", new TableInfo.Column("update_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketItem.put("local_update_time", new TableInfo.Column("local_update_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBasketItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBasketItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBasketItem = new TableInfo("basket_item", _columnsBasketItem, _foreignKeysBasketItem, _indicesBasketItem);
        final TableInfo _existingBasketItem = TableInfo.read(_db, "basket_item");
        if (!_infoBasketItem.equals(_existingBasketItem)) {
          return new RoomOpenHelper.ValidationResult(false, "basket_item(beltelio.persistence.entity.recipe.BasketItem).\n"
                  + " Expected:\n" + _infoBasketItem + "\n"
                  + " Found:\n" + _existingBasketItem);
        }
        // Reached only when all fifteen tables matched their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7293f89f5a477b18237d0fb47e0206fd", "6c96e85595c7cd3b2c37298d453a4d09");
    // Assembles the open-helper configuration from the database context and name, with the
    // callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The open helper comes from the factory set on the configuration, so the underlying SQLite
    // implementation is chosen outside this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every table whose changes should reach observers; a table missing from this list would
  // never notify anyone when it changes.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema declares no full-text-search shadow tables and no
    // views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the table names in createAllTables exactly, since the tracker uses
    // them to watch for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "food_type","ingredient","meal_type","phase","picture","recipe","supermarket_aisle","tag","recipe_meal_type","recipe_food_type","recipe_ingredient","recipe_phase","recipe_tag","basket_ingredient","basket_item");
  }

  // Deletes every row from every table in one transaction, keeping the tables themselves, then
  // checkpoints the log and compacts the file.
  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the database was configured to allow main-thread
    // queries, because the work below blocks on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the parent's transaction methods rather than the connection's own, so the work goes
      // through the parent's transaction handling.
      super.beginTransaction();
      // Postpones foreign-key checks until commit. For example, ingredient is emptied before
      // recipe_ingredient, and its NO ACTION key would otherwise fail that DELETE while links
      // remain; at commit every table is empty, so no check fails.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deletion order follows the table list, not parent-before-child; the deferred checks above
      // make this order acceptable.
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
      // Marks the transaction for commit; if any DELETE throws first, this line is skipped and
      // endTransaction rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, committing or rolling back according to whether
      // setTransactionSuccessful was reached.
      super.endTransaction();
      // A full write-ahead-log checkpoint copies logged pages into the main database file; the
      // returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction; in that case the rows are deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares it needs, so the
  // parent can check that each one is available.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each value is taken from the DAO implementation's own static list.
    _typeConvertersMap.put(RecipeDao.class, RecipeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TagDao.class, TagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FoodTypeDao.class, FoodTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MealTypeDao.class, MealTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PhaseDao.class, PhaseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IngredientDao.class, IngredientDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PictureDao.class, PictureDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SupermarketAisleDao.class, SupermarketAisleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BasketIngredientDao.class, BasketIngredientDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BasketItemDao.class, BasketItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecipeIngredientDao.class, RecipeIngredientDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecipeFoodTypeDao.class, RecipeFoodTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecipeMealTypeDao.class, RecipeMealTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecipePhaseDao.class, RecipePhaseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecipeTagDao.class, RecipeTagDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, so this returns an empty set.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so any version upgrade relies on migrations supplied through the
  // configuration or on destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation: the unlocked read returns an existing instance without locking,
  // and the synchronized re-check stops two threads that both saw null from creating two DAOs. The
  // same pattern repeats in every getter below.
  @Override
  public FoodTypeDao foodTypeDao() {
    if (_foodTypeDao != null) {
      return _foodTypeDao;
    } else {
      // All fifteen getters lock on this same instance, so first-time creation of different DAOs
      // is serialized as well.
      synchronized(this) {
        if(_foodTypeDao == null) {
          // The DAO receives this database and runs its queries through it, so the database must
          // stay alive as long as the DAO is used.
          _foodTypeDao = new FoodTypeDao_Impl(this);
        }
        // Returns from inside the lock so the caller gets the instance it just saw or created,
        // never a null.
        return _foodTypeDao;
      }
    }
  }

  // Same lazy pattern as foodTypeDao, for meal types.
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

  // Same lazy pattern, for phases.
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

  // Same lazy pattern, for ingredients.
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

  // Same lazy pattern, for recipes.
  @Override
  public RecipeDao recipeDao() {
    if (_recipeDao != null) {
      return _recipeDao;
    } else {
      synchronized(this) {
        if(_recipeDao == null) {
          _recipeDao = new RecipeDao_Impl(this);
        }
        return _recipeDao;
      }
    }
  }

  // Same lazy pattern, for tags.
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

  // Same lazy pattern, for basket ingredients.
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

  // Same lazy pattern, for basket items.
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

  // Same lazy pattern, for supermarket aisles.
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

  // Same lazy pattern, for pictures.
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

  // Same lazy pattern, for the recipe to food-type link table.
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

  // Same lazy pattern, for the recipe to ingredient link table.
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

  // Same lazy pattern, for the recipe to meal-type link table.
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

  // Same lazy pattern, for the recipe to phase link table.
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

  // Same lazy pattern, for the recipe to tag link table; like the others, a second call returns
  // the cached instance.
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
