package de.beltelio.app.beltelio.components.music.provider;

import android.os.CancellationSignal;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.spotify.webapi.SpotifyService;

import de.beltelio.app.beltelio.components.music.provider.datasource.DataSourceSpotify;
import de.beltelio.app.beltelio.components.provider.LoadDirectionEnum;
import de.beltelio.app.beltelio.util.callback.data.loaded.OnEmptyResult;
import de.beltelio.app.beltelio.util.callback.data.loaded.OnEnd;
import de.beltelio.app.beltelio.util.callback.data.loaded.OnFailure;
import de.beltelio.app.beltelio.util.callback.data.loaded.OnNewData;
import de.beltelio.app.beltelio.util.callback.data.loaded.OnServerFailure;
import de.beltelio.app.beltelio.util.callback.data.loaded.OnUnauthorized;
import de.beltelio.app.beltelio.util.network.NetworkExtensionsKt;

import beltelio.rest.dto.error.ErrorDto;
import beltelio.spotify.Pager;

import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * wrapper for music data loads. may deliver different sources of data, mapped by spotify API.
 */
public abstract class DataProviderSpotify<DATA> implements Serializable, Cloneable {
    @NonNull
    private final SpotifyService service;
    @NonNull
    private final DataLoadedListenerDelegate<DATA> dataLoaderListenerDelegate;
    /**
     * data sources of type {@link DATA}. they can be changed by concrete sub types or users
     * of this manager.
     */
    protected final List<DataSourceSpotify<DATA>> dataSources = new ArrayList<>();
    @Nullable
    private List<DATA> cache;
    private boolean noDataAtAll;
    private boolean isActive;
    private CancellationSignal cancelSignal;
    private Call currentCall;
    /**
     * Index of currently active data source
     */
    protected int currentIndex = 0;

    protected DataProviderSpotify(@NonNull final SpotifyService service) {
        this.service = service;
        this.dataLoaderListenerDelegate = new DataLoadedListenerDelegate<>();
        this.noDataAtAll = false;
        this.isActive = false;
    }

    // region ACTIONS

    /**
     * tries to cancel all active calls.
     * @return true, if the data loader was active and a pending call was cancelled
     * @see #isActive()
     * @see #getCurrentCall()
     */
    public boolean cancel() {
        boolean response = false;
        synchronized (this) {
            // Only a busy provider is cancelled. The return value is true only when a pending call
            // was actually cancelled.
            if (isActive()) { // if manager is actually busy
                if (cancelSignal != null) {
                    // After this, the listener delegate drops every callback of the running load,
                    // including results that are already on their way.
                    cancelSignal.cancel(); // cancel all pending actions
                }
                if (currentCall != null) {
                    currentCall.cancel(); // cancel any pending call
                    currentCall = null;
                    response = true;
                }
                // Releases the busy flag at once so loadNext() can start a new load right after a
                // cancel.
                isActive = false; // unlock
            }
        }
        return response;
    }

    /**
     * this method is to be used when a data
     * loading call has been done. It helps clean up class state.
     */
    void cleanUp() {
        // Releases the busy flag and drops the call and signal of the finished load. Every
        // terminal path of a load ends here.
        synchronized (this) {
            currentCall = null;
            cancelSignal = null;
            isActive = false;
        }
    }

    /**
     * loads the next data with default number of items
     * @return true, if load started, false otherwise.
     * @see #loadNext(int)
     */
    public boolean loadNext() {
        return loadNext(getDefaultPageSize());
    }

    /**
     * this method loads the following object to the rest URL.
     * @param itemCount - number of items to be fetched
     * @return true, if all is good and load started, false otherwise
     */
    public boolean loadNext(final int itemCount) {
        // Only one load runs at a time: the busy flag is tested and set under the same lock, so a
        // second caller gets false instead of starting a parallel request. The flag is released by
        // cleanUp() or cancel().
        synchronized (this) { // only do a new load, if manager is actually not busy
            if (isActive()) {
                return false;
            } else {
                isActive = true; // lock
            }
        }
        // A fresh signal per load lets the listener delegate drop callbacks that arrive after
        // cancel() and still show callbacks from this new load.
        cancelSignal = new CancellationSignal();

        return loadNextWithoutGuard(itemCount);
    }
    // endregion ACTIONS

