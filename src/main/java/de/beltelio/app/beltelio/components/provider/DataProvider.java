package de.beltelio.app.beltelio.components.provider;

import android.os.CancellationSignal;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.util.callback.data.loaded.OnEmptyResult;
import de.beltelio.app.beltelio.util.callback.data.loaded.OnEnd;
import de.beltelio.app.beltelio.util.callback.data.loaded.OnFailure;
import de.beltelio.app.beltelio.util.callback.data.loaded.OnNewData;
import de.beltelio.app.beltelio.util.callback.data.loaded.OnServerFailure;
import de.beltelio.app.beltelio.util.callback.data.loaded.OnUnauthorized;
import de.beltelio.app.beltelio.util.helper.FlavorHelper;
import de.beltelio.app.beltelio.util.network.NetworkExtensionsKt;

import beltelio.rest.dto.error.ErrorDto;

import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pages through one or more DataSources and forwards results to the registered listeners. Only one
 * request runs at a time; the isActive field guards this and is cleared by cleanUp or cancel.
 */
public abstract class DataProvider<DATA, EXTRA_CONFIG> implements Serializable, Cloneable {
    /**
     * Holds the content of short last pages from earlier data sources until the next page is
     * delivered. It is null when nothing is pending.
     */
    @Nullable private List<DATA> cache;
    private CancellationSignal cancelSignal; // abort request
    private Call currentCall; // current API request

    protected int currentIndex = 0;
    protected final List<DataSource<DATA, EXTRA_CONFIG>> dataSources = new ArrayList<>();

    @NonNull private final DataLoadedListenerDelegate<DATA> dataLoaderListenerDelegate = new DataLoadedListenerDelegate<>();
    /**
     * Once set, every load reports an empty result without sending a request, until reset clears
     * it.
     */
    private boolean noDataAtAll = false; // if there is no data at all ==  no hits were returned from the query

    private boolean isActive = false;

    protected DataProvider() {
    }

    /**
     * Moves back to the first data source, rewinds it and resets all following data sources
     */
    public void rewind() {
        setCurrentIndex(0);
        getDataSource().rewind();

        // The base class returns null here, so the loop runs only when a subclass overrides
        // getDataSources(). The first source is rewound, while every later one is reset to its
        // start.
        if (getDataSources() != null) {
            for (int i = 1; i < getDataSources().size(); i++) {
                dataSources.get(i).reset();
            }
        }
    }

    /**
     * cancels all active requests
     *
     * @return true if an active API call was canceled, false otherwise
     */
    public boolean cancel() {
        boolean wasCanceled = false;
        synchronized (this) {
            if (isActive) {
                // signal cancellation so that no further callbacks are delivered
                if (cancelSignal != null) {
                    cancelSignal.cancel();
                }

                // if there is a currentCall, then a API request is active
                if (currentCall != null) {
                    currentCall.cancel();
                    currentCall = null;
                    wasCanceled = true;
                }

                isActive = false;
            }
        }
        return wasCanceled;
    }

    /**
     * Cleans up data provider (call it in Callbacks, results of Async Tasks ...)
     */
    void cleanUp() {
        synchronized (this) {
            currentCall = null;
            cancelSignal = null;
            isActive = false;
        }
    }

    /**
     * @return default page size depending on the build flavor
     */
    public static int getDefaultPageSize() {
        // TV builds request 16 items per page; all other builds request 10.
        return FlavorHelper.IS_TV ? 16 : 10;
    }

    /**
     * loadNext - loads next by default.
     * See also {@code loadNext(int pageSize)}
     *
     * @return true if a request was started
     */
    public boolean loadNext() {
        return loadNext(getDefaultPageSize());
    }

    /**
     * Loads next page
     *
     * @return - resolves next page asynchronously and triggers callbacks. Returns
     * false if DataProvider is already active or there is nothing left to load.
     */
    public boolean loadNext(int pageSize) {
        // Check and set happen under one lock so two concurrent calls cannot both start a request.
        synchronized (this) {
            if (isActive) {
                return false;
            } else {
                isActive = true;
            }
        }

        cancelSignal = new CancellationSignal();

        return loadNextWithoutGuard(pageSize);
    }

    /**
     * loadNextWithoutGuard - loads next by default without checking if API call is active.
     * See also {@code loadNext(int pageSize)}
     *
     * @return true if a request was started
     */
    protected boolean loadNextWithoutGuard(int pageSize) {
        // Skips the request entirely once an earlier page reported no data anywhere.
        if (noDataAtAll) {
            dataLoaderListenerDelegate.onEmptyResult();
            cleanUp(); // clean up data provider
            return false;
        } else {
            // A non-null cache means earlier items are still waiting to be delivered, so a request
            // is made even when the selected source reports nothing left.
            if (cache != null || !getSelectedDataSource().isOnLastPage() || hasMoreDataSources()) {
                return localLoadNextWithoutGuard(pageSize);
            } else {
                dataLoaderListenerDelegate.onEnd();
            }
        }

        cleanUp(); // clean up data provider
        return false;
    }

