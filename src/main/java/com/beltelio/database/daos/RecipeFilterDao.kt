/*
 * Stores recipe filters, their options and per-option state through Room. The two upsert methods
 * each replace a whole set of rows inside one transaction. The two Flow queries let observers read
 * the filters and the options joined with their state. Because Flows re-emit after writes to their
 * tables, each upsert reaches observers as a new list.
 */
package com.beltelio.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.beltelio.database.entities.RecipeFilter
import com.beltelio.database.entities.RecipeFilterOption
import com.beltelio.database.entities.RecipeFilterOptionState
import com.beltelio.database.entities.RecipeFilterOptionWithState
import com.beltelio.database.entities.RecipeFilterWithOptions
import kotlinx.coroutines.flow.Flow

@Dao
abstract class RecipeFilterDao {
    // Replaces all stored filters and their options
    @Transaction
    open suspend fun upsert(filter: Array<RecipeFilterWithOptions>) {
        // Both tables are emptied first, so filters or options missing from the new array do not
        // survive. Options are cleared before filters, and each filter is inserted before its own
        // options.
        clearOptions()
        clearFilters()
        filter.forEach {
            insert(it.filter)
            insert(*it.options.toTypedArray())
        }
    }

    @Transaction
    open suspend fun upsert(optionsState: Array<RecipeFilterOptionState>) {
        // Clearing first makes the array the complete new set of option states, so an empty array
        // leaves no state rows at all.
        clearFiltersState()
        insert(*optionsState)
    }

    @Query("DELETE FROM RecipeFilterOption")
    abstract suspend fun clearOptions()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(vararg options: RecipeFilterOption)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(vararg filters: RecipeFilter)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(vararg optionsState: RecipeFilterOptionState)

    @Query("DELETE FROM RecipeFilter")
    abstract suspend fun clearFilters()

    @Query("DELETE FROM RecipeFilterOptionState")
    abstract suspend fun clearFiltersState()

    @Transaction
    @Query("SELECT * FROM RecipeFilter")
    abstract fun getFilters(): Flow<List<RecipeFilter>>

    /**
     * This reads from RecipeFilterOptionWithState, so it re-emits when option or state rows change
     * through the upserts above.
     */
    @Transaction
    @Query("SELECT * FROM RecipeFilterOptionWithState")
    abstract fun getOptionsWithState(): Flow<List<RecipeFilterOptionWithState>>
}
