/*
 * Background service that pushes the shopping basket changes stored on the device to the web
 * service, pulls newer remote basket items, and then drops local items that the server no longer
 * returns. onRunTask runs the steps in a fixed order: check that a network connection, the
 * database and a login are all present; push ingredient done states; push item states; pull past
 * items; and finally prune against the active, visible items. Every network step catches its own
 * IOException, so a failed request skips only that step and later steps still run. A local
 * broadcast is sent after every run, however far the run got.
 */
package de.beltelio.app.beltelio.service.recipe;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;


import com.beltelio.presentation.app.App;
import de.beltelio.app.beltelio.R;
import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.util.helper.FilterHelper;
import de.beltelio.app.beltelio.util.helper.LocalBroadcastHelper;
import de.beltelio.app.beltelio.util.network.NetworkUtil;

import beltelio.persistence.db.LegacyAppDatabase;
import beltelio.persistence.db.LegacyDatabase;
import beltelio.persistence.entity.recipe.BasketIngredient;
import beltelio.persistence.entity.recipe.BasketItem;
import beltelio.persistence.helper.SyncHelper;
import beltelio.persistence.transformation.TransformationsV1;
import beltelio.rest.dto.v1.recipe.RecipeBasketV1Dto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import retrofit2.Call;
import retrofit2.Response;

public class ShoppingListBasketItemSyncService extends IntentService {

    /**
     * Id of the foreground notification; startForeground requires a nonzero id.
     */
    private static final int SYNC_SERVICE_ID = 700000;

    /**
     * Android instantiates the service through this no-argument constructor, and the class name is
     * passed as the worker thread's name.
     */
    public ShoppingListBasketItemSyncService() {
        super(ShoppingListBasketItemSyncService.class.getSimpleName());
    }

    public ShoppingListBasketItemSyncService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // onHandleIntent runs on the IntentService worker thread. The intent's contents are
        // ignored, and the return value of onRunTask is discarded, so listeners get the same
        // message whether the sync finished or exited early.
        onRunTask();

