package beltelio.persistence.transformation

import beltelio.persistence.entity.recipe.Ingredient
import beltelio.rest.dto.v1.recipe.IngredientV1Dto

/**
 * Transformer Class to translate Ingredient Objects between DTO and Entity
 */
object IngredientTransformation {
    /**
     * Take an incoming `Ingredient` and builds a corresponding `IngredientV1Dto`.
     *
     * @param ingredient The incoming `Ingredient` to be transformed.
     * @return The transformed `IngredientV1Dto`.
     */
    @JvmStatic
    fun fromIngredient(ingredient: Ingredient): IngredientV1Dto {
        // Only the aisle object is sent; supermarketAisleId is not copied on its own.
        return IngredientV1Dto.builder()
                .withId(ingredient.id)
                .withAmount(ingredient.amount)
                .withMeasurement(ingredient.measurement)
                .withMultipliable(ingredient.multipliable)
                .withPlural(ingredient.plural)
                .withSingular(ingredient.singular)
                .withSortOrder(ingredient.sortOrder)
                .withSupermarketAisle(RecipeTransformation.fromSupermarketAisle(ingredient.supermarketAisle))
                .build()
    }

    /**
     * Take an incoming `IngredientV1Dto` and builds a corresponding `Ingredient`.
     *
     * @param dto The incoming `IngredientV1Dto` to be transformed.
     * @return The transformed `Ingredient`.
     */
    @JvmStatic
    fun fromIngredientDto(dto: IngredientV1Dto): Ingredient {
        val ingredient = Ingredient()
        ingredient.supermarketAisle = RecipeTransformation.fromSupermarketAisleDto(dto.supermarketAisle)
        // The id is kept beside the aisle object so the aisle can be resolved again later from the
        // stored row, as EnrichService does through its aisle map.
        ingredient.supermarketAisleId = dto.supermarketAisle.id
        ingredient.id = dto.id
        ingredient.measurement = dto.measurement
        ingredient.sortOrder = dto.sortOrder
        ingredient.amount = dto.amount
        ingredient.multipliable = dto.multipliable
        ingredient.plural = dto.plural
        ingredient.singular = dto.singular

        return ingredient
    }

    /**
     * Take a list of incoming `Ingredients` and builds a corresponding list of `IngredientV1Dto`.
     *
     * @param ingredients The incoming list of `Ingredients` to be transformed.
     * @return A list containing the transformed 'IngredientV1Dto`s.
     */
    @JvmStatic
    fun fromIngredients(ingredients: List<Ingredient>): List<IngredientV1Dto> {
        // Output keeps the input order and size; an empty list yields an empty list.
        val dtoIngredients = mutableListOf<IngredientV1Dto>()
        for (ingredient in ingredients) {
            dtoIngredients.add(fromIngredient(ingredient))
        }
        return dtoIngredients
    }

    /**
     * Take a list of incoming `IngredientV1Dto` and builds a corresponding list `Ingredient`.
     *
     * @param dtos The incoming list of `IngredientV1Dto` to be transformed.
     * @return A list containing the transformed `Ingredient`s.
     */
    @JvmStatic
    fun fromIngredientsDto(dtos: List<IngredientV1Dto>): List<Ingredient> {
        // Output keeps the input order and size; an empty list yields an empty list.
        val daoIngredients = mutableListOf<Ingredient>()
        for (ingredient in dtos) {
            daoIngredients.add(fromIngredientDto(ingredient))
        }
        return daoIngredients
    }
}
