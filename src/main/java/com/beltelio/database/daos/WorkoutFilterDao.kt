/*
 * Room DAO for workout filters, their options and per-option state, read back as Flows that emit
 * on table changes. Each upsert empties the tables it owns, then writes the given arrays inside
 * one transaction. Callers pass complete sets, not partial updates.
 */
package com.beltelio.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.beltelio.database.entities.WorkoutFilter
import com.beltelio.database.entities.WorkoutFilterOption
import com.beltelio.database.entities.WorkoutFilterOptionState
import com.beltelio.database.entities.WorkoutFilterOptionWithState
import com.beltelio.database.entities.WorkoutFilterWithOptions
import kotlinx.coroutines.flow.Flow

@Dao
abstract class WorkoutFilterDao {
    /**
     * The delete and insert share one transaction, so a failed insert rolls back the clear. An
     * empty array leaves the state table empty.
     */
    @Transaction
    open suspend fun upsert(optionsState: Array<WorkoutFilterOptionState>) {
        clearFiltersState()
        insert(optionsState)
    }

    @Transaction
    open suspend fun upsert(filters: Array<WorkoutFilterWithOptions>) {
        // Options are cleared before filters, and both tables end up holding exactly the passed
        // filters and their options.
        clearOptions()
        clearFilters()
        filters.forEach {
            insert(arrayOf(it.filter))
            insert(it.options.toTypedArray())
        }
    }

    /**
     * With REPLACE, a row whose primary key already exists is deleted and written again instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(filters: Array<WorkoutFilter>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(options: Array<WorkoutFilterOption>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(optionsState: Array<WorkoutFilterOptionState>)

    @Query("SELECT * FROM workout_filter ORDER BY workout_filter_id ASC")
    abstract fun getFilters(): Flow<List<WorkoutFilter>>

    /**
     * The transaction makes Room load the composite result in one consistent read.
     */
    @Transaction
    @Query("SELECT * FROM workout_filter_option_state ORDER BY order_index ASC")
    abstract fun getOptionsWithState(): Flow<List<WorkoutFilterOptionWithState>>

    @Query("DELETE FROM workout_filter")
    abstract suspend fun clearFilters()

    @Query("DELETE FROM workout_filter_option")
    abstract suspend fun clearOptions()

    @Query("DELETE FROM workout_filter_option_state")
    abstract suspend fun clearFiltersState()
}
