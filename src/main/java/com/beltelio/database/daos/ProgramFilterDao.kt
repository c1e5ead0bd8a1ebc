/*
 * Keeps the locally stored program filters, their options and the per-option state in three
 * separate tables, and exposes the filters and options as Room flows. The two transactional upsert
 * methods clear the relevant tables and then refill them through the REPLACE inserts, so each call
 * swaps in a whole new snapshot. Replacing filters leaves the option state table alone, and
 * replacing option state leaves filters and options alone.
 */
package com.beltelio.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.beltelio.database.entities.ProgramFilter
import com.beltelio.database.entities.ProgramFilterOption
import com.beltelio.database.entities.ProgramFilterOptionState
import com.beltelio.database.entities.ProgramFilterOptionWithState
import com.beltelio.database.entities.ProgramFilterWithOptions
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ProgramFilterDao {

    @Transaction
    @Query("SELECT * FROM program_filters")
    abstract fun getFilters(): Flow<List<ProgramFilter>>

    @Transaction
    @Query("SELECT * FROM program_filter_options")
    abstract fun getOptionsWithState(): Flow<List<ProgramFilterOptionWithState>>

    // Replaces all stored filters and their options.
    @Transaction
    open suspend fun upsert(filter: Array<ProgramFilterWithOptions>) {
        // Both clears and all inserts run in one transaction, so flow observers see either the old
        // set or the new one. They never see an emptied table in between, and an empty array
        // leaves both tables empty.
        clearOptions()
        clearFilters()

        filter.forEach { filterWithOptions ->
            insert(filterWithOptions.filter)
            // The spread operator turns the options list into the vararg that the option insert
            // expects.
            insert(options = *filterWithOptions.options.toTypedArray())
        }
    }

    @Transaction
    open suspend fun upsert(optionsState: Array<ProgramFilterOptionState>) {
        // This wipes all option state before inserting, so an option missing from the array ends
        // with no stored state.
        clearFiltersState()
        insert(*optionsState)
    }

    /**
     * With REPLACE, if the array holds the same key twice, the later row wins.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(vararg filters: ProgramFilter)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(vararg options: ProgramFilterOption)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(vararg optionsState: ProgramFilterOptionState)

    @Query("DELETE FROM program_filters")
    abstract suspend fun clearFilters()

    @Query("DELETE FROM program_filter_options")
    abstract suspend fun clearOptions()

    @Query("DELETE FROM program_filter_options_state")
    abstract suspend fun clearFiltersState()
}
