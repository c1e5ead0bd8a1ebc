/*
 * Stores, reads and deletes rows of the user_workout table for UserWorkout entities through a Room
 * database. Writes use one of three routes: the insertion adapter for whole-row upserts, five
 * reusable single-row UPDATE statements, or DELETE statements whose IN lists are built on each
 * call. Each write runs in its own transaction on Room's coroutine executor. Reads either return a
 * Flow that Room re-runs whenever a listed table changes, or, for findAllToSync, a single
 * suspended result. Every full-row read decodes the same fourteen columns, using the three
 * converter fields, and rebuilds the embedded Schedule only when one of its four columns is
 * non-NULL. The date and rating updates clear isSynced, which puts the row back into findAllToSync
 * until updateIsSynced sets the flag again.
 */
package com.beltelio.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.beltelio.database.converters.InstantConverter;
import com.beltelio.database.converters.UUIDConverter;
import com.beltelio.database.converters.UserWorkoutRatingConverter;
import com.beltelio.database.entities.UserWorkout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.datetime.Instant;

/**
 * The fields are set only in the constructor or in their initializers and are never reassigned.
 * Anything that varies per call, such as cursors, bound queries and acquired statements, lives in
 * locals of the methods below.
 */
public final class UserWorkoutDao_Impl implements UserWorkoutDao {
  /**
   * Every query, transaction and Flow in this class runs against this database. The insertion
   * adapter and the five shared statements also compile their SQL against it.
   */
  private final RoomDatabase __db;

  /**
   * Turns a UserWorkout into one execution of the INSERT OR REPLACE below. Its bind method must
   * fill the fourteen placeholders in exactly the column order of createQuery.
   */
  private final EntityInsertionAdapter<UserWorkout> __insertionAdapterOfUserWorkout;

  /**
   * Converts UserWorkout.Rating to and from the text kept in difficultyRating. It serves both the
   * insert binding and updateDifficultyRating, and every row decode below.
   */
  private final UserWorkoutRatingConverter __userWorkoutRatingConverter = new UserWorkoutRatingConverter();

  /**
   * Converts Instants for the startDate, finishDate and updateTime columns. It also converts the
   * Instant arguments that deleteUnused, getCompletedForToday, updateFinishDate and
   * updateStartDate bind.
   */
  private final InstantConverter __instantConverter = new InstantConverter();

  /**
   * Converts UUIDs for the schedule_id and schedule_planId columns. It also converts the UUID
   * arguments of deleteByScheduleId, getByPlanId and getByScheduleId, so stored and searched
   * values come from the same conversion.
   */
  private final UUIDConverter __uUIDConverter = new UUIDConverter();

