/*
 * Maps rows of the basket_item table to BasketItem objects and back through Room, and answers a
 * set of filtered queries plus two observable streams over those rows. Writes take one of three
 * routes: entity adapters that bind all nine columns (insert, update) or only the id (delete), two
 * reusable portion-update statements, or IN-list statements built per call. Each write runs inside
 * its own transaction, which rolls back when the statement throws. Reads share one shape: acquire
 * a pooled query, open a cursor, look up column indexes by name, turn integer flags back into
 * nullable Booleans, then close the cursor and release the query in a finally block. The active,
 * visible and deleted flags and the update_time/local_update_time pair decide which query returns
 * a row, and the two Flow methods rerun their query whenever Room reports a write to the tables
 * they name.
 */
package beltelio.persistence.dao.recipe;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import beltelio.persistence.entity.recipe.BasketItem;
import beltelio.persistence.entity.recipe.ShoppingListCount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * Implements BasketItemDao against a Room database. An instance keeps no row data of its own, only
 * the adapters and statements built in the constructor, so every result is read from the table at
 * the moment of the call.
 */
public final class BasketItemDao_Impl implements BasketItemDao {
  /**
   * Database handle used by every method: writes open transactions on it, reads run their queries
   * through it, and the two Flow methods hand it to CoroutinesRoom so their queries are rerun
   * after writes.
   */
  private final RoomDatabase __db;

  /**
   * Writes all nine columns with INSERT OR IGNORE and is used by the four insert overloads.
   */
  private final EntityInsertionAdapter<BasketItem> __insertionAdapterOfBasketItem;

  /**
   * Deletes by id alone and is used by the four delete overloads.
   */
  private final EntityDeletionOrUpdateAdapter<BasketItem> __deletionAdapterOfBasketItem;

  /**
   * Rewrites a whole row matched by id and is used by the four update overloads.
   */
  private final EntityDeletionOrUpdateAdapter<BasketItem> __updateAdapterOfBasketItem;

  /**
   * Reusable statement for the three-argument updatePortions; it changes portions and
   * local_update_time and nothing else.
   */
  private final SharedSQLiteStatement __updatePortionsStatement;

  /**
   * Reusable statement for the two-argument updatePortions; it changes portions only and leaves
   * both timestamps as they were.
   */
  private final SharedSQLiteStatement __updatePortionsWithoutTimeStatement;