    // region LOAD NEXT

    /**
     * load next internally for subtypes without lock or cancel by user signal.
     * @param itemCount - number of items to be fetched
     * @return - true, if a call has been started, false, if there was
     * no data at all or the end has been reached.
     */
    protected boolean loadNextWithoutGuard(final int itemCount) {
        // Set after a source reported a total of 0 with no source left. It stays set until reset()
        // clears it.
        if (isNoDataAtAll()) { // nothing has been received, since all data sources are empty
            dataLoaderListenerDelegate.onEmptyResult();
            cleanUp();
            return false;
        }

        // nothing is cached, the last page is reached and there are no more data sources
        if (cache == null && getSelectedDataSource().isOnLastPage() && !hasMoreDataSources()) {
            dataLoaderListenerDelegate.onEnd();
            cleanUp();
            return false;
        }

        return localLoadNextWithoutGuard(itemCount); // let some deeper method do heavy Spotify lifting
    }

    /**
     * load next internally for subtypes without lock or cancel by user signal.
     * @param itemCount - number of items to be fetched
     * @return true indicating, that a call has been done
     */
    private boolean localLoadNextWithoutGuard(final int itemCount) {
        // Replacing the current call means cancel() always targets the newest request, including
        // one chained to the next data source.
        currentCall = getSelectedDataSource().getCallForNextPage(service, itemCount);

        handlePageResult();

        return true;
    }

    /**
     * handles the page result from load next, following a paging object structure
     * kept in {@link DataSourceSpotify}
     */
    void handlePageResult() {
        currentCall.enqueue(new Callback<Pager<DATA>>() {
            @Override public void onResponse(@NonNull final Call<Pager<DATA>> call, @NonNull final Response<Pager<DATA>> response) {
                handleOnResponse(response, response.body());
            }

            @Override public void onFailure(@NonNull final Call<Pager<DATA>> call, @NonNull final Throwable t) {
                if (call == currentCall) {
                    handleOnFailure(t);
                }
            }
        });
    }

    private void handleOnResponse(final Response response, final Pager<DATA> pager) {
        boolean queryDone = true; // done, no subsequent calls by this handler (so we can do cleanup)

        if (response.isSuccessful()) {
            // requested query returned data, may follow transition to other query, if no data
            queryDone = nextPageLoaded(pager);
        } else { // some error
            // 401 goes to the unauthorized listeners; 404 and any 5xx count as server failures;
            // every other error code is turned into an ErrorDto for the failure listeners.
            if (response.code() == 401) {
                dataLoaderListenerDelegate.onUnauthorized();
            } else if (response.code() == 404 || response.code() >= 500) {
                dataLoaderListenerDelegate.onServerFailure();
            } else {
                dataLoaderListenerDelegate.onFailure(NetworkExtensionsKt.toErrorDto(response));
            }
        }

        // When nextPageLoaded() has chained a request to the next data source, queryDone is false
        // and the busy flag stays set, because that new call is now the current one.
        if (queryDone) {
            cleanUp();
        }
    }

    /**
     * handles errors and if it is not due a cancel, propagates them the the
     * interested parties
     * @param t - generic throwable that may be errorful or just a cancel call
     */
    private void handleOnFailure(final Throwable t) {
        if (!"Canceled".equals(t.getMessage())) { // a cancel is recognized by its message only
            // A timeout is reported like a 5xx response, as a server failure, not as a generic
            // failure.
            if (t instanceof SocketTimeoutException) {
                dataLoaderListenerDelegate.onServerFailure();
            } else {
                dataLoaderListenerDelegate.onFailure(NetworkExtensionsKt.toErrorDto(t));
            }
        }

        // Runs on every path, cancelled or not, so the busy flag is always released after a failed
        // call.
        cleanUp();
    }

