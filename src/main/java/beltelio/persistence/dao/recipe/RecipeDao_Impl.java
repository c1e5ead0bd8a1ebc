/*
 * Stores Recipe objects in the `recipe` SQLite table through Room, flattening each Recipe and its
 * nested Fist, NutritionFacts and ContextRating (which holds an own and an overall Rating) into
 * forty columns. The constructor prepares four reusable statements on the shared RoomDatabase: an
 * insert that ignores conflicts, a delete keyed on id, a full-row update keyed on id, and a
 * single-column favorite update. Every write method first checks for a suspending transaction,
 * then opens a transaction, runs one of these statements or an IN-list delete built per call,
 * marks success and ends the transaction. The two read methods run SELECT * and rebuild Recipes
 * column by column, creating a nested object only when at least one of its columns holds a value.
 * Bind positions in the write paths and column names in the read paths must stay aligned with the
 * SQL strings, because nothing here maps them by name on write.
 */
package beltelio.persistence.dao.recipe;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import beltelio.persistence.converter.DurationConverter;
import beltelio.persistence.converter.LevelConverter;
import beltelio.persistence.entity.recipe.ContextRating;
import beltelio.persistence.entity.recipe.Fist;
import beltelio.persistence.entity.recipe.NutritionFacts;
import beltelio.persistence.entity.recipe.Rating;
import beltelio.persistence.entity.recipe.Recipe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * Implements RecipeDao by routing every call through statements on one RoomDatabase. Apart from
 * those reusable statements, the class keeps no state between calls.
 */
@SuppressWarnings(value = "all")
public final class RecipeDao_Impl implements RecipeDao {
  /**
   * The database that every statement is compiled against and every transaction runs on, so all
   * methods share its connection and its transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Reusable INSERT whose bind method writes all forty columns in the order listed in its
   * createQuery.
   */
  private final EntityInsertionAdapter<Recipe> __insertionAdapterOfRecipe;

