/*
 * Common base for recipe filters. Its writeToParcel writes nothing, so subclasses come back from a
 * parcel without any filter state.
 */
package de.beltelio.app.beltelio.components.provider.recipe;

import android.os.Parcel;

import de.beltelio.app.beltelio.components.provider.DataFilter;
import de.beltelio.app.beltelio.components.provider.TabConfigExtra;

import beltelio.rest.dto.v1.recipe.RecipeV1Dto;

public abstract class BaseRecipeFilter extends DataFilter<RecipeV1Dto, TabConfigExtra> {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
