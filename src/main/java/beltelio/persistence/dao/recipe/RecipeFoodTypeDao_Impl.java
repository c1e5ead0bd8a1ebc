/*
 * Writes and removes rows in the recipe_food_type table, each row linking a recipe id to a food
 * type id. The constructor builds one insertion adapter and two delete/update adapters around the
 * shared RoomDatabase. Each public method then wraps exactly one adapter call in its own
 * transaction. The single and batch overloads differ only in whether the adapter runs once or
 * loops over an array, list or set. Delete and update both pick rows by the recipe_id and
 * food_type_id pair.
 */
package beltelio.persistence.dao.recipe;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import beltelio.persistence.entity.recipe.RecipeFoodType;

import java.util.Collections;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecipeFoodTypeDao_Impl implements RecipeFoodTypeDao {
  // Shared database handle; every adapter compiles its statement against it, and every method
  // opens and ends its transaction on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecipeFoodType> __insertionAdapterOfRecipeFoodType;

  private final EntityDeletionOrUpdateAdapter<RecipeFoodType> __deletionAdapterOfRecipeFoodType;

  private final EntityDeletionOrUpdateAdapter<RecipeFoodType> __updateAdapterOfRecipeFoodType;

  public RecipeFoodTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR IGNORE makes SQLite skip, without an exception, a row that breaks a table constraint, so
    // a batch keeps going past such a row.
    this.__insertionAdapterOfRecipeFoodType = new EntityInsertionAdapter<RecipeFoodType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `recipe_food_type` (`recipe_id`,`food_type_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipeFoodType value) {
        // Slot order must match the column list in the query: slot 1 is recipe_id and slot 2 is
        // food_type_id.
        stmt.bindLong(1, value.getRecipeId());
        stmt.bindLong(2, value.getFoodTypeId());
      }
    };
    this.__deletionAdapterOfRecipeFoodType = new EntityDeletionOrUpdateAdapter<RecipeFoodType>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `recipe_food_type` WHERE `recipe_id` = ? AND `food_type_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipeFoodType value) {
        stmt.bindLong(1, value.getRecipeId());
        stmt.bindLong(2, value.getFoodTypeId());
      }
    };
    // Both columns appear in SET and in WHERE, so an update can only rewrite a matched row with
    // the same pair. An object whose pair is not stored matches no row and changes nothing. OR
    // ABORT makes a constraint clash throw.
    this.__updateAdapterOfRecipeFoodType = new EntityDeletionOrUpdateAdapter<RecipeFoodType>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `recipe_food_type` SET `recipe_id` = ?,`food_type_id` = ? WHERE `recipe_id` = ? AND `food_type_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipeFoodType value) {
        stmt.bindLong(1, value.getRecipeId());
        stmt.bindLong(2, value.getFoodTypeId());
        // Slots 3 and 4 repeat the getters of slots 1 and 2, so the WHERE clause targets the row
        // holding the object's current pair.
        stmt.bindLong(3, value.getRecipeId());
        stmt.bindLong(4, value.getFoodTypeId());
      }
    };
  }

  @Override
  public long insert(final RecipeFoodType obj) {
    // Room's check that this blocking call is not made inside a suspending transaction; it runs
    // before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row's rowid, or -1 when the OR IGNORE clause skipped the row.
      long _result = __insertionAdapterOfRecipeFoodType.insertAndReturnId(obj);
      // Marked successful only after the statement returns; if it throws, endTransaction in the
      // finally block rolls back instead of committing.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final RecipeFoodType... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All objects go in through one transaction, so an exception on any element rolls back the
      // ones already written; rows skipped by OR IGNORE do not stop the loop.
      __insertionAdapterOfRecipeFoodType.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RecipeFoodType obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches only on the recipe_id and food_type_id pair; an object with no stored row deletes
      // nothing and raises no error.
      __deletionAdapterOfRecipeFoodType.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RecipeFoodType... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element runs the same compiled DELETE; an empty array deletes nothing and commits an
      // empty transaction.
      __deletionAdapterOfRecipeFoodType.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<RecipeFoodType> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecipeFoodType.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Set<RecipeFoodType> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecipeFoodType.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RecipeFoodType obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An exception from OR ABORT skips setTransactionSuccessful, so the finally block rolls the
      // update back.
      __updateAdapterOfRecipeFoodType.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RecipeFoodType... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole batch, so a failing element undoes the earlier updates in
      // it.
      __updateAdapterOfRecipeFoodType.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<RecipeFoodType> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecipeFoodType.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Set<RecipeFoodType> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecipeFoodType.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Set<RecipeFoodType> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The set and list overloads follow the same single-transaction path as the array form; the
      // collection's iteration order sets the insert order.
      __insertionAdapterOfRecipeFoodType.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<RecipeFoodType> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecipeFoodType.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty, as this class calls no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
