/*
 * Flow contract emitting Paging PagingData of Recipe, taking an optional query and a Sorting list.
 */
package com.beltelio.common.usecases.recipe

import androidx.paging.PagingData
import com.beltelio.common.models.Recipe
import com.beltelio.common.models.Sorting
import kotlinx.coroutines.flow.Flow

interface GetPagedRecipesUseCase {
    /**
     * Because the defaulted query comes before sortColumns, which has no default, skipping query
     * means naming sortColumns.
     */
    operator fun invoke(
        query: String? = null,
        sortColumns: List<Sorting>
    ): Flow<PagingData<Recipe>>
}
