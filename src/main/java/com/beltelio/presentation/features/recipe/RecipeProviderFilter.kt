/*
 * Walks recipe data sources in list order, advancing the index on each move. Once the index passes
 * the end, it falls back to the main data source, and reset returns to the first source.
 */
package com.beltelio.presentation.features.recipe

import com.beltelio.presentation.common.DataFilter
import com.beltelio.presentation.common.DataProvider
import com.beltelio.presentation.common.DataSource
import com.beltelio.presentation.entities.TabConfigExtra

import beltelio.rest.dto.v1.recipe.RecipeV1Dto

@Deprecated("obsolete")
class RecipeProviderFilter(
    list: List<DataSource<RecipeV1Dto, TabConfigExtra>>
) : DataProvider<RecipeV1Dto, TabConfigExtra>() {

    init {
        dataSources.addAll(list)
    }


    override val dataSource: DataSource<RecipeV1Dto, TabConfigExtra>?
        get() = if (currentIndex < dataSources.size) {
            dataSources[currentIndex]
        } else {
            mainDataSource
        }

    /**
     * Requires mainDataSource to be a DataFilter; the provider counts as active whenever that
     * filter has any criterion set.
     */
    override val isDataSourceActive: Boolean
        get() = (mainDataSource as DataFilter<*, *>).isActive

    override fun moveToNextDataSource() {
        increaseCurrentIndex()
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    override fun reset() {
        super.reset()
        currentIndex = 0
    }
}
