/*
 * Fetches the home screen remotely, caches its recipes locally, then overlays favorite flags read
 * from the database. Each collection refetches, since the inner flow is cold and emits once; later
 * emissions come only from favorite changes.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.RecipeHome
import com.beltelio.common.repositories.RecipeHomeRepository
import com.beltelio.common.transformers.toEntity
import com.beltelio.common.transformers.toModel
import com.beltelio.database.daos.RecipeDao
import com.beltelio.network.dtos.RecipeHome as RecipeHomeDto
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.services.RecipeHomeService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class RecipeHomeRepositoryImpl(
    private val service: RecipeHomeService,
    private val recipeDao: RecipeDao
) : RecipeHomeRepository {

    /**
     * Anything thrown by the fetch or the upserts reaches the collector before any emission.
     */
    private fun loadHome(): Flow<RecipeHome> = flow {
        val home = service.getRecipeHome().getValueOrThrow()
        // Cache every recipe of the home screen locally before emitting it
        home.sections
            .filterIsInstance<RecipeHomeDto.Section.Recipes>()
            .forEach { section ->
                section.items.forEach { recipeContent ->
                    recipeDao.upsert(arrayOf(recipeContent.recipe.toEntity()))
                }
            }

        emit(home.toModel())
    }

    /**
     * Recomputes on every favorites change with the latest home, so no refetch is needed; a
     * favorite with legacyId 42 flags the item whose id value is 42.
     */
    override fun getRecipeHome(): Flow<RecipeHome> =
        combine(
            loadHome(),
            recipeDao.getFavorites().map { recipes -> recipes.map { it.recipe.legacyId } }
        ) { home, favorites ->
            home.copy(
                sections = home.sections
                    .map { section ->
                        if (section !is RecipeHome.Section.Recipes) section
                        else {
                            // Only recipe sections get favorite flags; other section types pass
                            // through unchanged.
                            section.copy(
                                items = section.items.map { recipe ->
                                    recipe.copy(isFavorite = recipe.id.value in favorites)
                                }
                            )
                        }
                    }
            )
        }
}
