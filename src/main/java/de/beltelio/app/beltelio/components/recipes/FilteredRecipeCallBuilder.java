/*
 * Collects recipe filter criteria through chained with-methods and turns them into a paged recipe
 * request. On each page fetch, FilterHelper.buildRsql merges the six filter strings into one
 * query, and the favorites flag, page numbers and sort column are sent alongside it. The eight
 * fields survive a Parcel round trip because writeToParcel and the Parcel constructor handle them
 * in the same order.
 */
package de.beltelio.app.beltelio.components.recipes;

import android.os.Parcel;
import android.os.Parcelable;

import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.components.provider.DataSource;
import de.beltelio.app.beltelio.components.provider.TabConfigExtra;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.util.helper.FilterHelper;

import beltelio.rest.dto.v1.recipe.RecipeV1Dto;

import retrofit2.Call;

public class FilteredRecipeCallBuilder extends DataSource<RecipeV1Dto, TabConfigExtra> implements Parcelable {

    /**
     * Boxed so it can stay null when unset, which is why it is parcelled with writeValue rather
     * than as a primitive.
     */
    private Boolean favorites;
    /**
     * Each filter string is only combined at request time by FilterHelper.buildRsql, and any of
     * them may be null if its with-method was never called.
     */
    private String phases;
    private String mealTypes;
    private String foodTypes;
    private String durations;
    private String levels;
    private String tags;

    private String sortColumn;

    /**
     * Each with-method sets one field and returns this so calls can be chained; calling one twice
     * keeps the last value.
     */
    public FilteredRecipeCallBuilder withFavorites(Boolean favorites) {
        this.favorites = favorites;
        return this;
    }

    public FilteredRecipeCallBuilder withPhases(String phases) {
        this.phases = phases;
        return this;
    }

    public FilteredRecipeCallBuilder withMealTypes(String mealTypes) {
        this.mealTypes = mealTypes;
        return this;
    }

    public FilteredRecipeCallBuilder withFoodTypes(String foodTypes) {
        this.foodTypes = foodTypes;
        return this;
    }

    public FilteredRecipeCallBuilder withDurations(String durations) {
        this.durations = durations;
        return this;
    }

    public FilteredRecipeCallBuilder withLevels(String levels) {
        this.levels = levels;
        return this;
    }

    public FilteredRecipeCallBuilder withTags(String tags) {
        this.tags = tags;
        return this;
    }

    public FilteredRecipeCallBuilder withSortColumn(String sortColumn) {
        this.sortColumn = sortColumn;
        return this;
    }

    @Override
    protected Call<Page<RecipeV1Dto>> getCallForNextPage(int page, int perPage, TabConfigExtra extra) {
        // The extra argument is ignored, so all filtering comes from this builder's fields as they
        // stand when the page is fetched.
        return ServiceLocator.getWebService().getRecipes(FilterHelper.buildRsql(phases, mealTypes, foodTypes, durations, levels, tags), favorites, page, perPage, sortColumn);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a null Boolean as well, which writing a primitive could not do.
        dest.writeValue(this.favorites);
        // The string order from here on must match the read order in the Parcel constructor
        // exactly, or the fields would be restored into the wrong places.
        dest.writeString(this.phases);
        dest.writeString(this.mealTypes);
        dest.writeString(this.foodTypes);
        dest.writeString(this.durations);
        dest.writeString(this.levels);
        dest.writeString(this.tags);
        dest.writeString(this.sortColumn);
    }

    public FilteredRecipeCallBuilder() {
    }

    protected FilteredRecipeCallBuilder(Parcel in) {
        // readValue returns null if favorites was never set, so the cast back to Boolean keeps
        // that unset state.
        this.favorites = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.phases = in.readString();
        this.mealTypes = in.readString();
        this.foodTypes = in.readString();
        this.durations = in.readString();
        this.levels = in.readString();
        this.tags = in.readString();
        this.sortColumn = in.readString();
    }

    public static final Parcelable.Creator<FilteredRecipeCallBuilder> CREATOR = new Parcelable.Creator<FilteredRecipeCallBuilder>() {
        @Override
        public FilteredRecipeCallBuilder createFromParcel(Parcel source) {
            return new FilteredRecipeCallBuilder(source);
        }

        @Override
        public FilteredRecipeCallBuilder[] newArray(int size) {
            return new FilteredRecipeCallBuilder[size];
        }
    };
}
