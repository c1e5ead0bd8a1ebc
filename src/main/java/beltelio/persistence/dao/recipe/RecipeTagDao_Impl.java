/*
 * Persists the links between recipes and tags in the recipe_tag table, where each row is keyed by
 * its recipe id and tag id together. Both ids come from the entity as nullable values, so every
 * bind first checks for null and binds SQL NULL in place of a number. The constructor creates an
 * insert adapter, a delete adapter and an update adapter on one shared Room database. Each public
 * overload then runs exactly one adapter call inside its own begin, mark-successful and end
 * transaction sequence.
 */
package beltelio.persistence.dao.recipe;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import beltelio.persistence.entity.recipe.RecipeTag;

import java.util.Collections;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecipeTagDao_Impl implements RecipeTagDao {
  // The single database handle behind every adapter and every transaction in this class.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecipeTag> __insertionAdapterOfRecipeTag;

  private final EntityDeletionOrUpdateAdapter<RecipeTag> __deletionAdapterOfRecipeTag;

  private final EntityDeletionOrUpdateAdapter<RecipeTag> __updateAdapterOfRecipeTag;

  public RecipeTagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecipeTag = new EntityInsertionAdapter<RecipeTag>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE drops a row that would break a uniqueness rule, such as a duplicate recipe and
        // tag pair, without throwing.
        return "INSERT OR IGNORE INTO `recipe_tag` (`recipe_id`,`tag_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipeTag value) {
        // The id is checked for null before binding, because unboxing a null into bindLong would
        // throw a NullPointerException.
        if (value.getRecipeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRecipeId());
        }
        if (value.getTagId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTagId());
        }
      }
    };
    this.__deletionAdapterOfRecipeTag = new EntityDeletionOrUpdateAdapter<RecipeTag>(__db) {
      @Override
      public String createQuery() {
        // Both ids must match, so only one specific tag is detached from one specific recipe.
        return "DELETE FROM `recipe_tag` WHERE `recipe_id` = ? AND `tag_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipeTag value) {
        // In WHERE, NULL never equals anything, so a link whose recipe id or tag id is null
        // deletes no row.
        if (value.getRecipeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRecipeId());
        }
        if (value.getTagId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTagId());
        }
      }
    };
    this.__updateAdapterOfRecipeTag = new EntityDeletionOrUpdateAdapter<RecipeTag>(__db) {
      @Override
      public String createQuery() {
        // The four parameters are the two ids bound twice: first for SET, then for WHERE.
        return "UPDATE OR ABORT `recipe_tag` SET `recipe_id` = ?,`tag_id` = ? WHERE `recipe_id` = ? AND `tag_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipeTag value) {
        if (value.getRecipeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRecipeId());
        }
        if (value.getTagId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTagId());
        }
        // The WHERE copies repeat the same null checks. If either id is null, the comparison
        // matches no row and nothing is updated.
        if (value.getRecipeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getRecipeId());
        }
        if (value.getTagId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTagId());
        }
      }
    };
  }

  // No converters are required because the ids bind either as long or as NULL.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final RecipeTag insert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Yields the new rowid, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfRecipeTag.insertAndReturnId(insert);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If the adapter threw, setTransactionSuccessful was never reached and this call rolls the
      // insert back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RecipeTag delete) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The deleted row count is dropped, so the caller cannot tell whether the link existed.
      __deletionAdapterOfRecipeTag.handle(delete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RecipeTag update) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecipeTag.handle(update);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<RecipeTag> insert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a failure on any element rolls back every row
      // inserted before it.
      __insertionAdapterOfRecipeTag.insert(insert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<RecipeTag> delete) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list runs no statement.
      __deletionAdapterOfRecipeTag.handleMultiple(delete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<RecipeTag> update) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under OR ABORT, a conflict on one element throws and discards the updates already applied
      // by this call.
      __updateAdapterOfRecipeTag.handleMultiple(update);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final RecipeTag... insert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecipeTag.insert(insert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RecipeTag... delete) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each argument is deleted separately but inside the same transaction.
      __deletionAdapterOfRecipeTag.handleMultiple(delete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RecipeTag... update) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecipeTag.handleMultiple(update);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Set<RecipeTag> insert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The set is iterated once, and each element is bound with the same null handling as a
      // single insert.
      __insertionAdapterOfRecipeTag.insert(insert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Set<RecipeTag> delete) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecipeTag.handleMultiple(delete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Set<RecipeTag> update) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Elements with a null id match no row and leave the table unchanged.
      __updateAdapterOfRecipeTag.handleMultiple(update);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
