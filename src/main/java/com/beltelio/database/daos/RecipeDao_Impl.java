/*
 * Implements RecipeDao on a Room database. Suspend writes upsert recipes, food types and the rows
 * linking them, set or clear a recipe's favorite flag by legacyId, and delete link rows, while
 * three Flow queries load recipes together with their food types. The single-table writes each run
 * inside their own transaction through CoroutinesRoom.execute, and the multi-table upsert runs
 * RecipeDao.DefaultImpls.upsert inside RoomDatabaseKt.withTransaction. Every read follows one
 * path: query recipe, collect the recipe UUIDs into a map, fill that map from one join over
 * RecipeFoodTypeCrossRef and food_type, then build RecipeWithFoodTypes objects on a second cursor
 * pass. The roles list is stored as a single string through the shared StringsConverter field.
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

import com.beltelio.database.converters.StringsConverter;
import com.beltelio.database.entities.FoodType;
import com.beltelio.database.entities.Recipe;
import com.beltelio.database.entities.RecipeFoodTypeCrossRef;
import com.beltelio.database.entities.RecipeWithFoodTypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds one insertion adapter or shared statement per write, each built once in the constructor
 * against __db and reused on every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecipeDao_Impl implements RecipeDao {
  // Every statement compiles against this database and every transaction opens on it; the Flow
  // queries also name their tables to it so they re-run when those tables change.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Recipe> __insertionAdapterOfRecipe;

  private final EntityInsertionAdapter<FoodType> __insertionAdapterOfFoodType;

  private final EntityInsertionAdapter<RecipeFoodTypeCrossRef> __insertionAdapterOfRecipeFoodTypeCrossRef;

  // Keeps one compiled UPDATE for reuse; each acquire must be paired with a release so the
  // statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfFavorite;

  private final SharedSQLiteStatement __preparedStmtOfUnfavorite;

  // Turns Recipe.roles into the single string stored in the roles column when binding inserts, and
  // back into a list when reading cursors, so fromList and toList must stay inverse.
  private final StringsConverter __stringsConverter = new StringsConverter();

  public RecipeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bindings follow the column order in the INSERT text, parameters 1 to 8, so adding a column
    // means changing both. With INSERT OR REPLACE, a row that conflicts with an existing one under
    // a key or unique constraint replaces it instead of failing.
    this.__insertionAdapterOfRecipe = new EntityInsertionAdapter<Recipe>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `recipe` (`recipeUuid`,`legacyId`,`imageUrl`,`isFavorite`,`title`,`calories`,`duration`,`roles`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Recipe value) {
        stmt.bindString(1, value.getRecipeUuid());
        stmt.bindLong(2, value.getLegacyId());
        stmt.bindString(3, value.getImageUrl());
        // isFavorite is stored as 1 or 0; the readers map any nonzero value back to true.
        final int _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindString(5, value.getTitle());
        stmt.bindLong(6, value.getCalories());
        stmt.bindString(7, value.getDuration());
        final String _tmp_1 = __stringsConverter.fromList(value.getRoles());
        stmt.bindString(8, _tmp_1);
      }
    };
    // Same replace-on-conflict insert for food_type, binding uuid then label to parameters 1 and
    // 2.
    this.__insertionAdapterOfFoodType = new EntityInsertionAdapter<FoodType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `food_type` (`foodTypeUuid`,`label`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FoodType value) {
        stmt.bindString(1, value.getFoodTypeUuid());
        stmt.bindString(2, value.getLabel());
      }
    };
    // A pair that conflicts with an existing link row under the table's constraints replaces it
    // rather than failing, so writing the same link again does not throw.
    this.__insertionAdapterOfRecipeFoodTypeCrossRef = new EntityInsertionAdapter<RecipeFoodTypeCrossRef>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RecipeFoodTypeCrossRef` (`recipeUuid`,`foodTypeUuid`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipeFoodTypeCrossRef value) {
        stmt.bindString(1, value.getRecipeUuid());
        stmt.bindString(2, value.getFoodTypeUuid());
      }
    };
    // Each caller acquires this statement, binds legacyId as parameter 1 and releases it. Every
    // recipe row with that legacyId is updated, and a legacyId that matches nothing simply updates
    // zero rows.
    this.__preparedStmtOfFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE recipe\n"
                + "        SET isFavorite=1\n"
                + "        WHERE recipe.legacyId = ?\n"
                + "        ";
        return _query;
      }
    };
    // Mirror of the favorite statement, writing 0 instead of 1.
    this.__preparedStmtOfUnfavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE recipe\n"
                + "        SET isFavorite=0\n"
                + "        WHERE recipe.legacyId = ?\n"
                + "        ";
        return _query;
      }
    };
  }

  @Override
  public Object upsert(final RecipeWithFoodTypes[] recipes,
      final Continuation<? super Unit> p1) {
    // Runs RecipeDao.DefaultImpls.upsert with this DAO inside one withTransaction block, so the
    // writes it makes through this DAO commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> RecipeDao.DefaultImpls.upsert(RecipeDao_Impl.this, recipes, __cont), p1);
  }

  @Override
  public Object upsertRecipes(final List<Recipe> recipes,
      final Continuation<? super Unit> p1) {
    // The true flag runs the callable under Room's transaction executor, and p1 is resumed with
    // the returned Unit once it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction: if any insert throws, setTransactionSuccessful
          // is skipped and endTransaction rolls back the rows already inserted. An empty list
          // opens and commits a transaction with no writes.
          __insertionAdapterOfRecipe.insert(recipes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object upsertFoodTypes(final List<FoodType> foodTypes,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Same all-or-nothing batch as upsertRecipes, applied to food_type rows.
          __insertionAdapterOfFoodType.insert(foodTypes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object upsertRecipeFoodTypesRefs(final List<RecipeFoodTypeCrossRef> recipeFoodTypeCrossRefs,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Same all-or-nothing batch, applied to link rows; it does not check that the referenced
          // recipe or food type exists.
          __insertionAdapterOfRecipeFoodTypeCrossRef.insert(recipeFoodTypeCrossRefs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object favorite(final long legacyId, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the outer try, so the outer finally always hands it
        // back even when the update or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfFavorite.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, legacyId);
        try {
          __db.beginTransaction();
          try {
            // The affected row count is discarded, so a legacyId with no recipe is not reported to
            // the caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfFavorite.release(_stmt);
        }
      }
    }, p1);
  }

  @Override
  public Object unfavorite(final long legacyId, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, bind, update and release order as favorite, using the statement that
        // writes 0.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUnfavorite.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, legacyId);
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
          __preparedStmtOfUnfavorite.release(_stmt);
        }
      }
    }, p1);
  }

  @Override
  public Object deleteCrossRefsForRecipeUUIDs(final List<String> recipeUuids,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is rebuilt on every call because the IN list needs one placeholder per UUID: for
        // ["a","b","c"] appendPlaceholders writes ?,?,? and the loop below binds a, b and c to
        // parameters 1 to 3.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        DELETE");
        _stringBuilder.append("\n");
        _stringBuilder.append("        FROM RecipeFoodTypeCrossRef");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE RecipeFoodTypeCrossRef.recipeUuid in (");
        final int _inputSize = recipeUuids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call instead of shared, since the text changes with the size of
        // the list.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : recipeUuids) {
          _stmt.bindString(_argIndex, _item);
          _argIndex ++;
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
    }, p1);
  }

  @Override
  public Flow<List<RecipeWithFoodTypes>> getFavorites() {
    // The query is acquired once, when the Flow is created, and the same instance is reused every
    // time the Flow re-runs; the finalize override below releases it.
    final String _sql = "\n        SELECT *\n        FROM recipe\n        WHERE recipe.isFavorite = 1\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow re-runs the callable whenever any of the three listed tables changes, so edits to
    // link rows or food types also produce a new favorites list.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"RecipeFoodTypeCrossRef",
        "food_type",
        "recipe"}, new Callable<List<RecipeWithFoodTypes>>() {
      @Override
      public List<RecipeWithFoodTypes> call() throws Exception {
        // The recipe query and the food type join run in one transaction so both see the same
        // state of the tables.
        __db.beginTransaction();
        try {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfRecipeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeUuid");
          final int _cursorIndexOfLegacyId = CursorUtil.getColumnIndexOrThrow(_cursor, "legacyId");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          // First pass: one empty list per distinct recipe UUID; the containsKey check stops a
          // repeated UUID from replacing a list already in the map.
          final ArrayMap<String, ArrayList<FoodType>> _collectionFoodTypes = new ArrayMap<String, ArrayList<FoodType>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfRecipeUuid);
            if (!_collectionFoodTypes.containsKey(_tmpKey)) {
              _collectionFoodTypes.put(_tmpKey, new ArrayList<FoodType>());
            }
          }
          // Rewinds before the first row so the second moveToNext loop visits every row again.
          _cursor.moveToPosition(-1);
          // Fills every list with one join. Example: recipe rows r1 and r2 with links (r1,ft1) and
          // (r1,ft2) leave r1 with two FoodTypes and r2 with an empty list, never null.
          __fetchRelationshipfoodTypeAscomBeltelioDatabaseEntitiesFoodType(_collectionFoodTypes);
          // Second pass builds one RecipeWithFoodTypes per row, in cursor order; no favorites
          // gives an empty list.
          final List<RecipeWithFoodTypes> _result = new ArrayList<RecipeWithFoodTypes>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecipeWithFoodTypes _item;
            final String _tmpRecipeUuid;
            _tmpRecipeUuid = _cursor.getString(_cursorIndexOfRecipeUuid);
            final long _tmpLegacyId;
            _tmpLegacyId = _cursor.getLong(_cursorIndexOfLegacyId);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final int _tmpCalories;
            _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final List<String> _tmpRoles;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfRoles);
            _tmpRoles = __stringsConverter.toList(_tmp_1);
            final Recipe _tmpRecipe;
            // Arguments must follow the order of Recipe's constructor; the cursor indexes come
            // from column names, so the column order of the table does not matter.
            _tmpRecipe = new Recipe(_tmpRecipeUuid,_tmpLegacyId,_tmpImageUrl,_tmpIsFavorite,_tmpTitle,_tmpCalories,_tmpDuration,_tmpRoles);
            final ArrayList<FoodType> _tmpFoodTypesCollection;
            final String _tmpKey_1;
            _tmpKey_1 = _cursor.getString(_cursorIndexOfRecipeUuid);
            // Every UUID was put into the map in the first pass, so this lookup returns that row's
            // list, filled or empty.
            _tmpFoodTypesCollection = _collectionFoodTypes.get(_tmpKey_1);
            _item = new RecipeWithFoodTypes(_tmpRecipe,_tmpFoodTypesCollection);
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
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<RecipeWithFoodTypes> getByLegacyId(final long legacyId) {
    // LIMIT 1 caps the cursor at one row, so if several recipes share a legacyId only the first
    // row SQLite returns is emitted.
    final String _sql = "\n        SELECT *\n        FROM recipe\n        WHERE recipe.legacyId = ?\n        LIMIT 1\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, legacyId);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"RecipeFoodTypeCrossRef",
        "food_type",
        "recipe"}, new Callable<RecipeWithFoodTypes>() {
      @Override
      public RecipeWithFoodTypes call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfRecipeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeUuid");
            final int _cursorIndexOfLegacyId = CursorUtil.getColumnIndexOrThrow(_cursor, "legacyId");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
            final ArrayMap<String, ArrayList<FoodType>> _collectionFoodTypes = new ArrayMap<String, ArrayList<FoodType>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfRecipeUuid);
              if (!_collectionFoodTypes.containsKey(_tmpKey)) {
                _collectionFoodTypes.put(_tmpKey, new ArrayList<FoodType>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipfoodTypeAscomBeltelioDatabaseEntitiesFoodType(_collectionFoodTypes);
            final RecipeWithFoodTypes _result;
            // When no row matches, the Flow emits null instead of failing, so collectors must
            // handle a missing recipe.
            if(_cursor.moveToFirst()) {
              final String _tmpRecipeUuid;
              _tmpRecipeUuid = _cursor.getString(_cursorIndexOfRecipeUuid);
              final long _tmpLegacyId;
              _tmpLegacyId = _cursor.getLong(_cursorIndexOfLegacyId);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              final boolean _tmpIsFavorite;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpIsFavorite = _tmp != 0;
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final int _tmpCalories;
              _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
              final String _tmpDuration;
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
              final List<String> _tmpRoles;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfRoles);
              _tmpRoles = __stringsConverter.toList(_tmp_1);
              final Recipe _tmpRecipe;
              _tmpRecipe = new Recipe(_tmpRecipeUuid,_tmpLegacyId,_tmpImageUrl,_tmpIsFavorite,_tmpTitle,_tmpCalories,_tmpDuration,_tmpRoles);
              final ArrayList<FoodType> _tmpFoodTypesCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfRecipeUuid);
              _tmpFoodTypesCollection = _collectionFoodTypes.get(_tmpKey_1);
              _result = new RecipeWithFoodTypes(_tmpRecipe,_tmpFoodTypesCollection);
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
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<RecipeWithFoodTypes> getByUUID(final String id) {
    // Same shape as getByLegacyId, with the recipe UUID bound as a string instead of a long.
    final String _sql = "\n        SELECT *\n        FROM recipe\n        WHERE recipe.recipeUuid = ?\n        LIMIT 1\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"RecipeFoodTypeCrossRef",
        "food_type",
        "recipe"}, new Callable<RecipeWithFoodTypes>() {
      @Override
      public RecipeWithFoodTypes call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfRecipeUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeUuid");
            final int _cursorIndexOfLegacyId = CursorUtil.getColumnIndexOrThrow(_cursor, "legacyId");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
            final ArrayMap<String, ArrayList<FoodType>> _collectionFoodTypes = new ArrayMap<String, ArrayList<FoodType>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfRecipeUuid);
              if (!_collectionFoodTypes.containsKey(_tmpKey)) {
                _collectionFoodTypes.put(_tmpKey, new ArrayList<FoodType>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipfoodTypeAscomBeltelioDatabaseEntitiesFoodType(_collectionFoodTypes);
            final RecipeWithFoodTypes _result;
            // As in getByLegacyId, an unknown UUID emits null.
            if(_cursor.moveToFirst()) {
              final String _tmpRecipeUuid;
              _tmpRecipeUuid = _cursor.getString(_cursorIndexOfRecipeUuid);
              final long _tmpLegacyId;
              _tmpLegacyId = _cursor.getLong(_cursorIndexOfLegacyId);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              final boolean _tmpIsFavorite;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpIsFavorite = _tmp != 0;
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final int _tmpCalories;
              _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
              final String _tmpDuration;
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
              final List<String> _tmpRoles;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfRoles);
              _tmpRoles = __stringsConverter.toList(_tmp_1);
              final Recipe _tmpRecipe;
              _tmpRecipe = new Recipe(_tmpRecipeUuid,_tmpLegacyId,_tmpImageUrl,_tmpIsFavorite,_tmpTitle,_tmpCalories,_tmpDuration,_tmpRoles);
              final ArrayList<FoodType> _tmpFoodTypesCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfRecipeUuid);
              _tmpFoodTypesCollection = _collectionFoodTypes.get(_tmpKey_1);
              _result = new RecipeWithFoodTypes(_tmpRecipe,_tmpFoodTypesCollection);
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
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // StringsConverter is created directly in a field, so no converter instances have to be supplied
  // to this DAO from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Adds to each list in _map, in place, the FoodTypes linked to that key's recipe through
  // RecipeFoodTypeCrossRef. It returns nothing and opens no transaction of its own, so it reads
  // inside whichever transaction its caller holds.
  private void __fetchRelationshipfoodTypeAscomBeltelioDatabaseEntitiesFoodType(
      final ArrayMap<String, ArrayList<FoodType>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map would produce IN () and a query that cannot match, so the method returns before
    // building it.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite has long defaulted to at most 999 bound parameters per statement, and the IN list
    // below binds one per key. Larger maps are therefore not queried here directly; they are
    // handed to RelationUtil.recursiveFetchArrayMap with a callback that re-enters this method.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipfoodTypeAscomBeltelioDatabaseEntitiesFoodType(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `food_type`.`foodTypeUuid` AS `foodTypeUuid`,`food_type`.`label` AS `label`,_junction.`recipeUuid` FROM `RecipeFoodTypeCrossRef` AS _junction INNER JOIN `food_type` ON (_junction.`foodTypeUuid` = `food_type`.`foodTypeUuid`) WHERE _junction.`recipeUuid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One parameter per key and no others, so the count equals the number of keys, at most 999 on
    // this path.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _junction.recipeUuid
      final int _itemKeyIndex = 2;
      // The fixed indexes follow the order of the SELECT list: foodTypeUuid at 0, label at 1, then
      // the junction recipeUuid at 2.
      final int _cursorIndexOfFoodTypeUuid = 0;
      final int _cursorIndexOfLabel = 1;
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // A key not in the map is skipped instead of creating a new list. A food type linked to
        // several recipes is built once per link, so each recipe's list holds its own FoodType
        // object.
        final ArrayList<FoodType> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final FoodType _item_1;
          final String _tmpFoodTypeUuid;
          _tmpFoodTypeUuid = _cursor.getString(_cursorIndexOfFoodTypeUuid);
          final String _tmpLabel;
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          _item_1 = new FoodType(_tmpFoodTypeUuid,_tmpLabel);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
