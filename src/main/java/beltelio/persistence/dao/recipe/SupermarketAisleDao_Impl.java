/*
 * Stores SupermarketAisle rows, each holding an id and a name, through a RoomDatabase. The
 * constructor prepares an insert adapter that skips conflicting rows, a delete adapter keyed on id
 * and an update adapter that rewrites the name of the row with that id. Each write overload runs
 * its adapter inside a transaction that rolls back unless the call finishes. The two queries bind
 * their arguments, copy the cursor rows into new SupermarketAisle objects with NULL kept as null,
 * and release the cursor and pooled statement in finally.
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

import beltelio.persistence.entity.recipe.SupermarketAisle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Room-backed SupermarketAisleDao over the supermarket_aisle table.
 */
@SuppressWarnings("unchecked")
public final class SupermarketAisleDao_Impl extends SupermarketAisleDao {
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR IGNORE, so an aisle that conflicts with a stored row is skipped quietly, and
   * the name already stored is kept.
   */
  private final EntityInsertionAdapter<SupermarketAisle> __insertionAdapterOfSupermarketAisle;

  private final EntityDeletionOrUpdateAdapter<SupermarketAisle> __deletionAdapterOfSupermarketAisle;

  private final EntityDeletionOrUpdateAdapter<SupermarketAisle> __updateAdapterOfSupermarketAisle;

  public SupermarketAisleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSupermarketAisle = new EntityInsertionAdapter<SupermarketAisle>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `supermarket_aisle` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupermarketAisle value) {
        // A null id or name binds SQL NULL, and positions 1 and 2 follow the column list above.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.__deletionAdapterOfSupermarketAisle = new EntityDeletionOrUpdateAdapter<SupermarketAisle>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `supermarket_aisle` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupermarketAisle value) {
        // Unboxing the id means that deleting an aisle with a null id throws NullPointerException.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSupermarketAisle = new EntityDeletionOrUpdateAdapter<SupermarketAisle>(__db) {
      @Override
      public String createQuery() {
        // The id is written back unchanged, so in effect only the name is rewritten. OR ABORT
        // makes a constraint violation throw and undo this statement.
        return "UPDATE OR ABORT `supermarket_aisle` SET `id` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupermarketAisle value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // Position 3 is the WHERE key, and a null id throws here even though position 1 accepted
        // it as NULL.
        stmt.bindLong(3, value.getId());
      }
    };
  }

  /**
   * Returns an empty list, because both columns map directly to Long and String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public SupermarketAisle findById(Long id) {
    final String _sql = "SELECT * FROM supermarket_aisle WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds NULL, which matches no row, so the method then returns null.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Only the first row is read, and when nothing matches the method returns null instead of
      // throwing.
      if (_cursor.moveToFirst()) {
        final SupermarketAisle _result = new SupermarketAisle();
        _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
        _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        return _result;
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SupermarketAisle> findAll() {
    // There is no filter or ORDER BY, so all aisles come back in SQLite's order.
    final String _sql = "SELECT * FROM supermarket_aisle";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<SupermarketAisle> _result = new ArrayList<SupermarketAisle>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SupermarketAisle _item = new SupermarketAisle();
        // isNull is tested first so that a NULL column stays null rather than taking the cursor's
        // default value.
        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(SupermarketAisle supermarketAisle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when a conflict made OR IGNORE skip the row.
      long _result = __insertionAdapterOfSupermarketAisle.insertAndReturnId(supermarketAisle);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(SupermarketAisle... supermarketAisle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element uses the same statement inside one transaction, so an exception rolls back
      // the aisles already inserted in this call.
      __insertionAdapterOfSupermarketAisle.insert(supermarketAisle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<SupermarketAisle> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSupermarketAisle.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Set<SupermarketAisle> set) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSupermarketAisle.insert(set);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SupermarketAisle supermarketAisle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is not returned, so an aisle whose id is not stored is updated
      // silently as nothing.
      __updateAdapterOfSupermarketAisle.handle(supermarketAisle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SupermarketAisle... supermarketAisle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Any element that throws, through OR ABORT or a null id, rolls back the whole batch.
      __updateAdapterOfSupermarketAisle.handleMultiple(supermarketAisle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<SupermarketAisle> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSupermarketAisle.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Set<SupermarketAisle> set) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSupermarketAisle.handleMultiple(set);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SupermarketAisle supermarketAisle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the id of the passed object is used, and a row that is already gone is not an error.
      __deletionAdapterOfSupermarketAisle.handle(supermarketAisle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SupermarketAisle... supermarketAisle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The batch shares one transaction and is undone together if any element throws during
      // binding or execution.
      __deletionAdapterOfSupermarketAisle.handleMultiple(supermarketAisle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<SupermarketAisle> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSupermarketAisle.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Set<SupermarketAisle> set) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSupermarketAisle.handleMultiple(set);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
