/*
 * Defines the SQLite schema behind the abstract Database class and hands out its data-access
 * objects. createOpenHelper plugs a RoomOpenHelper delegate for schema version 21 into the
 * configured helper factory. That delegate creates the 29 tables and their indexes, drops them
 * when the file is rebuilt, turns on foreign keys and change tracking on open, and checks every
 * table against an expected description after a migration. createInvalidationTracker and
 * clearAllTables use the same table list as the create and drop steps, so a table added to one
 * must be added to all four. The ten DAO getters each build their implementation once, on first
 * call, under a lock on this object.
 */
package com.beltelio.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.beltelio.database.daos.BenchmarkResultDao;
import com.beltelio.database.daos.BenchmarkResultDao_Impl;
import com.beltelio.database.daos.PlanDao;
import com.beltelio.database.daos.PlanDao_Impl;
import com.beltelio.database.daos.ProgramDao;
import com.beltelio.database.daos.ProgramDao_Impl;
import com.beltelio.database.daos.ProgramFilterDao;
import com.beltelio.database.daos.ProgramFilterDao_Impl;
import com.beltelio.database.daos.ProgressPhotoDao;
import com.beltelio.database.daos.ProgressPhotoDao_Impl;
import com.beltelio.database.daos.RecipeDao;
import com.beltelio.database.daos.RecipeDao_Impl;
import com.beltelio.database.daos.RecipeFilterDao;
import com.beltelio.database.daos.RecipeFilterDao_Impl;
import com.beltelio.database.daos.UserWorkoutDao;
import com.beltelio.database.daos.UserWorkoutDao_Impl;
import com.beltelio.database.daos.WorkoutDao;
import com.beltelio.database.daos.WorkoutDao_Impl;
import com.beltelio.database.daos.WorkoutFilterDao;
import com.beltelio.database.daos.WorkoutFilterDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database used by RoomDatabase in three ways: schema lifecycle (createOpenHelper,
 * createInvalidationTracker), bulk maintenance (clearAllTables), and lookups (auto-migrations,
 * required converters, DAOs). The annotation hides unchecked and deprecation warnings for the
 * whole class, so a new warning of either kind added anywhere in this body will also be hidden.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // Volatile, so an instance written inside the lock in userWorkoutDao is seen fully built by
  // threads that read the field without locking. It stays null until the first userWorkoutDao call
  // and never changes after that.
  private volatile UserWorkoutDao _userWorkoutDao;

  // Cache behind workoutDao(). It is null until the first call and then holds the one
  // WorkoutDao_Impl for this database object.
  private volatile WorkoutDao _workoutDao;

  // Cache behind programDao(), filled once, with the same volatile publication rule as the other
  // DAO fields.
  private volatile ProgramDao _programDao;

  // Cache behind planDao(). It is null before the first call and fixed afterwards.
  private volatile PlanDao _planDao;

  // Cache behind workoutFilterDao(), filled once under the shared lock.
  private volatile WorkoutFilterDao _workoutFilterDao;

  // Cache behind programFilterDao(), filled once under the shared lock.
  private volatile ProgramFilterDao _programFilterDao;

  // Cache behind benchmarkResultDao(). It is null until first use.
  private volatile BenchmarkResultDao _benchmarkResultDao;

  // Cache behind recipeFilterDao(). It is null until first use.
  private volatile RecipeFilterDao _recipeFilterDao;

  // Cache behind recipeDao(), filled once under the shared lock.
  private volatile RecipeDao _recipeDao;

  // Cache behind progressPhotoDao(), the last of the ten lazily built DAOs.
  private volatile ProgressPhotoDao _progressPhotoDao;

  // Builds the open helper that every connection to the database file goes through. Nothing is
  // opened here: the returned helper creates, upgrades or opens the file later, when a database is
  // first requested from it, and each of those steps then calls back into the delegate defined
  // inline below.
  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // The number passed to the Delegate is the schema version this class describes. A file stored
    // at a lower version takes the upgrade path, which either runs migrations or rebuilds the file
    // with dropAllTables and createAllTables. A file stored at this version only goes through
    // onOpen.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(21) {
      // Creates the full schema on an empty file, and again after a rebuild. Every statement uses
      // IF NOT EXISTS, so running it against tables that already exist does not fail. Tables may
      // be created before the tables they reference, as plan is before program, because SQLite
      // checks foreign keys when rows change, not when tables are created.
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // A video annotation belongs to one workout. With ON DELETE CASCADE, deleting a workout
        // row also deletes every annotation whose workoutId matches it, but only on connections
        // where onOpen has turned foreign_keys on. The column types, NOT NULL flags and foreign
        // key actions written here must agree with the video_annotation description in
        // onValidateSchema, or validation after a migration reports this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_annotation` (`annotationId` INTEGER NOT NULL, `startInMs` INTEGER NOT NULL, `endInMs` INTEGER NOT NULL, `startProgress` INTEGER NOT NULL, `heading` TEXT NOT NULL, `subHeading` TEXT NOT NULL, `workoutId` INTEGER NOT NULL, PRIMARY KEY(`annotationId`), FOREIGN KEY(`workoutId`) REFERENCES `workout`(`workoutId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This is a unique index on the column that is already the primary key. onValidateSchema
        // expects it by this exact name, so renaming or removing it here without changing the
        // expected index set there makes validation fail.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_video_annotation_annotationId` ON `video_annotation` (`annotationId`)");
        // A plain index on the foreign key column, so the cascade and lookups by workout can find
        // matching rows without scanning the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_video_annotation_workoutId` ON `video_annotation` (`workoutId`)");
        // A lookup table with a caller-supplied integer key. No foreign key in this schema points
        // at category; workout_category stores categoryIds without any check against this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`categoryId` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`categoryId`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_category_categoryId` ON `category` (`categoryId`)");
        // With AUTOINCREMENT, SQLite hands out ids larger than any it has already used in this
        // table and records them in sqlite_sequence, so an id freed by a delete is never given out
        // again. Rows cascade away when their user_workout row is deleted, under the same
        // foreign_keys condition as video_annotation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `challenge_result` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `result` INTEGER NOT NULL, `date` TEXT NOT NULL, `workoutChallengeId` INTEGER NOT NULL, `userWorkoutId` INTEGER NOT NULL, FOREIGN KEY(`userWorkoutId`) REFERENCES `user_workout`(`userWorkoutId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_challenge_result_id` ON `challenge_result` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_challenge_result_userWorkoutId` ON `challenge_result` (`userWorkoutId`)");
        // Referenced by both program and workout with NO ACTION. While foreign keys are on, a goal
        // row cannot be deleted as long as any program or workout still points at it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `goal` (`goalId` INTEGER NOT NULL, `name` TEXT NOT NULL, `color` INTEGER NOT NULL, PRIMARY KEY(`goalId`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_goal_goalId` ON `goal` (`goalId`)");
        // The primary key is the level number itself rather than a separate id.
        // workout.intensityLevel must match one of these keys when foreign keys are on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `intensity` (`intensityLevel` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`intensityLevel`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_intensity_intensityLevel` ON `intensity` (`intensityLevel`)");
        // A lookup table for workout.muscleGroupId. Deleting a row here fails while any workout
        // still uses it, because that key has NO ACTION.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `muscle_group` (`muscleGroupId` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`muscleGroupId`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_muscle_group_muscleGroupId` ON `muscle_group` (`muscleGroupId`)");
        // planId is TEXT and not a rowid alias, so SQLite never generates it: callers must supply
        // a unique non-null value. The key to program uses NO ACTION, so with foreign keys on,
        // deleting a program that still has plans fails unless checks are deferred, as
        // clearAllTables does. openTrainingFilters is the only nullable column in this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `plan` (`planId` TEXT NOT NULL, `trainingDays` TEXT NOT NULL, `status` TEXT NOT NULL, `totalWorkouts` INTEGER NOT NULL, `completedWorkouts` INTEGER NOT NULL, `completedWorkoutsDurationInSeconds` INTEGER NOT NULL, `programId` INTEGER NOT NULL, `openTrainingFilters` TEXT, PRIMARY KEY(`planId`), FOREIGN KEY(`programId`) REFERENCES `program`(`programId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_plan_planId` ON `plan` (`planId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_plan_programId` ON `plan` (`programId`)");
        // The widest table, with 31 columns; the expected column map in onValidateSchema is sized
        // to match. roles has DEFAULT '[]', so an INSERT that leaves roles out stores the two
        // characters [] rather than failing the NOT NULL rule. goalId must name an existing goal
        // row while foreign keys are on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `program` (`programId` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `shortDescription` TEXT NOT NULL, `headline` TEXT NOT NULL, `minTrainingDays` INTEGER NOT NULL, `maxTrainingDays` INTEGER NOT NULL, `durationInWeeks` INTEGER NOT NULL, `optimalTrainingDays` TEXT NOT NULL, `workoutCount` INTEGER NOT NULL, `difficultyLevel` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `isInfinite` INTEGER NOT NULL, `replaceWorkoutAllowed` INTEGER NOT NULL, `videoUrl` TEXT, `goalId` INTEGER NOT NULL, `updateTime` TEXT NOT NULL, `recommendationId` TEXT, `roles` TEXT NOT NULL DEFAULT '[]', `statistics_strength` INTEGER NOT NULL, `statistics_cardio` INTEGER NOT NULL, `statistics_coordination` INTEGER NOT NULL, `statistics_mobility` INTEGER NOT NULL, `image_logo` TEXT NOT NULL, `image_logoNoPadding` TEXT NOT NULL, `image_background_small` TEXT NOT NULL, `image_background_medium` TEXT NOT NULL, `image_background_large` TEXT NOT NULL, `image_backgroundTv_small` TEXT NOT NULL, `image_backgroundTv_medium` TEXT NOT NULL, `image_backgroundTv_large` TEXT NOT NULL, PRIMARY KEY(`programId`), FOREIGN KEY(`goalId`) REFERENCES `goal`(`goalId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_program_programId` ON `program` (`programId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_program_goalId` ON `program` (`goalId`)");
        // A link table between programs and tools, keyed by the pair. Each program and tool can be
        // linked only once: inserting (3, 7) a second time hits the primary key. It declares no
        // foreign keys, so nothing checks that either id exists in program or tool.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `program_tools` (`programId` INTEGER NOT NULL, `toolId` INTEGER NOT NULL, PRIMARY KEY(`programId`, `toolId`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_program_tools_programId_toolId` ON `program_tools` (`programId`, `toolId`)");
        // A separate index on toolId alone, because the pair index leads with programId and cannot
        // serve lookups that start from a tool.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_program_tools_toolId` ON `program_tools` (`toolId`)");
        // The primary key is (position, type), so each type holds at most one workout per
        // position. workoutId must exist in workout while foreign keys are on, and deleting a
        // workout that is still recommended fails rather than cascading.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recommended_workout` (`position` INTEGER NOT NULL, `workoutId` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`position`, `type`), FOREIGN KEY(`workoutId`) REFERENCES `workout`(`workoutId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // onValidateSchema expects this index by name with the column order type, position,
        // workoutId. The order differs from the primary key, which lists position first.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recommended_workout_type_position_workoutId` ON `recommended_workout` (`type`, `position`, `workoutId`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recommended_workout_type_position` ON `recommended_workout` (`type`, `position`)");
        // An index on position alone, for queries that filter by position without naming a type.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_recommended_workout_position` ON `recommended_workout` (`position`)");
        // image may be NULL. Workouts reference trainerId with NO ACTION, so a trainer still
        // linked to any workout cannot be deleted while foreign keys are on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trainer` (`trainerId` INTEGER NOT NULL, `name` TEXT NOT NULL, `image` TEXT, PRIMARY KEY(`trainerId`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_trainer_trainerId` ON `trainer` (`trainerId`)");
        // The three voucher_ columns may all be NULL independently, so a tool may have a code
        // without a url or the reverse.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tool` (`toolId` INTEGER NOT NULL, `name` TEXT NOT NULL, `voucher_code` TEXT, `voucher_description` TEXT, `voucher_url` TEXT, PRIMARY KEY(`toolId`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tool_toolId` ON `tool` (`toolId`)");
        // Holds a user's record of a workout. isCreated has DEFAULT 0, so rows inserted without it
        // read back as 0. programId and the four schedule_ columns accept NULL and have no foreign
        // key, so a non-null programId is not checked against program. workoutId is checked
        // against workout with NO ACTION, so a workout with user records cannot be deleted while
        // foreign keys are on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_workout` (`userWorkoutId` INTEGER NOT NULL, `workoutId` INTEGER NOT NULL, `calories` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `finishDate` TEXT, `difficultyRating` TEXT NOT NULL, `isSynced` INTEGER NOT NULL, `isCreated` INTEGER NOT NULL DEFAULT 0, `programId` INTEGER, `updateTime` TEXT NOT NULL, `schedule_id` TEXT, `schedule_interval` INTEGER, `schedule_position` INTEGER, `schedule_planId` TEXT, PRIMARY KEY(`userWorkoutId`), FOREIGN KEY(`workoutId`) REFERENCES `workout`(`workoutId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // This index is also expected by name in onValidateSchema, like the other single-column
        // unique indexes on primary keys.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_workout_userWorkoutId` ON `user_workout` (`userWorkoutId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_workout_workoutId` ON `user_workout` (`workoutId`)");
        // Each workout row must reference existing muscle_group, intensity, trainer and goal rows
        // when foreign keys are on. For example, inserting trainerId 5 fails unless trainer
        // already holds a row with trainerId 5, so lookup rows have to be written before workouts.
        // challenges and videos are required text columns, so a workout without either still needs
        // some text stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `workout` (`workoutId` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `shortDescription` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `isFreemium` INTEGER NOT NULL, `durationInSeconds` INTEGER NOT NULL, `calories` INTEGER NOT NULL, `spotifyPlaylistUrl` TEXT, `challenges` TEXT NOT NULL, `videos` TEXT NOT NULL, `trainerId` INTEGER NOT NULL, `goalId` INTEGER NOT NULL, `muscleGroupId` INTEGER NOT NULL, `intensityLevel` INTEGER NOT NULL, `popularity` INTEGER NOT NULL, `publishedOn` INTEGER NOT NULL, `recommendationId` TEXT, `roles` TEXT NOT NULL DEFAULT '[]', `thumbnail_small` TEXT NOT NULL, `thumbnail_medium` TEXT NOT NULL, `thumbnail_large` TEXT NOT NULL, PRIMARY KEY(`workoutId`), FOREIGN KEY(`muscleGroupId`) REFERENCES `muscle_group`(`muscleGroupId`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`intensityLevel`) REFERENCES `intensity`(`intensityLevel`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`trainerId`) REFERENCES `trainer`(`trainerId`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`goalId`) REFERENCES `goal`(`goalId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_workout_workoutId` ON `workout` (`workoutId`)");
        // One index per foreign key column follows. The four keys are each indexed separately,
        // because a lookup on one of them cannot use an index that leads with another.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_workout_goalId` ON `workout` (`goalId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_workout_muscleGroupId` ON `workout` (`muscleGroupId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_workout_intensityLevel` ON `workout` (`intensityLevel`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_workout_trainerId` ON `workout` (`trainerId`)");
        // A link table between workouts and tools with the same shape as program_tools: a unique
        // pair key, no foreign keys, and a second index for lookups that start from a tool.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `workout_tool` (`workoutId` INTEGER NOT NULL, `toolId` INTEGER NOT NULL, PRIMARY KEY(`workoutId`, `toolId`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_workout_tool_workoutId_toolId` ON `workout_tool` (`workoutId`, `toolId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_workout_tool_toolId` ON `workout_tool` (`toolId`)");
        // A link table between workouts and categories. The pair key stops duplicate links.
        // Neither column is checked against workout or category, so deleting a workout leaves its
        // rows here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `workout_category` (`workoutId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, PRIMARY KEY(`workoutId`, `categoryId`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_workout_category_workoutId_categoryId` ON `workout_category` (`workoutId`, `categoryId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_workout_category_categoryId` ON `workout_category` (`categoryId`)");
        // Filter definitions keyed by their text field value. description may be NULL. Option rows
        // point here through filterId, but no foreign key enforces that link.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `filter` (`field` TEXT NOT NULL, `label` TEXT NOT NULL, `description` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`field`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_filter_field` ON `filter` (`field`)");
        // The options offered by those filters. The index on filterId serves loading all options
        // of one filter. small, medium and large may each be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `option` (`id` TEXT NOT NULL, `filterId` TEXT NOT NULL, `label` TEXT NOT NULL, `value` TEXT NOT NULL, `small` TEXT, `medium` TEXT, `large` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_option_id` ON `option` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_option_filterId` ON `option` (`filterId`)");
        // Holds an active flag per option. It has its own autoincrement id instead of using the
        // option id as its key, and the index on optionId is not unique, so nothing here prevents
        // two state rows for the same option.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `option_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `optionId` TEXT NOT NULL, `isActive` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_option_state_id` ON `option_state` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_option_state_optionId` ON `option_state` (`optionId`)");
        // program_filter repeats the filter, option and option_state trio under its own table
        // names, without the nullable description column that filter has. Rows in the three
        // families live in separate tables and never mix.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `program_filter` (`field` TEXT NOT NULL, `label` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`field`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_program_filter_field` ON `program_filter` (`field`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `program_filter_option` (`id` TEXT NOT NULL, `filterId` TEXT NOT NULL, `label` TEXT NOT NULL, `value` TEXT NOT NULL, `small` TEXT, `medium` TEXT, `large` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_program_filter_option_id` ON `program_filter_option` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_program_filter_option_filterId` ON `program_filter_option` (`filterId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `program_filter_option_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `optionId` TEXT NOT NULL, `isActive` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_program_filter_option_state_id` ON `program_filter_option_state` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_program_filter_option_state_optionId` ON `program_filter_option_state` (`optionId`)");
        // The recipe filter trio repeats the program filter trio column for column, including the
        // composite of a text key plus a non-unique filterId index on the options.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recipe_filter` (`field` TEXT NOT NULL, `label` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`field`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recipe_filter_field` ON `recipe_filter` (`field`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recipe_filter_option` (`id` TEXT NOT NULL, `filterId` TEXT NOT NULL, `label` TEXT NOT NULL, `value` TEXT NOT NULL, `small` TEXT, `medium` TEXT, `large` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recipe_filter_option_id` ON `recipe_filter_option` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_recipe_filter_option_filterId` ON `recipe_filter_option` (`filterId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recipe_filter_option_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `optionId` TEXT NOT NULL, `isActive` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recipe_filter_option_state_id` ON `recipe_filter_option_state` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_recipe_filter_option_state_optionId` ON `recipe_filter_option_state` (`optionId`)");
        // Recipes are keyed by a text recipeUuid and also keep an integer legacyId, which has no
        // index or uniqueness rule here. The table declares no indexes at all, which matches the
        // empty index set in onValidateSchema; adding one here needs the same index added there.
        // roles defaults to '[]' as in program and workout.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recipe` (`recipeUuid` TEXT NOT NULL, `legacyId` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `title` TEXT NOT NULL, `calories` INTEGER NOT NULL, `duration` TEXT NOT NULL, `roles` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`recipeUuid`))");
        // Food types are keyed by a caller-supplied text uuid, with no extra indexes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `food_type` (`foodTypeUuid` TEXT NOT NULL, `label` TEXT NOT NULL, PRIMARY KEY(`foodTypeUuid`))");
        // Joins recipes to food types through their text keys. The composite key stops duplicate
        // pairs. No foreign keys tie either column to recipe or food_type, so deleting a recipe
        // leaves its rows here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecipeFoodTypeCrossRef` (`recipeUuid` TEXT NOT NULL, `foodTypeUuid` TEXT NOT NULL, PRIMARY KEY(`recipeUuid`, `foodTypeUuid`))");
        // id, url and takenAt are all required text. Because takenAt is stored as text, any ORDER
        // BY on it sorts by characters rather than by time value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `progress_photo` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `takenAt` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // RoomOpenHelper reads this bookkeeping table on every open. It compares the stored
        // identity_hash with the hashes passed at the end of the delegate and throws if neither
        // matches, which catches a schema change made without raising the version.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row and overwrites any earlier
        // hash. The text must equal the first hash argument given to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '66d80a544a77addb6846efb5529a8bdf')");
      }

      // RoomOpenHelper calls this when it rebuilds the file instead of migrating it, and then runs
      // createAllTables, so every row in these tables is lost. room_master_table is not dropped;
      // the following createAllTables overwrites its single row.
      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        // The tables are dropped in the same order as they are created. Each drop uses IF EXISTS,
        // so a file that lacks some tables still drops the rest.
        _db.execSQL("DROP TABLE IF EXISTS `video_annotation`");
        _db.execSQL("DROP TABLE IF EXISTS `category`");
        _db.execSQL("DROP TABLE IF EXISTS `challenge_result`");
        _db.execSQL("DROP TABLE IF EXISTS `goal`");
        _db.execSQL("DROP TABLE IF EXISTS `intensity`");
        _db.execSQL("DROP TABLE IF EXISTS `muscle_group`");
        _db.execSQL("DROP TABLE IF EXISTS `plan`");
        _db.execSQL("DROP TABLE IF EXISTS `program`");
        _db.execSQL("DROP TABLE IF EXISTS `program_tools`");
        _db.execSQL("DROP TABLE IF EXISTS `recommended_workout`");
        _db.execSQL("DROP TABLE IF EXISTS `trainer`");
        _db.execSQL("DROP TABLE IF EXISTS `tool`");
        _db.execSQL("DROP TABLE IF EXISTS `user_workout`");
        _db.execSQL("DROP TABLE IF EXISTS `workout`");
        _db.execSQL("DROP TABLE IF EXISTS `workout_tool`");
        _db.execSQL("DROP TABLE IF EXISTS `workout_category`");
        _db.execSQL("DROP TABLE IF EXISTS `filter`");
        _db.execSQL("DROP TABLE IF EXISTS `option`");
        _db.execSQL("DROP TABLE IF EXISTS `option_state`");
        _db.execSQL("DROP TABLE IF EXISTS `program_filter`");
        _db.execSQL("DROP TABLE IF EXISTS `program_filter_option`");
        _db.execSQL("DROP TABLE IF EXISTS `program_filter_option_state`");
        _db.execSQL("DROP TABLE IF EXISTS `recipe_filter`");
        _db.execSQL("DROP TABLE IF EXISTS `recipe_filter_option`");
        _db.execSQL("DROP TABLE IF EXISTS `recipe_filter_option_state`");
        _db.execSQL("DROP TABLE IF EXISTS `recipe`");
        _db.execSQL("DROP TABLE IF EXISTS `food_type`");
        _db.execSQL("DROP TABLE IF EXISTS `RecipeFoodTypeCrossRef`");
        _db.execSQL("DROP TABLE IF EXISTS `progress_photo`");
        // mCallbacks is null when no callback was registered, which is why it is checked first.
        // The callbacks run only after every table is gone and before createAllTables rebuilds
        // them.
        if (mCallbacks != null) {
          // The size is read once before the loop starts, and callbacks are called in the order
          // they were registered.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file, so registered callbacks can insert starting rows
      // into the finished schema. It is not called when an existing file is opened.
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        // The same null guard as in dropAllTables: with no registered callbacks, creation ends
        // here.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open of the file. Under the SQLiteOpenHelper lifecycle this comes after any
      // create or upgrade has finished, so the steps below always see the final schema.
      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // Stores the open database in the inherited field before the tracker and callbacks run, so
        // anything they reach through this object finds a database already set.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracker's bookkeeping on this connection, so writes to the tables listed in
        // createInvalidationTracker can be reported to observers.
        internalInitInvalidationTracker(_db);
        // User onOpen callbacks run last, after foreign keys and tracking are already active.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, this drops the sync triggers that Room keeps for FTS tables. This
      // schema declares no FTS tables, which is consistent with the empty shadow table map in
      // createInvalidationTracker.
      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing has to happen after a migration.
      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      // RoomOpenHelper calls this after migrations. It returns on the first table whose shape on
      // disk differs from the expected one, with a message naming the table, its entity class and
      // both descriptions, and RoomOpenHelper turns a false result into an exception. Tables are
      // checked in the same order they are created, so later mismatches stay hidden until earlier
      // ones are fixed.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
        // Each table follows the same steps: build the expected columns, foreign keys and indexes,
        // read the live table, compare the two, and return a failure on any mismatch. The map
        // capacity equals the column count, 7 for video_annotation.
        final HashMap<String, TableInfo.Column> _columnsVideoAnnotation = new HashMap<String, TableInfo.Column>(7);
        // The Column arguments are name, declared type, not-null flag, primary key position
        // (1-based within the key, 0 for columns outside it), default value text, and the origin
        // of the description. annotationId is the only key column, so its position is 1.
        _columnsVideoAnnotation.put("annotationId", new TableInfo.Column("annotationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAnnotation.put("startInMs", new TableInfo.Column("startInMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAnnotation.put("endInMs", new TableInfo.Column("endInMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAnnotation.put("startProgress", new TableInfo.Column("startProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAnnotation.put("heading", new TableInfo.Column("heading", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAnnotation.put("subHeading", new TableInfo.Column("subHeading", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoAnnotation.put("workoutId", new TableInfo.Column("workoutId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The set capacity equals the number of foreign keys declared in the DDL, one here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoAnnotation = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. This records the delete cascade to
        // workout.
        _foreignKeysVideoAnnotation.add(new TableInfo.ForeignKey("workout", "CASCADE", "NO ACTION", Arrays.asList("workoutId"), Arrays.asList("workoutId")));
        // Two expected indexes: the unique one on the key and the plain one on workoutId. A live
        // table with an extra or missing index does not compare equal.
        final HashSet<TableInfo.Index> _indicesVideoAnnotation = new HashSet<TableInfo.Index>(2);
        // The Index arguments are name, unique flag, columns and sort orders. The name must match
        // the one in the CREATE INDEX text exactly.
        _indicesVideoAnnotation.add(new TableInfo.Index("index_video_annotation_annotationId", true, Arrays.asList("annotationId"), Arrays.asList("ASC")));
        _indicesVideoAnnotation.add(new TableInfo.Index("index_video_annotation_workoutId", false, Arrays.asList("workoutId"), Arrays.asList("ASC")));
        // The expected description combines the table name with the three collections built just
        // above.
        final TableInfo _infoVideoAnnotation = new TableInfo("video_annotation", _columnsVideoAnnotation, _foreignKeysVideoAnnotation, _indicesVideoAnnotation);
        // Reads columns, foreign keys and indexes from SQLite's own catalog for the named table. A
        // table that does not exist cannot match the expected description.
        final TableInfo _existingVideoAnnotation = TableInfo.read(_db, "video_annotation");
        // A single failing table ends the whole check. The remaining tables are not read.
        if (!_infoVideoAnnotation.equals(_existingVideoAnnotation)) {
          // The message names the table and its entity class, then prints the expected description
          // before the found one, so the field that differs can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "video_annotation(com.beltelio.database.entities.VideoAnnotation).\n"
                  + " Expected:\n" + _infoVideoAnnotation + "\n"
                  + " Found:\n" + _existingVideoAnnotation);
        }
        // category has two columns and, like the other lookup tables, one unique index on its key
        // and no foreign keys.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsCategory.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Capacity 0 because category declares no foreign keys; the live table must have none too
        // to compare equal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(1);
        _indicesCategory.add(new TableInfo.Index("index_category_categoryId", true, Arrays.asList("categoryId"), Arrays.asList("ASC")));
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        // A missing category table, as after a broken migration, fails here before any later table
        // is read.
        final TableInfo _existingCategory = TableInfo.read(_db, "category");
        if (!_infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "category(com.beltelio.database.entities.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // challenge_result is validated against the BenchmarkResult entity named in its failure
        // message; its id column is not autoincrement-checked, only its type, nullability and key
        // position.
        final HashMap<String, TableInfo.Column> _columnsChallengeResult = new HashMap<String, TableInfo.Column>(5);
        _columnsChallengeResult.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallengeResult.put("result", new TableInfo.Column("result", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallengeResult.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallengeResult.put("workoutChallengeId", new TableInfo.Column("workoutChallengeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallengeResult.put("userWorkoutId", new TableInfo.Column("userWorkoutId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChallengeResult = new HashSet<TableInfo.ForeignKey>(1);
        // The delete action is CASCADE against user_workout, matching the challenge_result DDL.
        _foreignKeysChallengeResult.add(new TableInfo.ForeignKey("user_workout", "CASCADE", "NO ACTION", Arrays.asList("userWorkoutId"), Arrays.asList("userWorkoutId")));
        final HashSet<TableInfo.Index> _indicesChallengeResult = new HashSet<TableInfo.Index>(2);
        // The unique index on id is expected even though id is the autoincrement primary key.
        _indicesChallengeResult.add(new TableInfo.Index("index_challenge_result_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesChallengeResult.add(new TableInfo.Index("index_challenge_result_userWorkoutId", false, Arrays.asList("userWorkoutId"), Arrays.asList("ASC")));
        final TableInfo _infoChallengeResult = new TableInfo("challenge_result", _columnsChallengeResult, _foreignKeysChallengeResult, _indicesChallengeResult);
        final TableInfo _existingChallengeResult = TableInfo.read(_db, "challenge_result");
        if (!_infoChallengeResult.equals(_existingChallengeResult)) {
          return new RoomOpenHelper.ValidationResult(false, "challenge_result(com.beltelio.database.entities.BenchmarkResult).\n"
                  + " Expected:\n" + _infoChallengeResult + "\n"
                  + " Found:\n" + _existingChallengeResult);
        }
        // goal has one more column than the other lookup tables: a required integer color.
        final HashMap<String, TableInfo.Column> _columnsGoal = new HashMap<String, TableInfo.Column>(3);
        _columnsGoal.put("goalId", new TableInfo.Column("goalId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoal.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoal.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoal = new HashSet<TableInfo.Index>(1);
        _indicesGoal.add(new TableInfo.Index("index_goal_goalId", true, Arrays.asList("goalId"), Arrays.asList("ASC")));
        final TableInfo _infoGoal = new TableInfo("goal", _columnsGoal, _foreignKeysGoal, _indicesGoal);
        final TableInfo _existingGoal = TableInfo.read(_db, "goal");
        if (!_infoGoal.equals(_existingGoal)) {
          return new RoomOpenHelper.ValidationResult(false, "goal(com.beltelio.database.entities.Goal).\n"
                  + " Expected:\n" + _infoGoal + "\n"
                  + " Found:\n" + _existingGoal);
        }
        // intensity is keyed by intensityLevel with key position 1, the same column workout points
        // at.
        final HashMap<String, TableInfo.Column> _columnsIntensity = new HashMap<String, TableInfo.Column>(2);
        _columnsIntensity.put("intensityLevel", new TableInfo.Column("intensityLevel", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntensity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIntensity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIntensity = new HashSet<TableInfo.Index>(1);
        _indicesIntensity.add(new TableInfo.Index("index_intensity_intensityLevel", true, Arrays.asList("intensityLevel"), Arrays.asList("ASC")));
        final TableInfo _infoIntensity = new TableInfo("intensity", _columnsIntensity, _foreignKeysIntensity, _indicesIntensity);
        final TableInfo _existingIntensity = TableInfo.read(_db, "intensity");
        if (!_infoIntensity.equals(_existingIntensity)) {
          return new RoomOpenHelper.ValidationResult(false, "intensity(com.beltelio.database.entities.Intensity).\n"
                  + " Expected:\n" + _infoIntensity + "\n"
                  + " Found:\n" + _existingIntensity);
        }
        // muscle_group follows the same two-column layout as category.
        final HashMap<String, TableInfo.Column> _columnsMuscleGroup = new HashMap<String, TableInfo.Column>(2);
        _columnsMuscleGroup.put("muscleGroupId", new TableInfo.Column("muscleGroupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMuscleGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMuscleGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMuscleGroup = new HashSet<TableInfo.Index>(1);
        _indicesMuscleGroup.add(new TableInfo.Index("index_muscle_group_muscleGroupId", true, Arrays.asList("muscleGroupId"), Arrays.asList("ASC")));
        final TableInfo _infoMuscleGroup = new TableInfo("muscle_group", _columnsMuscleGroup, _foreignKeysMuscleGroup, _indicesMuscleGroup);
        final TableInfo _existingMuscleGroup = TableInfo.read(_db, "muscle_group");
        if (!_infoMuscleGroup.equals(_existingMuscleGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "muscle_group(com.beltelio.database.entities.MuscleGroup).\n"
                  + " Expected:\n" + _infoMuscleGroup + "\n"
                  + " Found:\n" + _existingMuscleGroup);
        }
        // Eight expected columns for plan, with planId as TEXT at key position 1.
        final HashMap<String, TableInfo.Column> _columnsPlan = new HashMap<String, TableInfo.Column>(8);
        _columnsPlan.put("planId", new TableInfo.Column("planId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("trainingDays", new TableInfo.Column("trainingDays", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("totalWorkouts", new TableInfo.Column("totalWorkouts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("completedWorkouts", new TableInfo.Column("completedWorkouts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("completedWorkoutsDurationInSeconds", new TableInfo.Column("completedWorkoutsDurationInSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlan.put("programId", new TableInfo.Column("programId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The not-null flag is false because openTrainingFilters is the only column of plan
        // declared without NOT NULL.
        _columnsPlan.put("openTrainingFilters", new TableInfo.Column("openTrainingFilters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlan = new HashSet<TableInfo.ForeignKey>(1);
        // NO ACTION for both the delete and the update action, matching the plan-to-program key in
        // the DDL.
        _foreignKeysPlan.add(new TableInfo.ForeignKey("program", "NO ACTION", "NO ACTION", Arrays.asList("programId"), Arrays.asList("programId")));
        final HashSet<TableInfo.Index> _indicesPlan = new HashSet<TableInfo.Index>(2);
        _indicesPlan.add(new TableInfo.Index("index_plan_planId", true, Arrays.asList("planId"), Arrays.asList("ASC")));
        _indicesPlan.add(new TableInfo.Index("index_plan_programId", false, Arrays.asList("programId"), Arrays.asList("ASC")));
        final TableInfo _infoPlan = new TableInfo("plan", _columnsPlan, _foreignKeysPlan, _indicesPlan);
        final TableInfo _existingPlan = TableInfo.read(_db, "plan");
        if (!_infoPlan.equals(_existingPlan)) {
          return new RoomOpenHelper.ValidationResult(false, "plan(com.beltelio.database.entities.Plan).\n"
                  + " Expected:\n" + _infoPlan + "\n"
                  + " Found:\n" + _existingPlan);
        }
        // The map is sized for all 31 program columns. Every column listed in the CREATE TABLE
        // text needs an entry here, and any extra live column also causes a mismatch.
        final HashMap<String, TableInfo.Column> _columnsProgram = new HashMap<String, TableInfo.Column>(31);
        _columnsProgram.put("programId", new TableInfo.Column("programId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("shortDescription", new TableInfo.Column("shortDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("headline", new TableInfo.Column("headline", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("minTrainingDays", new TableInfo.Column("minTrainingDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("maxTrainingDays", new TableInfo.Column("maxTrainingDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("durationInWeeks", new TableInfo.Column("durationInWeeks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("optimalTrainingDays", new TableInfo.Column("optimalTrainingDays", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("workoutCount", new TableInfo.Column("workoutCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("difficultyLevel", new TableInfo.Column("difficultyLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("isInfinite", new TableInfo.Column("isInfinite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("replaceWorkoutAllowed", new TableInfo.Column("replaceWorkoutAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // videoUrl has the not-null flag false; it is one of only two nullable program columns,
        // with recommendationId.
        _columnsProgram.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("goalId", new TableInfo.Column("goalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("updateTime", new TableInfo.Column("updateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("recommendationId", new TableInfo.Column("recommendationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is recorded as the SQL literal, quotes included, exactly as it appears after
        // DEFAULT in the program DDL.
        _columnsProgram.put("roles", new TableInfo.Column("roles", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("statistics_strength", new TableInfo.Column("statistics_strength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("statistics_cardio", new TableInfo.Column("statistics_cardio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("statistics_coordination", new TableInfo.Column("statistics_coordination", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("statistics_mobility", new TableInfo.Column("statistics_mobility", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("image_logo", new TableInfo.Column("image_logo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("image_logoNoPadding", new TableInfo.Column("image_logoNoPadding", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("image_background_small", new TableInfo.Column("image_background_small", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("image_background_medium", new TableInfo.Column("image_background_medium", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("image_background_large", new TableInfo.Column("image_background_large", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("image_backgroundTv_small", new TableInfo.Column("image_backgroundTv_small", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("image_backgroundTv_medium", new TableInfo.Column("image_backgroundTv_medium", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgram.put("image_backgroundTv_large", new TableInfo.Column("image_backgroundTv_large", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A single foreign key from program to goal with no cascading.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgram = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysProgram.add(new TableInfo.ForeignKey("goal", "NO ACTION", "NO ACTION", Arrays.asList("goalId"), Arrays.asList("goalId")));
        final HashSet<TableInfo.Index> _indicesProgram = new HashSet<TableInfo.Index>(2);
        _indicesProgram.add(new TableInfo.Index("index_program_programId", true, Arrays.asList("programId"), Arrays.asList("ASC")));
        _indicesProgram.add(new TableInfo.Index("index_program_goalId", false, Arrays.asList("goalId"), Arrays.asList("ASC")));
        final TableInfo _infoProgram = new TableInfo("program", _columnsProgram, _foreignKeysProgram, _indicesProgram);
        final TableInfo _existingProgram = TableInfo.read(_db, "program");
        if (!_infoProgram.equals(_existingProgram)) {
          return new RoomOpenHelper.ValidationResult(false, "program(com.beltelio.database.entities.Program).\n"
                  + " Expected:\n" + _infoProgram + "\n"
                  + " Found:\n" + _existingProgram);
        }
        // program_tools has two columns, and both are part of the key.
        final HashMap<String, TableInfo.Column> _columnsProgramTools = new HashMap<String, TableInfo.Column>(2);
        _columnsProgramTools.put("programId", new TableInfo.Column("programId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // toolId has key position 2 because it comes second in PRIMARY KEY(programId, toolId).
        // Reordering the key in the DDL would change these position numbers.
        _columnsProgramTools.put("toolId", new TableInfo.Column("toolId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgramTools = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgramTools = new HashSet<TableInfo.Index>(2);
        _indicesProgramTools.add(new TableInfo.Index("index_program_tools_programId_toolId", true, Arrays.asList("programId", "toolId"), Arrays.asList("ASC", "ASC")));
        _indicesProgramTools.add(new TableInfo.Index("index_program_tools_toolId", false, Arrays.asList("toolId"), Arrays.asList("ASC")));
        final TableInfo _infoProgramTools = new TableInfo("program_tools", _columnsProgramTools, _foreignKeysProgramTools, _indicesProgramTools);
        final TableInfo _existingProgramTools = TableInfo.read(_db, "program_tools");
        if (!_infoProgramTools.equals(_existingProgramTools)) {
          return new RoomOpenHelper.ValidationResult(false, "program_tools(com.beltelio.database.entities.ProgramTools).\n"
                  + " Expected:\n" + _infoProgramTools + "\n"
                  + " Found:\n" + _existingProgramTools);
        }
        // recommended_workout has three columns, two of them inside the key.
        final HashMap<String, TableInfo.Column> _columnsRecommendedWorkout = new HashMap<String, TableInfo.Column>(3);
        _columnsRecommendedWorkout.put("position", new TableInfo.Column("position", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedWorkout.put("workoutId", new TableInfo.Column("workoutId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key positions follow PRIMARY KEY(position, type): position is 1 and type is 2, while
        // workoutId is 0 because it lies outside the key, even though the unique indexes list type
        // first.
        _columnsRecommendedWorkout.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecommendedWorkout = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRecommendedWorkout.add(new TableInfo.ForeignKey("workout", "NO ACTION", "NO ACTION", Arrays.asList("workoutId"), Arrays.asList("workoutId")));
        // Three expected indexes, matching the three CREATE INDEX statements written for this
        // table.
        final HashSet<TableInfo.Index> _indicesRecommendedWorkout = new HashSet<TableInfo.Index>(3);
        // Index column lists keep their declared order, type then position then workoutId,
        // matching the CREATE INDEX text.
        _indicesRecommendedWorkout.add(new TableInfo.Index("index_recommended_workout_type_position_workoutId", true, Arrays.asList("type", "position", "workoutId"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesRecommendedWorkout.add(new TableInfo.Index("index_recommended_workout_type_position", true, Arrays.asList("type", "position"), Arrays.asList("ASC", "ASC")));
        _indicesRecommendedWorkout.add(new TableInfo.Index("index_recommended_workout_position", false, Arrays.asList("position"), Arrays.asList("ASC")));
        final TableInfo _infoRecommendedWorkout = new TableInfo("recommended_workout", _columnsRecommendedWorkout, _foreignKeysRecommendedWorkout, _indicesRecommendedWorkout);
        final TableInfo _existingRecommendedWorkout = TableInfo.read(_db, "recommended_workout");
        if (!_infoRecommendedWorkout.equals(_existingRecommendedWorkout)) {
          return new RoomOpenHelper.ValidationResult(false, "recommended_workout(com.beltelio.database.entities.RecommendedWorkout).\n"
                  + " Expected:\n" + _infoRecommendedWorkout + "\n"
                  + " Found:\n" + _existingRecommendedWorkout);
        }
        // trainer has an optional image column, marked with the not-null flag false.
        final HashMap<String, TableInfo.Column> _columnsTrainer = new HashMap<String, TableInfo.Column>(3);
        _columnsTrainer.put("trainerId", new TableInfo.Column("trainerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainer.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainer.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrainer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrainer = new HashSet<TableInfo.Index>(1);
        _indicesTrainer.add(new TableInfo.Index("index_trainer_trainerId", true, Arrays.asList("trainerId"), Arrays.asList("ASC")));
        final TableInfo _infoTrainer = new TableInfo("trainer", _columnsTrainer, _foreignKeysTrainer, _indicesTrainer);
        final TableInfo _existingTrainer = TableInfo.read(_db, "trainer");
        if (!_infoTrainer.equals(_existingTrainer)) {
          return new RoomOpenHelper.ValidationResult(false, "trainer(com.beltelio.database.entities.Trainer).\n"
                  + " Expected:\n" + _infoTrainer + "\n"
                  + " Found:\n" + _existingTrainer);
        }
        // tool has five columns, with the three voucher_ columns all nullable.
        final HashMap<String, TableInfo.Column> _columnsTool = new HashMap<String, TableInfo.Column>(5);
        _columnsTool.put("toolId", new TableInfo.Column("toolId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTool.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTool.put("voucher_code", new TableInfo.Column("voucher_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTool.put("voucher_description", new TableInfo.Column("voucher_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTool.put("voucher_url", new TableInfo.Column("voucher_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTool = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTool = new HashSet<TableInfo.Index>(1);
        _indicesTool.add(new TableInfo.Index("index_tool_toolId", true, Arrays.asList("toolId"), Arrays.asList("ASC")));
        final TableInfo _infoTool = new TableInfo("tool", _columnsTool, _foreignKeysTool, _indicesTool);
        final TableInfo _existingTool = TableInfo.read(_db, "tool");
        if (!_infoTool.equals(_existingTool)) {
          return new RoomOpenHelper.ValidationResult(false, "tool(com.beltelio.database.entities.Tool).\n"
                  + " Expected:\n" + _infoTool + "\n"
                  + " Found:\n" + _existingTool);
        }
        // Fourteen expected columns for user_workout, including the four nullable schedule_
        // columns.
        final HashMap<String, TableInfo.Column> _columnsUserWorkout = new HashMap<String, TableInfo.Column>(14);
        _columnsUserWorkout.put("userWorkoutId", new TableInfo.Column("userWorkoutId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWorkout.put("workoutId", new TableInfo.Column("workoutId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWorkout.put("calories", new TableInfo.Column("calories", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWorkout.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // finishDate may be NULL, unlike the required startDate.
        _columnsUserWorkout.put("finishDate", new TableInfo.Column("finishDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWorkout.put("difficultyRating", new TableInfo.Column("difficultyRating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWorkout.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default "0" mirrors DEFAULT 0 in the user_workout DDL. Unlike roles, a numeric
        // default carries no quotes.
        _columnsUserWorkout.put("isCreated", new TableInfo.Column("isCreated", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // programId is nullable and has no foreign key entry below, so the only key recorded for
        // user_workout is the one on workoutId.
        _columnsUserWorkout.put("programId", new TableInfo.Column("programId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWorkout.put("updateTime", new TableInfo.Column("updateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWorkout.put("schedule_id", new TableInfo.Column("schedule_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWorkout.put("schedule_interval", new TableInfo.Column("schedule_interval", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWorkout.put("schedule_position", new TableInfo.Column("schedule_position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserWorkout.put("schedule_planId", new TableInfo.Column("schedule_planId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserWorkout = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysUserWorkout.add(new TableInfo.ForeignKey("workout", "NO ACTION", "NO ACTION", Arrays.asList("workoutId"), Arrays.asList("workoutId")));
        final HashSet<TableInfo.Index> _indicesUserWorkout = new HashSet<TableInfo.Index>(2);
        _indicesUserWorkout.add(new TableInfo.Index("index_user_workout_userWorkoutId", true, Arrays.asList("userWorkoutId"), Arrays.asList("ASC")));
        _indicesUserWorkout.add(new TableInfo.Index("index_user_workout_workoutId", false, Arrays.asList("workoutId"), Arrays.asList("ASC")));
        final TableInfo _infoUserWorkout = new TableInfo("user_workout", _columnsUserWorkout, _foreignKeysUserWorkout, _indicesUserWorkout);
        final TableInfo _existingUserWorkout = TableInfo.read(_db, "user_workout");
        if (!_infoUserWorkout.equals(_existingUserWorkout)) {
          return new RoomOpenHelper.ValidationResult(false, "user_workout(com.beltelio.database.entities.UserWorkout).\n"
                  + " Expected:\n" + _infoUserWorkout + "\n"
                  + " Found:\n" + _existingUserWorkout);
        }
        // Twenty-two expected columns for workout, sized to match its CREATE TABLE text.
        final HashMap<String, TableInfo.Column> _columnsWorkout = new HashMap<String, TableInfo.Column>(22);
        _columnsWorkout.put("workoutId", new TableInfo.Column("workoutId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("shortDescription", new TableInfo.Column("shortDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("isFreemium", new TableInfo.Column("isFreemium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("durationInSeconds", new TableInfo.Column("durationInSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("calories", new TableInfo.Column("calories", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("spotifyPlaylistUrl", new TableInfo.Column("spotifyPlaylistUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // challenges and videos are both required TEXT columns.
        _columnsWorkout.put("challenges", new TableInfo.Column("challenges", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("videos", new TableInfo.Column("videos", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("trainerId", new TableInfo.Column("trainerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("goalId", new TableInfo.Column("goalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("muscleGroupId", new TableInfo.Column("muscleGroupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("intensityLevel", new TableInfo.Column("intensityLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("popularity", new TableInfo.Column("popularity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("publishedOn", new TableInfo.Column("publishedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("recommendationId", new TableInfo.Column("recommendationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The same quoted '[]' default as roles in program and recipe.
        _columnsWorkout.put("roles", new TableInfo.Column("roles", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("thumbnail_small", new TableInfo.Column("thumbnail_small", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("thumbnail_medium", new TableInfo.Column("thumbnail_medium", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("thumbnail_large", new TableInfo.Column("thumbnail_large", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Four foreign keys, one per lookup table that workout references. The collection is a
        // set, so the order they are added in does not matter.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkout = new HashSet<TableInfo.ForeignKey>(4);
        _foreignKeysWorkout.add(new TableInfo.ForeignKey("muscle_group", "NO ACTION", "NO ACTION", Arrays.asList("muscleGroupId"), Arrays.asList("muscleGroupId")));
        _foreignKeysWorkout.add(new TableInfo.ForeignKey("intensity", "NO ACTION", "NO ACTION", Arrays.asList("intensityLevel"), Arrays.asList("intensityLevel")));
        _foreignKeysWorkout.add(new TableInfo.ForeignKey("trainer", "NO ACTION", "NO ACTION", Arrays.asList("trainerId"), Arrays.asList("trainerId")));
        _foreignKeysWorkout.add(new TableInfo.ForeignKey("goal", "NO ACTION", "NO ACTION", Arrays.asList("goalId"), Arrays.asList("goalId")));
        // Five indexes: the unique key index plus one plain index per foreign key column.
        final HashSet<TableInfo.Index> _indicesWorkout = new HashSet<TableInfo.Index>(5);
        _indicesWorkout.add(new TableInfo.Index("index_workout_workoutId", true, Arrays.asList("workoutId"), Arrays.asList("ASC")));
        _indicesWorkout.add(new TableInfo.Index("index_workout_goalId", false, Arrays.asList("goalId"), Arrays.asList("ASC")));
        _indicesWorkout.add(new TableInfo.Index("index_workout_muscleGroupId", false, Arrays.asList("muscleGroupId"), Arrays.asList("ASC")));
        _indicesWorkout.add(new TableInfo.Index("index_workout_intensityLevel", false, Arrays.asList("intensityLevel"), Arrays.asList("ASC")));
        _indicesWorkout.add(new TableInfo.Index("index_workout_trainerId", false, Arrays.asList("trainerId"), Arrays.asList("ASC")));
        final TableInfo _infoWorkout = new TableInfo("workout", _columnsWorkout, _foreignKeysWorkout, _indicesWorkout);
        final TableInfo _existingWorkout = TableInfo.read(_db, "workout");
        if (!_infoWorkout.equals(_existingWorkout)) {
          return new RoomOpenHelper.ValidationResult(false, "workout(com.beltelio.database.entities.Workout).\n"
                  + " Expected:\n" + _infoWorkout + "\n"
                  + " Found:\n" + _existingWorkout);
        }
        // workout_tool mirrors program_tools: two key columns, no foreign keys, and two indexes.
        final HashMap<String, TableInfo.Column> _columnsWorkoutTool = new HashMap<String, TableInfo.Column>(2);
        _columnsWorkoutTool.put("workoutId", new TableInfo.Column("workoutId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkoutTool.put("toolId", new TableInfo.Column("toolId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkoutTool = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkoutTool = new HashSet<TableInfo.Index>(2);
        _indicesWorkoutTool.add(new TableInfo.Index("index_workout_tool_workoutId_toolId", true, Arrays.asList("workoutId", "toolId"), Arrays.asList("ASC", "ASC")));
        _indicesWorkoutTool.add(new TableInfo.Index("index_workout_tool_toolId", false, Arrays.asList("toolId"), Arrays.asList("ASC")));
        final TableInfo _infoWorkoutTool = new TableInfo("workout_tool", _columnsWorkoutTool, _foreignKeysWorkoutTool, _indicesWorkoutTool);
        final TableInfo _existingWorkoutTool = TableInfo.read(_db, "workout_tool");
        if (!_infoWorkoutTool.equals(_existingWorkoutTool)) {
          return new RoomOpenHelper.ValidationResult(false, "workout_tool(com.beltelio.database.entities.WorkoutTool).\n"
                  + " Expected:\n" + _infoWorkoutTool + "\n"
                  + " Found:\n" + _existingWorkoutTool);
        }
        // workout_category has the same layout, with categoryId at key position 2.
        final HashMap<String, TableInfo.Column> _columnsWorkoutCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsWorkoutCategory.put("workoutId", new TableInfo.Column("workoutId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkoutCategory.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkoutCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkoutCategory = new HashSet<TableInfo.Index>(2);
        _indicesWorkoutCategory.add(new TableInfo.Index("index_workout_category_workoutId_categoryId", true, Arrays.asList("workoutId", "categoryId"), Arrays.asList("ASC", "ASC")));
        _indicesWorkoutCategory.add(new TableInfo.Index("index_workout_category_categoryId", false, Arrays.asList("categoryId"), Arrays.asList("ASC")));
        final TableInfo _infoWorkoutCategory = new TableInfo("workout_category", _columnsWorkoutCategory, _foreignKeysWorkoutCategory, _indicesWorkoutCategory);
        final TableInfo _existingWorkoutCategory = TableInfo.read(_db, "workout_category");
        if (!_infoWorkoutCategory.equals(_existingWorkoutCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "workout_category(com.beltelio.database.entities.WorkoutCategory).\n"
                  + " Expected:\n" + _infoWorkoutCategory + "\n"
                  + " Found:\n" + _existingWorkoutCategory);
        }
        // filter has four columns, keyed by the text field column.
        final HashMap<String, TableInfo.Column> _columnsFilter = new HashMap<String, TableInfo.Column>(4);
        _columnsFilter.put("field", new TableInfo.Column("field", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilter = new HashSet<TableInfo.Index>(1);
        _indicesFilter.add(new TableInfo.Index("index_filter_field", true, Arrays.asList("field"), Arrays.asList("ASC")));
        final TableInfo _infoFilter = new TableInfo("filter", _columnsFilter, _foreignKeysFilter, _indicesFilter);
        final TableInfo _existingFilter = TableInfo.read(_db, "filter");
        if (!_infoFilter.equals(_existingFilter)) {
          // The table is named filter but the message reports the WorkoutFilter entity. The option
          // and option_state blocks below do the same with WorkoutFilterOption and
          // WorkoutFilterOptionState.
          return new RoomOpenHelper.ValidationResult(false, "filter(com.beltelio.database.entities.WorkoutFilter).\n"
                  + " Expected:\n" + _infoFilter + "\n"
                  + " Found:\n" + _existingFilter);
        }
        // option has seven columns: four required text columns and three nullable ones.
        final HashMap<String, TableInfo.Column> _columnsOption = new HashMap<String, TableInfo.Column>(7);
        _columnsOption.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOption.put("filterId", new TableInfo.Column("filterId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOption.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOption.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOption.put("small", new TableInfo.Column("small", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOption.put("medium", new TableInfo.Column("medium", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOption.put("large", new TableInfo.Column("large", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOption = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOption = new HashSet<TableInfo.Index>(2);
        _indicesOption.add(new TableInfo.Index("index_option_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesOption.add(new TableInfo.Index("index_option_filterId", false, Arrays.asList("filterId"), Arrays.asList("ASC")));
        final TableInfo _infoOption = new TableInfo("option", _columnsOption, _foreignKeysOption, _indicesOption);
        final TableInfo _existingOption = TableInfo.read(_db, "option");
        if (!_infoOption.equals(_existingOption)) {
          return new RoomOpenHelper.ValidationResult(false, "option(com.beltelio.database.entities.WorkoutFilterOption).\n"
                  + " Expected:\n" + _infoOption + "\n"
                  + " Found:\n" + _existingOption);
        }
        // option_state is keyed by an INTEGER id at position 1; its optionId index is expected to
        // be non-unique.
        final HashMap<String, TableInfo.Column> _columnsOptionState = new HashMap<String, TableInfo.Column>(3);
        _columnsOptionState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptionState.put("optionId", new TableInfo.Column("optionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptionState.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOptionState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOptionState = new HashSet<TableInfo.Index>(2);
        _indicesOptionState.add(new TableInfo.Index("index_option_state_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesOptionState.add(new TableInfo.Index("index_option_state_optionId", false, Arrays.asList("optionId"), Arrays.asList("ASC")));
        final TableInfo _infoOptionState = new TableInfo("option_state", _columnsOptionState, _foreignKeysOptionState, _indicesOptionState);
        final TableInfo _existingOptionState = TableInfo.read(_db, "option_state");
        if (!_infoOptionState.equals(_existingOptionState)) {
          return new RoomOpenHelper.ValidationResult(false, "option_state(com.beltelio.database.entities.WorkoutFilterOptionState).\n"
                  + " Expected:\n" + _infoOptionState + "\n"
                  + " Found:\n" + _existingOptionState);
        }
        // program_filter has three columns, one fewer than filter because it has no description.
        final HashMap<String, TableInfo.Column> _columnsProgramFilter = new HashMap<String, TableInfo.Column>(3);
        _columnsProgramFilter.put("field", new TableInfo.Column("field", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramFilter.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramFilter.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgramFilter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgramFilter = new HashSet<TableInfo.Index>(1);
        _indicesProgramFilter.add(new TableInfo.Index("index_program_filter_field", true, Arrays.asList("field"), Arrays.asList("ASC")));
        final TableInfo _infoProgramFilter = new TableInfo("program_filter", _columnsProgramFilter, _foreignKeysProgramFilter, _indicesProgramFilter);
        final TableInfo _existingProgramFilter = TableInfo.read(_db, "program_filter");
        if (!_infoProgramFilter.equals(_existingProgramFilter)) {
          return new RoomOpenHelper.ValidationResult(false, "program_filter(com.beltelio.database.entities.ProgramFilter).\n"
                  + " Expected:\n" + _infoProgramFilter + "\n"
                  + " Found:\n" + _existingProgramFilter);
        }
        // program_filter_option has the same seven columns and two indexes as option.
        final HashMap<String, TableInfo.Column> _columnsProgramFilterOption = new HashMap<String, TableInfo.Column>(7);
        _columnsProgramFilterOption.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramFilterOption.put("filterId", new TableInfo.Column("filterId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramFilterOption.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramFilterOption.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramFilterOption.put("small", new TableInfo.Column("small", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramFilterOption.put("medium", new TableInfo.Column("medium", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramFilterOption.put("large", new TableInfo.Column("large", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgramFilterOption = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgramFilterOption = new HashSet<TableInfo.Index>(2);
        _indicesProgramFilterOption.add(new TableInfo.Index("index_program_filter_option_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesProgramFilterOption.add(new TableInfo.Index("index_program_filter_option_filterId", false, Arrays.asList("filterId"), Arrays.asList("ASC")));
        final TableInfo _infoProgramFilterOption = new TableInfo("program_filter_option", _columnsProgramFilterOption, _foreignKeysProgramFilterOption, _indicesProgramFilterOption);
        final TableInfo _existingProgramFilterOption = TableInfo.read(_db, "program_filter_option");
        if (!_infoProgramFilterOption.equals(_existingProgramFilterOption)) {
          return new RoomOpenHelper.ValidationResult(false, "program_filter_option(com.beltelio.database.entities.ProgramFilterOption).\n"
                  + " Expected:\n" + _infoProgramFilterOption + "\n"
                  + " Found:\n" + _existingProgramFilterOption);
        }
        // program_filter_option_state has the same shape as option_state.
        final HashMap<String, TableInfo.Column> _columnsProgramFilterOptionState = new HashMap<String, TableInfo.Column>(3);
        _columnsProgramFilterOptionState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramFilterOptionState.put("optionId", new TableInfo.Column("optionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramFilterOptionState.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgramFilterOptionState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgramFilterOptionState = new HashSet<TableInfo.Index>(2);
        _indicesProgramFilterOptionState.add(new TableInfo.Index("index_program_filter_option_state_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesProgramFilterOptionState.add(new TableInfo.Index("index_program_filter_option_state_optionId", false, Arrays.asList("optionId"), Arrays.asList("ASC")));
        final TableInfo _infoProgramFilterOptionState = new TableInfo("program_filter_option_state", _columnsProgramFilterOptionState, _foreignKeysProgramFilterOptionState, _indicesProgramFilterOptionState);
        final TableInfo _existingProgramFilterOptionState = TableInfo.read(_db, "program_filter_option_state");
        if (!_infoProgramFilterOptionState.equals(_existingProgramFilterOptionState)) {
          return new RoomOpenHelper.ValidationResult(false, "program_filter_option_state(com.beltelio.database.entities.ProgramFilterOptionState).\n"
                  + " Expected:\n" + _infoProgramFilterOptionState + "\n"
                  + " Found:\n" + _existingProgramFilterOptionState);
        }
        // recipe_filter repeats the program_filter layout.
        final HashMap<String, TableInfo.Column> _columnsRecipeFilter = new HashMap<String, TableInfo.Column>(3);
        _columnsRecipeFilter.put("field", new TableInfo.Column("field", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeFilter.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeFilter.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipeFilter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecipeFilter = new HashSet<TableInfo.Index>(1);
        _indicesRecipeFilter.add(new TableInfo.Index("index_recipe_filter_field", true, Arrays.asList("field"), Arrays.asList("ASC")));
        final TableInfo _infoRecipeFilter = new TableInfo("recipe_filter", _columnsRecipeFilter, _foreignKeysRecipeFilter, _indicesRecipeFilter);
        final TableInfo _existingRecipeFilter = TableInfo.read(_db, "recipe_filter");
        if (!_infoRecipeFilter.equals(_existingRecipeFilter)) {
          return new RoomOpenHelper.ValidationResult(false, "recipe_filter(com.beltelio.database.entities.RecipeFilter).\n"
                  + " Expected:\n" + _infoRecipeFilter + "\n"
                  + " Found:\n" + _existingRecipeFilter);
        }
        // recipe_filter_option repeats the option layout under its own table and index names.
        final HashMap<String, TableInfo.Column> _columnsRecipeFilterOption = new HashMap<String, TableInfo.Column>(7);
        _columnsRecipeFilterOption.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeFilterOption.put("filterId", new TableInfo.Column("filterId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeFilterOption.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeFilterOption.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeFilterOption.put("small", new TableInfo.Column("small", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeFilterOption.put("medium", new TableInfo.Column("medium", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeFilterOption.put("large", new TableInfo.Column("large", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipeFilterOption = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecipeFilterOption = new HashSet<TableInfo.Index>(2);
        _indicesRecipeFilterOption.add(new TableInfo.Index("index_recipe_filter_option_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesRecipeFilterOption.add(new TableInfo.Index("index_recipe_filter_option_filterId", false, Arrays.asList("filterId"), Arrays.asList("ASC")));
        final TableInfo _infoRecipeFilterOption = new TableInfo("recipe_filter_option", _columnsRecipeFilterOption, _foreignKeysRecipeFilterOption, _indicesRecipeFilterOption);
        final TableInfo _existingRecipeFilterOption = TableInfo.read(_db, "recipe_filter_option");
        if (!_infoRecipeFilterOption.equals(_existingRecipeFilterOption)) {
          return new RoomOpenHelper.ValidationResult(false, "recipe_filter_option(com.beltelio.database.entities.RecipeFilterOption).\n"
                  + " Expected:\n" + _infoRecipeFilterOption + "\n"
                  + " Found:\n" + _existingRecipeFilterOption);
        }
        // recipe_filter_option_state repeats the option_state layout.
        final HashMap<String, TableInfo.Column> _columnsRecipeFilterOptionState = new HashMap<String, TableInfo.Column>(3);
        _columnsRecipeFilterOptionState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeFilterOptionState.put("optionId", new TableInfo.Column("optionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeFilterOptionState.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipeFilterOptionState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecipeFilterOptionState = new HashSet<TableInfo.Index>(2);
        _indicesRecipeFilterOptionState.add(new TableInfo.Index("index_recipe_filter_option_state_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesRecipeFilterOptionState.add(new TableInfo.Index("index_recipe_filter_option_state_optionId", false, Arrays.asList("optionId"), Arrays.asList("ASC")));
        final TableInfo _infoRecipeFilterOptionState = new TableInfo("recipe_filter_option_state", _columnsRecipeFilterOptionState, _foreignKeysRecipeFilterOptionState, _indicesRecipeFilterOptionState);
        final TableInfo _existingRecipeFilterOptionState = TableInfo.read(_db, "recipe_filter_option_state");
        if (!_infoRecipeFilterOptionState.equals(_existingRecipeFilterOptionState)) {
          return new RoomOpenHelper.ValidationResult(false, "recipe_filter_option_state(com.beltelio.database.entities.RecipeFilterOptionState).\n"
                  + " Expected:\n" + _infoRecipeFilterOptionState + "\n"
                  + " Found:\n" + _existingRecipeFilterOptionState);
        }
        // recipe has eight columns, with the text recipeUuid as the key.
        final HashMap<String, TableInfo.Column> _columnsRecipe = new HashMap<String, TableInfo.Column>(8);
        _columnsRecipe.put("recipeUuid", new TableInfo.Column("recipeUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("legacyId", new TableInfo.Column("legacyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("calories", new TableInfo.Column("calories", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("roles", new TableInfo.Column("roles", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipe = new HashSet<TableInfo.ForeignKey>(0);
        // recipe, food_type, RecipeFoodTypeCrossRef and progress_photo declare no indexes, so
        // their expected index sets are empty.
        final HashSet<TableInfo.Index> _indicesRecipe = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecipe = new TableInfo("recipe", _columnsRecipe, _foreignKeysRecipe, _indicesRecipe);
        final TableInfo _existingRecipe = TableInfo.read(_db, "recipe");
        if (!_infoRecipe.equals(_existingRecipe)) {
          return new RoomOpenHelper.ValidationResult(false, "recipe(com.beltelio.database.entities.Recipe).\n"
                  + " Expected:\n" + _infoRecipe + "\n"
                  + " Found:\n" + _existingRecipe);
        }
        // food_type has two required text columns and no keys to other tables.
        final HashMap<String, TableInfo.Column> _columnsFoodType = new HashMap<String, TableInfo.Column>(2);
        _columnsFoodType.put("foodTypeUuid", new TableInfo.Column("foodTypeUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodType.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFoodType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFoodType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFoodType = new TableInfo("food_type", _columnsFoodType, _foreignKeysFoodType, _indicesFoodType);
        final TableInfo _existingFoodType = TableInfo.read(_db, "food_type");
        if (!_infoFoodType.equals(_existingFoodType)) {
          return new RoomOpenHelper.ValidationResult(false, "food_type(com.beltelio.database.entities.FoodType).\n"
                  + " Expected:\n" + _infoFoodType + "\n"
                  + " Found:\n" + _existingFoodType);
        }
        // The cross-reference is keyed by recipeUuid at position 1 and foodTypeUuid at position 2.
        final HashMap<String, TableInfo.Column> _columnsRecipeFoodTypeCrossRef = new HashMap<String, TableInfo.Column>(2);
        _columnsRecipeFoodTypeCrossRef.put("recipeUuid", new TableInfo.Column("recipeUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipeFoodTypeCrossRef.put("foodTypeUuid", new TableInfo.Column("foodTypeUuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipeFoodTypeCrossRef = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecipeFoodTypeCrossRef = new HashSet<TableInfo.Index>(0);
        // This table name keeps its mixed case, as in its DDL and in the tracker list.
        final TableInfo _infoRecipeFoodTypeCrossRef = new TableInfo("RecipeFoodTypeCrossRef", _columnsRecipeFoodTypeCrossRef, _foreignKeysRecipeFoodTypeCrossRef, _indicesRecipeFoodTypeCrossRef);
        final TableInfo _existingRecipeFoodTypeCrossRef = TableInfo.read(_db, "RecipeFoodTypeCrossRef");
        if (!_infoRecipeFoodTypeCrossRef.equals(_existingRecipeFoodTypeCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "RecipeFoodTypeCrossRef(com.beltelio.database.entities.RecipeFoodTypeCrossRef).\n"
                  + " Expected:\n" + _infoRecipeFoodTypeCrossRef + "\n"
                  + " Found:\n" + _existingRecipeFoodTypeCrossRef);
        }
        // progress_photo has three required text columns, with id at key position 1.
        final HashMap<String, TableInfo.Column> _columnsProgressPhoto = new HashMap<String, TableInfo.Column>(3);
        _columnsProgressPhoto.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgressPhoto.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgressPhoto.put("takenAt", new TableInfo.Column("takenAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgressPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgressPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgressPhoto = new TableInfo("progress_photo", _columnsProgressPhoto, _foreignKeysProgressPhoto, _indicesProgressPhoto);
        final TableInfo _existingProgressPhoto = TableInfo.read(_db, "progress_photo");
        if (!_infoProgressPhoto.equals(_existingProgressPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "progress_photo(com.beltelio.database.entities.ProgressPhoto).\n"
                  + " Expected:\n" + _infoProgressPhoto + "\n"
                  + " Found:\n" + _existingProgressPhoto);
        }
        // Reached only when every one of the 29 tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "66d80a544a77addb6846efb5529a8bdf", "73bdee7d941aebfc35a3508d73a38955");
    // Passes the context and file name from the Room configuration together with the callback
    // above, so every create, upgrade and open of that file runs through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration chooses the concrete SQLite helper. This method only
    // supplies the helper's configuration and returns the helper before any database is opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every table that Room should watch for changes. Observers of a query are notified when a
  // write touches any table the query reads, provided that table is named here.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS tables, so no shadow table mapping is needed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // There are no database views, so no view-to-table mapping is needed.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The 29 names match the tables created in createAllTables one for one. A table left out here
    // would still be written, but observers reading it would not be told of changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_annotation","category","challenge_result","goal","intensity","muscle_group","plan","program","program_tools","recommended_workout","trainer","tool","user_workout","workout","workout_tool","workout_category","filter","option","option_state","program_filter","program_filter_option","program_filter_option_state","recipe_filter","recipe_filter_option","recipe_filter_option_state","recipe","food_type","RecipeFoodTypeCrossRef","progress_photo");
  }

  // Empties every table inside one transaction and then compacts the file. It must be called off
  // the main thread, and it keeps the schema and room_master_table intact.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    // Gets the writable database from the helper, which may first run the create or upgrade path
    // if the file is not open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the database object rather than _db directly, so the base
      // class's transaction bookkeeping stays in step.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // video_annotation is emptied first. The later workout delete would cascade to it anyway,
      // but by then it is already empty.
      _db.execSQL("DELETE FROM `video_annotation`");
      _db.execSQL("DELETE FROM `category`");
      // challenge_result is emptied before user_workout, so the cascade from user_workout finds
      // nothing left to remove.
      _db.execSQL("DELETE FROM `challenge_result`");
      _db.execSQL("DELETE FROM `goal`");
      _db.execSQL("DELETE FROM `intensity`");
      _db.execSQL("DELETE FROM `muscle_group`");
      _db.execSQL("DELETE FROM `plan`");
      _db.execSQL("DELETE FROM `program`");
      _db.execSQL("DELETE FROM `program_tools`");
      _db.execSQL("DELETE FROM `recommended_workout`");
      _db.execSQL("DELETE FROM `trainer`");
      _db.execSQL("DELETE FROM `tool`");
      _db.execSQL("DELETE FROM `user_workout`");
      _db.execSQL("DELETE FROM `workout`");
      _db.execSQL("DELETE FROM `workout_tool`");
      _db.execSQL("DELETE FROM `workout_category`");
      _db.execSQL("DELETE FROM `filter`");
      _db.execSQL("DELETE FROM `option`");
      _db.execSQL("DELETE FROM `option_state`");
      _db.execSQL("DELETE FROM `program_filter`");
      _db.execSQL("DELETE FROM `program_filter_option`");
      _db.execSQL("DELETE FROM `program_filter_option_state`");
      _db.execSQL("DELETE FROM `recipe_filter`");
      _db.execSQL("DELETE FROM `recipe_filter_option`");
      _db.execSQL("DELETE FROM `recipe_filter_option_state`");
      _db.execSQL("DELETE FROM `recipe`");
      _db.execSQL("DELETE FROM `food_type`");
      _db.execSQL("DELETE FROM `RecipeFoodTypeCrossRef`");
      _db.execSQL("DELETE FROM `progress_photo`");
      // Success is marked only after all 29 deletes. If any delete throws, this line is skipped
      // and endTransaction rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back depending on whether the success mark was reached. The cleanup below
      // runs in both cases.
      super.endTransaction();
      // A full checkpoint copies the contents of the write-ahead log into the main file before
      // compaction. Its result cursor is not needed and is closed immediately.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If this call was nested inside an outer
      // transaction, the connection is still in that transaction after endTransaction, and the
      // compaction is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the database file to release the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  // The spec map is not read. Each call returns a new, empty list, so no automatic migration steps
  // are offered to the upgrade path.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Database.kt declares no auto-migrations (autoMigrations = []), and the steps from 9 to 21
    // can't be made without the exported schemas of those versions, which this tree doesn't hold.
    // A file at 9 to 20 therefore has no path to 21 and is rebuilt by
    // fallbackToDestructiveMigration.
    return new ArrayList<Migration>();
  }

  // Empty, consistent with having no auto-migrations: no spec classes have to be supplied in the
  // configuration.
  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  // Maps each DAO interface to the converter classes its implementation reports as required, so
  // the base class can check them against the converters supplied in the configuration.
  @NonNull
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A new map is built on every call; callers get their own copy to read.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each of the ten DAOs appears once. A HashMap ignores the order of these puts.
    _typeConvertersMap.put(WorkoutDao.class, WorkoutDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserWorkoutDao.class, UserWorkoutDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProgramDao.class, ProgramDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlanDao.class, PlanDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkoutFilterDao.class, WorkoutFilterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProgramFilterDao.class, ProgramFilterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BenchmarkResultDao.class, BenchmarkResultDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecipeFilterDao.class, RecipeFilterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecipeDao.class, RecipeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProgressPhotoDao.class, ProgressPhotoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns one UserWorkoutDao_Impl per database object, built on the first call and bound to this
  // database. The unlocked volatile read lets every later call skip the lock.
  @Override
  public UserWorkoutDao userWorkoutDao() {
    // Fast path: once the field is set, the method returns without synchronizing.
    if (_userWorkoutDao != null) {
      return _userWorkoutDao;
    } else {
      // Locks the database object itself, the same lock used by all ten getters, so two threads
      // asking for different DAOs at the same moment briefly wait on each other.
      synchronized(this) {
        // A second check under the lock: a thread that waited may find the field already set by
        // another thread and must not replace it.
        if(_userWorkoutDao == null) {
          _userWorkoutDao = new UserWorkoutDao_Impl(this);
        }
        // Returns while still inside the lock, so the value read is the one just set or the one
        // just found.
        return _userWorkoutDao;
      }
    }
  }

  // The same build-once pattern as userWorkoutDao, here for WorkoutDao_Impl.
  @Override
  public WorkoutDao workoutDao() {
    if (_workoutDao != null) {
      return _workoutDao;
    } else {
      synchronized(this) {
        if(_workoutDao == null) {
          _workoutDao = new WorkoutDao_Impl(this);
        }
        return _workoutDao;
      }
    }
  }

  // The same build-once pattern, producing ProgramDao_Impl bound to this database.
  @Override
  public ProgramDao programDao() {
    if (_programDao != null) {
      return _programDao;
    } else {
      synchronized(this) {
        if(_programDao == null) {
          _programDao = new ProgramDao_Impl(this);
        }
        return _programDao;
      }
    }
  }

  // The same build-once pattern, producing PlanDao_Impl.
  @Override
  public PlanDao planDao() {
    if (_planDao != null) {
      return _planDao;
    } else {
      synchronized(this) {
        if(_planDao == null) {
          _planDao = new PlanDao_Impl(this);
        }
        return _planDao;
      }
    }
  }

  // The same build-once pattern for the workout filter DAO.
  @Override
  public WorkoutFilterDao workoutFilterDao() {
    if (_workoutFilterDao != null) {
      return _workoutFilterDao;
    } else {
      synchronized(this) {
        if(_workoutFilterDao == null) {
          _workoutFilterDao = new WorkoutFilterDao_Impl(this);
        }
        return _workoutFilterDao;
      }
    }
  }

  // The same build-once pattern for the program filter DAO.
  @Override
  public ProgramFilterDao programFilterDao() {
    if (_programFilterDao != null) {
      return _programFilterDao;
    } else {
      synchronized(this) {
        if(_programFilterDao == null) {
          _programFilterDao = new ProgramFilterDao_Impl(this);
        }
        return _programFilterDao;
      }
    }
  }

  // The same build-once pattern for BenchmarkResultDao_Impl.
  @Override
  public BenchmarkResultDao benchmarkResultDao() {
    if (_benchmarkResultDao != null) {
      return _benchmarkResultDao;
    } else {
      synchronized(this) {
        if(_benchmarkResultDao == null) {
          _benchmarkResultDao = new BenchmarkResultDao_Impl(this);
        }
        return _benchmarkResultDao;
      }
    }
  }

  // The same build-once pattern for the recipe filter DAO.
  @Override
  public RecipeFilterDao recipeFilterDao() {
    if (_recipeFilterDao != null) {
      return _recipeFilterDao;
    } else {
      synchronized(this) {
        if(_recipeFilterDao == null) {
          _recipeFilterDao = new RecipeFilterDao_Impl(this);
        }
        return _recipeFilterDao;
      }
    }
  }

  // The same build-once pattern for RecipeDao_Impl.
  @Override
  public RecipeDao recipeDao() {
    if (_recipeDao != null) {
      return _recipeDao;
    } else {
      synchronized(this) {
        if(_recipeDao == null) {
          _recipeDao = new RecipeDao_Impl(this);
        }
        return _recipeDao;
      }
    }
  }

  // The last of the ten getters, using the same lock on this object and the same double check.
  @Override
  public ProgressPhotoDao progressPhotoDao() {
    if (_progressPhotoDao != null) {
      return _progressPhotoDao;
    } else {
      synchronized(this) {
        if(_progressPhotoDao == null) {
          _progressPhotoDao = new ProgressPhotoDao_Impl(this);
        }
        return _progressPhotoDao;
      }
    }
  }
}
