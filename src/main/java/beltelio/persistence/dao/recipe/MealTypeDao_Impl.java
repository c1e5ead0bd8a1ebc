/*
 * Implements the meal-type DAO on a Room database: MealType rows live in the meal_type table, and
 * links between recipes and meal types live in recipe_meal_type. Four statement adapters are built
 * once in the constructor and shared by every write method; each holds one SQL statement and binds
 * an entity's fields into it. Each write method first asserts it is not inside a suspending
 * transaction, then runs its adapter inside a transaction that is marked successful only if the
 * adapter returns without throwing. Read methods bind arguments into a pooled query, map cursor
 * rows to entities, and close the cursor and release the query even when mapping throws.
 */
package beltelio.persistence.dao.recipe;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import beltelio.persistence.entity.recipe.MealType;
import beltelio.persistence.entity.recipe.RecipeMealType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * Overrides the abstract queries and writes of MealTypeDao, and sends all database access through
 * the single RoomDatabase passed to the constructor.
 */
@SuppressWarnings("unchecked")
public final class MealTypeDao_Impl extends MealTypeDao {
  private final RoomDatabase __db;

  /**
   * Inserts with OR IGNORE, so a row that would break a constraint, such as an id that already
   * exists, is skipped instead of being overwritten or raising an error.
   */
  private final EntityInsertionAdapter<MealType> __insertionAdapterOfMealType;

  /**
   * Link rows are also inserted with OR IGNORE, so a link that conflicts with a table constraint
   * is skipped rather than failing the call.
   */
  private final EntityInsertionAdapter<RecipeMealType> __insertionAdapterOfRecipeMealType;

  /**
   * Deletes match on id only; the title of the passed entity plays no part.
   */
  private final EntityDeletionOrUpdateAdapter<MealType> __deletionAdapterOfMealType;

  /**
   * Binds the id twice, once as the new value and once in the WHERE clause. An update therefore
   * rewrites the title of the row with the same id but can never move a row to another id. OR
   * ABORT makes a constraint violation throw.
   */
  private final EntityDeletionOrUpdateAdapter<MealType> __updateAdapterOfMealType;

  public MealTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMealType = new EntityInsertionAdapter<MealType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `meal_type` (`id`,`title`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MealType value) {
        stmt.bindLong(1, value.getId());
        // A null title goes through bindNull, so the column is stored as SQL NULL rather than as
        // text.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
      }
    };
    this.__insertionAdapterOfRecipeMealType = new EntityInsertionAdapter<RecipeMealType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `recipe_meal_type` (`recipe_id`,`meal_type_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipeMealType value) {
        stmt.bindLong(1, value.getRecipeId());
        stmt.bindLong(2, value.getMealTypeId());
      }
    };
    this.__deletionAdapterOfMealType = new EntityDeletionOrUpdateAdapter<MealType>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `meal_type` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MealType value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMealType = new EntityDeletionOrUpdateAdapter<MealType>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `meal_type` SET `id` = ?,`title` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MealType value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getId());
      }
    };
  }

  /**
   * No type converters are listed, because every bound column is read or written as a long or a
   * string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<RecipeMealType> fetchAllRecipeMealTypeForRecipe(Long recipeId) {
    final String _sql = "SELECT * FROM recipe_meal_type WHERE recipe_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null recipeId is bound as NULL. Since recipe_id=NULL is never true in SQL, the result is
    // then an empty list rather than an error.
    if (recipeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, recipeId);
    }
    // Room's guard that rejects this blocking call while a suspending transaction is open on the
    // database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // instead of letting the loop read the wrong field.
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
      final int _cursorIndexOfMealTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "meal_type_id");
      // getCount sizes the list up front. Each row then becomes a new RecipeMealType filled
      // through its setters.
      final List<RecipeMealType> _result = new ArrayList<RecipeMealType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecipeMealType _item;
        _item = new RecipeMealType();
        final long _tmpRecipeId;
        _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
        _item.setRecipeId(_tmpRecipeId);
        final long _tmpMealTypeId;
        _tmpMealTypeId = _cursor.getLong(_cursorIndexOfMealTypeId);
        _item.setMealTypeId(_tmpMealTypeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MealType> findAll() {
    final String _sql = "SELECT * FROM meal_type";
    // The whole table is read with no arguments, so the query is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final List<MealType> _result = new ArrayList<MealType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MealType _item;
        final Long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        // A NULL title stays null in the entity instead of being read as a string.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item = new MealType(_tmpId,_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MealType> findAllById(List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM meal_type WHERE id in (");
    // The IN list gets one placeholder per id. A null list still gets one placeholder so the SQL
    // stays valid. For ids [3, 7] the SQL becomes SELECT * FROM meal_type WHERE id in (?,?) with 2
    // arguments, bound in order at indexes 1 and 2.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null list binds its lone placeholder to NULL, and id in (NULL) matches no row, so the
    // result is empty. Null elements inside a list likewise match nothing.
    if (ids == null) {
      _statement.bindNull(_argIndex);
    } else {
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
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final List<MealType> _result = new ArrayList<MealType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MealType _item_1;
        final Long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item_1 = new MealType(_tmpId,_tmpTitle);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MealType findById(int id) {
    final String _sql = "SELECT * FROM meal_type WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final MealType _result;
      // Only the first row is read, and the method returns null when no meal type has the given
      // id.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result = new MealType(_tmpId,_tmpTitle);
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
  public void insertForRecipe(RecipeMealType recipeMealType) {
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. setTransactionSuccessful is reached only if the
    // adapter did not throw; otherwise endTransaction rolls the work back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecipeMealType.insert(recipeMealType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MealType mealType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows returned by handle is discarded, so deleting an id that has no
      // row is a silent no-op.
      __deletionAdapterOfMealType.handle(mealType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(MealType mealType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. Because of OR IGNORE, an insert that is skipped on conflict yields
      // -1 instead of the id of the existing row.
      long _result = __insertionAdapterOfMealType.insertAndReturnId(mealType);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MealType mealType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updating an id that has no row changes nothing and does not throw.
      __updateAdapterOfMealType.handle(mealType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertForRecipe(List<RecipeMealType> recipeMealTypeList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction. A conflicting row is ignored on its own,
      // but any other exception rolls back every row of the list.
      __insertionAdapterOfRecipeMealType.insert(recipeMealTypeList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<MealType> mealTypeList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple deletes each element by its id, all within the single surrounding
      // transaction.
      __deletionAdapterOfMealType.handleMultiple(mealTypeList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<MealType> mealTypeList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMealType.insert(mealTypeList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<MealType> mealTypeList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMealType.handleMultiple(mealTypeList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Set<MealType> mealTypeSet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The Set and varargs overloads go through the same adapters as the List forms; only the
      // container type differs.
      __deletionAdapterOfMealType.handleMultiple(mealTypeSet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(MealType... mealType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike insert(MealType), the List, Set and varargs inserts return no row ids, so an
      // ignored row cannot be detected here.
      __insertionAdapterOfMealType.insert(mealType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Set<MealType> mealTypeSet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element's id selects the row it rewrites, and an abort on any element rolls back the
      // whole set.
      __updateAdapterOfMealType.handleMultiple(mealTypeSet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MealType... mealType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMealType.handleMultiple(mealType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Set<MealType> mealTypeSet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMealType.insert(mealTypeSet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MealType... mealType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMealType.handleMultiple(mealType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
