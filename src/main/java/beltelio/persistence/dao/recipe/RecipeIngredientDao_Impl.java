/*
 * Maps RecipeIngredient objects to the recipe_ingredient table, where each row links a recipe to
 * an ingredient with an amount, a measurement and a multipliable flag. The constructor builds
 * three write adapters, and each public write wraps one adapter call in its own transaction.
 * findByRecipeIdAndIngredientId runs a pooled read query and builds the object from the cursor.
 * Delete, update and lookup all select rows by the recipe_id and ingredient_id pair. Nullable ids,
 * amount and flag are written and read back as SQL NULL, the flag is stored as 1 or 0, and the
 * measurement passes through MeasurementConverter in both directions.
 */
package beltelio.persistence.dao.recipe;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import beltelio.persistence.converter.MeasurementConverter;
import beltelio.persistence.entity.recipe.RecipeIngredient;

import java.util.Collections;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecipeIngredientDao_Impl extends RecipeIngredientDao {
  // Shared handle used by the three adapters, by every transaction and by the read query.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecipeIngredient> __insertionAdapterOfRecipeIngredient;

  private final EntityDeletionOrUpdateAdapter<RecipeIngredient> __deletionAdapterOfRecipeIngredient;

  private final EntityDeletionOrUpdateAdapter<RecipeIngredient> __updateAdapterOfRecipeIngredient;

  public RecipeIngredientDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecipeIngredient = new EntityInsertionAdapter<RecipeIngredient>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips, without an exception, a row that breaks a table constraint, and the
        // batch insert continues past it.
        return "INSERT OR IGNORE INTO `recipe_ingredient` (`recipe_id`,`ingredient_id`,`amount`,`measurement`,`multipliable`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipeIngredient value) {
        // Each wrapper value is checked before binding because bindLong and bindDouble take
        // primitives. A null id or amount is stored as SQL NULL instead of failing on unboxing.
        if (value.getRecipeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRecipeId());
        }
        if (value.getIngredientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIngredientId());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getAmount());
        }
        // The measurement is turned into a String by MeasurementConverter and bound as text; the
        // read path reverses this with toMeasurement.
        final String _tmp = MeasurementConverter.fromMeasurement(value.getMeasurement());
        stmt.bindString(4, _tmp);
        final Integer _tmp_1;
        // The Boolean is stored as an integer: true becomes 1, false becomes 0 and null stays
        // NULL, so all three states come back on read.
        if (value.getMultipliable() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getMultipliable() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfRecipeIngredient = new EntityDeletionOrUpdateAdapter<RecipeIngredient>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and NULL = NULL is not true in SQL, so an object with a null id
        // deletes no row.
        return "DELETE FROM `recipe_ingredient` WHERE `recipe_id` = ? AND `ingredient_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipeIngredient value) {
        if (value.getRecipeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRecipeId());
        }
        if (value.getIngredientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIngredientId());
        }
      }
    };
    this.__updateAdapterOfRecipeIngredient = new EntityDeletionOrUpdateAdapter<RecipeIngredient>(__db) {
      @Override
      public String createQuery() {
        // SET and WHERE carry the same pair, so an update can change amount, measurement and
        // multipliable but cannot move a row to another recipe or ingredient. OR ABORT throws on a
        // constraint clash.
        return "UPDATE OR ABORT `recipe_ingredient` SET `recipe_id` = ?,`ingredient_id` = ?,`amount` = ?,`measurement` = ?,`multipliable` = ? WHERE `recipe_id` = ? AND `ingredient_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipeIngredient value) {
        if (value.getRecipeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRecipeId());
        }
        if (value.getIngredientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIngredientId());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getAmount());
        }
        final String _tmp = MeasurementConverter.fromMeasurement(value.getMeasurement());
        stmt.bindString(4, _tmp);
        final Integer _tmp_1;
        if (value.getMultipliable() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getMultipliable() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        // Slots 6 and 7 repeat the current ids for the WHERE clause, so the matched row is the one
        // whose pair equals the object's.
        if (value.getRecipeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getRecipeId());
        }
        if (value.getIngredientId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getIngredientId());
        }
      }
    };
  }

  @Override
  public long insert(final RecipeIngredient obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfRecipeIngredient.insertAndReturnId(obj);
      // Reached only if the insert returned normally; otherwise endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final RecipeIngredient... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole array, so an exception on any element undoes every row
      // inserted before it.
      __insertionAdapterOfRecipeIngredient.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RecipeIngredient obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by the id pair only; if no row matches, nothing changes and no error is raised.
      __deletionAdapterOfRecipeIngredient.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RecipeIngredient... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same compiled DELETE runs once per element; an empty array commits an empty
      // transaction.
      __deletionAdapterOfRecipeIngredient.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<RecipeIngredient> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecipeIngredient.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Set<RecipeIngredient> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The set and list forms share this all-or-nothing transaction behaviour.
      __deletionAdapterOfRecipeIngredient.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RecipeIngredient obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates nothing when no row has the object's pair; an OR ABORT exception skips
      // setTransactionSuccessful and rolls back.
      __updateAdapterOfRecipeIngredient.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RecipeIngredient... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failing element rolls back the earlier updates in the same batch.
      __updateAdapterOfRecipeIngredient.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<RecipeIngredient> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecipeIngredient.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Set<RecipeIngredient> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecipeIngredient.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Set<RecipeIngredient> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same single-transaction path as the array insert; the set's iteration order decides the
      // insert order.
      __insertionAdapterOfRecipeIngredient.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<RecipeIngredient> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecipeIngredient.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RecipeIngredient findByRecipeIdAndIngredientId(final Long recipeId,
      final Long ingredientId) {
    // The same SQL as the @Query on the abstract method, with named parameters replaced by
    // positional ones: slot 1 for recipeId and slot 2 for ingredientId.
    final String _sql = "SELECT * from recipe_ingredient WHERE recipe_id=? AND ingredient_id=?";
    // Borrows a pooled statement sized for two arguments; release in the finally block returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null id binds NULL, and recipe_id=NULL is never true in SQL, so a null argument always
    // gives no row and a null result.
    if (recipeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, recipeId);
    }
    _argIndex = 2;
    if (ingredientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, ingredientId);
    }
    // Room's check against running this blocking read inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Passing false skips copying the cursor into memory, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the row is read; a column missing from
      // the result makes this throw.
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
      final int _cursorIndexOfIngredientId = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredient_id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfMeasurement = CursorUtil.getColumnIndexOrThrow(_cursor, "measurement");
      final int _cursorIndexOfMultipliable = CursorUtil.getColumnIndexOrThrow(_cursor, "multipliable");
      final RecipeIngredient _result;
      // Only the first row is read; with no matching row the method returns null, not an empty
      // object.
      if(_cursor.moveToFirst()) {
        _result = new RecipeIngredient();
        final Long _tmpRecipeId;
        // isNull is checked before getLong or getDouble so that an unset id or amount comes back
        // as null rather than as a number.
        if (_cursor.isNull(_cursorIndexOfRecipeId)) {
          _tmpRecipeId = null;
        } else {
          _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
        }
        _result.setRecipeId(_tmpRecipeId);
        final Long _tmpIngredientId;
        if (_cursor.isNull(_cursorIndexOfIngredientId)) {
          _tmpIngredientId = null;
        } else {
          _tmpIngredientId = _cursor.getLong(_cursorIndexOfIngredientId);
        }
        _result.setIngredientId(_tmpIngredientId);
        final Double _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        }
        _result.setAmount(_tmpAmount);
        final String _tmp;
        // The stored text goes straight to MeasurementConverter.toMeasurement, the counterpart of
        // fromMeasurement on the write side.
        _tmp = _cursor.getString(_cursorIndexOfMeasurement);
        _result.setMeasurement(MeasurementConverter.toMeasurement(_tmp));
        final Boolean _tmpMultipliable;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMultipliable)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfMultipliable);
        }
        // Any nonzero integer reads as true, so a stored 2 becomes true; 0 becomes false and NULL
        // stays null.
        _tmpMultipliable = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.setMultipliable(_tmpMultipliable);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because MeasurementConverter is only called through static methods, so no converter
  // instance has to be supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
