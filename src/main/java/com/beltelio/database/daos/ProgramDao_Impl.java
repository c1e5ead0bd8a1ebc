/*
 * Reads and writes training programs, their goals and their tools in SQLite through Room. Four
 * insertion adapters, built once in the constructor, turn Program, Tool, ProgramTools and Goal
 * objects into INSERT OR REPLACE statements, and each array upsert runs one adapter inside its own
 * transaction. The two read methods return Flows that rerun whenever the goal, program_tools, tool
 * or program table changes. Each run reads the program rows, gathers their goal ids and program
 * ids, fills them with two batched relation queries, then walks the cursor a second time to
 * assemble ProgramWithGoalAndTools values. The converter fields serve both writes and reads.
 */
package com.beltelio.database.daos;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beltelio.database.converters.DayOfWeekListConverter;
import com.beltelio.database.converters.InstantConverter;
import com.beltelio.database.converters.StringsConverter;
import com.beltelio.database.converters.URLConverter;
import com.beltelio.database.entities.Goal;
import com.beltelio.database.entities.Image;
import com.beltelio.database.entities.Program;
import com.beltelio.database.entities.ProgramTools;
import com.beltelio.database.entities.ProgramWithGoalAndTools;
import com.beltelio.database.entities.Tool;

import java.net.URL;
import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.datetime.Instant;

/**
 * Every query, transaction and adapter in this class goes through the one __db handle given to the
 * constructor; the adapters and converters are created once per instance and reused by every call.
 */
