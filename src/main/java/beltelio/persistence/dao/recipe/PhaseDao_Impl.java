/*
 * Maps Phase and RecipePhase objects to rows of two SQLite tables through a RoomDatabase. The
 * constructor prepares one insertion adapter for each table, plus delete and update adapters for
 * phases. Every write method sends its argument through one of these adapters inside its own
 * transaction, so a batch either commits whole or rolls back. Each read method acquires a pooled
 * query, binds its arguments and copies the cursor, column by column, into new entity objects. It
 * then closes the cursor and releases the query in finally. Every query and write blocks the
 * calling thread.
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

import beltelio.persistence.entity.recipe.Phase;
import beltelio.persistence.entity.recipe.RecipePhase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Room-backed PhaseDao over the phase and recipe_phase tables.
 */
@SuppressWarnings("unchecked")
public final class PhaseDao_Impl extends PhaseDao {
  /**
   * The database that every adapter is bound to; every query and transaction in this class runs on
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR IGNORE, so a phase that conflicts with a stored row's constraints is skipped
   * without an error and the stored row is left unchanged.
   */
  private final EntityInsertionAdapter<Phase> __insertionAdapterOfPhase;

  /**
   * Writes recipe_phase link rows under the same skip-on-conflict rule, so a pair that violates
   * the table's constraints is silently dropped.
   */
  private final EntityInsertionAdapter<RecipePhase> __insertionAdapterOfRecipePhase;

  /**
   * Matches only on id, so the other fields of the passed Phase play no part in a delete.
   */
  private final EntityDeletionOrUpdateAdapter<Phase> __deletionAdapterOfPhase;

  /**
   * Rewrites all four columns of the row whose id matches the passed Phase.
   */
  private final EntityDeletionOrUpdateAdapter<Phase> __updateAdapterOfPhase;

