/*
 * Implements the ingredient DAO on Room's `RoomDatabase`: the constructor builds four statement
 * adapters that bind `Ingredient` and `RecipeIngredient` fields into insert, update and delete
 * SQL, and the query methods map cursor rows back into those objects. Every write method runs the
 * same sequence: check it is not inside a suspending transaction, begin a transaction, run the
 * adapter, mark success, and end the transaction in `finally`. If any statement throws, success is
 * never marked and the whole batch is rolled back. Each query acquires a pooled `RoomSQLiteQuery`,
 * binds its arguments, reads columns by name, and closes the cursor and releases the statement in
 * `finally`. Booleans are stored as 1, 0 or NULL, and measurements go through
 * `MeasurementConverter` in both directions.
 */
package beltelio.persistence.dao.recipe;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import beltelio.persistence.converter.MeasurementConverter;
import beltelio.persistence.entity.recipe.Ingredient;
import beltelio.persistence.entity.recipe.RecipeIngredient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

@SuppressWarnings("unchecked")
public final class IngredientDao_Impl extends IngredientDao {
  /**
   * Database shared by every method; all reads and transactions go through it.
   */
  private final RoomDatabase __db;

  /**
   * Adapter for `ingredient` rows; because of INSERT OR IGNORE, a row that hits a constraint
   * conflict (such as an existing id) is skipped instead of failing or replacing the stored row.
   */
  private final EntityInsertionAdapter<Ingredient> __insertionAdapterOfIngredient;

  /**
   * Adapter for `recipe_ingredient` link rows, also INSERT OR IGNORE, so re-inserting a
   * conflicting link leaves the existing row unchanged.
   */
  private final EntityInsertionAdapter<RecipeIngredient> __insertionAdapterOfRecipeIngredient;

  /**
   * Deletes `ingredient` rows matched on `id` alone.
   */
  private final EntityDeletionOrUpdateAdapter<Ingredient> __deletionAdapterOfIngredient;

  /**
   * Rewrites every column of an `ingredient` row matched on its `id`.
   */
  private final EntityDeletionOrUpdateAdapter<Ingredient> __updateAdapterOfIngredient;

