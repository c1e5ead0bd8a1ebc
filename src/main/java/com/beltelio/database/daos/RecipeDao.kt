/*
 * Stores recipes, food types and the join rows that link them, and reads them back as recipes with
 * their food types. The transactional upsert breaks each incoming recipe into its parts. It
 * removes the old links for those recipes, then writes recipes, food types and the new links. The
 * favorite flag is toggled directly by legacy id.
 */
package com.beltelio.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.beltelio.database.entities.FoodType
import com.beltelio.database.entities.Recipe
import com.beltelio.database.entities.RecipeFoodTypeCrossRef
import com.beltelio.database.entities.RecipeWithFoodTypes
import kotlinx.coroutines.flow.Flow

@Dao
interface RecipeDao {

    @Transaction
    @Query("SELECT * FROM recipes WHERE isFavorite")
    fun getFavorites(): Flow<List<RecipeWithFoodTypes>>

    @Transaction
    @Query("SELECT * FROM recipes WHERE recipeUuid = :uuid")
    fun getByUUID(uuid: String): Flow<RecipeWithFoodTypes?>

    @Transaction
    @Query("SELECT * FROM recipes WHERE recipeLegacyId = :legacyId")
    fun getByLegacyId(legacyId: Long): Flow<RecipeWithFoodTypes>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertRecipes(recipes: List<Recipe>)

    /**
     * IGNORE keeps an existing food type row unchanged when one with the same key arrives again.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun upsertFoodTypes(foodTypes: List<FoodType>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertRecipeFoodTypesRefs(recipeFoodTypeCrossRefs: List<RecipeFoodTypeCrossRef>)

    @Transaction
    suspend fun upsert(recipesWithFoodTypes: Array<RecipeWithFoodTypes>) {

        // Sets collapse equal entries. Two recipes that both carry food type F store F once but
        // still produce two links, (R1, F) and (R2, F).
        val recipes = mutableSetOf<Recipe>()
        val foodTypes = mutableSetOf<FoodType>()
        val recipeFoodTypeCrossRef = mutableSetOf<RecipeFoodTypeCrossRef>()

        recipesWithFoodTypes.forEach {
            recipes.add(it.recipe)
            foodTypes.addAll(it.foodTypes)
            recipeFoodTypeCrossRef.addAll(it.foodTypes.map { foodType ->
                RecipeFoodTypeCrossRef(
                    it.recipe.recipeUuid,
                    foodType.foodTypeUuid
                )
            })
        }

        // Dropping the old links first means a food type removed from a recipe does not keep its
        // link. Links of recipes outside this batch are left alone.
        deleteCrossRefsForRecipeUUIDs(recipes.map { it.recipeUuid })
        // REPLACE rewrites the whole row, so the stored isFavorite becomes whatever the incoming
        // recipe holds.
        upsertRecipes(recipes.toList())
        upsertFoodTypes(foodTypes.toList())
        upsertRecipeFoodTypesRefs(recipeFoodTypeCrossRef.toList())
    }

    @Query("DELETE FROM recipeFoodTypes WHERE recipeUuid IN (:recipeUuids)")
    suspend fun deleteCrossRefsForRecipeUUIDs(recipeUuids: List<String>)

    /**
     * Every recipe row with this legacy id is updated, and no matching row means nothing changes.
     */
    @Transaction
    @Query("UPDATE recipes SET isFavorite = 1 WHERE recipeLegacyId = :legacyId")
    suspend fun favorite(legacyId: Long)

    @Transaction
    @Query("UPDATE recipes SET isFavorite = 0 WHERE recipeLegacyId = :legacyId")
    suspend fun unfavorite(legacyId: Long)
}