  /**
   * Creates the three entity adapters and two shared statements over the given database. Each one
   * only supplies SQL text and, for the adapters, a bind method, so no SQL runs until a DAO method
   * is called.
   */
  public BasketItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBasketItem = new EntityInsertionAdapter<BasketItem>(__db) {
      @Override
      public String createQuery() {
        // The id is one of the nine listed columns, so the caller's id value is written as given.
        // OR IGNORE turns a conflict, such as an id that already exists, into a silent no-op for
        // that row rather than an exception.
        return "INSERT OR IGNORE INTO `basket_item` (`id`,`recipe_id`,`portions`,`active`,`visible`,`deleted`,`create_time`,`update_time`,`local_update_time`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BasketItem value) {
        stmt.bindLong(1, value.getId());
        if (value.getRecipeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getRecipeId());
        }
        if (value.getPortions() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPortions());
        }
        final Integer _tmp;
        // Booleans become a tri-state integer: true is stored as 1, false as 0 and null as NULL.
        // For example active=false binds 0 at index 4, which is what the active=0 filters in
        // findAllNotDone and findAllDoneAndVisible match. A null active binds NULL and matches
        // neither active=0 nor active=1.
        _tmp = value.getActive() == null ? null : (value.getActive() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        // visible uses the same 1/0/NULL mapping at index 5. A NULL here keeps the row out of
        // every query in this class that tests visible = 1.
        _tmp_1 = value.getVisible() == null ? null : (value.getVisible() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Integer _tmp_2;
        // deleted is written at index 6. Inserting an item with deleted=true gives a row that
        // findAllToBeSynchronized returns at once, because that query selects deleted=1 whatever
        // the timestamps hold.
        _tmp_2 = value.getDeleted() == null ? null : (value.getDeleted() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        // Timestamps are stored as raw longs with no conversion, so their unit is whatever the
        // caller uses. findAllToBeSynchronized and findLastUpdateTime compare them as plain
        // numbers.
        if (value.getCreateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getUpdateTime());
        }
        if (value.getLocalUpdateTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getLocalUpdateTime());
        }
      }
    };
    this.__deletionAdapterOfBasketItem = new EntityDeletionOrUpdateAdapter<BasketItem>(__db) {
      @Override
      public String createQuery() {
        // Deletes by key alone. Only getId is read, so the other fields of the passed object may
        // be stale or empty. The row is removed physically, unlike logicalDelete, so
        // findAllToBeSynchronized never sees it afterwards.
        return "DELETE FROM `basket_item` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BasketItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBasketItem = new EntityDeletionOrUpdateAdapter<BasketItem>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all nine columns of the row whose id matches, including id itself, which is
        // bound to the same value at index 1 and index 10 so the key stays unchanged. OR ABORT
        // makes a constraint failure throw; inside the DAO's transaction that exception skips
        // setTransactionSuccessful, so a batch update is rolled back as a whole. An item with no
        // matching row changes nothing and raises no error.
        return "UPDATE OR ABORT `basket_item` SET `id` = ?,`recipe_id` = ?,`portions` = ?,`active` = ?,`visible` = ?,`deleted` = ?,`create_time` = ?,`update_time` = ?,`local_update_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BasketItem value) {
        // Indexes 1 to 9 are bound exactly as in the insertion adapter, so both must keep the same
        // column order and boolean mapping. A null field here overwrites the stored value with
        // NULL rather than leaving it as it was.
        stmt.bindLong(1, value.getId());
        if (value.getRecipeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getRecipeId());
        }
        if (value.getPortions() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPortions());
        }
        final Integer _tmp;
        _tmp = value.getActive() == null ? null : (value.getActive() ? 1 : 0);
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
        final Integer _tmp_2;
        _tmp_2 = value.getDeleted() == null ? null : (value.getDeleted() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getUpdateTime());
        }
        if (value.getLocalUpdateTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getLocalUpdateTime());
        }
        // Index 10 is the WHERE id = ? parameter, taken from the same getter as index 1.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__updatePortionsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders are portions, local_update_time and id, in that order; the three-argument
        // updatePortions binds them in exactly this sequence.
        final String _query = "UPDATE basket_item SET portions=?, local_update_time=?  WHERE id=?";
        return _query;
      }
    };
    this.__updatePortionsWithoutTimeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders are portions, then id; the two-argument updatePortions binds them in that
        // order.
        final String _query = "UPDATE basket_item SET portions=? WHERE id=?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because no type converter is involved: booleans and timestamps are
   * mapped inline by the bind and read code in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts one row and returns the row id reported by the insert. Because the SQL is INSERT OR
   * IGNORE, a row whose id already exists is skipped without an exception and keeps its stored
   * values; overwriting such a row goes through update instead.
   */
  @Override
  public long insert(final BasketItem entity) {
    // Room's check that this blocking call is not made from within a transaction opened through
    // its suspending API; if it is, the call throws instead of running.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in the
    // finally block rolls the work back before the exception reaches the caller.
    try {
      long _result = __insertionAdapterOfBasketItem.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all given items in one transaction, so if any insert throws, none of them stay. Rows
   * whose id already exists are ignored one by one and do not fail the batch. An empty array runs
   * an empty transaction.
   */
  @Override
  public void insert(final BasketItem... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBasketItem.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Set form of the batch insert. The iteration order of the set decides which entry wins when two
   * entries share an id, because under OR IGNORE the first one inserted is kept.
   */
  @Override
  public void insert(final Set<BasketItem> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBasketItem.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the batch insert. Items go in in list order, so for two entries with the same id
   * the earlier one is stored. Example: [{id 5, portions 2}, {id 5, portions 4}] leaves portions
   * 2.
   */
  @Override
  public void insert(final List<BasketItem> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBasketItem.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with this item's id inside a transaction. A missing row is not an error, and
   * the number of removed rows that the adapter computes is not passed back.
   */
  @Override
  public void delete(final BasketItem entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBasketItem.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each item by id in one transaction, so a failure on any of them rolls back the
   * deletions already made in this call.
   */
  @Override
  public void delete(final BasketItem... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBasketItem.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Set form of the batch delete. Only ids are used, so two distinct objects with equal ids delete
   * the same row once, and the second statement simply finds nothing.
   */
  @Override
  public void delete(final Set<BasketItem> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBasketItem.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the batch delete; list order has no effect on the outcome, because each statement
   * deletes by id alone.
   */
  @Override
  public void delete(final List<BasketItem> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBasketItem.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the stored row with this object's fields, matched by id. Timestamps
   * are written exactly as the object holds them, so the call marks the row for
   * findAllToBeSynchronized only if the object already has local_update_time above update_time or
   * deleted set.
   */
  @Override
  public void update(final BasketItem entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBasketItem.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each item in one transaction. An exception from any row, for example an OR ABORT
   * constraint failure, undoes the rows already updated in this call.
   */
  @Override
  public void update(final BasketItem... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBasketItem.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Set form of the batch update; when two entries share an id, the one the set yields last
   * decides the stored values.
   */
  @Override
  public void update(final Set<BasketItem> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBasketItem.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the batch update; when two entries share an id, the later one in the list decides
   * the stored values.
   */
  @Override
  public void update(final List<BasketItem> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBasketItem.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets portions for one id without touching local_update_time, so this change alone does not
   * make the row appear in findAllToBeSynchronized. A null portions writes NULL. A null itemId
   * makes the WHERE clause id=NULL, which matches no row, so nothing changes.
   */
  @Override
  public void updatePortions(final Long itemId, final Integer portions) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement for this SQL. It goes back through release
    // in the outer finally block so that later calls can reuse it.
    final SupportSQLiteStatement _stmt = __updatePortionsWithoutTimeStatement.acquire();
    int _argIndex = 1;
    if (portions == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, portions);
    }
    // Parameter 2 is the WHERE id, because the SQL lists portions before id; binding them the
    // other way round would write the id into portions.
    _argIndex = 2;
    if (itemId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, itemId);
    }
    // The outer try makes sure release runs even if beginTransaction or the update throws, and the
    // inner try rolls back when executeUpdateDelete throws. The affected-row count that
    // executeUpdateDelete returns is discarded, so a missing id passes silently.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __updatePortionsWithoutTimeStatement.release(_stmt);
    }
  }

  /**
   * Sets portions and stamps local_update_time for one id. Example: a row with update_time 100 and
   * local_update_time 100, updated with localUpdateTime 120, afterwards has 120 > 100.
   * findAllToBeSynchronized then returns it until deprecateLocalTimeUpdate copies 120 into
   * update_time.
   */
  @Override
  public void updatePortions(final Long itemId, final Integer portions, final Long localUpdateTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updatePortionsStatement.acquire();
    int _argIndex = 1;
    if (portions == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, portions);
    }
    // Index 2 is local_update_time. A null time writes NULL, and then local_update_time >
    // update_time evaluates to NULL, so only deleted=1 could still select the row for
    // synchronization.
    _argIndex = 2;
    if (localUpdateTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, localUpdateTime);
    }
    // Index 3 is the WHERE id, last because it is the last placeholder in the SQL. A null id
    // matches no row.
    _argIndex = 3;
    if (itemId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, itemId);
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
      __updatePortionsStatement.release(_stmt);
    }
  }

  /**
   * Physically removes every row whose id is in the list, building the IN clause with one
   * placeholder per element. Example: ids [4, 7, 9] give DELETE FROM basket_item WHERE id IN
   * (?,?,?) with 4, 7 and 9 bound to parameters 1 to 3. Ids that have no row are skipped silently.
   */
  @Override
  public void deleteByIds(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM basket_item WHERE id IN (");
    // A null list still gets one placeholder, which is bound to NULL below; id IN (NULL) is never
    // true, so a null list deletes nothing. An empty list gets zero placeholders, and SQLite
    // treats the resulting empty IN list as matching no row.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled for this call because its text depends on the list size, unlike
    // the two shared portion statements.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (ids == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Elements are bound in list order starting at parameter 1, so parameter n holds element
      // n-1. A null element binds NULL and matches no row, while the other ids are still deleted.
      for (Long _item : ids) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // The transaction starts only after all parameters are bound, and an exception from
    // executeUpdateDelete rolls it back, leaving every listed row in place.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Marks local edits as synchronized by copying local_update_time into update_time for each
   * listed id. Example: update_time 100 and local_update_time 150 become 150 and 150, so
   * local_update_time > update_time turns false and findAllToBeSynchronized stops returning the
   * row unless deleted is 1. A NULL local_update_time makes update_time NULL as well. Null
   * handling of the list and its elements is the same as in deleteByIds.
   */
  @Override
  public void deprecateLocalTimeUpdate(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE basket_item SET update_time=local_update_time WHERE id IN (");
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
        _argIndex ++;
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

  /**
   * Soft-deletes by setting deleted=1. The rows stay in the table, drop out of every query that
   * filters on deleted = 0, and are picked up by findAllToBeSynchronized through its deleted=1
   * branch. fetchAll, findById, findAllById, findAllDone, findAllNotDone and findAllDoneByRecipeId
   * do not test deleted, so they still return these rows. Neither timestamp is changed here.
   */
  @Override
  public void logicalDelete(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE basket_item SET deleted=1 WHERE id IN (");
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
        _argIndex ++;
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

  /**
   * Returns every row of the table, soft-deleted ones included. There is no ORDER BY, so the order
   * is whatever SQLite yields. An empty table gives an empty list, never null.
   */
  @Override
  public List<BasketItem> fetchAll() {
    final String _sql = "SELECT * FROM basket_item";
    // The query has no parameters, so the pooled RoomSQLiteQuery is acquired with an argument
    // count of 0. It goes back to the pool through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Opens the cursor through Room's helper without a cancellation signal; the row mapping below
    // reads it forward once.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the column order of
      // SELECT * does not matter. A column missing from the table makes getColumnIndexOrThrow
      // throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
      final int _cursorIndexOfPortions = CursorUtil.getColumnIndexOrThrow(_cursor, "portions");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "local_update_time");
      // getCount sizes the list up front, so adding rows never grows the backing array.
      final List<BasketItem> _result = new ArrayList<BasketItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BasketItem _item;
        _item = new BasketItem();
        // id is read with getLong and no null check, while every other column goes through isNull
        // first, so a stored NULL becomes a null field instead of 0.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final Long _tmpRecipeId;
        if (_cursor.isNull(_cursorIndexOfRecipeId)) {
          _tmpRecipeId = null;
        } else {
          _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
        }
        _item.setRecipeId(_tmpRecipeId);
        final Integer _tmpPortions;
        if (_cursor.isNull(_cursorIndexOfPortions)) {
          _tmpPortions = null;
        } else {
          _tmpPortions = _cursor.getInt(_cursorIndexOfPortions);
        }
        _item.setPortions(_tmpPortions);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfActive);
        }
        final Boolean _tmpActive;
        if (_tmp == null) {
          _tmpActive = null;
        } else {
          // Any nonzero stored value reads as true, not just 1: a stored 2 becomes true, 0 becomes
          // false, and NULL stays null. The adapters in this class store only 1 or 0, so other
          // values can only come from other statements.
          _tmpActive = _tmp != 0;
        }
        _item.setActive(_tmpActive);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVisible)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
        }
        final Boolean _tmpVisible;
        if (_tmp_1 == null) {
          _tmpVisible = null;
        } else {
          _tmpVisible = _tmp_1 != 0;
        }
        _item.setVisible(_tmpVisible);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        }
        final Boolean _tmpDeleted;
        if (_tmp_2 == null) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _tmp_2 != 0;
        }
        _item.setDeleted(_tmpDeleted);
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final Long _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final Long _tmpLocalUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
          _tmpLocalUpdateTime = null;
        } else {
          _tmpLocalUpdateTime = _cursor.getLong(_cursorIndexOfLocalUpdateTime);
        }
        _item.setLocalUpdateTime(_tmpLocalUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both happen even when the
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows whose deleted flag is stored as 0. A row with deleted stored as NULL is excluded
   * too, because NULL=0 is not true in SQL. The row mapping is the same as in fetchAll.
   */
  @Override
  public List<BasketItem> findAll() {
    final String _sql = "SELECT * FROM basket_item WHERE deleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
      final int _cursorIndexOfPortions = CursorUtil.getColumnIndexOrThrow(_cursor, "portions");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "local_update_time");
      final List<BasketItem> _result = new ArrayList<BasketItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BasketItem _item;
        _item = new BasketItem();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final Long _tmpRecipeId;
        if (_cursor.isNull(_cursorIndexOfRecipeId)) {
          _tmpRecipeId = null;
        } else {
          _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
        }
        _item.setRecipeId(_tmpRecipeId);
        final Integer _tmpPortions;
        if (_cursor.isNull(_cursorIndexOfPortions)) {
          _tmpPortions = null;
        } else {
          _tmpPortions = _cursor.getInt(_cursorIndexOfPortions);
        }
        _item.setPortions(_tmpPortions);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfActive);
        }
        final Boolean _tmpActive;
        if (_tmp == null) {
          _tmpActive = null;
        } else {
          _tmpActive = _tmp != 0;
        }
        _item.setActive(_tmpActive);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVisible)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
        }
        final Boolean _tmpVisible;
        if (_tmp_1 == null) {
          _tmpVisible = null;
        } else {
          _tmpVisible = _tmp_1 != 0;
        }
        _item.setVisible(_tmpVisible);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        }
        final Boolean _tmpDeleted;
        if (_tmp_2 == null) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _tmp_2 != 0;
        }
        _item.setDeleted(_tmpDeleted);
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final Long _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final Long _tmpLocalUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
          _tmpLocalUpdateTime = null;
        } else {
          _tmpLocalUpdateTime = _cursor.getLong(_cursorIndexOfLocalUpdateTime);
        }
        _item.setLocalUpdateTime(_tmpLocalUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns active rows none of whose basket_ingredient entries has done=0. Example: item 3 with
   * ingredients done 1 and 1 is returned; item 4 with done 1 and 0 is not; an active item with no
   * ingredients at all is returned. deleted and visible are not tested.
   */
  @Override
  public List<BasketItem> findAllDone() {
    // The correlated subquery lists this item's own id only when at least one of its ingredients
    // has done=0, and NOT IN then drops the item. An ingredient with done NULL fails done=0, so it
    // does not count as undone.
    final String _sql = "SELECT * FROM basket_item b WHERE b.active=1 AND id NOT IN (SELECT basket_item_id FROM basket_ingredient bi WHERE bi.basket_item_id=b.id AND bi.done=0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
      final int _cursorIndexOfPortions = CursorUtil.getColumnIndexOrThrow(_cursor, "portions");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "local_update_time");
      final List<BasketItem> _result = new ArrayList<BasketItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BasketItem _item;
        _item = new BasketItem();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final Long _tmpRecipeId;
        if (_cursor.isNull(_cursorIndexOfRecipeId)) {
          _tmpRecipeId = null;
        } else {
          _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
        }
        _item.setRecipeId(_tmpRecipeId);
        final Integer _tmpPortions;
        if (_cursor.isNull(_cursorIndexOfPortions)) {
          _tmpPortions = null;
        } else {
          _tmpPortions = _cursor.getInt(_cursorIndexOfPortions);
        }
        _item.setPortions(_tmpPortions);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfActive);
        }
        final Boolean _tmpActive;
        if (_tmp == null) {
          _tmpActive = null;
        } else {
          _tmpActive = _tmp != 0;
        }
        _item.setActive(_tmpActive);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVisible)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
        }
        final Boolean _tmpVisible;
        if (_tmp_1 == null) {
          _tmpVisible = null;
        } else {
          _tmpVisible = _tmp_1 != 0;
        }
        _item.setVisible(_tmpVisible);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        }
        final Boolean _tmpDeleted;
        if (_tmp_2 == null) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _tmp_2 != 0;
        }
        _item.setDeleted(_tmpDeleted);
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final Long _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final Long _tmpLocalUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
          _tmpLocalUpdateTime = null;
        } else {
          _tmpLocalUpdateTime = _cursor.getLong(_cursorIndexOfLocalUpdateTime);
        }
        _item.setLocalUpdateTime(_tmpLocalUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns inactive rows that have at least one basket_ingredient entry whose done is not 1.
   * Unlike findAllDone, an item with no ingredients is excluded, because IN needs a matching id.
   * Example: item 6 with active 0 and ingredients done 1 and 0 is returned; with both done 1 it is
   * not.
   */
  @Override
  public List<BasketItem> findAllNotDone() {
    // NOT bi.done=1 is true for done 0 but NULL for done NULL, so an ingredient with no done value
    // does not qualify its item.
    final String _sql = "SELECT * FROM basket_item b WHERE b.active=0 AND id IN (SELECT basket_item_id FROM basket_ingredient bi WHERE bi.basket_item_id=b.id AND NOT bi.done=1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
      final int _cursorIndexOfPortions = CursorUtil.getColumnIndexOrThrow(_cursor, "portions");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "local_update_time");
      final List<BasketItem> _result = new ArrayList<BasketItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BasketItem _item;
        _item = new BasketItem();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final Long _tmpRecipeId;
        if (_cursor.isNull(_cursorIndexOfRecipeId)) {
          _tmpRecipeId = null;
        } else {
          _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
        }
        _item.setRecipeId(_tmpRecipeId);
        final Integer _tmpPortions;
        if (_cursor.isNull(_cursorIndexOfPortions)) {
          _tmpPortions = null;
        } else {
          _tmpPortions = _cursor.getInt(_cursorIndexOfPortions);
        }
        _item.setPortions(_tmpPortions);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfActive);
        }
        final Boolean _tmpActive;
        if (_tmp == null) {
          _tmpActive = null;
        } else {
          _tmpActive = _tmp != 0;
        }
        _item.setActive(_tmpActive);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVisible)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
        }
        final Boolean _tmpVisible;
        if (_tmp_1 == null) {
          _tmpVisible = null;
        } else {
          _tmpVisible = _tmp_1 != 0;
        }
        _item.setVisible(_tmpVisible);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        }
        final Boolean _tmpDeleted;
        if (_tmp_2 == null) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _tmp_2 != 0;
        }
        _item.setDeleted(_tmpDeleted);
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final Long _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final Long _tmpLocalUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
          _tmpLocalUpdateTime = null;
        } else {
          _tmpLocalUpdateTime = _cursor.getLong(_cursorIndexOfLocalUpdateTime);
        }
        _item.setLocalUpdateTime(_tmpLocalUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rows that are visible, active and not soft-deleted. The three tests need stored values of
   * exactly 1, 1 and 0, so a NULL in any flag keeps the row out. This is the same filter as
   * findAllActiveAndVisible, read once instead of observed.
   */
  @Override
  public List<BasketItem> findAllPending() {
    final String _sql = "SELECT * FROM basket_item WHERE visible = 1 AND active = 1 AND deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
      final int _cursorIndexOfPortions = CursorUtil.getColumnIndexOrThrow(_cursor, "portions");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "local_update_time");
      final List<BasketItem> _result = new ArrayList<BasketItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BasketItem _item;
        _item = new BasketItem();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final Long _tmpRecipeId;
        if (_cursor.isNull(_cursorIndexOfRecipeId)) {
          _tmpRecipeId = null;
        } else {
          _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
        }
        _item.setRecipeId(_tmpRecipeId);
        final Integer _tmpPortions;
        if (_cursor.isNull(_cursorIndexOfPortions)) {
          _tmpPortions = null;
        } else {
          _tmpPortions = _cursor.getInt(_cursorIndexOfPortions);
        }
        _item.setPortions(_tmpPortions);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfActive);
        }
        final Boolean _tmpActive;
        if (_tmp == null) {
          _tmpActive = null;
        } else {
          _tmpActive = _tmp != 0;
        }
        _item.setActive(_tmpActive);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVisible)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
        }
        final Boolean _tmpVisible;
        if (_tmp_1 == null) {
          _tmpVisible = null;
        } else {
          _tmpVisible = _tmp_1 != 0;
        }
        _item.setVisible(_tmpVisible);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        }
        final Boolean _tmpDeleted;
        if (_tmp_2 == null) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _tmp_2 != 0;
        }
        _item.setDeleted(_tmpDeleted);
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final Long _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final Long _tmpLocalUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
          _tmpLocalUpdateTime = null;
        } else {
          _tmpLocalUpdateTime = _cursor.getLong(_cursorIndexOfLocalUpdateTime);
        }
        _item.setLocalUpdateTime(_tmpLocalUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the rows whose ids are in the list. There is no ORDER BY, so the result need not follow
   * the order of ids. Each matching row appears once even if its id is listed twice, ids without a
   * row are simply absent, and soft-deleted rows are returned too. Example: ids [9, 2, 9] with
   * rows 2 and 9 present yield two items.
   */
  @Override
  public List<BasketItem> findAllById(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM basket_item WHERE id in (");
    // A null list gets a single placeholder bound to NULL, and an empty list gets none; both
    // return an empty list.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pooled query has to be acquired with as many arguments as placeholders were appended,
    // which is why the count comes from the same _inputSize.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (ids == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Long _item : ids) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
      final int _cursorIndexOfPortions = CursorUtil.getColumnIndexOrThrow(_cursor, "portions");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "local_update_time");
      final List<BasketItem> _result = new ArrayList<BasketItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // The row variable is _item_1 because _item is already the loop variable over ids above;
        // the two are unrelated.
        final BasketItem _item_1;
        _item_1 = new BasketItem();
        _item_1.setId(_cursor.getLong(_cursorIndexOfId));
        final Long _tmpRecipeId;
        if (_cursor.isNull(_cursorIndexOfRecipeId)) {
          _tmpRecipeId = null;
        } else {
          _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
        }
        _item_1.setRecipeId(_tmpRecipeId);
        final Integer _tmpPortions;
        if (_cursor.isNull(_cursorIndexOfPortions)) {
          _tmpPortions = null;
        } else {
          _tmpPortions = _cursor.getInt(_cursorIndexOfPortions);
        }
        _item_1.setPortions(_tmpPortions);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfActive);
        }
        final Boolean _tmpActive;
        if (_tmp == null) {
          _tmpActive = null;
        } else {
          _tmpActive = _tmp != 0;
        }
        _item_1.setActive(_tmpActive);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVisible)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
        }
        final Boolean _tmpVisible;
        if (_tmp_1 == null) {
          _tmpVisible = null;
        } else {
          _tmpVisible = _tmp_1 != 0;
        }
        _item_1.setVisible(_tmpVisible);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        }
        final Boolean _tmpDeleted;
        if (_tmp_2 == null) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _tmp_2 != 0;
        }
        _item_1.setDeleted(_tmpDeleted);
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item_1.setCreateTime(_tmpCreateTime);
        final Long _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _item_1.setUpdateTime(_tmpUpdateTime);
        final Long _tmpLocalUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
          _tmpLocalUpdateTime = null;
        } else {
          _tmpLocalUpdateTime = _cursor.getLong(_cursorIndexOfLocalUpdateTime);
        }
        _item_1.setLocalUpdateTime(_tmpLocalUpdateTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Visible, not soft-deleted rows whatever their active flag. This is the union of what
   * findAllPending (active 1) and findAllDoneAndVisible (active 0) return, plus rows whose active
   * is NULL or any other value.
   */
  @Override
  public List<BasketItem> findAllVisible() {
    final String _sql = "SELECT * FROM basket_item WHERE visible = 1 AND deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
      final int _cursorIndexOfPortions = CursorUtil.getColumnIndexOrThrow(_cursor, "portions");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "local_update_time");
      final List<BasketItem> _result = new ArrayList<BasketItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BasketItem _item;
        _item = new BasketItem();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final Long _tmpRecipeId;
        if (_cursor.isNull(_cursorIndexOfRecipeId)) {
          _tmpRecipeId = null;
        } else {
          _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
        }
        _item.setRecipeId(_tmpRecipeId);
        final Integer _tmpPortions;
        if (_cursor.isNull(_cursorIndexOfPortions)) {
          _tmpPortions = null;
        } else {
          _tmpPortions = _cursor.getInt(_cursorIndexOfPortions);
        }
        _item.setPortions(_tmpPortions);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfActive);
        }
        final Boolean _tmpActive;
        if (_tmp == null) {
          _tmpActive = null;
        } else {
          _tmpActive = _tmp != 0;
        }
        _item.setActive(_tmpActive);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVisible)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
        }
        final Boolean _tmpVisible;
        if (_tmp_1 == null) {
          _tmpVisible = null;
        } else {
          _tmpVisible = _tmp_1 != 0;
        }
        _item.setVisible(_tmpVisible);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        }
        final Boolean _tmpDeleted;
        if (_tmp_2 == null) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _tmp_2 != 0;
        }
        _item.setDeleted(_tmpDeleted);
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final Long _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final Long _tmpLocalUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
          _tmpLocalUpdateTime = null;
        } else {
          _tmpLocalUpdateTime = _cursor.getLong(_cursorIndexOfLocalUpdateTime);
        }
        _item.setLocalUpdateTime(_tmpLocalUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Visible, not soft-deleted rows with active stored as 0. Example: a row with active 0, visible
   * 1 and deleted 0 is returned; the same row after logicalDelete is not.
   */
  @Override
  public List<BasketItem> findAllDoneAndVisible() {
    final String _sql = "SELECT * FROM basket_item WHERE active = 0 AND visible = 1 AND deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
      final int _cursorIndexOfPortions = CursorUtil.getColumnIndexOrThrow(_cursor, "portions");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "local_update_time");
      final List<BasketItem> _result = new ArrayList<BasketItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BasketItem _item;
        _item = new BasketItem();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final Long _tmpRecipeId;
        if (_cursor.isNull(_cursorIndexOfRecipeId)) {
          _tmpRecipeId = null;
        } else {
          _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
        }
        _item.setRecipeId(_tmpRecipeId);
        final Integer _tmpPortions;
        if (_cursor.isNull(_cursorIndexOfPortions)) {
          _tmpPortions = null;
        } else {
          _tmpPortions = _cursor.getInt(_cursorIndexOfPortions);
        }
        _item.setPortions(_tmpPortions);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfActive);
        }
        final Boolean _tmpActive;
        if (_tmp == null) {
          _tmpActive = null;
        } else {
          _tmpActive = _tmp != 0;
        }
        _item.setActive(_tmpActive);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVisible)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
        }
        final Boolean _tmpVisible;
        if (_tmp_1 == null) {
          _tmpVisible = null;
        } else {
          _tmpVisible = _tmp_1 != 0;
        }
        _item.setVisible(_tmpVisible);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        }
        final Boolean _tmpDeleted;
        if (_tmp_2 == null) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _tmp_2 != 0;
        }
        _item.setDeleted(_tmpDeleted);
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final Long _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final Long _tmpLocalUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
          _tmpLocalUpdateTime = null;
        } else {
          _tmpLocalUpdateTime = _cursor.getLong(_cursorIndexOfLocalUpdateTime);
        }
        _item.setLocalUpdateTime(_tmpLocalUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rows for one recipe with active 0 and visible 1. There is no deleted test, so soft-deleted
   * rows for the recipe are included, unlike in findAllDoneAndVisible.
   */
  @Override
  public List<BasketItem> findAllDoneByRecipeId(final Long recipeId) {
    final String _sql = "SELECT * FROM basket_item WHERE recipe_id=? AND active=0 AND visible=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null recipeId is bound as NULL, and recipe_id=NULL is never true, so the result is empty;
    // rows with a NULL recipe_id cannot be reached through this method.
    if (recipeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, recipeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
      final int _cursorIndexOfPortions = CursorUtil.getColumnIndexOrThrow(_cursor, "portions");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "local_update_time");
      final List<BasketItem> _result = new ArrayList<BasketItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BasketItem _item;
        _item = new BasketItem();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final Long _tmpRecipeId;
        if (_cursor.isNull(_cursorIndexOfRecipeId)) {
          _tmpRecipeId = null;
        } else {
          _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
        }
        _item.setRecipeId(_tmpRecipeId);
        final Integer _tmpPortions;
        if (_cursor.isNull(_cursorIndexOfPortions)) {
          _tmpPortions = null;
        } else {
          _tmpPortions = _cursor.getInt(_cursorIndexOfPortions);
        }
        _item.setPortions(_tmpPortions);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfActive);
        }
        final Boolean _tmpActive;
        if (_tmp == null) {
          _tmpActive = null;
        } else {
          _tmpActive = _tmp != 0;
        }
        _item.setActive(_tmpActive);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVisible)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
        }
        final Boolean _tmpVisible;
        if (_tmp_1 == null) {
          _tmpVisible = null;
        } else {
          _tmpVisible = _tmp_1 != 0;
        }
        _item.setVisible(_tmpVisible);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        }
        final Boolean _tmpDeleted;
        if (_tmp_2 == null) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _tmp_2 != 0;
        }
        _item.setDeleted(_tmpDeleted);
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final Long _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final Long _tmpLocalUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
          _tmpLocalUpdateTime = null;
        } else {
          _tmpLocalUpdateTime = _cursor.getLong(_cursorIndexOfLocalUpdateTime);
        }
        _item.setLocalUpdateTime(_tmpLocalUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rows with unsent changes: either local_update_time is greater than update_time, or the row is
   * soft-deleted. Example: update 100 and local 150 qualify; 150 and 150 do not. Soft-deleted rows
   * stay in this result until deleteByIds removes them, because deprecateLocalTimeUpdate does not
   * reset deleted.
   */
  @Override
  public List<BasketItem> findAllToBeSynchronized() {
    // If either timestamp is NULL, the comparison is NULL rather than true, so for such a row only
    // the deleted=1 branch can select it.
    final String _sql = "SELECT * FROM basket_item WHERE local_update_time > update_time OR deleted=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
      final int _cursorIndexOfPortions = CursorUtil.getColumnIndexOrThrow(_cursor, "portions");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "local_update_time");
      final List<BasketItem> _result = new ArrayList<BasketItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BasketItem _item;
        _item = new BasketItem();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final Long _tmpRecipeId;
        if (_cursor.isNull(_cursorIndexOfRecipeId)) {
          _tmpRecipeId = null;
        } else {
          _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
        }
        _item.setRecipeId(_tmpRecipeId);
        final Integer _tmpPortions;
        if (_cursor.isNull(_cursorIndexOfPortions)) {
          _tmpPortions = null;
        } else {
          _tmpPortions = _cursor.getInt(_cursorIndexOfPortions);
        }
        _item.setPortions(_tmpPortions);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfActive);
        }
        final Boolean _tmpActive;
        if (_tmp == null) {
          _tmpActive = null;
        } else {
          _tmpActive = _tmp != 0;
        }
        _item.setActive(_tmpActive);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVisible)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
        }
        final Boolean _tmpVisible;
        if (_tmp_1 == null) {
          _tmpVisible = null;
        } else {
          _tmpVisible = _tmp_1 != 0;
        }
        _item.setVisible(_tmpVisible);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        }
        final Boolean _tmpDeleted;
        if (_tmp_2 == null) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _tmp_2 != 0;
        }
        _item.setDeleted(_tmpDeleted);
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final Long _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final Long _tmpLocalUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
          _tmpLocalUpdateTime = null;
        } else {
          _tmpLocalUpdateTime = _cursor.getLong(_cursorIndexOfLocalUpdateTime);
        }
        _item.setLocalUpdateTime(_tmpLocalUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row with this id, or null when there is none; only the first cursor row is read. A
   * null id binds NULL and always yields null. Soft-deleted rows are returned like any other.
   */
  @Override
  public BasketItem findById(final Long id) {
    final String _sql = "SELECT * FROM basket_item WHERE id=?";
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
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
      final int _cursorIndexOfPortions = CursorUtil.getColumnIndexOrThrow(_cursor, "portions");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "local_update_time");
      final BasketItem _result;
      // moveToFirst returns false on an empty result, which is the path that yields null instead
      // of an object.
      if(_cursor.moveToFirst()) {
        final BasketItem _item;
        _item = new BasketItem();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final Long _tmpRecipeId;
        if (_cursor.isNull(_cursorIndexOfRecipeId)) {
          _tmpRecipeId = null;
        } else {
          _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
        }
        _item.setRecipeId(_tmpRecipeId);
        final Integer _tmpPortions;
        if (_cursor.isNull(_cursorIndexOfPortions)) {
          _tmpPortions = null;
        } else {
          _tmpPortions = _cursor.getInt(_cursorIndexOfPortions);
        }
        _item.setPortions(_tmpPortions);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfActive);
        }
        final Boolean _tmpActive;
        if (_tmp == null) {
          _tmpActive = null;
        } else {
          _tmpActive = _tmp != 0;
        }
        _item.setActive(_tmpActive);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVisible)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
        }
        final Boolean _tmpVisible;
        if (_tmp_1 == null) {
          _tmpVisible = null;
        } else {
          _tmpVisible = _tmp_1 != 0;
        }
        _item.setVisible(_tmpVisible);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        }
        final Boolean _tmpDeleted;
        if (_tmp_2 == null) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _tmp_2 != 0;
        }
        _item.setDeleted(_tmpDeleted);
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final Long _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final Long _tmpLocalUpdateTime;
        if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
          _tmpLocalUpdateTime = null;
        } else {
          _tmpLocalUpdateTime = _cursor.getLong(_cursorIndexOfLocalUpdateTime);
        }
        _item.setLocalUpdateTime(_tmpLocalUpdateTime);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the largest update_time in the table, or null. SQLite sorts NULL below every number,
   * so with DESC the NULL rows come last and are picked only when every row has NULL. Example:
   * values 100, NULL and 250 give 250; all NULL give null; an empty table fails moveToFirst and
   * also gives null. Soft-deleted rows count.
   */
  @Override
  public Long findLastUpdateTime() {
    final String _sql = "SELECT update_time FROM basket_item ORDER by update_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is update_time, the only selected column, so it is read by position rather than
        // by name.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a Flow that runs the query when collected and again each time Room reports a write to
   * basket_item, emitting a fresh list each time. The filter matches findAllPending.
   */
  @Override
  public Flow<List<BasketItem>> findAllActiveAndVisible() {
    final String _sql = "SELECT * FROM basket_item WHERE active = 1 AND visible = 1 AND deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // basket_item is the only observed table, so writes to basket_ingredient do not trigger a new
    // list. The false argument means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"basket_item"}, new Callable<List<BasketItem>>() {
      @Override
      public List<BasketItem> call() throws Exception {
        // Each emission opens and closes its own cursor but reuses the same _statement, so only
        // the cursor is closed here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
          final int _cursorIndexOfPortions = CursorUtil.getColumnIndexOrThrow(_cursor, "portions");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfLocalUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "local_update_time");
          final List<BasketItem> _result = new ArrayList<BasketItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BasketItem _item;
            _item = new BasketItem();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final Long _tmpRecipeId;
            if (_cursor.isNull(_cursorIndexOfRecipeId)) {
              _tmpRecipeId = null;
            } else {
              _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
            }
            _item.setRecipeId(_tmpRecipeId);
            final Integer _tmpPortions;
            if (_cursor.isNull(_cursorIndexOfPortions)) {
              _tmpPortions = null;
            } else {
              _tmpPortions = _cursor.getInt(_cursorIndexOfPortions);
            }
            _item.setPortions(_tmpPortions);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfActive);
            }
            final Boolean _tmpActive;
            if (_tmp == null) {
              _tmpActive = null;
            } else {
              _tmpActive = _tmp != 0;
            }
            _item.setActive(_tmpActive);
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfVisible)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
            }
            final Boolean _tmpVisible;
            if (_tmp_1 == null) {
              _tmpVisible = null;
            } else {
              _tmpVisible = _tmp_1 != 0;
            }
            _item.setVisible(_tmpVisible);
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
            }
            final Boolean _tmpDeleted;
            if (_tmp_2 == null) {
              _tmpDeleted = null;
            } else {
              _tmpDeleted = _tmp_2 != 0;
            }
            _item.setDeleted(_tmpDeleted);
            final Long _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            _item.setCreateTime(_tmpCreateTime);
            final Long _tmpUpdateTime;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmpUpdateTime = null;
            } else {
              _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            }
            _item.setUpdateTime(_tmpUpdateTime);
            final Long _tmpLocalUpdateTime;
            if (_cursor.isNull(_cursorIndexOfLocalUpdateTime)) {
              _tmpLocalUpdateTime = null;
            } else {
              _tmpLocalUpdateTime = _cursor.getLong(_cursorIndexOfLocalUpdateTime);
            }
            _item.setLocalUpdateTime(_tmpLocalUpdateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused by every emission, so it is only released once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits a ShoppingListCount built from four independent counts and emits again when either
   * basket_item or basket_ingredient changes. Example: with three items active, visible and not
   * deleted, two more visible, undeleted but inactive, and four undone and six done visible
   * ingredients, the counts are 3, 5, 4 and 6.
   */
  @Override
  public Flow<ShoppingListCount> getShoppingListCount() {
    // Each subquery is a scalar COUNT, so the outer SELECT without FROM yields exactly one row,
    // and COUNT gives 0 rather than NULL when nothing matches. Ingredients with done NULL fall in
    // neither ingredient count, and the ingredient counts do not test a deleted column.
    final String _sql = "SELECT (SELECT COUNT(id) FROM basket_item WHERE active=1 AND visible=1 AND deleted=0) as recipe_count_active, (SELECT COUNT(id) FROM basket_item WHERE visible=1 AND deleted=0) as recipe_count_total, (SELECT COUNT(id) FROM basket_ingredient WHERE visible=1 AND done=0) as ingredients_undone_count, (SELECT COUNT(id) FROM basket_ingredient WHERE visible=1 AND done=1) as ingredients_done_count";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"basket_item",
        "basket_ingredient"}, new Callable<ShoppingListCount>() {
      @Override
      public ShoppingListCount call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The indexes are fixed at 0 to 3 because the columns come in the order of the SELECT
          // list; reordering the subqueries without changing these constants would swap the
          // counts.
          final int _cursorIndexOfRecipeCountActive = 0;
          final int _cursorIndexOfRecipeCountTotal = 1;
          final int _cursorIndexOfIngredientsUndoneCount = 2;
          final int _cursorIndexOfIngredientsDoneCount = 3;
          final ShoppingListCount _result;
          // The single row is always present for this SELECT, so the else branch that yields null
          // is not reached, and since COUNT never returns NULL the isNull branches below do not
          // fire either.
          if(_cursor.moveToFirst()) {
            _result = new ShoppingListCount();
            final Integer _tmpRecipeCountActive;
            if (_cursor.isNull(_cursorIndexOfRecipeCountActive)) {
              _tmpRecipeCountActive = null;
            } else {
              _tmpRecipeCountActive = _cursor.getInt(_cursorIndexOfRecipeCountActive);
            }
            _result.setRecipeCountActive(_tmpRecipeCountActive);
            final Integer _tmpRecipeCountTotal;
            if (_cursor.isNull(_cursorIndexOfRecipeCountTotal)) {
              _tmpRecipeCountTotal = null;
            } else {
              _tmpRecipeCountTotal = _cursor.getInt(_cursorIndexOfRecipeCountTotal);
            }
            _result.setRecipeCountTotal(_tmpRecipeCountTotal);
            final Integer _tmpIngredientsUndoneCount;
            if (_cursor.isNull(_cursorIndexOfIngredientsUndoneCount)) {
              _tmpIngredientsUndoneCount = null;
            } else {
              _tmpIngredientsUndoneCount = _cursor.getInt(_cursorIndexOfIngredientsUndoneCount);
            }
            _result.setIngredientsUndoneCount(_tmpIngredientsUndoneCount);
            final Integer _tmpIngredientsDoneCount;
            if (_cursor.isNull(_cursorIndexOfIngredientsDoneCount)) {
              _tmpIngredientsDoneCount = null;
            } else {
              _tmpIngredientsDoneCount = _cursor.getInt(_cursorIndexOfIngredientsDoneCount);
            }
            _result.setIngredientsDoneCount(_tmpIngredientsDoneCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused by every emission, so it is only released once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
