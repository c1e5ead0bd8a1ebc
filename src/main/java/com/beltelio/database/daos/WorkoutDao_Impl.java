/*
 * Maps workout rows and their trainer, goal, muscle group, intensity, tool, category and video
 * annotation rows between SQLite tables and entity objects, on top of the Room runtime. Writes go
 * through INSERT OR REPLACE adapters and three pooled UPDATE statements, each run in its own
 * transaction on a coroutine. Reads are one-shot suspend calls, Flows that re-run their query when
 * a watched table changes, or a paging source. Readers that return WorkoutWithConstraints take two
 * passes over the workout cursor. The first pass collects keys into sparse maps, seven private
 * fetch helpers fill those maps with one IN query each, and the second pass builds results from
 * the filled maps. The converter fields are shared, so a value an adapter encodes is decoded by
 * the same converter instance when read.
 */
package com.beltelio.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import com.beltelio.database.converters.ChallengeListConverter;
import com.beltelio.database.converters.StringsConverter;
import com.beltelio.database.converters.URLConverter;
import com.beltelio.database.converters.VideoListConverter;
import com.beltelio.database.entities.Category;
import com.beltelio.database.entities.Goal;
import com.beltelio.database.entities.Image;
import com.beltelio.database.entities.Intensity;
import com.beltelio.database.entities.MuscleGroup;
import com.beltelio.database.entities.RecommendedWorkout;
import com.beltelio.database.entities.Tool;
import com.beltelio.database.entities.Trainer;
import com.beltelio.database.entities.VideoAnnotation;
import com.beltelio.database.entities.Workout;
import com.beltelio.database.entities.WorkoutCategory;
import com.beltelio.database.entities.WorkoutTool;
import com.beltelio.database.entities.WorkoutWithConstraints;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every public method overrides WorkoutDao. All fields are final and set once at construction: the
 * database handle, one insert adapter per table, three pooled UPDATE statements and four
 * converters. Per-call state lives only in locals and in the Callables each method creates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkoutDao_Impl implements WorkoutDao {
  // Database every adapter, shared statement, query and transaction in this class runs against;
  // the constructor hands this same instance to each adapter and shared statement.
  private final RoomDatabase __db;

  // Writes a Workout as 22 bound columns, the last three being the flattened thumbnail image; used
  // only by upsert(Workout[]).
  private final EntityInsertionAdapter<Workout> __insertionAdapterOfWorkout;

  // Each adapter from here down to the recommended_workout one binds its entity's fields in the
  // column order of its own INSERT list, and each is used by exactly one upsert overload of this
  // class.
  private final EntityInsertionAdapter<VideoAnnotation> __insertionAdapterOfVideoAnnotation;

  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  private final EntityInsertionAdapter<WorkoutCategory> __insertionAdapterOfWorkoutCategory;

  private final EntityInsertionAdapter<Trainer> __insertionAdapterOfTrainer;

  private final EntityInsertionAdapter<Goal> __insertionAdapterOfGoal;

  private final EntityInsertionAdapter<Tool> __insertionAdapterOfTool;

  private final EntityInsertionAdapter<WorkoutTool> __insertionAdapterOfWorkoutTool;

  private final EntityInsertionAdapter<MuscleGroup> __insertionAdapterOfMuscleGroup;

  private final EntityInsertionAdapter<Intensity> __insertionAdapterOfIntensity;

  private final EntityInsertionAdapter<RecommendedWorkout> __insertionAdapterOfRecommendedWorkout;

  // The three UPDATE statements are handed out through acquire and returned through release, so
  // repeated favor, unfavor and recommendation-clearing calls can reuse one compiled statement
  // instead of recompiling the SQL text each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecommendationId;

  private final SharedSQLiteStatement __preparedStmtOfFavor;

  private final SharedSQLiteStatement __preparedStmtOfUnfavor;

  // These converters turn list and URL fields into single TEXT columns and back. The adapters'
  // bind methods and every cursor reader in this class share these instances, so changing a
  // converter's format affects writing and reading at once.
  private final ChallengeListConverter __challengeListConverter = new ChallengeListConverter();

  private final VideoListConverter __videoListConverter = new VideoListConverter();

  private final StringsConverter __stringsConverter = new StringsConverter();

  private final URLConverter __uRLConverter = new URLConverter();

  // Only wires objects together: each adapter and shared statement receives the database and
  // supplies its SQL through createQuery, and no query runs during construction.
  public WorkoutDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkout = new EntityInsertionAdapter<Workout>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row whose workoutId already exists is replaced whole. Every
        // stored column, isFavorite and recommendationId included, takes the value carried by the
        // new object, so upserting a fresh copy whose isFavorite is false clears a favorite set
        // earlier through favor().
        return "INSERT OR REPLACE INTO `workout` (`workoutId`,`title`,`description`,`shortDescription`,`isFavorite`,`isFreemium`,`durationInSeconds`,`calories`,`spotifyPlaylistUrl`,`challenges`,`videos`,`trainerId`,`goalId`,`muscleGroupId`,`intensityLevel`,`popularity`,`publishedOn`,`recommendationId`,`roles`,`thumbnail_small`,`thumbnail_medium`,`thumbnail_large`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Workout value) {
        // Parameter indexes 1 to 22 must follow the column order of the INSERT list above; adding
        // a column means adding its name there and a bind here at the same position, or every
        // later value shifts into the wrong column.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getDescription());
        stmt.bindString(4, value.getShortDescription());
        // SQLite has no boolean type, so both flags are stored as 1 or 0. The readers below treat
        // any nonzero value as true, while getFavoritesIds matches only the value 1, so these two
        // writes are what keep both views in agreement.
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFreemium() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        stmt.bindLong(7, value.getDurationInSeconds());
        stmt.bindLong(8, value.getCalories());
        // Only spotifyPlaylistUrl and recommendationId get a null check and bindNull; title and
        // the other plain strings go straight to bindString.
        if (value.getSpotifyPlaylistUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSpotifyPlaylistUrl());
        }
        // Challenges, videos and roles are each encoded into one string by their converter and
        // bound with bindString, which rejects null, so these converters must return a string for
        // every list written. Readers decode the same columns with the matching to-method.
        final String _tmp_2 = __challengeListConverter.fromListOfChallenges(value.getChallenges());
        stmt.bindString(10, _tmp_2);
        final String _tmp_3 = __videoListConverter.fromListOfVideos(value.getVideos());
        stmt.bindString(11, _tmp_3);
        stmt.bindLong(12, value.getTrainerId());
        stmt.bindLong(13, value.getGoalId());
        stmt.bindLong(14, value.getMuscleGroupId());
        stmt.bindLong(15, value.getIntensityLevel());
        stmt.bindLong(16, value.getPopularity());
        stmt.bindLong(17, value.getPublishedOn());
        if (value.getRecommendationId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRecommendationId());
        }
        final String _tmp_4 = __stringsConverter.fromList(value.getRoles());
        stmt.bindString(19, _tmp_4);
        // The thumbnail is embedded, not a separate table: its three URLs become the
        // thumbnail_small, thumbnail_medium and thumbnail_large columns. getThumbnail() is
        // dereferenced without a check, so a Workout must carry an Image to be written.
        final Image _tmp_5 = value.getThumbnail();
        // Readers in this class throw IllegalStateException when any of these three columns
        // decodes to a null URL, so a stored workout can be read back only if all three sizes
        // convert to non-null values here.
        final String _tmp_6 = __uRLConverter.fromURL(_tmp_5.getSmall());
        if (_tmp_6 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_6);
        }
        final String _tmp_7 = __uRLConverter.fromURL(_tmp_5.getMedium());
        if (_tmp_7 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_7);
        }
        final String _tmp_8 = __uRLConverter.fromURL(_tmp_5.getLarge());
        if (_tmp_8 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_8);
        }
      }
    };
    this.__insertionAdapterOfVideoAnnotation = new EntityInsertionAdapter<VideoAnnotation>(__db) {
      @Override
      public String createQuery() {
        // Annotations carry their owning workoutId as an ordinary column. The annotation fetch
        // helper groups rows by that column and keeps only rows whose workoutId is in the page or
        // query being built, so an annotation pointing at no loaded workout never shows up.
        return "INSERT OR REPLACE INTO `video_annotation` (`annotationId`,`startInMs`,`endInMs`,`startProgress`,`heading`,`subHeading`,`workoutId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoAnnotation value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getStartInMs());
        stmt.bindLong(3, value.getEndInMs());
        stmt.bindLong(4, value.getStartProgress());
        stmt.bindString(5, value.getHeading());
        stmt.bindString(6, value.getSubHeading());
        stmt.bindLong(7, value.getWorkoutId());
      }
    };
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // Categories are keyed by categoryId; replacing one changes the name every linked workout
        // shows on its next read.
        return "INSERT OR REPLACE INTO `category` (`categoryId`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
      }
    };
    this.__insertionAdapterOfWorkoutCategory = new EntityInsertionAdapter<WorkoutCategory>(__db) {
      @Override
      public String createQuery() {
        // A link row only pairs two ids. A category appears in a workout's categories only when
        // both this row and the category row exist, because the fetch helper inner-joins the two
        // tables.
        return "INSERT OR REPLACE INTO `workout_category` (`workoutId`,`categoryId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkoutCategory value) {
        stmt.bindLong(1, value.getWorkoutId());
        stmt.bindLong(2, value.getCategoryId());
      }
    };
    this.__insertionAdapterOfTrainer = new EntityInsertionAdapter<Trainer>(__db) {
      @Override
      public String createQuery() {
        // Trainer images are optional: the image column is the only nullable one here, matched by
        // an isNull check in both trainer readers.
        return "INSERT OR REPLACE INTO `trainer` (`trainerId`,`name`,`image`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Trainer value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        if (value.getImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImage());
        }
      }
    };
    this.__insertionAdapterOfGoal = new EntityInsertionAdapter<Goal>(__db) {
      @Override
      public String createQuery() {
        // The goal colour is an int stored through bindLong and read back with getInt in the goal
        // fetch helper.
        return "INSERT OR REPLACE INTO `goal` (`goalId`,`name`,`color`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Goal value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getColor());
      }
    };
    this.__insertionAdapterOfTool = new EntityInsertionAdapter<Tool>(__db) {
      @Override
      public String createQuery() {
        // The optional voucher is flattened into three voucher_ columns of the tool row rather
        // than stored in its own table.
        return "INSERT OR REPLACE INTO `tool` (`toolId`,`name`,`voucher_code`,`voucher_description`,`voucher_url`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tool value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        // A missing voucher is stored as three NULLs, which the tool reader treats as no voucher,
        // so both sides agree. When a voucher exists, its code and description go through
        // bindString, which does not accept null.
        final Tool.Voucher _tmp = value.getVoucher();
        if (_tmp != null) {
          stmt.bindString(3, _tmp.getCode());
          stmt.bindString(4, _tmp.getDescription());
          final String _tmp_1 = __uRLConverter.fromURL(_tmp.getUrl());
          if (_tmp_1 == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmp_1);
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
      }
    };
    this.__insertionAdapterOfWorkoutTool = new EntityInsertionAdapter<WorkoutTool>(__db) {
      @Override
      public String createQuery() {
        // Same rule as the category links: a tool appears in a workout's tools only when both this
        // link row and the tool row exist, since the tool helper inner-joins them.
        return "INSERT OR REPLACE INTO `workout_tool` (`workoutId`,`toolId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkoutTool value) {
        stmt.bindLong(1, value.getWorkoutId());
        stmt.bindLong(2, value.getToolId());
      }
    };
    this.__insertionAdapterOfMuscleGroup = new EntityInsertionAdapter<MuscleGroup>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `muscle_group` (`muscleGroupId`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MuscleGroup value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
      }
    };
    this.__insertionAdapterOfIntensity = new EntityInsertionAdapter<Intensity>(__db) {
      @Override
      public String createQuery() {
        // Intensity rows are keyed by level; workouts point to them through their intensityLevel
        // column, which the relation readers use directly as the lookup key.
        return "INSERT OR REPLACE INTO `intensity` (`intensityLevel`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Intensity value) {
        stmt.bindLong(1, value.getLevel());
        stmt.bindString(2, value.getName());
      }
    };
    this.__insertionAdapterOfRecommendedWorkout = new EntityInsertionAdapter<RecommendedWorkout>(__db) {
      @Override
      public String createQuery() {
        // position and type are what getRecommended filters and sorts on: rows are selected by
        // type and returned in ascending position.
        return "INSERT OR REPLACE INTO `recommended_workout` (`position`,`workoutId`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecommendedWorkout value) {
        stmt.bindLong(1, value.getPosition());
        stmt.bindLong(2, value.getWorkoutId());
        stmt.bindString(3, value.getType());
      }
    };
    this.__preparedStmtOfDeleteRecommendationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS compares like = for the non-null long bound here. Only the workout row's
        // recommendationId is cleared; recommended_workout rows are left as they are.
        final String _query = "\n"
                + "        UPDATE workout SET recommendationId=NULL WHERE workoutId IS ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfFavor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only isFavorite changes. An id with no row updates nothing and raises no error, and
        // since the workout table was written, getFavoritesIds and the other Flows watching
        // workout re-run.
        final String _query = "\n"
                + "        UPDATE workout\n"
                + "        SET isFavorite=1\n"
                + "        WHERE workout.workoutId = ?\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfUnfavor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Mirror of favor. Calling it on a workout that is not a favourite, or twice in a row,
        // leaves the row as it is.
        final String _query = "\n"
                + "        UPDATE workout\n"
                + "        SET isFavorite=0\n"
                + "        WHERE workout.workoutId = ?\n"
                + "        ";
        return _query;
      }
    };
  }

  // Deletes the workout rows whose ids are in the array. CoroutinesRoom.execute runs the Callable
  // off the caller's thread, and the true flag asks it to run in a transaction. The statement
  // itself names only the workout table.
  @Override
  public Object delete(final long[] workoutIds, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The IN list is built at call time with one placeholder per id. The SQL text therefore
        // depends on the array length and is compiled fresh on each call instead of being pooled
        // like the UPDATE statements.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        DELETE");
        _stringBuilder.append("\n");
        _stringBuilder.append("        FROM workout");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE workoutId IN (");
        // Example: ids {7, 12, 30} give WHERE workoutId IN (?,?,?), bound as 1=7, 2=12, 3=30. An
        // empty array gives IN (), which SQLite accepts and which matches no row.
        final int _inputSize = workoutIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Binding follows the array order. A duplicate id only repeats a placeholder, and the row
        // it names is deleted once.
        for (long _item : workoutIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // endTransaction commits only if setTransactionSuccessful ran first. An exception from
        // executeUpdateDelete skips that call, so the delete is rolled back and the exception
        // reaches the caller through the coroutine. Every write method below uses the same begin,
        // mark-successful, end order.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Clears one workout's recommendationId with the pooled statement. The id is bound before the
  // transaction starts, and the outer finally returns the statement with release even when the
  // update throws, so the next caller can reuse it.
  @Override
  public Object deleteRecommendationId(final long workoutId,
      Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecommendationId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, workoutId);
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
          __preparedStmtOfDeleteRecommendationId.release(_stmt);
        }
      }
    }, arg1);
  }

  // Sets isFavorite to 1 with the same acquire, bind, transaction and release order as
  // deleteRecommendationId. release sits in the outermost finally, so it runs only after
  // endTransaction.
  @Override
  public Object favor(final long workoutId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfFavor.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, workoutId);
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
          __preparedStmtOfFavor.release(_stmt);
        }
      }
    }, arg1);
  }

  // Returns a Flow that runs the query on collection and again whenever the workout table changes,
  // emitting null while no row has that id. The statement is bound once here and reused for every
  // re-run.
  @Override
  public Flow<Workout> getById(final long workoutId) {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM workout\n"
            + "        WHERE workoutId = ?\n"
            + "        LIMIT 1\n"
            + "        ";
    // The 1 is the number of bind arguments the pooled query reserves; it must equal the count of
    // ? placeholders in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, workoutId);
    // Only workout is watched, which suits a reader that builds a bare Workout without related
    // rows. The false flag runs the query without wrapping it in a transaction, since one query
    // has nothing to keep consistent with.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"workout"}, new Callable<Workout>() {
      @Override
      public Workout call() throws Exception {
        // The cursor is closed in the finally below on every path, including when an
        // IllegalStateException is thrown for a null thumbnail URL.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the order of columns returned
          // by SELECT * does not matter. A column missing from the table makes the lookup throw
          // before any row is read.
          final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsFreemium = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreemium");
          final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfSpotifyPlaylistUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "spotifyPlaylistUrl");
          final int _cursorIndexOfChallenges = CursorUtil.getColumnIndexOrThrow(_cursor, "challenges");
          final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
          final int _cursorIndexOfTrainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerId");
          final int _cursorIndexOfGoalId = CursorUtil.getColumnIndexOrThrow(_cursor, "goalId");
          final int _cursorIndexOfMuscleGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "muscleGroupId");
          final int _cursorIndexOfIntensityLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "intensityLevel");
          final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "popularity");
          final int _cursorIndexOfPublishedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedOn");
          final int _cursorIndexOfRecommendationId = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendationId");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_small");
          final int _cursorIndexOfMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_medium");
          final int _cursorIndexOfLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large");
          final Workout _result;
          // LIMIT 1 and moveToFirst together give at most one Workout, and no matching row gives
          // null rather than an exception.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfWorkoutId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpShortDescription;
            _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
            final boolean _tmpIsFavorite;
            final int _tmp;
            // Flags come back through getInt and != 0. Example: a stored 1 reads as true and 0 as
            // false, so this inverts the 1/0 encoding in the adapter.
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            final boolean _tmpIsFreemium;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFreemium);
            _tmpIsFreemium = _tmp_1 != 0;
            final int _tmpDurationInSeconds;
            _tmpDurationInSeconds = _cursor.getInt(_cursorIndexOfDurationInSeconds);
            final int _tmpCalories;
            _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
            final String _tmpSpotifyPlaylistUrl;
            // The two nullable text columns are tested with isNull first and set to null
            // explicitly; every other text column is read with getString directly.
            if (_cursor.isNull(_cursorIndexOfSpotifyPlaylistUrl)) {
              _tmpSpotifyPlaylistUrl = null;
            } else {
              _tmpSpotifyPlaylistUrl = _cursor.getString(_cursorIndexOfSpotifyPlaylistUrl);
            }
            final String _tmp_2;
            // Challenges, videos and roles are decoded by the same converter types that encoded
            // them in the adapter. A change of stored format in a converter has to keep decoding
            // rows written in the old format, since nothing here rewrites them.
            _tmp_2 = _cursor.getString(_cursorIndexOfChallenges);
            final List<Workout.Challenge> _tmpChallenges;
            _tmpChallenges = __challengeListConverter.toListOfChallenges(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfVideos);
            final List<Workout.Video> _tmpVideos;
            _tmpVideos = __videoListConverter.toListOfVideos(_tmp_3);
            final long _tmpTrainerId;
            _tmpTrainerId = _cursor.getLong(_cursorIndexOfTrainerId);
            final long _tmpGoalId;
            _tmpGoalId = _cursor.getLong(_cursorIndexOfGoalId);
            final long _tmpMuscleGroupId;
            _tmpMuscleGroupId = _cursor.getLong(_cursorIndexOfMuscleGroupId);
            final int _tmpIntensityLevel;
            _tmpIntensityLevel = _cursor.getInt(_cursorIndexOfIntensityLevel);
            final long _tmpPopularity;
            _tmpPopularity = _cursor.getLong(_cursorIndexOfPopularity);
            final long _tmpPublishedOn;
            _tmpPublishedOn = _cursor.getLong(_cursorIndexOfPublishedOn);
            final String _tmpRecommendationId;
            if (_cursor.isNull(_cursorIndexOfRecommendationId)) {
              _tmpRecommendationId = null;
            } else {
              _tmpRecommendationId = _cursor.getString(_cursorIndexOfRecommendationId);
            }
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfRoles);
            final List<String> _tmpRoles;
            _tmpRoles = __stringsConverter.toList(_tmp_4);
            final URL _tmpSmall;
            final String _tmp_5;
            // Each thumbnail size is read as text, converted to a URL and required to be non-null.
            // A NULL column, or a converter returning null, aborts the whole emission with
            // IllegalStateException, not just this one field.
            if (_cursor.isNull(_cursorIndexOfSmall)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSmall);
            }
            final URL _tmp_6 = __uRLConverter.toURL(_tmp_5);
            if (_tmp_6 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
            } else {
              _tmpSmall = _tmp_6;
            }
            final URL _tmpMedium;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMedium)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfMedium);
            }
            final URL _tmp_8 = __uRLConverter.toURL(_tmp_7);
            if (_tmp_8 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
            } else {
              _tmpMedium = _tmp_8;
            }
            final URL _tmpLarge;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLarge)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfLarge);
            }
            final URL _tmp_10 = __uRLConverter.toURL(_tmp_9);
            if (_tmp_10 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
            } else {
              _tmpLarge = _tmp_10;
            }
            // The three URLs are rebuilt into the embedded Image before the Workout is created.
            // The Workout constructor takes the thumbnail as its 16th argument, after
            // intensityLevel and before popularity, which differs from the column order.
            final Image _tmpThumbnail = new Image(_tmpSmall,_tmpMedium,_tmpLarge);
            _result = new Workout(_tmpId,_tmpTitle,_tmpDescription,_tmpShortDescription,_tmpIsFavorite,_tmpIsFreemium,_tmpDurationInSeconds,_tmpCalories,_tmpSpotifyPlaylistUrl,_tmpChallenges,_tmpVideos,_tmpTrainerId,_tmpGoalId,_tmpMuscleGroupId,_tmpIntensityLevel,_tmpThumbnail,_tmpPopularity,_tmpPublishedOn,_tmpRecommendationId,_tmpRoles);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when this Callable is garbage-collected, because the Flow
      // may run it any number of times. Releasing it after one run would return a statement the
      // next re-run still needs.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the workouts whose ids are in the list and re-emits on any change to the workout table.
  @Override
  public Flow<List<Workout>> getByIds(final List<Long> ids) {
    // The IN list is built and bound once, when the Flow is created. Later changes to the ids list
    // do not change what the Flow queries; a different set of ids needs a new call.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT *");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM workout");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE workoutId IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // argCount counts placeholders; the 0 reflects that the query has no parameters besides the
    // list. Example: ids [4, 9] give IN (?,?) with 1=4 and 2=9.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each Long is unboxed here, so a null element in ids throws NullPointerException before the
    // Flow is returned.
    for (long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"workout"}, new Callable<List<Workout>>() {
      @Override
      public List<Workout> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsFreemium = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreemium");
          final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfSpotifyPlaylistUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "spotifyPlaylistUrl");
          final int _cursorIndexOfChallenges = CursorUtil.getColumnIndexOrThrow(_cursor, "challenges");
          final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
          final int _cursorIndexOfTrainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerId");
          final int _cursorIndexOfGoalId = CursorUtil.getColumnIndexOrThrow(_cursor, "goalId");
          final int _cursorIndexOfMuscleGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "muscleGroupId");
          final int _cursorIndexOfIntensityLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "intensityLevel");
          final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "popularity");
          final int _cursorIndexOfPublishedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedOn");
          final int _cursorIndexOfRecommendationId = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendationId");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_small");
          final int _cursorIndexOfMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_medium");
          final int _cursorIndexOfLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large");
          // Rows arrive in SQLite's order, not in the order of ids. An id listed twice still
          // yields one row, and an id with no row is simply absent, so the result can be shorter
          // than ids.
          final List<Workout> _result = new ArrayList<Workout>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Workout _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfWorkoutId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpShortDescription;
            _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            final boolean _tmpIsFreemium;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFreemium);
            _tmpIsFreemium = _tmp_1 != 0;
            final int _tmpDurationInSeconds;
            _tmpDurationInSeconds = _cursor.getInt(_cursorIndexOfDurationInSeconds);
            final int _tmpCalories;
            _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
            final String _tmpSpotifyPlaylistUrl;
            if (_cursor.isNull(_cursorIndexOfSpotifyPlaylistUrl)) {
              _tmpSpotifyPlaylistUrl = null;
            } else {
              _tmpSpotifyPlaylistUrl = _cursor.getString(_cursorIndexOfSpotifyPlaylistUrl);
            }
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfChallenges);
            final List<Workout.Challenge> _tmpChallenges;
            _tmpChallenges = __challengeListConverter.toListOfChallenges(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfVideos);
            final List<Workout.Video> _tmpVideos;
            _tmpVideos = __videoListConverter.toListOfVideos(_tmp_3);
            final long _tmpTrainerId;
            _tmpTrainerId = _cursor.getLong(_cursorIndexOfTrainerId);
            final long _tmpGoalId;
            _tmpGoalId = _cursor.getLong(_cursorIndexOfGoalId);
            final long _tmpMuscleGroupId;
            _tmpMuscleGroupId = _cursor.getLong(_cursorIndexOfMuscleGroupId);
            final int _tmpIntensityLevel;
            _tmpIntensityLevel = _cursor.getInt(_cursorIndexOfIntensityLevel);
            final long _tmpPopularity;
            _tmpPopularity = _cursor.getLong(_cursorIndexOfPopularity);
            final long _tmpPublishedOn;
            _tmpPublishedOn = _cursor.getLong(_cursorIndexOfPublishedOn);
            final String _tmpRecommendationId;
            if (_cursor.isNull(_cursorIndexOfRecommendationId)) {
              _tmpRecommendationId = null;
            } else {
              _tmpRecommendationId = _cursor.getString(_cursorIndexOfRecommendationId);
            }
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfRoles);
            final List<String> _tmpRoles;
            _tmpRoles = __stringsConverter.toList(_tmp_4);
            final URL _tmpSmall;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSmall)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSmall);
            }
            final URL _tmp_6 = __uRLConverter.toURL(_tmp_5);
            if (_tmp_6 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
            } else {
              _tmpSmall = _tmp_6;
            }
            final URL _tmpMedium;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMedium)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfMedium);
            }
            final URL _tmp_8 = __uRLConverter.toURL(_tmp_7);
            if (_tmp_8 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
            } else {
              _tmpMedium = _tmp_8;
            }
            final URL _tmpLarge;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLarge)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfLarge);
            }
            final URL _tmp_10 = __uRLConverter.toURL(_tmp_9);
            if (_tmp_10 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
            } else {
              _tmpLarge = _tmp_10;
            }
            final Image _tmpThumbnail = new Image(_tmpSmall,_tmpMedium,_tmpLarge);
            _item_1 = new Workout(_tmpId,_tmpTitle,_tmpDescription,_tmpShortDescription,_tmpIsFavorite,_tmpIsFreemium,_tmpDurationInSeconds,_tmpCalories,_tmpSpotifyPlaylistUrl,_tmpChallenges,_tmpVideos,_tmpTrainerId,_tmpGoalId,_tmpMuscleGroupId,_tmpIntensityLevel,_tmpThumbnail,_tmpPopularity,_tmpPublishedOn,_tmpRecommendationId,_tmpRoles);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getById, the bound statement outlives each run and goes back to the pool only when
      // the Callable itself is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the ids of workouts whose isFavorite is exactly 1, re-running after any write to
  // workout, favor and unfavor included.
  @Override
  public Flow<List<Long>> getFavoritesIds() {
    final String _sql = "\n"
            + "        SELECT workout.workoutId\n"
            + "        FROM workout\n"
            + "        WHERE workout.isFavorite = 1\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"workout"}, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final long _tmp;
            // The query selects a single column, so index 0 is read directly instead of being
            // looked up by name.
            _tmp = _cursor.getLong(0);
            _result.add(_tmp);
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

  // Returns a PagingSource over workouts whose title, description or short description contains q,
  // sorted in descending order by the key chosen through orderBy. Each page is turned into
  // WorkoutWithConstraints with its tools, categories, annotations, goal, muscle group, intensity
  // and trainer.
  @Override
  public PagingSource<Integer, WorkoutWithConstraints> getQueryPaged(final String q,
      final String orderBy) {
    // q is bound three times, once per LIKE. Example: q "core" matches the title "Hardcore Abs".
    // SQLite's LIKE ignores case for ASCII letters, a % or _ inside q acts as a wildcard, and an
    // empty q matches every row whose compared column is not NULL. orderBy equal to "publishedOn"
    // sorts by publishedOn; any other value, a misspelling included, sorts by popularity. Rows
    // with equal sort keys come in whatever order SQLite picks.
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM workout\n"
            + "        WHERE workout.title LIKE '%' || ? || '%'\n"
            + "        OR workout.description LIKE '%' || ? || '%'\n"
            + "        OR workout.shortDescription LIKE '%' || ? || '%'\n"
            + "        ORDER BY\n"
            + "            CASE\n"
            + "                WHEN ? = 'publishedOn' THEN publishedOn\n"
            + "                ELSE popularity\n"
            + "            END\n"
            + "        DESC\n"
            + "        ";
    // Four placeholders: the three copies of q, then orderBy, bound in that order to positions 1
    // to 4.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, q);
    _argIndex = 2;
    _statement.bindString(_argIndex, q);
    _argIndex = 3;
    _statement.bindString(_argIndex, q);
    _argIndex = 4;
    _statement.bindString(_argIndex, orderBy);
    // LimitOffsetPagingSource adds LIMIT and OFFSET to this statement for each page and
    // invalidates itself when any listed table changes. Editing a tool, category or trainer
    // therefore reloads the search just as editing a workout does.
    return new LimitOffsetPagingSource<WorkoutWithConstraints>(_statement, __db, "workout_tool", "tool", "workout_category", "category", "video_annotation", "goal", "muscle_group", "intensity", "trainer", "workout") {
      // Converts one page's cursor. The seven relation fetches run only for the rows of this page,
      // so related rows are loaded page by page rather than for the whole search result.
      @Override
      public List<WorkoutWithConstraints> convertRows(Cursor cursor) {
        final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(cursor, "workoutId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(cursor, "shortDescription");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
        final int _cursorIndexOfIsFreemium = CursorUtil.getColumnIndexOrThrow(cursor, "isFreemium");
        final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(cursor, "durationInSeconds");
        final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(cursor, "calories");
        final int _cursorIndexOfSpotifyPlaylistUrl = CursorUtil.getColumnIndexOrThrow(cursor, "spotifyPlaylistUrl");
        final int _cursorIndexOfChallenges = CursorUtil.getColumnIndexOrThrow(cursor, "challenges");
        final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(cursor, "videos");
        final int _cursorIndexOfTrainerId = CursorUtil.getColumnIndexOrThrow(cursor, "trainerId");
        final int _cursorIndexOfGoalId = CursorUtil.getColumnIndexOrThrow(cursor, "goalId");
        final int _cursorIndexOfMuscleGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "muscleGroupId");
        final int _cursorIndexOfIntensityLevel = CursorUtil.getColumnIndexOrThrow(cursor, "intensityLevel");
        final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(cursor, "popularity");
        final int _cursorIndexOfPublishedOn = CursorUtil.getColumnIndexOrThrow(cursor, "publishedOn");
        final int _cursorIndexOfRecommendationId = CursorUtil.getColumnIndexOrThrow(cursor, "recommendationId");
        final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(cursor, "roles");
        final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_small");
        final int _cursorIndexOfMedium = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_medium");
        final int _cursorIndexOfLarge = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_large");
        // Maps keyed by workout id hold lists for the one-to-many relations; the maps keyed by
        // goalId, muscleGroupId, intensityLevel and trainerId each hold a single entity per key.
        final LongSparseArray<ArrayList<Tool>> _collectionToolsAsTool = new LongSparseArray<ArrayList<Tool>>();
        final LongSparseArray<ArrayList<Category>> _collectionCategoriesAsCategory = new LongSparseArray<ArrayList<Category>>();
        final LongSparseArray<ArrayList<VideoAnnotation>> _collectionVideoAnnotationsAsVideoAnnotation = new LongSparseArray<ArrayList<VideoAnnotation>>();
        final LongSparseArray<Goal> _collectionGoalsAsGoal = new LongSparseArray<Goal>();
        final LongSparseArray<MuscleGroup> _collectionMuscleGroupsAsMuscleGroup = new LongSparseArray<MuscleGroup>();
        final LongSparseArray<Intensity> _collectionIntensitiesAsIntensity = new LongSparseArray<Intensity>();
        final LongSparseArray<Trainer> _collectionTrainersAsTrainer = new LongSparseArray<Trainer>();
        // The first pass only collects keys. Each list map gets an empty list per workout id, so a
        // workout with no tools, categories or annotations ends up with an empty list rather than
        // null.
        while(cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = cursor.getLong(_cursorIndexOfWorkoutId);
          // The containsKey check keeps the first list if the same workout id appears twice, so
          // both rows later share one list instead of the second replacing the first.
          if (!_collectionToolsAsTool.containsKey(_tmpKey)) {
            _collectionToolsAsTool.put(_tmpKey, new ArrayList<Tool>());
          }
          final long _tmpKey_1;
          _tmpKey_1 = cursor.getLong(_cursorIndexOfWorkoutId);
          if (!_collectionCategoriesAsCategory.containsKey(_tmpKey_1)) {
            _collectionCategoriesAsCategory.put(_tmpKey_1, new ArrayList<Category>());
          }
          final long _tmpKey_2;
          _tmpKey_2 = cursor.getLong(_cursorIndexOfWorkoutId);
          if (!_collectionVideoAnnotationsAsVideoAnnotation.containsKey(_tmpKey_2)) {
            _collectionVideoAnnotationsAsVideoAnnotation.put(_tmpKey_2, new ArrayList<VideoAnnotation>());
          }
          final long _tmpKey_3;
          _tmpKey_3 = cursor.getLong(_cursorIndexOfGoalId);
          // put(key, null) only registers the key, and duplicates collapse: ten workouts sharing
          // goal 3 produce one bound parameter. A key still mapped to null after the fetch means
          // no goal row had that id, and that null reaches the result.
          _collectionGoalsAsGoal.put(_tmpKey_3, null);
          final long _tmpKey_4;
          _tmpKey_4 = cursor.getLong(_cursorIndexOfMuscleGroupId);
          _collectionMuscleGroupsAsMuscleGroup.put(_tmpKey_4, null);
          final long _tmpKey_5;
          _tmpKey_5 = cursor.getLong(_cursorIndexOfIntensityLevel);
          _collectionIntensitiesAsIntensity.put(_tmpKey_5, null);
          final long _tmpKey_6;
          _tmpKey_6 = cursor.getLong(_cursorIndexOfTrainerId);
          _collectionTrainersAsTrainer.put(_tmpKey_6, null);
        }
        // Rewinds to before the first row so the build loop's first moveToNext lands on row 0
        // again; without this the second pass would read nothing and the page would come back
        // empty.
        cursor.moveToPosition(-1);
        // The fetches must run after the key pass and before the build pass. Their order among
        // themselves does not matter, because each fills only its own map and reads nothing from
        // the others.
        __fetchRelationshipToolAsToolcomBeltelioDatabaseEntitiesTool(_collectionToolsAsTool);
        __fetchRelationshipCategoryAsCategorycomBeltelioDatabaseEntitiesCategory(_collectionCategoriesAsCategory);
        __fetchRelationshipVideoAnnotationAsVideoAnnotationcomBeltelioDatabaseEntitiesVideoAnnotation(_collectionVideoAnnotationsAsVideoAnnotation);
        __fetchRelationshipGoalAsGoalcomBeltelioDatabaseEntitiesGoal(_collectionGoalsAsGoal);
        __fetchRelationshipMuscleGroupAsMuscleGroupcomBeltelioDatabaseEntitiesMuscleGroup(_collectionMuscleGroupsAsMuscleGroup);
        __fetchRelationshipIntensityAsIntensitycomBeltelioDatabaseEntitiesIntensity(_collectionIntensitiesAsIntensity);
        __fetchRelationshipTrainerAsTrainercomBeltelioDatabaseEntitiesTrainer(_collectionTrainersAsTrainer);
        // The second pass decodes the same Workout fields as the plain readers, then attaches
        // relations looked up by this row's own keys in the filled maps.
        final List<WorkoutWithConstraints> _result = new ArrayList<WorkoutWithConstraints>(cursor.getCount());
        while(cursor.moveToNext()) {
          final WorkoutWithConstraints _item;
          final Workout _tmpWorkout;
          final long _tmpId;
          _tmpId = cursor.getLong(_cursorIndexOfWorkoutId);
          final String _tmpTitle;
          _tmpTitle = cursor.getString(_cursorIndexOfTitle);
          final String _tmpDescription;
          _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          final String _tmpShortDescription;
          _tmpShortDescription = cursor.getString(_cursorIndexOfShortDescription);
          final boolean _tmpIsFavorite;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIsFavorite = _tmp != 0;
          final boolean _tmpIsFreemium;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfIsFreemium);
          _tmpIsFreemium = _tmp_1 != 0;
          final int _tmpDurationInSeconds;
          _tmpDurationInSeconds = cursor.getInt(_cursorIndexOfDurationInSeconds);
          final int _tmpCalories;
          _tmpCalories = cursor.getInt(_cursorIndexOfCalories);
          final String _tmpSpotifyPlaylistUrl;
          if (cursor.isNull(_cursorIndexOfSpotifyPlaylistUrl)) {
            _tmpSpotifyPlaylistUrl = null;
          } else {
            _tmpSpotifyPlaylistUrl = cursor.getString(_cursorIndexOfSpotifyPlaylistUrl);
          }
          final String _tmp_2;
          _tmp_2 = cursor.getString(_cursorIndexOfChallenges);
          final List<Workout.Challenge> _tmpChallenges;
          _tmpChallenges = __challengeListConverter.toListOfChallenges(_tmp_2);
          final String _tmp_3;
          _tmp_3 = cursor.getString(_cursorIndexOfVideos);
          final List<Workout.Video> _tmpVideos;
          _tmpVideos = __videoListConverter.toListOfVideos(_tmp_3);
          final long _tmpTrainerId;
          _tmpTrainerId = cursor.getLong(_cursorIndexOfTrainerId);
          final long _tmpGoalId;
          _tmpGoalId = cursor.getLong(_cursorIndexOfGoalId);
          final long _tmpMuscleGroupId;
          _tmpMuscleGroupId = cursor.getLong(_cursorIndexOfMuscleGroupId);
          final int _tmpIntensityLevel;
          _tmpIntensityLevel = cursor.getInt(_cursorIndexOfIntensityLevel);
          final long _tmpPopularity;
          _tmpPopularity = cursor.getLong(_cursorIndexOfPopularity);
          final long _tmpPublishedOn;
          _tmpPublishedOn = cursor.getLong(_cursorIndexOfPublishedOn);
          final String _tmpRecommendationId;
          if (cursor.isNull(_cursorIndexOfRecommendationId)) {
            _tmpRecommendationId = null;
          } else {
            _tmpRecommendationId = cursor.getString(_cursorIndexOfRecommendationId);
          }
          final String _tmp_4;
          _tmp_4 = cursor.getString(_cursorIndexOfRoles);
          final List<String> _tmpRoles;
          _tmpRoles = __stringsConverter.toList(_tmp_4);
          final URL _tmpSmall;
          final String _tmp_5;
          if (cursor.isNull(_cursorIndexOfSmall)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getString(_cursorIndexOfSmall);
          }
          // A null thumbnail URL throws here as in the plain readers, failing the page load rather
          // than skipping one row.
          final URL _tmp_6 = __uRLConverter.toURL(_tmp_5);
          if (_tmp_6 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
          } else {
            _tmpSmall = _tmp_6;
          }
          final URL _tmpMedium;
          final String _tmp_7;
          if (cursor.isNull(_cursorIndexOfMedium)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getString(_cursorIndexOfMedium);
          }
          final URL _tmp_8 = __uRLConverter.toURL(_tmp_7);
          if (_tmp_8 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
          } else {
            _tmpMedium = _tmp_8;
          }
          final URL _tmpLarge;
          final String _tmp_9;
          if (cursor.isNull(_cursorIndexOfLarge)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = cursor.getString(_cursorIndexOfLarge);
          }
          final URL _tmp_10 = __uRLConverter.toURL(_tmp_9);
          if (_tmp_10 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
          } else {
            _tmpLarge = _tmp_10;
          }
          final Image _tmpThumbnail = new Image(_tmpSmall,_tmpMedium,_tmpLarge);
          _tmpWorkout = new Workout(_tmpId,_tmpTitle,_tmpDescription,_tmpShortDescription,_tmpIsFavorite,_tmpIsFreemium,_tmpDurationInSeconds,_tmpCalories,_tmpSpotifyPlaylistUrl,_tmpChallenges,_tmpVideos,_tmpTrainerId,_tmpGoalId,_tmpMuscleGroupId,_tmpIntensityLevel,_tmpThumbnail,_tmpPopularity,_tmpPublishedOn,_tmpRecommendationId,_tmpRoles);
          final ArrayList<Tool> _tmpToolsCollection;
          final long _tmpKey_7;
          _tmpKey_7 = cursor.getLong(_cursorIndexOfWorkoutId);
          // The lists are taken from the maps as they are, not copied, so a workout id appearing
          // in two rows gets the same list instance in both results.
          _tmpToolsCollection = _collectionToolsAsTool.get(_tmpKey_7);
          final ArrayList<Category> _tmpCategoriesCollection;
          final long _tmpKey_8;
          _tmpKey_8 = cursor.getLong(_cursorIndexOfWorkoutId);
          _tmpCategoriesCollection = _collectionCategoriesAsCategory.get(_tmpKey_8);
          final ArrayList<VideoAnnotation> _tmpAnnotationsCollection;
          final long _tmpKey_9;
          _tmpKey_9 = cursor.getLong(_cursorIndexOfWorkoutId);
          _tmpAnnotationsCollection = _collectionVideoAnnotationsAsVideoAnnotation.get(_tmpKey_9);
          final Goal _tmpGoal;
          final long _tmpKey_10;
          _tmpKey_10 = cursor.getLong(_cursorIndexOfGoalId);
          // get returns the entity the goal helper stored, or the null placeholder if no goal row
          // matched; the muscle group, intensity and trainer lookups below behave the same way.
          _tmpGoal = _collectionGoalsAsGoal.get(_tmpKey_10);
          final MuscleGroup _tmpMuscleGroup;
          final long _tmpKey_11;
          _tmpKey_11 = cursor.getLong(_cursorIndexOfMuscleGroupId);
          _tmpMuscleGroup = _collectionMuscleGroupsAsMuscleGroup.get(_tmpKey_11);
          final Intensity _tmpIntensity;
          final long _tmpKey_12;
          _tmpKey_12 = cursor.getLong(_cursorIndexOfIntensityLevel);
          _tmpIntensity = _collectionIntensitiesAsIntensity.get(_tmpKey_12);
          final Trainer _tmpTrainer;
          final long _tmpKey_13;
          _tmpKey_13 = cursor.getLong(_cursorIndexOfTrainerId);
          _tmpTrainer = _collectionTrainersAsTrainer.get(_tmpKey_13);
          // Argument order is workout, tools, categories, annotations, goal, muscle group,
          // intensity, trainer; it differs from the order of the fetch calls above.
          _item = new WorkoutWithConstraints(_tmpWorkout,_tmpToolsCollection,_tmpCategoriesCollection,_tmpAnnotationsCollection,_tmpGoal,_tmpMuscleGroup,_tmpIntensity,_tmpTrainer);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Emits the workouts recommended under type, in ascending position, each with its related rows.
  // The watched tables add recommended_workout to the relation tables, so re-ranking the
  // recommendations re-emits too.
  @Override
  public Flow<List<WorkoutWithConstraints>> getRecommended(final String type) {
    // SELECT workout.* keeps only workout columns from the join, so the name lookups below see
    // exactly the columns the other readers see. If several rows of one type point to the same
    // workout, it appears once per row, and each copy shares the same relation lists.
    final String _sql = "\n"
            + "        SELECT workout.*\n"
            + "        FROM workout\n"
            + "        INNER JOIN recommended_workout\n"
            + "        ON workout.workoutId == recommended_workout.workoutId\n"
            + "        WHERE recommended_workout.type == ?\n"
            + "        ORDER BY recommended_workout.position ASC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, type);
    // The true flag and the transaction begun below make the main query and the seven relation
    // queries read one consistent state, so a write landing between them cannot pair a workout
    // with relations from a later state.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"workout_tool","tool","workout_category","category","video_annotation","goal","muscle_group","intensity","trainer","workout","recommended_workout"}, new Callable<List<WorkoutWithConstraints>>() {
      @Override
      public List<WorkoutWithConstraints> call() throws Exception {
        // setTransactionSuccessful is reached only after the whole list is built. If a row throws,
        // endTransaction ends the read without it, and the inner finally still closes the cursor
        // first.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            final int _cursorIndexOfIsFreemium = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreemium");
            final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
            final int _cursorIndexOfSpotifyPlaylistUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "spotifyPlaylistUrl");
            final int _cursorIndexOfChallenges = CursorUtil.getColumnIndexOrThrow(_cursor, "challenges");
            final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
            final int _cursorIndexOfTrainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerId");
            final int _cursorIndexOfGoalId = CursorUtil.getColumnIndexOrThrow(_cursor, "goalId");
            final int _cursorIndexOfMuscleGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "muscleGroupId");
            final int _cursorIndexOfIntensityLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "intensityLevel");
            final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "popularity");
            final int _cursorIndexOfPublishedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedOn");
            final int _cursorIndexOfRecommendationId = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendationId");
            final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
            final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_small");
            final int _cursorIndexOfMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_medium");
            final int _cursorIndexOfLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large");
            final LongSparseArray<ArrayList<Tool>> _collectionToolsAsTool = new LongSparseArray<ArrayList<Tool>>();
            final LongSparseArray<ArrayList<Category>> _collectionCategoriesAsCategory = new LongSparseArray<ArrayList<Category>>();
            final LongSparseArray<ArrayList<VideoAnnotation>> _collectionVideoAnnotationsAsVideoAnnotation = new LongSparseArray<ArrayList<VideoAnnotation>>();
            final LongSparseArray<Goal> _collectionGoalsAsGoal = new LongSparseArray<Goal>();
            final LongSparseArray<MuscleGroup> _collectionMuscleGroupsAsMuscleGroup = new LongSparseArray<MuscleGroup>();
            final LongSparseArray<Intensity> _collectionIntensitiesAsIntensity = new LongSparseArray<Intensity>();
            final LongSparseArray<Trainer> _collectionTrainersAsTrainer = new LongSparseArray<Trainer>();
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfWorkoutId);
              if (!_collectionToolsAsTool.containsKey(_tmpKey)) {
                _collectionToolsAsTool.put(_tmpKey, new ArrayList<Tool>());
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfWorkoutId);
              if (!_collectionCategoriesAsCategory.containsKey(_tmpKey_1)) {
                _collectionCategoriesAsCategory.put(_tmpKey_1, new ArrayList<Category>());
              }
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfWorkoutId);
              if (!_collectionVideoAnnotationsAsVideoAnnotation.containsKey(_tmpKey_2)) {
                _collectionVideoAnnotationsAsVideoAnnotation.put(_tmpKey_2, new ArrayList<VideoAnnotation>());
              }
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfGoalId);
              _collectionGoalsAsGoal.put(_tmpKey_3, null);
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfMuscleGroupId);
              _collectionMuscleGroupsAsMuscleGroup.put(_tmpKey_4, null);
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfIntensityLevel);
              _collectionIntensitiesAsIntensity.put(_tmpKey_5, null);
              final long _tmpKey_6;
              _tmpKey_6 = _cursor.getLong(_cursorIndexOfTrainerId);
              _collectionTrainersAsTrainer.put(_tmpKey_6, null);
            }
            // Rewind before the build loop; the relation fetches in between run their own queries
            // and do not move this cursor.
            _cursor.moveToPosition(-1);
            __fetchRelationshipToolAsToolcomBeltelioDatabaseEntitiesTool(_collectionToolsAsTool);
            __fetchRelationshipCategoryAsCategorycomBeltelioDatabaseEntitiesCategory(_collectionCategoriesAsCategory);
            __fetchRelationshipVideoAnnotationAsVideoAnnotationcomBeltelioDatabaseEntitiesVideoAnnotation(_collectionVideoAnnotationsAsVideoAnnotation);
            __fetchRelationshipGoalAsGoalcomBeltelioDatabaseEntitiesGoal(_collectionGoalsAsGoal);
            __fetchRelationshipMuscleGroupAsMuscleGroupcomBeltelioDatabaseEntitiesMuscleGroup(_collectionMuscleGroupsAsMuscleGroup);
            __fetchRelationshipIntensityAsIntensitycomBeltelioDatabaseEntitiesIntensity(_collectionIntensitiesAsIntensity);
            __fetchRelationshipTrainerAsTrainercomBeltelioDatabaseEntitiesTrainer(_collectionTrainersAsTrainer);
            // The list is sized from the row count, which may exceed the number of distinct
            // workouts when one workout is recommended twice under the same type.
            final List<WorkoutWithConstraints> _result = new ArrayList<WorkoutWithConstraints>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final WorkoutWithConstraints _item;
              final Workout _tmpWorkout;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfWorkoutId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpShortDescription;
              _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
              final boolean _tmpIsFavorite;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpIsFavorite = _tmp != 0;
              final boolean _tmpIsFreemium;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFreemium);
              _tmpIsFreemium = _tmp_1 != 0;
              final int _tmpDurationInSeconds;
              _tmpDurationInSeconds = _cursor.getInt(_cursorIndexOfDurationInSeconds);
              final int _tmpCalories;
              _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
              final String _tmpSpotifyPlaylistUrl;
              if (_cursor.isNull(_cursorIndexOfSpotifyPlaylistUrl)) {
                _tmpSpotifyPlaylistUrl = null;
              } else {
                _tmpSpotifyPlaylistUrl = _cursor.getString(_cursorIndexOfSpotifyPlaylistUrl);
              }
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfChallenges);
              final List<Workout.Challenge> _tmpChallenges;
              _tmpChallenges = __challengeListConverter.toListOfChallenges(_tmp_2);
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfVideos);
              final List<Workout.Video> _tmpVideos;
              _tmpVideos = __videoListConverter.toListOfVideos(_tmp_3);
              final long _tmpTrainerId;
              _tmpTrainerId = _cursor.getLong(_cursorIndexOfTrainerId);
              final long _tmpGoalId;
              _tmpGoalId = _cursor.getLong(_cursorIndexOfGoalId);
              final long _tmpMuscleGroupId;
              _tmpMuscleGroupId = _cursor.getLong(_cursorIndexOfMuscleGroupId);
              final int _tmpIntensityLevel;
              _tmpIntensityLevel = _cursor.getInt(_cursorIndexOfIntensityLevel);
              final long _tmpPopularity;
              _tmpPopularity = _cursor.getLong(_cursorIndexOfPopularity);
              final long _tmpPublishedOn;
              _tmpPublishedOn = _cursor.getLong(_cursorIndexOfPublishedOn);
              final String _tmpRecommendationId;
              if (_cursor.isNull(_cursorIndexOfRecommendationId)) {
                _tmpRecommendationId = null;
              } else {
                _tmpRecommendationId = _cursor.getString(_cursorIndexOfRecommendationId);
              }
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfRoles);
              final List<String> _tmpRoles;
              _tmpRoles = __stringsConverter.toList(_tmp_4);
              final URL _tmpSmall;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfSmall)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfSmall);
              }
              final URL _tmp_6 = __uRLConverter.toURL(_tmp_5);
              if (_tmp_6 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
              } else {
                _tmpSmall = _tmp_6;
              }
              final URL _tmpMedium;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfMedium)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfMedium);
              }
              final URL _tmp_8 = __uRLConverter.toURL(_tmp_7);
              if (_tmp_8 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
              } else {
                _tmpMedium = _tmp_8;
              }
              final URL _tmpLarge;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfLarge)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfLarge);
              }
              final URL _tmp_10 = __uRLConverter.toURL(_tmp_9);
              if (_tmp_10 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
              } else {
                _tmpLarge = _tmp_10;
              }
              final Image _tmpThumbnail = new Image(_tmpSmall,_tmpMedium,_tmpLarge);
              _tmpWorkout = new Workout(_tmpId,_tmpTitle,_tmpDescription,_tmpShortDescription,_tmpIsFavorite,_tmpIsFreemium,_tmpDurationInSeconds,_tmpCalories,_tmpSpotifyPlaylistUrl,_tmpChallenges,_tmpVideos,_tmpTrainerId,_tmpGoalId,_tmpMuscleGroupId,_tmpIntensityLevel,_tmpThumbnail,_tmpPopularity,_tmpPublishedOn,_tmpRecommendationId,_tmpRoles);
              final ArrayList<Tool> _tmpToolsCollection;
              final long _tmpKey_7;
              _tmpKey_7 = _cursor.getLong(_cursorIndexOfWorkoutId);
              _tmpToolsCollection = _collectionToolsAsTool.get(_tmpKey_7);
              final ArrayList<Category> _tmpCategoriesCollection;
              final long _tmpKey_8;
              _tmpKey_8 = _cursor.getLong(_cursorIndexOfWorkoutId);
              _tmpCategoriesCollection = _collectionCategoriesAsCategory.get(_tmpKey_8);
              final ArrayList<VideoAnnotation> _tmpAnnotationsCollection;
              final long _tmpKey_9;
              _tmpKey_9 = _cursor.getLong(_cursorIndexOfWorkoutId);
              _tmpAnnotationsCollection = _collectionVideoAnnotationsAsVideoAnnotation.get(_tmpKey_9);
              final Goal _tmpGoal;
              final long _tmpKey_10;
              _tmpKey_10 = _cursor.getLong(_cursorIndexOfGoalId);
              _tmpGoal = _collectionGoalsAsGoal.get(_tmpKey_10);
              final MuscleGroup _tmpMuscleGroup;
              final long _tmpKey_11;
              _tmpKey_11 = _cursor.getLong(_cursorIndexOfMuscleGroupId);
              _tmpMuscleGroup = _collectionMuscleGroupsAsMuscleGroup.get(_tmpKey_11);
              final Intensity _tmpIntensity;
              final long _tmpKey_12;
              _tmpKey_12 = _cursor.getLong(_cursorIndexOfIntensityLevel);
              _tmpIntensity = _collectionIntensitiesAsIntensity.get(_tmpKey_12);
              final Trainer _tmpTrainer;
              final long _tmpKey_13;
              _tmpKey_13 = _cursor.getLong(_cursorIndexOfTrainerId);
              _tmpTrainer = _collectionTrainersAsTrainer.get(_tmpKey_13);
              _item = new WorkoutWithConstraints(_tmpWorkout,_tmpToolsCollection,_tmpCategoriesCollection,_tmpAnnotationsCollection,_tmpGoal,_tmpMuscleGroup,_tmpIntensity,_tmpTrainer);
              _result.add(_item);
            }
            // Marking the transaction successful only after the loop matters for consistency, not
            // for data: nothing is written in this transaction.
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

  // One-shot suspend read of a trainer by id, returning null when no row matches. The first
  // matching row is used if more than one exists.
  @Override
  public Object getTrainerById(final long trainerId,
      Continuation<? super Trainer> arg1) {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM trainer\n"
            + "        WHERE trainerId == ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trainerId);
    // The cancellation signal lets the running SQLite query be interrupted when the calling
    // coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this single read without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Trainer>() {
      @Override
      public Trainer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final Trainer _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpImage;
            // image is the only nullable trainer column; name is read with getString and passed on
            // as returned.
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _result = new Trainer(_tmpId,_tmpName,_tmpImage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This Callable runs once, so the pooled query is released right after the cursor
          // closes, unlike the Flow readers, which wait for finalize.
          _statement.release();
        }
      }
    }, arg1);
  }

  // Same two-pass relation loading as getRecommended, for at most one row. When the id is missing,
  // the key pass adds nothing, every fetch helper returns at once on its empty map, and the Flow
  // emits null.
  @Override
  public Flow<WorkoutWithConstraints> getWithConstraintsById(final long workoutId) {
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM workout\n"
            + "        WHERE workoutId = ?\n"
            + "        LIMIT 1\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, workoutId);
    // Watching every relation table means renaming a category or changing a trainer image re-emits
    // this workout even though its own row is unchanged.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"workout_tool","tool","workout_category","category","video_annotation","goal","muscle_group","intensity","trainer","workout"}, new Callable<WorkoutWithConstraints>() {
      @Override
      public WorkoutWithConstraints call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            final int _cursorIndexOfIsFreemium = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreemium");
            final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
            final int _cursorIndexOfSpotifyPlaylistUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "spotifyPlaylistUrl");
            final int _cursorIndexOfChallenges = CursorUtil.getColumnIndexOrThrow(_cursor, "challenges");
            final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
            final int _cursorIndexOfTrainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerId");
            final int _cursorIndexOfGoalId = CursorUtil.getColumnIndexOrThrow(_cursor, "goalId");
            final int _cursorIndexOfMuscleGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "muscleGroupId");
            final int _cursorIndexOfIntensityLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "intensityLevel");
            final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "popularity");
            final int _cursorIndexOfPublishedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedOn");
            final int _cursorIndexOfRecommendationId = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendationId");
            final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
            final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_small");
            final int _cursorIndexOfMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_medium");
            final int _cursorIndexOfLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large");
            final LongSparseArray<ArrayList<Tool>> _collectionToolsAsTool = new LongSparseArray<ArrayList<Tool>>();
            final LongSparseArray<ArrayList<Category>> _collectionCategoriesAsCategory = new LongSparseArray<ArrayList<Category>>();
            final LongSparseArray<ArrayList<VideoAnnotation>> _collectionVideoAnnotationsAsVideoAnnotation = new LongSparseArray<ArrayList<VideoAnnotation>>();
            final LongSparseArray<Goal> _collectionGoalsAsGoal = new LongSparseArray<Goal>();
            final LongSparseArray<MuscleGroup> _collectionMuscleGroupsAsMuscleGroup = new LongSparseArray<MuscleGroup>();
            final LongSparseArray<Intensity> _collectionIntensitiesAsIntensity = new LongSparseArray<Intensity>();
            final LongSparseArray<Trainer> _collectionTrainersAsTrainer = new LongSparseArray<Trainer>();
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfWorkoutId);
              if (!_collectionToolsAsTool.containsKey(_tmpKey)) {
                _collectionToolsAsTool.put(_tmpKey, new ArrayList<Tool>());
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfWorkoutId);
              if (!_collectionCategoriesAsCategory.containsKey(_tmpKey_1)) {
                _collectionCategoriesAsCategory.put(_tmpKey_1, new ArrayList<Category>());
              }
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfWorkoutId);
              if (!_collectionVideoAnnotationsAsVideoAnnotation.containsKey(_tmpKey_2)) {
                _collectionVideoAnnotationsAsVideoAnnotation.put(_tmpKey_2, new ArrayList<VideoAnnotation>());
              }
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfGoalId);
              _collectionGoalsAsGoal.put(_tmpKey_3, null);
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfMuscleGroupId);
              _collectionMuscleGroupsAsMuscleGroup.put(_tmpKey_4, null);
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfIntensityLevel);
              _collectionIntensitiesAsIntensity.put(_tmpKey_5, null);
              final long _tmpKey_6;
              _tmpKey_6 = _cursor.getLong(_cursorIndexOfTrainerId);
              _collectionTrainersAsTrainer.put(_tmpKey_6, null);
            }
            // Rewind so the moveToFirst below reads the single row after the relation maps are
            // filled; the key pass left the cursor past its end.
            _cursor.moveToPosition(-1);
            __fetchRelationshipToolAsToolcomBeltelioDatabaseEntitiesTool(_collectionToolsAsTool);
            __fetchRelationshipCategoryAsCategorycomBeltelioDatabaseEntitiesCategory(_collectionCategoriesAsCategory);
            __fetchRelationshipVideoAnnotationAsVideoAnnotationcomBeltelioDatabaseEntitiesVideoAnnotation(_collectionVideoAnnotationsAsVideoAnnotation);
            __fetchRelationshipGoalAsGoalcomBeltelioDatabaseEntitiesGoal(_collectionGoalsAsGoal);
            __fetchRelationshipMuscleGroupAsMuscleGroupcomBeltelioDatabaseEntitiesMuscleGroup(_collectionMuscleGroupsAsMuscleGroup);
            __fetchRelationshipIntensityAsIntensitycomBeltelioDatabaseEntitiesIntensity(_collectionIntensitiesAsIntensity);
            __fetchRelationshipTrainerAsTrainercomBeltelioDatabaseEntitiesTrainer(_collectionTrainersAsTrainer);
            final WorkoutWithConstraints _result;
            // moveToFirst reads only the first row; LIMIT 1 in the SQL guarantees there is no
            // second one.
            if(_cursor.moveToFirst()) {
              final Workout _tmpWorkout;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfWorkoutId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpShortDescription;
              _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
              final boolean _tmpIsFavorite;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpIsFavorite = _tmp != 0;
              final boolean _tmpIsFreemium;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFreemium);
              _tmpIsFreemium = _tmp_1 != 0;
              final int _tmpDurationInSeconds;
              _tmpDurationInSeconds = _cursor.getInt(_cursorIndexOfDurationInSeconds);
              final int _tmpCalories;
              _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
              final String _tmpSpotifyPlaylistUrl;
              if (_cursor.isNull(_cursorIndexOfSpotifyPlaylistUrl)) {
                _tmpSpotifyPlaylistUrl = null;
              } else {
                _tmpSpotifyPlaylistUrl = _cursor.getString(_cursorIndexOfSpotifyPlaylistUrl);
              }
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfChallenges);
              final List<Workout.Challenge> _tmpChallenges;
              _tmpChallenges = __challengeListConverter.toListOfChallenges(_tmp_2);
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfVideos);
              final List<Workout.Video> _tmpVideos;
              _tmpVideos = __videoListConverter.toListOfVideos(_tmp_3);
              final long _tmpTrainerId;
              _tmpTrainerId = _cursor.getLong(_cursorIndexOfTrainerId);
              final long _tmpGoalId;
              _tmpGoalId = _cursor.getLong(_cursorIndexOfGoalId);
              final long _tmpMuscleGroupId;
              _tmpMuscleGroupId = _cursor.getLong(_cursorIndexOfMuscleGroupId);
              final int _tmpIntensityLevel;
              _tmpIntensityLevel = _cursor.getInt(_cursorIndexOfIntensityLevel);
              final long _tmpPopularity;
              _tmpPopularity = _cursor.getLong(_cursorIndexOfPopularity);
              final long _tmpPublishedOn;
              _tmpPublishedOn = _cursor.getLong(_cursorIndexOfPublishedOn);
              final String _tmpRecommendationId;
              if (_cursor.isNull(_cursorIndexOfRecommendationId)) {
                _tmpRecommendationId = null;
              } else {
                _tmpRecommendationId = _cursor.getString(_cursorIndexOfRecommendationId);
              }
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfRoles);
              final List<String> _tmpRoles;
              _tmpRoles = __stringsConverter.toList(_tmp_4);
              final URL _tmpSmall;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfSmall)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfSmall);
              }
              final URL _tmp_6 = __uRLConverter.toURL(_tmp_5);
              if (_tmp_6 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
              } else {
                _tmpSmall = _tmp_6;
              }
              final URL _tmpMedium;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfMedium)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfMedium);
              }
              final URL _tmp_8 = __uRLConverter.toURL(_tmp_7);
              if (_tmp_8 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
              } else {
                _tmpMedium = _tmp_8;
              }
              final URL _tmpLarge;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfLarge)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfLarge);
              }
              final URL _tmp_10 = __uRLConverter.toURL(_tmp_9);
              if (_tmp_10 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
              } else {
                _tmpLarge = _tmp_10;
              }
              final Image _tmpThumbnail = new Image(_tmpSmall,_tmpMedium,_tmpLarge);
              _tmpWorkout = new Workout(_tmpId,_tmpTitle,_tmpDescription,_tmpShortDescription,_tmpIsFavorite,_tmpIsFreemium,_tmpDurationInSeconds,_tmpCalories,_tmpSpotifyPlaylistUrl,_tmpChallenges,_tmpVideos,_tmpTrainerId,_tmpGoalId,_tmpMuscleGroupId,_tmpIntensityLevel,_tmpThumbnail,_tmpPopularity,_tmpPublishedOn,_tmpRecommendationId,_tmpRoles);
              final ArrayList<Tool> _tmpToolsCollection;
              final long _tmpKey_7;
              _tmpKey_7 = _cursor.getLong(_cursorIndexOfWorkoutId);
              _tmpToolsCollection = _collectionToolsAsTool.get(_tmpKey_7);
              final ArrayList<Category> _tmpCategoriesCollection;
              final long _tmpKey_8;
              _tmpKey_8 = _cursor.getLong(_cursorIndexOfWorkoutId);
              _tmpCategoriesCollection = _collectionCategoriesAsCategory.get(_tmpKey_8);
              final ArrayList<VideoAnnotation> _tmpAnnotationsCollection;
              final long _tmpKey_9;
              _tmpKey_9 = _cursor.getLong(_cursorIndexOfWorkoutId);
              _tmpAnnotationsCollection = _collectionVideoAnnotationsAsVideoAnnotation.get(_tmpKey_9);
              final Goal _tmpGoal;
              final long _tmpKey_10;
              _tmpKey_10 = _cursor.getLong(_cursorIndexOfGoalId);
              _tmpGoal = _collectionGoalsAsGoal.get(_tmpKey_10);
              final MuscleGroup _tmpMuscleGroup;
              final long _tmpKey_11;
              _tmpKey_11 = _cursor.getLong(_cursorIndexOfMuscleGroupId);
              _tmpMuscleGroup = _collectionMuscleGroupsAsMuscleGroup.get(_tmpKey_11);
              final Intensity _tmpIntensity;
              final long _tmpKey_12;
              _tmpKey_12 = _cursor.getLong(_cursorIndexOfIntensityLevel);
              _tmpIntensity = _collectionIntensitiesAsIntensity.get(_tmpKey_12);
              final Trainer _tmpTrainer;
              final long _tmpKey_13;
              _tmpKey_13 = _cursor.getLong(_cursorIndexOfTrainerId);
              _tmpTrainer = _collectionTrainersAsTrainer.get(_tmpKey_13);
              _result = new WorkoutWithConstraints(_tmpWorkout,_tmpToolsCollection,_tmpCategoriesCollection,_tmpAnnotationsCollection,_tmpGoal,_tmpMuscleGroup,_tmpIntensity,_tmpTrainer);
            } else {
              _result = null;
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
        _statement.release();
      }
    });
  }

  // Combines getByIds' IN list, built and bound when the Flow is created, with the two-pass
  // relation loading used by the other constraint readers.
  @Override
  public Flow<List<WorkoutWithConstraints>> getWithConstraintsByIds(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT *");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM workout");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE workoutId IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // Example: ids [2, 5, 5] give IN (?,?,?) bound as 2, 5, 5, and at most two workouts come back,
    // because a row matches IN once however often its id is listed.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    return CoroutinesRoom.createFlow(__db, true, new String[] {"workout_tool","tool","workout_category","category","video_annotation","goal","muscle_group","intensity","trainer","workout"}, new Callable<List<WorkoutWithConstraints>>() {
      @Override
      public List<WorkoutWithConstraints> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            final int _cursorIndexOfIsFreemium = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreemium");
            final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
            final int _cursorIndexOfSpotifyPlaylistUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "spotifyPlaylistUrl");
            final int _cursorIndexOfChallenges = CursorUtil.getColumnIndexOrThrow(_cursor, "challenges");
            final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
            final int _cursorIndexOfTrainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerId");
            final int _cursorIndexOfGoalId = CursorUtil.getColumnIndexOrThrow(_cursor, "goalId");
            final int _cursorIndexOfMuscleGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "muscleGroupId");
            final int _cursorIndexOfIntensityLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "intensityLevel");
            final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "popularity");
            final int _cursorIndexOfPublishedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedOn");
            final int _cursorIndexOfRecommendationId = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendationId");
            final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
            final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_small");
            final int _cursorIndexOfMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_medium");
            final int _cursorIndexOfLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large");
            // Relation maps are rebuilt on every run of the Flow, so data loaded by one emission
            // is never reused by the next.
            final LongSparseArray<ArrayList<Tool>> _collectionToolsAsTool = new LongSparseArray<ArrayList<Tool>>();
            final LongSparseArray<ArrayList<Category>> _collectionCategoriesAsCategory = new LongSparseArray<ArrayList<Category>>();
            final LongSparseArray<ArrayList<VideoAnnotation>> _collectionVideoAnnotationsAsVideoAnnotation = new LongSparseArray<ArrayList<VideoAnnotation>>();
            final LongSparseArray<Goal> _collectionGoalsAsGoal = new LongSparseArray<Goal>();
            final LongSparseArray<MuscleGroup> _collectionMuscleGroupsAsMuscleGroup = new LongSparseArray<MuscleGroup>();
            final LongSparseArray<Intensity> _collectionIntensitiesAsIntensity = new LongSparseArray<Intensity>();
            final LongSparseArray<Trainer> _collectionTrainersAsTrainer = new LongSparseArray<Trainer>();
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfWorkoutId);
              if (!_collectionToolsAsTool.containsKey(_tmpKey)) {
                _collectionToolsAsTool.put(_tmpKey, new ArrayList<Tool>());
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfWorkoutId);
              if (!_collectionCategoriesAsCategory.containsKey(_tmpKey_1)) {
                _collectionCategoriesAsCategory.put(_tmpKey_1, new ArrayList<Category>());
              }
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfWorkoutId);
              if (!_collectionVideoAnnotationsAsVideoAnnotation.containsKey(_tmpKey_2)) {
                _collectionVideoAnnotationsAsVideoAnnotation.put(_tmpKey_2, new ArrayList<VideoAnnotation>());
              }
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfGoalId);
              _collectionGoalsAsGoal.put(_tmpKey_3, null);
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfMuscleGroupId);
              _collectionMuscleGroupsAsMuscleGroup.put(_tmpKey_4, null);
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfIntensityLevel);
              _collectionIntensitiesAsIntensity.put(_tmpKey_5, null);
              final long _tmpKey_6;
              _tmpKey_6 = _cursor.getLong(_cursorIndexOfTrainerId);
              _collectionTrainersAsTrainer.put(_tmpKey_6, null);
            }
            // Rewind between the key pass and the build pass, as in the other two-pass readers.
            _cursor.moveToPosition(-1);
            __fetchRelationshipToolAsToolcomBeltelioDatabaseEntitiesTool(_collectionToolsAsTool);
            __fetchRelationshipCategoryAsCategorycomBeltelioDatabaseEntitiesCategory(_collectionCategoriesAsCategory);
            __fetchRelationshipVideoAnnotationAsVideoAnnotationcomBeltelioDatabaseEntitiesVideoAnnotation(_collectionVideoAnnotationsAsVideoAnnotation);
            __fetchRelationshipGoalAsGoalcomBeltelioDatabaseEntitiesGoal(_collectionGoalsAsGoal);
            __fetchRelationshipMuscleGroupAsMuscleGroupcomBeltelioDatabaseEntitiesMuscleGroup(_collectionMuscleGroupsAsMuscleGroup);
            __fetchRelationshipIntensityAsIntensitycomBeltelioDatabaseEntitiesIntensity(_collectionIntensitiesAsIntensity);
            __fetchRelationshipTrainerAsTrainercomBeltelioDatabaseEntitiesTrainer(_collectionTrainersAsTrainer);
            final List<WorkoutWithConstraints> _result = new ArrayList<WorkoutWithConstraints>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final WorkoutWithConstraints _item_1;
              final Workout _tmpWorkout;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfWorkoutId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpShortDescription;
              _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
              final boolean _tmpIsFavorite;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpIsFavorite = _tmp != 0;
              final boolean _tmpIsFreemium;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFreemium);
              _tmpIsFreemium = _tmp_1 != 0;
              final int _tmpDurationInSeconds;
              _tmpDurationInSeconds = _cursor.getInt(_cursorIndexOfDurationInSeconds);
              final int _tmpCalories;
              _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
              final String _tmpSpotifyPlaylistUrl;
              if (_cursor.isNull(_cursorIndexOfSpotifyPlaylistUrl)) {
                _tmpSpotifyPlaylistUrl = null;
              } else {
                _tmpSpotifyPlaylistUrl = _cursor.getString(_cursorIndexOfSpotifyPlaylistUrl);
              }
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfChallenges);
              final List<Workout.Challenge> _tmpChallenges;
              _tmpChallenges = __challengeListConverter.toListOfChallenges(_tmp_2);
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfVideos);
              final List<Workout.Video> _tmpVideos;
              _tmpVideos = __videoListConverter.toListOfVideos(_tmp_3);
              final long _tmpTrainerId;
              _tmpTrainerId = _cursor.getLong(_cursorIndexOfTrainerId);
              final long _tmpGoalId;
              _tmpGoalId = _cursor.getLong(_cursorIndexOfGoalId);
              final long _tmpMuscleGroupId;
              _tmpMuscleGroupId = _cursor.getLong(_cursorIndexOfMuscleGroupId);
              final int _tmpIntensityLevel;
              _tmpIntensityLevel = _cursor.getInt(_cursorIndexOfIntensityLevel);
              final long _tmpPopularity;
              _tmpPopularity = _cursor.getLong(_cursorIndexOfPopularity);
              final long _tmpPublishedOn;
              _tmpPublishedOn = _cursor.getLong(_cursorIndexOfPublishedOn);
              final String _tmpRecommendationId;
              if (_cursor.isNull(_cursorIndexOfRecommendationId)) {
                _tmpRecommendationId = null;
              } else {
                _tmpRecommendationId = _cursor.getString(_cursorIndexOfRecommendationId);
              }
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfRoles);
              final List<String> _tmpRoles;
              _tmpRoles = __stringsConverter.toList(_tmp_4);
              final URL _tmpSmall;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfSmall)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfSmall);
              }
              final URL _tmp_6 = __uRLConverter.toURL(_tmp_5);
              if (_tmp_6 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
              } else {
                _tmpSmall = _tmp_6;
              }
              final URL _tmpMedium;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfMedium)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfMedium);
              }
              final URL _tmp_8 = __uRLConverter.toURL(_tmp_7);
              if (_tmp_8 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
              } else {
                _tmpMedium = _tmp_8;
              }
              final URL _tmpLarge;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfLarge)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfLarge);
              }
              final URL _tmp_10 = __uRLConverter.toURL(_tmp_9);
              if (_tmp_10 == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
              } else {
                _tmpLarge = _tmp_10;
              }
              final Image _tmpThumbnail = new Image(_tmpSmall,_tmpMedium,_tmpLarge);
              _tmpWorkout = new Workout(_tmpId,_tmpTitle,_tmpDescription,_tmpShortDescription,_tmpIsFavorite,_tmpIsFreemium,_tmpDurationInSeconds,_tmpCalories,_tmpSpotifyPlaylistUrl,_tmpChallenges,_tmpVideos,_tmpTrainerId,_tmpGoalId,_tmpMuscleGroupId,_tmpIntensityLevel,_tmpThumbnail,_tmpPopularity,_tmpPublishedOn,_tmpRecommendationId,_tmpRoles);
              final ArrayList<Tool> _tmpToolsCollection;
              final long _tmpKey_7;
              _tmpKey_7 = _cursor.getLong(_cursorIndexOfWorkoutId);
              _tmpToolsCollection = _collectionToolsAsTool.get(_tmpKey_7);
              final ArrayList<Category> _tmpCategoriesCollection;
              final long _tmpKey_8;
              _tmpKey_8 = _cursor.getLong(_cursorIndexOfWorkoutId);
              _tmpCategoriesCollection = _collectionCategoriesAsCategory.get(_tmpKey_8);
              final ArrayList<VideoAnnotation> _tmpAnnotationsCollection;
              final long _tmpKey_9;
              _tmpKey_9 = _cursor.getLong(_cursorIndexOfWorkoutId);
              _tmpAnnotationsCollection = _collectionVideoAnnotationsAsVideoAnnotation.get(_tmpKey_9);
              final Goal _tmpGoal;
              final long _tmpKey_10;
              _tmpKey_10 = _cursor.getLong(_cursorIndexOfGoalId);
              _tmpGoal = _collectionGoalsAsGoal.get(_tmpKey_10);
              final MuscleGroup _tmpMuscleGroup;
              final long _tmpKey_11;
              _tmpKey_11 = _cursor.getLong(_cursorIndexOfMuscleGroupId);
              _tmpMuscleGroup = _collectionMuscleGroupsAsMuscleGroup.get(_tmpKey_11);
              final Intensity _tmpIntensity;
              final long _tmpKey_12;
              _tmpKey_12 = _cursor.getLong(_cursorIndexOfIntensityLevel);
              _tmpIntensity = _collectionIntensitiesAsIntensity.get(_tmpKey_12);
              final Trainer _tmpTrainer;
              final long _tmpKey_13;
              _tmpKey_13 = _cursor.getLong(_cursorIndexOfTrainerId);
              _tmpTrainer = _collectionTrainersAsTrainer.get(_tmpKey_13);
              _item_1 = new WorkoutWithConstraints(_tmpWorkout,_tmpToolsCollection,_tmpCategoriesCollection,_tmpAnnotationsCollection,_tmpGoal,_tmpMuscleGroup,_tmpIntensity,_tmpTrainer);
              _result.add(_item_1);
            }
            // The whole list, relations included, comes from one transaction, so related rows
            // match the workout rows they were fetched for.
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

  // Sets isFavorite to 0 using the pooled unfavor statement, with the same acquire, bind,
  // transaction and release order as favor.
  @Override
  public Object unfavor(final long workoutId, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUnfavor.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, workoutId);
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
          __preparedStmtOfUnfavor.release(_stmt);
        }
      }
    }, arg1);
  }

  // Writes every workout in the array with INSERT OR REPLACE inside one transaction, so either all
  // rows are stored or, if one bind or insert throws, none are. Link and lookup tables are
  // untouched; they have their own upsert overloads.
  @Override
  public Object upsert(final Workout[] workout, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWorkout.insert(workout);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Runs the interface's default body for upsertRecommended inside withTransaction, so every write
  // that body makes through this DAO's methods commits or rolls back together.
  @Override
  public Object upsertRecommended(String type, List<WorkoutWithConstraints> workoutWithConstraints,
      Continuation<? super Unit> arg2) {
    // The lambda parameter named __db is the continuation for the transaction block and shadows
    // the field of the same name; it is cast and handed on so the default body suspends inside the
    // transaction.
    return RoomDatabaseKt.withTransaction(__db, (__db) -> {
      return WorkoutDao.DefaultImpls.upsertRecommended(WorkoutDao_Impl.this, type, workoutWithConstraints, (Continuation<? super Unit>)__db);
    }, arg2);
  }

  // Same pattern as upsertRecommended: the interface's default body for upsertWithConstraints runs
  // as one transaction, so a failure part-way rolls back every row it had already written.
  @Override
  public Object upsertWithConstraints(final WorkoutWithConstraints[] workoutWithConstraints,
      Continuation<? super Unit> arg1) {
    return RoomDatabaseKt.withTransaction(__db, (__db) -> {
      return WorkoutDao.DefaultImpls.upsertWithConstraints(WorkoutDao_Impl.this, workoutWithConstraints, (Continuation<? super Unit>)__db);
    }, arg1);
  }

  // Annotations are replaced by annotationId; an annotation is tied to its workout only through
  // the workoutId it carries.
  @Override
  public Object upsert(final VideoAnnotation[] annotation, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVideoAnnotation.insert(annotation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // A category stored here shows up in a workout's categories only once a matching
  // workout_category row exists as well.
  @Override
  public Object upsert(final Category[] category, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCategory.insert(category);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Link rows use INSERT OR REPLACE too, so writing an existing workout and category pair again
  // leaves one link rather than failing.
  @Override
  public Object upsert(final WorkoutCategory[] workoutCategory, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWorkoutCategory.insert(workoutCategory);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Replacing a trainer row changes what every workout with that trainerId shows on its next read,
  // because readers fetch trainers by id instead of storing a copy.
  @Override
  public Object upsert(final Trainer[] trainer, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTrainer.insert(trainer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Goals are shared by id across workouts, like trainers; the array is written in one
  // transaction.
  @Override
  public Object upsert(final Goal[] goals, Continuation<? super Unit> arg1) {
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
    }, arg1);
  }

  // A tool whose voucher is null is stored with three NULL voucher columns and read back with a
  // null voucher.
  @Override
  public Object upsert(final Tool[] tool, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTool.insert(tool);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // The tool link rows are written apart from the tools, so a link may reach the table before its
  // tool row; the inner join in the tool fetch helper hides it until then.
  @Override
  public Object upsert(final WorkoutTool[] workoutTool, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWorkoutTool.insert(workoutTool);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Muscle groups are keyed by id and referenced from workouts through muscleGroupId.
  @Override
  public Object upsert(final MuscleGroup[] muscleGroup, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMuscleGroup.insert(muscleGroup);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Intensities are keyed by level; a workout whose intensityLevel has no row here gets a null
  // intensity in the relation readers.
  @Override
  public Object upsert(final Intensity[] intensities, Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfIntensity.insert(intensities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // The positions stored here decide the order getRecommended returns for each type.
  @Override
  public Object upsert(final RecommendedWorkout[] recommendedWorkout,
      Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRecommendedWorkout.insert(recommendedWorkout);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Fills each workout id's list with its categories through the workout_category link table. Join
  // rows for keys absent from the map are ignored, and each list keeps the order in which SQLite
  // returns the join rows.
  private void __fetchRelationshipCategoryAsCategorycomBeltelioDatabaseEntitiesCategory(
      final LongSparseArray<ArrayList<Category>> _map) {
    // An empty map means there are no workout rows, so no query runs at all.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query's bind parameters: fetch in chunks
    if (_map.size() > 999) {
      // The chunked path calls this same method on each smaller map; the list-valued helpers pass
      // true here, while the single-entity helpers pass false.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipCategoryAsCategorycomBeltelioDatabaseEntitiesCategory(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Column positions are fixed by this SELECT: 0 is categoryId, 1 is name and 2 is the link's
    // workoutId, the grouping key read below.
    _stringBuilder.append("SELECT `category`.`categoryId` AS `categoryId`,`category`.`name` AS `name`,_junction.`workoutId` FROM `workout_category` AS _junction INNER JOIN `category` ON (_junction.`categoryId` = `category`.`categoryId`) WHERE _junction.`workoutId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are bound in the map's key order, which has no effect on which rows match.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while(_cursor.moveToNext()) {
        final long _key;
        // A category linked to two workouts comes back once per link row, so each workout's list
        // gets its own Category object.
        _key = _cursor.getLong(2);
        final ArrayList<Category> _tmpRelation = _map.get(_key);
        if (_tmpRelation != null) {
          final long _tmpCategoryId;
          _tmpCategoryId = _cursor.getLong(0);
          final String _tmpName;
          _tmpName = _cursor.getString(1);
          final Category _item_1 = new Category(_tmpCategoryId,_tmpName);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads annotations directly from video_annotation by their workoutId column, with no link
  // table, and appends each to its workout's list.
  private void __fetchRelationshipVideoAnnotationAsVideoAnnotationcomBeltelioDatabaseEntitiesVideoAnnotation(
      final LongSparseArray<ArrayList<VideoAnnotation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query's bind parameters: fetch in chunks
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipVideoAnnotationAsVideoAnnotationcomBeltelioDatabaseEntitiesVideoAnnotation(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `annotationId`,`startInMs`,`endInMs`,`startProgress`,`heading`,`subHeading`,`workoutId` FROM `video_annotation` WHERE `workoutId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is found by name. If it is missing, the method returns and every list stays
      // empty, while the finally still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "workoutId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while(_cursor.moveToNext()) {
        final long _key;
        _key = _cursor.getLong(_itemKeyIndex);
        final ArrayList<VideoAnnotation> _tmpRelation = _map.get(_key);
        if (_tmpRelation != null) {
          final long _tmpId;
          // The remaining fields are read by fixed position, matching the column order of the
          // SELECT above.
          _tmpId = _cursor.getLong(0);
          final long _tmpStartInMs;
          _tmpStartInMs = _cursor.getLong(1);
          final long _tmpEndInMs;
          _tmpEndInMs = _cursor.getLong(2);
          final long _tmpStartProgress;
          _tmpStartProgress = _cursor.getLong(3);
          final String _tmpHeading;
          _tmpHeading = _cursor.getString(4);
          final String _tmpSubHeading;
          _tmpSubHeading = _cursor.getString(5);
          final long _tmpWorkoutId;
          _tmpWorkoutId = _cursor.getLong(6);
          final VideoAnnotation _item_1 = new VideoAnnotation(_tmpId,_tmpStartInMs,_tmpEndInMs,_tmpStartProgress,_tmpHeading,_tmpSubHeading,_tmpWorkoutId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each null placeholder with the goal row of the same id; ids with no goal row keep
  // null.
  private void __fetchRelationshipGoalAsGoalcomBeltelioDatabaseEntitiesGoal(
      final LongSparseArray<Goal> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query's bind parameters: fetch in chunks
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipGoalAsGoalcomBeltelioDatabaseEntitiesGoal(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `goalId`,`name`,`color` FROM `goal` WHERE `goalId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "goalId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while(_cursor.moveToNext()) {
        final long _key;
        _key = _cursor.getLong(_itemKeyIndex);
        // containsKey skips goals that were not requested, and put then overwrites the placeholder
        // in place without adding a key.
        if (_map.containsKey(_key)) {
          final Goal _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(0);
          final String _tmpName;
          _tmpName = _cursor.getString(1);
          final int _tmpColor;
          _tmpColor = _cursor.getInt(2);
          _item_1 = new Goal(_tmpId,_tmpName,_tmpColor);
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same lookup as the goal helper for muscle groups: keyed by muscleGroupId, with a null left for
  // ids that have no row.
  private void __fetchRelationshipMuscleGroupAsMuscleGroupcomBeltelioDatabaseEntitiesMuscleGroup(
      final LongSparseArray<MuscleGroup> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query's bind parameters: fetch in chunks
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipMuscleGroupAsMuscleGroupcomBeltelioDatabaseEntitiesMuscleGroup(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `muscleGroupId`,`name` FROM `muscle_group` WHERE `muscleGroupId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "muscleGroupId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while(_cursor.moveToNext()) {
        final long _key;
        _key = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_key)) {
          final MuscleGroup _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(0);
          final String _tmpName;
          _tmpName = _cursor.getString(1);
          _item_1 = new MuscleGroup(_tmpId,_tmpName);
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Keyed by intensityLevel: the level read as an int is stored under its long key, so level 2
  // fills key 2L, the same value the readers got from getLong on the workout's intensityLevel.
  private void __fetchRelationshipIntensityAsIntensitycomBeltelioDatabaseEntitiesIntensity(
      final LongSparseArray<Intensity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query's bind parameters: fetch in chunks
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipIntensityAsIntensitycomBeltelioDatabaseEntitiesIntensity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `intensityLevel`,`name` FROM `intensity` WHERE `intensityLevel` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "intensityLevel");
      if (_itemKeyIndex == -1) {
        return;
      }
      while(_cursor.moveToNext()) {
        final long _key;
        _key = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_key)) {
          final Intensity _item_1;
          final int _tmpLevel;
          _tmpLevel = _cursor.getInt(0);
          final String _tmpName;
          _tmpName = _cursor.getString(1);
          _item_1 = new Intensity(_tmpLevel,_tmpName);
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills trainer placeholders by trainerId. A trainer with a NULL image is still found; only its
  // image field is null.
  private void __fetchRelationshipTrainerAsTrainercomBeltelioDatabaseEntitiesTrainer(
      final LongSparseArray<Trainer> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query's bind parameters: fetch in chunks
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipTrainerAsTrainercomBeltelioDatabaseEntitiesTrainer(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `trainerId`,`name`,`image` FROM `trainer` WHERE `trainerId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trainerId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while(_cursor.moveToNext()) {
        final long _key;
        _key = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_key)) {
          final Trainer _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(0);
          final String _tmpName;
          _tmpName = _cursor.getString(1);
          final String _tmpImage;
          if (_cursor.isNull(2)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(2);
          }
          _item_1 = new Trainer(_tmpId,_tmpName,_tmpImage);
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads tools through workout_tool, rebuilding each embedded voucher from its three columns
  // before adding the tool to its workout's list.
  private void __fetchRelationshipToolAsToolcomBeltelioDatabaseEntitiesTool(
      final LongSparseArray<ArrayList<Tool>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query's bind parameters: fetch in chunks
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipToolAsToolcomBeltelioDatabaseEntitiesTool(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Column order fixed here: 0 toolId, 1 name, 2 voucher_code, 3 voucher_description, 4
    // voucher_url and 5 the link's workoutId.
    _stringBuilder.append("SELECT `tool`.`toolId` AS `toolId`,`tool`.`name` AS `name`,`tool`.`voucher_code` AS `voucher_code`,`tool`.`voucher_description` AS `voucher_description`,`tool`.`voucher_url` AS `voucher_url`,_junction.`workoutId` FROM `workout_tool` AS _junction INNER JOIN `tool` ON (_junction.`toolId` = `tool`.`toolId`) WHERE _junction.`workoutId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while(_cursor.moveToNext()) {
        final long _key;
        // The grouping key is the link table's workoutId at position 5, after the five tool
        // columns.
        _key = _cursor.getLong(5);
        final ArrayList<Tool> _tmpRelation = _map.get(_key);
        if (_tmpRelation != null) {
          final Tool _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(0);
          final String _tmpName;
          _tmpName = _cursor.getString(1);
          final Tool.Voucher _tmpVoucher;
          // All three voucher columns NULL means no voucher; any one of them set means a voucher
          // is built, and voucher_url must then convert to a non-null URL or the read throws
          // IllegalStateException. Example: a code and description with a NULL voucher_url pass
          // null to toURL, and the read fails unless the converter turns that into a URL.
          if (_cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4)) {
            _tmpVoucher = null;
          } else {
            final String _tmpCode;
            _tmpCode = _cursor.getString(2);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(3);
            final URL _tmpUrl;
            final String _tmp;
            if (_cursor.isNull(4)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(4);
            }
            final URL _tmp_1 = __uRLConverter.toURL(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
            } else {
              _tmpUrl = _tmp_1;
            }
            _tmpVoucher = new Tool.Voucher(_tmpCode,_tmpDescription,_tmpUrl);
          }
          // Each link row yields a fresh Tool, so a tool shared by two workouts appears as two
          // separate objects.
          _item_1 = new Tool(_tmpId,_tmpName,_tmpVoucher);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns an empty list: every converter this class uses is built in its own field initializers,
  // so none has to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