    /**
     * Always returns true, because a request has been enqueued. A single-item call is used only
     * when the source builds no page call.
     */
    private boolean localLoadNextWithoutGuard(int pageSize) {
        currentCall = getSelectedDataSource().getCallForNextPage(pageSize, getConfigExtra());

        if (currentCall == null) {
            // If there is no possibility to load next page
            // we load a single item instead
            currentCall = getSelectedDataSource().getCallForNextItem(getConfigExtra());
            handleItemResult(); // handle a single item result without page
        } else {
            handlePageResult();
        }

        return true;
    }

    /**
     * Returns whether the caller should clean up. It returns false only when a follow-up request
     * was started, which keeps the provider active.
     */
    protected boolean nextPageLoaded(Page<DATA> page) {
        // Zero total elements counts as empty only when no further source follows. Otherwise the
        // next source may still have data.
        if (page.getTotalElements() == 0 && !hasMoreDataSources() && cache == null) { // more data to load in next data source?
            dataLoaderListenerDelegate.onEmptyResult();
            noDataAtAll = true;
            return true;
        } else {
            // store page information
            getSelectedDataSource().onPageLoaded(page);

            // if last page of current data source && has more data sources to proceed
            if (getSelectedDataSource().isOnLastPage() && hasMoreDataSources()) {
                // move to next
                moveToNextDataSourceInActiveProvider();

                // last page is not full
                if (page.getNumberOfElements() < page.getSize()) {

                    // collect data into cache
                    if (cache == null) {
                        // The cache takes over the page's own list, so later appends modify that
                        // list.
                        cache = page.getContent();
                    } else {
                        // append page content
                        cache.addAll(page.getContent());
                    }

                    // frontend will not be informed, repeat request
                    localLoadNextWithoutGuard(getDefaultPageSize());

                    return false; // do not end request an keep DataProvider hold
                }
            }
        }

        deliver(page);
        return true;
    }

    /**
     * This is a hook so a filtering subclass can advance the filter's sources instead of its own.
     */
    protected void moveToNextDataSourceInActiveProvider() {
        moveToNextDataSource();
    }

    protected boolean hasMoreDataSources() {
        return hasAnotherDataSourceLeft();
    }

    /**
     * A 401 goes to onUnauthorized, a 404 or any 5xx goes to onServerFailure, and any other error
     * status goes to onFailure.
     */
    private void handleOnResponse(Response response, Page<DATA> body) {
        boolean cleanUpRequired = true;

        if (response.isSuccessful()) {
            cleanUpRequired = nextPageLoaded(body);
        } else {
            if (response.code() == 401) {
                dataLoaderListenerDelegate.onUnauthorized();
            } else if (response.code() == 404 || response.code() >= 500) {
                dataLoaderListenerDelegate.onServerFailure();
            } else {
                dataLoaderListenerDelegate.onFailure(NetworkExtensionsKt.toErrorDto(response));
            }

        }

        if (cleanUpRequired) {
            cleanUp(); // clean up data provider
        }
    }

    private void handleOnFailure(Throwable t) {
        // A failure whose message is exactly "Canceled" counts as a cancellation and reaches no
        // listener, but the provider is still cleaned up.
        if (!"Canceled".equals(t.getMessage())) {
            if (t instanceof SocketTimeoutException) {
                dataLoaderListenerDelegate.onServerFailure();
            } else {
                dataLoaderListenerDelegate.onFailure(NetworkExtensionsKt.toErrorDto(t));
            }
        }

        cleanUp();
    }

    void handlePageResult() {
        currentCall.enqueue(new Callback<Page<DATA>>() {
            @Override
            public void onResponse(@NonNull Call<Page<DATA>> call, @NonNull Response<Page<DATA>> response) {
                handleOnResponse(response, response.body());
            }

            @Override
            public void onFailure(@NonNull Call<Page<DATA>> call, @NonNull Throwable t) {
                if (call == currentCall) {
                    handleOnFailure(t);
                }
            }
        });
    }

