/*
 * Stores Picture objects in one SQLite table through a RoomDatabase, using three adapters that the
 * constructor prepares: a skip-on-conflict insert, a delete by id and an update by id. Each write
 * overload wraps its adapter call in a transaction that commits only when the call returns
 * normally, so a failing batch leaves no partial writes. The single query, findAllByRecipeId,
 * binds the recipe id and copies each cursor row into a new Picture, keeping NULL columns as null.
 * It then closes the cursor and releases the pooled statement in finally.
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

import beltelio.persistence.entity.recipe.Picture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Room-backed PictureDao over the picture table.
 */
@SuppressWarnings("unchecked")
public final class PictureDao_Impl extends PictureDao {
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR IGNORE, so a picture that conflicts with a stored row is skipped and the stored
   * row keeps its old locations.
   */
  private final EntityInsertionAdapter<Picture> __insertionAdapterOfPicture;

  private final EntityDeletionOrUpdateAdapter<Picture> __deletionAdapterOfPicture;

  private final EntityDeletionOrUpdateAdapter<Picture> __updateAdapterOfPicture;

  public PictureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPicture = new EntityInsertionAdapter<Picture>(__db) {
      @Override
      public String createQuery() {
        // Lists six columns in this order, and bind fills positions 1 to 6 to match.
        return "INSERT OR IGNORE INTO `picture` (`id`,`name`,`location`,`thumbnail_location`,`main_image_location`,`recipe_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Picture value) {
        // Any field may be null, and a null field binds SQL NULL, because bindString rejects null
        // values.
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
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation());
        }
        if (value.getThumbnailLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumbnailLocation());
        }
        if (value.getMainImageLocation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMainImageLocation());
        }
        if (value.getRecipeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getRecipeId());
        }
      }
    };
    this.__deletionAdapterOfPicture = new EntityDeletionOrUpdateAdapter<Picture>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `picture` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Picture value) {
        // The id is unboxed, so deleting a Picture whose id is null throws NullPointerException
        // before any row is touched.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPicture = new EntityDeletionOrUpdateAdapter<Picture>(__db) {
      @Override
      public String createQuery() {
        // The id is set to the same value it is matched on, so it stays unchanged. The other five
        // columns are all overwritten, and a field that is null on the object becomes NULL in the
        // row.
        return "UPDATE OR ABORT `picture` SET `id` = ?,`name` = ?,`location` = ?,`thumbnail_location` = ?,`main_image_location` = ?,`recipe_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Picture value) {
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
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation());
        }
        if (value.getThumbnailLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumbnailLocation());
        }
        if (value.getMainImageLocation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMainImageLocation());
        }
        if (value.getRecipeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getRecipeId());
        }
        // Position 7 is the WHERE key and, as in the delete adapter, needs a non-null id.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  /**
   * Returns an empty list, because no column needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Picture> findAllByRecipeId(long recipeId) {
    // Pictures whose recipe_id is NULL never match the bound long, and the rows come back in no
    // guaranteed order.
    final String _sql = "SELECT * FROM picture WHERE recipe_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, recipeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved once, and a missing column throws before any Picture is
      // built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfThumbnailLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_location");
      final int _cursorIndexOfMainImageLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "main_image_location");
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
      final List<Picture> _result = new ArrayList<Picture>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Picture _item = new Picture();
        // Each column is tested with isNull first, so a stored NULL becomes a null field and not a
        // default value.
        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setLocation(_cursor.isNull(_cursorIndexOfLocation) ? null : _cursor.getString(_cursorIndexOfLocation));
        _item.setThumbnailLocation(_cursor.isNull(_cursorIndexOfThumbnailLocation) ? null : _cursor.getString(_cursorIndexOfThumbnailLocation));
        _item.setMainImageLocation(_cursor.isNull(_cursorIndexOfMainImageLocation) ? null : _cursor.getString(_cursorIndexOfMainImageLocation));
        _item.setRecipeId(_cursor.isNull(_cursorIndexOfRecipeId) ? null : _cursor.getLong(_cursorIndexOfRecipeId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(Picture picture) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when the row was skipped because of a conflict.
      long _result = __insertionAdapterOfPicture.insertAndReturnId(picture);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Picture... picture) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element goes through the same statement inside one transaction, so an exception
      // part-way through undoes the earlier inserts.
      __insertionAdapterOfPicture.insert(picture);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<Picture> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPicture.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Set<Picture> set) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPicture.insert(set);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Picture picture) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of affected rows is dropped, so an id that is not in the table leads to a silent
      // no-op.
      __updateAdapterOfPicture.handle(picture);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Picture... picture) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One failing element, whether from an OR ABORT violation or a null id, rolls back every
      // update in the batch.
      __updateAdapterOfPicture.handleMultiple(picture);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<Picture> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPicture.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Set<Picture> set) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPicture.handleMultiple(set);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Picture picture) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the id is read from the object, and a missing row is not an error.
      __deletionAdapterOfPicture.handle(picture);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Picture... picture) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole batch is deleted in one transaction and is rolled back together if any element
      // throws.
      __deletionAdapterOfPicture.handleMultiple(picture);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<Picture> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPicture.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Set<Picture> set) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPicture.handleMultiple(set);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