  /**
   * Reusable DELETE; only the id of the Recipe passed in is read, and every other field is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Recipe> __deletionAdapterOfRecipe;

  /**
   * Reusable full-row UPDATE that binds forty column values and then the id a second time for its
   * WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<Recipe> __updateAdapterOfRecipe;

  /**
   * Holds the favorite update so updateFavoriteForRecipeId can reuse one statement through acquire
   * and release instead of building new SQL on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavoriteForRecipeId;

  /**
   * Stores the database and wires up the adapters and the shared statement. Each one supplies its
   * SQL only through createQuery, and no query runs here.
   */
  public RecipeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter used by every insert overload; its bind method fills positions 1 to 40
    // from a Recipe and its nested objects.
    this.__insertionAdapterOfRecipe = new EntityInsertionAdapter<Recipe>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE skips a row that would break a key or uniqueness constraint instead of
        // raising an error. The forty placeholders map in order onto the listed columns, so bind
        // position N must feed the Nth column: for example, position 23 is fist_fist_heavy_carbs
        // and position 40 is rating_overall_rating.
        return "INSERT OR IGNORE INTO `recipe` (`id`,`favorite`,`published`,`title`,`seo_title`,`seo_meta_description`,`level`,`duration`,`servings`,`oven_time_millis`,`cooking_time_millis`,`duration_millis`,`description`,`short_description`,`quick_tips`,`favorite_count`,`shop_url`,`popularity`,`publish_time`,`create_time`,`update_time`,`local_update_time`,`fist_fist_heavy_carbs`,`fist_fist_fat`,`fist_fist_protein`,`fist_fist_light_carbs`,`nutrition_facts_calories`,`nutrition_facts_total_fat`,`nutrition_facts_unsaturated_fat`,`nutrition_facts_total_carbohydrate`,`nutrition_facts_carbohydrate_dietary_fiber`,`nutrition_facts_protein`,`rating_own_id`,`rating_own_min`,`rating_own_max`,`rating_own_rating`,`rating_overall_id`,`rating_overall_min`,`rating_overall_max`,`rating_overall_rating`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds every position on every call, using NULL where a value or its parent object is
      // absent, so no placeholder keeps a value from an earlier Recipe when the statement is
      // reused.
      @Override
      public void bind(SupportSQLiteStatement stmt, Recipe value) {
        // A null id is bound as SQL NULL rather than skipped, which keeps the forty placeholders
        // aligned. What the table then stores for the id depends on its column definition.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }

        // favorite is a nullable Boolean kept in three states: null stays NULL, true becomes 1 and
        // false becomes 0. The read methods decode it with the same three cases.
        final Integer _tmp;
        if (value.getFavorite() == null) {
          _tmp = null;
        } else {
          _tmp = value.getFavorite() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final int _tmp_1;
        // published is a primitive boolean, so it is always written as 1 or 0 and never as NULL.
        _tmp_1 = value.isPublished() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // title has no null branch. Android's SQLite statements reject a null string passed to
        // bindString, so a Recipe needs a non-null title before it can be inserted.
        stmt.bindString(4, value.getTitle());
        if (value.getSeoTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSeoTitle());
        }
        if (value.getSeoMetaDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSeoMetaDescription());
        }
        // Level and duration are stored as the strings their converters return and are bound with
        // bindString without a null check. The reads turn the same strings back with toLevel and
        // toDuration, so the two directions of each converter must agree.
        stmt.bindString(7, LevelConverter.fromLevel(value.getLevel()));
        stmt.bindString(8, DurationConverter.fromDuration(value.getDuration()));
        // servings and ovenTimeMillis are primitives and are always written as numbers. The
        // remaining numeric fields are nullable and use the NULL branch.
        stmt.bindLong(9, value.getServings());
        stmt.bindLong(10, value.getOvenTimeMillis());
        if (value.getCookingTimeMillis() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCookingTimeMillis());
        }
        if (value.getDurationMillis() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getDurationMillis());
        }
        // description and shortDescription follow the same rule as title: they are bound with
        // bindString and have no null branch.
        stmt.bindString(13, value.getDescription());
        stmt.bindString(14, value.getShortDescription());
        if (value.getQuickTips() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getQuickTips());
        }
        if (value.getFavoriteCount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getFavoriteCount());
        }
        if (value.getShopUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getShopUrl());
        }
        if (value.getPopularity() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getPopularity());
        }
        if (value.getPublishTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getPublishTime());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getUpdateTime());
        }
        if (value.getLocalUpdateTime() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getLocalUpdateTime());
        }
        // The embedded Fist fills positions 23 to 26. A null Fist writes four NULLs, and that is
        // exactly the state the readers turn back into a null Fist.
        final Fist _tmpFist = value.getFist();
        if (_tmpFist != null) {
          if (_tmpFist.getHeavyCarbs() == null) {
            stmt.bindNull(23);
          } else {
            // Each wrapped Double is unboxed into bindDouble only after its null test, so a
            // missing field becomes NULL instead of raising an unboxing exception.
            stmt.bindDouble(23, _tmpFist.getHeavyCarbs());
          }
          if (_tmpFist.getFat() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindDouble(24, _tmpFist.getFat());
          }
          if (_tmpFist.getProtein() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindDouble(25, _tmpFist.getProtein());
          }
          if (_tmpFist.getLightCarbs() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindDouble(26, _tmpFist.getLightCarbs());
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        // NutritionFacts fills positions 27 to 32. Calories is written as an integer and the other
        // five facts as reals; a null NutritionFacts writes six NULLs.
        final NutritionFacts _tmpNutritionFacts = value.getNutritionFacts();
        if (_tmpNutritionFacts != null) {
          if (_tmpNutritionFacts.getCalories() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindLong(27, _tmpNutritionFacts.getCalories());
          }
          if (_tmpNutritionFacts.getTotalFat() == null) {
            stmt.bindNull(28);
          } else {
            // The fractional facts are written with bindDouble but read back with getFloat, so the
            // object always receives float precision regardless of what the column holds.
            stmt.bindDouble(28, _tmpNutritionFacts.getTotalFat());
          }
          if (_tmpNutritionFacts.getUnsaturatedFat() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindDouble(29, _tmpNutritionFacts.getUnsaturatedFat());
          }
          if (_tmpNutritionFacts.getTotalCarbohydrate() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindDouble(30, _tmpNutritionFacts.getTotalCarbohydrate());
          }
          if (_tmpNutritionFacts.getCarbohydrateDietaryFiber() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindDouble(31, _tmpNutritionFacts.getCarbohydrateDietaryFiber());
          }
          if (_tmpNutritionFacts.getProtein() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindDouble(32, _tmpNutritionFacts.getProtein());
          }
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
        // The rating block spans positions 33 to 40: the first four belong to the own Rating and
        // the last four to the overall Rating. Each half is handled on its own, so one can be null
        // while the other is filled.
        final ContextRating _tmpRating = value.getRating();
        if (_tmpRating != null) {
          final Rating _tmpOwn = _tmpRating.getOwn();
          if (_tmpOwn != null) {
            if (_tmpOwn.getId() == null) {
              stmt.bindNull(33);
            } else {
              stmt.bindLong(33, _tmpOwn.getId());
            }
            if (_tmpOwn.getMin() == null) {
              stmt.bindNull(34);
            } else {
              stmt.bindLong(34, _tmpOwn.getMin());
            }
            if (_tmpOwn.getMax() == null) {
              stmt.bindNull(35);
            } else {
              stmt.bindLong(35, _tmpOwn.getMax());
            }
            if (_tmpOwn.getRating() == null) {
              stmt.bindNull(36);
            } else {
              stmt.bindDouble(36, _tmpOwn.getRating());
            }
          } else {
            // With no own Rating, only its four columns are cleared; the overall Rating is still
            // examined below and may fill positions 37 to 40.
            stmt.bindNull(33);
            stmt.bindNull(34);
            stmt.bindNull(35);
            stmt.bindNull(36);
          }
          final Rating _tmpOverall = _tmpRating.getOverall();
          if (_tmpOverall != null) {
            if (_tmpOverall.getId() == null) {
              stmt.bindNull(37);
            } else {
              stmt.bindLong(37, _tmpOverall.getId());
            }
            if (_tmpOverall.getMin() == null) {
              stmt.bindNull(38);
            } else {
              stmt.bindLong(38, _tmpOverall.getMin());
            }
            if (_tmpOverall.getMax() == null) {
              stmt.bindNull(39);
            } else {
              stmt.bindLong(39, _tmpOverall.getMax());
            }
            if (_tmpOverall.getRating() == null) {
              stmt.bindNull(40);
            } else {
              stmt.bindDouble(40, _tmpOverall.getRating());
            }
          } else {
            stmt.bindNull(37);
            stmt.bindNull(38);
            stmt.bindNull(39);
            stmt.bindNull(40);
          }
        } else {
          // A null ContextRating clears all eight rating columns at once, covering both nested
          // Ratings.
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
      }
    };
    // Deletion adapter shared by the single, List, Set and varargs delete overloads.
    this.__deletionAdapterOfRecipe = new EntityDeletionOrUpdateAdapter<Recipe>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row goes, so any two Recipe objects with the same id delete
        // the same row. A null id compares as NULL, and `id = NULL` matches no row.
        return "DELETE FROM `recipe` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Recipe value) {
        // Position 1 is the only placeholder. Deleting a Recipe whose id is null therefore removes
        // nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Update adapter shared by the single, List, Set and varargs update overloads.
    this.__updateAdapterOfRecipe = new EntityDeletionOrUpdateAdapter<Recipe>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation undo this statement and throw. Every
        // column, including id, is rewritten from the object. The row is found by the WHERE clause
        // at position 41, so a Recipe with no matching row changes nothing and raises no error.
        return "UPDATE OR ABORT `recipe` SET `id` = ?,`favorite` = ?,`published` = ?,`title` = ?,`seo_title` = ?,`seo_meta_description` = ?,`level` = ?,`duration` = ?,`servings` = ?,`oven_time_millis` = ?,`cooking_time_millis` = ?,`duration_millis` = ?,`description` = ?,`short_description` = ?,`quick_tips` = ?,`favorite_count` = ?,`shop_url` = ?,`popularity` = ?,`publish_time` = ?,`create_time` = ?,`update_time` = ?,`local_update_time` = ?,`fist_fist_heavy_carbs` = ?,`fist_fist_fat` = ?,`fist_fist_protein` = ?,`fist_fist_light_carbs` = ?,`nutrition_facts_calories` = ?,`nutrition_facts_total_fat` = ?,`nutrition_facts_unsaturated_fat` = ?,`nutrition_facts_total_carbohydrate` = ?,`nutrition_facts_carbohydrate_dietary_fiber` = ?,`nutrition_facts_protein` = ?,`rating_own_id` = ?,`rating_own_min` = ?,`rating_own_max` = ?,`rating_own_rating` = ?,`rating_overall_id` = ?,`rating_overall_min` = ?,`rating_overall_max` = ?,`rating_overall_rating` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Recipe value) {
        // Positions 1 to 40 repeat the insertion layout exactly. A column added to one query must
        // be added at the same position in the other query and in both bind methods.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }

        // Uses the same three-state favorite encoding as the insert: null, 1 or 0.
        final Integer _tmp;
        if (value.getFavorite() == null) {
          _tmp = null;
        } else {
          _tmp = value.getFavorite() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isPublished() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // Title, like description and short description below, must be non-null here for the same
        // bindString reason as on insert.
        stmt.bindString(4, value.getTitle());
        if (value.getSeoTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSeoTitle());
        }
        if (value.getSeoMetaDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSeoMetaDescription());
        }
        stmt.bindString(7, LevelConverter.fromLevel(value.getLevel()));
        stmt.bindString(8, DurationConverter.fromDuration(value.getDuration()));
        stmt.bindLong(9, value.getServings());
        stmt.bindLong(10, value.getOvenTimeMillis());
        if (value.getCookingTimeMillis() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCookingTimeMillis());
        }
        if (value.getDurationMillis() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getDurationMillis());
        }
        stmt.bindString(13, value.getDescription());
        stmt.bindString(14, value.getShortDescription());
        if (value.getQuickTips() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getQuickTips());
        }
        if (value.getFavoriteCount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getFavoriteCount());
        }
        if (value.getShopUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getShopUrl());
        }
        if (value.getPopularity() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getPopularity());
        }
        if (value.getPublishTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getPublishTime());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getUpdateTime());
        }
        if (value.getLocalUpdateTime() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getLocalUpdateTime());
        }
        // The Fist, NutritionFacts and rating blocks below follow the insertion layout, writing
        // NULL for each absent field or absent nested object.
        final Fist _tmpFist = value.getFist();
        if (_tmpFist != null) {
          if (_tmpFist.getHeavyCarbs() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindDouble(23, _tmpFist.getHeavyCarbs());
          }
          if (_tmpFist.getFat() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindDouble(24, _tmpFist.getFat());
          }
          if (_tmpFist.getProtein() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindDouble(25, _tmpFist.getProtein());
          }
          if (_tmpFist.getLightCarbs() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindDouble(26, _tmpFist.getLightCarbs());
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        final NutritionFacts _tmpNutritionFacts = value.getNutritionFacts();
        if (_tmpNutritionFacts != null) {
          if (_tmpNutritionFacts.getCalories() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindLong(27, _tmpNutritionFacts.getCalories());
          }
          if (_tmpNutritionFacts.getTotalFat() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindDouble(28, _tmpNutritionFacts.getTotalFat());
          }
          if (_tmpNutritionFacts.getUnsaturatedFat() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindDouble(29, _tmpNutritionFacts.getUnsaturatedFat());
          }
          if (_tmpNutritionFacts.getTotalCarbohydrate() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindDouble(30, _tmpNutritionFacts.getTotalCarbohydrate());
          }
          if (_tmpNutritionFacts.getCarbohydrateDietaryFiber() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindDouble(31, _tmpNutritionFacts.getCarbohydrateDietaryFiber());
          }
          if (_tmpNutritionFacts.getProtein() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindDouble(32, _tmpNutritionFacts.getProtein());
          }
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
        final ContextRating _tmpRating = value.getRating();
        if (_tmpRating != null) {
          final Rating _tmpOwn = _tmpRating.getOwn();
          if (_tmpOwn != null) {
            if (_tmpOwn.getId() == null) {
              stmt.bindNull(33);
            } else {
              stmt.bindLong(33, _tmpOwn.getId());
            }
            if (_tmpOwn.getMin() == null) {
              stmt.bindNull(34);
            } else {
              stmt.bindLong(34, _tmpOwn.getMin());
            }
            if (_tmpOwn.getMax() == null) {
              stmt.bindNull(35);
            } else {
              stmt.bindLong(35, _tmpOwn.getMax());
            }
            if (_tmpOwn.getRating() == null) {
              stmt.bindNull(36);
            } else {
              stmt.bindDouble(36, _tmpOwn.getRating());
            }
          } else {
            stmt.bindNull(33);
            stmt.bindNull(34);
            stmt.bindNull(35);
            stmt.bindNull(36);
          }
          final Rating _tmpOverall = _tmpRating.getOverall();
          if (_tmpOverall != null) {
            if (_tmpOverall.getId() == null) {
              stmt.bindNull(37);
            } else {
              stmt.bindLong(37, _tmpOverall.getId());
            }
            if (_tmpOverall.getMin() == null) {
              stmt.bindNull(38);
            } else {
              stmt.bindLong(38, _tmpOverall.getMin());
            }
            if (_tmpOverall.getMax() == null) {
              stmt.bindNull(39);
            } else {
              stmt.bindLong(39, _tmpOverall.getMax());
            }
            if (_tmpOverall.getRating() == null) {
              stmt.bindNull(40);
            } else {
              stmt.bindDouble(40, _tmpOverall.getRating());
            }
          } else {
            stmt.bindNull(37);
            stmt.bindNull(38);
            stmt.bindNull(39);
            stmt.bindNull(40);
          }
        } else {
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
        // The id is bound again as the WHERE argument. For example, a Recipe with id 7 sets id = 7
        // and updates WHERE id = 7, while a null id gives WHERE id = NULL and updates zero rows.
        if (value.getId() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getId());
        }
      }
    };
    // Holds the one-column favorite update. Unlike the adapters it has no bind method, so
    // updateFavoriteForRecipeId binds both arguments itself after acquiring the statement.
    this.__preparedStmtOfUpdateFavoriteForRecipeId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Argument 1 is the favorite flag and argument 2 is the recipe id; the method binds them
        // in that order.
        final String _query = "UPDATE recipe SET favorite=? WHERE id=?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, so this DAO needs no converter instances from outside. LevelConverter
   * and DurationConverter are called through static methods instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Deletes every row whose id appears in the list, running all of them in one statement inside
   * one transaction.
   */
  @Override
  public void deleteByIds(List<Long> ids) {
    // Checked before any SQL is built or run, so a call that is not allowed fails before anything
    // is deleted.
    __db.assertNotSuspendingTransaction();
    // The SQL text depends on how many ids are passed, so it is built on each call instead of
    // being held in a reusable shared statement.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM recipe WHERE id IN (");
    final int _inputSize = ids.size();
    // appendPlaceholders writes one comma-separated ? per id. For three ids the finished text is
    // DELETE FROM recipe WHERE id IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // SQLite numbers placeholders from 1, so the counter starts there and follows the list's
    // iteration order.
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null entry binds NULL. It still takes up a placeholder, but it never equals any id under
      // IN, so it deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding happens before the transaction opens, and only execution runs inside it. If
    // executeUpdateDelete throws, success is never marked and endTransaction rolls the delete
    // back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Loads every row of the table as a new Recipe, rebuilding the nested objects under the all-NULL
   * rule.
   */
  @Override
  public List<Recipe> findAll() {
    final String _sql = "SELECT * FROM recipe";
    // Takes a pooled query object sized for zero arguments. It must go back with release, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the query with no cursor copy and no cancellation signal, and the cursor
    // is read directly.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // when a column is missing, so a schema change fails here rather than partway through the
      // rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSeoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "seo_title");
      final int _cursorIndexOfSeoMetaDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "seo_meta_description");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfServings = CursorUtil.getColumnIndexOrThrow(_cursor, "servings");
      final int _cursorIndexOfOvenTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "oven_time_millis");
      final int _cursorIndexOfCookingTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "cooking_time_millis");
      final int _cursorIndexOfDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_millis");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "short_description");
      final int _cursorIndexOfQuickTips = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_tips");
      final int _cursorIndexOfFavoriteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_count");
      final int _cursorIndexOfShopUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_url");
      final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "popularity");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "local_update_time");
      final int _cursorIndexOfHeavyCarbs = CursorUtil.getColumnIndexOrThrow(_cursor, "fist_fist_heavy_carbs");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fist_fist_fat");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "fist_fist_protein");
      final int _cursorIndexOfLightCarbs = CursorUtil.getColumnIndexOrThrow(_cursor, "fist_fist_light_carbs");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "nutrition_facts_calories");
      final int _cursorIndexOfTotalFat = CursorUtil.getColumnIndexOrThrow(_cursor, "nutrition_facts_total_fat");
      final int _cursorIndexOfUnsaturatedFat = CursorUtil.getColumnIndexOrThrow(_cursor, "nutrition_facts_unsaturated_fat");
      final int _cursorIndexOfTotalCarbohydrate = CursorUtil.getColumnIndexOrThrow(_cursor, "nutrition_facts_total_carbohydrate");
      final int _cursorIndexOfCarbohydrateDietaryFiber = CursorUtil.getColumnIndexOrThrow(_cursor, "nutrition_facts_carbohydrate_dietary_fiber");
      final int _cursorIndexOfProtein_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "nutrition_facts_protein");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_own_id");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_own_min");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_own_max");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_own_rating");
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_overall_id");
      final int _cursorIndexOfMin_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_overall_min");
      final int _cursorIndexOfMax_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_overall_max");
      final int _cursorIndexOfRating_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_overall_rating");
      // The list is sized from getCount so it does not have to grow while filling. An empty table
      // yields an empty list, never null.
      final List<Recipe> _result = new ArrayList<Recipe>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Recipe _item;
        final Long _tmpId;
        // A NULL id becomes a null Long rather than a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Boolean _tmpFavorite;
        final Integer _tmp;
        // Decodes favorite in three cases: NULL stays null, 0 becomes false and any other integer
        // becomes true. For example, a stored 2 also reads as true.
        if (_cursor.isNull(_cursorIndexOfFavorite)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        }
        if (_tmp == null) {
          _tmpFavorite = null;
        } else {
          _tmpFavorite = _tmp != 0;
        }
        final boolean _tmpPublished;
        final int _tmp_1;
        // published has no null test, which matches the write side, where it is always bound as 1
        // or 0.
        _tmp_1 = _cursor.getInt(_cursorIndexOfPublished);
        _tmpPublished = _tmp_1 != 0;
        final String _tmpTitle;
        // title, description and shortDescription are read without a null branch, matching their
        // non-null binding on write.
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSeoTitle;
        if (_cursor.isNull(_cursorIndexOfSeoTitle)) {
          _tmpSeoTitle = null;
        } else {
          _tmpSeoTitle = _cursor.getString(_cursorIndexOfSeoTitle);
        }
        final String _tmpSeoMetaDescription;
        if (_cursor.isNull(_cursorIndexOfSeoMetaDescription)) {
          _tmpSeoMetaDescription = null;
        } else {
          _tmpSeoMetaDescription = _cursor.getString(_cursorIndexOfSeoMetaDescription);
        }
        // Level and duration stay raw strings until the Recipe is assembled, where the converters
        // turn them back into objects.
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLevel);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfDuration);
        final int _tmpServings;
        _tmpServings = _cursor.getInt(_cursorIndexOfServings);
        final long _tmpOvenTimeMillis;
        _tmpOvenTimeMillis = _cursor.getLong(_cursorIndexOfOvenTimeMillis);
        final Long _tmpCookingTimeMillis;
        if (_cursor.isNull(_cursorIndexOfCookingTimeMillis)) {
          _tmpCookingTimeMillis = null;
        } else {
          _tmpCookingTimeMillis = _cursor.getLong(_cursorIndexOfCookingTimeMillis);
        }
        final Long _tmpDurationMillis;
        if (_cursor.isNull(_cursorIndexOfDurationMillis)) {
          _tmpDurationMillis = null;
        } else {
          _tmpDurationMillis = _cursor.getLong(_cursorIndexOfDurationMillis);
        }
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpShortDescription;
        _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
        final String _tmpQuickTips;
        if (_cursor.isNull(_cursorIndexOfQuickTips)) {
          _tmpQuickTips = null;
        } else {
          _tmpQuickTips = _cursor.getString(_cursorIndexOfQuickTips);
        }
        final Long _tmpFavoriteCount;
        if (_cursor.isNull(_cursorIndexOfFavoriteCount)) {
          _tmpFavoriteCount = null;
        } else {
          _tmpFavoriteCount = _cursor.getLong(_cursorIndexOfFavoriteCount);
        }
        final String _tmpShopUrl;
        if (_cursor.isNull(_cursorIndexOfShopUrl)) {
          _tmpShopUrl = null;
        } else {
          _tmpShopUrl = _cursor.getString(_cursorIndexOfShopUrl);
        }
        final Long _tmpPopularity;
        if (_cursor.isNull(_cursorIndexOfPopularity)) {
          _tmpPopularity = null;
        } else {
          _tmpPopularity = _cursor.getLong(_cursorIndexOfPopularity);
        }
        final Long _tmpPublishTime;
        if (_cursor.isNull(_cursorIndexOfPublishTime)) {
          _tmpPublishTime = null;
        } else {
          _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
        }
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        final Long _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        final Long _tmpLocalUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
          _tmpLocalUpdateTime = null;
        } else {
          _tmpLocalUpdateTime = _cursor.getLong(_cursorIndexOfLocalUpdateTime);
        }
        final Fist _tmpFist;
        // A Fist is created only when at least one of its four columns holds a value. A Fist saved
        // with every field null therefore comes back as a null Fist, not as an empty one.
        if ((_cursor.isNull(_cursorIndexOfHeavyCarbs) && _cursor.isNull(_cursorIndexOfFat) && _cursor.isNull(_cursorIndexOfProtein) && _cursor.isNull(_cursorIndexOfLightCarbs))) {
          _tmpFist = null;
        } else {
          _tmpFist = new Fist();
          final Double _tmpHeavyCarbs;
          if (_cursor.isNull(_cursorIndexOfHeavyCarbs)) {
            _tmpHeavyCarbs = null;
          } else {
            _tmpHeavyCarbs = _cursor.getDouble(_cursorIndexOfHeavyCarbs);
          }
          // Fields are set one by one. For example, fat 1.5 with the other three columns NULL
          // reads back as a Fist with fat 1.5 and three null fields.
          _tmpFist.setHeavyCarbs(_tmpHeavyCarbs);
          final Double _tmpFat;
          if (_cursor.isNull(_cursorIndexOfFat)) {
            _tmpFat = null;
          } else {
            _tmpFat = _cursor.getDouble(_cursorIndexOfFat);
          }
          _tmpFist.setFat(_tmpFat);
          final Double _tmpProtein;
          if (_cursor.isNull(_cursorIndexOfProtein)) {
            _tmpProtein = null;
          } else {
            _tmpProtein = _cursor.getDouble(_cursorIndexOfProtein);
          }
          _tmpFist.setProtein(_tmpProtein);
          final Double _tmpLightCarbs;
          if (_cursor.isNull(_cursorIndexOfLightCarbs)) {
            _tmpLightCarbs = null;
          } else {
            _tmpLightCarbs = _cursor.getDouble(_cursorIndexOfLightCarbs);
          }
          _tmpFist.setLightCarbs(_tmpLightCarbs);
        }
        final NutritionFacts _tmpNutritionFacts;
        // The same all-NULL test, over six columns, decides whether the Recipe gets a
        // NutritionFacts or null.
        if ((_cursor.isNull(_cursorIndexOfCalories) && _cursor.isNull(_cursorIndexOfTotalFat) && _cursor.isNull(_cursorIndexOfUnsaturatedFat) && _cursor.isNull(_cursorIndexOfTotalCarbohydrate) && _cursor.isNull(_cursorIndexOfCarbohydrateDietaryFiber) && _cursor.isNull(_cursorIndexOfProtein_1))) {
          _tmpNutritionFacts = null;
        } else {
          _tmpNutritionFacts = new NutritionFacts();
          final Integer _tmpCalories;
          if (_cursor.isNull(_cursorIndexOfCalories)) {
            _tmpCalories = null;
          } else {
            // Calories is the only integer fact and is read with getInt; the other five are read
            // with getFloat.
            _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
          }
          _tmpNutritionFacts.setCalories(_tmpCalories);
          final Float _tmpTotalFat;
          if (_cursor.isNull(_cursorIndexOfTotalFat)) {
            _tmpTotalFat = null;
          } else {
            _tmpTotalFat = _cursor.getFloat(_cursorIndexOfTotalFat);
          }
          _tmpNutritionFacts.setTotalFat(_tmpTotalFat);
          final Float _tmpUnsaturatedFat;
          if (_cursor.isNull(_cursorIndexOfUnsaturatedFat)) {
            _tmpUnsaturatedFat = null;
          } else {
            _tmpUnsaturatedFat = _cursor.getFloat(_cursorIndexOfUnsaturatedFat);
          }
          _tmpNutritionFacts.setUnsaturatedFat(_tmpUnsaturatedFat);
          final Float _tmpTotalCarbohydrate;
          if (_cursor.isNull(_cursorIndexOfTotalCarbohydrate)) {
            _tmpTotalCarbohydrate = null;
          } else {
            _tmpTotalCarbohydrate = _cursor.getFloat(_cursorIndexOfTotalCarbohydrate);
          }
          _tmpNutritionFacts.setTotalCarbohydrate(_tmpTotalCarbohydrate);
          final Float _tmpCarbohydrateDietaryFiber;
          if (_cursor.isNull(_cursorIndexOfCarbohydrateDietaryFiber)) {
            _tmpCarbohydrateDietaryFiber = null;
          } else {
            _tmpCarbohydrateDietaryFiber = _cursor.getFloat(_cursorIndexOfCarbohydrateDietaryFiber);
          }
          _tmpNutritionFacts.setCarbohydrateDietaryFiber(_tmpCarbohydrateDietaryFiber);
          final Float _tmpProtein_1;
          if (_cursor.isNull(_cursorIndexOfProtein_1)) {
            _tmpProtein_1 = null;
          } else {
            _tmpProtein_1 = _cursor.getFloat(_cursorIndexOfProtein_1);
          }
          _tmpNutritionFacts.setProtein(_tmpProtein_1);
        }
        final ContextRating _tmpRating;
        // A ContextRating exists only if any of the eight rating columns holds a value. For
        // example, four NULL own columns and rating_overall_rating 4.5 give a ContextRating whose
        // own is null and whose overall has rating 4.5 with null id, min and max.
        if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfMin) && _cursor.isNull(_cursorIndexOfMax) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfMin_1) && _cursor.isNull(_cursorIndexOfMax_1) && _cursor.isNull(_cursorIndexOfRating_1))) {
          _tmpRating = null;
        } else {
          final Rating _tmpOwn;
          // Each Rating is then tested against only its own four columns, so the two can differ in
          // whether they are present.
          if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfMin) && _cursor.isNull(_cursorIndexOfMax) && _cursor.isNull(_cursorIndexOfRating))) {
            _tmpOwn = null;
          } else {
            _tmpOwn = new Rating();
            final Long _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
            }
            _tmpOwn.setId(_tmpId_1);
            final Integer _tmpMin;
            if (_cursor.isNull(_cursorIndexOfMin)) {
              _tmpMin = null;
            } else {
              _tmpMin = _cursor.getInt(_cursorIndexOfMin);
            }
            _tmpOwn.setMin(_tmpMin);
            final Integer _tmpMax;
            if (_cursor.isNull(_cursorIndexOfMax)) {
              _tmpMax = null;
            } else {
              _tmpMax = _cursor.getInt(_cursorIndexOfMax);
            }
            _tmpOwn.setMax(_tmpMax);
            final Double _tmpRating_1;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating_1 = null;
            } else {
              _tmpRating_1 = _cursor.getDouble(_cursorIndexOfRating);
            }
            _tmpOwn.setRating(_tmpRating_1);
          }
          final Rating _tmpOverall;
          if ((_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfMin_1) && _cursor.isNull(_cursorIndexOfMax_1) && _cursor.isNull(_cursorIndexOfRating_1))) {
            _tmpOverall = null;
          } else {
            _tmpOverall = new Rating();
            final Long _tmpId_2;
            if (_cursor.isNull(_cursorIndexOfId_2)) {
              _tmpId_2 = null;
            } else {
              _tmpId_2 = _cursor.getLong(_cursorIndexOfId_2);
            }
            _tmpOverall.setId(_tmpId_2);
            final Integer _tmpMin_1;
            if (_cursor.isNull(_cursorIndexOfMin_1)) {
              _tmpMin_1 = null;
            } else {
              _tmpMin_1 = _cursor.getInt(_cursorIndexOfMin_1);
            }
            _tmpOverall.setMin(_tmpMin_1);
            final Integer _tmpMax_1;
            if (_cursor.isNull(_cursorIndexOfMax_1)) {
              _tmpMax_1 = null;
            } else {
              _tmpMax_1 = _cursor.getInt(_cursorIndexOfMax_1);
            }
            _tmpOverall.setMax(_tmpMax_1);
            final Double _tmpRating_2;
            if (_cursor.isNull(_cursorIndexOfRating_1)) {
              _tmpRating_2 = null;
            } else {
              _tmpRating_2 = _cursor.getDouble(_cursorIndexOfRating_1);
            }
            _tmpOverall.setRating(_tmpRating_2);
          }
          // Because the outer test ruled out the all-NULL case, at least one of own and overall is
          // non-null when this ContextRating is built.
          _tmpRating = new ContextRating();
          _tmpRating.setOwn(_tmpOwn);
          _tmpRating.setOverall(_tmpOverall);
        }
        // The Recipe is assembled last, with the level and duration converters applied to the
        // strings read earlier.
        _item = new Recipe();
        _item.setId(_tmpId);
        _item.setFavorite(_tmpFavorite);
        _item.setPublished(_tmpPublished);
        _item.setTitle(_tmpTitle);
        _item.setSeoTitle(_tmpSeoTitle);
        _item.setSeoMetaDescription(_tmpSeoMetaDescription);
        _item.setLevel(LevelConverter.toLevel(_tmp_2));
        _item.setDuration(DurationConverter.toDuration(_tmp_3));
        _item.setServings(_tmpServings);
        _item.setOvenTimeMillis(_tmpOvenTimeMillis);
        _item.setCookingTimeMillis(_tmpCookingTimeMillis);
        _item.setDurationMillis(_tmpDurationMillis);
        _item.setDescription(_tmpDescription);
        _item.setShortDescription(_tmpShortDescription);
        _item.setQuickTips(_tmpQuickTips);
        _item.setFavoriteCount(_tmpFavoriteCount);
        _item.setShopUrl(_tmpShopUrl);
        _item.setPopularity(_tmpPopularity);
        _item.setPublishTime(_tmpPublishTime);
        _item.setCreateTime(_tmpCreateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        _item.setLocalUpdateTime(_tmpLocalUpdateTime);
        _item.setFist(_tmpFist);
        _item.setNutritionFacts(_tmpNutritionFacts);
        _item.setRating(_tmpRating);
        // Rows are added in cursor order. The query has no ORDER BY, so callers should not rely on
        // any particular order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every exit, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row with the given id, or null when there is none.
   */
  @Override
  public Recipe findById(Long id) {
    final String _sql = "SELECT * FROM recipe WHERE id=?";
    // Takes a pooled query object sized for one argument; the finally block releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds NULL, and id=NULL matches no row, so findById(null) returns null.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSeoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "seo_title");
      final int _cursorIndexOfSeoMetaDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "seo_meta_description");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfServings = CursorUtil.getColumnIndexOrThrow(_cursor, "servings");
      final int _cursorIndexOfOvenTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "oven_time_millis");
      final int _cursorIndexOfCookingTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "cooking_time_millis");
      final int _cursorIndexOfDurationMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_millis");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "short_description");
      final int _cursorIndexOfQuickTips = CursorUtil.getColumnIndexOrThrow(_cursor, "quick_tips");
      final int _cursorIndexOfFavoriteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_count");
      final int _cursorIndexOfShopUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_url");
      final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "popularity");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "local_update_time");
      final int _cursorIndexOfHeavyCarbs = CursorUtil.getColumnIndexOrThrow(_cursor, "fist_fist_heavy_carbs");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fist_fist_fat");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "fist_fist_protein");
      final int _cursorIndexOfLightCarbs = CursorUtil.getColumnIndexOrThrow(_cursor, "fist_fist_light_carbs");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "nutrition_facts_calories");
      final int _cursorIndexOfTotalFat = CursorUtil.getColumnIndexOrThrow(_cursor, "nutrition_facts_total_fat");
      final int _cursorIndexOfUnsaturatedFat = CursorUtil.getColumnIndexOrThrow(_cursor, "nutrition_facts_unsaturated_fat");
      final int _cursorIndexOfTotalCarbohydrate = CursorUtil.getColumnIndexOrThrow(_cursor, "nutrition_facts_total_carbohydrate");
      final int _cursorIndexOfCarbohydrateDietaryFiber = CursorUtil.getColumnIndexOrThrow(_cursor, "nutrition_facts_carbohydrate_dietary_fiber");
      final int _cursorIndexOfProtein_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "nutrition_facts_protein");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_own_id");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_own_min");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_own_max");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_own_rating");
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_overall_id");
      final int _cursorIndexOfMin_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_overall_min");
      final int _cursorIndexOfMax_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_overall_max");
      final int _cursorIndexOfRating_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_overall_rating");
      final Recipe _result;
      // Only the first row is read and any further matches are ignored. With no row the method
      // returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        final Fist _tmpFist;
        // The nested objects follow the same all-NULL-means-null rules as findAll but are built
        // before the Recipe itself.
        if ((_cursor.isNull(_cursorIndexOfHeavyCarbs) && _cursor.isNull(_cursorIndexOfFat) && _cursor.isNull(_cursorIndexOfProtein) && _cursor.isNull(_cursorIndexOfLightCarbs))) {
          _tmpFist = null;
        } else {
          _tmpFist = new Fist();
          final Double _tmpHeavyCarbs;
          if (_cursor.isNull(_cursorIndexOfHeavyCarbs)) {
            _tmpHeavyCarbs = null;
          } else {
            _tmpHeavyCarbs = _cursor.getDouble(_cursorIndexOfHeavyCarbs);
          }
          _tmpFist.setHeavyCarbs(_tmpHeavyCarbs);
          final Double _tmpFat;
          if (_cursor.isNull(_cursorIndexOfFat)) {
            _tmpFat = null;
          } else {
            _tmpFat = _cursor.getDouble(_cursorIndexOfFat);
          }
          _tmpFist.setFat(_tmpFat);
          final Double _tmpProtein;
          if (_cursor.isNull(_cursorIndexOfProtein)) {
            _tmpProtein = null;
          } else {
            _tmpProtein = _cursor.getDouble(_cursorIndexOfProtein);
          }
          _tmpFist.setProtein(_tmpProtein);
          final Double _tmpLightCarbs;
          if (_cursor.isNull(_cursorIndexOfLightCarbs)) {
            _tmpLightCarbs = null;
          } else {
            _tmpLightCarbs = _cursor.getDouble(_cursorIndexOfLightCarbs);
          }
          _tmpFist.setLightCarbs(_tmpLightCarbs);
        }
        final NutritionFacts _tmpNutritionFacts;
        if ((_cursor.isNull(_cursorIndexOfCalories) && _cursor.isNull(_cursorIndexOfTotalFat) && _cursor.isNull(_cursorIndexOfUnsaturatedFat) && _cursor.isNull(_cursorIndexOfTotalCarbohydrate) && _cursor.isNull(_cursorIndexOfCarbohydrateDietaryFiber) && _cursor.isNull(_cursorIndexOfProtein_1))) {
          _tmpNutritionFacts = null;
        } else {
          _tmpNutritionFacts = new NutritionFacts();
          final Integer _tmpCalories;
          if (_cursor.isNull(_cursorIndexOfCalories)) {
            _tmpCalories = null;
          } else {
            _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
          }
          _tmpNutritionFacts.setCalories(_tmpCalories);
          final Float _tmpTotalFat;
          if (_cursor.isNull(_cursorIndexOfTotalFat)) {
            _tmpTotalFat = null;
          } else {
            _tmpTotalFat = _cursor.getFloat(_cursorIndexOfTotalFat);
          }
          _tmpNutritionFacts.setTotalFat(_tmpTotalFat);
          final Float _tmpUnsaturatedFat;
          if (_cursor.isNull(_cursorIndexOfUnsaturatedFat)) {
            _tmpUnsaturatedFat = null;
          } else {
            _tmpUnsaturatedFat = _cursor.getFloat(_cursorIndexOfUnsaturatedFat);
          }
          _tmpNutritionFacts.setUnsaturatedFat(_tmpUnsaturatedFat);
          final Float _tmpTotalCarbohydrate;
          if (_cursor.isNull(_cursorIndexOfTotalCarbohydrate)) {
            _tmpTotalCarbohydrate = null;
          } else {
            _tmpTotalCarbohydrate = _cursor.getFloat(_cursorIndexOfTotalCarbohydrate);
          }
          _tmpNutritionFacts.setTotalCarbohydrate(_tmpTotalCarbohydrate);
          final Float _tmpCarbohydrateDietaryFiber;
          if (_cursor.isNull(_cursorIndexOfCarbohydrateDietaryFiber)) {
            _tmpCarbohydrateDietaryFiber = null;
          } else {
            _tmpCarbohydrateDietaryFiber = _cursor.getFloat(_cursorIndexOfCarbohydrateDietaryFiber);
          }
          _tmpNutritionFacts.setCarbohydrateDietaryFiber(_tmpCarbohydrateDietaryFiber);
          final Float _tmpProtein_1;
          if (_cursor.isNull(_cursorIndexOfProtein_1)) {
            _tmpProtein_1 = null;
          } else {
            _tmpProtein_1 = _cursor.getFloat(_cursorIndexOfProtein_1);
          }
          _tmpNutritionFacts.setProtein(_tmpProtein_1);
        }
        final ContextRating _tmpRating;
        if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfMin) && _cursor.isNull(_cursorIndexOfMax) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfMin_1) && _cursor.isNull(_cursorIndexOfMax_1) && _cursor.isNull(_cursorIndexOfRating_1))) {
          _tmpRating = null;
        } else {
          final Rating _tmpOwn;
          if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfMin) && _cursor.isNull(_cursorIndexOfMax) && _cursor.isNull(_cursorIndexOfRating))) {
            _tmpOwn = null;
          } else {
            _tmpOwn = new Rating();
            final Long _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
            }
            _tmpOwn.setId(_tmpId_1);
            final Integer _tmpMin;
            if (_cursor.isNull(_cursorIndexOfMin)) {
              _tmpMin = null;
            } else {
              _tmpMin = _cursor.getInt(_cursorIndexOfMin);
            }
            _tmpOwn.setMin(_tmpMin);
            final Integer _tmpMax;
            if (_cursor.isNull(_cursorIndexOfMax)) {
              _tmpMax = null;
            } else {
              _tmpMax = _cursor.getInt(_cursorIndexOfMax);
            }
            _tmpOwn.setMax(_tmpMax);
            final Double _tmpRating_1;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating_1 = null;
            } else {
              _tmpRating_1 = _cursor.getDouble(_cursorIndexOfRating);
            }
            _tmpOwn.setRating(_tmpRating_1);
          }
          final Rating _tmpOverall;
          if ((_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfMin_1) && _cursor.isNull(_cursorIndexOfMax_1) && _cursor.isNull(_cursorIndexOfRating_1))) {
            _tmpOverall = null;
          } else {
            _tmpOverall = new Rating();
            final Long _tmpId_2;
            if (_cursor.isNull(_cursorIndexOfId_2)) {
              _tmpId_2 = null;
            } else {
              _tmpId_2 = _cursor.getLong(_cursorIndexOfId_2);
            }
            _tmpOverall.setId(_tmpId_2);
            final Integer _tmpMin_1;
            if (_cursor.isNull(_cursorIndexOfMin_1)) {
              _tmpMin_1 = null;
            } else {
              _tmpMin_1 = _cursor.getInt(_cursorIndexOfMin_1);
            }
            _tmpOverall.setMin(_tmpMin_1);
            final Integer _tmpMax_1;
            if (_cursor.isNull(_cursorIndexOfMax_1)) {
              _tmpMax_1 = null;
            } else {
              _tmpMax_1 = _cursor.getInt(_cursorIndexOfMax_1);
            }
            _tmpOverall.setMax(_tmpMax_1);
            final Double _tmpRating_2;
            if (_cursor.isNull(_cursorIndexOfRating_1)) {
              _tmpRating_2 = null;
            } else {
              _tmpRating_2 = _cursor.getDouble(_cursorIndexOfRating_1);
            }
            _tmpOverall.setRating(_tmpRating_2);
          }
          _tmpRating = new ContextRating();
          _tmpRating.setOwn(_tmpOwn);
          _tmpRating.setOverall(_tmpOverall);
        }
        _result = new Recipe();
        // Scalars are read straight into the setters here, with the same null handling that
        // findAll applies through temporaries.
        _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
        final Integer _tmpFavorite;
        if (_cursor.isNull(_cursorIndexOfFavorite)) {
          _tmpFavorite = null;
        } else {
          _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite);
        }
        // Uses the same three-state favorite decoding: NULL gives null, 0 gives false and any
        // other value gives true.
        _result.setFavorite(_tmpFavorite == null ? null : _tmpFavorite != 0);
        _result.setPublished(_cursor.getInt(_cursorIndexOfPublished) != 0);
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setSeoTitle(_cursor.isNull(_cursorIndexOfSeoTitle) ? null : _cursor.getString(_cursorIndexOfSeoTitle));
        _result.setSeoMetaDescription(_cursor.isNull(_cursorIndexOfSeoMetaDescription) ? null : _cursor.getString(_cursorIndexOfSeoMetaDescription));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfLevel);
        // Level and duration are converted back from their stored strings exactly as in findAll.
        _result.setLevel(LevelConverter.toLevel(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDuration);
        _result.setDuration(DurationConverter.toDuration(_tmp_1));
        _result.setServings(_cursor.getInt(_cursorIndexOfServings));
        _result.setOvenTimeMillis(_cursor.getLong(_cursorIndexOfOvenTimeMillis));
        _result.setCookingTimeMillis(_cursor.isNull(_cursorIndexOfCookingTimeMillis) ? null : _cursor.getLong(_cursorIndexOfCookingTimeMillis));
        _result.setDurationMillis(_cursor.isNull(_cursorIndexOfDurationMillis) ? null : _cursor.getLong(_cursorIndexOfDurationMillis));
        _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _result.setShortDescription(_cursor.getString(_cursorIndexOfShortDescription));
        _result.setQuickTips(_cursor.isNull(_cursorIndexOfQuickTips) ? null : _cursor.getString(_cursorIndexOfQuickTips));
        _result.setFavoriteCount(_cursor.isNull(_cursorIndexOfFavoriteCount) ? null : _cursor.getLong(_cursorIndexOfFavoriteCount));
        _result.setShopUrl(_cursor.isNull(_cursorIndexOfShopUrl) ? null : _cursor.getString(_cursorIndexOfShopUrl));
        _result.setPopularity(_cursor.isNull(_cursorIndexOfPopularity) ? null : _cursor.getLong(_cursorIndexOfPopularity));
        _result.setPublishTime(_cursor.isNull(_cursorIndexOfPublishTime) ? null : _cursor.getLong(_cursorIndexOfPublishTime));
        _result.setCreateTime(_cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getLong(_cursorIndexOfCreateTime));
        _result.setUpdateTime(_cursor.isNull(_cursorIndexOfUpdateTime) ? null : _cursor.getLong(_cursorIndexOfUpdateTime));
        _result.setLocalUpdateTime(_cursor.isNull(_cursorIndexOfLocalUpdateTime) ? null : _cursor.getLong(_cursorIndexOfLocalUpdateTime));
        _result.setFist(_tmpFist);
        _result.setNutritionFacts(_tmpNutritionFacts);
        _result.setRating(_tmpRating);
      } else {
        // Reached when no row matched, including when the id passed in was null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets only the favorite column for one recipe id and leaves the rest of the row untouched.
   */
  @Override
  public void updateFavoriteForRecipeId(Long recipeId, boolean favorite) {
    __db.assertNotSuspendingTransaction();
    // Hands out the shared compiled statement. It has to come back through release, which the
    // outer finally does even when the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavoriteForRecipeId.acquire();
    int _argIndex = 1;
    final int _tmp;
    // The primitive flag is always written as 1 or 0, so this method cannot reset favorite to
    // NULL.
    _tmp = favorite ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null recipeId binds NULL, which makes the WHERE clause match nothing.
    if (recipeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, recipeId);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of changed rows, which is dropped, so a caller
        // cannot tell whether the id existed.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released after endTransaction, so the statement is free for the next call whether the
      // update committed or rolled back.
      __preparedStmtOfUpdateFavoriteForRecipeId.release(_stmt);
    }
  }

  /**
   * Deletes the row matching this Recipe's id inside a transaction; a null or unknown id removes
   * nothing.
   */
  @Override
  public void delete(Recipe recipe) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE. Its count of affected rows is not passed on to
      // the caller.
      __deletionAdapterOfRecipe.handle(recipe);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one Recipe and returns the row ID from insertAndReturnId. Under INSERT OR IGNORE, a
   * row skipped on conflict gives -1 rather than an exception.
   */
  @Override
  public long insert(Recipe recipe) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRecipe.insertAndReturnId(recipe);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs the finally block, so endTransaction commits the
      // insert before the caller receives the id.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites every column of the row whose id matches, inside a transaction.
   */
  @Override
  public void update(Recipe recipe) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs UPDATE OR ABORT. A missing row changes nothing, and a constraint violation
      // throws before setTransactionSuccessful, so the transaction rolls back.
      __updateAdapterOfRecipe.handle(recipe);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the delete once per element inside this single transaction, so a failure
   * on any element rolls back every delete in the call.
   */
  @Override
  public void delete(List<Recipe> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecipe.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Each element is inserted with INSERT OR IGNORE, so a conflicting row is skipped without
   * failing the batch. The new row IDs are not returned.
   */
  @Override
  public void insert(List<Recipe> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecipe.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each element by id in one transaction. A throw from any element rolls back the whole
   * list, and elements with no matching row change nothing.
   */
  @Override
  public void update(List<Recipe> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecipe.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Behaves like the List overload. A Set holds each element once under its equals, but two
   * distinct objects with the same id still run two deletes, and the second matches no row.
   */
  @Override
  public void delete(Set<Recipe> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecipe.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The varargs insert follows the List overload: one transaction, conflicting rows skipped and no
   * IDs returned.
   */
  @Override
  public void insert(Recipe... recipe) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecipe.insert(recipe);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as the List update: every element runs UPDATE OR ABORT by id, and a failure rolls back
   * all of them.
   */
  @Override
  public void update(Set<Recipe> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecipe.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Varargs form of the batch delete. All elements share one transaction, and a null id in any of
   * them deletes nothing.
   */
  @Override
  public void delete(Recipe... recipe) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecipe.handleMultiple(recipe);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Set form of the batch insert, with the same ignore-on-conflict behaviour and no returned IDs.
   */
  @Override
  public void insert(Set<Recipe> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecipe.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Varargs form of the batch update; all rows are rewritten in one transaction or, on failure,
   * none are.
   */
  @Override
  public void update(Recipe... recipe) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecipe.handleMultiple(recipe);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
