/*
 * Stores training plans, and the programs and goals they refer to, in a Room-backed SQLite
 * database, and answers plan queries either as suspending calls or as Flows. Each write method
 * hands a Callable to CoroutinesRoom, which runs it off the caller's thread. Inside, an insertion
 * adapter or a reusable UPDATE statement binds the entity's fields and runs them in a transaction,
 * turning UUIDs, day lists, statuses, URLs, instants and filter objects into strings through the
 * converter fields. Read methods reverse this: they query the plan table, pass each column back
 * through the same converters and build Plan objects. The Flow readers re-run their query whenever
 * the plan table changes, so they hold their query object until the Callable is collected, while
 * the one-shot readers release it as soon as the cursor closes.
 */
package com.beltelio.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.beltelio.database.converters.DayOfWeekListConverter;
import com.beltelio.database.converters.InstantConverter;
import com.beltelio.database.converters.PlanOpenTrainingFiltersConverter;
import com.beltelio.database.converters.PlanStatusConverter;
import com.beltelio.database.converters.StringsConverter;
import com.beltelio.database.converters.URLConverter;
import com.beltelio.database.converters.UUIDConverter;
import com.beltelio.database.entities.Goal;
import com.beltelio.database.entities.Image;
import com.beltelio.database.entities.Plan;
import com.beltelio.database.entities.Program;

import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.json.JSONException;

/**
 * Implements PlanDao against one RoomDatabase. Every field is final and set once. Each converter
 * instance is shared by the binding code and the reading code, so a value is read back through the
 * same converter that wrote it.
 */
@SuppressWarnings("unchecked")
public final class PlanDao_Impl implements PlanDao {
  /**
   * Database used for every statement, transaction and change notification here; the adapters and
   * shared statements built in the constructor are tied to it.
   */
  private final RoomDatabase __db;

  /**
   * Writes Plan rows with INSERT OR REPLACE, executing once per element of the array passed to
   * upsert.
   */
  private final EntityInsertionAdapter<Plan> __insertionAdapterOfPlan;

  private final EntityInsertionAdapter<Program> __insertionAdapterOfProgram;

  private final EntityInsertionAdapter<Goal> __insertionAdapterOfGoal;

  /**
   * Turns UUIDs into the text stored in planId and back. Inserts, deletes, updates and lookups all
   * use it, so a plan is found only when its id was written in that same text form.
   */
  private final UUIDConverter __uUIDConverter = new UUIDConverter();

  /**
   * Serialises List<DayOfWeek> for plan.trainingDays and program.optimalTrainingDays. Its result
   * is bound with bindString and no null branch, unlike the nullable columns.
   */
  private final DayOfWeekListConverter __dayOfWeekListConverter = new DayOfWeekListConverter();

  /**
   * Maps Plan.Status to and from the text in plan.status when whole rows are written or read. The
   * finish, pause and resume statements and the active-plan filters instead write or compare the
   * literal texts ENDED, PAUSED and RUNNING, bypassing this converter.
   */
  private final PlanStatusConverter __planStatusConverter = new PlanStatusConverter();

  /**
   * Serialises Plan.OpenTrainingFilters; a null result is stored as SQL NULL, and a NULL column is
   * handed back to the converter as null.
   */
  private final PlanOpenTrainingFiltersConverter __planOpenTrainingFiltersConverter = new PlanOpenTrainingFiltersConverter();

  /**
   * Converts the program's video URL and all eight image URLs; whenever it returns null, that
   * column is bound as NULL.
   */
  private final URLConverter __uRLConverter = new URLConverter();

  /**
   * Converts the program's update time to text; a null result is bound as NULL.
   */
  private final InstantConverter __instantConverter = new InstantConverter();

  /**
   * Serialises the program's roles list into one text column.
   */
  private final StringsConverter __stringsConverter = new StringsConverter();

