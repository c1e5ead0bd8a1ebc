/*
 * Provides related recipes through a single RelatedRecipesDataSource built from the given recipe's
 * id. Paging follows currentIndex through dataSources and falls back to mainDataSource once the
 * index passes the end of that list.
 */
package com.beltelio.presentation.features.recipe

import com.beltelio.presentation.common.DataProviderWithFilter
import com.beltelio.presentation.common.DataSource
import com.beltelio.presentation.entities.TabConfigExtra

import beltelio.rest.dto.v1.recipe.RecipeV1Dto

class RelatedRecipesProvider(recipe: RecipeV1Dto) :
    DataProviderWithFilter<RecipeV1Dto, RecipeProviderFilter, TabConfigExtra>() {
    init {
        // recipe.id must not be null. A null id throws a NullPointerException when the provider is
        // constructed.
        dataSources.add(RelatedRecipesDataSource(recipe.id!!))
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override val dataSource: DataSource<RecipeV1Dto, TabConfigExtra>?
        get() = if (currentIndex < dataSources.size) dataSources[currentIndex] else mainDataSource

    override fun moveToNextDataSource() {
        increaseCurrentIndex()
    }

    override fun reset() {
        super.reset()
        // Puts the index back to 0, so the next page comes from the related-recipes source again.
        currentIndex = 0
    }
}
