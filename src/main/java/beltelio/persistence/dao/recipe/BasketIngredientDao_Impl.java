/*
 * Maps BasketIngredient objects to and from rows of the basket_ingredient table through Room. The
 * constructor prepares insert, delete and update adapters plus four reusable fixed statements, and
 * each DAO method runs one of them or a query whose IN list is built per call. Each write opens
 * its own transaction and marks it successful only after the statement returns, so an exception
 * leaves nothing committed. Reads turn each row into a fresh BasketIngredient, mapping 0/1
 * integers to Booleans and SQL NULL to Java null. Two timestamps drive syncing: rows whose
 * local_update_time exceeds update_time are reported as pending, and copying local_update_time
 * over update_time takes them out of that set.
 */
package beltelio.persistence.dao.recipe;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import beltelio.persistence.entity.recipe.BasketIngredient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * Implements BasketIngredientDao against the one RoomDatabase passed in; every method blocks the
 * calling thread until its SQL finishes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BasketIngredientDao_Impl implements BasketIngredientDao {
  // Owns every statement and transaction used below; all adapters and shared statements are tied
  // to it in the constructor.
  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so a row that hits a uniqueness conflict is skipped silently instead of
  // raising an error.
  private final EntityInsertionAdapter<BasketIngredient> __insertionAdapterOfBasketIngredient;

  // Deletes by the pair basket_item_id and ingredient_id, not by id, so the id held in the passed
  // object plays no part in which row goes.
  private final EntityDeletionOrUpdateAdapter<BasketIngredient> __deletionAdapterOfBasketIngredient;

  // Finds the row by the same pair key as the deletion adapter and rewrites all eight columns,
  // including id.
  private final EntityDeletionOrUpdateAdapter<BasketIngredient> __updateAdapterOfBasketIngredient;

  // Reused across calls: each caller acquires it, binds, executes and releases it, so the same
  // compiled statement serves repeated deletes.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllForBasketItemId;

  // Resets done flags for one ingredient across live basket items; see the SQL below for the exact
  // row filter.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAffectedBasketIngredients;

  // Variant that also stamps local_update_time, so the changed rows become visible to the sync
  // query.
  private final SharedSQLiteStatement __preparedStmtOfMarkBasketIngredientsAsUndone;

  // Variant without a timestamp; the rows it changes keep their old local_update_time.
  private final SharedSQLiteStatement __preparedStmtOfMarkBasketIngredientsAsUndone_1;

  // No SQL runs here; the adapters and statements only supply query text and binding logic, which
  // are used when a method acquires them.
  public BasketIngredientDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBasketIngredient = new EntityInsertionAdapter<BasketIngredient>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indices 1 to 8 used in bind below;
        // reordering either side would write values into the wrong columns.
        return "INSERT OR IGNORE INTO `basket_ingredient` (`id`,`ingredient_id`,`basket_item_id`,`done`,`visible`,`create_time`,`update_time`,`local_update_time`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BasketIngredient value) {
        // A null id is written as SQL NULL rather than failing on unboxing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Both key fields are primitives, so they are always bound as numbers and never as NULL.
        stmt.bindLong(2, value.getIngredientId());
        stmt.bindLong(3, value.getBasketItemId());
        final Integer _tmp;
        // Boolean becomes 1 or 0, and null stays null so it is stored as SQL NULL; for example
        // done = FALSE binds 0 at index 4.
        _tmp = value.getDone() == null ? null : (value.getDone() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.getVisible() == null ? null : (value.getVisible() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        // The three timestamps are nullable Longs and are bound as NULL when absent.
        if (value.getCreateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getUpdateTime());
        }
        if (value.getLocalUpdateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLocalUpdateTime());
        }
      }
    };
    this.__deletionAdapterOfBasketIngredient = new EntityDeletionOrUpdateAdapter<BasketIngredient>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `basket_ingredient` WHERE `basket_item_id` = ? AND `ingredient_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BasketIngredient value) {
        // Only these two fields are read, so the other fields of the object have no effect on the
        // delete.
        stmt.bindLong(1, value.getBasketItemId());
        stmt.bindLong(2, value.getIngredientId());
      }
    };
    this.__updateAdapterOfBasketIngredient = new EntityDeletionOrUpdateAdapter<BasketIngredient>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, which skips setTransactionSuccessful in the
        // caller and rolls the change back.
        return "UPDATE OR ABORT `basket_ingredient` SET `id` = ?,`ingredient_id` = ?,`basket_item_id` = ?,`done` = ?,`visible` = ?,`create_time` = ?,`update_time` = ?,`local_update_time` = ? WHERE `basket_item_id` = ? AND `ingredient_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BasketIngredient value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // id is part of the SET list, so a null id in the object writes NULL into the stored
          // row's id.
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getIngredientId());
        stmt.bindLong(3, value.getBasketItemId());
        final Integer _tmp;
        _tmp = value.getDone() == null ? null : (value.getDone() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.getVisible() == null ? null : (value.getVisible() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getUpdateTime());
        }
        if (value.getLocalUpdateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLocalUpdateTime());
        }
        // Indices 9 and 10 bind the object's own pair as the WHERE key; since SET writes the same
        // pair back, this adapter cannot move a row to another basket item or ingredient.
        stmt.bindLong(9, value.getBasketItemId());
        stmt.bindLong(10, value.getIngredientId());
      }
    };
    this.__preparedStmtOfDeleteAllForBasketItemId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Binding NULL here matches no row, because basket_item_id = NULL is never true in SQL.
        final String _query = "DELETE FROM basket_ingredient WHERE basket_item_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAffectedBasketIngredients = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows of the given ingredient that are done and visible, and whose basket item is
        // active, visible and not deleted, are reset to not done. For example ingredient 12 done
        // in an active item and in a deleted item: only the first row changes.
        final String _query = "UPDATE basket_ingredient SET done=0, local_update_time=? WHERE ingredient_id=? AND done=1 AND visible=1 AND basket_item_id IN (SELECT bi.id FROM basket_item AS bi WHERE bi.active=1 AND bi.visible=1 AND bi.deleted=0)";
        return _query;
      }
    };
    this.__preparedStmtOfMarkBasketIngredientsAsUndone = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Makes every done row of one basket item visible and not done, and stamps it with the
        // given time.
        final String _query = "UPDATE basket_ingredient SET visible=1, done=0, local_update_time=? WHERE basket_item_id=? AND done=1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkBasketIngredientsAsUndone_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE basket_ingredient SET visible=1, done=0 WHERE basket_item_id=? AND done=1";
        return _query;
      }
    };
  }

  // No type converters are needed; the Boolean and Long columns are converted inline in the bind
  // and read code.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAllForBasketItemId(final Long basketItemId) {
    // Guards against calling this blocking method inside a transaction started by Room's
    // suspending APIs.
    __db.assertNotSuspendingTransaction();
    // The acquired statement must be returned in the finally below, even when execution throws, or
    // later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllForBasketItemId.acquire();
    if (basketItemId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, basketItemId);
    }
    try {
      // The transaction nests inside one the caller may already hold, so this delete can be part
      // of a larger unit of work.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllForBasketItemId.release(_stmt);
    }
  }

  @Override
  public void deleteAllForBasketItemIds(final List<Long> basketItemIds) {
    __db.assertNotSuspendingTransaction();
    // Builds one placeholder per id, since the list length varies per call; for example [4, 7, 9]
    // gives IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM basket_ingredient WHERE basket_item_id IN (");
    // A null list yields a single placeholder bound to NULL, which matches no row; an empty list
    // yields IN (), which SQLite accepts as matching nothing.
    final int _inputSize = basketItemIds == null ? 1 : basketItemIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because the SQL text depends on the list size, so it is not
    // taken from the shared statements.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (basketItemIds == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (Long _item : basketItemIds) {
        // A null element binds NULL, matching nothing, but still uses up its index so the later
        // ids stay aligned with their placeholders.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deprecateLocalTimeUpdate(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Copies local_update_time into update_time for the given ids, which makes local_update_time >
    // update_time false and drops them from findAllToBeSynchronized; for example local 1500 and
    // update 1200 both become 1500.
    _stringBuilder.append("UPDATE basket_ingredient SET update_time=local_update_time WHERE id IN (");
    // Same IN list building as deleteAllForBasketItemIds, including one NULL placeholder for a
    // null list.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (ids == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (Long _item : ids) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BasketIngredient> findAll() {
    // Rows with visible 0 or NULL are left out, because visible=1 is not true for them.
    final String _sql = "SELECT * FROM basket_ingredient WHERE visible=1";
    // Taken from Room's query pool with zero arguments; released in the finally once the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without a cancellation signal and hands back the cursor as is, without
    // copying it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws here
      // rather than mid-read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIngredientId = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredient_id");
      final int _cursorIndexOfBasketItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "basket_item_id");
      final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "local_update_time");
      // Sized to the row count so the list does not grow while rows are added.
      final List<BasketIngredient> _result = new ArrayList<BasketIngredient>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BasketIngredient _item;
        _item = new BasketIngredient();
        {
          final Long _tmpId;
          // id is read as nullable, so a NULL column gives a null id rather than 0.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
        }
        {
          final long _tmp;
          // The two key columns are read into primitives with no null check.
          _tmp = _cursor.getLong(_cursorIndexOfIngredientId);
          _item.setIngredientId(_tmp);
        }
        {
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfBasketItemId);
          _item.setBasketItemId(_tmp);
        }
        {
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfDone)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfDone);
          }
          final Boolean _tmpDone;
          // Any nonzero integer counts as true; for example a stored 2 reads back as TRUE, and
          // NULL reads back as null.
          _tmpDone = _tmp == null ? null : _tmp != 0;
          _item.setDone(_tmpDone);
        }
        {
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfVisible)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
          }
          final Boolean _tmpVisible;
          _tmpVisible = _tmp_1 == null ? null : _tmp_1 != 0;
          _item.setVisible(_tmpVisible);
        }
        {
          final Long _tmpCreateTime;
          if (_cursor.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
          }
          _item.setCreateTime(_tmpCreateTime);
        }
        {
          final Long _tmpUpdateTime;
          if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
            _tmpUpdateTime = null;
          } else {
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
          }
          _item.setUpdateTime(_tmpUpdateTime);
        }
        {
          final Long _tmpLocalUpdateTime;
          if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
            _tmpLocalUpdateTime = null;
          } else {
            _tmpLocalUpdateTime = _cursor.getLong(_cursorIndexOfLocalUpdateTime);
          }
          _item.setLocalUpdateTime(_tmpLocalUpdateTime);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the pooled query keeps the query object from being
      // reused while its cursor is still open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BasketIngredient> findAllForBasketItemId(final Long basketItemId) {
    // A null basketItemId binds NULL, so the equality never holds and the result is an empty list.
    final String _sql = "SELECT * FROM basket_ingredient WHERE visible=1 AND basket_item_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (basketItemId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, basketItemId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIngredientId = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredient_id");
      final int _cursorIndexOfBasketItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "basket_item_id");
      final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "local_update_time");
      final List<BasketIngredient> _result = new ArrayList<BasketIngredient>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BasketIngredient _item;
        _item = new BasketIngredient();
        {
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
        }
        {
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfIngredientId);
          _item.setIngredientId(_tmp);
        }
        {
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfBasketItemId);
          _item.setBasketItemId(_tmp);
        }
        {
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfDone)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfDone);
          }
          final Boolean _tmpDone;
          _tmpDone = _tmp == null ? null : _tmp != 0;
          _item.setDone(_tmpDone);
        }
        {
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfVisible)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
          }
          final Boolean _tmpVisible;
          _tmpVisible = _tmp_1 == null ? null : _tmp_1 != 0;
          _item.setVisible(_tmpVisible);
        }
        {
          final Long _tmpCreateTime;
          if (_cursor.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
          }
          _item.setCreateTime(_tmpCreateTime);
        }
        {
          final Long _tmpUpdateTime;
          if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
            _tmpUpdateTime = null;
          } else {
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
          }
          _item.setUpdateTime(_tmpUpdateTime);
        }
        {
          final Long _tmpLocalUpdateTime;
          if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
            _tmpLocalUpdateTime = null;
          } else {
            _tmpLocalUpdateTime = _cursor.getLong(_cursorIndexOfLocalUpdateTime);
          }
          _item.setLocalUpdateTime(_tmpLocalUpdateTime);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BasketIngredient> findAllForBasketItemsIds(final List<Long> basketItemIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM basket_ingredient WHERE visible=1 AND basket_item_id IN (");
    // A null list becomes one NULL placeholder and an empty list gives IN (); both return an empty
    // result.
    final int _inputSize = basketItemIds == null ? 1 : basketItemIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pooled query must be acquired with exactly as many arguments as placeholders; for three
    // ids this is 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (basketItemIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Each id binds to the next index in list order; duplicates simply repeat a value and do not
      // duplicate result rows.
      for (Long _item : basketItemIds) {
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
      final int _cursorIndexOfIngredientId = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredient_id");
      final int _cursorIndexOfBasketItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "basket_item_id");
      final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "local_update_time");
      final List<BasketIngredient> _result = new ArrayList<BasketIngredient>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Named with a suffix because _item is already the loop variable of the binding loop
        // above.
        final BasketIngredient _item_1;
        _item_1 = new BasketIngredient();
        {
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _item_1.setId(_tmpId);
        }
        {
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfIngredientId);
          _item_1.setIngredientId(_tmp);
        }
        {
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfBasketItemId);
          _item_1.setBasketItemId(_tmp);
        }
        {
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDone)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfDone);
          }
          final Boolean _tmpDone;
          _tmpDone = _tmp_1 == null ? null : _tmp_1 != 0;
          _item_1.setDone(_tmpDone);
        }
        {
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfVisible)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfVisible);
          }
          final Boolean _tmpVisible;
          _tmpVisible = _tmp_2 == null ? null : _tmp_2 != 0;
          _item_1.setVisible(_tmpVisible);
        }
        {
          final Long _tmpCreateTime;
          if (_cursor.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
          }
          _item_1.setCreateTime(_tmpCreateTime);
        }
        {
          final Long _tmpUpdateTime;
          if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
            _tmpUpdateTime = null;
          } else {
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
          }
          _item_1.setUpdateTime(_tmpUpdateTime);
        }
        {
          final Long _tmpLocalUpdateTime;
          if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
            _tmpLocalUpdateTime = null;
          } else {
            _tmpLocalUpdateTime = _cursor.getLong(_cursorIndexOfLocalUpdateTime);
          }
          _item_1.setLocalUpdateTime(_tmpLocalUpdateTime);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BasketIngredient> findAllToBeSynchronized() {
    // Rows where either timestamp is NULL are never returned, since the comparison yields NULL.
    // There is no visible filter, so hidden rows with newer local changes are included.
    final String _sql = "SELECT * FROM basket_ingredient WHERE local_update_time > update_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIngredientId = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredient_id");
      final int _cursorIndexOfBasketItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "basket_item_id");
      final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "done");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "local_update_time");
      final List<BasketIngredient> _result = new ArrayList<BasketIngredient>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BasketIngredient _item;
        _item = new BasketIngredient();
        {
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
        }
        {
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfIngredientId);
          _item.setIngredientId(_tmp);
        }
        {
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfBasketItemId);
          _item.setBasketItemId(_tmp);
        }
        {
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfDone)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfDone);
          }
          final Boolean _tmpDone;
          _tmpDone = _tmp == null ? null : _tmp != 0;
          _item.setDone(_tmpDone);
        }
        {
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfVisible)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
          }
          final Boolean _tmpVisible;
          _tmpVisible = _tmp_1 == null ? null : _tmp_1 != 0;
          _item.setVisible(_tmpVisible);
        }
        {
          final Long _tmpCreateTime;
          if (_cursor.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
          }
          _item.setCreateTime(_tmpCreateTime);
        }
        {
          final Long _tmpUpdateTime;
          if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
            _tmpUpdateTime = null;
          } else {
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
          }
          _item.setUpdateTime(_tmpUpdateTime);
        }
        {
          final Long _tmpLocalUpdateTime;
          if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
            _tmpLocalUpdateTime = null;
          } else {
            _tmpLocalUpdateTime = _cursor.getLong(_cursorIndexOfLocalUpdateTime);
          }
          _item.setLocalUpdateTime(_tmpLocalUpdateTime);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void markBasketIngredientsAsUndone(final Long basketItemId, final Long localUpdateTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkBasketIngredientsAsUndone.acquire();
    // localUpdateTime goes to index 1 although it is the second parameter, because its placeholder
    // comes first in the SET clause.
    if (localUpdateTime == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, localUpdateTime);
    }
    // A null basketItemId binds NULL and the update changes no rows.
    if (basketItemId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, basketItemId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkBasketIngredientsAsUndone.release(_stmt);
    }
  }

  @Override
  public void updateAffectedBasketIngredients(final Long localUpdateTime, final Long ingredientId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAffectedBasketIngredients.acquire();
    // Placeholder 1 is the timestamp in SET and placeholder 2 is the ingredient id in WHERE, in
    // the order they appear in the SQL.
    if (localUpdateTime == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, localUpdateTime);
    }
    if (ingredientId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, ingredientId);
    }
    try {
      __db.beginTransaction();
      try {
        // The nested basket_item subquery runs inside this transaction, so the set of live basket
        // items it sees is consistent with the update.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateAffectedBasketIngredients.release(_stmt);
    }
  }

  @Override
  public void delete(final BasketIngredient basketIngredient) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of deleted rows is not returned; when nothing matches the pair, the call still
      // succeeds.
      __deletionAdapterOfBasketIngredient.handle(basketIngredient);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final BasketIngredient insert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid, or -1 when OR IGNORE skipped the row because of a conflict.
      long _result = __insertionAdapterOfBasketIngredient.insertAndReturnId(insert);
      // The id is kept in a local so the transaction can be marked successful before it is
      // returned.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BasketIngredient update) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has the object's pair key, nothing is changed and no error is raised.
      __updateAdapterOfBasketIngredient.handle(update);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<BasketIngredient> basketIngredients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All objects are deleted inside one transaction, so an exception on any of them rolls back
      // the deletes already done.
      __deletionAdapterOfBasketIngredient.handleMultiple(basketIngredients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<BasketIngredient> basketIngredients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each object in one transaction; conflicting ones are skipped without notice, and
      // no ids are returned.
      __insertionAdapterOfBasketIngredient.insert(basketIngredients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<BasketIngredient> basketIngredients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each object by its pair key in one transaction; an abort on any of them undoes the
      // whole batch.
      __updateAdapterOfBasketIngredient.handleMultiple(basketIngredients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Set<BasketIngredient> basketIngredients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Objects are processed in the set's iteration order, which matters only if an exception
      // stops the batch part way.
      __deletionAdapterOfBasketIngredient.handleMultiple(basketIngredients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final BasketIngredient... insert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The varargs array is handled like a list; an empty array opens and commits an empty
      // transaction.
      __insertionAdapterOfBasketIngredient.insert(insert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Set<BasketIngredient> basketIngredients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the list version, with the set's own iteration order.
      __updateAdapterOfBasketIngredient.handleMultiple(basketIngredients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markBasketIngredientsAsUndone(final Long basketItemId) {
    __db.assertNotSuspendingTransaction();
    // Unlike the two-argument overload, local_update_time stays as it was, so these changes reach
    // findAllToBeSynchronized only if that row already qualified.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkBasketIngredientsAsUndone_1.acquire();
    if (basketItemId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, basketItemId);
    }
    try {
      __db.beginTransaction();
      try {
        // Rows that are already not done are left untouched, including their visible flag.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkBasketIngredientsAsUndone_1.release(_stmt);
    }
  }

  @Override
  public void delete(final BasketIngredient... basketIngredients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is deleted by its pair key in one transaction; duplicates just find no row
      // the second time.
      __deletionAdapterOfBasketIngredient.handleMultiple(basketIngredients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Set<BasketIngredient> basketIngredients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Conflicting rows are ignored, so inserting a set that repeats stored keys changes nothing
      // for those rows.
      __insertionAdapterOfBasketIngredient.insert(basketIngredients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BasketIngredient... basketIngredients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element rewrites its matched row in full, so the last duplicate in array order wins.
      __updateAdapterOfBasketIngredient.handleMultiple(basketIngredients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