    /**
     * Wraps a single item in a one-page surrogate marked first and last, so onPageLoaded puts the
     * source on its last page.
     */
    void handleItemResult() {
        currentCall.enqueue(new Callback<DATA>() {
            @Override
            public void onResponse(@NonNull Call<DATA> call, @NonNull Response<DATA> response) {
                DATA item = response.body();

                // We need to create a surrogate page with information
                // because real Page was not received
                List<DATA> content = new ArrayList<>();
                if (item != null) { // bodies could be NULL
                    content.add(item);
                }
                // The counts stay 1 even when the body is null, so an empty body is delivered as
                // an empty list rather than reported as an empty result.
                // Size 10 (16 on TV) is larger than 1 item, so when another source follows, the
                // item is cached and loading continues.
                Page<DATA> surrogatePage = new Page<>(1L, 1L, 1L, true, true,
                        (long) getDefaultPageSize(), content, 0L);

                handleOnResponse(response, surrogatePage);
            }

            @Override
            public void onFailure(@NonNull Call<DATA> call, @NonNull Throwable t) {
                if (call == currentCall) {
                    handleOnFailure(t);
                }
            }
        });
    }

    public long getTotalCountForCurrentDataSource() {
        return getSelectedDataSource().getTotal();
    }

    /**
     * Delivers collected data to the registered listeners
     *
     * @param page with data
     */
    final void deliver(Page<DATA> page) {
        // Example: 4 cached items plus a page of 10 reach the listeners as one list of 14. The
        // cache is then cleared.
        if (cache != null) {
            // deliver cache and reset after successful delivery
            cache.addAll(page.getContent());
            dataLoaderListenerDelegate.onNewData(LoadDirectionEnum.NEXT, cache);
            cache = null;
        } else {
            // deliver content
            dataLoaderListenerDelegate.onNewData(LoadDirectionEnum.NEXT, page.getContent());
        }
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

    void setNoDataAtAll(boolean noDataAtAll) {
        this.noDataAtAll = noDataAtAll;
    }

    //region Getters & Setters
    public boolean isActive() {
        return isActive;
    }

    public Call getCurrentCall() {
        return currentCall;
    }

    void setCurrentCall(Call currentCall) {
        this.currentCall = currentCall;
    }

    /**
     * getDataSources() == null; getSelectedDataSource() == getDataSource()
     *
     * @return selected data source
     * @see DataProviderWithFilter for how to use data sources and filter
     */
    @NonNull
    protected DataSource<DATA, EXTRA_CONFIG> getSelectedDataSource() {
        return getDataSource();
    }

    @NonNull
    public abstract DataSource<DATA, EXTRA_CONFIG> getDataSource();

    public void reset() {
        cancel();

        noDataAtAll = false;
        cache = null;
        getDataSource().reset();
    }

    /**
     * Defaults to null. This value is handed to every page and item call.
     */
    protected EXTRA_CONFIG getConfigExtra() {
        return null;
    }

    public boolean isDataSourceActive() {
        return false;
    }

    public abstract void setDataSource(DataSource<DATA, EXTRA_CONFIG> dataSource);

    public List<DataSource<DATA, EXTRA_CONFIG>> getDataSources() {
        return null;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Example: with 3 sources, index 1 gives true and index 2 gives false. An empty list always
     * gives false.
     */
    protected boolean hasAnotherDataSourceLeft() {
        return currentIndex < dataSources.size() - 1;
    }

    /**
     * This does nothing here, so moving to the next source has no effect unless it is overridden.
     */
    protected void moveToNextDataSource() {
        //DO NOTHING
    }

    public boolean isMoreDataAvailable() {
        return !getSelectedDataSource().isOnLastPage() || hasAnotherDataSourceLeft();
    }
    //endregion

    public DataSource<DATA, EXTRA_CONFIG> getMainDataSource() {
        // Returns null when no data source has been added.
        return dataSources.isEmpty() ? null : dataSources.get(0);
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * True from the start of a request until cleanUp or cancel clears the call.
     */
    public boolean hasActiveCall() {
        return getCurrentCall() != null;
    }

    //region listeners registrations

    public void addOnEmptyResultListener(OnEmptyResult listener) {
        dataLoaderListenerDelegate.addOnEmptyResultListener(listener);
    }

    public void addOnEndListener(OnEnd listener) {
        dataLoaderListenerDelegate.addOnEndListener(listener);
    }

    public void addOnFailureListener(OnFailure listener) {
        dataLoaderListenerDelegate.addOnFailureListener(listener);
    }

    public void addOnNewDataListener(OnNewData<DATA> listener) {
        dataLoaderListenerDelegate.addOnNewDataListener(listener);
    }

    public void addOnServerFailureListener(OnServerFailure listener) {
        dataLoaderListenerDelegate.addOnServerFailureListener(listener);
    }

    public void addOnUnauthorizedListener(OnUnauthorized listener) {
        dataLoaderListenerDelegate.addOnUnauthorizedListener(listener);
    }

    public void removeOnEmptyResultListener(OnEmptyResult listener) {
        dataLoaderListenerDelegate.removeOnEmptyResultListener(listener);
    }

    public void removeOnEndListener(OnEnd listener) {
        dataLoaderListenerDelegate.removeOnEndListener(listener);
    }

    public void removeOnFailureListener(OnFailure listener) {
        dataLoaderListenerDelegate.removeOnFailureListener(listener);
    }

    public void removeOnNewDataListener(OnNewData<DATA> listener) {
        dataLoaderListenerDelegate.removeOnNewDataListener(listener);
    }

    public void removeOnServerFailureListener(OnServerFailure listener) {
        dataLoaderListenerDelegate.removeOnServerFailureListener(listener);
    }

    public void removeOnUnauthorizedListener(OnUnauthorized listener) {
        dataLoaderListenerDelegate.removeOnUnauthorizedListener(listener);
    }

    public void clearAllListeners() {
        dataLoaderListenerDelegate.clearAllListeners();
    }
    //endregion

    /**
     * Receives a callbacks from {@link DataProvider} and forwards it to registered callbacks
     *
     * Registered callbacks will be called according to the order of
     * their registration.
     *
     * @param <T> data type
     */
    final class DataLoadedListenerDelegate<T> implements OnEmptyResult, OnEnd, OnFailure, OnNewData<T>, OnServerFailure, OnUnauthorized {
        private final List<OnEmptyResult> emptyResultListeners = new ArrayList<>();
        private final List<OnEnd> endListeners = new ArrayList<>();
        private final List<OnFailure> failureListeners = new ArrayList<>();
        private final List<OnNewData<T>> newDataListeners = new ArrayList<>();
        private final List<OnServerFailure> serverFailureListeners = new ArrayList<>();
        private final List<OnUnauthorized> unauthorizedListeners = new ArrayList<>();


        public void addOnEmptyResultListener(OnEmptyResult listener) {
            emptyResultListeners.add(listener);
        }

        public void addOnEndListener(OnEnd listener) {
            endListeners.add(listener);
        }

        public void addOnFailureListener(OnFailure listener) {
            failureListeners.add(listener);
        }

        public void addOnNewDataListener(OnNewData<T> listener) {
            newDataListeners.add(listener);
        }

        public void addOnServerFailureListener(OnServerFailure listener) {
            serverFailureListeners.add(listener);
        }

        public void addOnUnauthorizedListener(OnUnauthorized listener) {
            unauthorizedListeners.add(listener);
        }

        public void removeOnEmptyResultListener(OnEmptyResult listener) {
            emptyResultListeners.remove(listener);
        }

        public void removeOnEndListener(OnEnd listener) {
            endListeners.remove(listener);
        }

        public void removeOnFailureListener(OnFailure listener) {
            failureListeners.remove(listener);
        }

        public void removeOnNewDataListener(OnNewData<T> listener) {
            newDataListeners.remove(listener);
        }

        public void removeOnServerFailureListener(OnServerFailure listener) {
            serverFailureListeners.remove(listener);
        }

        public void removeOnUnauthorizedListener(OnUnauthorized listener) {
            unauthorizedListeners.remove(listener);
        }

        @SuppressWarnings("RedundantIfStatement")
        private boolean isNotCanceled() {
            // A null signal, for example after cleanUp, does not suppress events.
            if (cancelSignal == null || !cancelSignal.isCanceled()) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onEnd() {
            if (!endListeners.isEmpty() && isNotCanceled()) {
                for (OnEnd l: endListeners) {
                    l.onEnd();
                }
            }
        }

        @Override
        public void onEmptyResult() {
            if (!emptyResultListeners.isEmpty() && isNotCanceled()) {
                for (OnEmptyResult l: emptyResultListeners) {
                    l.onEmptyResult();
                }
            }
        }

        @Override
        public void onUnauthorized() {
            if (!unauthorizedListeners.isEmpty() && isNotCanceled()) {
                for (OnUnauthorized l: unauthorizedListeners) {
                    l.onUnauthorized();
                }
            }
        }

        @Override
        public void onServerFailure() {
            if (!serverFailureListeners.isEmpty() && isNotCanceled()) {
                for (OnServerFailure l: serverFailureListeners) {
                    l.onServerFailure();
                }
            }
        }

        @Override
        public void onNewData(@NonNull LoadDirectionEnum direction,
                              @NonNull List<T> data) {
            if (!newDataListeners.isEmpty() && isNotCanceled()) {
                for (OnNewData<T> l: newDataListeners) {
                    l.onNewData(direction, data);
                }
            }
        }

        @Override
        public void onFailure(@NonNull ErrorDto errorDto) {
            if (!failureListeners.isEmpty() && isNotCanceled()) {
                for (OnFailure l: failureListeners) {
                    l.onFailure(errorDto);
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