        // notify listeners that the sync has finished
        LocalBroadcastHelper.sendMessage(getApplicationContext(), "SHOPPING_LIST_SYNC_DONE");
    }


    /**
     * Returns false when there is no connection, no database or no login, or when the final read
     * is interrupted. It returns true otherwise, even if some individual requests failed.
     */
    public boolean onRunTask() {
        // run as foreground service on android oreo and higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && App.storeIsGooglePlay()) {
            startForeground(SYNC_SERVICE_ID, createNotification());
        }
        if (!NetworkUtil.with(getApplicationContext()).hasInternetConnection()) {
            return false;
        }
        LegacyAppDatabase database = LegacyDatabase.INSTANCE.getInstance(getApplicationContext());
        if (database == null) {
            return false;
        }
        if (!ServiceLocator.getAccountManager().isLoggedIn()) {
            return false;
        }

        // Both change sets are read before anything is pushed, so the push steps work on this
        // snapshot.
        List<BasketItem> basketItems = database.basketItemDao().findAllToBeSynchronized();
        List<BasketIngredient> basketIngredients = database.basketIngredientDao().findAllToBeSynchronized();

        syncBasketIngredients(database, basketIngredients);
        syncBasketItems(database, basketItems);

        // The pull runs after both pushes, and pruning runs last on the state that results from
        // them.
        syncPastBasketItems(database);

        List<BasketItem> updatedBasketItems;
        try {
            // runBlocking waits for the first emission of the flow, turning the observed query
            // into a one-shot list. Blocking is acceptable here because this code runs on the
            // worker thread.
            updatedBasketItems = BuildersKt.<List<BasketItem>>runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> FlowKt.first(database.basketItemDao().findAllActiveAndVisible(), continuation));
        } catch (InterruptedException e) {
            return false;
        }
        removeUnexistentRecipes(database, updatedBasketItems);
        return true;
    }

    private Notification createNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android O requires a notification channel
            builder = new Notification.Builder(getApplicationContext(), "beltelio");
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }

        // setLocalOnly is only available from API 20 (KITKAT_WATCH), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            /* onlyLocalNotifications since Android 4.4W */
            builder.setLocalOnly(true);
        }

        builder.setContentTitle(getString(R.string.beltelio_title))
                .setSmallIcon(R.drawable.logo_beltelio_small)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
        return builder.build();
    }

    /**
     * An empty local list returns before any request is made. For example, 250 ids are sent as
     * three requests: ids 0–99, 100–199 and 200–249.
     */
    private void removeUnexistentRecipes(LegacyAppDatabase database, List<BasketItem> existentBasketItems) {
        List<Long> existentBasketItemIds = new ArrayList<>();
        for (BasketItem existentBasketItem : existentBasketItems) {
            existentBasketItemIds.add(existentBasketItem.getId());
        }
        if (existentBasketItemIds.isEmpty()) {
            return;
        }

        try {
            // Ids are requested in chunks of at most 100, so each chunk's items fit on one page of
            // 100. Any local id missing from all returned pages is treated as gone.
            Set<Long> returnedIds = new HashSet<>();
            for (int from = 0; from < existentBasketItemIds.size(); from += 100) {
                Set<Long> model = new HashSet<>(existentBasketItemIds.subList(from, Math.min(from + 100, existentBasketItemIds.size())));
                String includes = FilterHelper.buildIncludes(model);
                Call<Page<RecipeBasketV1Dto>> call = ServiceLocator.getWebService().getBasketItems(includes, "", 0, 100);
                Response<Page<RecipeBasketV1Dto>> response = call.execute();
                if (!response.isSuccessful()) {
                    // A failed HTTP response aborts the whole method, so nothing is deleted, not
                    // even for chunks that were already checked. An IOException has the same
                    // effect.
                    return;
                }
                Page<RecipeBasketV1Dto> basketItemsPage = response.body();
                // A null or empty page marks every local id of its chunk for removal.
                if (basketItemsPage != null && basketItemsPage.getContent() != null) {
                    for (RecipeBasketV1Dto recipeBasketV1Dto: basketItemsPage.getContent()) {
                        returnedIds.add(recipeBasketV1Dto.getId());
                    }
                }
            }
            // Collects the local ids that appear in none of the returned pages.
            List<Long> idsToBeRemove = new ArrayList<>();

            for (Long existentBasketItemId: existentBasketItemIds) {
                if (!returnedIds.contains(existentBasketItemId)) {
                    idsToBeRemove.add(existentBasketItemId);
                }
            }

            if (!idsToBeRemove.isEmpty()) {
                // The items are deleted first, then the ingredients belonging to the same ids.
                database.basketItemDao().deleteByIds(idsToBeRemove);
                database.basketIngredientDao().deleteAllForBasketItemIds(idsToBeRemove);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pulls remote basket items from two endpoints, merges them into one list and hands the list
     * to SyncHelper.sync.
     */
    private void syncPastBasketItems(LegacyAppDatabase database) {
        try {
            String includes = "recipe,ingredients";

            Long lastModified = database.basketItemDao().findLastUpdateTime();
            // When no local item has an update time yet, the filter is null and the requests are
            // sent without a modification date.
            String modifiedAfter = lastModified != null ? FilterHelper.buildGTUpdateTime(lastModified) : null;

            Page<RecipeBasketV1Dto> basketItemsDto = ServiceLocator.getWebService()
                    .getPastBasketItems(modifiedAfter, includes, 0, 10).execute().body();

            Page<RecipeBasketV1Dto> softDeletedBasketItemsDto = ServiceLocator.getWebService()
                    .getBasketItemsWithQuery(modifiedAfter, includes).execute().body();

            List<BasketItem> pastBasketItems = new ArrayList<>();
            if (basketItemsDto != null && basketItemsDto.getContent() != null && !basketItemsDto.getContent().isEmpty()) {
                pastBasketItems.addAll(TransformationsV1.fromRecipeBasketsDto(basketItemsDto.getContent()));
            }
            if (softDeletedBasketItemsDto != null && softDeletedBasketItemsDto.getContent() != null && !softDeletedBasketItemsDto.getContent().isEmpty()) {
                pastBasketItems.addAll(TransformationsV1.fromRecipeBasketsDto(softDeletedBasketItemsDto.getContent()));
            }

            // Runs even when both sources returned nothing, in which case it receives an empty
            // list.
            SyncHelper.sync(database, pastBasketItems);
        } catch (ArrayIndexOutOfBoundsException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the ingredients by their done flag, and a null flag counts as not done. For example,
     * ids 1 (true), 2 (null) and 3 (false) send "_markdone" with "1" and "_markundone" with "2,3".
     * TextUtils.join builds the comma-separated id list.
     */
    private void syncBasketIngredients(LegacyAppDatabase database, List<BasketIngredient> basketIngredients) {
        if (basketIngredients == null || basketIngredients.isEmpty()) {
            return;
        }

        List<Long> mdIngredients = new ArrayList<>();
        List<Long> munIngredients = new ArrayList<>();
        for (BasketIngredient basketIngredient: basketIngredients) {
            if (basketIngredient.getDone() != null && basketIngredient.getDone()) {
                mdIngredients.add(basketIngredient.getId());
            } else {
                munIngredients.add(basketIngredient.getId());
            }
        }

        if (!mdIngredients.isEmpty()) {
            try {
                // Runs only when the server accepted the mark. An IOException or an HTTP error
                // leaves the local rows untouched.
                if (ServiceLocator.getWebService().recipeBasketIngredientsMark("_markdone", TextUtils.join(",", mdIngredients)).execute().isSuccessful()) {
                    database.basketIngredientDao().deprecateLocalTimeUpdate(mdIngredients);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!munIngredients.isEmpty()) {
            try {
                // As with the done branch, the local rows are updated only after the server
                // accepted the request.
                if (ServiceLocator.getWebService().recipeBasketIngredientsMark("_markundone", TextUtils.join(",", munIngredients)).execute().isSuccessful()) {
                    database.basketIngredientDao().deprecateLocalTimeUpdate(munIngredients);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hidden or deleted items go into three lists: mark done, mark invisible, and local delete.
     * Items whose active flag is false are only marked done. All others, including those whose
     * active flag is null, are marked undone. The three requests are sent in that order, and each
     * succeeds or fails independently.
     */
    private void syncBasketItems(LegacyAppDatabase database, List<BasketItem> basketItems) {
        if (basketItems == null || basketItems.isEmpty()) {
            return;
        }

        List<Long> mdBasketItems = new ArrayList<>();
        List<Long> activeBasketItems = new ArrayList<>();
        List<Long> invisibleBasketItems = new ArrayList<>();
        List<BasketItem> basketItemsToDelete = new ArrayList<>();

        for (BasketItem basketItem: basketItems) {
            if ((basketItem.getVisible() != null && !basketItem.getVisible()) || basketItem.getDeleted()) {
                basketItemsToDelete.add(basketItem);
                mdBasketItems.add(basketItem.getId());
                invisibleBasketItems.add(basketItem.getId());
            } else if (basketItem.getActive() != null && !basketItem.getActive()) {
                mdBasketItems.add(basketItem.getId());
            } else {
                activeBasketItems.add(basketItem.getId());
            }
        }

        if (!mdBasketItems.isEmpty()) {
            try {
                if (ServiceLocator.getWebService().recipeBasketsMark("_markdone", TextUtils.join(",", mdBasketItems)).execute().isSuccessful()) {
                    // Updated only when the mark-done request succeeds, independently of the
                    // invisible request below.
                    database.basketItemDao().deprecateLocalTimeUpdate(mdBasketItems);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!activeBasketItems.isEmpty()) {
            try {
                if (ServiceLocator.getWebService().recipeBasketsMark("_markundone", TextUtils.join(",", activeBasketItems)).execute().isSuccessful()) {
                    database.basketItemDao().deprecateLocalTimeUpdate(activeBasketItems);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!invisibleBasketItems.isEmpty()) {
            try {
                // Local rows are deleted only after the server accepted the invisible mark.
                if (ServiceLocator.getWebService().recipeBasketsMark("_markinvisible", TextUtils.join(",", invisibleBasketItems)).execute().isSuccessful()) {
                    // Deletes the collected entities rather than their ids. These are exactly the
                    // items whose ids were sent with "_markinvisible".
                    database.basketItemDao().delete(basketItemsToDelete);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