    /**
     * callback after a call for the next pageable object finished and a page result arrived.
     * @param pager - the delivered page with payload
     * @return true, if it is expected, that no more data load will be needed (e.g.
     * either this page got us enough data or we are busy otherwise) or false, it is expected
     * some data load will follow
     */
    protected boolean nextPageLoaded(final Pager<DATA> pager) { // change dataSources And Query if necessary
        // An empty result is only final when no other source can follow and nothing is cached.
        // Setting noDataAtAll makes later loads report empty without a request until reset().
        if (pager.total == 0 && !hasMoreDataSources() && cache == null) {
            dataLoaderListenerDelegate.onEmptyResult();
            noDataAtAll = true;
            return true;
        }

        // the received cycle was successful. We may increase the page index
        // the data source handles the former and pre calculated increases
        getSelectedDataSource().onPageLoaded(pager);

        // we may have reached the last page. if this is the case, we may be at a point, where
        // the view needs more, but the data source is not capable of, so
        // we expect the subtypes to chain some more sources.
        if (getSelectedDataSource().isOnLastPage()) {
            if (hasMoreDataSources()) {
                moveToNextDataSourceInActiveProvider();
                // Chaining only happens on the last page of a source that has a successor. With a
                // page size of 20, a last page of 7 items is cached and 20 more are requested from
                // the next source. Both are then delivered together as 27 items. A last page of 20
                // or more is delivered right away, although the index has already moved on.
                if (pager.items.size() < getDefaultPageSize()) {
                    // too few items: cache them and load from the next data source before delivering
                    if (cache == null) {
                        cache = pager.items;
                    } else {
                        cache.addAll(pager.items);
                    }

                    // Called without the guard because this load still holds the busy flag.
                    // Returning false keeps the handler from calling cleanUp().
                    localLoadNextWithoutGuard(getDefaultPageSize());
                    return false;
                }
            }
        }

        deliver(pager);
        return true;
    }

    /**
     * switches to the next data source, when the current one reached its last page
     */
    protected void moveToNextDataSourceInActiveProvider() {
        moveToNextDataSource();
    }

    protected void moveToNextDataSource() {

    }

    /**
     * used by subclasses to check, what to do if the current datasource did not
     * resolve a result to be delivered
     * @return true, if another data source can calc a next page based on its parent page
     */
    protected boolean hasMoreDataSources() {
        return hasAnotherDataSourceLeft();
    }

    /**
     * may be overriden by subclasses if they hold more sources for delivering data
     */
    protected boolean hasAnotherDataSourceLeft() {
        // True only while the index is before the last entry. For example, with 3 sources index 1
        // gives true and index 2 gives false.
        return dataSources != null && !dataSources.isEmpty() && currentIndex < dataSources.size() - 1;
    }

    public long getTotalCountForCurrentDataSource() {
        return getSelectedDataSource().getTotal();
    }

    /**
     * delivers data, together with what has been cached from preceding sources
     */
    final void deliver(final Pager<DATA> pager) {
        // Cached items from earlier sources come first, followed by this page. The cache is
        // cleared afterwards so the next load starts empty.
        if (cache != null) {
            cache.addAll(pager.items);
            dataLoaderListenerDelegate.onNewData(LoadDirectionEnum.NEXT, cache);
            cache = null;
        } else {
            dataLoaderListenerDelegate.onNewData(LoadDirectionEnum.NEXT, pager.items);
        }
    }
    // endregion LOAD NEXT

    // region GETTER SETTER

    @NonNull
    public SpotifyService getSpotify() {
        return service;
    }

    @Nullable
    List<DATA> getCache() {
        return cache;
    }

    void setCache(@Nullable List<DATA> cache) {
        this.cache = cache;
    }

    boolean isNoDataAtAll() {
        return noDataAtAll;
    }

    void setNoDataAtAll(final boolean noDataAtAll) {
        this.noDataAtAll = noDataAtAll;
    }

    public boolean isActive() {
        return isActive;
    }

    public Call getCurrentCall() {
        return currentCall;
    }

    void setCurrentCall(final Call currentCall) {
        this.currentCall = currentCall;
    }

