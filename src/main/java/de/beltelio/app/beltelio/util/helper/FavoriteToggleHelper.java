/*
 * Toggles favorites on the server, and for recipes also in the local database. The request depends
 * on the DTO's current flag: not a favorite sends a mark call, a favorite sends an unmark call.
 * Both calls are enqueued asynchronously with the caller's callback. Resource DTOs are flipped
 * only after a successful response, and recipe DTOs are not flipped here at all.
 */
package de.beltelio.app.beltelio.util.helper;

import android.support.annotation.NonNull;

import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.programs.details.FavoriteToggleInterface;
import de.beltelio.app.beltelio.util.callback.RunInAsyncTask;
import de.beltelio.app.beltelio.util.callback.network.SuccessfulCallback;

import beltelio.persistence.db.LegacyAppDatabase;
import beltelio.persistence.db.LegacyDatabase;
import com.beltelio.presentation.app.App;
import beltelio.rest.dto.v1.recipe.RecipeV1Dto;
import beltelio.rest.dto.v1.resource.AbstractResourceV1Dto;
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoriteToggleHelper {
    private FavoriteToggleHelper() {
    }

    /**
     * After a successful response, the in-memory flag is inverted. If the fragment implements
     * FavoriteToggleInterface, its related-workout list is refreshed with the updated resource.
     */
    public static void toggleRelatedFavorite(final FitnessVideoResourceV1Dto resource, final BaseFragment fragment) {
        toggleFavorite(resource, new SuccessfulCallback<Void>() {
            @Override
            public void onSuccessfulResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                resource.setFavorite(!resource.getFavorite());
                if (fragment instanceof FavoriteToggleInterface) {
                    ((FavoriteToggleInterface) fragment).updateRelatedWorkouts(resource);
                }
            }
        });
    }

    /**
     * Leaves the DTO's flag unchanged, so the callback must flip it on success.
     */
    public static void toggleFavorite(final AbstractResourceV1Dto resource, Callback<Void> callback) {
        if (!resource.getFavorite()) {
            ServiceLocator.getWebService().markResourceAsFavorite(resource.getId()).enqueue(callback);
        } else {
            ServiceLocator.getWebService().unmarkResourceAsFavorite(resource.getId()).enqueue(callback);
        }
    }

    /**
     * The local database write is queued before the network request. A null flag counts as not a
     * favorite and leads to a mark request.
     */
    public static void toggleFavorite(final RecipeV1Dto recipe, Callback<Void> callback) {
        toggleFavoriteLocal(recipe);

        if (!Boolean.TRUE.equals(recipe.getFavorite())) {
            ServiceLocator.getWebService().markRecipeAsFavorite(recipe.getId()).enqueue(callback);
        } else {
            ServiceLocator.getWebService().unmarkRecipeAsFavorite(recipe.getId()).enqueue(callback);
        }
    }

    /**
     * Writes the inverse of the recipe's flag for its id on AsyncTask's thread pool, so the caller
     * is not blocked. If no database instance is available, nothing is written.
     */
    private static void toggleFavoriteLocal(final RecipeV1Dto recipe) {
        final LegacyAppDatabase database = LegacyDatabase.INSTANCE.getInstance(App.getContext());
        AsyncHelper.runNow(new RunInAsyncTask<Void, Void>() {
            @SafeVarargs
            @Override
            public final Void doInBackground(Void... params) {
                if (database != null) {
                    database.recipeDao().updateFavoriteForRecipeId(recipe.getId(), !Boolean.TRUE.equals(recipe.getFavorite()));
                }
                return null;
            }
        });
    }
}
