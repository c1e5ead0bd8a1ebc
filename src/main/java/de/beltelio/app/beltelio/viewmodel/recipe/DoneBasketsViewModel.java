/*
 * Pages through the user's done recipe baskets for display. When online, loadNext fetches the next
 * page of 10 from the web service. It appends that page to doneItems, stores or syncs it into the
 * local database and prefetches its images. Offline, it shows every done, visible basket item from
 * the database instead. The base class's initializing flag lets only one load run at a time, and
 * each completion path clears it again.
 */
package de.beltelio.app.beltelio.viewmodel.recipe;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.util.callback.RunInAsyncTask;
import de.beltelio.app.beltelio.util.helper.AsyncHelper;
import de.beltelio.app.beltelio.viewmodel.BaseViewModel;

import beltelio.persistence.entity.recipe.BasketItem;
import beltelio.persistence.entity.recipe.Picture;
import beltelio.persistence.helper.SyncHelper;
import beltelio.persistence.transformation.TransformationsV1;
import beltelio.rest.dto.v1.recipe.RecipeBasketV1Dto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoneBasketsViewModel extends BaseViewModel {

    @NonNull
    private final MutableLiveData<List<BasketItem>> doneItems = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * Paging state: pageIndex is the next page to request, and onLastPage stops further requests
     * once the server marks a page as last.
     */
    private long total;
    private boolean onLastPage;
    private int pageIndex;

    public DoneBasketsViewModel(Application app) {
        super(app);
    }

    public LiveData<List<BasketItem>> getDoneItems() {
        return doneItems;
    }

    public LiveData<Boolean> isLoading() {
        return loading;
    }

    public void loadNext() {
        // Returns without touching loading while another load still holds the flag, so repeated
        // calls don't fetch the same page twice.
        if (isInitializing()) {
            return;
        }
        loading.setValue(true);
        if (isConnected()) {
            internalLoadNext();
        } else {
            loadBaskets();
        }
    }

    public void resetAndLoadNext() {
        // Clears paging state and shows an empty list, then loads page 0 or the offline list.
        pageIndex = 0;
        onLastPage = false;
        total = 0;
        doneItems.setValue(new ArrayList<>());
        loadNext();
    }

    private void internalLoadNext() {
        // There is nothing left to fetch, so this releases the guard and ends loading without a
        // request.
        if (onLastPage) {
            invalidateInit();
            loading.setValue(false);
            return;
        }
        // Captured before the request because onPageLoaded increments pageIndex once the response
        // arrives.
        final boolean firstPage = pageIndex == 0;
        // Requests 10 items of page pageIndex asynchronously; the callback ends the load.
        ServiceLocator.getWebService().getPastBasketItems("recipe,ingredients", pageIndex, 10)
                .enqueue(new Callback<Page<RecipeBasketV1Dto>>() {
            @Override
            public void onResponse(@NonNull Call<Page<RecipeBasketV1Dto>> call, @NonNull Response<Page<RecipeBasketV1Dto>> response) {
                // An unsuccessful status leaves the list unchanged and only ends the load.
                if (response.isSuccessful()) {
                    List<BasketItem> items;
                    Page<RecipeBasketV1Dto> page = response.body();
                    // New page items are appended to the list already shown, then the same list is
                    // set again; a loaded first page replaces whatever an offline load put there.
                    if (doneItems.getValue() != null && !(firstPage && page != null && !page.getContent().isEmpty())) {
                        items = doneItems.getValue();
                    } else {
                        items = new ArrayList<>();
                    }
                    if (page != null) {
                        onPageLoaded(page);
                        List<BasketItem> donePageItems = TransformationsV1.fromRecipeBasketsDto(page.getContent());
                        items.addAll(donePageItems);
                        // Storing and image prefetch receive only this page's items, not the whole
                        // list.
                        syncAndStore(donePageItems);
                        cacheImages(donePageItems);
                    }
                    doneItems.setValue(items);
                }
                // Reached for every response, successful or not, so the guard is released either
                // way.
                loading.setValue(false);
                invalidateInit();
            }

            @Override
            public void onFailure(@NonNull Call<Page<RecipeBasketV1Dto>> call, @NonNull Throwable t) {
                loading.setValue(false);
                invalidateInit();
            }
        });
    }

    private void loadBaskets() {
        AsyncHelper.run(new RunInAsyncTask<Void, List<BasketItem>>() {
            @Override
            public List<BasketItem> doInBackground(Void... voids) {
                // All done, visible items come from the database, and each is passed through the
                // database's enrich service before returning.
                List<BasketItem> basketItems = getDb().basketItemDao().findAllDoneAndVisible();
                for (BasketItem item : basketItems) {
                    getDb().getEnrichService().enrichBasketItem(item);
                }
                return basketItems;
            }

            @Override
            public void doInForeground(List<BasketItem> basketItems) {
                // Replaces the list outright. Offline results are not merged with earlier pages.
                // The next online load starts again from the first page.
                pageIndex = 0;
                onLastPage = false;
                doneItems.setValue(basketItems);
                loading.setValue(false);
                // cacheImages returns at once unless the connection has come back by now.
                cacheImages(basketItems);
                invalidateInit();
            }
        }, new Void[0]);
    }

    private void cacheImages(List<BasketItem> donePageItems) {
        Context context = getApplication().getApplicationContext();
        if (!isConnected() || donePageItems == null || donePageItems.isEmpty()) {
            return;
        }
        for (BasketItem basketItem : donePageItems) {
            Picture picture = null;
            // Only the first picture of each recipe is prefetched; recipes without pictures are
            // skipped.
            if (basketItem.getRecipe().getPictures() != null && !basketItem.getRecipe().getPictures().isEmpty()) {
                picture = basketItem.getRecipe().getPictures().get(0);
            }
            if (picture != null) {
                // downloadOnly fills Glide's cache with the main image and thumbnail without
                // displaying them; the futures from submit() are not waited on.
                Glide.with(context).downloadOnly().load(picture.getMainImageLocation()).submit();
                Glide.with(context).downloadOnly().load(picture.getThumbnailLocation()).submit();
            }
        }
    }

    private void syncAndStore(List<BasketItem> donePageItems) {
        AsyncHelper.run(new RunInAsyncTask<BasketItem, Void>() {
            @Override
            public Void doInBackground(BasketItem... donePageItems) {
                // If the local table is empty, every page item is simply stored; otherwise the
                // items are synced against all local items.
                List<BasketItem> localBasketItems = getDb().basketItemDao().findAll();
                if (localBasketItems.isEmpty()) {
                    SyncHelper.store(getDb(), new ArrayList<>(Arrays.asList(donePageItems)));
                } else {
                    SyncHelper.sync(getDb(), donePageItems, localBasketItems, false);
                }
                return null;
            }
        }, donePageItems.toArray(new BasketItem[donePageItems.size()]));
    }

    private void onPageLoaded(Page<RecipeBasketV1Dto> page) {
        total = page.getTotalElements();
        // With 25 items in pages of 10, pages 0 and 1 move pageIndex to 1 and then 2; page 2 is
        // last, so it sets onLastPage and leaves pageIndex at 2.
        if (page.getLast()) {
            onLastPage = true;
        } else {
            pageIndex++;
        }

    }

    public boolean isLastPage() {
        return onLastPage;
    }
}