  public PhaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhase = new EntityInsertionAdapter<Phase>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `phase` (`id`,`title`,`program_name`,`program_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Phase value) {
        // Each nullable field is bound as SQL NULL when absent, because bindString rejects null
        // and bindLong takes a primitive. Positions 1 to 4 follow the column list in createQuery.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getProgramName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProgramName());
        }
        if (value.getProgramId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getProgramId());
        }
      }
    };
    this.__insertionAdapterOfRecipePhase = new EntityInsertionAdapter<RecipePhase>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `recipe_phase` (`recipe_id`,`phase_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipePhase value) {
        // Both ids are unboxed to long, so a RecipePhase with a null recipe id or phase id throws
        // NullPointerException here, before anything is written.
        stmt.bindLong(1, value.getRecipeId());
        stmt.bindLong(2, value.getPhaseId());
      }
    };
    this.__deletionAdapterOfPhase = new EntityDeletionOrUpdateAdapter<Phase>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `phase` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Phase value) {
        // The id must be non-null, because unboxing a null Long throws NullPointerException.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPhase = new EntityDeletionOrUpdateAdapter<Phase>(__db) {
      @Override
      public String createQuery() {
        // SET id = ? writes back the same value that WHERE matches on, so the id never changes. OR
        // ABORT makes a constraint violation throw and undo this statement.
        return "UPDATE OR ABORT `phase` SET `id` = ?,`title` = ?,`program_name` = ?,`program_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Phase value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getProgramName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProgramName());
        }
        if (value.getProgramId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getProgramId());
        }
        // Parameter 5 is the WHERE key. A null id throws here even though position 1 accepted it
        // as NULL.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  /**
   * Returns an empty list, because every column maps directly to Long or String and needs no type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Phase> findAll() {
    // There is no WHERE or ORDER BY, so every phase row comes back in whatever order SQLite
    // produces.
    final String _sql = "SELECT * FROM phase";
    // Acquires a pooled statement with zero arguments. It must be released in finally so that it
    // goes back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws when the current thread is inside a suspending transaction, where this blocking query
    // is not allowed.
    __db.assertNotSuspendingTransaction();
    // Passing false keeps the cursor backed by the database instead of copying it into memory.
    // Passing null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException, so a schema mismatch fails here instead of producing half-filled
      // objects.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfProgramName = CursorUtil.getColumnIndexOrThrow(_cursor, "program_name");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      // The list is presized to the cursor's row count.
      final List<Phase> _result = new ArrayList<Phase>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Phase _item = new Phase();
        // isNull is checked first because the result of getLong on a NULL column depends on the
        // cursor implementation. The check keeps NULL as a null Long.
        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
        _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _item.setProgramName(_cursor.isNull(_cursorIndexOfProgramName) ? null : _cursor.getString(_cursorIndexOfProgramName));
        _item.setProgramId(_cursor.isNull(_cursorIndexOfProgramId) ? null : _cursor.getLong(_cursorIndexOfProgramId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Phase findById(int phaseId) {
    final String _sql = "SELECT * FROM phase WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The int phaseId is widened to long when it is bound.
    _statement.bindLong(1, phaseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfProgramName = CursorUtil.getColumnIndexOrThrow(_cursor, "program_name");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      // Only the first row is read. When no phase has this id, the method returns null instead of
      // throwing.
      if (_cursor.moveToFirst()) {
        final Phase _result = new Phase();
        _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
        _result.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _result.setProgramName(_cursor.isNull(_cursorIndexOfProgramName) ? null : _cursor.getString(_cursorIndexOfProgramName));
        _result.setProgramId(_cursor.isNull(_cursorIndexOfProgramId) ? null : _cursor.getLong(_cursorIndexOfProgramId));
        return _result;
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Phase> findAllById(List<Long> ids) {
    // The IN list is built at call time because the number of placeholders depends on the list.
    // For example, ids [4, null, 9] gives "SELECT * FROM phase WHERE id in (?,?,?)".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM phase WHERE id in (");
    // A null list still gets one placeholder, bound later to NULL, and id = NULL is never true, so
    // the result is empty. An empty list gives "in ()", which SQLite accepts as matching nothing.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    if (ids == null) {
      _statement.bindNull(_argIndex);
    } else {
      // _argIndex starts at 1 and follows list order. A null element binds NULL and matches
      // nothing, so [4, null, 9] returns at most phases 4 and 9. Duplicate ids do not duplicate
      // rows, because IN tests membership once per row.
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
      final int _cursorIndexOfProgramName = CursorUtil.getColumnIndexOrThrow(_cursor, "program_name");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      // Rows come back in SQLite's order, not in the order of ids.
      final List<Phase> _result = new ArrayList<Phase>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Phase _item_1 = new Phase();
        _item_1.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
        _item_1.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _item_1.setProgramName(_cursor.isNull(_cursorIndexOfProgramName) ? null : _cursor.getString(_cursorIndexOfProgramName));
        _item_1.setProgramId(_cursor.isNull(_cursorIndexOfProgramId) ? null : _cursor.getLong(_cursorIndexOfProgramId));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Phase> findByProgramId(long programId) {
    // Phases whose program_id is NULL never match, because the bound value is a primitive long.
    final String _sql = "SELECT * FROM phase WHERE program_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, programId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfProgramName = CursorUtil.getColumnIndexOrThrow(_cursor, "program_name");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final List<Phase> _result = new ArrayList<Phase>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Phase _item = new Phase();
        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
        _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _item.setProgramName(_cursor.isNull(_cursorIndexOfProgramName) ? null : _cursor.getString(_cursorIndexOfProgramName));
        _item.setProgramId(_cursor.isNull(_cursorIndexOfProgramId) ? null : _cursor.getLong(_cursorIndexOfProgramId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecipePhase> fetchAllRecipePhaseForRecipe(Long recipeId) {
    final String _sql = "SELECT * FROM recipe_phase WHERE recipe_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null recipeId binds NULL, and recipe_id = NULL is never true, so the result is an empty
    // list rather than the rows whose recipe_id is NULL.
    if (recipeId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, recipeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
      final int _cursorIndexOfPhaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "phase_id");
      final List<RecipePhase> _result = new ArrayList<RecipePhase>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecipePhase _item = new RecipePhase();
        _item.setRecipeId(_cursor.isNull(_cursorIndexOfRecipeId) ? null : _cursor.getLong(_cursorIndexOfRecipeId));
        _item.setPhaseId(_cursor.isNull(_cursorIndexOfPhaseId) ? null : _cursor.getLong(_cursorIndexOfPhaseId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertForRecipe(RecipePhase recipePhase) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // transaction back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecipePhase.insert(recipePhase);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertForRecipe(List<RecipePhase> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All pairs share one transaction, so a failure on any element rolls back the elements
      // written before it. Pairs skipped by OR IGNORE do not count as failures.
      __insertionAdapterOfRecipePhase.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(Phase phase) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfPhase.insertAndReturnId(phase);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Phase... phase) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The varargs, List and Set overloads all run the same prepared statement once per element,
      // inside one transaction.
      __insertionAdapterOfPhase.insert(phase);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<Phase> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhase.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Set<Phase> set) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhase.insert(set);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Phase phase) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so updating a phase whose id is not in
      // the table silently changes nothing.
      __updateAdapterOfPhase.handle(phase);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Phase... phase) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element runs the same UPDATE. An OR ABORT violation or a null id on any element
      // throws, and the transaction rolls back the updates made earlier in the batch.
      __updateAdapterOfPhase.handleMultiple(phase);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<Phase> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPhase.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Set<Phase> set) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPhase.handleMultiple(set);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Phase phase) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting a phase that is not stored affects no rows and raises nothing.
      __deletionAdapterOfPhase.handle(phase);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Phase... phase) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A null id in any element throws during binding and rolls back the deletions already made
      // in this batch.
      __deletionAdapterOfPhase.handleMultiple(phase);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<Phase> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPhase.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Set<Phase> set) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPhase.handleMultiple(set);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
