/*
 * Stores and reads workout filters, their options and each option's active state in three Room
 * tables: filter, option and option_state. Writes bind entity fields to INSERT OR ABORT statements
 * through insertion adapters, and clears reuse shared prepared DELETE statements. Each suspending
 * write runs in its own transaction through CoroutinesRoom.execute. Reads are Flows that re-run
 * their query whenever an observed table changes. Options are read in two steps: the option rows
 * are loaded first, then the matching option_state rows are fetched in one batched IN query keyed
 * by option id.
 */
package com.beltelio.database.daos;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beltelio.database.converters.URLConverter;
import com.beltelio.database.entities.Image;
import com.beltelio.database.entities.WorkoutFilter;
import com.beltelio.database.entities.WorkoutFilterOption;
import com.beltelio.database.entities.WorkoutFilterOptionState;
import com.beltelio.database.entities.WorkoutFilterOptionWithState;
import com.beltelio.database.entities.WorkoutFilterType;
import com.beltelio.database.entities.WorkoutFilterWithOptions;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class WorkoutFilterDao_Impl extends WorkoutFilterDao {
  /**
   * Database that every adapter and shared statement is bound to; it also supplies the
   * transactions and cursors used below.
   */
  private final RoomDatabase __db;

  /**
   * Each adapter compiles its INSERT once and reuses it for every element of the arrays passed to
   * the insert methods.
   */
  private final EntityInsertionAdapter<WorkoutFilter> __insertionAdapterOfWorkoutFilter;

  private final EntityInsertionAdapter<WorkoutFilterOption> __insertionAdapterOfWorkoutFilterOption;

  private final EntityInsertionAdapter<WorkoutFilterOptionState> __insertionAdapterOfWorkoutFilterOptionState;

  /**
   * Shared statements are acquired and released around each use, so one compiled DELETE is reused
   * across calls; every acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearFiltersState;

  private final SharedSQLiteStatement __preparedStmtOfClearFilters;

  private final SharedSQLiteStatement __preparedStmtOfClearOptions;

  /**
   * One converter instance is used both for binding the image URL columns and for reading them
   * back.
   */
  private final URLConverter __uRLConverter = new URLConverter();

  public WorkoutFilterDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkoutFilter = new EntityInsertionAdapter<WorkoutFilter>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR ABORT, a constraint conflict throws instead of replacing the row, so the insert
        // transaction that wraps this adapter rolls back.
        return "INSERT OR ABORT INTO `filter` (`field`,`label`,`description`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          final WorkoutFilter entity) {
        // Field and label go through bindString with no null branch, so only description may be
        // stored as NULL.
        statement.bindString(1, entity.getField());
        statement.bindString(2, entity.getLabel());
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        // The type is stored as the constant's name text; the two switch methods below must list
        // the same names or reading back fails.
        final String _tmp = __WorkoutFilterType_enumToString(entity.getType());
        statement.bindString(4, _tmp);
      }
    };
    this.__insertionAdapterOfWorkoutFilterOption = new EntityInsertionAdapter<WorkoutFilterOption>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR ABORT INTO `option` (`id`,`filterId`,`label`,`value`,`small`,`medium`,`large`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          final WorkoutFilterOption entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getFilterId());
        statement.bindString(3, entity.getLabel());
        statement.bindString(4, entity.getValue());
        // An image is flattened into the three columns small, medium and large; a null image
        // writes NULL to all three.
        final Image _tmpImage = entity.getImage();
        if (_tmpImage != null) {
          // Each size is converted on its own, and a null converter result is stored as NULL. On
          // read, a row where some of these columns are NULL and others are not throws, so a
          // partial image does not survive a round trip.
          final String _tmp = __uRLConverter.fromURL(_tmpImage.getSmall());
          if (_tmp == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, _tmp);
          }
          final String _tmp_1 = __uRLConverter.fromURL(_tmpImage.getMedium());
          if (_tmp_1 == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, _tmp_1);
          }
          final String _tmp_2 = __uRLConverter.fromURL(_tmpImage.getLarge());
          if (_tmp_2 == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmp_2);
          }
        } else {
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
        }
      }
    };
    this.__insertionAdapterOfWorkoutFilterOptionState = new EntityInsertionAdapter<WorkoutFilterOptionState>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id of 0 is stored as NULL so that SQLite assigns a new row id
        return "INSERT OR ABORT INTO `option_state` (`id`,`optionId`,`isActive`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          final WorkoutFilterOptionState entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getOptionId());
        // The boolean is stored as the integer 1 or 0 and read back as true for any non-zero
        // value.
        final int _tmp = entity.isActive() ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    };
    // This DELETE and the two below have no WHERE clause, so each removes every row of its table.
    // Clearing one table leaves the other two untouched.
    this.__preparedStmtOfClearFiltersState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM option_state";
        return _query;
      }
    };
    this.__preparedStmtOfClearFilters = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM filter";
        return _query;
      }
    };
    this.__preparedStmtOfClearOptions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM option";
        return _query;
      }
    };
  }

  /**
   * No database-supplied converters are needed because URLConverter is instantiated directly in a
   * field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps each constant to its stored name. The default branch throws for a constant that exists in
   * the enum but is missing here.
   */
  private String __WorkoutFilterType_enumToString(@NonNull final WorkoutFilterType _value) {
    switch (_value) {
      case MULTIPLE_CHOICE: return "MULTIPLE_CHOICE";
      case SINGLE_CHOICE: return "SINGLE_CHOICE";
      case TOGGLE_CHOICE: return "TOGGLE_CHOICE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of the method above; matching is exact and case-sensitive, so a stored value such as
   * "single_choice" throws and fails the whole read.
   */
  private WorkoutFilterType __WorkoutFilterType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "MULTIPLE_CHOICE": return WorkoutFilterType.MULTIPLE_CHOICE;
      case "SINGLE_CHOICE": return WorkoutFilterType.SINGLE_CHOICE;
      case "TOGGLE_CHOICE": return WorkoutFilterType.TOGGLE_CHOICE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  @Override
  public Object clearFiltersState(final Continuation<? super Unit> arg0) {
    // With the transaction flag set to true, the callable runs on Room's transaction executor
    // while the caller suspends; the coroutine result is Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        // The statement is acquired before the transaction starts and released in the outer
        // finally, so it goes back to the pool even if beginTransaction or the delete throws.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfClearFiltersState.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Only the marked-successful path commits in endTransaction; an exception skips this
            // line and the delete is rolled back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearFiltersState.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object clearFilters(final Continuation<? super Unit> arg0) {
    // Same acquire, transaction and release pattern as clearFiltersState, applied to the filter
    // table.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfClearFilters.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearFilters.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Object clearOptions(final Continuation<? super Unit> arg0) {
    // Same pattern again for the option table; option_state rows for the deleted options stay
    // until clearFiltersState runs.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfClearOptions.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearOptions.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Flow<List<WorkoutFilter>> getFilters() {
    final String _sql = "SELECT * FROM filter";
    // The query takes no arguments and is acquired once for the Flow's lifetime; every emission
    // reuses it until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"filter"}, new Callable<List<WorkoutFilter>>() {
      @Override
      @NonNull
      public List<WorkoutFilter> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per emission, and a missing column throws
          // rather than yielding defaults.
          final int _cursorIndexOfField = CursorUtil.getColumnIndexOrThrow(_cursor, "field");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // The list is presized from the cursor's row count; an empty table emits an empty list,
          // not null.
          final List<WorkoutFilter> _result = new ArrayList<WorkoutFilter>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WorkoutFilter _item;
            final String _tmpField;
            _tmpField = _cursor.getString(_cursorIndexOfField);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final WorkoutFilterType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            // The type text goes through stringToEnum, so one row with an unknown type fails the
            // whole emission.
            _tmpType = __WorkoutFilterType_stringToEnum(_tmp);
            _item = new WorkoutFilter(_tmpField,_tmpLabel,_tmpDescription,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<WorkoutFilterOptionWithState>> getOptionsWithState() {
    final String _sql = "SELECT * FROM option";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"option_state","option"}, new Callable<List<WorkoutFilterOptionWithState>>() {
      @Override
      @NonNull
      public List<WorkoutFilterOptionWithState> call() {
        // Passes true so DBUtil may copy the cursor, since it is walked twice with the state query
        // run in between.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "filterId");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "small");
          final int _cursorIndexOfMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "medium");
          final int _cursorIndexOfLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "large");
          // First pass collects the option ids so their states can be loaded in one query
          final ArrayMap<String, WorkoutFilterOptionState> _collectionOption = new ArrayMap<String, WorkoutFilterOptionState>();
          // The first pass fills the map with each option id mapped to null; duplicate ids
          // collapse into one key.
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfId);
            _collectionOption.put(_tmpKey, null);
          }
          // Rewinds to before the first row so the second pass visits every option again.
          _cursor.moveToPosition(-1);
          // Replaces map values in place with the loaded states; ids with no option_state row keep
          // null.
          __fetchRelationshipoptionStateAscomBeltelioDatabaseEntitiesWorkoutFilterOptionState(_collectionOption);
          final List<WorkoutFilterOptionWithState> _result = new ArrayList<WorkoutFilterOptionWithState>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WorkoutFilterOptionWithState _item;
            final WorkoutFilterOption _tmpOption;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpFilterId;
            _tmpFilterId = _cursor.getString(_cursorIndexOfFilterId);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            final String _tmpValue;
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
            final Image _tmpImage;
            // The image is null only when all three columns are NULL. Otherwise each column must
            // convert to a non-null URL: for example, small set but medium NULL throws
            // IllegalStateException, and the emission fails.
            if (_cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMedium) && _cursor.isNull(_cursorIndexOfLarge)) {
              _tmpImage = null;
            } else {
              final URL _tmpSmall;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfSmall)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfSmall);
              }
              final URL _result_1 = __uRLConverter.toURL(_tmp);
              if (_result_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
              } else {
                _tmpSmall = _result_1;
              }
              final URL _tmpMedium;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfMedium)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfMedium);
              }
              final URL _result_2 = __uRLConverter.toURL(_tmp_1);
              if (_result_2 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
              } else {
                _tmpMedium = _result_2;
              }
              final URL _tmpLarge;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfLarge)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfLarge);
              }
              final URL _result_3 = __uRLConverter.toURL(_tmp_2);
              if (_result_3 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
              } else {
                _tmpLarge = _result_3;
              }
              _tmpImage = new Image(_tmpSmall,_tmpMedium,_tmpLarge);
            }
            _tmpOption = new WorkoutFilterOption(_tmpId,_tmpFilterId,_tmpLabel,_tmpValue,_tmpImage);
            final WorkoutFilterOptionState _tmpOptionState;
            final String _tmpKey_1;
            // The id is read again as the lookup key, so each option gets the state found for its
            // id, or null when no state row exists.
            _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
            _tmpOptionState = _collectionOption.get(_tmpKey_1);
            _item = new WorkoutFilterOptionWithState(_tmpOption,_tmpOptionState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insert(final WorkoutFilter[] arg0, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWorkoutFilter.insert(arg0);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object upsert(final WorkoutFilterWithOptions[] arg0,
      final Continuation<? super Unit> arg1) {
    // The upsert steps live in the base class; withTransaction runs them as one transaction, and
    // the execute-based calls they make join it instead of committing separately.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return super.upsert(arg0, __cont);
    }, arg1);
  }

  @Override
  public Object insert(final WorkoutFilterOption[] arg0, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWorkoutFilterOption.insert(arg0);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object upsert(final WorkoutFilterOptionState[] arg0,
      final Continuation<? super Unit> arg1) {
    // Same transactional delegation as the filter upsert, for option states.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return super.upsert(arg0, __cont);
    }, arg1);
  }

  @Override
  public Object insert(final WorkoutFilterOptionState[] arg0,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWorkoutFilterOptionState.insert(arg0);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Fills the given map's values with option_state rows whose optionId is one of the map's keys;
   * keys with no matching row keep their current null value.
   */
  private void __fetchRelationshipoptionStateAscomBeltelioDatabaseEntitiesWorkoutFilterOptionState(
      @NonNull final ArrayMap<String, WorkoutFilterOptionState> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set issues no query, which avoids building an invalid IN () clause.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpMap) -> {
        __fetchRelationshipoptionStateAscomBeltelioDatabaseEntitiesWorkoutFilterOptionState(_tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`optionId`,`isActive` FROM `option_state` WHERE `optionId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one comma-separated placeholder per key; three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key, with no other parameters in the query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite parameter indices start at 1, so binding follows the key set's iteration order from 1
    // upward.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the optionId column is absent, the method returns with every value still null instead
      // of throwing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "optionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indices match the explicit column order in the SELECT above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOptionId = 1;
      final int _cursorIndexOfIsActive = 2;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // When several state rows share one optionId, each overwrites the last, so the row read
        // last wins.
        if (_map.containsKey(_tmpKey)) {
          final WorkoutFilterOptionState _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpOptionId;
          _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
          final boolean _tmpIsActive;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsActive);
          _tmpIsActive = _tmp != 0;
          _item_1 = new WorkoutFilterOptionState(_tmpId,_tmpOptionId,_tmpIsActive);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The cursor is closed in finally, even after the early return for a missing key column.
      _cursor.close();
    }
  }
}