    /**
     * this method determines, which datasource should deliver.
     * @return the datasource currently interesting
     */
    protected DataSourceSpotify<DATA> getSelectedDataSource() {
        return getDataSource();
    }

    /**
     * must be implemented by subtypes
     * @return the currently active data source
     */
    public abstract DataSourceSpotify<DATA> getDataSource();

    public abstract void setDataSource(final DataSourceSpotify<DATA> dataSource);

    /**
     * cancels a running load and resets the current data source
     */
    public void reset() {
        // Stops a running load first, so no callback from it can touch the state reset here.
        cancel(); // stop download if one is present

        noDataAtAll = false;
        cache = null;
        getDataSource().reset();
    }
    // endregion GETTER SETTER

    // region DERIVED GETTER SETTER

    public int getCurrentIndex() {
        return currentIndex;
    }

    public List<DataSourceSpotify<DATA>> getDataSources() {
        return null;
    }

    /**
     * More data exists while the selected source has pages left or another source can follow it.
     */
    public boolean isMoreDataAvailable() {
        return !getSelectedDataSource().isOnLastPage() || hasAnotherDataSourceLeft();
    }

    /**
     * getter for default data source: it usually the first one, but some mix in media
     * as history items! use with care!
     *
     * @return the main, presumably first contained data source, that usually holds the default
     * values calculated by the controlling view and user browsing
     */
    public DataSourceSpotify<DATA> getMainDataSource() {
        return dataSources.isEmpty() ? null : dataSources.get(0);
    }
    // endregion DERIVED GETTER SETTER

    // region CALCULATED GETTER AND DATA HOLDER

