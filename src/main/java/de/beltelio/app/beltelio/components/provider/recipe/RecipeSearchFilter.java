/*
 * A recipe filter built from one free-text query. The query decides whether the filter is active
 * and is passed to FilterHelper.buildSearch to build the paged recipe request, together with the
 * tab's favourites flag and sort column. The query can be cloned and saved to or restored from
 * JSON, but it is not written to a parcel. An unparcelled filter therefore has a null query and is
 * inactive.
 */
package de.beltelio.app.beltelio.components.provider.recipe;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;

import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.components.provider.DataSearchFilter;
import de.beltelio.app.beltelio.components.provider.TabConfigExtra;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.util.helper.FilterHelper;
import com.beltelio.data.common.ObjectMapperHelper;

import beltelio.rest.dto.v1.recipe.RecipeV1Dto;

import java.io.IOException;

import retrofit2.Call;

public class RecipeSearchFilter extends BaseRecipeFilter implements DataSearchFilter {

    public static final Parcelable.Creator<RecipeSearchFilter> CREATOR = new Parcelable.Creator<RecipeSearchFilter>() {
        @Override
        public RecipeSearchFilter createFromParcel(Parcel source) {
            return new RecipeSearchFilter(source);
        }

        @Override
        public RecipeSearchFilter[] newArray(int size) {
            return new RecipeSearchFilter[size];
        }
    };

    /**
     * Null or empty means no search criterion.
     */
    private String query;

    public RecipeSearchFilter(String query) {
        this.query = query;
    }

    @Override
    public String getSearchQuery() {
        return query;
    }

    @Override
    public boolean isActive() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one makes the filter
        // inactive.
        return !TextUtils.isEmpty(query);
    }

    @Override
    public void clear() {
        query = null;
    }

    @Override
    protected Call<Page<RecipeV1Dto>> getCallForNextPage(int page, int pageSize, TabConfigExtra tab) {
        // The tab argument must be non-null because its favourites flag and sort column are read.
        return ServiceLocator.getWebService().getRecipes(tab.isFavorites(), tab.getSortColumn(), FilterHelper.buildSearch(query), page, pageSize);
    }

    @Override
    public RecipeSearchFilter clone() {
        // Strings are immutable, so sharing the query keeps the clone independent.
        return new RecipeSearchFilter(query);
    }

    @NonNull
    @Override
    public String saveToJson() {
        final JsonExchange exchange = new JsonExchange();
        exchange.query = query;
        try {
            return ObjectMapperHelper.newObjectMapper().writeValueAsString(exchange);
        } catch (JsonProcessingException e) {
            // An empty object restores as a null query, which is an inactive filter.
            return "{}";
        }
    }

    @Override
    public void restoreFromJson(@Nullable String json) {
        if (json == null) {
            return;
        }
        try {
            final JsonExchange exchange = ObjectMapperHelper.newObjectMapper().readValue(json, JsonExchange.class);
            // clear runs only after a successful parse, so on a parse error the stack trace is
            // printed and the previous query is kept.
            clear();
            // A JSON object without a query key leaves the query null.
            query = exchange.query;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads nothing, matching the base writeToParcel, so the query field starts as null.
     */
    protected RecipeSearchFilter(Parcel in) {
    }

    private static class JsonExchange {
        public String query;
    }
}
