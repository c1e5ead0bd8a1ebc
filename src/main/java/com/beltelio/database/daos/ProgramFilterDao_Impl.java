/*
 * Keeps program filters, their options and each option's active state in three tables:
 * program_filter, program_filter_option and program_filter_option_state. Inserts replace
 * conflicting rows, and each clear call deletes every row of one table. The two upsert calls run
 * the base class's upsert inside a single transaction. getFilters and getOptionsWithState return
 * flows that run their query again whenever an observed table changes. The options read loads all
 * option rows, then fetches the state rows for those option ids in batches and pairs each option
 * with its state, or with null when it has none.
 */
package com.beltelio.database.daos;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import com.beltelio.database.converters.URLConverter;
import com.beltelio.database.entities.Image;
import com.beltelio.database.entities.ProgramFilter;
import com.beltelio.database.entities.ProgramFilterOption;
import com.beltelio.database.entities.ProgramFilterOptionState;
import com.beltelio.database.entities.ProgramFilterOptionWithState;
import com.beltelio.database.entities.ProgramFilterType;
import com.beltelio.database.entities.ProgramFilterWithOptions;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Reads and writes program filters, their options and each option's active state. Each write runs
 * in its own transaction on the database passed in.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgramFilterDao_Impl extends ProgramFilterDao {
  // Every insert, delete, transaction and observed query in this class runs against this database,
  // which the constructor receives.
  private final RoomDatabase __db;

  // Writes field, label and type. INSERT OR REPLACE means a row that conflicts on a unique key is
  // replaced instead of failing the insert.
  private final EntityInsertionAdapter<ProgramFilter> __insertionAdapterOfProgramFilter;

  // Writes option rows, spreading the optional image across the small, medium and large columns.
  private final EntityInsertionAdapter<ProgramFilterOption> __insertionAdapterOfProgramFilterOption;

  // Writes state rows. nullif turns a bound id of 0 into NULL, so an id of 0 is never stored as 0.
  private final EntityInsertionAdapter<ProgramFilterOptionState> __insertionAdapterOfProgramFilterOptionState;

  // Converts image URLs to strings when option rows are bound, and back to URLs when they are read
  // in getOptionsWithState.
  private final URLConverter __uRLConverter = new URLConverter();

  // Each shared statement is acquired for one call and released in a finally block, so a failed
  // delete still returns it.
  private final SharedSQLiteStatement __preparedStmtOfClearFiltersState;

  private final SharedSQLiteStatement __preparedStmtOfClearFilters;

  private final SharedSQLiteStatement __preparedStmtOfClearOptions;

  public ProgramFilterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProgramFilter = new EntityInsertionAdapter<ProgramFilter>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `program_filter` (`field`,`label`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramFilter value) {
        stmt.bindString(1, value.getField());
        stmt.bindString(2, value.getLabel());
        // The type is stored as its constant name. A type with no case in the converter throws and
        // aborts the insert.
        final String _tmp = __ProgramFilterType_enumToString(value.getType());
        stmt.bindString(3, _tmp);
      }
    };
    this.__insertionAdapterOfProgramFilterOption = new EntityInsertionAdapter<ProgramFilterOption>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `program_filter_option` (`id`,`filterId`,`label`,`value`,`small`,`medium`,`large`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramFilterOption value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getFilterId());
        stmt.bindString(3, value.getLabel());
        stmt.bindString(4, value.getValue());
        // A null image nulls all three columns. Otherwise each size is bound on its own, and a
        // size the converter maps to null is stored as NULL.
        final Image _tmpImage = value.getImage();
        if (_tmpImage != null) {
          final String _tmp = __uRLConverter.fromURL(_tmpImage.getSmall());
          if (_tmp == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmp);
          }
          final String _tmp_1 = __uRLConverter.fromURL(_tmpImage.getMedium());
          if (_tmp_1 == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmp_1);
          }
          final String _tmp_2 = __uRLConverter.fromURL(_tmpImage.getLarge());
          if (_tmp_2 == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmp_2);
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
    this.__insertionAdapterOfProgramFilterOptionState = new EntityInsertionAdapter<ProgramFilterOptionState>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `program_filter_option_state` (`id`,`optionId`,`isActive`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramFilterOptionState value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getOptionId());
        // Booleans are stored as 1 or 0. getOptionsWithState reads any nonzero value as true.
        final int _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__preparedStmtOfClearFiltersState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement has no WHERE clause, so it removes the active state of every option.
        final String _query = "DELETE FROM program_filter_option_state";
        return _query;
      }
    };
    this.__preparedStmtOfClearFilters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM program_filter";
        return _query;
      }
    };
    this.__preparedStmtOfClearOptions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM program_filter_option";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ProgramFilter[] filters, final Continuation<? super Unit> continuation) {
    // The work runs off the caller's thread and resumes the continuation when it finishes. If the
    // insert throws, endTransaction runs without setTransactionSuccessful, so the whole array is
    // rolled back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Every filter in the array is inserted in this one transaction, so a failure on any
          // element leaves none of them stored.
          __insertionAdapterOfProgramFilter.insert(filters);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final ProgramFilterOption[] options,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // As with filters, all options in the array commit together or not at all.
          __insertionAdapterOfProgramFilterOption.insert(options);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final ProgramFilterOptionState[] optionsState,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A state with id 0 goes in with a NULL id, through the nullif in the adapter's query.
          __insertionAdapterOfProgramFilterOptionState.insert(optionsState);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final ProgramFilterWithOptions[] filtersWithOptions,
      final Continuation<? super Unit> continuation) {
    // The base class's upsert body runs inside withTransaction. Whatever DAO calls it makes
    // therefore commit or roll back as one unit.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ProgramFilterDao_Impl.super.upsert(filtersWithOptions, __cont), continuation);
  }

  @Override
  public Object upsert(final ProgramFilterOptionState[] states,
      final Continuation<? super Unit> continuation) {
    // Same pattern as the other upsert: the base body is wrapped so that its steps share one
    // transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ProgramFilterDao_Impl.super.upsert(states, __cont), continuation);
  }

  @Override
  public Object clearFiltersState(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released in the outer
        // finally, after the transaction has ended.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearFiltersState.acquire();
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
          __preparedStmtOfClearFiltersState.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearFilters(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Deletes every filter row. Option and state rows are cleared only by their own calls.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearFilters.acquire();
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
    }, continuation);
  }

  @Override
  public Object clearOptions(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Deletes every option row. State rows for those options stay until clearFiltersState
        // runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearOptions.acquire();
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
    }, continuation);
  }

  @Override
  public Flow<List<ProgramFilter>> getFilters() {
    final String _sql = "SELECT * FROM program_filter";
    // The query takes no arguments. The statement is released only when the callable is finalized,
    // so it is reused on every emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means the read does not run inside a transaction. Only program_filter is
    // observed.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"program_filter"}, new Callable<List<ProgramFilter>>() {
      @Override
      public List<ProgramFilter> call() throws Exception {
        // Re-runs on every change to program_filter. A stored type string with no matching enum
        // fails the whole list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfField = CursorUtil.getColumnIndexOrThrow(_cursor, "field");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // Sized to the row count so the list does not grow while it is filled.
          final List<ProgramFilter> _result = new ArrayList<ProgramFilter>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpField;
            _tmpField = _cursor.getString(_cursorIndexOfField);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            final ProgramFilterType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __ProgramFilterType_stringToEnum(_tmp);
            final ProgramFilter _item;
            // Builds one filter per row, so the list keeps the rows' order and holds a duplicate
            // only if the table does.
            _item = new ProgramFilter(_tmpField,_tmpLabel,_tmpType);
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
  public Flow<List<ProgramFilterOptionWithState>> getOptionsWithState() {
    final String _sql = "SELECT * FROM program_filter_option";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are observed because each emission also reads program_filter_option_state. A
    // change to either table re-runs the query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"program_filter_option_state","program_filter_option"}, new Callable<List<ProgramFilterOptionWithState>>() {
      @Override
      public List<ProgramFilterOptionWithState> call() throws Exception {
        // The first pass over the cursor collects option ids. The second builds the results.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "filterId");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "small");
          final int _cursorIndexOfMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "medium");
          final int _cursorIndexOfLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "large");
          // Keyed by option id. Each id starts mapped to null and is filled by the relationship
          // fetch if a state row exists.
          final ArrayMap<String, ProgramFilterOptionState> _collectionProgramFilterOptionState = new ArrayMap<String, ProgramFilterOptionState>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfId);
            _collectionProgramFilterOptionState.put(_tmpKey, null);
          }
          // Rewinds to before the first row so the second loop reads every option again.
          _cursor.moveToPosition(-1);
          // Must run before the second pass, because that pass only looks up the map this call
          // fills.
          __fetchRelationshipprogramFilterOptionStateAscomBeltelioDatabaseEntitiesProgramFilterOptionState(_collectionProgramFilterOptionState);
          final List<ProgramFilterOptionWithState> _result = new ArrayList<ProgramFilterOptionWithState>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpFilterId;
            _tmpFilterId = _cursor.getString(_cursorIndexOfFilterId);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            final String _tmpValue;
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
            final Image _tmpImage;
            // An image is built unless all three columns are NULL. Once built, each size must
            // convert to a URL. For example, small stored with medium and large NULL throws
            // IllegalStateException and fails the whole emission.
            if (!(_cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMedium) && _cursor.isNull(_cursorIndexOfLarge))) {
              final URL _tmpSmall;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfSmall)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfSmall);
              }
              final URL _tmp_1 = __uRLConverter.toURL(_tmp);
              if (_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
              } else {
                _tmpSmall = _tmp_1;
              }
              final URL _tmpMedium;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfMedium)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfMedium);
              }
              final URL _tmp_3 = __uRLConverter.toURL(_tmp_2);
              if (_tmp_3 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
              } else {
                _tmpMedium = _tmp_3;
              }
              final URL _tmpLarge;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfLarge)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfLarge);
              }
              final URL _tmp_5 = __uRLConverter.toURL(_tmp_4);
              if (_tmp_5 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
              } else {
                _tmpLarge = _tmp_5;
              }
              _tmpImage = new Image(_tmpSmall,_tmpMedium,_tmpLarge);
            }  else  {
              _tmpImage = null;
            }
            final ProgramFilterOption _tmpOption;
            _tmpOption = new ProgramFilterOption(_tmpId,_tmpFilterId,_tmpLabel,_tmpValue,_tmpImage);
            final ProgramFilterOptionState _tmpState;
            final String _tmpKey_1;
            _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
            // Null when no state row has this option's id, so callers must handle an option
            // without a state.
            _tmpState = _collectionProgramFilterOptionState.get(_tmpKey_1);
            final ProgramFilterOptionWithState _item_1;
            _item_1 = new ProgramFilterOptionWithState(_tmpOption,_tmpState);
            _result.add(_item_1);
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

  // Fills the map's values with the state rows whose optionId is a key. Keys with no row keep
  // null. If several rows share an optionId, the row read last overwrites the earlier ones.
  private void __fetchRelationshipprogramFilterOptionStateAscomBeltelioDatabaseEntitiesProgramFilterOptionState(
      final ArrayMap<String, ProgramFilterOptionState> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no option rows there is nothing to look up, so no query is run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in smaller batches
    if (_map.size() > 999) {
      // Each chunk holds at most 999 keys, the default SQLite limit on bound parameters. The chunk
      // is passed back into this method and the states it finds are copied into the full map.
      RelationUtil.recursiveFetchArrayMap(_map, false, (_map2) -> {
        __fetchRelationshipprogramFilterOptionStateAscomBeltelioDatabaseEntitiesProgramFilterOptionState(_map2);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder is appended per key. For three keys the clause ends with IN (?,?,?).
    _stringBuilder.append("SELECT `id`,`optionId`,`isActive` FROM `program_filter_option_state` WHERE `optionId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Every argument is a key, so the count equals the key count and binding starts at index 1.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding follows the key set's iteration order. Because results are matched by optionId, not
    // by position, that order does not matter.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the optionId column is missing, the method returns and every key stays mapped to null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "optionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indices match the column order of the SELECT above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOptionId = 1;
      final int _cursorIndexOfIsActive = 2;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose optionId is not a key are skipped, which matters when the map is one chunk of
        // a larger set.
        if (_map.containsKey(_tmpKey)) {
          final ProgramFilterOptionState _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpOptionId;
          _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
          final boolean _tmpIsActive;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsActive);
          // Any nonzero stored value counts as active, matching the 1 or 0 the adapter writes.
          _tmpIsActive = _tmp != 0;
          _item_1 = new ProgramFilterOptionState(_tmpId,_tmpOptionId,_tmpIsActive);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // The strings here and in __ProgramFilterType_stringToEnum must stay identical. A new enum
  // constant without a case in both throws when written or read.
  private String __ProgramFilterType_enumToString(final ProgramFilterType _value) {
    // A null type throws NullPointerException at the switch itself, before the default case is
    // reached.
    switch (_value) {
      case SINGLE_CHOICE: return "SINGLE_CHOICE";
      case MULTIPLE_CHOICE: return "MULTIPLE_CHOICE";
      case TOGGLE_CHOICE: return "TOGGLE_CHOICE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private ProgramFilterType __ProgramFilterType_stringToEnum(final String _value) {
    // A NULL type column arrives as a null string and throws NullPointerException at this switch,
    // not the IllegalArgumentException below.
    switch (_value) {
      case "SINGLE_CHOICE": return ProgramFilterType.SINGLE_CHOICE;
      case "MULTIPLE_CHOICE": return ProgramFilterType.MULTIPLE_CHOICE;
      case "TOGGLE_CHOICE": return ProgramFilterType.TOGGLE_CHOICE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Returns an empty list. The URL converter this class uses is created by its own field
  // initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
