/*
 * Keeps an in-memory cache of which recipes are in the shopping basket, with their portions,
 * basket id and active flag. It turns a shopping click into creating the basket, changing its
 * portions or removing it. Each action goes to the web service when a connection is available. The
 * result is then written to the local database on a background task, and the foreground step
 * updates the cache and calls ShoppingListener. setBasketItems reloads the cache from stored
 * items, while the calls list ignores further clicks on a recipe until its running request ends.
 * Static helpers sort and filter BasketItem lists for display.
 */
package de.beltelio.app.beltelio.util.helper;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.custom.EnhancedSnackBar;
import de.beltelio.app.beltelio.util.callback.RunInAsyncTask;
import de.beltelio.app.beltelio.util.callback.network.SharedCallback;
import de.beltelio.app.beltelio.util.callback.network.SuccessfulCallback;
import de.beltelio.app.beltelio.util.network.NetworkUtil;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;
import de.beltelio.app.beltelio.util.resources.drawable.DrawableDirection;

import beltelio.persistence.db.LegacyAppDatabase;
import beltelio.persistence.db.LegacyDatabase;
import com.beltelio.presentation.app.App;
import beltelio.persistence.entity.recipe.BasketIngredient;
import beltelio.persistence.entity.recipe.BasketItem;
import beltelio.persistence.helper.SyncHelper;
import beltelio.persistence.transformation.TransformationsV1;
import beltelio.rest.dto.v1.recipe.RecipeBasketV1Dto;
import beltelio.rest.dto.v1.recipe.RecipeV1Dto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingHelper {
    private static final Object LOCK = new Object();
    /**
     * handleShoppingClick shows the limit snackbar once this many recipes are cached.
     * limitBasketItems keeps at most this many active items.
     */
    public static final int MAX_SHOPPING_LIST_RECIPES = 50;

    /**
     * Created lazily by get() with a second null check inside the LOCK block, so two threads
     * racing on the first call still end up sharing one object.
     */
    private static ShoppingHelper instance;
    /**
     * Cache keyed by recipe id. Each Container is replaced as a whole, never changed in place, so
     * a Container captured by a running request keeps the values it had at click time.
     */
    private final LongSparseArray<Container> recipePortions;
    /**
     * Recipe ids with a request in flight. handleShoppingClick returns early while an id is
     * present, so repeated taps on one recipe start only one request.
     */
    private final List<Long> calls;

    /**
     * Retrieve the singleton instance.
     */
    public static ShoppingHelper get() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ShoppingHelper();
                }
            }
        }
        return instance;
    }

    private ShoppingHelper() {
        recipePortions = new LongSparseArray<>();
        calls = Collections.synchronizedList(new ArrayList<>());
    }

    private void notifyCallStarted(Long id) {
        calls.add(id);
    }

    /**
     * id is a Long, so List.remove(Object) is chosen and the first equal id is removed rather than
     * an index. Removing an id that is already gone just returns false, so being called twice on
     * one path does no harm.
     */
    private void notifyCallEnded(Long id) {
        calls.remove(id);
    }

    /**
     * Store/save basket portions information
     *
     * @return true if a visual representation has to be changed
     */
    public boolean setBasketItems(List<BasketItem> basketItems) {
        // An empty or null list empties the cache and reports a change only if something was
        // cached before.
        if (basketItems == null || basketItems.isEmpty()) {
            boolean changed = recipePortions.size() != 0;
            recipePortions.clear();
            return changed;
        } else {
            boolean changed = false;
            // Builds a fresh map first, so recipes missing from basketItems drop out of the cache.
            LongSparseArray<Container> recipePortions = new LongSparseArray<>();
            for (BasketItem basketItem : basketItems) {
                Container container = this.recipePortions.get(basketItem.getRecipeId());
                // A change is any recipe that was not cached or whose basket id, portions or
                // active flag differ. Example: cache {1: 4 portions} and an item for recipe 1 with
                // 6 portions gives true.
                if (container == null ||
                        !container.getBasketId().equals(basketItem.getId()) ||
                        !container.getPortions().equals(basketItem.getPortions()) ||
                        !container.getActive().equals(basketItem.getActive())) {
                    changed = true;
                }
                // If two items share a recipe id, the later one wins and the map ends up smaller
                // than the list.
                recipePortions.put(basketItem.getRecipeId(), new Container(basketItem.getPortions(), basketItem.getId(), basketItem.getActive()));
            }
            // Catches removals the loop cannot see. Example: cache {1, 2} and items [1 unchanged]
            // pass the loop with no change, but sizes 1 and 2 differ, so the result is true.
            if (recipePortions.size() != this.recipePortions.size()) {
                changed = true;
            }
            // The new entries are copied into the existing final map instead of replacing the
            // field.
            this.recipePortions.clear();
            for (int i = 0; i < recipePortions.size(); i++) {
                this.recipePortions.put(recipePortions.keyAt(i), recipePortions.valueAt(i));
            }
            return changed;
        }
    }

    /**
     * Handle the shopping list logic. It allows to store, remove and update the state.
     *
     * @param id              to add or remove from local shopping list
     * @param portions        to add into remote basket
     * @param origin          to show snackbar message
     * @param shoppingListener to notify about updates.
     */
    public void handleShoppingClick(Long id, Integer portions, View origin, ShoppingListener shoppingListener) {
        // Only one request per recipe runs at a time. Every path below must eventually reach
        // notifyCallEnded, or the recipe stays blocked.
        if (calls.contains(id)) {
            return;
        }
        notifyCallStarted(id);
        // Check, if this recipe already has a local id. If so, then it means:
        //   * a) there's an existing remote connection
        //   * b) the recipe is currently in the shopping list
        Container container = recipePortions.get(id);
        // portions must not be null on either branch, because it is unboxed to int for the create
        // and update calls. Example: cached with 4 portions, a click with 4 removes the basket,
        // and a click with 6 updates it to 6.
        if (container != null) {
            // Basket already exists remotely
            if (container.getPortions().equals(portions)) {
                removeRecipeBasket(origin.getContext(), id, container, shoppingListener);
            } else {
                updatePortions(origin.getContext(), id, container, portions, shoppingListener);
            }
        } else {
            // This is a new basket
            if (recipePortions.size() >= MAX_SHOPPING_LIST_RECIPES) {
                // Shown once the cache holds 50 or more recipes. The create request below is still
                // sent.
                new EnhancedSnackBar(origin, R.string.shopping_list_max).show();
            }
            // Try to store this basket remotely
            storeRecipeBasketRemote(id, portions, shoppingListener);
        }
    }

    private void storeRecipeBasketRemote(Long id, int portions, ShoppingListener shoppingListener) {
        // Create the recipe basket via the web service
        ServiceLocator.getWebService().createRecipeBasket(id, "recipe,ingredients", RecipeBasketV1Dto.builder().withPortions(portions).build()).enqueue(new SuccessfulCallback<RecipeBasketV1Dto>() {
            @Override
            public void onSuccessfulResponse(@NonNull Call<RecipeBasketV1Dto> call, @NonNull Response<RecipeBasketV1Dto> response) {
                RecipeBasketV1Dto recipeBasketDto = response.body();
                if (recipeBasketDto != null && recipeBasketDto.getRecipe() != null) {
                    recipePortions.put(recipeBasketDto.getRecipe().getId(), new Container(recipeBasketDto.getPortions(), recipeBasketDto.getId(), recipeBasketDto.getActive()));
                    storeRecipeBasketLocal(recipeBasketDto, shoppingListener);
                }
            }

            @Override
            public void onSharedResponse(@NonNull Call<RecipeBasketV1Dto> call, boolean swallowError) {
                // Releases the recipe for further clicks. A response without a body or recipe
                // leaves the cache and database unchanged.
                notifyCallEnded(id);
            }
        });
    }

    private void storeRecipeBasketLocal(RecipeBasketV1Dto recipeBasketDto, ShoppingListener shoppingListener) {
        final LegacyAppDatabase database = LegacyDatabase.INSTANCE.getInstance(App.getContext());
        // The DTO is converted and stored on the background step. The resulting BasketItem is
        // handed to the foreground step, which reports it to the listener.
        AsyncHelper.run(new RunInAsyncTask<Void, BasketItem>() {
            @Override
            public BasketItem doInBackground(Void... data) {
                BasketItem basketItem = TransformationsV1.fromRecipeBasketDto(recipeBasketDto);
                SyncHelper.store(database, Collections.singletonList(basketItem));
                return basketItem;
            }

            @Override
            public void doInForeground(BasketItem basketItem) {
                shoppingListener.onAddedRecipeBasket(basketItem);
            }
        });
    }

    /**
     * Offline, only the database is updated, using the overload that also records the current
     * time.
     */
    private void updatePortions(Context context, Long id, Container container, int portions, ShoppingListener shoppingListener) {
        if (NetworkUtil.with(context).hasInternetConnection()) {
            updatePortionsRemote(context, id, container, portions, shoppingListener);
        } else {
            updatePortionsLocal(context, id, container, portions, shoppingListener, true);
        }
    }

    private void updatePortionsRemote(final Context context, final Long id, final Container container, final int portions, ShoppingListener shoppingListener) {
        // Invoke API
        ServiceLocator.getWebService().updateRecipeBasket(container.getBasketId(), RecipeBasketV1Dto.builder().withPortions(portions).build()).enqueue(new SharedCallback<Void>() {
            @Override
            public void onSharedResponse(@NonNull Call<Void> call, boolean swallowError) {
                // The timestamped database update is used unless the response says to swallow the
                // error. Either way, the local portions are changed.
                updatePortionsLocal(context, id, container, portions, shoppingListener, !swallowError);
                notifyCallEnded(id);
            }
        });
    }

    private void updatePortionsLocal(Context context, Long id, Container container, Integer portions, ShoppingListener shoppingListener, boolean sync) {
        // Ends the in-flight state before the database work starts, so a new click on this recipe
        // is accepted while the update is still being written.
        notifyCallEnded(id);
        final LegacyAppDatabase database = LegacyDatabase.INSTANCE.getInstance(App.getContext());
        AsyncHelper.run(new RunInAsyncTask<Void, List<BasketIngredient>>() {
            @Override
            public List<BasketIngredient> doInBackground(Void... data) {
                // Update the portions for the basket in local DB
                if (database != null) {
                    if (sync) {
                        database.basketItemDao().updatePortions(container.getBasketId(), portions, System.currentTimeMillis());
                    } else {
                        database.basketItemDao().updatePortions(container.getBasketId(), portions);
                    }

                    // The basket's ingredients are read back after the update so they can be reset
                    // below.
                    return database.basketIngredientDao().findAllForBasketItemId(container.getBasketId());
                }
                return null;
            }

            @Override
            public void doInForeground(List<BasketIngredient> basketIngredients) {
                // Update local cache
                recipePortions.put(id, new Container(portions, container.getBasketId(), container.getActive()));
                shoppingListener.onShoppingListChanged();
                // Runs after every portion change, so the basket's ingredients become undone and
                // visible again.
                markIngredientsUndoneAndVisible(context, container.getBasketId(), basketIngredients);
            }
        });
    }

    private void markIngredientsUndoneAndVisible(Context context, final Long basketId, List<BasketIngredient> basketIngredients) {
        if (NetworkUtil.with(context).hasInternetConnection()) {
            // Invoke remote API
            markIngredientsUndoneAndVisibleRemote(basketId, basketIngredients);
        } else {
            markIngredientsUndoneAndVisibleLocal(basketId, true);
        }
    }

    private void markIngredientsUndoneAndVisibleRemote(final Long basketId, final List<BasketIngredient> basketIngredients) {
        // With no ingredients, neither the remote call nor the local marking happens.
        if (basketIngredients == null || basketIngredients.isEmpty()) {
            return;
        }

        // Only ingredients that are done or hidden are sent. Example: id 7 done, id 8 visible and
        // open, id 9 hidden gives "7,9".
        List<Long> ids = new ArrayList<>();
        for (BasketIngredient basketIngredient : basketIngredients) {
            if (basketIngredient.getDone() || !basketIngredient.getVisible()) {
                ids.add(basketIngredient.getId());
            }
        }
        ServiceLocator.getWebService().recipeBasketIngredientsMark("_markundone", TextUtils.join(",", ids)).enqueue(new SharedCallback<Void>() {
            @Override
            public void onSharedResponse(@NonNull Call<Void> call, boolean swallowError) {
                // The local step marks the whole basket by basketId, not just the sent ids, and
                // records the time unless the error was swallowed.
                markIngredientsUndoneAndVisibleLocal(basketId, !swallowError);
            }
        });
    }

    private void markIngredientsUndoneAndVisibleLocal(final Long basketId, final boolean sync) {
        final LegacyAppDatabase database = LegacyDatabase.INSTANCE.getInstance(App.getContext());
        AsyncHelper.run(new RunInAsyncTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... data) {
                if (database == null) {
                    return null;
                }
                // Update the basket's ingredients to be visible and undone in the local cache
                if (sync) {
                    database.basketIngredientDao().markBasketIngredientsAsUndone(basketId, System.currentTimeMillis());
                } else {
                    database.basketIngredientDao().markBasketIngredientsAsUndone(basketId);
                }
                return null;
            }
        });
    }

    private void removeRecipeBasket(final Context context, final Long id, final Container container, ShoppingListener shoppingListener) {
        // Online, the basket is sent as inactive and invisible first. Offline, it is only marked
        // deleted locally.
        if (NetworkUtil.with(context).hasInternetConnection()) {
            removeRecipeBasketRemote(id, container, shoppingListener);
        } else {
            removeRecipeBasketLogicallyLocal(id, container, shoppingListener);
        }
    }

    private void removeRecipeBasketRemote(final Long id, final Container container, final ShoppingListener shoppingListener) {
        // Invoke API
        RecipeBasketV1Dto recipeBasketDto = RecipeBasketV1Dto.builder().withId(container.getBasketId()).withVisible(false).withActive(false).build();
        ServiceLocator.getWebService().updateRecipeBasket(container.getBasketId(), recipeBasketDto).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // A successful server update allows a full local delete. A non-success status or a
                // network failure falls back to the logical delete, just as when offline.
                if (response.isSuccessful()) {
                    removeRecipeBasketLocal(id, container, shoppingListener);
                } else {
                    removeRecipeBasketLogicallyLocal(id, container, shoppingListener);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable throwable) {
                removeRecipeBasketLogicallyLocal(id, container, shoppingListener);
            }
        });
    }

    private void removeRecipeBasketLocal(final Long id, final Container container, final ShoppingListener shoppingListener) {
        // Releases the recipe before the database work, like the other local steps.
        notifyCallEnded(id);
        final LegacyAppDatabase database = LegacyDatabase.INSTANCE.getInstance(App.getContext());
        AsyncHelper.run(new RunInAsyncTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... data) {
                SyncHelper.deleteBasketsById(database, Collections.singletonList(container.getBasketId()));
                return null;
            }

            @Override
            public void doInForeground(Void data) {
                // The cache entry is removed only after the database change, on the foreground
                // step, and then the listener is told which recipe and basket went away.
                recipePortions.remove(id);
                shoppingListener.onRemovedRecipeBasket(id, container.getBasketId());
            }
        });
    }

    private void removeRecipeBasketLogicallyLocal(final Long id, final Container container, final ShoppingListener shoppingListener) {
        notifyCallEnded(id);
        final LegacyAppDatabase database = LegacyDatabase.INSTANCE.getInstance(App.getContext());
        AsyncHelper.run(new RunInAsyncTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... data) {
                SyncHelper.logicalDeleteBasketsById(database, Collections.singletonList(container.getBasketId()));
                return null;
            }

            @Override
            public void doInForeground(Void data) {
                // Same foreground handling as the full delete, so the UI behaves the same
                // whichever delete was used.
                recipePortions.remove(id);
                shoppingListener.onRemovedRecipeBasket(id, container.getBasketId());
            }
        });
    }

    /**
     * @param id of the local recipe
     * @return the portions from the local cache
     */
    public Integer getRecipePortions(Long id) {
        // A null id or an uncached recipe both give null, which callers treat as "not in the
        // basket".
        if (id == null) {
            return null;
        }

        Container container = recipePortions.get(id);
        if (container != null) {
            return container.getPortions();
        }
        return null;
    }

    public Integer getRecipePortionsOrServings(RecipeV1Dto recipeDto) {
        // Example: a recipe with 4 servings that is cached with 6 portions gives 6. If it is not
        // cached, it gives 4.
        Integer portions = getRecipePortions(recipeDto.getId());
        if (portions == null) {
            return recipeDto.getServings();
        }
        return portions;
    }

    /**
     * Sets the shopping list image and text. If the recipe is currently
     * in the basket, a remove button is shown.
     */
    public void setImageAndText(Long recipeId, View target) {
        setImageAndText(recipeId, null, target);
    }

    public void setImageAndText(Long recipeId, Integer portions, View target) {
        setImageAndText(recipeId, portions, target, R.color.card_grey);
    }

    public void setImageAndText(Long recipeId, Integer portions, View target, @ColorRes int colorNotInBasketRes) {
        int color;
        int resId;
        int stringRes;
        // Three states. In the basket with different requested portions shows update. In the
        // basket with the same or no requested portions shows remove. Not in the basket shows add.
        Container container = recipePortions.get(recipeId);
        if (container != null && container.getPortions() != null) {
            if (portions != null && !container.getPortions().equals(portions)) {
                // portions changed
                resId = R.drawable.ic_shopping_list;
                color = R.color.recipe_primary;
                stringRes = R.string.shopping_list_update;
            } else {
                // remove from basket
                resId = R.drawable.ic_shopping_list_remove;
                color = R.color.recipe_primary;
                stringRes = R.string.shopping_list_remove;
            }
        } else {
            // neutral state: add to basket
            resId = R.drawable.ic_shopping_list_add;
            // Without requested portions, the add state uses the caller's colour. Otherwise it
            // uses the recipe colour.
            if (portions == null) {
                color = colorNotInBasketRes;
            } else {
                color = R.color.recipe_primary;
            }
            stringRes = R.string.shopping_list;
        }
        // An ImageView gets only the icon, a TextView gets the text with the icon on its left, and
        // any other view is left unchanged.
        if (target instanceof ImageView) {
            Draw.loadVector(resId).colorRes(color).into(((ImageView) target));
        } else if (target instanceof TextView) {
            TextView textView = (TextView) target;
            textView.setText(stringRes);
            Draw.loadVector(resId).colorRes(color).direction(DrawableDirection.LEFT).into(textView);
        }
    }

    /**
     * Sort the BasketItem list using their local update time
     */
    public static void sortBasketItems(List<BasketItem> allBaskets) {
        // Sorts the caller's list in place, oldest local update first. A three-way comparison is
        // used because subtracting the long times would need a cast back to int.
        Collections.sort(allBaskets, (b1, b2) -> {
            long t1 = b1.getLocalUpdateTime();
            long t2 = b2.getLocalUpdateTime();
            return t1 == t2 ? 0 : t1 < t2 ? -1 : 1;
        });
    }

    /**
     * Filter BasketItem list by the given parameters
     */
    public static List<BasketItem> activeBasketItems(List<BasketItem> allBaskets) {
        // A maxSize of 0 means no limit.
        return filterBasketItems(allBaskets, true, 0);
    }

    public static List<BasketItem> doneBasketItems(List<BasketItem> allBaskets) {
        // Passing false keeps the inactive items.
        return filterBasketItems(allBaskets, false, 0);
    }

    public static List<BasketItem> limitBasketItems(List<BasketItem> allBaskets) {
        // Keeps the first 50 active items in list order. Example: 60 active items give the first
        // 50 found.
        return filterBasketItems(allBaskets, true, MAX_SHOPPING_LIST_RECIPES);
    }

    private static List<BasketItem> filterBasketItems(List<BasketItem> allBaskets, boolean onlyActive, int maxSize) {
        List<BasketItem> filteredBaskets = new ArrayList<>();
        for (BasketItem basketItem : allBaskets) {
            if (onlyActive) {
                if (basketItem.getActive()) {
                    filteredBaskets.add(basketItem);
                }
            } else {
                if (!basketItem.getActive()) {
                    filteredBaskets.add(basketItem);
                }
            }
            // Stops as soon as the kept list reaches maxSize. Items after that point are not
            // examined.
            if (maxSize != 0 && filteredBaskets.size() == maxSize) {
                break;
            }
        }
        return filteredBaskets;
    }

    /**
     * Immutable snapshot of one cached basket. It is swapped in the cache rather than modified.
     */
    private class Container {
        private final Integer portions;
        private final Long basketId;
        private final Boolean active;

        Container(Integer portions, Long basketId, Boolean active) {
            this.portions = portions;
            this.basketId = basketId;
            this.active = active;
        }

        Integer getPortions() {
            return portions;
        }

        Long getBasketId() {
            return basketId;
        }

        public Boolean getActive() {
            return active;
        }
    }

    /**
     * Called from the foreground steps after the local database has been updated.
     */
    public interface ShoppingListener {
        void onAddedRecipeBasket(BasketItem basketItem);

        void onRemovedRecipeBasket(Long id, Long basketId);

        void onShoppingListChanged();
    }
}