@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class ProgramDao_Impl implements ProgramDao {
   // Target of all statements and transactions here; both Flows also watch the tables of this
   // database to know when to rerun.
   private final RoomDatabase __db;
   // Writes a whole Program row, including the flattened statistics and image columns; a row that
   // conflicts on insert is replaced rather than rejected.
   private final EntityInsertionAdapter<Program> __insertionAdapterOfProgram;
   // Writes a Tool row with its optional voucher spread over three columns.
   private final EntityInsertionAdapter<Tool> __insertionAdapterOfTool;
   // Writes one program-to-tool link row; these rows are what the tool relation query joins
   // through.
   private final EntityInsertionAdapter<ProgramTools> __insertionAdapterOfProgramTools;
   // Writes a Goal row; goals are read back by id to attach them to programs.
   private final EntityInsertionAdapter<Goal> __insertionAdapterOfGoal;
   // Converts URLs to and from stored text for the video, image and voucher columns; a null text
   // is bound as SQL NULL, and on reading, a null URL is accepted only for videoUrl.
   private final URLConverter __uRLConverter = new URLConverter();
   // Packs the optimal training days list into the single optimalTrainingDays text value and
   // unpacks it on read.
   private final DayOfWeekListConverter __dayOfWeekListConverter = new DayOfWeekListConverter();
   // Maps updateTime between Instant and stored text; both read paths throw if toInstant returns
   // null.
   private final InstantConverter __instantConverter = new InstantConverter();
   // Packs the roles list into the single roles text column and unpacks it on read.
   private final StringsConverter __stringsConverter = new StringsConverter();

   // Builds each adapter with its SQL text and a bind method that fills the numbered placeholders
   // from one entity; EntityInsertionAdapter then calls bind once per element when insert receives
   // an array.
   public ProgramDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      // The 31 placeholder positions follow the column list in createQuery in order, so adding,
      // removing or moving a column means changing the SQL text and every bind index below
      // together.
      this.__insertionAdapterOfProgram = new EntityInsertionAdapter<Program>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `program` (`programId`,`title`,`description`,`shortDescription`,`headline`,`minTrainingDays`,`maxTrainingDays`,`durationInWeeks`,`optimalTrainingDays`,`workoutCount`,`difficultyLevel`,`isNew`,`isInfinite`,`replaceWorkoutAllowed`,`videoUrl`,`goalId`,`updateTime`,`recommendationId`,`roles`,`statistics_strength`,`statistics_cardio`,`statistics_coordination`,`statistics_mobility`,`image_logo`,`image_logoNoPadding`,`image_background_small`,`image_background_medium`,`image_background_large`,`image_backgroundTv_small`,`image_backgroundTv_medium`,`image_backgroundTv_large`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Program entity) {
            // Fields that bind without a null check go straight to bindString or bindLong;
            // bindString does not accept null, so those getters must return a value here.
            statement.bindLong(1, entity.getId());
            statement.bindString(2, entity.getTitle());
            statement.bindString(3, entity.getDescription());
            statement.bindString(4, entity.getShortDescription());
            statement.bindString(5, entity.getHeadline());
            // Int fields are widened to long because SQLite integer binding takes a long; reading
            // uses getInt, which narrows them back.
            statement.bindLong(6, (long)entity.getMinTrainingDays());
            statement.bindLong(7, (long)entity.getMaxTrainingDays());
            statement.bindLong(8, (long)entity.getDurationInWeeks());
            // The day list is stored as the converter's single string, bound without a null check,
            // so the converter has to produce a non-null result for every program.
            statement.bindString(9, ProgramDao_Impl.this.__dayOfWeekListConverter.fromDayOfWeekList(entity.getOptimalTrainingDays()));
            statement.bindLong(10, entity.getWorkoutCount());
            statement.bindLong(11, (long)entity.getDifficultyLevel());
            // Booleans are stored as 1 or 0; for example isNew true binds 1 here, and the readers
            // turn any non-zero value back into true.
            statement.bindLong(12, (long)(entity.isNew() ? 1 : 0));
            statement.bindLong(13, (long)(entity.isInfinite() ? 1 : 0));
            statement.bindLong(14, (long)(entity.getReplaceWorkoutAllowed() ? 1 : 0));
            // A null converted URL is stored as SQL NULL instead of text; on read the same NULL
            // goes back through toURL, and for videoUrl the result may stay null.
            String _tmp = ProgramDao_Impl.this.__uRLConverter.fromURL(entity.getVideoUrl());
            if (_tmp == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, _tmp);
            }

            statement.bindLong(16, entity.getGoalId());
            // updateTime can be bound as NULL here, but both read methods throw
            // IllegalStateException when toInstant yields null, so a row stored that way makes
            // those reads fail.
            _tmp = ProgramDao_Impl.this.__instantConverter.fromInstant(entity.getUpdateTime());
            if (_tmp == null) {
               statement.bindNull(17);
            } else {
               statement.bindString(17, _tmp);
            }

            // recommendationId is nullable on both sides: NULL here, and the readers check isNull
            // before getString.
            if (entity.getRecommendationId() == null) {
               statement.bindNull(18);
            } else {
               statement.bindString(18, entity.getRecommendationId());
            }

            // Roles are stored as one converted string and bound without a null check.
            statement.bindString(19, ProgramDao_Impl.this.__stringsConverter.fromList(entity.getRoles()));
            // Statistics has no table of its own; its four ints are flattened into the statistics_
            // columns at positions 20 to 23 and rebuilt from them on read.
            Program.Statistics statistics = entity.getStatistics();
            statement.bindLong(20, (long)statistics.getStrength());
            statement.bindLong(21, (long)statistics.getCardio());
            statement.bindLong(22, (long)statistics.getCoordination());
            statement.bindLong(23, (long)statistics.getMobility());
            // Images is flattened the same way: logo, logoNoPadding, then the three background
            // sizes and the three backgroundTv sizes fill positions 24 to 31.
            Program.Images image = entity.getImage();
            _tmp = ProgramDao_Impl.this.__uRLConverter.fromURL(image.getLogo());
            if (_tmp == null) {
               statement.bindNull(24);
            } else {
               statement.bindString(24, _tmp);
            }

            _tmp = ProgramDao_Impl.this.__uRLConverter.fromURL(image.getLogoNoPadding());
            if (_tmp == null) {
               statement.bindNull(25);
            } else {
               statement.bindString(25, _tmp);
            }

            // Background and backgroundTv are both Image values with small, medium and large URLs;
            // they share one class but use separate column groups, image_background_ and
            // image_backgroundTv_.
            Image background = image.getBackground();
            _tmp = ProgramDao_Impl.this.__uRLConverter.fromURL(background.getSmall());
            if (_tmp == null) {
               statement.bindNull(26);
            } else {
               statement.bindString(26, _tmp);
            }

            _tmp = ProgramDao_Impl.this.__uRLConverter.fromURL(background.getMedium());
            if (_tmp == null) {
               statement.bindNull(27);
            } else {
               statement.bindString(27, _tmp);
            }

            _tmp = ProgramDao_Impl.this.__uRLConverter.fromURL(background.getLarge());
            if (_tmp == null) {
               statement.bindNull(28);
            } else {
               statement.bindString(28, _tmp);
            }

            // Each image URL may be written as NULL, yet each of these eight image columns has a
            // non-null check on read, so a NULL here makes the readers throw for that program.
            Image backgroundTv = image.getBackgroundTv();
            _tmp = ProgramDao_Impl.this.__uRLConverter.fromURL(backgroundTv.getSmall());
            if (_tmp == null) {
               statement.bindNull(29);
            } else {
               statement.bindString(29, _tmp);
            }

            _tmp = ProgramDao_Impl.this.__uRLConverter.fromURL(backgroundTv.getMedium());
            if (_tmp == null) {
               statement.bindNull(30);
            } else {
               statement.bindString(30, _tmp);
            }

            _tmp = ProgramDao_Impl.this.__uRLConverter.fromURL(backgroundTv.getLarge());
            if (_tmp == null) {
               statement.bindNull(31);
            } else {
               statement.bindString(31, _tmp);
            }

         }
      };
      // The voucher is optional: with no voucher, columns 3 to 5 are bound NULL, and the tool
      // reader rebuilds a null voucher only when all three are NULL.
      this.__insertionAdapterOfTool = new EntityInsertionAdapter<Tool>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `tool` (`toolId`,`name`,`voucher_code`,`voucher_description`,`voucher_url`) VALUES (?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Tool entity) {
            // Tool id and name are always bound, whatever the voucher holds.
            statement.bindLong(1, entity.getId());
            statement.bindString(2, entity.getName());
            Tool.Voucher voucher = entity.getVoucher();
            if (voucher != null) {
               statement.bindString(3, voucher.getCode());
               statement.bindString(4, voucher.getDescription());
               // The voucher URL may be bound NULL while code and description are set; the reader
               // then takes its voucher branch and requires a non-null URL, so such a row cannot
               // be read back.
               String _tmp = ProgramDao_Impl.this.__uRLConverter.fromURL(voucher.getUrl());
               if (_tmp == null) {
                  statement.bindNull(5);
               } else {
                  statement.bindString(5, _tmp);
               }

            } else {
               statement.bindNull(3);
               statement.bindNull(4);
               statement.bindNull(5);
            }
         }
      };
      // One row per link between a program and a tool; the same tool can be linked to many
      // programs and a program to many tools.
      this.__insertionAdapterOfProgramTools = new EntityInsertionAdapter<ProgramTools>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `program_tools` (`programId`,`toolId`) VALUES (?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, ProgramTools entity) {
            // Both ids are bound as integers; nothing here checks that the program or tool rows
            // exist.
            statement.bindLong(1, entity.getProgramId());
            statement.bindLong(2, entity.getToolId());
         }
      };
      // Goal rows are keyed by goalId, the same id that program rows carry in their goalId column.
      this.__insertionAdapterOfGoal = new EntityInsertionAdapter<Goal>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `goal` (`goalId`,`name`,`color`) VALUES (?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Goal entity) {
            statement.bindLong(1, entity.getId());
            statement.bindString(2, entity.getName());
            // The int color is widened to long for binding and read back with getInt.
            statement.bindLong(3, (long)entity.getColor());
         }
      };
   }

   // The keys of _map are goal ids whose values start as null; this method replaces each value
   // with the Goal row of that id, and an id with no goal row keeps its null.
   private void __fetchRelationshipgoalAscomBeltelioDatabaseEntitiesGoal(final LongSparseArray<Goal> _map) {
      if (_map.isEmpty()) {
         return;
      }
      // 999 keeps each IN list within SQLite's long-standing default limit on bound parameters.
      // The flag passed to the batching helper is false here and true in the tool fetch, matching
      // single-Goal values against list values.
      if (_map.size() > 999) {
         // Too many keys for one query: fetch recursively in smaller batches.
         RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
            __fetchRelationshipgoalAscomBeltelioDatabaseEntitiesGoal(map);
            return Unit.INSTANCE;
         });
         return;
      }
      // For 3 keys the SQL becomes ... WHERE goalId IN (?,?,?), and the loop binds the keys in map
      // order starting at index 1.
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT `goalId`,`name`,`color` FROM `goal` WHERE `goalId` IN (");
      int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      // The argument count equals the placeholder count, so every appended ? gets exactly one
      // bound key.
      RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
      int _argIndex = 1;
      for (int i = 0; i < _map.size(); i++) {
         long item = _map.keyAt(i);
         _stmt.bindLong(_argIndex, item);
         _argIndex++;
      }

      // The false argument asks Room not to copy the cursor into memory first; rows are read
      // straight from the live cursor.
      Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);

      try {
         // getColumnIndex returns -1 instead of throwing when the column is absent; the early
         // return then leaves every value in the map still null, and the finally block still
         // closes the cursor.
         int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "goalId");
         if (_itemKeyIndex == -1) {
            return;
         }

         while (_cursor.moveToNext()) {
            long _tmpKey = _cursor.getLong(_itemKeyIndex);
            // A row whose id is not a key is skipped. The SELECT lists goalId, name and color in
            // that order, which is why fixed indices 0 to 2 are read.
            if (_map.containsKey(_tmpKey)) {
               long _tmpId = _cursor.getLong(0);
               String _tmpName = _cursor.getString(1);
               int _tmpColor = _cursor.getInt(2);
               Goal _item_1 = new Goal(_tmpId, _tmpName, _tmpColor);
               // put overwrites the null placeholder for that id, so the caller later finds the
               // Goal with get on the same goal id.
               _map.put(_tmpKey, _item_1);
            }
         }
      } finally {
         // Closes the cursor on every exit, including the early return and any exception from the
         // Goal constructor.
         _cursor.close();
      }
   }

   // The keys of _map are program ids, each mapped to an empty list made by the caller; every
   // joined row appends one Tool to the list of its program, so a program with no links keeps an
   // empty list.
   private void __fetchRelationshiptoolAscomBeltelioDatabaseEntitiesTool(final LongSparseArray<ArrayList<Tool>> _map) {
      if (_map.isEmpty()) {
         return;
      }
      if (_map.size() > 999) {
         // Too many keys for one query: fetch recursively in smaller batches.
         RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
            __fetchRelationshiptoolAscomBeltelioDatabaseEntitiesTool(map);
            return Unit.INSTANCE;
         });
         return;
      }
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // The junction's programId is selected last, at index 5, so each tool row can be routed back
      // to its program; a tool linked to two requested programs comes back once per link and is
      // built as two separate Tool objects.
      _stringBuilder.append("SELECT `tool`.`toolId` AS `toolId`,`tool`.`name` AS `name`,`tool`.`voucher_code` AS `voucher_code`,`tool`.`voucher_description` AS `voucher_description`,`tool`.`voucher_url` AS `voucher_url`,_junction.`programId` FROM `program_tools` AS _junction INNER JOIN `tool` ON (_junction.`toolId` = `tool`.`toolId`) WHERE _junction.`programId` IN (");
      int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
      int _argIndex = 1;
      for (int i = 0; i < _map.size(); i++) {
         long item = _map.keyAt(i);
         _stmt.bindLong(_argIndex, item);
         _argIndex++;
      }

      Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);

      try {
         while (_cursor.moveToNext()) {
            // get returns null for a program id that is not a key, and such a row is skipped.
            ArrayList<Tool> _collection = _map.get(_cursor.getLong(5));
            if (_collection != null) {
               long _tmpId = _cursor.getLong(0);
               String _tmpName = _cursor.getString(1);
               Tool.Voucher _tmpVoucher;
               // A voucher is built only if at least one of its three columns is set; when code is
               // set and url is NULL, the else branch runs and the null URL throws.
               if (_cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4)) {
                  _tmpVoucher = null;
               } else {
                  // Code and description are read with getString and passed on without a null
                  // check.
                  String _tmpVoucher_code = _cursor.getString(2);
                  String _tmpVoucher_description = _cursor.getString(3);
                  String _tmpVoucher_url = _cursor.isNull(4) ? null : _cursor.getString(4);
                  URL _tmpVoucher_url_2 = this.__uRLConverter.toURL(_tmpVoucher_url);
                  if (_tmpVoucher_url_2 == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
                  }
                  _tmpVoucher = new Tool.Voucher(_tmpVoucher_code, _tmpVoucher_description, _tmpVoucher_url_2);
               }

               // The Tool is added at the end of the list, so each program's tools keep the row
               // order the join returns.
               _collection.add(new Tool(_tmpId, _tmpName, _tmpVoucher));
            }
         }
      } finally {
         _cursor.close();
      }
   }

   // Emits the program with the given id together with its goal and tools, or null when no program
   // row has that id, and emits again whenever any of the four watched tables changes.
   @Override
   public Flow<ProgramWithGoalAndTools> getProgramWithGoalAndTools(long programId) {
      final String _sql = "\n        SELECT *\n        FROM program\n        WHERE program.programId = ?\n        LIMIT 1\n        ";
      // The statement is acquired and bound once, when the Flow is created, and every rerun of
      // call reuses it; finalize returns it to Room's pool when the Callable is garbage collected.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, programId);
      // The true flag asks Room to run call under its transaction executor; call also opens its
      // own transaction, so the program query and both relation queries see one consistent state
      // of the database.
      return CoroutinesRoom.createFlow(this.__db, true, new String[]{"goal", "program_tools", "tool", "program"}, new Callable<ProgramWithGoalAndTools>() {
         @Override
         public void finalize() {
            _statement.release();
         }

         @Override
         public ProgramWithGoalAndTools call() {
            ProgramDao_Impl.this.__db.beginTransaction();

            ProgramWithGoalAndTools _result;
            try {
               Cursor _cursor = DBUtil.query(ProgramDao_Impl.this.__db, _statement, true, null);

               try {
                  // getColumnIndexOrThrow fails at once if SELECT * no longer returns a column
                  // that the Program constructor needs, instead of reading a wrong index later.
                  int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
                  int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                  int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                  int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
                  int _cursorIndexOfHeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "headline");
                  int _cursorIndexOfMinTrainingDays = CursorUtil.getColumnIndexOrThrow(_cursor, "minTrainingDays");
                  int _cursorIndexOfMaxTrainingDays = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTrainingDays");
                  int _cursorIndexOfDurationInWeeks = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInWeeks");
                  int _cursorIndexOfOptimalTrainingDays = CursorUtil.getColumnIndexOrThrow(_cursor, "optimalTrainingDays");
                  int _cursorIndexOfWorkoutCount = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutCount");
                  int _cursorIndexOfDifficultyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "difficultyLevel");
                  int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
                  int _cursorIndexOfIsInfinite = CursorUtil.getColumnIndexOrThrow(_cursor, "isInfinite");
                  int _cursorIndexOfReplaceWorkoutAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceWorkoutAllowed");
                  int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
                  int _cursorIndexOfGoalId = CursorUtil.getColumnIndexOrThrow(_cursor, "goalId");
                  int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                  int _cursorIndexOfRecommendationId = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendationId");
                  int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
                  int _cursorIndexOfStatisticsStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_strength");
                  int _cursorIndexOfStatisticsCardio = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_cardio");
                  int _cursorIndexOfStatisticsCoordination = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_coordination");
                  int _cursorIndexOfStatisticsMobility = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_mobility");
                  int _cursorIndexOfImageLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "image_logo");
                  int _cursorIndexOfImageLogoNoPadding = CursorUtil.getColumnIndexOrThrow(_cursor, "image_logoNoPadding");
                  int _cursorIndexOfImageBackgroundSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "image_background_small");
                  int _cursorIndexOfImageBackgroundMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "image_background_medium");
                  int _cursorIndexOfImageBackgroundLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "image_background_large");
                  int _cursorIndexOfImageBackgroundTvSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "image_backgroundTv_small");
                  int _cursorIndexOfImageBackgroundTvMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "image_backgroundTv_medium");
                  int _cursorIndexOfImageBackgroundTvLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "image_backgroundTv_large");
                  // Both maps start with keys only: goal ids mapped to null and program ids mapped
                  // to empty lists; the two fetch helpers fill them in place.
                  LongSparseArray<Goal> _collectionGoal = new LongSparseArray<>();
                  LongSparseArray<ArrayList<Tool>> _collectionTool = new LongSparseArray<>();

                  // The first pass only gathers keys; with LIMIT 1 there is at most one goal id
                  // and one program id, so each relation query binds at most one parameter.
                  while (_cursor.moveToNext()) {
                     _collectionGoal.put(_cursor.getLong(_cursorIndexOfGoalId), null);
                     long _tmpKey = _cursor.getLong(_cursorIndexOfProgramId);
                     if (!_collectionTool.containsKey(_tmpKey)) {
                        _collectionTool.put(_tmpKey, new ArrayList<>());
                     }
                  }

                  // Rewinds to before the first row so the same cursor can be read again after the
                  // relation queries have run.
                  _cursor.moveToPosition(-1);
                  __fetchRelationshipgoalAscomBeltelioDatabaseEntitiesGoal(_collectionGoal);
                  __fetchRelationshiptoolAscomBeltelioDatabaseEntitiesTool(_collectionTool);
                  // moveToFirst returning false means no program has this id, and the result is
                  // null; the transaction is still marked successful in that case.
                  if (_cursor.moveToFirst()) {
                     long _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
                     String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                     String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                     String _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
                     String _tmpHeadline = _cursor.getString(_cursorIndexOfHeadline);
                     int _tmpMinTrainingDays = _cursor.getInt(_cursorIndexOfMinTrainingDays);
                     int _tmpMaxTrainingDays = _cursor.getInt(_cursorIndexOfMaxTrainingDays);
                     int _tmpDurationInWeeks = _cursor.getInt(_cursorIndexOfDurationInWeeks);
                     String _tmpOptimalTrainingDaysString = _cursor.getString(_cursorIndexOfOptimalTrainingDays);
                     // The stored day text is turned back into a list by the same converter
                     // instance that wrote it.
                     List<DayOfWeek> _tmpOptimalTrainingDays = ProgramDao_Impl.this.__dayOfWeekListConverter.toDayOfWeekList(_tmpOptimalTrainingDaysString);
                     long _tmpWorkoutCount = _cursor.getLong(_cursorIndexOfWorkoutCount);
                     int _tmpDifficultyLevel = _cursor.getInt(_cursorIndexOfDifficultyLevel);
                     boolean _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
                     boolean _tmpIsInfinite = _cursor.getInt(_cursorIndexOfIsInfinite) != 0;
                     boolean _tmpReplaceWorkoutAllowed = _cursor.getInt(_cursorIndexOfReplaceWorkoutAllowed) != 0;
                     // videoUrl is the one URL allowed to stay null; each image URL below throws
                     // if its column is NULL or converts to null.
                     String _tmpVideoUrlString = _cursor.isNull(_cursorIndexOfVideoUrl) ? null : _cursor.getString(_cursorIndexOfVideoUrl);
                     URL _tmpVideoUrl = ProgramDao_Impl.this.__uRLConverter.toURL(_tmpVideoUrlString);
                     long _tmpGoalId = _cursor.getLong(_cursorIndexOfGoalId);
                     // updateTime must convert to a non-null Instant; a NULL column or a failed
                     // conversion both end in the IllegalStateException below.
                     String _tmpUpdateTimeString = _cursor.isNull(_cursorIndexOfUpdateTime) ? null : _cursor.getString(_cursorIndexOfUpdateTime);
                     Instant _tmpUpdateTime = ProgramDao_Impl.this.__instantConverter.toInstant(_tmpUpdateTimeString);
                     if (_tmpUpdateTime == null) {
                        throw new IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.");
                     }
                     String _tmpRecommendationId = _cursor.isNull(_cursorIndexOfRecommendationId) ? null : _cursor.getString(_cursorIndexOfRecommendationId);
                     String _tmpRolesString = _cursor.getString(_cursorIndexOfRoles);
                     List<String> _tmpRoles = ProgramDao_Impl.this.__stringsConverter.toList(_tmpRolesString);
                     int _tmpStatistics_strength = _cursor.getInt(_cursorIndexOfStatisticsStrength);
                     int _tmpStatistics_cardio = _cursor.getInt(_cursorIndexOfStatisticsCardio);
                     int _tmpStatistics_coordination = _cursor.getInt(_cursorIndexOfStatisticsCoordination);
                     int _tmpStatistics_mobility = _cursor.getInt(_cursorIndexOfStatisticsMobility);
                     // The four statistics_ columns are read as ints and regrouped into one
                     // Statistics value, mirroring how bind flattened it.
                     Program.Statistics _tmpStatistics = new Program.Statistics(_tmpStatistics_strength, _tmpStatistics_cardio, _tmpStatistics_coordination, _tmpStatistics_mobility);
                     String _tmp = _cursor.isNull(_cursorIndexOfImageLogo) ? null : _cursor.getString(_cursorIndexOfImageLogo);
                     URL _tmpLogo = ProgramDao_Impl.this.__uRLConverter.toURL(_tmp);
                     if (_tmpLogo == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
                     }
                     _tmp = _cursor.isNull(_cursorIndexOfImageLogoNoPadding) ? null : _cursor.getString(_cursorIndexOfImageLogoNoPadding);
                     URL _tmpLogoNoPadding = ProgramDao_Impl.this.__uRLConverter.toURL(_tmp);
                     if (_tmpLogoNoPadding == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
                     }
                     _tmp = _cursor.isNull(_cursorIndexOfImageBackgroundSmall) ? null : _cursor.getString(_cursorIndexOfImageBackgroundSmall);
                     URL _tmpBackground_small = ProgramDao_Impl.this.__uRLConverter.toURL(_tmp);
                     if (_tmpBackground_small == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
                     }
                     _tmp = _cursor.isNull(_cursorIndexOfImageBackgroundMedium) ? null : _cursor.getString(_cursorIndexOfImageBackgroundMedium);
                     URL _tmpBackground_medium = ProgramDao_Impl.this.__uRLConverter.toURL(_tmp);
                     if (_tmpBackground_medium == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
                     }
                     _tmp = _cursor.isNull(_cursorIndexOfImageBackgroundLarge) ? null : _cursor.getString(_cursorIndexOfImageBackgroundLarge);
                     URL _tmpBackground_large = ProgramDao_Impl.this.__uRLConverter.toURL(_tmp);
                     if (_tmpBackground_large == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
                     }
                     // The three background URLs form one Image; the three backgroundTv URLs below
                     // form another, and both go into one Images value with the two logos.
                     Image _tmpBackground = new Image(_tmpBackground_small, _tmpBackground_medium, _tmpBackground_large);
                     _tmp = _cursor.isNull(_cursorIndexOfImageBackgroundTvSmall) ? null : _cursor.getString(_cursorIndexOfImageBackgroundTvSmall);
                     URL _tmpBackgroundTv_small = ProgramDao_Impl.this.__uRLConverter.toURL(_tmp);
                     if (_tmpBackgroundTv_small == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
                     }
                     _tmp = _cursor.isNull(_cursorIndexOfImageBackgroundTvMedium) ? null : _cursor.getString(_cursorIndexOfImageBackgroundTvMedium);
                     URL _tmpBackgroundTv_medium = ProgramDao_Impl.this.__uRLConverter.toURL(_tmp);
                     if (_tmpBackgroundTv_medium == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
                     }
                     _tmp = _cursor.isNull(_cursorIndexOfImageBackgroundTvLarge) ? null : _cursor.getString(_cursorIndexOfImageBackgroundTvLarge);
                     URL _tmpBackgroundTv_large = ProgramDao_Impl.this.__uRLConverter.toURL(_tmp);
                     if (_tmpBackgroundTv_large == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
                     }
                     Image _tmpBackgroundTv = new Image(_tmpBackgroundTv_small, _tmpBackgroundTv_medium, _tmpBackgroundTv_large);
                     Program.Images _tmpImage = new Program.Images(_tmpLogo, _tmpLogoNoPadding, _tmpBackground, _tmpBackgroundTv);
                     Program _tmpProgram = new Program(_tmpProgramId, _tmpTitle, _tmpDescription, _tmpShortDescription, _tmpHeadline, _tmpMinTrainingDays, _tmpMaxTrainingDays, _tmpDurationInWeeks, _tmpOptimalTrainingDays, _tmpWorkoutCount, _tmpStatistics, _tmpDifficultyLevel, _tmpIsNew, _tmpIsInfinite, _tmpReplaceWorkoutAllowed, _tmpVideoUrl, _tmpImage, _tmpGoalId, _tmpUpdateTime, _tmpRecommendationId, _tmpRoles);
                     // The Goal comes from the filled map and is null if no goal row matched
                     // goalId; the tool list comes from the other map and is empty if no links
                     // exist.
                     Goal _tmpGoal = _collectionGoal.get(_cursor.getLong(_cursorIndexOfGoalId));
                     ArrayList<Tool> _tmpToolCollection = _collectionTool.get(_cursor.getLong(_cursorIndexOfProgramId));
                     _result = new ProgramWithGoalAndTools(_tmpProgram, _tmpGoal, _tmpToolCollection);
                  } else {
                     _result = null;
                  }

                  // Reached only if every check above passed; an exception skips it, still passes
                  // through both finally blocks so the cursor closes and the transaction ends, and
                  // then leaves call.
                  ProgramDao_Impl.this.__db.setTransactionSuccessful();
               } finally {
                  _cursor.close();
               }
            } finally {
               ProgramDao_Impl.this.__db.endTransaction();
            }

            return _result;
         }
      });
   }

   // Emits one ProgramWithGoalAndTools for each program row whose id is in programIds; ids without
   // a row are simply absent, and the list follows the cursor's row order rather than the order of
   // programIds.
   @Override
   public Flow<List<ProgramWithGoalAndTools>> getProgramsWithGoalAndTools(List<Long> programIds) {
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("\n");
      _stringBuilder.append("        SELECT *");
      _stringBuilder.append("\n");
      _stringBuilder.append("        FROM program");
      _stringBuilder.append("\n");
      _stringBuilder.append("        WHERE program.programId in (");
      // The placeholder count comes from the list size; for [4, 8] the clause becomes in (?,?),
      // with 4 bound at index 1 and 8 at index 2. A repeated id is bound twice, but IN still
      // matches its row only once.
      int _inputSize = programIds.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      _stringBuilder.append("\n");
      _stringBuilder.append("        ");
      String _sql = _stringBuilder.toString();
      // Like the single read, the statement is bound once here and reused by every rerun of the
      // Flow until finalize releases it.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
      int _argIndex = 1;
      for (Long _item : programIds) {
         // Each Long is unboxed to a long for binding, so a null element in programIds throws
         // NullPointerException here, before any Flow is returned.
         _statement.bindLong(_argIndex, _item);
         _argIndex++;
      }

      // Unlike the single-program read, call opens no transaction here, so the program query and
      // the goal and tool queries run as separate reads.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"goal", "program_tools", "tool", "program"}, new Callable<List<ProgramWithGoalAndTools>>() {
         @Override
         public void finalize() {
            _statement.release();
         }

         @Override
         public List<ProgramWithGoalAndTools> call() {
            Cursor _cursor = DBUtil.query(ProgramDao_Impl.this.__db, _statement, true, null);

            List<ProgramWithGoalAndTools> _result;
            try {
               // These index lookups throw at once if SELECT * no longer returns a column that the
               // Program constructor needs.
               int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "programId");
               int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
               int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
               int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shortDescription");
               int _cursorIndexOfHeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "headline");
               int _cursorIndexOfMinTrainingDays = CursorUtil.getColumnIndexOrThrow(_cursor, "minTrainingDays");
               int _cursorIndexOfMaxTrainingDays = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTrainingDays");
               int _cursorIndexOfDurationInWeeks = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInWeeks");
               int _cursorIndexOfOptimalTrainingDays = CursorUtil.getColumnIndexOrThrow(_cursor, "optimalTrainingDays");
               int _cursorIndexOfWorkoutCount = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutCount");
               int _cursorIndexOfDifficultyLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "difficultyLevel");
               int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
               int _cursorIndexOfIsInfinite = CursorUtil.getColumnIndexOrThrow(_cursor, "isInfinite");
               int _cursorIndexOfReplaceWorkoutAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceWorkoutAllowed");
               int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
               int _cursorIndexOfGoalId = CursorUtil.getColumnIndexOrThrow(_cursor, "goalId");
               int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
               int _cursorIndexOfRecommendationId = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendationId");
               int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
               int _cursorIndexOfStatisticsStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_strength");
               int _cursorIndexOfStatisticsCardio = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_cardio");
               int _cursorIndexOfStatisticsCoordination = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_coordination");
               int _cursorIndexOfStatisticsMobility = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics_mobility");
               int _cursorIndexOfImageLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "image_logo");
               int _cursorIndexOfImageLogoNoPadding = CursorUtil.getColumnIndexOrThrow(_cursor, "image_logoNoPadding");
               int _cursorIndexOfImageBackgroundSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "image_background_small");
               int _cursorIndexOfImageBackgroundMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "image_background_medium");
               int _cursorIndexOfImageBackgroundLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "image_background_large");
               int _cursorIndexOfImageBackgroundTvSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "image_backgroundTv_small");
               int _cursorIndexOfImageBackgroundTvMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "image_backgroundTv_medium");
               int _cursorIndexOfImageBackgroundTvLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "image_backgroundTv_large");
               LongSparseArray<Goal> _collectionGoal = new LongSparseArray<>();
               LongSparseArray<ArrayList<Tool>> _collectionTool = new LongSparseArray<>();

               // The first pass gathers keys; putting the same goal id twice keeps one key, so ten
               // programs sharing one goal cost a single bound id in the goal query.
               while (_cursor.moveToNext()) {
                  _collectionGoal.put(_cursor.getLong(_cursorIndexOfGoalId), null);
                  long _tmpKey = _cursor.getLong(_cursorIndexOfProgramId);
                  if (!_collectionTool.containsKey(_tmpKey)) {
                     _collectionTool.put(_tmpKey, new ArrayList<>());
                  }
               }

               // Rewinds so the second loop can walk the same rows again after the relation
               // queries.
               _cursor.moveToPosition(-1);
               __fetchRelationshipgoalAscomBeltelioDatabaseEntitiesGoal(_collectionGoal);
               __fetchRelationshiptoolAscomBeltelioDatabaseEntitiesTool(_collectionTool);
               // The list is sized to the row count so adding one entry per row does not have to
               // grow it.
               _result = new ArrayList<>(_cursor.getCount());

               while (_cursor.moveToNext()) {
                  long _tmpProgramId = _cursor.getLong(_cursorIndexOfProgramId);
                  String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                  String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                  String _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
                  String _tmpHeadline = _cursor.getString(_cursorIndexOfHeadline);
                  int _tmpMinTrainingDays = _cursor.getInt(_cursorIndexOfMinTrainingDays);
                  int _tmpMaxTrainingDays = _cursor.getInt(_cursorIndexOfMaxTrainingDays);
                  int _tmpDurationInWeeks = _cursor.getInt(_cursorIndexOfDurationInWeeks);
                  String _tmpOptimalTrainingDaysString = _cursor.getString(_cursorIndexOfOptimalTrainingDays);
                  List<DayOfWeek> _tmpOptimalTrainingDays = ProgramDao_Impl.this.__dayOfWeekListConverter.toDayOfWeekList(_tmpOptimalTrainingDaysString);
                  long _tmpWorkoutCount = _cursor.getLong(_cursorIndexOfWorkoutCount);
                  int _tmpDifficultyLevel = _cursor.getInt(_cursorIndexOfDifficultyLevel);
                  boolean _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
                  boolean _tmpIsInfinite = _cursor.getInt(_cursorIndexOfIsInfinite) != 0;
                  boolean _tmpReplaceWorkoutAllowed = _cursor.getInt(_cursorIndexOfReplaceWorkoutAllowed) != 0;
                  String _tmpVideoUrlString = _cursor.isNull(_cursorIndexOfVideoUrl) ? null : _cursor.getString(_cursorIndexOfVideoUrl);
                  URL _tmpVideoUrl = ProgramDao_Impl.this.__uRLConverter.toURL(_tmpVideoUrlString);
                  long _tmpGoalId = _cursor.getLong(_cursorIndexOfGoalId);
                  String _tmpUpdateTimeString = _cursor.isNull(_cursorIndexOfUpdateTime) ? null : _cursor.getString(_cursorIndexOfUpdateTime);
                  Instant _tmpUpdateTime = ProgramDao_Impl.this.__instantConverter.toInstant(_tmpUpdateTimeString);
                  // A program row whose updateTime does not convert aborts the whole emission, not
                  // just that entry.
                  if (_tmpUpdateTime == null) {
                     throw new IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.");
                  }
                  String _tmpRecommendationId = _cursor.isNull(_cursorIndexOfRecommendationId) ? null : _cursor.getString(_cursorIndexOfRecommendationId);
                  String _tmpRolesString = _cursor.getString(_cursorIndexOfRoles);
                  List<String> _tmpRoles = ProgramDao_Impl.this.__stringsConverter.toList(_tmpRolesString);
                  int _tmpStatistics_strength = _cursor.getInt(_cursorIndexOfStatisticsStrength);
                  int _tmpStatistics_cardio = _cursor.getInt(_cursorIndexOfStatisticsCardio);
                  int _tmpStatistics_coordination = _cursor.getInt(_cursorIndexOfStatisticsCoordination);
                  int _tmpStatistics_mobility = _cursor.getInt(_cursorIndexOfStatisticsMobility);
                  Program.Statistics _tmpStatistics = new Program.Statistics(_tmpStatistics_strength, _tmpStatistics_cardio, _tmpStatistics_coordination, _tmpStatistics_mobility);
                  String _tmp = _cursor.isNull(_cursorIndexOfImageLogo) ? null : _cursor.getString(_cursorIndexOfImageLogo);
                  URL _tmpLogo = ProgramDao_Impl.this.__uRLConverter.toURL(_tmp);
                  if (_tmpLogo == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
                  }
                  _tmp = _cursor.isNull(_cursorIndexOfImageLogoNoPadding) ? null : _cursor.getString(_cursorIndexOfImageLogoNoPadding);
                  URL _tmpLogoNoPadding = ProgramDao_Impl.this.__uRLConverter.toURL(_tmp);
                  if (_tmpLogoNoPadding == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
                  }
                  _tmp = _cursor.isNull(_cursorIndexOfImageBackgroundSmall) ? null : _cursor.getString(_cursorIndexOfImageBackgroundSmall);
                  URL _tmpBackground_small = ProgramDao_Impl.this.__uRLConverter.toURL(_tmp);
                  if (_tmpBackground_small == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
                  }
                  _tmp = _cursor.isNull(_cursorIndexOfImageBackgroundMedium) ? null : _cursor.getString(_cursorIndexOfImageBackgroundMedium);
                  URL _tmpBackground_medium = ProgramDao_Impl.this.__uRLConverter.toURL(_tmp);
                  if (_tmpBackground_medium == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
                  }
                  _tmp = _cursor.isNull(_cursorIndexOfImageBackgroundLarge) ? null : _cursor.getString(_cursorIndexOfImageBackgroundLarge);
                  URL _tmpBackground_large = ProgramDao_Impl.this.__uRLConverter.toURL(_tmp);
                  if (_tmpBackground_large == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
                  }
                  Image _tmpBackground = new Image(_tmpBackground_small, _tmpBackground_medium, _tmpBackground_large);
                  _tmp = _cursor.isNull(_cursorIndexOfImageBackgroundTvSmall) ? null : _cursor.getString(_cursorIndexOfImageBackgroundTvSmall);
                  URL _tmpBackgroundTv_small = ProgramDao_Impl.this.__uRLConverter.toURL(_tmp);
                  if (_tmpBackgroundTv_small == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
                  }
                  _tmp = _cursor.isNull(_cursorIndexOfImageBackgroundTvMedium) ? null : _cursor.getString(_cursorIndexOfImageBackgroundTvMedium);
                  URL _tmpBackgroundTv_medium = ProgramDao_Impl.this.__uRLConverter.toURL(_tmp);
                  if (_tmpBackgroundTv_medium == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
                  }
                  _tmp = _cursor.isNull(_cursorIndexOfImageBackgroundTvLarge) ? null : _cursor.getString(_cursorIndexOfImageBackgroundTvLarge);
                  URL _tmpBackgroundTv_large = ProgramDao_Impl.this.__uRLConverter.toURL(_tmp);
                  if (_tmpBackgroundTv_large == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.net.URL', but it was NULL.");
                  }
                  Image _tmpBackgroundTv = new Image(_tmpBackgroundTv_small, _tmpBackgroundTv_medium, _tmpBackgroundTv_large);
                  Program.Images _tmpImage = new Program.Images(_tmpLogo, _tmpLogoNoPadding, _tmpBackground, _tmpBackgroundTv);
                  Program _tmpProgram = new Program(_tmpProgramId, _tmpTitle, _tmpDescription, _tmpShortDescription, _tmpHeadline, _tmpMinTrainingDays, _tmpMaxTrainingDays, _tmpDurationInWeeks, _tmpOptimalTrainingDays, _tmpWorkoutCount, _tmpStatistics, _tmpDifficultyLevel, _tmpIsNew, _tmpIsInfinite, _tmpReplaceWorkoutAllowed, _tmpVideoUrl, _tmpImage, _tmpGoalId, _tmpUpdateTime, _tmpRecommendationId, _tmpRoles);
                  // Programs with the same goal id receive the same Goal instance from the map; a
                  // goal id with no goal row gives null.
                  Goal _tmpGoal = _collectionGoal.get(_cursor.getLong(_cursorIndexOfGoalId));
                  // Each program receives the list instance built for its id in _collectionTool,
                  // empty when it has no links.
                  ArrayList<Tool> _tmpToolCollection = _collectionTool.get(_cursor.getLong(_cursorIndexOfProgramId));
                  _result.add(new ProgramWithGoalAndTools(_tmpProgram, _tmpGoal, _tmpToolCollection));
               }
            } finally {
               _cursor.close();
            }

            return _result;
         }
      });
   }

   // Suspends until all given programs are written; each element is inserted with INSERT OR
   // REPLACE, and all of them share one transaction, so an exception during any insert rolls back
   // the whole batch.
   @Override
   public Object upsert(Program[] program, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            ProgramDao_Impl.this.__db.beginTransaction();

            try {
               ProgramDao_Impl.this.__insertionAdapterOfProgram.insert(program);
               ProgramDao_Impl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ProgramDao_Impl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   // Runs the interface's default body inside withTransaction, so all the writes it makes through
   // this DAO commit together or not at all; the upserts it calls open their own transactions
   // inside this one.
   @Override
   public Object upsertProgramsWithGoalsAndTools(List<ProgramWithGoalAndTools> programs, Continuation<? super Unit> $completion) {
      return RoomDatabaseKt.withTransaction(this.__db, (__cont) -> ProgramDao.DefaultImpls.upsertProgramsWithGoalsAndTools(ProgramDao_Impl.this, programs, __cont), $completion);
   }

   // Same pattern as the program upsert, using the tool adapter; a tool without a voucher is
   // stored with three NULL voucher columns.
   @Override
   public Object upsert(Tool[] tool, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            ProgramDao_Impl.this.__db.beginTransaction();

            try {
               ProgramDao_Impl.this.__insertionAdapterOfTool.insert(tool);
               ProgramDao_Impl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ProgramDao_Impl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   // Writes link rows in one transaction; a repeated pair is inserted again with INSERT OR REPLACE
   // instead of failing.
   @Override
   public Object upsert(ProgramTools[] programTools, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            ProgramDao_Impl.this.__db.beginTransaction();

            try {
               ProgramDao_Impl.this.__insertionAdapterOfProgramTools.insert(programTools);
               ProgramDao_Impl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ProgramDao_Impl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   // Writes goals in one transaction using the goal adapter; an existing goal row that conflicts
   // is replaced.
   @Override
   public Object upsert(Goal[] goal, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            ProgramDao_Impl.this.__db.beginTransaction();

            try {
               ProgramDao_Impl.this.__insertionAdapterOfGoal.insert(goal);
               ProgramDao_Impl.this.__db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               ProgramDao_Impl.this.__db.endTransaction();
            }
         }
      }, $completion);
   }

   // The list is empty: no converter instances have to be supplied to this DAO from outside, since
   // the four it uses are constructed as its own fields.
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
