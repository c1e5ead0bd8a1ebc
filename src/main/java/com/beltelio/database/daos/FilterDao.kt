/*
 * Room access to filters, their options and each option's active state, with the reads exposed as
 * Flows. Each upsert overload replaces a whole set of rows inside one transaction. The state
 * overload wipes every state row before inserting. The filter overload clears options and then
 * filters, and then inserts each filter before its own options, so a parent row exists before its
 * foreign-keyed children.
 */
package com.beltelio.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.beltelio.database.entities.Filter
import com.beltelio.database.entities.FilterOption
import com.beltelio.database.entities.FilterOptionState
import com.beltelio.database.entities.FilterOptionWithState
import com.beltelio.database.entities.FilterWithOptions
import kotlinx.coroutines.flow.Flow

@Dao
abstract class FilterDao {

    @Transaction
    open suspend fun upsert(optionsState: Array<FilterOptionState>) {
        // Clearing first means that states missing from the array are dropped rather than kept.
        clearFiltersState()
        insert(optionsState)
    }

    @Transaction
    open suspend fun upsert(filter: Array<FilterWithOptions>) {
        // Options are cleared before filters, so no option still points at a deleted filter.
        clearOptions()
        clearFilters()
        filter.forEach {
            insert(arrayOf(it.filter))
            insert(it.options.toTypedArray())
        }
    }

    @Query("delete from filters")
    abstract suspend fun clearFilters()

    @Query("delete from filter_options")
    abstract suspend fun clearOptions()

    @Query("delete from filterOption_state")
    abstract suspend fun clearFiltersState()

    @Query("select * from filters")
    abstract fun getFilters(): Flow<List<Filter>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insert(filters: Array<Filter>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insert(options: Array<FilterOption>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insert(optionsState: Array<FilterOptionState>)

    /**
     * Transaction keeps the option query and the state lookup for each option consistent with each
     * other.
     */
    @Transaction
    @Query("select * from filter_options")
    abstract fun getOptionsWithState(): Flow<List<FilterOptionWithState>>
}
