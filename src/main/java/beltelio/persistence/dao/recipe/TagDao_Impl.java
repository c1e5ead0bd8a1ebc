/*
 * Maps Tag objects to and from the tag table and reads recipe_tag link rows, all over the one
 * RoomDatabase given to the constructor. Each read builds a RoomSQLiteQuery, binds arguments by
 * 1-based position, walks a Cursor into fresh objects, and closes the cursor and releases the
 * query in a finally block. Writes go through three statement adapters built once in the
 * constructor. Each write runs in its own transaction, which commits only if
 * setTransactionSuccessful is reached, so a thrown exception makes endTransaction roll the whole
 * call back. The tag type travels as a string through TagTypeConverter in both directions.
 */
package beltelio.persistence.dao.recipe;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import beltelio.persistence.converter.TagTypeConverter;
import beltelio.persistence.entity.recipe.RecipeTag;
import beltelio.persistence.entity.recipe.Tag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Room-backed TagDao over the tag and recipe_tag tables.
 */
@SuppressWarnings("unchecked")
public final class TagDao_Impl extends TagDao {
  /**
   * Every query and transaction here runs against this database, and the three adapters below are
   * bound to it as well.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR IGNORE: a tag whose key already exists is skipped without error instead of replacing
   * the stored row.
   */
  private final EntityInsertionAdapter<Tag> __insertionAdapterOfTag;

  private final EntityDeletionOrUpdateAdapter<Tag> __deletionAdapterOfTag;

  /**
   * Rewrites all three columns of the row matched by id; OR ABORT makes a constraint failure throw
   * and undo this statement.
   */
  private final EntityDeletionOrUpdateAdapter<Tag> __updateAdapterOfTag;

  public TagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTag = new EntityInsertionAdapter<Tag>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `tag` (`id`,`name`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tag value) {
        // A null id is bound as SQL NULL, because unboxing it for bindLong would throw.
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
        // Column 3 takes the string that TagTypeConverter makes from the tag's type.
        stmt.bindString(3, TagTypeConverter.fromTagType(value.getType()));
      }
    };
    this.__deletionAdapterOfTag = new EntityDeletionOrUpdateAdapter<Tag>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tag` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tag value) {
        // The delete matches on id alone; name and type play no part.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTag = new EntityDeletionOrUpdateAdapter<Tag>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tag` SET `id` = ?,`name` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tag value) {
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
        stmt.bindString(3, TagTypeConverter.fromTagType(value.getType()));
        // The id is bound twice: position 1 sets id to its current value and position 4 finds the
        // row, so the key itself does not change.
        stmt.bindLong(4, value.getId());
      }
    };
  }

  /**
   * Empty because TagTypeConverter is reached only through static calls here, so no converter
   * instance is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Loads every tag row with no filter or ordering; an empty table gives an empty list, not null.
   */
  @Override
  public List<Tag> findAll() {
    final String _sql = "SELECT * FROM tag";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called inside a suspending Room transaction, where a blocking query must not run.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop; a missing column throws instead of
      // reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Tag _item = new Tag();
        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        // A NULL type column reaches the converter as null, so the resulting type is whatever
        // TagTypeConverter returns for null.
        _item.setType(TagTypeConverter.toTagType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sizes the IN list to the input. For ids [3, 5] the SQL is SELECT * FROM tag WHERE id in (?,?),
   * with 3 bound at position 1 and 5 at position 2. There is no ORDER BY, so rows do not follow
   * the order of ids, and a repeated id still matches one row.
   */
  @Override
  public List<Tag> findAllById(List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM tag WHERE id in (");
    // A null list still gets one placeholder, bound to NULL below, and id in (NULL) matches no
    // row; an empty list gets no placeholders at all.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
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
        // The index advances for null items too, so each later id stays at the position of its own
        // placeholder.
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Tag _item_1 = new Tag();
        _item_1.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
        _item_1.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item_1.setType(TagTypeConverter.toTagType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the link rows of one recipe; a null recipeId binds NULL, and recipe_id=NULL is never
   * true, so the list is then empty.
   */
  @Override
  public List<RecipeTag> fetchAllRecipeTagForRecipe(Long recipeId) {
    final String _sql = "SELECT * FROM recipe_tag WHERE recipe_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (recipeId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, recipeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
      final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
      final List<RecipeTag> _result = new ArrayList<RecipeTag>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecipeTag _item = new RecipeTag();
        _item.setRecipeId(_cursor.isNull(_cursorIndexOfRecipeId) ? null : _cursor.getLong(_cursorIndexOfRecipeId));
        _item.setTagId(_cursor.isNull(_cursorIndexOfTagId) ? null : _cursor.getLong(_cursorIndexOfTagId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row id from insertAndReturnId; under INSERT OR IGNORE a skipped duplicate gives -1
   * rather than an id.
   */
  @Override
  public long insert(Tag tag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTag.insertAndReturnId(tag);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All tags passed in one call share one transaction, so an exception part way through leaves
   * none of them written.
   */
  @Override
  public void insert(Tag... tag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTag.insert(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<Tag> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTag.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Set<Tag> set) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTag.insert(set);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The affected-row count from handle is dropped, so updating a tag whose id has no row changes
   * nothing and reports nothing.
   */
  @Override
  public void update(Tag tag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTag.handle(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Like the list and set forms below, every row of the batch is updated inside a single
   * transaction.
   */
  @Override
  public void update(Tag... tag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTag.handleMultiple(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<Tag> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTag.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Set<Tag> set) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTag.handleMultiple(set);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by id in its own transaction; a tag whose id is not in the table deletes nothing.
   */
  @Override
  public void delete(Tag tag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTag.handle(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Batch deletes share one transaction, so an exception on any row rolls back the rows already
   * deleted in that call.
   */
  @Override
  public void delete(Tag... tag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTag.handleMultiple(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<Tag> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTag.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Set<Tag> set) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTag.handleMultiple(set);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
