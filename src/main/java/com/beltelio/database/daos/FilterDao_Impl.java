/*
 * Stores filters, their options and each option's active state in three SQLite tables (`filter`,
 * `option`, `option_state`) through Room, and reads them back as coroutine Flows. Each write runs
 * on Room's coroutine executor inside its own transaction, using an insertion adapter or a shared
 * delete statement built once in the constructor. The two public `upsert` overloads wrap the base
 * class logic in `withTransaction`, so everything it does commits or rolls back together.
 * `getOptionsWithState` reads all options, then runs a second query to attach each option's
 * `option_state` row by option id.
 */
package com.beltelio.database.daos;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beltelio.database.converters.URLConverter;
import com.beltelio.database.entities.Filter;
import com.beltelio.database.entities.FilterOption;
import com.beltelio.database.entities.FilterOptionState;
import com.beltelio.database.entities.FilterOptionWithState;
import com.beltelio.database.entities.FilterType;
import com.beltelio.database.entities.FilterWithOptions;
import com.beltelio.database.entities.Image;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FilterDao_Impl extends FilterDao {
  // Every adapter, shared statement and transaction in this class works on this one database, so
  // transactions begun here cover the adapter inserts made inside them.
  private final RoomDatabase __db;

  // Converts between `URL` values and the text stored in the `small`, `medium` and `large` option
  // columns, in both directions.
  private final URLConverter __url_URLConverter = new URLConverter();

  private final EntityInsertionAdapter<Filter> __insertionAdapterOfFilter;

  private final EntityInsertionAdapter<FilterOption> __insertionAdapterOfFilterOption;

  private final EntityInsertionAdapter<FilterOptionState> __insertionAdapterOfFilterOptionState;

  // These delete statements are compiled once and reused; each caller must `acquire` one before
  // use and `release` it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfClearFiltersState;

  private final SharedSQLiteStatement __preparedStmtOfClearFilters;

  private final SharedSQLiteStatement __preparedStmtOfClearOptions;

  public FilterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR ABORT, a row that breaks a table constraint such as a duplicate key throws.
    // Because the callers below then skip `setTransactionSuccessful`, the whole batch rolls back.
    this.__insertionAdapterOfFilter = new EntityInsertionAdapter<Filter>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `filter` (`field`,`order`,`label`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Filter value) {
        // Bind positions follow the column list in the query: 1 field, 2 order, 3 label, 4 type.
        // Null strings are bound as SQL NULL rather than passed to `bindString`.
        if (value.getField() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getField());
        }
        stmt.bindLong(2, value.getOrder());
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          // The enum is stored as its constant name, for example `SINGLE_CHOICE`, and
          // `__FilterType_stringToEnum` turns it back on read.
          stmt.bindString(4, __FilterType_enumToString(value.getType()));
        }
      }
    };
    this.__insertionAdapterOfFilterOption = new EntityInsertionAdapter<FilterOption>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `option` (`id`,`filterId`,`label`,`value`,`small`,`medium`,`large`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilterOption value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getFilterId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilterId());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
        // The nested `Image` is split into three columns. A null `Image` writes NULL to all three.
        // A non-null `Image` whose medium URL is null writes the small and large text and leaves
        // only column 6 NULL.
        final Image _tmpImage = value.getImage();
        if (_tmpImage != null) {
          final String _tmp = __url_URLConverter.fromURL(_tmpImage.getSmall());
          if (_tmp == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmp);
          }
          final String _tmp_1 = __url_URLConverter.fromURL(_tmpImage.getMedium());
          if (_tmp_1 == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmp_1);
          }
          final String _tmp_2 = __url_URLConverter.fromURL(_tmpImage.getLarge());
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
    this.__insertionAdapterOfFilterOptionState = new EntityInsertionAdapter<FilterOptionState>(__db) {
      @Override
      public String createQuery() {
        // Through `nullif(?, 0)`, a bound id of 0 is inserted as NULL and any other id is inserted
        // as given.
        return "INSERT OR ABORT INTO `option_state` (`id`,`optionId`,`isActive`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilterOptionState value) {
        stmt.bindLong(1, value.getId());
        if (value.getOptionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOptionId());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0. On read, `__fetchRelationship...` treats any non-zero
        // value as true.
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    // None of these three deletes has a WHERE clause, so each one empties its entire table.
    this.__preparedStmtOfClearFiltersState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM option_state";
        return _query;
      }
    };
    this.__preparedStmtOfClearFilters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM filter";
        return _query;
      }
    };
    this.__preparedStmtOfClearOptions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM option";
        return _query;
      }
    };
  }

  // Null passes through as null so the column can be bound NULL. An enum constant outside the
  // three listed ones throws instead of storing an unknown name.
  private String __FilterType_enumToString(final FilterType _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case TOGGLE_CHOICE:
      return "TOGGLE_CHOICE";
      case SINGLE_CHOICE:
      return "SINGLE_CHOICE";
      case MULTIPLE_CHOICE:
      return "MULTIPLE_CHOICE";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Text that is not exactly one of the three names, including a different letter case, throws
  // `IllegalArgumentException`. That exception surfaces from the query that read the row.
  private FilterType __FilterType_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "TOGGLE_CHOICE":
      return FilterType.TOGGLE_CHOICE;
      case "SINGLE_CHOICE":
      return FilterType.SINGLE_CHOICE;
      case "MULTIPLE_CHOICE":
      return FilterType.MULTIPLE_CHOICE;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  @Override
  public Object clearFiltersState(final Continuation<? super Unit> $completion) {
    // The `true` argument asks for a transaction-capable executor. The statement is released in
    // `finally` after `endTransaction`, so it returns to the pool even when the delete throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearFiltersState.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearFiltersState.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object clearFilters(final Continuation<? super Unit> $completion) {
    // Same pattern as `clearFiltersState`, but it empties `filter`.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearFilters.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearFilters.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object clearOptions(final Continuation<? super Unit> $completion) {
    // Same pattern again, emptying `option`. It does not touch `option_state`, which has its own
    // clear method.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearOptions.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearOptions.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<Filter>> getFilters() {
    final String _sql = "SELECT * FROM filter";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow re-runs the callable each time the `filter` table changes. The single acquired
    // query is reused across runs and released only in `finalize`, when the callable is collected.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"filter"}, new Callable<List<Filter>>() {
      @Override
      public List<Filter> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfField = CursorUtil.getColumnIndexOrThrow(_cursor, "field");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // The list is sized to the row count so it does not grow while filling; an empty table
          // gives an empty list.
          final List<Filter> _result = new ArrayList<Filter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Filter _item;
            final String _tmpField;
            if (_cursor.isNull(_cursorIndexOfField)) {
              _tmpField = null;
            } else {
              _tmpField = _cursor.getString(_cursorIndexOfField);
            }
            final int _tmpOrder;
            // `order` is read with `getInt`, so a NULL there would come back as 0 and not as null.
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final FilterType _tmpType;
            _tmpType = __FilterType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            _item = new Filter(_tmpField,_tmpOrder,_tmpLabel,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<FilterOptionWithState>> getOptionsWithState() {
    final String _sql = "SELECT * FROM option";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observing both `option` and `option_state` makes the Flow emit again when only an option's
    // active state changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"option_state","option"}, new Callable<List<FilterOptionWithState>>() {
      @Override
      public List<FilterOptionWithState> call() throws Exception {
        // The cursor is walked twice, once to collect keys and again to build results. Passing
        // `true` lets `DBUtil` provide a cursor that can be rewound safely.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "filterId");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "small");
          final int _cursorIndexOfMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "medium");
          final int _cursorIndexOfLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "large");
          // The first pass records every option id as a key with a null placeholder. Duplicate ids
          // collapse into one key, so each state is fetched once.
          final ArrayMap<String, FilterOptionState> _collectionOptionsState = new ArrayMap<String, FilterOptionState>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfId);
            _collectionOptionsState.put(_tmpKey, null);
          }
          // This rewinds to before the first row, so the second `moveToNext` loop starts again at
          // row one.
          _cursor.moveToPosition(-1);
          // This fills the placeholders in place. Ids with no `option_state` row keep their null
          // value.
          __fetchRelationshipoptionStateAscomBeltelioDatabaseEntitiesFilterOptionState(_collectionOptionsState);
          final List<FilterOptionWithState> _result = new ArrayList<FilterOptionWithState>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FilterOptionWithState _item;
            final FilterOption _tmpOption;
            // A row whose seven columns are all NULL yields a null option, although the pair is
            // still added to the result.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfFilterId) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMedium) && _cursor.isNull(_cursorIndexOfLarge)) {
              _tmpOption = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpFilterId;
              if (_cursor.isNull(_cursorIndexOfFilterId)) {
                _tmpFilterId = null;
              } else {
                _tmpFilterId = _cursor.getString(_cursorIndexOfFilterId);
              }
              final String _tmpLabel;
              if (_cursor.isNull(_cursorIndexOfLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              }
              final String _tmpValue;
              if (_cursor.isNull(_cursorIndexOfValue)) {
                _tmpValue = null;
              } else {
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
              }
              final Image _tmpImage;
              // An `Image` is null only when all three URL columns are NULL. If any one is
              // present, an `Image` is built with null for the missing ones.
              if (_cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMedium) && _cursor.isNull(_cursorIndexOfLarge)) {
                _tmpImage = null;
              } else {
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfSmall)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfSmall);
                }
                final URL _tmpSmall = __url_URLConverter.toURL(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfMedium)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfMedium);
                }
                final URL _tmpMedium = __url_URLConverter.toURL(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLarge)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfLarge);
                }
                final URL _tmpLarge = __url_URLConverter.toURL(_tmp_2);
                _tmpImage = new Image(_tmpSmall,_tmpMedium,_tmpLarge);
              }
              _tmpOption = new FilterOption(_tmpId,_tmpFilterId,_tmpLabel,_tmpValue,_tmpImage);
            }
            final FilterOptionState _tmpOptionState;
            // This looks up the state by the same id text used as the key in the first pass. An
            // option without a state row gets a null state.
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
            _tmpOptionState = _collectionOptionsState.get(_tmpKey_1);
            _item = new FilterOptionWithState(_tmpOption,_tmpOptionState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  protected Object insert(final Filter[] filters, final Continuation<? super Unit> $completion) {
    // The whole array is inserted in one transaction. If any row aborts on a constraint, the
    // exception skips `setTransactionSuccessful`, and none of the filters are kept.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFilter.insert(filters);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The body is the base class's upsert, run through RoomDatabaseKt.withTransaction with this DAO's database.
  @Override
  public Object upsert(final FilterWithOptions[] filter, final Continuation<? super Unit> $completion) {
    // The base implementation receives the continuation from `withTransaction`, so any suspending
    // DAO calls it makes run on the transaction's thread and commit or roll back as one unit.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return FilterDao_Impl.super.upsert(filter, __cont);
      }
    }, $completion);
  }

  @Override
  protected Object insert(final FilterOption[] options,
      final Continuation<? super Unit> $completion) {
    // This works like the filter insert: one transaction per array, and a single conflicting
    // option rolls back the whole array.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFilterOption.insert(options);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsert(final FilterOptionState[] optionsState,
      final Continuation<? super Unit> $completion) {
    // Runs the base class's state upsert inside one Room transaction, so a failure partway through
    // leaves `option_state` as it was.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return FilterDao_Impl.super.upsert(optionsState, __cont);
      }
    }, $completion);
  }

  @Override
  protected Object insert(final FilterOptionState[] optionsState,
      final Continuation<? super Unit> $completion) {
    // State rows whose id is 0 get NULL in the id column through the adapter's `nullif`. The array
    // is all-or-nothing like the other inserts.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFilterOptionState.insert(optionsState);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Fills each value of `_map` with the `option_state` row whose `optionId` equals that key,
  // overwriting the null placeholders. An empty map returns at once without querying.
  private void __fetchRelationshipoptionStateAscomBeltelioDatabaseEntitiesFilterOptionState(
      final ArrayMap<String, FilterOptionState> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches of 999 bind parameters
    if (_map.size() > 999) {
      // Example: 2500 keys give two full batches of 999 through the check at 514, then the
      // remaining 502 through the check at 521. Each batch is a recursive call with at most 999
      // keys, so it takes the single-query path.
      ArrayMap<String, FilterOptionState> _tmpInnerMap = new ArrayMap<String, FilterOptionState>(999);
      int _tmpIndex = 0;
      int __i = 0;
      final int __limit = _map.size();
      while (__i < __limit) {
        _tmpInnerMap.put(_map.keyAt(__i), null);
        __i++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipoptionStateAscomBeltelioDatabaseEntitiesFilterOptionState(_tmpInnerMap);
          // The recursive call filled the inner map, so `putAll` copies those states back onto the
          // same keys in the caller's map.
          _map.putAll((Map<String, FilterOptionState>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, FilterOptionState>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipoptionStateAscomBeltelioDatabaseEntitiesFilterOptionState(_tmpInnerMap);
        _map.putAll((Map<String, FilterOptionState>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`optionId`,`isActive` FROM `option_state` WHERE `optionId` IN (");
    final int _inputSize = __mapKeySet.size();
    // One `?` placeholder is appended per key, so the argument count at 533 equals the key count.
    // For 3 keys, the clause ends `IN (?,?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "optionId");
      // If the result has no `optionId` column, the method returns early and every value stays
      // null.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "optionId");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows are matched back by `optionId`. When several state rows share one `optionId`, each
        // `put` overwrites the previous one, so the last row read is kept.
        if (_map.containsKey(_tmpKey)) {
          final FilterOptionState _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpOptionId;
          if (_cursor.isNull(_cursorIndexOfOptionId)) {
            _tmpOptionId = null;
          } else {
            _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
          }
          final boolean _tmpIsActive;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsActive);
          _tmpIsActive = _tmp != 0;
          // The state is rebuilt from its three columns; `isActive` is true for any non-zero
          // stored value.
          _item_1 = new FilterOptionState(_tmpId,_tmpOptionId,_tmpIsActive);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns an empty list, so this DAO declares no extra converter classes to be supplied from
  // outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