    public boolean isDataSourceActive() {
        return false;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public boolean hasActiveCall() {
        return getCurrentCall() != null;
    }
    // endregion CALCULATED GETTER AND DATA HOLDER

    // region LISTENER HANDLING

    public void addOnEmptyResultListener(final OnEmptyResult callback) {
        dataLoaderListenerDelegate.addOnEmptyResultListener(callback);
    }

    public void addOnEndListener(final OnEnd callback) {
        dataLoaderListenerDelegate.addOnEndListener(callback);
    }

    public void addOnFailureListener(final OnFailure callback) {
        dataLoaderListenerDelegate.addOnFailureListener(callback);
    }

    public void addOnNewDataListener(final OnNewData<DATA> callback) {
        dataLoaderListenerDelegate.addOnNewDataListener(callback);
    }

    public void addOnServerFailureListener(final OnServerFailure callback) {
        dataLoaderListenerDelegate.addOnServerFailureListener(callback);
    }

    public void addOnUnauthorizedListener(final OnUnauthorized callback) {
        dataLoaderListenerDelegate.addOnUnauthorizedListener(callback);
    }

    public void removeOnEmptyResultListener(final OnEmptyResult callback) {
        dataLoaderListenerDelegate.removeOnEmptyResultListener(callback);
    }

    public void removeOnEndListener(final OnEnd callback) {
        dataLoaderListenerDelegate.removeOnEndListener(callback);
    }

    public void removeOnFailureListener(final OnFailure callback) {
        dataLoaderListenerDelegate.removeOnFailureListener(callback);
    }

    public void removeOnNewDataListener(final OnNewData<DATA> callback) {
        dataLoaderListenerDelegate.removeOnNewDataListener(callback);
    }

    public void removeOnServerFailureListener(final OnServerFailure callback) {
        dataLoaderListenerDelegate.removeOnServerFailureListener(callback);
    }

    public void removeOnUnauthorizedListener(final OnUnauthorized callback) {
        dataLoaderListenerDelegate.removeOnUnauthorizedListener(callback);
    }

    public void clearAllListeners() {
        dataLoaderListenerDelegate.clearAllListeners();
    }
    // endregion LISTENER HANDLING

    public static int getDefaultPageSize() {
        // Also the threshold below which a last page is cached and topped up from the next source.
        return 20;
    }

    /**
     * Fans each load event out to all registered listeners. Being an inner class, it checks the
     * outer provider's current cancel signal before dispatching.
     */
    final class DataLoadedListenerDelegate<T> implements
            OnEmptyResult,
            OnEnd,
            OnFailure,
            OnNewData<T>,
            OnServerFailure,
            OnUnauthorized
    {
        private final List<OnEmptyResult> emptyResultListeners = new ArrayList<>();
        private final List<OnEnd> endListeners = new ArrayList<>();
        private final List<OnFailure> failureListeners = new ArrayList<>();
        private final List<OnNewData<T>> newDataListeners = new ArrayList<>();
        private final List<OnServerFailure> serverFailureListeners = new ArrayList<>();
        private final List<OnUnauthorized> unauthorizedListeners = new ArrayList<>();

        public void addOnEmptyResultListener(final OnEmptyResult callback) {
            this.emptyResultListeners.add(callback);
        }

        public void addOnEndListener(final OnEnd callback) {
            this.endListeners.add(callback);
        }

        public void addOnFailureListener(final OnFailure callback) {
            this.failureListeners.add(callback);
        }

        public void addOnNewDataListener(final OnNewData<T> callback) {
            this.newDataListeners.add(callback);
        }

        public void addOnServerFailureListener(final OnServerFailure callback) {
            this.serverFailureListeners.add(callback);
        }

        public void addOnUnauthorizedListener(final OnUnauthorized callback) {
            this.unauthorizedListeners.add(callback);
        }

        public void removeOnEmptyResultListener(final OnEmptyResult callback) {
            this.emptyResultListeners.remove(callback);
        }

        public void removeOnEndListener(final OnEnd callback) {
            this.endListeners.remove(callback);
        }

        public void removeOnFailureListener(final OnFailure callback) {
            this.failureListeners.remove(callback);
        }

        public void removeOnNewDataListener(final OnNewData<T> callback) {
            this.newDataListeners.remove(callback);
        }

        public void removeOnServerFailureListener(final OnServerFailure callback) {
            this.serverFailureListeners.remove(callback);
        }

        public void removeOnUnauthorizedListener(final OnUnauthorized callback) {
            this.unauthorizedListeners.remove(callback);
        }

        /**
         * Without a signal, callbacks are delivered. Once the signal of the running load is
         * cancelled, every event below is dropped.
         */
        private boolean isNotCanceled() {
            return cancelSignal == null || !cancelSignal.isCanceled();
        }

        @Override
        public void onEnd() {
            if (!endListeners.isEmpty() && isNotCanceled()) {
                for (OnEnd callback : endListeners) {
                    callback.onEnd();
                }
            }
        }

        @Override
        public void onEmptyResult() {
            if (!emptyResultListeners.isEmpty() && isNotCanceled()) {
                for (OnEmptyResult callback : emptyResultListeners) {
                    callback.onEmptyResult();
                }
            }
        }

        @Override
        public void onUnauthorized() {
            if (!unauthorizedListeners.isEmpty() && isNotCanceled()) {
                for (OnUnauthorized callback : unauthorizedListeners) {
                    callback.onUnauthorized();
                }
            }
        }

        @Override
        public void onServerFailure() {
            if (!serverFailureListeners.isEmpty() && isNotCanceled()) {
                for (OnServerFailure callback : serverFailureListeners) {
                    callback.onServerFailure();
                }
            }
        }

        @Override
        public void onNewData(@NonNull final LoadDirectionEnum direction, @NonNull final List<T> newItems) {
            if (!newDataListeners.isEmpty() && isNotCanceled()) {
                for (OnNewData<T> callback : newDataListeners) {
                    callback.onNewData(direction, newItems);
                }
            }
        }

        @Override
        public void onFailure(@NonNull final ErrorDto error) {
            if (!failureListeners.isEmpty() && isNotCanceled()) {
                for (OnFailure callback : failureListeners) {
                    callback.onFailure(error);
                }
            }
        }

        public void clearAllListeners() {
            emptyResultListeners.clear();
            endListeners.clear();
            failureListeners.clear();
            newDataListeners.clear();
            serverFailureListeners.clear();
            unauthorizedListeners.clear();
        }
    }
}