  /**
   * Compiled lazily from its createQuery text and lent out with acquire/release. Only
   * updateFinishDate uses it, and it must always be released in a finally block after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFinishDate;

  /**
   * Shared UPDATE for the start date. It follows the same acquire/release discipline as the
   * finish-date statement and is used only by updateStartDate.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStartDate;

  /**
   * Shared UPDATE for the rating column, used only by updateDifficultyRating.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDifficultyRating;

  /**
   * Shared UPDATE that writes the isSynced flag alone. updateIsSynced is its only user.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateIsSynced;

  /**
   * Shared UPDATE that writes the isCreated flag alone. updateIsCreated is its only user.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateIsCreated;

  /**
   * Only builds the adapter and statement objects and touches no data. The SQL text of each is
   * supplied through createQuery, which the library calls when it first needs to compile the
   * statement.
   */
  public UserWorkoutDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserWorkout = new EntityInsertionAdapter<UserWorkout>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes this insert an upsert: a new row that collides with an existing one on
        // a unique key, such as the primary key, replaces the old row instead of failing. The
        // fourteen placeholders map one to one, in this order, to bind indexes 1 to 14 below.
        return "INSERT OR REPLACE INTO `user_workout` (`userWorkoutId`,`workoutId`,`calories`,`startDate`,`finishDate`,`difficultyRating`,`isSynced`,`isCreated`,`programId`,`updateTime`,`schedule_id`,`schedule_interval`,`schedule_position`,`schedule_planId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final UserWorkout value) {
        // Indexes 1 to 3 take id, workoutId and calories, which are non-null primitives, so they
        // are bound directly with no NULL branch.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getWorkoutId());
        statement.bindLong(3, value.getCalories());
        // When the start time converts to null, SQL NULL is bound instead of a string. Every
        // nullable converter result below follows the same pattern.
        final String _tmp = __instantConverter.fromInstant(value.getStartedAt());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = __instantConverter.fromInstant(value.getFinishedAt());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        // The rating is bound with bindString and no null check, so the converter has to return a
        // non-null string for any rating that reaches this point.
        statement.bindString(6, __userWorkoutRatingConverter.fromUserWorkoutRating(value.getDifficultyRating()));
        // Booleans are stored as 1 or 0. The readers decode them with != 0, so a row written here
        // reads back with the same flag values.
        final int _tmp_2 = value.isSynced() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        final int _tmp_3 = value.isCreated() ? 1 : 0;
        statement.bindLong(8, _tmp_3);
        // programId is a boxed Long. Null is stored as NULL, and the readers turn NULL back into
        // null rather than 0.
        if (value.getProgramId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.getProgramId());
        }
        // The update time is written like the start time. The readers, however, throw if it comes
        // back null, so a row stored with a NULL updateTime cannot be read again by the full-row
        // queries.
        final String _tmp_4 = __instantConverter.fromInstant(value.getUpdatedAt());
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_4);
        }
        // The embedded Schedule is flattened into the four schedule_ columns at indexes 11 to 14.
        final UserWorkout.Schedule _tmpSchedule = value.getSchedule();
        if (_tmpSchedule != null) {
          final String _tmp_5 = __uUIDConverter.fromUUID(_tmpSchedule.getId());
          if (_tmp_5 == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmp_5);
          }
          // Interval and position are primitive ints and are stored as given. This makes
          // schedule_interval non-NULL for every row that has a schedule, which the interval-based
          // queries below rely on.
          statement.bindLong(12, _tmpSchedule.getInterval());
          statement.bindLong(13, _tmpSchedule.getPosition());
          final String _tmp_6 = __uUIDConverter.fromUUID(_tmpSchedule.getPlanId());
          if (_tmp_6 == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmp_6);
          }
        } else {
          // A missing schedule writes NULL to all four columns. That is exactly the state the
          // readers map back to a null Schedule, so a workout without a schedule round-trips as
          // schedule == null.
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
        }
      }
    };
    // Besides setting the date, the SET clause forces isSynced to 0, so the change is picked up by
    // findAllToSync. Placeholder 1 is the new date and placeholder 2 the row id.
    this.__preparedStmtOfUpdateFinishDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE user_workout\n"
                + "        SET finishDate = ?, isSynced = 0\n"
                + "        WHERE userWorkoutId = ?\n"
                + "        ";
        return _query;
      }
    };
    // Mirrors the finish-date statement for startDate, including the reset of isSynced to 0 so the
    // edited row counts as unsynced again.
    this.__preparedStmtOfUpdateStartDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE user_workout\n"
                + "        SET startDate = ?, isSynced = 0\n"
                + "        WHERE userWorkoutId = ?\n"
                + "        ";
        return _query;
      }
    };
    // Writes the rating and, like the two date statements, clears isSynced so the edit is included
    // in the next sync query.
    this.__preparedStmtOfUpdateDifficultyRating = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE user_workout\n"
                + "        SET difficultyRating = ?, isSynced = 0\n"
                + "        WHERE userWorkoutId = ?\n"
                + "        ";
        return _query;
      }
    };
    // Unlike the three statements above, this one writes only the flag. Marking a row synced
    // therefore leaves every other column, including isCreated, as it was.
    this.__preparedStmtOfUpdateIsSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE user_workout\n"
                + "        SET isSynced = ?\n"
                + "        WHERE userWorkoutId = ?\n"
                + "        ";
        return _query;
      }
    };
    // Writes only isCreated. This matters because findAllToSync also selects rows whose isCreated
    // is 0.
    this.__preparedStmtOfUpdateIsCreated = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE user_workout\n"
                + "        SET isCreated = ?\n"
                + "        WHERE userWorkoutId = ?\n"
                + "        ";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because the three converters are instantiated directly as fields here,
   * so nothing has to be supplied from outside for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes the whole array in one write transaction on Room's coroutine executor. Either every row
   * is stored or, if any bind or insert throws, the transaction ends without being marked
   * successful and none of them are.
   */
  @Override
  public Object upsert(final UserWorkout[] userWorkouts,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is bound through the adapter's bind method and executed in array order.
          // If two elements collide on a key, the later one wins through OR REPLACE, and an empty
          // array commits a transaction with no changes.
          __insertionAdapterOfUserWorkout.insert(userWorkouts);
          // Marking success before endTransaction is what commits the inserts. An exception thrown
          // before this line skips it, so endTransaction in the finally block rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes the rows whose userWorkoutId is in ids with one statement in one transaction. The SQL
   * depends on ids.length, so it is built and compiled on each call instead of being kept as a
   * shared statement.
   */
  @Override
  public Object deleteById(final long[] ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        DELETE");
        _stringBuilder.append("\n");
        _stringBuilder.append("        FROM user_workout");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE userWorkoutId IN (");
        final int _inputSize = ids.length;
        // Appends one comma-separated placeholder per id. For ids {4, 8, 15} the clause becomes IN
        // (?,?,?), and the loop then binds 4, 8 and 15 to indexes 1, 2 and 3. An empty array adds
        // no placeholders.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // Bind indexes are 1-based and follow the placeholder order, so the nth id goes to index
        // n.
        int _argIndex = 1;
        for (long _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // The statement is compiled and bound before the transaction starts, and only its
        // execution happens inside it.
        __db.beginTransaction();
        try {
          // Ids that match no row are simply not deleted. A duplicate id in the array matches the
          // same row once.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same shape as deleteById, but it matches the embedded schedule_id column and converts each
   * UUID to its stored form first. Rows without a schedule have a NULL schedule_id and are never
   * matched.
   */
  @Override
  public Object deleteByScheduleId(final UUID[] scheduleIds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        DELETE");
        _stringBuilder.append("\n");
        _stringBuilder.append("        FROM user_workout");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE user_workout.schedule_id IN (");
        final int _inputSize = scheduleIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (UUID _item : scheduleIds) {
          // Each UUID goes through the same converter used when rows are written. A null converter
          // result binds NULL, and NULL inside an IN list never equals a column value, so that
          // entry deletes nothing.
          final String _tmp = __uUIDConverter.fromUUID(_item);
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp);
          }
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

  /**
   * Deletes rows that have no schedule interval, are already synced, belong to a workout outside
   * excludeWorkoutIds, and either finished before todayDateTime or have no finish date. The delete
   * is expressed as a subquery that joins workout, so a user workout whose workoutId has no row in
   * workout is never selected and is kept.
   */
  @Override
  public Object deleteUnused(final Instant todayDateTime, final List<Long> excludeWorkoutIds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        DELETE");
        _stringBuilder.append("\n");
        _stringBuilder.append("        FROM user_workout");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE userWorkoutId IN (");
        _stringBuilder.append("\n");
        _stringBuilder.append("            SELECT user_workout.userWorkoutId");
        _stringBuilder.append("\n");
        _stringBuilder.append("            FROM user_workout");
        _stringBuilder.append("\n");
        _stringBuilder.append("            INNER JOIN workout ON (workout.workoutId = user_workout.workoutId)");
        _stringBuilder.append("\n");
        // Rows with a schedule_interval are never deleted here, whatever their dates or sync
        // state.
        _stringBuilder.append("            WHERE user_workout.schedule_interval IS NULL");
        _stringBuilder.append("\n");
        // Only rows with isSynced = 1 are removable, so local edits that the update methods marked
        // as unsynced survive until they are synced.
        _stringBuilder.append("            AND user_workout.isSynced = 1");
        _stringBuilder.append("\n");
        _stringBuilder.append("            AND workout.workoutId NOT IN (");
        final int _inputSize = excludeWorkoutIds.size();
        // One placeholder per excluded workout id is added in the middle of the SQL. The single
        // today placeholder comes after all of them, which fixes the bind order below.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("            AND (user_workout.finishDate < ");
        _stringBuilder.append("?");
        // NULL finish dates are matched explicitly because a comparison with NULL is never true.
        // Without the OR, unfinished rows would always be kept.
        _stringBuilder.append(" OR user_workout.finishDate IS null)");
        _stringBuilder.append("\n");
        _stringBuilder.append("        )");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Excluded ids are bound to indexes 1 to n in list order. A null element of the list would
        // fail when it is unboxed for bindLong.
        for (Long _item : excludeWorkoutIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // The date placeholder follows all the excluded ids. With excludeWorkoutIds = [7, 9], the
        // ids bind to indexes 1 and 2 and todayDateTime to index 3, and with an empty list it
        // binds to index 1.
        _argIndex = 1 + _inputSize;
        // If the converter gives null, NULL is bound and finishDate < NULL never holds. In that
        // case only rows with no finish date can be deleted.
        final String _tmp = __instantConverter.fromInstant(todayDateTime);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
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

  /**
   * Emits every user_workout row as a list and emits again each time Room reports a change to
   * user_workout. The bound query is created once here and reused for every emission.
   */
  @Override
  public Flow<List<UserWorkout>> getAll() {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM user_workout\n"
            + "        ";
    // The zero argument count matches a query with no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The true flag runs each query through Room's transaction path, matching the explicit
    // transaction opened below. The table array names user_workout as the only table whose
    // invalidation triggers a new emission.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"user_workout"}, new Callable<List<UserWorkout>>() {
      @Override
      public List<UserWorkout> call() throws Exception {
        __db.beginTransaction();
        try {
          // Passing null supplies no cancellation signal to the query.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column indexes are looked up by name once per run. A missing column throws before
            // any row is read, so a renamed column fails loudly here instead of reading the wrong
            // data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "userWorkoutId");
            final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutId");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
            final int _cursorIndexOfDifficultyRating = CursorUtil.getColumnIndexOrThrow(_cursor, "difficultyRating");
            final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
            final int _cursorIndexOfIsCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreated");
            final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
            final int _cursorIndexOfScheduleInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_interval");
            final int _cursorIndexOfSchedulePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_position");
            final int _cursorIndexOfSchedulePlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_planId");
            // The list is presized to the row count. An empty table emits an empty list, never
            // null.
            final List<UserWorkout> _result = new ArrayList<UserWorkout>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final UserWorkout _item;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpWorkoutId;
              _tmpWorkoutId = _cursor.getLong(_cursorIndexOfWorkoutId);
              final int _tmpCalories;
              _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
              final Instant _tmpStartedAt;
              final String _tmp;
              // startDate is read as text, or as null when the column is NULL, and then converted.
              // The entity needs a start time, so a null conversion result throws
              // IllegalStateException and the whole emission fails, not just that row.
              if (_cursor.isNull(_cursorIndexOfStartedAt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfStartedAt);
              }
              final Instant _tmp_1 = __instantConverter.toInstant(_tmp);
              if (_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.");
              } else {
                _tmpStartedAt = _tmp_1;
              }
              final Instant _tmpFinishedAt;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfFinishedAt);
              }
              // finishDate may stay null, which is how an unfinished workout comes back.
              _tmpFinishedAt = __instantConverter.toInstant(_tmp_2);
              final UserWorkout.Rating _tmpDifficultyRating;
              final String _tmp_3;
              // difficultyRating is read with getString and no NULL check. Whatever the converter
              // returns for that text goes straight to the constructor.
              _tmp_3 = _cursor.getString(_cursorIndexOfDifficultyRating);
              _tmpDifficultyRating = __userWorkoutRatingConverter.toUserWorkoutRating(_tmp_3);
              final boolean _tmpIsSynced;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsSynced);
              // Any non-zero stored value decodes as true, matching the 1/0 encoding used by bind
              // and the flag updates.
              _tmpIsSynced = _tmp_4 != 0;
              final boolean _tmpIsCreated;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsCreated);
              _tmpIsCreated = _tmp_5 != 0;
              final Long _tmpProgramId;
              if (_cursor.isNull(_cursorIndexOfProgramId)) {
                _tmpProgramId = null;
              } else {
                _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
              }
              final Instant _tmpUpdatedAt;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedAt);
              }
              // updateTime follows the same required rule as startDate: a null conversion aborts
              // the emission with IllegalStateException.
              final Instant _tmp_7 = __instantConverter.toInstant(_tmp_6);
              if (_tmp_7 == null) {
                throw new IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.");
              } else {
                _tmpUpdatedAt = _tmp_7;
              }
              final UserWorkout.Schedule _tmpSchedule;
              // The Schedule is null only when all four schedule columns are NULL, mirroring how
              // bind stores a missing schedule. If any one of them is set, a full Schedule is
              // built, and a NULL schedule_id or schedule_planId then throws.
              if (_cursor.isNull(_cursorIndexOfScheduleId) && _cursor.isNull(_cursorIndexOfScheduleInterval) && _cursor.isNull(_cursorIndexOfSchedulePosition) && _cursor.isNull(_cursorIndexOfSchedulePlanId)) {
                _tmpSchedule = null;
              } else {
                final UUID _tmpId_1;
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfScheduleId)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getString(_cursorIndexOfScheduleId);
                }
                final UUID _tmp_9 = __uUIDConverter.toUUID(_tmp_8);
                if (_tmp_9 == null) {
                  throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
                } else {
                  _tmpId_1 = _tmp_9;
                }
                final int _tmpInterval;
                // Interval and position are read with getInt and are not checked for NULL first.
                _tmpInterval = _cursor.getInt(_cursorIndexOfScheduleInterval);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfSchedulePosition);
                final UUID _tmpPlanId;
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfSchedulePlanId)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfSchedulePlanId);
                }
                final UUID _tmp_11 = __uUIDConverter.toUUID(_tmp_10);
                if (_tmp_11 == null) {
                  throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
                } else {
                  _tmpPlanId = _tmp_11;
                }
                _tmpSchedule = new UserWorkout.Schedule(_tmpId_1,_tmpInterval,_tmpPosition,_tmpPlanId);
              }
              // The constructor's argument order differs from the column order: the schedule comes
              // before updatedAt. Any change to the entity's constructor has to keep this call in
              // step.
              _item = new UserWorkout(_tmpId,_tmpWorkoutId,_tmpCalories,_tmpStartedAt,_tmpFinishedAt,_tmpDifficultyRating,_tmpIsSynced,_tmpIsCreated,_tmpProgramId,_tmpSchedule,_tmpUpdatedAt);
              _result.add(_item);
            }
            // The read transaction is marked successful only after every row is decoded. A
            // decoding exception skips this line, and endTransaction still runs in the outer
            // finally block.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed on every path, and before the transaction ends.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        // The Flow re-runs the same bound query on every change, so the pooled query cannot be
        // released after one run. It is returned to the pool only when this callable is finalized
        // by the garbage collector.
        _statement.release();
      }
    });
  }

  /**
   * Emits the row with the given id, or null when there is none, and emits again after each change
   * to user_workout. Unlike getAll, it passes false and opens no transaction, reading with a
   * single query.
   */
  @Override
  public Flow<UserWorkout> getById(final long userWorkoutId) {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM user_workout\n"
            + "        WHERE user_workout.userWorkoutId = ?\n"
            + "        LIMIT 1\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, when the Flow is created, and every later re-run reuses that binding.
    _statement.bindLong(_argIndex, userWorkoutId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_workout"}, new Callable<UserWorkout>() {
      @Override
      public UserWorkout call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "userWorkoutId");
          final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutId");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
          final int _cursorIndexOfDifficultyRating = CursorUtil.getColumnIndexOrThrow(_cursor, "difficultyRating");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfIsCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreated");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
          final int _cursorIndexOfScheduleInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_interval");
          final int _cursorIndexOfSchedulePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_position");
          final int _cursorIndexOfSchedulePlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_planId");
          final UserWorkout _result;
          // moveToFirst returns false on an empty result, which leads to a null emission instead
          // of an exception. LIMIT 1 keeps the result to at most one row.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpWorkoutId;
            _tmpWorkoutId = _cursor.getLong(_cursorIndexOfWorkoutId);
            final int _tmpCalories;
            _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
            final Instant _tmpStartedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStartedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStartedAt);
            }
            // The same required-start-time rule as in the list readers applies: a null conversion
            // throws instead of emitting a row.
            final Instant _tmp_1 = __instantConverter.toInstant(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.");
            } else {
              _tmpStartedAt = _tmp_1;
            }
            final Instant _tmpFinishedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFinishedAt);
            }
            _tmpFinishedAt = __instantConverter.toInstant(_tmp_2);
            final UserWorkout.Rating _tmpDifficultyRating;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfDifficultyRating);
            _tmpDifficultyRating = __userWorkoutRatingConverter.toUserWorkoutRating(_tmp_3);
            final boolean _tmpIsSynced;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_4 != 0;
            final boolean _tmpIsCreated;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsCreated);
            _tmpIsCreated = _tmp_5 != 0;
            final Long _tmpProgramId;
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
            }
            final Instant _tmpUpdatedAt;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Instant _tmp_7 = __instantConverter.toInstant(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.");
            } else {
              _tmpUpdatedAt = _tmp_7;
            }
            final UserWorkout.Schedule _tmpSchedule;
            // The all-four-NULL test decides between no schedule and a fully built Schedule,
            // exactly as in getAll.
            if (_cursor.isNull(_cursorIndexOfScheduleId) && _cursor.isNull(_cursorIndexOfScheduleInterval) && _cursor.isNull(_cursorIndexOfSchedulePosition) && _cursor.isNull(_cursorIndexOfSchedulePlanId)) {
              _tmpSchedule = null;
            } else {
              final UUID _tmpId_1;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfScheduleId)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfScheduleId);
              }
              final UUID _tmp_9 = __uUIDConverter.toUUID(_tmp_8);
              if (_tmp_9 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
              } else {
                _tmpId_1 = _tmp_9;
              }
              final int _tmpInterval;
              _tmpInterval = _cursor.getInt(_cursorIndexOfScheduleInterval);
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfSchedulePosition);
              final UUID _tmpPlanId;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfSchedulePlanId)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfSchedulePlanId);
              }
              final UUID _tmp_11 = __uUIDConverter.toUUID(_tmp_10);
              if (_tmp_11 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
              } else {
                _tmpPlanId = _tmp_11;
              }
              _tmpSchedule = new UserWorkout.Schedule(_tmpId_1,_tmpInterval,_tmpPosition,_tmpPlanId);
            }
            _result = new UserWorkout(_tmpId,_tmpWorkoutId,_tmpCalories,_tmpStartedAt,_tmpFinishedAt,_tmpDifficultyRating,_tmpIsSynced,_tmpIsCreated,_tmpProgramId,_tmpSchedule,_tmpUpdatedAt);
          } else {
            // When no row matches, for example after deleteById removed it, the Flow emits null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is released when the callable is finalized, not after each run, because
        // every re-run reuses it.
        _statement.release();
      }
    });
  }

  /**
   * Emits every row whose schedule_planId matches the converted planId and re-runs after changes
   * to user_workout. No transaction is opened.
   */
  @Override
  public Flow<List<UserWorkout>> getByPlanId(final UUID planId) {
    // IS is used instead of =, so NULL compares equal to NULL. If the bound value is NULL, the
    // query returns the rows whose plan id is NULL, including rows with no schedule, whereas =
    // would return none.
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM user_workout\n"
            + "        WHERE user_workout.schedule_planId IS ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The plan id is converted and bound once, when the Flow is built.
    final String _tmp = __uUIDConverter.fromUUID(planId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_workout"}, new Callable<List<UserWorkout>>() {
      @Override
      public List<UserWorkout> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "userWorkoutId");
          final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutId");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
          final int _cursorIndexOfDifficultyRating = CursorUtil.getColumnIndexOrThrow(_cursor, "difficultyRating");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfIsCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreated");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
          final int _cursorIndexOfScheduleInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_interval");
          final int _cursorIndexOfSchedulePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_position");
          final int _cursorIndexOfSchedulePlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_planId");
          // Unlike getAll, no transaction surrounds this read; the list is built in a single pass
          // over one cursor.
          final List<UserWorkout> _result = new ArrayList<UserWorkout>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserWorkout _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpWorkoutId;
            _tmpWorkoutId = _cursor.getLong(_cursorIndexOfWorkoutId);
            final int _tmpCalories;
            _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
            final Instant _tmpStartedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartedAt);
            }
            final Instant _tmp_2 = __instantConverter.toInstant(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.");
            } else {
              _tmpStartedAt = _tmp_2;
            }
            final Instant _tmpFinishedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFinishedAt);
            }
            _tmpFinishedAt = __instantConverter.toInstant(_tmp_3);
            final UserWorkout.Rating _tmpDifficultyRating;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfDifficultyRating);
            _tmpDifficultyRating = __userWorkoutRatingConverter.toUserWorkoutRating(_tmp_4);
            final boolean _tmpIsSynced;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_5 != 0;
            final boolean _tmpIsCreated;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsCreated);
            _tmpIsCreated = _tmp_6 != 0;
            final Long _tmpProgramId;
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
            }
            final Instant _tmpUpdatedAt;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Instant _tmp_8 = __instantConverter.toInstant(_tmp_7);
            if (_tmp_8 == null) {
              throw new IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.");
            } else {
              _tmpUpdatedAt = _tmp_8;
            }
            final UserWorkout.Schedule _tmpSchedule;
            // Rows matched through a non-NULL plan id have a non-NULL schedule_planId, so they
            // always fail this all-NULL test and get a full Schedule.
            if (_cursor.isNull(_cursorIndexOfScheduleId) && _cursor.isNull(_cursorIndexOfScheduleInterval) && _cursor.isNull(_cursorIndexOfSchedulePosition) && _cursor.isNull(_cursorIndexOfSchedulePlanId)) {
              _tmpSchedule = null;
            } else {
              final UUID _tmpId_1;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfScheduleId)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfScheduleId);
              }
              final UUID _tmp_10 = __uUIDConverter.toUUID(_tmp_9);
              if (_tmp_10 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
              } else {
                _tmpId_1 = _tmp_10;
              }
              final int _tmpInterval;
              _tmpInterval = _cursor.getInt(_cursorIndexOfScheduleInterval);
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfSchedulePosition);
              final UUID _tmpPlanId;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfSchedulePlanId)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfSchedulePlanId);
              }
              final UUID _tmp_12 = __uUIDConverter.toUUID(_tmp_11);
              if (_tmp_12 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
              } else {
                _tmpPlanId = _tmp_12;
              }
              _tmpSchedule = new UserWorkout.Schedule(_tmpId_1,_tmpInterval,_tmpPosition,_tmpPlanId);
            }
            _item = new UserWorkout(_tmpId,_tmpWorkoutId,_tmpCalories,_tmpStartedAt,_tmpFinishedAt,_tmpDifficultyRating,_tmpIsSynced,_tmpIsCreated,_tmpProgramId,_tmpSchedule,_tmpUpdatedAt);
            _result.add(_item);
          }
          // No ORDER BY is given, so the list comes back in whatever order SQLite returns the
          // rows.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is returned to the pool when the garbage collector finalizes this
        // callable.
        _statement.release();
      }
    });
  }

  /**
   * Emits the rows whose workoutId is one of workoutIds. The SQL text is built at call time with
   * one placeholder per id, so each call can produce a different query string.
   */
  @Override
  public Flow<List<UserWorkout>> getByWorkoutId(final long... workoutIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT *");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM user_workout");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE user_workout.workoutId IN (");
    final int _inputSize = workoutIds.length;
    // For workoutIds (3, 5) this produces IN (?,?). Calling with no arguments produces IN () with
    // no placeholders.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // The argument count given to acquire must equal the number of placeholders, which here is
    // just the number of ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The ids are bound once, in the order given, before the Flow starts. The Flow keeps
    // re-running with those same values.
    for (long _item : workoutIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_workout"}, new Callable<List<UserWorkout>>() {
      @Override
      public List<UserWorkout> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "userWorkoutId");
          final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutId");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
          final int _cursorIndexOfDifficultyRating = CursorUtil.getColumnIndexOrThrow(_cursor, "difficultyRating");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfIsCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreated");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
          final int _cursorIndexOfScheduleInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_interval");
          final int _cursorIndexOfSchedulePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_position");
          final int _cursorIndexOfSchedulePlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_planId");
          final List<UserWorkout> _result = new ArrayList<UserWorkout>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserWorkout _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpWorkoutId;
            _tmpWorkoutId = _cursor.getLong(_cursorIndexOfWorkoutId);
            final int _tmpCalories;
            _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
            final Instant _tmpStartedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStartedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStartedAt);
            }
            final Instant _tmp_1 = __instantConverter.toInstant(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.");
            } else {
              _tmpStartedAt = _tmp_1;
            }
            final Instant _tmpFinishedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFinishedAt);
            }
            _tmpFinishedAt = __instantConverter.toInstant(_tmp_2);
            final UserWorkout.Rating _tmpDifficultyRating;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfDifficultyRating);
            _tmpDifficultyRating = __userWorkoutRatingConverter.toUserWorkoutRating(_tmp_3);
            final boolean _tmpIsSynced;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_4 != 0;
            final boolean _tmpIsCreated;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsCreated);
            _tmpIsCreated = _tmp_5 != 0;
            final Long _tmpProgramId;
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
            }
            final Instant _tmpUpdatedAt;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Instant _tmp_7 = __instantConverter.toInstant(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.");
            } else {
              _tmpUpdatedAt = _tmp_7;
            }
            final UserWorkout.Schedule _tmpSchedule;
            // Schedule decoding is repeated in each reader, so any change to the embedded columns
            // has to be made in every copy to stay consistent with bind.
            if (_cursor.isNull(_cursorIndexOfScheduleId) && _cursor.isNull(_cursorIndexOfScheduleInterval) && _cursor.isNull(_cursorIndexOfSchedulePosition) && _cursor.isNull(_cursorIndexOfSchedulePlanId)) {
              _tmpSchedule = null;
            } else {
              final UUID _tmpId_1;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfScheduleId)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfScheduleId);
              }
              final UUID _tmp_9 = __uUIDConverter.toUUID(_tmp_8);
              if (_tmp_9 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
              } else {
                _tmpId_1 = _tmp_9;
              }
              final int _tmpInterval;
              _tmpInterval = _cursor.getInt(_cursorIndexOfScheduleInterval);
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfSchedulePosition);
              final UUID _tmpPlanId;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfSchedulePlanId)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfSchedulePlanId);
              }
              final UUID _tmp_11 = __uUIDConverter.toUUID(_tmp_10);
              if (_tmp_11 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
              } else {
                _tmpPlanId = _tmp_11;
              }
              _tmpSchedule = new UserWorkout.Schedule(_tmpId_1,_tmpInterval,_tmpPosition,_tmpPlanId);
            }
            _item = new UserWorkout(_tmpId,_tmpWorkoutId,_tmpCalories,_tmpStartedAt,_tmpFinishedAt,_tmpDifficultyRating,_tmpIsSynced,_tmpIsCreated,_tmpProgramId,_tmpSchedule,_tmpUpdatedAt);
            _result.add(_item);
          }
          // Several user workouts may share a workoutId, and each of them appears in the list, in
          // no defined order.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is released only at finalization, because the same bound query serves
        // every re-run.
        _statement.release();
      }
    });
  }

  /**
   * Emits the rows finished at or after todayDateTime, oldest finish first, and re-runs when
   * user_workout changes. Rows with a NULL finishDate never satisfy >= and are left out.
   */
  @Override
  public Flow<List<UserWorkout>> getCompletedForToday(final Instant todayDateTime) {
    // The filter and the ORDER BY compare stored column values against a value from the same
    // Instant converter, so both rely on that converter's output sorting in time order.
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM user_workout\n"
            + "        WHERE finishDate >= ?\n"
            + "        ORDER BY finishDate ASC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null conversion binds NULL. finishDate >= NULL is never true, so the emitted list is then
    // empty.
    final String _tmp = __instantConverter.fromInstant(todayDateTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Like getAll, this read runs on the transaction path and wraps the cursor pass in an explicit
    // transaction.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"user_workout"}, new Callable<List<UserWorkout>>() {
      @Override
      public List<UserWorkout> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "userWorkoutId");
            final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutId");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
            final int _cursorIndexOfDifficultyRating = CursorUtil.getColumnIndexOrThrow(_cursor, "difficultyRating");
            final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
            final int _cursorIndexOfIsCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreated");
            final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
            final int _cursorIndexOfScheduleInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_interval");
            final int _cursorIndexOfSchedulePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_position");
            final int _cursorIndexOfSchedulePlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_planId");
            // The list keeps the cursor order, so index 0 is the earliest finish among the matched
            // rows.
            final List<UserWorkout> _result = new ArrayList<UserWorkout>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final UserWorkout _item;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final long _tmpWorkoutId;
              _tmpWorkoutId = _cursor.getLong(_cursorIndexOfWorkoutId);
              final int _tmpCalories;
              _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
              final Instant _tmpStartedAt;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfStartedAt)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfStartedAt);
              }
              final Instant _tmp_2 = __instantConverter.toInstant(_tmp_1);
              if (_tmp_2 == null) {
                throw new IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.");
              } else {
                _tmpStartedAt = _tmp_2;
              }
              final Instant _tmpFinishedAt;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfFinishedAt);
              }
              _tmpFinishedAt = __instantConverter.toInstant(_tmp_3);
              final UserWorkout.Rating _tmpDifficultyRating;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfDifficultyRating);
              _tmpDifficultyRating = __userWorkoutRatingConverter.toUserWorkoutRating(_tmp_4);
              final boolean _tmpIsSynced;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSynced);
              _tmpIsSynced = _tmp_5 != 0;
              final boolean _tmpIsCreated;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsCreated);
              _tmpIsCreated = _tmp_6 != 0;
              final Long _tmpProgramId;
              if (_cursor.isNull(_cursorIndexOfProgramId)) {
                _tmpProgramId = null;
              } else {
                _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
              }
              final Instant _tmpUpdatedAt;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedAt);
              }
              final Instant _tmp_8 = __instantConverter.toInstant(_tmp_7);
              if (_tmp_8 == null) {
                throw new IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.");
              } else {
                _tmpUpdatedAt = _tmp_8;
              }
              final UserWorkout.Schedule _tmpSchedule;
              if (_cursor.isNull(_cursorIndexOfScheduleId) && _cursor.isNull(_cursorIndexOfScheduleInterval) && _cursor.isNull(_cursorIndexOfSchedulePosition) && _cursor.isNull(_cursorIndexOfSchedulePlanId)) {
                _tmpSchedule = null;
              } else {
                final UUID _tmpId_1;
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfScheduleId)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getString(_cursorIndexOfScheduleId);
                }
                final UUID _tmp_10 = __uUIDConverter.toUUID(_tmp_9);
                if (_tmp_10 == null) {
                  throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
                } else {
                  _tmpId_1 = _tmp_10;
                }
                final int _tmpInterval;
                _tmpInterval = _cursor.getInt(_cursorIndexOfScheduleInterval);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfSchedulePosition);
                final UUID _tmpPlanId;
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfSchedulePlanId)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getString(_cursorIndexOfSchedulePlanId);
                }
                final UUID _tmp_12 = __uUIDConverter.toUUID(_tmp_11);
                if (_tmp_12 == null) {
                  throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
                } else {
                  _tmpPlanId = _tmp_12;
                }
                _tmpSchedule = new UserWorkout.Schedule(_tmpId_1,_tmpInterval,_tmpPosition,_tmpPlanId);
              }
              _item = new UserWorkout(_tmpId,_tmpWorkoutId,_tmpCalories,_tmpStartedAt,_tmpFinishedAt,_tmpDifficultyRating,_tmpIsSynced,_tmpIsCreated,_tmpProgramId,_tmpSchedule,_tmpUpdatedAt);
              _result.add(_item);
            }
            // Success is marked only after a complete decode, so a row that throws leaves this
            // read transaction unmarked.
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
      public void finalize() {
        // The bound date stays in the pooled query until this callable is finalized.
        _statement.release();
      }
    });
  }

  /**
   * Returns, once, every row that still needs syncing: those with isSynced = 0 or isCreated = 0.
   * It is a suspend call rather than a Flow, so changes made after it returns are not observed.
   */
  @Override
  public Object findAllToSync(final Continuation<? super List<UserWorkout>> $completion) {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM user_workout\n"
            + "        WHERE user_workout.isSynced=0\n"
            + "        OR user_workout.isCreated=0\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to CoroutinesRoom.execute together with the callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read without a transaction, and the result goes to the caller
    // through $completion.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserWorkout>>() {
      @Override
      public List<UserWorkout> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "userWorkoutId");
          final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutId");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
          final int _cursorIndexOfDifficultyRating = CursorUtil.getColumnIndexOrThrow(_cursor, "difficultyRating");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfIsCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreated");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
          final int _cursorIndexOfScheduleInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_interval");
          final int _cursorIndexOfSchedulePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_position");
          final int _cursorIndexOfSchedulePlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_planId");
          // The list is presized to the cursor's count. When nothing needs syncing the caller
          // receives an empty list.
          final List<UserWorkout> _result = new ArrayList<UserWorkout>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserWorkout _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpWorkoutId;
            _tmpWorkoutId = _cursor.getLong(_cursorIndexOfWorkoutId);
            final int _tmpCalories;
            _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
            final Instant _tmpStartedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStartedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStartedAt);
            }
            final Instant _tmp_1 = __instantConverter.toInstant(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.");
            } else {
              _tmpStartedAt = _tmp_1;
            }
            final Instant _tmpFinishedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFinishedAt);
            }
            _tmpFinishedAt = __instantConverter.toInstant(_tmp_2);
            final UserWorkout.Rating _tmpDifficultyRating;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfDifficultyRating);
            _tmpDifficultyRating = __userWorkoutRatingConverter.toUserWorkoutRating(_tmp_3);
            final boolean _tmpIsSynced;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_4 != 0;
            final boolean _tmpIsCreated;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsCreated);
            _tmpIsCreated = _tmp_5 != 0;
            final Long _tmpProgramId;
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
            }
            final Instant _tmpUpdatedAt;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Instant _tmp_7 = __instantConverter.toInstant(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.");
            } else {
              _tmpUpdatedAt = _tmp_7;
            }
            final UserWorkout.Schedule _tmpSchedule;
            // A row picked up for syncing still goes through the strict decode, so one undecodable
            // row makes the whole call throw instead of returning a partial list.
            if (_cursor.isNull(_cursorIndexOfScheduleId) && _cursor.isNull(_cursorIndexOfScheduleInterval) && _cursor.isNull(_cursorIndexOfSchedulePosition) && _cursor.isNull(_cursorIndexOfSchedulePlanId)) {
              _tmpSchedule = null;
            } else {
              final UUID _tmpId_1;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfScheduleId)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfScheduleId);
              }
              final UUID _tmp_9 = __uUIDConverter.toUUID(_tmp_8);
              if (_tmp_9 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
              } else {
                _tmpId_1 = _tmp_9;
              }
              final int _tmpInterval;
              _tmpInterval = _cursor.getInt(_cursorIndexOfScheduleInterval);
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfSchedulePosition);
              final UUID _tmpPlanId;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfSchedulePlanId)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfSchedulePlanId);
              }
              final UUID _tmp_11 = __uUIDConverter.toUUID(_tmp_10);
              if (_tmp_11 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
              } else {
                _tmpPlanId = _tmp_11;
              }
              _tmpSchedule = new UserWorkout.Schedule(_tmpId_1,_tmpInterval,_tmpPosition,_tmpPlanId);
            }
            _item = new UserWorkout(_tmpId,_tmpWorkoutId,_tmpCalories,_tmpStartedAt,_tmpFinishedAt,_tmpDifficultyRating,_tmpIsSynced,_tmpIsCreated,_tmpProgramId,_tmpSchedule,_tmpUpdatedAt);
            _result.add(_item);
          }
          // One row appears in the result once even when both flags are 0, because the two
          // conditions are combined with OR in one WHERE clause.
          return _result;
        } finally {
          _cursor.close();
          // This query runs only once, so its pooled statement is released here together with the
          // cursor instead of in a finalize method as the Flows do.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Writes one row's finish date and clears its isSynced flag in a single transaction. A
   * userWorkoutId that matches no row changes nothing and raises no error.
   */
  @Override
  public Object updateFinishDate(final long userWorkoutId, final Instant finishDate,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken here and handed back in the outer finally block, whether
        // the update succeeds or throws. Both placeholders are bound on every use, so nothing
        // carries over from an earlier call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFinishDate.acquire();
        int _argIndex = 1;
        final String _tmp = __instantConverter.fromInstant(finishDate);
        // A null converted date stores NULL. That marks the workout as unfinished for the readers,
        // and for the finishDate filters in deleteUnused and getCompletedForToday.
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        // Index 2 is the WHERE id, following the placeholder order in the SET ... WHERE text.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userWorkoutId);
        try {
          __db.beginTransaction();
          try {
            // The transaction is opened inside the try, so release runs even if beginTransaction
            // itself throws.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateFinishDate.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Works the same way as updateFinishDate, but for startDate. The readers require a non-null
   * start time, so storing NULL here when the converter returns null makes later full-row reads of
   * this row throw.
   */
  @Override
  public Object updateStartDate(final long userWorkoutId, final Instant startDate,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // This shared statement is acquired per call and released in the outer finally block, just
        // like the finish-date one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStartDate.acquire();
        int _argIndex = 1;
        final String _tmp = __instantConverter.fromInstant(startDate);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // The id always goes to index 2 and the date to index 1; swapping them would silently
        // update the wrong row or none.
        _stmt.bindLong(_argIndex, userWorkoutId);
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
          __preparedStmtOfUpdateStartDate.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Stores the converted rating and clears isSynced in one transaction. Unlike the date updates,
   * the converted string is bound without a null branch.
   */
  @Override
  public Object updateDifficultyRating(final long userWorkoutId,
      final UserWorkout.Rating difficultyRating, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDifficultyRating.acquire();
        int _argIndex = 1;
        // bindString is used directly, so the converter is expected to give a non-null string for
        // every rating passed in.
        _stmt.bindString(_argIndex, __userWorkoutRatingConverter.fromUserWorkoutRating(difficultyRating));
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userWorkoutId);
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
          __preparedStmtOfUpdateDifficultyRating.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Sets only isSynced, storing 1 for true and 0 for false. Setting it to true removes the row
   * from findAllToSync unless isCreated is still 0, and makes an unscheduled row eligible for
   * deleteUnused.
   */
  @Override
  public Object updateIsSynced(final long userWorkoutId, final boolean isSynced,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsSynced.acquire();
        int _argIndex = 1;
        // The flag is encoded as 1 or 0, matching what bind writes and what the readers decode
        // with != 0.
        final int _tmp = isSynced ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userWorkoutId);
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
          __preparedStmtOfUpdateIsSynced.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Sets only isCreated. A row with isCreated = 0 stays in findAllToSync even when isSynced is 1,
   * and setting it to true leaves isSynced as it was.
   */
  @Override
  public Object updateIsCreated(final long userWorkoutId, final boolean isCreated,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsCreated.acquire();
        int _argIndex = 1;
        // Uses the same 1/0 encoding as every other flag in this table.
        final int _tmp = isCreated ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userWorkoutId);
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
          __preparedStmtOfUpdateIsCreated.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Emits the ids of user workouts whose workout has isFavorite = 1. Both tables are listed, so a
   * change to either user_workout or workout triggers a new emission.
   */
  @Override
  public Flow<List<Long>> getFavorites() {
    final String _sql = "\n"
            + "        SELECT user_workout.userWorkoutId\n"
            + "        FROM user_workout\n"
            + "        INNER JOIN workout ON (workout.workoutId = user_workout.workoutId)\n"
            + "        WHERE workout.isFavorite = 1\n"
            + "        ";
    // The query has no placeholders, so it is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"user_workout","workout"}, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Long _item;
              // Column 0 is the only selected column, userWorkoutId, and is read by position
              // rather than looked up by name.
              _item = _cursor.getLong(0);
              _result.add(_item);
            }
            // The list holds only ids. A workout that several user workouts point at contributes
            // one id per user workout.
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
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the ids of rows that have a schedule interval and a finish date, sorted by
   * schedule_interval ascending. Rows with equal intervals come back in no defined order.
   */
  @Override
  public Flow<List<Long>> getDoneWithSchedules() {
    final String _sql = "\n"
            + "        SELECT userWorkoutId\n"
            + "        FROM user_workout\n"
            + "        WHERE user_workout.schedule_interval IS NOT NULL\n"
            + "        AND user_workout.finishDate IS NOT NULL\n"
            + "        ORDER BY user_workout.schedule_interval ASC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"user_workout"}, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Long _item;
              // userWorkoutId is the single selected column, so it is read at index 0.
              _item = _cursor.getLong(0);
              _result.add(_item);
            }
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
      public void finalize() {
        // The pooled query outlives individual runs and is released only when this callable is
        // finalized.
        _statement.release();
      }
    });
  }

  /**
   * Emits full rows with a non-NULL schedule_interval in ascending interval order, finished or
   * not. No transaction is opened here, unlike getDoneWithSchedules.
   */
  @Override
  public Flow<List<UserWorkout>> getWithSchedules() {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM user_workout\n"
            + "        WHERE user_workout.schedule_interval IS NOT NULL\n"
            + "        ORDER BY user_workout.schedule_interval ASC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_workout"}, new Callable<List<UserWorkout>>() {
      @Override
      public List<UserWorkout> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "userWorkoutId");
          final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutId");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
          final int _cursorIndexOfDifficultyRating = CursorUtil.getColumnIndexOrThrow(_cursor, "difficultyRating");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfIsCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreated");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
          final int _cursorIndexOfScheduleInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_interval");
          final int _cursorIndexOfSchedulePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_position");
          final int _cursorIndexOfSchedulePlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_planId");
          final List<UserWorkout> _result = new ArrayList<UserWorkout>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserWorkout _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpWorkoutId;
            _tmpWorkoutId = _cursor.getLong(_cursorIndexOfWorkoutId);
            final int _tmpCalories;
            _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
            final Instant _tmpStartedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStartedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStartedAt);
            }
            final Instant _tmp_1 = __instantConverter.toInstant(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.");
            } else {
              _tmpStartedAt = _tmp_1;
            }
            final Instant _tmpFinishedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFinishedAt);
            }
            _tmpFinishedAt = __instantConverter.toInstant(_tmp_2);
            final UserWorkout.Rating _tmpDifficultyRating;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfDifficultyRating);
            _tmpDifficultyRating = __userWorkoutRatingConverter.toUserWorkoutRating(_tmp_3);
            final boolean _tmpIsSynced;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_4 != 0;
            final boolean _tmpIsCreated;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsCreated);
            _tmpIsCreated = _tmp_5 != 0;
            final Long _tmpProgramId;
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
            }
            final Instant _tmpUpdatedAt;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Instant _tmp_7 = __instantConverter.toInstant(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.");
            } else {
              _tmpUpdatedAt = _tmp_7;
            }
            final UserWorkout.Schedule _tmpSchedule;
            // Every row here has a non-NULL schedule_interval, so this test always fails and the
            // Schedule branch runs. Each row therefore needs a non-NULL schedule_id and
            // schedule_planId to decode.
            if (_cursor.isNull(_cursorIndexOfScheduleId) && _cursor.isNull(_cursorIndexOfScheduleInterval) && _cursor.isNull(_cursorIndexOfSchedulePosition) && _cursor.isNull(_cursorIndexOfSchedulePlanId)) {
              _tmpSchedule = null;
            } else {
              final UUID _tmpId_1;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfScheduleId)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfScheduleId);
              }
              final UUID _tmp_9 = __uUIDConverter.toUUID(_tmp_8);
              if (_tmp_9 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
              } else {
                _tmpId_1 = _tmp_9;
              }
              final int _tmpInterval;
              _tmpInterval = _cursor.getInt(_cursorIndexOfScheduleInterval);
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfSchedulePosition);
              final UUID _tmpPlanId;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfSchedulePlanId)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfSchedulePlanId);
              }
              final UUID _tmp_11 = __uUIDConverter.toUUID(_tmp_10);
              if (_tmp_11 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
              } else {
                _tmpPlanId = _tmp_11;
              }
              _tmpSchedule = new UserWorkout.Schedule(_tmpId_1,_tmpInterval,_tmpPosition,_tmpPlanId);
            }
            _item = new UserWorkout(_tmpId,_tmpWorkoutId,_tmpCalories,_tmpStartedAt,_tmpFinishedAt,_tmpDifficultyRating,_tmpIsSynced,_tmpIsCreated,_tmpProgramId,_tmpSchedule,_tmpUpdatedAt);
            _result.add(_item);
          }
          // Rows that share an interval keep the order SQLite gives them, since the only sort key
          // is schedule_interval.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returned to the pool only when the callable is finalized, because each change re-runs
        // this query.
        _statement.release();
      }
    });
  }

  /**
   * Emits the first row whose schedule_id equals scheduleId, or null, re-running when user_workout
   * changes. The SQL has no LIMIT or ORDER BY, so if several rows shared a schedule id, only the
   * first the cursor returns is used.
   */
  @Override
  public Flow<UserWorkout> getByScheduleId(final UUID scheduleId) {
    // = is used rather than IS. If the converted id is NULL, nothing matches and the Flow emits
    // null, unlike getByPlanId where a NULL argument matches NULL columns.
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM user_workout\n"
            + "        WHERE user_workout.schedule_id = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The schedule id is converted and bound once, when the Flow is created.
    final String _tmp = __uUIDConverter.fromUUID(scheduleId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_workout"}, new Callable<UserWorkout>() {
      @Override
      public UserWorkout call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "userWorkoutId");
          final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutId");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
          final int _cursorIndexOfDifficultyRating = CursorUtil.getColumnIndexOrThrow(_cursor, "difficultyRating");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfIsCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreated");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
          final int _cursorIndexOfScheduleInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_interval");
          final int _cursorIndexOfSchedulePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_position");
          final int _cursorIndexOfSchedulePlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_planId");
          final UserWorkout _result;
          // Only the first row is decoded and any further rows are ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpWorkoutId;
            _tmpWorkoutId = _cursor.getLong(_cursorIndexOfWorkoutId);
            final int _tmpCalories;
            _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
            final Instant _tmpStartedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartedAt);
            }
            final Instant _tmp_2 = __instantConverter.toInstant(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.");
            } else {
              _tmpStartedAt = _tmp_2;
            }
            final Instant _tmpFinishedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfFinishedAt);
            }
            _tmpFinishedAt = __instantConverter.toInstant(_tmp_3);
            final UserWorkout.Rating _tmpDifficultyRating;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfDifficultyRating);
            _tmpDifficultyRating = __userWorkoutRatingConverter.toUserWorkoutRating(_tmp_4);
            final boolean _tmpIsSynced;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_5 != 0;
            final boolean _tmpIsCreated;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsCreated);
            _tmpIsCreated = _tmp_6 != 0;
            final Long _tmpProgramId;
            if (_cursor.isNull(_cursorIndexOfProgramId)) {
              _tmpProgramId = null;
            } else {
              _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
            }
            final Instant _tmpUpdatedAt;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Instant _tmp_8 = __instantConverter.toInstant(_tmp_7);
            if (_tmp_8 == null) {
              throw new IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.");
            } else {
              _tmpUpdatedAt = _tmp_8;
            }
            final UserWorkout.Schedule _tmpSchedule;
            // A row found through a non-NULL schedule_id always fails this all-NULL test, so its
            // plan id must also be non-NULL or the decode throws.
            if (_cursor.isNull(_cursorIndexOfScheduleId) && _cursor.isNull(_cursorIndexOfScheduleInterval) && _cursor.isNull(_cursorIndexOfSchedulePosition) && _cursor.isNull(_cursorIndexOfSchedulePlanId)) {
              _tmpSchedule = null;
            } else {
              final UUID _tmpId_1;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfScheduleId)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfScheduleId);
              }
              final UUID _tmp_10 = __uUIDConverter.toUUID(_tmp_9);
              if (_tmp_10 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
              } else {
                _tmpId_1 = _tmp_10;
              }
              final int _tmpInterval;
              _tmpInterval = _cursor.getInt(_cursorIndexOfScheduleInterval);
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfSchedulePosition);
              final UUID _tmpPlanId;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfSchedulePlanId)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfSchedulePlanId);
              }
              final UUID _tmp_12 = __uUIDConverter.toUUID(_tmp_11);
              if (_tmp_12 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
              } else {
                _tmpPlanId = _tmp_12;
              }
              _tmpSchedule = new UserWorkout.Schedule(_tmpId_1,_tmpInterval,_tmpPosition,_tmpPlanId);
            }
            _result = new UserWorkout(_tmpId,_tmpWorkoutId,_tmpCalories,_tmpStartedAt,_tmpFinishedAt,_tmpDifficultyRating,_tmpIsSynced,_tmpIsCreated,_tmpProgramId,_tmpSchedule,_tmpUpdatedAt);
          } else {
            // No matching row yields null, for example after deleteByScheduleId removed it.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is released when the garbage collector finalizes this callable.
        _statement.release();
      }
    });
  }
}
