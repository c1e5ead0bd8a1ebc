/*
 * Implements food type data access on a Room database: the constructor builds four statement
 * adapters on the shared database handle, each write method runs one adapter inside a transaction,
 * and each query method builds SQL, binds arguments and maps cursor rows to FoodType or
 * RecipeFoodType objects. Every method calls assertNotSuspendingTransaction before touching the
 * database. Writes commit only when setTransactionSuccessful is reached, so an adapter that throws
 * leaves endTransaction to roll back. Query statements come from the RoomSQLiteQuery pool and are
 * released, together with their cursor, in a finally block.
 */
package beltelio.persistence.dao.recipe;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import beltelio.persistence.entity.recipe.FoodType;
import beltelio.persistence.entity.recipe.RecipeFoodType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

@SuppressWarnings("unchecked")
public final class FoodTypeDao_Impl extends FoodTypeDao {
    /**
     * Database handle shared by all adapters and queries; each write method begins and ends its
     * own transaction on it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<FoodType> __insertionAdapterOfFoodType;

    private final EntityInsertionAdapter<RecipeFoodType> __insertionAdapterOfRecipeFoodType;

    private final EntityDeletionOrUpdateAdapter<FoodType> __deletionAdapterOfFoodType;

    private final EntityDeletionOrUpdateAdapter<FoodType> __updateAdapterOfFoodType;

    public FoodTypeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR IGNORE skips a row that violates a uniqueness constraint, such as an existing
        // id, without raising an error, so a list containing existing food types keeps the old
        // rows and adds only the new ones.
        this.__insertionAdapterOfFoodType = new EntityInsertionAdapter<FoodType>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `food_type` (`id`,`title`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FoodType value) {
                // A null id is bound as NULL instead of being passed to bindLong, where unboxing a
                // null Long would throw a NullPointerException.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                stmt.bindString(2, value.getTitle());
            }
        };
        // Link rows between a recipe and a food type are also inserted with OR IGNORE, so a
        // conflicting pair is skipped rather than failing the whole batch.
        this.__insertionAdapterOfRecipeFoodType = new EntityInsertionAdapter<RecipeFoodType>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `recipe_food_type` (`recipe_id`,`food_type_id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecipeFoodType value) {
                stmt.bindLong(1, value.getRecipeId());
                stmt.bindLong(2, value.getFoodTypeId());
            }
        };
        // Deletes by id only; with a null id the WHERE clause compares against NULL, which is
        // never true, so nothing is deleted.
        this.__deletionAdapterOfFoodType = new EntityDeletionOrUpdateAdapter<FoodType>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `food_type` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FoodType value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        // The id is bound twice, once as the new value of id and once in the WHERE clause, so the
        // row keeps its key and only the title changes. OR ABORT makes a constraint violation
        // throw, which skips setTransactionSuccessful in the caller and rolls back the batch. A
        // null id matches no row.
        this.__updateAdapterOfFoodType = new EntityDeletionOrUpdateAdapter<FoodType>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `food_type` SET `id` = ?,`title` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FoodType value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                stmt.bindString(2, value.getTitle());
                if (value.getId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getId());
                }
            }
        };
    }

    /**
     * No type converters are listed because every column bound or read here is a long or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Inserts one recipe and food type link in its own transaction; a failing insert never reaches
     * setTransactionSuccessful, so endTransaction rolls it back.
     */
    @Override
    public void insertForRecipe(RecipeFoodType fixedIngredientExtra) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfRecipeFoodType.insert(fixedIngredientExtra);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts all links in one transaction, so either every row is written or, if any insert
     * throws, none is kept.
     */
    @Override
    public void insertForRecipe(List<RecipeFoodType> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfRecipeFoodType.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Reads the link rows of one recipe. A null recipe_id is bound as NULL, and recipe_id=NULL
     * matches nothing, so the result is an empty list.
     */
    @Override
    public List<RecipeFoodType> fetchAllRecipeFoodTypeForRecipe(Long recipe_id) {
        final String _sql = "SELECT * FROM recipe_food_type WHERE recipe_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (recipe_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, recipe_id);
        }
        __db.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor into memory, and null passes no cancellation
        // signal; the finally block closes the cursor and releases the pooled statement even if
        // mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved once before the loop, and getColumnIndexOrThrow fails at
            // once if the result lacks a column.
            final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
            final int _cursorIndexOfFoodTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "food_type_id");
            // The list is presized to the row count so it does not grow while it is filled.
            final List<RecipeFoodType> _result = new ArrayList<RecipeFoodType>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RecipeFoodType _item;
                _item = new RecipeFoodType();
                final long _tmpRecipeId;
                _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
                _item.setRecipeId(_tmpRecipeId);
                final long _tmpFoodTypeId;
                _tmpFoodTypeId = _cursor.getLong(_cursorIndexOfFoodTypeId);
                _item.setFoodTypeId(_tmpFoodTypeId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads every food type; an empty table yields an empty list, not null.
     */
    @Override
    public List<FoodType> findAll() {
        final String _sql = "SELECT * FROM food_type";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final List<FoodType> _result = new ArrayList<FoodType>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FoodType _item;
                _item = new FoodType();
                final Long _tmpId;
                // isNull is checked first because getLong returns a primitive and cannot express
                // NULL.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Builds the IN clause with one placeholder per id: for [3, 7] the SQL becomes SELECT * FROM
     * food_type WHERE id in (?,?), and 3 and 7 are bound to arguments 1 and 2.
     */
    @Override
    public List<FoodType> findAllById(List<Long> foodTypeIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM food_type WHERE id in (");
        // A null list still gets one placeholder, bound to NULL below, and id in (NULL) matches
        // nothing, so the result is empty. An empty list appends no placeholders and produces in
        // (), which SQLite accepts as matching no row.
        final int _inputSize = foodTypeIds == null ? 1 : foodTypeIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (foodTypeIds == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (Long _item : foodTypeIds) {
                // A null element is bound as NULL and matches no row; duplicate ids each take a
                // placeholder, but a matching row is still returned only once.
                if (_item == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindLong(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            // Rows come back in whatever order SQLite returns them, not in the order of
            // foodTypeIds.
            final List<FoodType> _result = new ArrayList<FoodType>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FoodType _item_1;
                _item_1 = new FoodType();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item_1.setId(_tmpId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item_1.setTitle(_tmpTitle);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns null when no food type has this id; only the first row is mapped.
     */
    @Override
    public FoodType findById(long id) {
        final String _sql = "SELECT * FROM food_type WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final FoodType _result;
            if (_cursor.moveToFirst()) {
                _result = new FoodType();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the row id that insertAndReturnId reports for the inserted food type, inside its own
     * transaction.
     */
    @Override
    public long insert(FoodType foodType) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfFoodType.insertAndReturnId(foodType);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The varargs, list and set overloads each pass the whole collection to one adapter call
     * inside one transaction, so a batch is committed or rolled back as a unit.
     */
    @Override
    public void insert(FoodType... t) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFoodType.insert(t);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * handle runs the UPDATE for one entity; under OR ABORT a constraint violation throws out of
     * the try, so the transaction is not marked successful and is rolled back.
     */
    @Override
    public void update(FoodType foodType) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfFoodType.handle(foodType);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * handleMultiple runs the UPDATE for each element within the single transaction opened here.
     */
    @Override
    public void update(FoodType... t) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfFoodType.handleMultiple(t);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes the row whose id equals this food type's id; the title plays no part in the match.
     */
    @Override
    public void delete(FoodType foodType) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfFoodType.handle(foodType);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(FoodType... t) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfFoodType.handleMultiple(t);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Implements the insert(List) that FoodTypeDao redeclares, through the same OR IGNORE adapter
     * that the single inserts use.
     */
    @Override
    public void insert(List<FoodType> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFoodType.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(List<FoodType> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfFoodType.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(List<FoodType> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfFoodType.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The set's elements are inserted in its iteration order, all within one transaction like the
     * list overload.
     */
    @Override
    public void insert(Set<FoodType> set) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFoodType.insert(set);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(Set<FoodType> set) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfFoodType.handleMultiple(set);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(Set<FoodType> set) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfFoodType.handleMultiple(set);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
