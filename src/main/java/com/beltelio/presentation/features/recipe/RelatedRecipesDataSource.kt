/*
 * Loads related recipes for one recipe id from the REST service, one page per call. The object can
 * be put in a Parcel: the base DataSource writes its state first and recipeId is appended after
 * it. The private Parcel constructor, reached through CREATOR, reads the values back in that same
 * order.
 */
package com.beltelio.presentation.features.recipe

import android.os.Parcel
import android.os.Parcelable

import com.beltelio.data.entities.Page
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.DataSource
import com.beltelio.presentation.entities.TabConfigExtra

import beltelio.rest.dto.v1.recipe.RecipeV1Dto

import kotlin.jvm.JvmField

import retrofit2.Call

class RelatedRecipesDataSource : DataSource<RecipeV1Dto, TabConfigExtra> {
    private val recipeId: Long

    constructor(recipeId: Long) {
        this.recipeId = recipeId
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * The order matters. Base state is written first and recipeId last, matching the private
     * constructor, which runs super(parcel) before readLong.
     */
    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeLong(recipeId)
    }

    /**
     * configExtra is not used. Only recipeId, pageIndex and pageSize reach getRelatedRecipes.
     */
    override fun getCallForNextPage(
        pageIndex: Int,
        pageSize: Int,
        configExtra: TabConfigExtra?
    ): Call<Page<RecipeV1Dto>> = App.instance.injection.restService
        .getRelatedRecipes(recipeId, pageIndex, pageSize)

    companion object {
        // @JvmField exposes CREATOR as a static field, which is where Android looks for a
        // Parcelable's creator.
        @JvmField
        val CREATOR: Parcelable.Creator<RelatedRecipesDataSource> = object : Parcelable.Creator<RelatedRecipesDataSource> {
            override fun createFromParcel(parcel: Parcel): RelatedRecipesDataSource =
                RelatedRecipesDataSource(parcel)

            override fun newArray(size: Int): Array<RelatedRecipesDataSource?> = arrayOfNulls(size)
        }
    }

    /**
     * super(parcel) must read the base fields first. Otherwise readLong would read from the wrong
     * position in the parcel.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        recipeId = parcel.readLong()
    }
}
