/*
 * Writes the recipe_phase link table, where each row ties a recipe id to a phase id and that pair
 * is the row's whole identity. Three adapters built once in the constructor hold the insert,
 * delete and update SQL along with its binding, and all of them share one Room database. Every
 * public method wraps exactly one adapter call in its own transaction, so a batch either commits
 * as a whole or rolls back as a whole. The overloads for one entity, a list, varargs and a set all
 * funnel into these same three adapters.
 */
package beltelio.persistence.dao.recipe;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import beltelio.persistence.entity.recipe.RecipePhase;

import java.util.Collections;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecipePhaseDao_Impl implements RecipePhaseDao {
  // The database against which the adapters compile their statements and on which every method
  // begins and ends its transaction.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecipePhase> __insertionAdapterOfRecipePhase;

  private final EntityDeletionOrUpdateAdapter<RecipePhase> __deletionAdapterOfRecipePhase;

  private final EntityDeletionOrUpdateAdapter<RecipePhase> __updateAdapterOfRecipePhase;

  public RecipePhaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecipePhase = new EntityInsertionAdapter<RecipePhase>(__db) {
      @Override
      public String createQuery() {
        // A duplicate recipe and phase pair is silently skipped rather than failing the insert.
        return "INSERT OR IGNORE INTO `recipe_phase` (`recipe_id`,`phase_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipePhase value) {
        stmt.bindLong(1, value.getRecipeId());
        stmt.bindLong(2, value.getPhaseId());
      }
    };
    this.__deletionAdapterOfRecipePhase = new EntityDeletionOrUpdateAdapter<RecipePhase>(__db) {
      @Override
      public String createQuery() {
        // Both key columns must match, so removing one phase from a recipe leaves its other phases
        // untouched.
        return "DELETE FROM `recipe_phase` WHERE `recipe_id` = ? AND `phase_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipePhase value) {
        stmt.bindLong(1, value.getRecipeId());
        stmt.bindLong(2, value.getPhaseId());
      }
    };
    this.__updateAdapterOfRecipePhase = new EntityDeletionOrUpdateAdapter<RecipePhase>(__db) {
      @Override
      public String createQuery() {
        // SET and WHERE receive identical values from one object: for example, recipe 3 and phase
        // 5 bind as 3, 5, 3, 5. A matching row therefore keeps its key, while a conflict aborts
        // with an exception.
        return "UPDATE OR ABORT `recipe_phase` SET `recipe_id` = ?,`phase_id` = ? WHERE `recipe_id` = ? AND `phase_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipePhase value) {
        stmt.bindLong(1, value.getRecipeId());
        stmt.bindLong(2, value.getPhaseId());
        stmt.bindLong(3, value.getRecipeId());
        stmt.bindLong(4, value.getPhaseId());
      }
    };
  }

  // Returns an empty list because every bound column is a long and no converter is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final RecipePhase insert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the inserted rowid, or -1 if the pair already existed and OR IGNORE dropped the
      // row.
      long _result = __insertionAdapterOfRecipePhase.insertAndReturnId(insert);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits only if setTransactionSuccessful ran first; otherwise any partial work in this
      // call is undone.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RecipePhase delete) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting a pair that is not stored is not an error, because the changed row count is
      // ignored.
      __deletionAdapterOfRecipePhase.handle(delete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RecipePhase update) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecipePhase.handle(update);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<RecipePhase> insert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows share one transaction, so an exception on the third element also discards the
      // first two.
      __insertionAdapterOfRecipePhase.insert(insert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<RecipePhase> delete) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list executes nothing but still begins and ends a transaction.
      __deletionAdapterOfRecipePhase.handleMultiple(delete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<RecipePhase> update) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of updated rows is not reported; rows whose pair is absent are skipped without
      // error.
      __updateAdapterOfRecipePhase.handleMultiple(update);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final RecipePhase... insert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Behaves like the list form, one transaction for all arguments.
      __insertionAdapterOfRecipePhase.insert(insert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RecipePhase... delete) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecipePhase.handleMultiple(delete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RecipePhase... update) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecipePhase.handleMultiple(update);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Set<RecipePhase> insert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Iteration follows the set's own order; since each pair is written independently, order
      // does not change the stored result.
      __insertionAdapterOfRecipePhase.insert(insert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Set<RecipePhase> delete) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecipePhase.handleMultiple(delete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Set<RecipePhase> update) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecipePhase.handleMultiple(update);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
