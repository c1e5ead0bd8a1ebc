/*
 * Serves recipe pages from the inherited list of data sources, which starts with the builder
 * passed in, picking the entry at currentIndex and falling back to mainDataSource once the index
 * passes the list's end.
 */
package com.beltelio.presentation.features.recipe

import com.beltelio.presentation.common.DataProviderWithFilter
import com.beltelio.presentation.common.DataSource
import com.beltelio.presentation.entities.TabConfigExtra

import beltelio.rest.dto.v1.recipe.RecipeV1Dto

@Deprecated(message = "obsolete")
class FilterableRecipeProvider(builder: FilteredRecipeCallBuilder) : DataProviderWithFilter<RecipeV1Dto, RecipeProviderFilter, TabConfigExtra>() {

    init {
        this.dataSources.add(builder)
    }

    override val dataSource: DataSource<RecipeV1Dto, TabConfigExtra>?
        get() {
            return if (currentIndex < dataSources.size) dataSources[currentIndex] else mainDataSource
        }

    override fun moveToNextDataSource() = increaseCurrentIndex()

    override fun reset() {
        super.reset()
        // The index is zeroed after super.reset(), so the next page starts again from the first
        // entry of dataSources.
        currentIndex = 0
    }
}