  /**
   * Cached UPDATE that sets one plan's status to ENDED. finish acquires it, binds the id, runs it
   * and releases it, so the compiled statement can be reused on the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfFinish;

  /**
   * Cached UPDATE that sets one plan's status to PAUSED, used the same way by pause.
   */
  private final SharedSQLiteStatement __preparedStmtOfPause;

  /**
   * Cached UPDATE that sets one plan's status to RUNNING, used by resume.
   */
  private final SharedSQLiteStatement __preparedStmtOfResume;

  /**
   * Builds the three insertion adapters and the three shared statements once. Each supplies its
   * SQL through createQuery and its per-entity binding through bind.
   */
  public PlanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlan = new EntityInsertionAdapter<Plan>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes this an upsert: a row that clashes on a primary or unique key is
        // deleted and the new row inserted in its place. The eight placeholders are filled by
        // position in bind below, so the column order here and the index numbers there must change
        // together.
        return "INSERT OR REPLACE INTO `plan` (`planId`,`trainingDays`,`status`,`totalWorkouts`,`completedWorkouts`,`completedWorkoutsDurationInSeconds`,`programId`,`openTrainingFilters`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Plan value) {
        final String _tmp;
        _tmp = __uUIDConverter.fromUUID(value.getUuid());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        stmt.bindString(2, __dayOfWeekListConverter.fromDayOfWeekList(value.getTrainingDays()));
        stmt.bindString(3, __planStatusConverter.fromPlanStatus(value.getStatus()));
        stmt.bindLong(4, value.getTotalWorkouts());
        stmt.bindLong(5, value.getCompletedWorkouts());
        stmt.bindLong(6, value.getCompletedWorkoutsDurationInSeconds());
        stmt.bindLong(7, value.getProgramId());
        final String _tmp_1;
        _tmp_1 = __planOpenTrainingFiltersConverter.fromPlanOpenTrainingFilters(value.getOpenTrainingFilters());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfProgram = new EntityInsertionAdapter<Program>(__db) {
      @Override
      public String createQuery() {
        // 31 placeholders. The first 19 are plain columns. The nested Statistics values are stored
        // flattened at 20 to 23 with a statistics_ prefix. The Images values take 24 to 31 with an
        // image_ prefix, where background and backgroundTv are each split into small, medium and
        // large.
        return "INSERT OR REPLACE INTO `program` (`programId`,`title`,`description`,`shortDescription`,`headline`,`minTrainingDays`,`maxTrainingDays`,`durationInWeeks`,`optimalTrainingDays`,`workoutCount`,`difficultyLevel`,`isNew`,`isInfinite`,`replaceWorkoutAllowed`,`videoUrl`,`goalId`,`updateTime`,`recommendationId`,`roles`,`statistics_strength`,`statistics_cardio`,`statistics_coordination`,`statistics_mobility`,`image_logo`,`image_logoNoPadding`,`image_background_small`,`image_background_medium`,`image_background_large`,`image_backgroundTv_small`,`image_backgroundTv_medium`,`image_backgroundTv_large`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Program value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getDescription());
        stmt.bindString(4, value.getShortDescription());
        stmt.bindString(5, value.getHeadline());
        stmt.bindLong(6, value.getMinTrainingDays());
        stmt.bindLong(7, value.getMaxTrainingDays());
        stmt.bindLong(8, value.getDurationInWeeks());
        stmt.bindString(9, __dayOfWeekListConverter.fromDayOfWeekList(value.getOptimalTrainingDays()));
        stmt.bindLong(10, value.getWorkoutCount());
        stmt.bindLong(11, value.getDifficultyLevel());
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as an integer: isNew true binds 1 at
        // position 12, false binds 0. The same applies to isInfinite at 13 and
        // replaceWorkoutAllowed at 14.
        _tmp = value.isNew() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isInfinite() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getReplaceWorkoutAllowed() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        final String _tmp_3;
        _tmp_3 = __uRLConverter.fromURL(value.getVideoUrl());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_3);
        }
        stmt.bindLong(16, value.getGoalId());
        final String _tmp_4;
        _tmp_4 = __instantConverter.fromInstant(value.getUpdateTime());
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_4);
        }
        // recommendationId is already a String, so no converter is involved; when it is absent,
        // NULL is bound at 18.
        if (value.getRecommendationId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRecommendationId());
        }
        stmt.bindString(19, __stringsConverter.fromList(value.getRoles()));
        // The nested statistics object supplies four integer columns: strength at 20, cardio at
        // 21, coordination at 22 and mobility at 23.
        final Program.Statistics _tmp_5 = value.getStatistics();
        stmt.bindLong(20, _tmp_5.getStrength());
        stmt.bindLong(21, _tmp_5.getCardio());
        stmt.bindLong(22, _tmp_5.getCoordination());
        stmt.bindLong(23, _tmp_5.getMobility());
        // Image URLs go to logo at 24 and logoNoPadding at 25, then the background sizes at 26 to
        // 28 and the TV background sizes at 29 to 31, each passing through the URL converter.
        final Program.Images _tmp_6 = value.getImage();
        final String _tmp_7;
        _tmp_7 = __uRLConverter.fromURL(_tmp_6.getLogo());
        if (_tmp_7 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __uRLConverter.fromURL(_tmp_6.getLogoNoPadding());
        if (_tmp_8 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_8);
        }
        final Image _tmp_9 = _tmp_6.getBackground();
        final String _tmp_10;
        _tmp_10 = __uRLConverter.fromURL(_tmp_9.getSmall());
        if (_tmp_10 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = __uRLConverter.fromURL(_tmp_9.getMedium());
        if (_tmp_11 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_11);
        }
        final String _tmp_12;
        _tmp_12 = __uRLConverter.fromURL(_tmp_9.getLarge());
        if (_tmp_12 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_12);
        }
        final Image _tmp_13 = _tmp_6.getBackgroundTv();
        final String _tmp_14;
        _tmp_14 = __uRLConverter.fromURL(_tmp_13.getSmall());
        if (_tmp_14 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_14);
        }
        final String _tmp_15;
        _tmp_15 = __uRLConverter.fromURL(_tmp_13.getMedium());
        if (_tmp_15 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_15);
        }
        final String _tmp_16;
        _tmp_16 = __uRLConverter.fromURL(_tmp_13.getLarge());
        if (_tmp_16 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_16);
        }
      }
    };
    this.__insertionAdapterOfGoal = new EntityInsertionAdapter<Goal>(__db) {
      @Override
      public String createQuery() {
        // Goals are upserted the same way, with a clash on key replacing the row; color is stored
        // as an integer at position 3.
        return "INSERT OR REPLACE INTO `goal` (`goalId`,`name`,`color`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Goal value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getColor());
      }
    };
    this.__preparedStmtOfFinish = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches with IS, so a null bound id matches a row whose planId is NULL, while a non-null
        // id behaves like equality.
        final String _query = "\n"
                + "        UPDATE `plan`\n"
                + "        SET status = 'ENDED'\n"
                + "        WHERE `plan`.planId IS ?\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfPause = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same matching rule as the finish statement; only the status literal differs.
        final String _query = "\n"
                + "        UPDATE `plan`\n"
                + "        SET status = 'PAUSED'\n"
                + "        WHERE `plan`.planId IS ?\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfResume = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Compares with = rather than IS. When a null id is bound, the comparison yields NULL and
        // no row is updated.
        final String _query = "\n"
                + "        UPDATE `plan`\n"
                + "        SET status = 'RUNNING'\n"
                + "        WHERE `plan`.planId = ?\n"
                + "        ";
        return _query;
      }
    };
  }

  @Override
  public Object upsert(final Plan[] plans, final Continuation<? super Unit> continuation) {
    // The true flag has CoroutinesRoom run the block on the transaction dispatcher. The explicit
    // transaction turns the whole array into one commit: if binding or inserting any element
    // throws, endTransaction runs without setTransactionSuccessful, and the earlier rows of the
    // same call are rolled back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPlan.insert(plans);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final Program[] programs, final Continuation<? super Unit> continuation) {
    // Same pattern as the plan upsert: all programs in one transaction, with any key clash
    // replacing the existing row.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProgram.insert(programs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final Goal[] goals, final Continuation<? super Unit> continuation) {
    // Same pattern for goals: one transaction per call, with any key clash replacing the row.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfGoal.insert(goals);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteById(final UUID[] planId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        DELETE");
        _stringBuilder.append("\n");
        _stringBuilder.append("        FROM `plan`");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE `plan`.planId IN (");
        final int _inputSize = planId.length;
        // Writes one comma-separated placeholder per id; an empty array leaves nothing between the
        // parentheses.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (UUID _item : planId) {
          final String _tmp;
          _tmp = __uUIDConverter.fromUUID(_item);
          // When the converter yields null, NULL is bound. NULL never satisfies IN, so such an id
          // deletes no row.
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
    }, continuation);
  }

  @Override
  public Object update(final List<Plan> plans, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PlanDao.DefaultImpls.update(PlanDao_Impl.this, plans, __cont), continuation);
  }

  @Override
  public Object _getActive(final Continuation<? super List<Plan>> continuation) {
    // One-shot read of plans whose status is RUNNING or PAUSED, run outside a transaction. The
    // query object takes no arguments and is released in the finally block once the cursor is
    // closed, because nothing reuses it.
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM `plan`\n"
            + "        WHERE `plan`.status IN (\"RUNNING\", \"PAUSED\")\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Plan>>() {
      @Override
      public List<Plan> call() throws JSONException {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, not once per row. A missing
          // column throws before any row is read.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
          final int _cursorIndexOfTrainingDays = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingDays");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalWorkouts = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWorkouts");
          final int _cursorIndexOfCompletedWorkouts = CursorUtil.getColumnIndexOrThrow(_cursor, "completedWorkouts");
          final int _cursorIndexOfCompletedWorkoutsDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "completedWorkoutsDurationInSeconds");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
          final int _cursorIndexOfOpenTrainingFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "openTrainingFilters");
          // The list is sized to the row count; no matching rows gives an empty list, never null.
          final List<Plan> _result = new ArrayList<Plan>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Plan _item;
            final String _tmp;
            // planId is read as nullable text, but Plan needs a UUID. A NULL column, or a
            // converter that returns null, aborts the whole read with IllegalStateException
            // instead of skipping the row.
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUuid);
            }
            final UUID _tmpUuid;
            _tmpUuid = __uUIDConverter.toUUID(_tmp);
            if (_tmpUuid == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            }
            final List<DayOfWeek> _tmpTrainingDays;
            final String _tmp_1;
            // trainingDays and status are read with no null check and passed straight to their
            // converters.
            _tmp_1 = _cursor.getString(_cursorIndexOfTrainingDays);
            _tmpTrainingDays = __dayOfWeekListConverter.toDayOfWeekList(_tmp_1);
            final Plan.Status _tmpStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __planStatusConverter.toPlanStatus(_tmp_2);
            final int _tmpTotalWorkouts;
            _tmpTotalWorkouts = _cursor.getInt(_cursorIndexOfTotalWorkouts);
            final int _tmpCompletedWorkouts;
            _tmpCompletedWorkouts = _cursor.getInt(_cursorIndexOfCompletedWorkouts);
            final int _tmpCompletedWorkoutsDurationInSeconds;
            _tmpCompletedWorkoutsDurationInSeconds = _cursor.getInt(_cursorIndexOfCompletedWorkoutsDurationInSeconds);
            final long _tmpProgramId;
            _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
            final Plan.OpenTrainingFilters _tmpOpenTrainingFilters;
            final String _tmp_3;
            // Apart from planId, openTrainingFilters is the only column read with a null check; a
            // NULL value reaches the converter as null.
            if (_cursor.isNull(_cursorIndexOfOpenTrainingFilters)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfOpenTrainingFilters);
            }
            _tmpOpenTrainingFilters = __planOpenTrainingFiltersConverter.toPlanOpenTrainingFilters(_tmp_3);
            // Converted values go into the Plan constructor in the same order as the columns of
            // the insert statement.
            _item = new Plan(_tmpUuid,_tmpTrainingDays,_tmpStatus,_tmpTotalWorkouts,_tmpCompletedWorkouts,_tmpCompletedWorkoutsDurationInSeconds,_tmpProgramId,_tmpOpenTrainingFilters);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<Plan>> getActive() {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM `plan`\n"
            + "        WHERE `plan`.status IN ('RUNNING', 'PAUSED')\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"plan"}, new Callable<List<Plan>>() {
      @Override
      public List<Plan> call() throws JSONException {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Uses the same column lookup and null rules as _getActive, so the two mappings must
          // change together.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
          final int _cursorIndexOfTrainingDays = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingDays");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalWorkouts = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWorkouts");
          final int _cursorIndexOfCompletedWorkouts = CursorUtil.getColumnIndexOrThrow(_cursor, "completedWorkouts");
          final int _cursorIndexOfCompletedWorkoutsDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "completedWorkoutsDurationInSeconds");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
          final int _cursorIndexOfOpenTrainingFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "openTrainingFilters");
          final List<Plan> _result = new ArrayList<Plan>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Plan _item;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUuid);
            }
            final UUID _tmpUuid;
            _tmpUuid = __uUIDConverter.toUUID(_tmp);
            if (_tmpUuid == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            }
            final List<DayOfWeek> _tmpTrainingDays;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTrainingDays);
            _tmpTrainingDays = __dayOfWeekListConverter.toDayOfWeekList(_tmp_1);
            final Plan.Status _tmpStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __planStatusConverter.toPlanStatus(_tmp_2);
            final int _tmpTotalWorkouts;
            _tmpTotalWorkouts = _cursor.getInt(_cursorIndexOfTotalWorkouts);
            final int _tmpCompletedWorkouts;
            _tmpCompletedWorkouts = _cursor.getInt(_cursorIndexOfCompletedWorkouts);
            final int _tmpCompletedWorkoutsDurationInSeconds;
            _tmpCompletedWorkoutsDurationInSeconds = _cursor.getInt(_cursorIndexOfCompletedWorkoutsDurationInSeconds);
            final long _tmpProgramId;
            _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
            final Plan.OpenTrainingFilters _tmpOpenTrainingFilters;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOpenTrainingFilters)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfOpenTrainingFilters);
            }
            _tmpOpenTrainingFilters = __planOpenTrainingFiltersConverter.toPlanOpenTrainingFilters(_tmp_3);
            _item = new Plan(_tmpUuid,_tmpTrainingDays,_tmpStatus,_tmpTotalWorkouts,_tmpCompletedWorkouts,_tmpCompletedWorkoutsDurationInSeconds,_tmpProgramId,_tmpOpenTrainingFilters);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing the query here, when the Callable is garbage-collected, keeps it usable for
      // every re-run of the flow.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Plan> getPlan(final UUID planId) {
    // Looks up one plan and keeps emitting it as the plan table changes. The id is bound once,
    // when the flow is built, and reused on every re-run; because the query uses IS, a null id
    // matches a row whose planId is NULL.
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM `plan`\n"
            + "        WHERE `plan`.planId IS ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __uUIDConverter.fromUUID(planId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"plan"}, new Callable<Plan>() {
      @Override
      public Plan call() throws JSONException {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
          final int _cursorIndexOfTrainingDays = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingDays");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalWorkouts = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWorkouts");
          final int _cursorIndexOfCompletedWorkouts = CursorUtil.getColumnIndexOrThrow(_cursor, "completedWorkouts");
          final int _cursorIndexOfCompletedWorkoutsDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "completedWorkoutsDurationInSeconds");
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
          final int _cursorIndexOfOpenTrainingFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "openTrainingFilters");
          final Plan _result;
          // Only the first row is used. When no row matches, the flow emits null, for example
          // after deleteById has removed the plan.
          if(_cursor.moveToFirst()) {
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUuid);
            }
            final UUID _tmpUuid;
            _tmpUuid = __uUIDConverter.toUUID(_tmp_1);
            if (_tmpUuid == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.");
            }
            final List<DayOfWeek> _tmpTrainingDays;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTrainingDays);
            _tmpTrainingDays = __dayOfWeekListConverter.toDayOfWeekList(_tmp_2);
            final Plan.Status _tmpStatus;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __planStatusConverter.toPlanStatus(_tmp_3);
            final int _tmpTotalWorkouts;
            _tmpTotalWorkouts = _cursor.getInt(_cursorIndexOfTotalWorkouts);
            final int _tmpCompletedWorkouts;
            _tmpCompletedWorkouts = _cursor.getInt(_cursorIndexOfCompletedWorkouts);
            final int _tmpCompletedWorkoutsDurationInSeconds;
            _tmpCompletedWorkoutsDurationInSeconds = _cursor.getInt(_cursorIndexOfCompletedWorkoutsDurationInSeconds);
            final long _tmpProgramId;
            _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
            final Plan.OpenTrainingFilters _tmpOpenTrainingFilters;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfOpenTrainingFilters)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfOpenTrainingFilters);
            }
            _tmpOpenTrainingFilters = __planOpenTrainingFiltersConverter.toPlanOpenTrainingFilters(_tmp_4);
            _result = new Plan(_tmpUuid,_tmpTrainingDays,_tmpStatus,_tmpTotalWorkouts,_tmpCompletedWorkouts,_tmpCompletedWorkoutsDurationInSeconds,_tmpProgramId,_tmpOpenTrainingFilters);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the bound query only when the Callable is collected, for the same reason as in
      // getActive.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getPlanStatus(final UUID planId,
      final Continuation<? super Plan.Status> continuation) {
    // Selects only the status column, so its value sits at cursor index 0 and no name lookup is
    // needed.
    final String _sql = "\n"
            + "        SELECT status\n"
            + "        FROM `plan`\n"
            + "        WHERE `plan`.planId IS ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __uUIDConverter.fromUUID(planId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Plan.Status>() {
      @Override
      public Plan.Status call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Plan.Status _result;
          if(_cursor.moveToFirst()) {
            final String _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(0);
            }
            // A missing row and a NULL status both give null; the converter is called only with
            // non-null text.
            if (_tmp_1 != null) {
              _result = __planStatusConverter.toPlanStatus(_tmp_1);
            } else {
              _result = null;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This read is one-shot, so the query object is released straight after the cursor is
          // closed.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object finish(final UUID planId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfFinish.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = __uUIDConverter.fromUUID(planId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        try {
          __db.beginTransaction();
          try {
            // The affected-row count returned here is discarded, so an unknown id updates nothing
            // and raises no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfFinish.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object pause(final UUID planId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfPause.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = __uUIDConverter.fromUUID(planId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        try {
          __db.beginTransaction();
          try {
            // As in finish, no matching row is not treated as an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfPause.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object resume(final UUID planId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfResume.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = __uUIDConverter.fromUUID(planId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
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
          // Returns the statement to the shared holder whether the update succeeded or threw.
          __preparedStmtOfResume.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Lists converter classes that must be supplied to the database from outside. The list is empty
   * because every converter used here is created as a field of this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
