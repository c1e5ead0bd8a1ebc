/*
 * Stores and reads benchmark results in the challenge_result table through Room. Writes go through
 * an insertion adapter that turns each entity into an INSERT OR REPLACE row, through a reusable
 * prepared delete statement, or through a statement built per call for a variable-length id list.
 * Reads walk a cursor column by column into BenchmarkResult objects and turn the stored date text
 * back into an Instant. The writer and the readers use the same InstantConverter, so dates are
 * read back in the format they were written in. The suspending methods run their work through
 * CoroutinesRoom.execute, while getAllFlow runs its query again whenever Room reports a change to
 * challenge_result.
 */
package com.beltelio.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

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
import com.beltelio.database.entities.BenchmarkResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.datetime.Instant;

public final class BenchmarkResultDao_Impl implements BenchmarkResultDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<BenchmarkResult> insertionAdapter;

  private final SharedSQLiteStatement deleteStatement;

  /**
   * One converter instance serves bind and both read loops, so the text written to the date column
   * is the text that toInstant later parses.
   */
  private final InstantConverter instantConverter = new InstantConverter();

  public BenchmarkResultDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<BenchmarkResult>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a fresh rowid: an entity with id 0
        // adds a new row, while id 7 replaces any existing row with id 7 because of OR REPLACE.
        return "INSERT OR REPLACE INTO `challenge_result` (`id`,`result`,`date`,`workoutChallengeId`,`userWorkoutId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BenchmarkResult entity) {
        // Bind positions 1 to 5 must follow the column order in the INSERT text above; reordering
        // either one alone would write values into the wrong columns.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getResult());
        // A null from the converter is bound as SQL NULL instead of being passed to bindString.
        final String _tmp = instantConverter.fromInstant(entity.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // The entity's workout benchmark id is stored in the workoutChallengeId column, and the
        // read loops map that column back to the same constructor argument.
        stmt.bindLong(4, entity.getWorkoutBenchmarkId());
        stmt.bindLong(5, entity.getUserWorkoutId());
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both placeholders get non-null longs, so IS matches rows exactly as = would.
        final String _query = "\n"
                + "        DELETE\n"
                + "        FROM challenge_result\n"
                + "        WHERE challenge_result.workoutChallengeId IS ?\n"
                + "        AND challenge_result.userWorkoutId is ?\n"
                + "        ";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void upsert(final BenchmarkResult... benchmarks) {
    // This runs on the caller's thread, and the assertion rejects a call made inside a suspending
    // transaction. All entities are written in one transaction: if any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the whole batch back. An empty
    // array commits with no rows written.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(benchmarks);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Object deleteAllForUserWorkoutIds(final long[] ids,
      Continuation<? super Unit> continuation) {
    // The true flag asks CoroutinesRoom to run the callable for a write within a transaction
    // context.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final StringBuilder _sb = StringUtil.newStringBuilder();
        _sb.append("\n");
        _sb.append("        DELETE");
        _sb.append("\n");
        _sb.append("        FROM challenge_result");
        _sb.append("\n");
        _sb.append("        WHERE challenge_result.userWorkoutId IN (");
        final int _inputSize = ids.length;
        // The placeholder count follows the array length: for ids {3, 5, 9} the clause becomes IN
        // (?,?,?), and the loop below binds 3, 5 and 9 to positions 1, 2 and 3.
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        _sb.append("\n");
        _sb.append("        ");
        final String _query = _sb.toString();
        // The statement is compiled on every call instead of being shared, because its text
        // changes with the number of ids.
        final SupportSQLiteStatement _stmt = db.compileStatement(_query);
        int _argIndex = 1;
        for (long _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByChallengeIdAndWorkoutId(final long challengeId, final long workoutId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The shared statement must be released on every path; the outer finally returns it even
        // when the delete or the transaction throws.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        _stmt.bindLong(1, challengeId);
        _stmt.bindLong(2, workoutId);
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          deleteStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(Continuation<? super List<BenchmarkResult>> continuation) {
    final String _sql = "SELECT * FROM challenge_result";
    // The query has no arguments, hence a bind count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancelling the calling coroutine abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<BenchmarkResult>>() {
      @Override
      public List<BenchmarkResult> call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop; a missing column throws
          // here instead of failing on every row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfWorkoutBenchmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutChallengeId");
          final int _cursorIndexOfUserWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "userWorkoutId");
          // The list is sized up front from the cursor's row count.
          final List<BenchmarkResult> _result = new ArrayList<BenchmarkResult>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BenchmarkResult _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpResult;
            _tmpResult = _cursor.getInt(_cursorIndexOfResult);
            final Instant _tmpDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            // Each row must produce a date: when the converter returns null, the whole read fails
            // with IllegalStateException instead of building an entity without one.
            final Instant _tmp_1 = instantConverter.toInstant(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.");
            } else {
              _tmpDate = _tmp_1;
            }
            final long _tmpWorkoutBenchmarkId;
            _tmpWorkoutBenchmarkId = _cursor.getLong(_cursorIndexOfWorkoutBenchmarkId);
            final long _tmpUserWorkoutId;
            _tmpUserWorkoutId = _cursor.getLong(_cursorIndexOfUserWorkoutId);
            _item = new BenchmarkResult(_tmpId,_tmpResult,_tmpDate,_tmpWorkoutBenchmarkId,_tmpUserWorkoutId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query runs only once here, so the statement is released right after the cursor
          // closes.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<BenchmarkResult>> getAllFlow() {
    final String _sql = "SELECT * FROM challenge_result";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs again after each invalidation of challenge_result, so its finally closes
    // only the cursor and keeps the statement for the next run.
    return CoroutinesRoom.createFlow(db, false, new String[] {"challenge_result"}, new Callable<List<BenchmarkResult>>() {
      @Override
      public List<BenchmarkResult> call() {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfWorkoutBenchmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutChallengeId");
          final int _cursorIndexOfUserWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "userWorkoutId");
          final List<BenchmarkResult> _result = new ArrayList<BenchmarkResult>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BenchmarkResult _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpResult;
            _tmpResult = _cursor.getInt(_cursorIndexOfResult);
            final Instant _tmpDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            final Instant _tmp_1 = instantConverter.toInstant(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.");
            } else {
              _tmpDate = _tmp_1;
            }
            final long _tmpWorkoutBenchmarkId;
            _tmpWorkoutBenchmarkId = _cursor.getLong(_cursorIndexOfWorkoutBenchmarkId);
            final long _tmpUserWorkoutId;
            _tmpUserWorkoutId = _cursor.getLong(_cursorIndexOfUserWorkoutId);
            _item = new BenchmarkResult(_tmpId,_tmpResult,_tmpDate,_tmpWorkoutBenchmarkId,_tmpUserWorkoutId);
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

  /**
   * Static accessor that hands back the database a given instance was built with.
   */
  public static RoomDatabase getDb(BenchmarkResultDao_Impl i) {
    return i.db;
  }

  /**
   * Returns the converter an instance uses for dates.
   */
  public static InstantConverter getInstantConverter(BenchmarkResultDao_Impl i) {
    return i.instantConverter;
  }

  /**
   * Returns the shared delete statement of an instance; whoever acquires it through this must
   * release it, as deleteByChallengeIdAndWorkoutId does.
   */
  public static SharedSQLiteStatement getDeleteStatement(BenchmarkResultDao_Impl i) {
    return i.deleteStatement;
  }
}