  public IngredientDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter positions 1 to 8 in `bind` must follow the column order in the SQL string;
    // reordering one without the other writes values into the wrong columns.
    this.__insertionAdapterOfIngredient = new EntityInsertionAdapter<Ingredient>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `ingredient` (`id`,`singular`,`plural`,`sort_order`,`supermarket_aisle_id`,`amount`,`measurement`,`multipliable`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ingredient value) {
        stmt.bindLong(1, value.getId());
        // Singular and plural are bound with `bindString` and no null check, so callers must
        // supply non-null strings.
        stmt.bindString(2, value.getSingular());
        stmt.bindString(3, value.getPlural());
        // Nullable numeric fields are bound as SQL NULL when absent, so a null sort order is
        // stored as NULL, not 0.
        if (value.getSortOrder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSortOrder());
        }
        if (value.getSupermarketAisleId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSupermarketAisleId());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getAmount());
        }
        // The measurement is converted to its stored string and bound with `bindString` without a
        // null check, so the converter result must not be null.
        stmt.bindString(7, MeasurementConverter.fromMeasurement(value.getMeasurement()));
        // Boolean to integer column: true becomes 1, false becomes 0, and null stays NULL, so all
        // three states survive a round trip.
        final Integer _tmp_1;
        if (value.getMultipliable() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getMultipliable() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
      }
    };
    // Unlike the ingredient id, both link ids are nullable objects and are bound as NULL when
    // missing.
    this.__insertionAdapterOfRecipeIngredient = new EntityInsertionAdapter<RecipeIngredient>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `recipe_ingredient` (`recipe_id`,`ingredient_id`,`amount`,`measurement`,`multipliable`) VALUES (?,?,?,?,?)";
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
        stmt.bindString(4, MeasurementConverter.fromMeasurement(value.getMeasurement()));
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
      }
    };
    // Only the id is bound; every other field of the passed object is ignored when deleting.
    this.__deletionAdapterOfIngredient = new EntityDeletionOrUpdateAdapter<Ingredient>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ingredient` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ingredient value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfIngredient = new EntityDeletionOrUpdateAdapter<Ingredient>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT sets all eight columns from the object, `id` included, on the row whose
        // `id` equals parameter 9. An object with no matching row changes nothing, and a
        // constraint violation aborts the statement.
        return "UPDATE OR ABORT `ingredient` SET `id` = ?,`singular` = ?,`plural` = ?,`sort_order` = ?,`supermarket_aisle_id` = ?,`amount` = ?,`measurement` = ?,`multipliable` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ingredient value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getSingular());
        stmt.bindString(3, value.getPlural());
        if (value.getSortOrder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSortOrder());
        }
        if (value.getSupermarketAisleId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSupermarketAisleId());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getAmount());
        }
        stmt.bindString(7, MeasurementConverter.fromMeasurement(value.getMeasurement()));
        final Integer _tmp_1;
        if (value.getMultipliable() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getMultipliable() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        // Parameter 9 reuses the same id for the WHERE clause, so the SET of `id` writes the id
        // the row already has.
        stmt.bindLong(9, value.getId());
      }
    };
  }

  /**
   * Reports no converter classes that need instances; `MeasurementConverter` is only called
   * through its static methods here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<RecipeIngredient> fetchAllRecipeIngredientForRecipe(Long recipeId) {
    final String _sql = "SELECT * FROM recipe_ingredient WHERE recipe_id=?";
    // Takes a pooled query object with one argument slot; the `finally` block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null `recipeId` binds NULL, and `recipe_id = NULL` is never true in SQL, so the result is
    // an empty list rather than the rows with a null recipe id.
    if (recipeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, recipeId);
    }
    // Room guard run before every blocking database access in this class, checked before the
    // cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop; `getColumnIndexOrThrow` throws
      // if the table lacks a column, such as after a schema change.
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
      final int _cursorIndexOfIngredientId = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredient_id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfMeasurement = CursorUtil.getColumnIndexOrThrow(_cursor, "measurement");
      final int _cursorIndexOfMultipliable = CursorUtil.getColumnIndexOrThrow(_cursor, "multipliable");
      // The list is sized from the cursor's row count, so it needs no growing during the loop.
      final List<RecipeIngredient> _result = new ArrayList<RecipeIngredient>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecipeIngredient _item;
        _item = new RecipeIngredient();
        final Long _tmpRecipeId;
        // `getLong` cannot report NULL, so `isNull` is checked first to keep a missing id as null
        // rather than 0.
        if (_cursor.isNull(_cursorIndexOfRecipeId)) {
          _tmpRecipeId = null;
        } else {
          _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
        }
        _item.setRecipeId(_tmpRecipeId);
        final Long _tmpIngredientId;
        if (_cursor.isNull(_cursorIndexOfIngredientId)) {
          _tmpIngredientId = null;
        } else {
          _tmpIngredientId = _cursor.getLong(_cursorIndexOfIngredientId);
        }
        _item.setIngredientId(_tmpIngredientId);
        final Double _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        }
        _item.setAmount(_tmpAmount);
        final String _tmp;
        // The measurement text is read without a null check; a NULL column passes null to
        // `toMeasurement`.
        _tmp = _cursor.getString(_cursorIndexOfMeasurement);
        _item.setMeasurement(MeasurementConverter.toMeasurement(_tmp));
        final Boolean _tmpMultipliable;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMultipliable)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfMultipliable);
        }
        // Integer to Boolean: 0 gives false, any other value (for example 1 or 2) gives true, and
        // NULL gives null.
        _tmpMultipliable = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setMultipliable(_tmpMultipliable);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping a row throws, so the cursor is never left open and the pooled
      // statement is always released.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Ingredient> findAll() {
    // No arguments and no ORDER BY, so every `ingredient` row comes back in whatever order SQLite
    // returns them.
    final String _sql = "SELECT * FROM ingredient";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSingular = CursorUtil.getColumnIndexOrThrow(_cursor, "singular");
      final int _cursorIndexOfPlural = CursorUtil.getColumnIndexOrThrow(_cursor, "plural");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
      final int _cursorIndexOfSupermarketAisleId = CursorUtil.getColumnIndexOrThrow(_cursor, "supermarket_aisle_id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfMeasurement = CursorUtil.getColumnIndexOrThrow(_cursor, "measurement");
      final int _cursorIndexOfMultipliable = CursorUtil.getColumnIndexOrThrow(_cursor, "multipliable");
      final List<Ingredient> _result = new ArrayList<Ingredient>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Ingredient _item;
        _item = new Ingredient();
        final long _tmpId;
        // The id is read as a primitive with no null check, matching the primitive id bound by the
        // adapters.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSingular;
        // Text columns are read directly; a NULL column yields a null string on the object.
        _tmpSingular = _cursor.getString(_cursorIndexOfSingular);
        _item.setSingular(_tmpSingular);
        final String _tmpPlural;
        _tmpPlural = _cursor.getString(_cursorIndexOfPlural);
        _item.setPlural(_tmpPlural);
        final Long _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
        }
        _item.setSortOrder(_tmpSortOrder);
        final Long _tmpSupermarketAisleId;
        if (_cursor.isNull(_cursorIndexOfSupermarketAisleId)) {
          _tmpSupermarketAisleId = null;
        } else {
          _tmpSupermarketAisleId = _cursor.getLong(_cursorIndexOfSupermarketAisleId);
        }
        _item.setSupermarketAisleId(_tmpSupermarketAisleId);
        final Double _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        }
        _item.setAmount(_tmpAmount);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMeasurement);
        _item.setMeasurement(MeasurementConverter.toMeasurement(_tmp));
        final Boolean _tmpMultipliable;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMultipliable)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfMultipliable);
        }
        _tmpMultipliable = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setMultipliable(_tmpMultipliable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Ingredient> findAllById(List<Long> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ingredient WHERE id in (");
    // A null list still produces one placeholder, later bound to NULL, so the SQL stays `in (?)`
    // and matches nothing. An empty list yields `in ()`, which SQLite accepts and which matches no
    // rows.
    final int _inputSize = ids == null ? 1 : ids.size();
    // One placeholder per id, so three ids build `SELECT * FROM ingredient WHERE id in (?,?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The slot count must equal the placeholder count, or binding past the last slot would fail.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (ids == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Ids are bound in list order with the index advancing for each one. For [5, null, 7], 5
      // goes to slot 1, NULL to slot 2 (which matches no row), and 7 to slot 3.
      for (Long _item : ids) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSingular = CursorUtil.getColumnIndexOrThrow(_cursor, "singular");
      final int _cursorIndexOfPlural = CursorUtil.getColumnIndexOrThrow(_cursor, "plural");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
      final int _cursorIndexOfSupermarketAisleId = CursorUtil.getColumnIndexOrThrow(_cursor, "supermarket_aisle_id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfMeasurement = CursorUtil.getColumnIndexOrThrow(_cursor, "measurement");
      final int _cursorIndexOfMultipliable = CursorUtil.getColumnIndexOrThrow(_cursor, "multipliable");
      final List<Ingredient> _result = new ArrayList<Ingredient>(_cursor.getCount());
      // Rows come back in SQLite's order, not the order of `ids`, and a duplicated id still
      // returns its row only once.
      while(_cursor.moveToNext()) {
        final Ingredient _item_1;
        _item_1 = new Ingredient();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpSingular;
        _tmpSingular = _cursor.getString(_cursorIndexOfSingular);
        _item_1.setSingular(_tmpSingular);
        final String _tmpPlural;
        _tmpPlural = _cursor.getString(_cursorIndexOfPlural);
        _item_1.setPlural(_tmpPlural);
        final Long _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
        }
        _item_1.setSortOrder(_tmpSortOrder);
        final Long _tmpSupermarketAisleId;
        if (_cursor.isNull(_cursorIndexOfSupermarketAisleId)) {
          _tmpSupermarketAisleId = null;
        } else {
          _tmpSupermarketAisleId = _cursor.getLong(_cursorIndexOfSupermarketAisleId);
        }
        _item_1.setSupermarketAisleId(_tmpSupermarketAisleId);
        final Double _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        }
        _item_1.setAmount(_tmpAmount);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMeasurement);
        _item_1.setMeasurement(MeasurementConverter.toMeasurement(_tmp));
        final Boolean _tmpMultipliable;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMultipliable)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfMultipliable);
        }
        _tmpMultipliable = _tmp_1 == null ? null : _tmp_1 != 0;
        _item_1.setMultipliable(_tmpMultipliable);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Ingredient findById(Long id) {
    // Looks up a single ingredient by id; a null id binds NULL and therefore finds nothing.
    final String _sql = "SELECT * FROM ingredient WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSingular = CursorUtil.getColumnIndexOrThrow(_cursor, "singular");
      final int _cursorIndexOfPlural = CursorUtil.getColumnIndexOrThrow(_cursor, "plural");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
      final int _cursorIndexOfSupermarketAisleId = CursorUtil.getColumnIndexOrThrow(_cursor, "supermarket_aisle_id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfMeasurement = CursorUtil.getColumnIndexOrThrow(_cursor, "measurement");
      final int _cursorIndexOfMultipliable = CursorUtil.getColumnIndexOrThrow(_cursor, "multipliable");
      final Ingredient _result;
      // Only the first row is read; if the cursor is empty the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new Ingredient();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpSingular;
        _tmpSingular = _cursor.getString(_cursorIndexOfSingular);
        _result.setSingular(_tmpSingular);
        final String _tmpPlural;
        _tmpPlural = _cursor.getString(_cursorIndexOfPlural);
        _result.setPlural(_tmpPlural);
        final Long _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
        }
        _result.setSortOrder(_tmpSortOrder);
        final Long _tmpSupermarketAisleId;
        if (_cursor.isNull(_cursorIndexOfSupermarketAisleId)) {
          _tmpSupermarketAisleId = null;
        } else {
          _tmpSupermarketAisleId = _cursor.getLong(_cursorIndexOfSupermarketAisleId);
        }
        _result.setSupermarketAisleId(_tmpSupermarketAisleId);
        final Double _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        }
        _result.setAmount(_tmpAmount);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMeasurement);
        _result.setMeasurement(MeasurementConverter.toMeasurement(_tmp));
        final Boolean _tmpMultipliable;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMultipliable)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfMultipliable);
        }
        _tmpMultipliable = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.setMultipliable(_tmpMultipliable);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertForRecipe(final RecipeIngredient recipeIngredient) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecipeIngredient.insert(recipeIngredient);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Ingredient... ingredients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfIngredient.handleMultiple(ingredients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Ingredient... ingredients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfIngredient.handleMultiple(ingredients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertForRecipe(final List<RecipeIngredient> recipeIngredients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecipeIngredient.insert(recipeIngredients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Ingredient> ingredients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfIngredient.handleMultiple(ingredients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<Ingredient> ingredients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfIngredient.handleMultiple(ingredients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertForRecipe(final Set<RecipeIngredient> recipeIngredients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecipeIngredient.insert(recipeIngredients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Set<Ingredient> ingredients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfIngredient.handleMultiple(ingredients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Set<Ingredient> ingredients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfIngredient.handleMultiple(ingredients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Ingredient... ingredients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIngredient.insert(ingredients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Ingredient ingredient) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Success is marked after the insert has produced its id; an exception here skips the mark
      // and rolls back.
      final long _result = __insertionAdapterOfIngredient.insertAndReturnId(ingredient);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Ingredient> ingredients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIngredient.insert(ingredients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Set<Ingredient> ingredients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIngredient.insert(ingredients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Ingredient ingredient) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfIngredient.handle(ingredient);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Ingredient ingredient) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfIngredient.handle(ingredient);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
