/*
 * Loads recipe filter options for the user's language into one lazily built shared instance. The
 * inherited fetch enqueues buildCall, and internalOnResponse parses the food type, meal type and
 * tag groups from the body and replaces all stored values at once through setOptionValues. Level
 * and duration are not read from the response and keep their defaults of every Level and Duration
 * entry. A group whose JSON is missing becomes an empty list while the other groups are still
 * stored.
 */
package com.beltelio.data.repositories.tasks

import com.beltelio.data.api.RestService
import com.beltelio.data.entities.BaseOptionValues
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.resources.hasDrawable
import com.beltelio.presentation.features.locale.LanguageHelper

import beltelio.rest.dto.common.Duration
import beltelio.rest.dto.common.Level
import beltelio.rest.dto.v1.recipe.FoodTypeV1Dto
import beltelio.rest.dto.v1.recipe.MealTypeV1Dto
import beltelio.rest.dto.v1.recipe.TagV1Dto

import java.util.LinkedList

import org.json.JSONException
import org.json.JSONObject

import com.beltelio.logger.Logger

import retrofit2.Call
import retrofit2.Response

/**
 * Reads the recipe options from the "extra" object of the response: "foodTypes", "mealTypes"
 * and "tags", each mapping ids to titles. Only entries with a drawable are kept.
 */
@Deprecated("Migrate to Repositories")
class RecipeOptions(private val restService: RestService) :
    BaseOptions<RecipeOptions.OptionValues>() {
    /**
     * The language is read on each call, so a fetch after a language change asks for the new one.
     */
    override fun buildCall(): Call<JSONObject> {
        return restService.getRecipesOptions(LanguageHelper.getUserLanguageOrDefault())
    }

    @Deprecated("Migrate to its own class")
    class OptionValues(
        val foodTypes: List<FoodTypeV1Dto> = LinkedList(),
        val mealTypes: List<MealTypeV1Dto> = LinkedList(),
        val level: List<Level> = Level.entries.toMutableList(),
        val duration: List<Duration> = Duration.entries.toMutableList(),
        val tagFilters: List<TagV1Dto> = LinkedList()
    ) :
        BaseOptionValues {
        /**
         * Level and duration count as one group: only both empty makes this true, while any one
         * empty food type, meal type or tag list does.
         */
        override fun isAnyEmpty(): Boolean {
            return foodTypes.isEmpty() || mealTypes.isEmpty() || (level.isEmpty() && duration.isEmpty()) || tagFilters.isEmpty()
        }

        override fun isEmpty(): Boolean {
            return foodTypes.isEmpty() && mealTypes.isEmpty() && level.isEmpty() && duration.isEmpty() && tagFilters.isEmpty()
        }
    }

    override fun createOptionValues(): OptionValues {
        return OptionValues()
    }

    /**
     * A failed status or a null body stores nothing, so the previous or default values stay. Each
     * parser catches its own JSONException, but a non-numeric id makes toLong throw
     * NumberFormatException, which reaches this catch and drops the whole response.
     */
    override fun internalOnResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
        if (response.isSuccessful) {
            try {
                val data = response.body()
                if (data != null) {
                    setOptionValues(
                        OptionValues(
                            parseFoodTypes(data),
                            parseMealTypes(data),
                            tagFilters = parseTags(data)
                        )
                    )
                }
            } catch (e: Exception) {
                Logger.e(e, e.message ?: "Recipe Options parsing error")
            }
        }
    }

    /**
     * Each key is an id and its value the title; for example {"3":"Vegan"} yields id 3 with title
     * Vegan, kept only if hasDrawable is true. A missing "foodTypes" object is logged and gives an
     * empty list.
     */
    private fun parseFoodTypes(response: JSONObject): List<FoodTypeV1Dto> {
        val foodTypes: MutableList<FoodTypeV1Dto> = ArrayList()
        try {
            val foodTypesJson = getJSONObject(response, "foodTypes")
            foodTypes.addAll(
                foodTypesJson.keys()
                    .asSequence()
                    .map { id: String ->
                        FoodTypeV1Dto.builder()
                            .withId(id.toLong())
                            .withTitle(foodTypesJson.getString(id))
                            .build()
                    }
                    .filter { item: FoodTypeV1Dto? -> item!!.hasDrawable() }
                    .toList()
            )
        } catch (e: JSONException) {
            Logger.e(e, "Recipe food type mapping failed")
        }
        return foodTypes
    }

    private fun parseMealTypes(response: JSONObject): List<MealTypeV1Dto> {
        val mealTypes: MutableList<MealTypeV1Dto> = ArrayList()
        try {
            val mealTypesJson = getJSONObject(response, "mealTypes")
            mealTypes.addAll(
                mealTypesJson.keys()
                    .asSequence()
                    .map { id: String ->
                        MealTypeV1Dto.builder()
                            .withId(id.toLong())
                            .withTitle(mealTypesJson.getString(id))
                            .build()
                    }
                    .filter { item: MealTypeV1Dto? -> item!!.hasDrawable() }
                    .toList()
            )
        } catch (e: JSONException) {
            Logger.e(e, "Recipe tags mapping failed")
        }
        return mealTypes
    }

    /**
     * Same id-to-text mapping as the other parsers, except the text goes into the name field.
     */
    private fun parseTags(response: JSONObject): List<TagV1Dto> {
        val items = ArrayList<TagV1Dto>()
        try {
            val jsonObject = getJSONObject(response, "tags")
            items.addAll(
                jsonObject.keys()
                    .asSequence()
                    .map { id: String ->
                        TagV1Dto.builder()
                            .withId(id.toLong())
                            .withName(jsonObject.getString(id))
                            .build()
                    }
                    .filter { item: TagV1Dto? -> item!!.hasDrawable() }
                    .toList()
            )
        } catch (e: JSONException) {
            Logger.e(e, "Recipe tags mapping failed")
        }
        return items
    }

    companion object {
        /**
         * One shared instance: the Allocator's use cases and the list screens read the same values.
         */
        @get:JvmName("sharedInstance")
        private val instance by lazy { RecipeOptions(App.instance.injection.restService) }

        fun getInstance() = instance
    }
}
