/*
 * Stores and removes links between a recipe and a meal type in the recipe_meal_type table, with
 * each row identified by its recipe id and meal type id together. The constructor builds three
 * statement adapters on one shared Room database: one for insert, one for delete and one for
 * update. Each public method opens its own transaction, makes a single adapter call and commits.
 * The single, list, varargs and set overloads differ only in which adapter entry they reach, and
 * all of them bind values through the same bind method of that adapter.
 */
package beltelio.persistence.dao.recipe;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import beltelio.persistence.entity.recipe.RecipeMealType;

import java.util.Collections;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecipeMealTypeDao_Impl implements RecipeMealTypeDao {
  // Shared by all three adapters and by every method that opens a transaction, so every write here
  // goes through this one database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecipeMealType> __insertionAdapterOfRecipeMealType;

  private final EntityDeletionOrUpdateAdapter<RecipeMealType> __deletionAdapterOfRecipeMealType;

  private final EntityDeletionOrUpdateAdapter<RecipeMealType> __updateAdapterOfRecipeMealType;

  public RecipeMealTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR IGNORE skips a row whose key pair already exists instead of raising an error, so
    // inserting the same link twice is harmless.
    this.__insertionAdapterOfRecipeMealType = new EntityInsertionAdapter<RecipeMealType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `recipe_meal_type` (`recipe_id`,`meal_type_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipeMealType value) {
        stmt.bindLong(1, value.getRecipeId());
        stmt.bindLong(2, value.getMealTypeId());
      }
    };
    // The match uses both columns, so only that exact recipe and meal type pair is removed and the
    // recipe's other meal types remain.
    this.__deletionAdapterOfRecipeMealType = new EntityDeletionOrUpdateAdapter<RecipeMealType>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `recipe_meal_type` WHERE `recipe_id` = ? AND `meal_type_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipeMealType value) {
        stmt.bindLong(1, value.getRecipeId());
        stmt.bindLong(2, value.getMealTypeId());
      }
    };
    // Parameters 1 and 2 feed SET and parameters 3 and 4 feed WHERE, all read from the same
    // object, so a matched row is written back with the pair it already holds. OR ABORT makes a
    // constraint conflict throw.
    this.__updateAdapterOfRecipeMealType = new EntityDeletionOrUpdateAdapter<RecipeMealType>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `recipe_meal_type` SET `recipe_id` = ?,`meal_type_id` = ? WHERE `recipe_id` = ? AND `meal_type_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipeMealType value) {
        stmt.bindLong(1, value.getRecipeId());
        stmt.bindLong(2, value.getMealTypeId());
        stmt.bindLong(3, value.getRecipeId());
        stmt.bindLong(4, value.getMealTypeId());
      }
    };
  }

  // No type converters are needed because both columns are bound as plain long values.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final RecipeMealType insert) {
    // Throws before any transaction opens if a Room suspending transaction is active on this call
    // path.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid, or -1 when OR IGNORE skipped the row because that pair was already
      // stored.
      long _result = __insertionAdapterOfRecipeMealType.insertAndReturnId(insert);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs even on an exception; without setTransactionSuccessful having been reached, it rolls
      // the change back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RecipeMealType delete) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected row count is discarded, so deleting a pair that was never stored completes
      // without error.
      __deletionAdapterOfRecipeMealType.handle(delete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RecipeMealType update) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecipeMealType.handle(update);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<RecipeMealType> insert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes into one transaction. If any element throws, rows inserted earlier in
      // the same call are rolled back as well.
      __insertionAdapterOfRecipeMealType.insert(insert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<RecipeMealType> delete) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecipeMealType.handleMultiple(delete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<RecipeMealType> update) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict under OR ABORT on any element throws and undoes every update made earlier in
      // this call.
      __updateAdapterOfRecipeMealType.handleMultiple(update);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final RecipeMealType... insert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The varargs form; calling it with no arguments runs no statement and commits an empty
      // transaction.
      __insertionAdapterOfRecipeMealType.insert(insert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RecipeMealType... delete) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecipeMealType.handleMultiple(delete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RecipeMealType... update) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecipeMealType.handleMultiple(update);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Set<RecipeMealType> insert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecipeMealType.insert(insert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Set<RecipeMealType> delete) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each set element is deleted by its own key pair. An element with no stored row changes
      // nothing.
      __deletionAdapterOfRecipeMealType.handleMultiple(delete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Set<RecipeMealType> update) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecipeMealType.handleMultiple(update);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
