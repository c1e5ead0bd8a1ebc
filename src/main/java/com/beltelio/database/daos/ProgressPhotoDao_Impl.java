/*
 * Maps ProgressPhoto objects to and from rows of progress_photo through Room, storing takenAt as
 * text produced by InstantConverter. Reads return Flows that Room runs again and re-emits whenever
 * the table is written. Writes are suspend calls, and each one runs in its own transaction. The
 * insertion adapter and the pooled delete statement are built once in the constructor and reused
 * by every call. deleteExcept compiles a new statement on each call because its placeholder count
 * follows the list size, and both reads map rows through readProgressPhoto.
 */
package com.beltelio.database.daos;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beltelio.database.converters.InstantConverter;
import com.beltelio.database.entities.ProgressPhoto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.datetime.Instant;

/**
 * Reads and writes the progress_photo table (id, url, takenAt), the newest photo first.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgressPhotoDao_Impl implements ProgressPhotoDao {
  private final RoomDatabase __db;

  // Holds the INSERT statement compiled once per database; both upsert overloads bind each
  // ProgressPhoto into it, so they write rows the same way.
  private final EntityInsertionAdapter<ProgressPhoto> __insertionAdapterOfProgressPhoto;

  // One converter instance serves both directions: fromInstant when a photo is bound for insert,
  // and toInstant when a row is read back in readProgressPhoto.
  private final InstantConverter __instantConverter = new InstantConverter();

  // Holds a pooled DELETE statement. acquire and release around each delete call let repeated
  // deletes reuse one compiled statement instead of compiling it each time.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ProgressPhotoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProgressPhoto = new EntityInsertionAdapter<ProgressPhoto>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row whose id already exists overwrite the old one instead of failing,
        // which is what lets upsert both add and update photos.
        return "INSERT OR REPLACE INTO `progress_photo` (`id`,`url`,`takenAt`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgressPhoto value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getUrl());
        // When the converter returns null, SQL NULL is bound explicitly, because bindString is not
        // given a null value.
        final String _tmp = __instantConverter.fromInstant(value.getTakenAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM progress_photo WHERE id = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because this DAO names no further converter classes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Flow<List<ProgressPhoto>> getAll() {
    final String _sql = "SELECT * FROM progress_photo ORDER BY takenAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The true flag runs each query inside a transaction. The table array tells Room to run the
    // Callable again and emit a fresh list whenever progress_photo changes.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"progress_photo"}, new Callable<List<ProgressPhoto>>() {
      @Override
      public List<ProgressPhoto> call() throws Exception {
        __db.beginTransaction();
        try {
          // Columns are found by name once per run, so their order in SELECT * does not matter. A
          // missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTakenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "takenAt");
            // The list is sized to the row count. An empty table yields an empty list, never null.
            final List<ProgressPhoto> _result = new ArrayList<ProgressPhoto>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              _result.add(readProgressPhoto(_cursor, _cursorIndexOfId, _cursorIndexOfUrl, _cursorIndexOfTakenAt));
            }
            // The transaction is marked successful only after every row has been mapped. If
            // readProgressPhoto throws, endTransaction runs without this mark, and the exception
            // reaches the flow's collector.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is reused on every re-run for as long as the flow lives. It can
        // therefore go back to Room's pool only when this Callable is finalized, not after one
        // call.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<ProgressPhoto> get(final String id) {
    final String _sql = "SELECT * FROM progress_photo WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // The false flag runs this read without a transaction. The id is bound once, above, and that
    // binding is reused each time Room runs the query again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"progress_photo"}, new Callable<ProgressPhoto>() {
      @Override
      public ProgressPhoto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfTakenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "takenAt");
          final ProgressPhoto _result;
          // Only the first row is mapped, and any further rows are ignored. When no row has the
          // id, the flow emits null, for example right after delete(id) for that photo has run.
          if (_cursor.moveToFirst()) {
            _result = readProgressPhoto(_cursor, _cursorIndexOfId, _cursorIndexOfUrl, _cursorIndexOfTakenAt);
          } else {
            _result = null;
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
  public Object upsert(final List<ProgressPhoto> progressPhotos,
      final Continuation<? super Unit> $completion) {
    // Suspends the caller until the Callable finishes. The whole list goes through one
    // transaction, so if any insert throws, the transaction ends without success and none of the
    // rows are kept.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProgressPhoto.insert(progressPhotos);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsert(final ProgressPhoto progressPhoto,
      final Continuation<? super Unit> $completion) {
    // Single-photo form of the list overload above; an existing row with the same id is replaced.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProgressPhoto.insert(progressPhoto);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken from the pool and bound before the transaction starts. The outer
        // finally returns it even when the delete throws, so the next delete can reuse it instead
        // of compiling a new one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // Deleting an id that is not stored changes no rows and completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteExcept(final List<String> blocklist,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Builds DELETE ... WHERE id NOT IN (?,?,?) with one placeholder per list entry. For
        // example, three ids give three placeholders, bound in list order. Rows whose id is in
        // blocklist are kept, and every other row is removed.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM progress_photo WHERE id NOT IN (");
        final int _inputSize = blocklist.size();
        // An empty list yields NOT IN (), which SQLite accepts and which holds for every row, so
        // every photo is deleted. A list longer than SQLite's host-parameter limit makes
        // compileStatement throw.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled anew on each call and never pooled, since the SQL text changes with the list
        // length.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : blocklist) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Both reads share this mapper, so a row becomes a ProgressPhoto the same way in each. The
  // caller passes the column indexes it has already looked up.
  private ProgressPhoto readProgressPhoto(final Cursor _cursor, final int _cursorIndexOfId,
      final int _cursorIndexOfUrl, final int _cursorIndexOfTakenAt) {
    final String _tmpId = _cursor.getString(_cursorIndexOfId);
    final String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
    // A NULL takenAt reaches the converter as null instead of being read as text.
    final String _tmp = _cursor.isNull(_cursorIndexOfTakenAt) ? null : _cursor.getString(_cursorIndexOfTakenAt);
    final Instant _tmpTakenAt = __instantConverter.toInstant(_tmp);
    // Whenever toInstant yields null, the row is rejected with IllegalStateException. This aborts
    // the whole query rather than skipping the one row, and in getAll it also ends the transaction
    // without success.
    if (_tmpTakenAt == null) {
      throw new IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.");
    }
    return new ProgressPhoto(_tmpId, _tmpUrl, _tmpTakenAt);
  }
}
