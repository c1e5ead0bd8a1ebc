/*
 * Loads pages of plan data for a timeline in two directions, earlier and later, and hands the
 * results to registered listeners. A caller invokes loadNext with a direction. A busy flag for
 * each direction, guarded by the object's monitor, turns away a second request in the same
 * direction until the first one ends. The data source supplies the next date range and a Retrofit
 * call for it, and the call is enqueued. Its response or failure becomes one of six listener
 * events through the inner delegate, and every path out of a load ends in cleanUp, which releases
 * the busy flag.
 */
package de.beltelio.app.beltelio.components.timeline;

import android.os.CancellationSignal;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.components.provider.LoadDirectionEnum;
import de.beltelio.app.beltelio.ui.dashboard.resource.DayResourceData;
import de.beltelio.app.beltelio.ui.dashboard.resource.PlanDayResourceData;
import de.beltelio.app.beltelio.util.callback.data.loaded.OnEmptyResult;
import de.beltelio.app.beltelio.util.callback.data.loaded.OnEnd;
import de.beltelio.app.beltelio.util.callback.data.loaded.OnFailure;
import de.beltelio.app.beltelio.util.callback.data.loaded.OnNewData;
import de.beltelio.app.beltelio.util.callback.data.loaded.OnServerFailure;
import de.beltelio.app.beltelio.util.callback.data.loaded.OnUnauthorized;
import de.beltelio.app.beltelio.util.helper.FlavorHelper;
import de.beltelio.app.beltelio.util.network.NetworkExtensionsKt;

import beltelio.rest.dto.error.ErrorDto;
import beltelio.rest.dto.v1.plan.PlanV1Dto;

import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the load state for one timeline: the two direction flags, the call in flight, the
 * cancellation signal and an optional list of days to join with the next delivered page.
 */
public class TimelineProvider implements Serializable, Cloneable {

    /**
     * Sends each load outcome to the listener lists; it is created once and kept for the
     * provider's lifetime, so listeners stay registered across loads.
     */
    private @NonNull
    final DataLoadedListenerDelegate<DayResourceData> dataLoaderListenerDelegate = new DataLoadedListenerDelegate<>();
    /**
     * When non-null, deliver appends the new page's days to this list, sends the combined list and
     * then drops it; while it is non-null, loadNextWithoutGuard also skips its end-of-range check.
     */
    @Nullable
    private List<DayResourceData> cache;
    /**
     * The call most recently built by localLoadNextWithoutGuard; cleanUp sets it back to null once
     * that load finishes.
     */
    private Call currentCall;
    /**
     * One busy flag per direction, so a PREVIOUS load and a NEXT load can run at the same time but
     * two loads in the same direction cannot; loadNext and cleanUp change them under the monitor.
     */
    private boolean isPreviousActive = false;
    private boolean isNextActive = false;
    @SuppressWarnings("FieldCanBeLocal")
    private TimelineDataSource dataSource;
    /**
     * Replaced at the start of each guarded load; the delegate suppresses every event while this
     * signal reports canceled, and a null signal counts as not canceled.
     */
    private CancellationSignal cancelSignal;

    /**
     * Wraps the given plan data in a TimelineDataSource, which supplies the date ranges and calls
     * for every later load.
     */
    public TimelineProvider(PlanDayResourceData data) {
        dataSource = new TimelineDataSource(data);
    }

    /**
     * True only when the flag for the given direction is set; any other enum value yields false.
     */
    private boolean isActive(final @NonNull LoadDirectionEnum lde) {
        return (isPreviousActive && lde.equals(LoadDirectionEnum.PREVIOUS))
                || (isNextActive && lde.equals(LoadDirectionEnum.NEXT));
    }

    /**
     * The boolean parameter becomes the new value of whichever flag matches lde, so
     * setActive(NEXT, true) sets isNextActive and leaves isPreviousActive unchanged.
     */
    private void setActive(final @NonNull LoadDirectionEnum lde, final boolean isPreviousActive) {
        if (lde.equals(LoadDirectionEnum.PREVIOUS)) {
            this.isPreviousActive = isPreviousActive;
        }
        if (lde.equals(LoadDirectionEnum.NEXT)) {
            this.isNextActive = isPreviousActive;
        }
    }

    /**
     * Ends a load in one direction by clearing the call and signal and releasing that direction's
     * flag, under the same monitor that loadNext uses for its check.
     */
    private void cleanUp(final @NonNull LoadDirectionEnum lde) {
        synchronized (this) {
            currentCall = null;
            cancelSignal = null;
            setActive(lde, false);
        }
    }


    /**
     * Days requested per load: 14 on the TV flavor, 7 otherwise.
     */
    private static int getDefaultRangeSize() {
        return FlavorHelper.IS_TV ? 14 : 7;
    }


    public boolean loadNext(final @NonNull LoadDirectionEnum lde) {
        return loadNext(lde, getDefaultRangeSize());
    }

    /**
     * Returns false and does nothing when a load in this direction is already running; for
     * example, a second loadNext(NEXT) before the first NEXT response arrives is rejected. The
     * check and the set happen in one synchronized block, so two threads cannot both pass it.
     */
    public boolean loadNext(final @NonNull LoadDirectionEnum lde, final int rangeSize) {
        synchronized (this) {
            if (isActive(lde)) {
                return false;
            }
            setActive(lde, true);
        }
        // A fresh, uncanceled signal for each load, so this load's events pass isNotCanceled.
        cancelSignal = new CancellationSignal();
        return loadNextWithoutGuard(lde, rangeSize);
    }

    /**
     * With no cache and the data source already at its end date (NEXT) or start date (PREVIOUS),
     * nothing is requested: listeners get onEnd, the busy flag is released and false is returned.
     */
    private boolean loadNextWithoutGuard(final @NonNull LoadDirectionEnum lde, final int rangeSize) {
        if (cache == null && ((lde.equals(LoadDirectionEnum.NEXT) && getSelectedDataSource().isOnEndDate())
                || (lde.equals(LoadDirectionEnum.PREVIOUS) && getSelectedDataSource().isOnStartDate()))) {
            dataLoaderListenerDelegate.onEnd();
            cleanUp(lde);
            return false;
        }

        return localLoadNextWithoutGuard(lde, rangeSize);
    }

    /**
     * Gets the next date range for this direction from the data source, passing rangeSize, then
     * builds the call and enqueues it; the result arrives later in handleOnResponse or
     * handleOnFailure, so true only means the request was started.
     */
    private boolean localLoadNextWithoutGuard(final @NonNull LoadDirectionEnum lde, final int rangeSize) {
        final TimelineDataSource.DateRange dateRange = getSelectedDataSource().getNextDateRange(lde, rangeSize);
        currentCall = getSelectedDataSource().getCallForDateRange(dateRange);
        handlePageResult(lde, dateRange);
        return true;
    }

    private boolean nextPlanLoaded(final @NonNull LoadDirectionEnum lde, final @NonNull TimelineDataSource.DateRange range, final @NonNull Page<PlanV1Dto> pageData) {
        // Converts the page's plans into per-day entries; the data source is told about the loaded
        // plans and range before any listener is notified.
        final List<DayResourceData> data = PlanDayResourceData.newInstance(pageData.getContent()).getDayResourceDataList();
        getSelectedDataSource().onPlanLoaded(pageData.getContent(), range);
        // An empty day list yields onEmptyResult instead of onNewData with an empty list.
        if (data.isEmpty()) {
            dataLoaderListenerDelegate.onEmptyResult();
        } else {
            deliver(lde, data);
        }
        // Always true, so every successful response ends in cleanUp.
        return true;
    }

    /**
     * Maps the HTTP result to one event. Success goes through nextPlanLoaded, and 401 yields
     * onUnauthorized. A 404 or any code of 500 and above, such as 503, yields onServerFailure. Any
     * other error code, such as 400 or 403, yields onFailure with an ErrorDto built from the
     * response. The busy flag is released after the event is sent.
     */
    private void handleOnResponse(final @NonNull LoadDirectionEnum lde, final @NonNull TimelineDataSource.DateRange range, final @NonNull Response<Page<PlanV1Dto>> response, final Page<PlanV1Dto> pageData) {
        boolean shouldCleanUp;
        if (response.isSuccessful()) {
            shouldCleanUp = nextPlanLoaded(lde, range, pageData);
        } else {
            if (response.code() == 401) {
                dataLoaderListenerDelegate.onUnauthorized();
            } else if (response.code() == 404 || (response.code() >= 500)) {
                dataLoaderListenerDelegate.onServerFailure();
            } else {
                dataLoaderListenerDelegate.onFailure(NetworkExtensionsKt.toErrorDto(response));
            }
            shouldCleanUp = true;
        }
        if (shouldCleanUp) {
            cleanUp(lde);
        }
    }

    /**
     * A timeout counts as a server failure, and other throwables become an ErrorDto for onFailure;
     * cleanUp runs even for a canceled call, so the direction can be loaded again.
     */
    private void handleOnFailure(final @NonNull Throwable t, final @NonNull LoadDirectionEnum lde) {
        if (!"Canceled".equals(t.getMessage())) { // work-around for cancel() of a call
            if (t instanceof SocketTimeoutException) {
                dataLoaderListenerDelegate.onServerFailure();
            } else {
                dataLoaderListenerDelegate.onFailure(NetworkExtensionsKt.toErrorDto(t));
            }
        }
        cleanUp(lde);
    }

    /**
     * The callback captures the direction and range, so each response is handled with the values
     * of the request that produced it.
     */
    private void handlePageResult(final @NonNull LoadDirectionEnum loadDirection, final @NonNull TimelineDataSource.DateRange callDateRange) {
        currentCall.enqueue(new Callback<Page<PlanV1Dto>>() {
            @Override
            public void onResponse(@NonNull Call<Page<PlanV1Dto>> call, @NonNull Response<Page<PlanV1Dto>> response) {
                handleOnResponse(loadDirection, callDateRange, response, response.body());
            }

            @Override
            public void onFailure(@NonNull Call<Page<PlanV1Dto>> call, @NonNull Throwable t) {
                handleOnFailure(t, loadDirection);
            }
        });

    }

    /**
     * With a cache, the new days are appended to it, the combined list is delivered and the cache
     * is discarded, so one cache is merged into at most one delivery; without a cache, the page's
     * days go out as they are.
     */
    private void deliver(final @NonNull LoadDirectionEnum lde, final List<DayResourceData> data) {
        if (cache != null) {
            cache.addAll(data);
            dataLoaderListenerDelegate.onNewData(lde, cache);
            cache = null;
        } else {
            dataLoaderListenerDelegate.onNewData(lde, data);
        }
    }

    private TimelineDataSource getSelectedDataSource() {
        return getDataSource();
    }

    /**
     * The single data source created in the constructor; getSelectedDataSource returns the same
     * object.
     */
    public TimelineDataSource getDataSource() {
        return dataSource;
    }

    public List<TimelineDataSource> getDataSources() {
        return null;
    }

    /**
     * Answers from the data source's position only: PREVIOUS checks whether the start date is
     * reached, and any other direction checks the end date. Unlike loadNext, it ignores the cache
     * and the busy flags.
     */
    public boolean isMoreDataAvailable(final @NonNull LoadDirectionEnum lde) {
        if (lde == LoadDirectionEnum.PREVIOUS) {
            return !getSelectedDataSource().isOnStartDate();
        }
        return !getSelectedDataSource().isOnEndDate();

    }

    /**
     * The add and remove methods below forward to the delegate, which keeps one list per event
     * type; adding the same listener twice registers it twice, and each remove takes out only its
     * first entry.
     */
    public void addOnEmptyResultListener(final @NonNull OnEmptyResult listener) {
        dataLoaderListenerDelegate.addOnEmptyResultListener(listener);
    }

    public void addOnEndListener(final @NonNull OnEnd listener) {
        dataLoaderListenerDelegate.addOnEndListener(listener);
    }

    public void addOnFailureListener(final @NonNull OnFailure listener) {
        dataLoaderListenerDelegate.addOnFailureListener(listener);
    }

    public void addOnNewDataListener(final @NonNull OnNewData<DayResourceData> listener) {
        dataLoaderListenerDelegate.addOnNewDataListener(listener);
    }

    public void addOnServerFailureListener(final @NonNull OnServerFailure listener) {
        dataLoaderListenerDelegate.addOnServerFailureListener(listener);
    }

    public void addOnUnauthorizedListener(final @NonNull OnUnauthorized listener) {
        dataLoaderListenerDelegate.addOnUnauthorizedListener(listener);
    }

    public void removeOnEmptyResultListener(final @NonNull OnEmptyResult listener) {
        dataLoaderListenerDelegate.removeOnEmptyResultListener(listener);
    }

    public void removeOnEndListener(final @NonNull OnEnd listener) {
        dataLoaderListenerDelegate.removeOnEndListener(listener);
    }

    public void removeOnFailureListener(final @NonNull OnFailure listener) {
        dataLoaderListenerDelegate.removeOnFailureListener(listener);
    }

    public void removeOnNewDataListener(final @NonNull OnNewData<DayResourceData> listener) {
        dataLoaderListenerDelegate.removeOnNewDataListener(listener);
    }

    public void removeOnServerFailureListener(final @NonNull OnServerFailure listener) {
        dataLoaderListenerDelegate.removeOnServerFailureListener(listener);
    }

    public void removeOnUnauthorizedListener(final @NonNull OnUnauthorized listener) {
        dataLoaderListenerDelegate.removeOnUnauthorizedListener(listener);
    }

    /**
     * Empties all six listener lists in one call.
     */
    public void clearAllListeners() {
        dataLoaderListenerDelegate.clearAllListeners();
    }

    public boolean hasListeners() {
        return dataLoaderListenerDelegate.hasListeners();
    }

    /**
     * Implements every listener interface itself, so the provider raises an event with one call on
     * this object, and the delegate forwards it to each registered listener in registration order.
     */
    final class DataLoadedListenerDelegate<T> implements OnEmptyResult, OnEnd, OnFailure, OnNewData<T>,
            OnServerFailure, OnUnauthorized {

        private final List<OnEmptyResult> emptyResultListeners = new ArrayList<>();
        private final List<OnEnd> endListeners = new ArrayList<>();
        private final List<OnFailure> failureListeners = new ArrayList<>();
        private final List<OnNewData<T>> newDataListeners = new ArrayList<>();
        private final List<OnServerFailure> serverFailureListeners = new ArrayList<>();
        private final List<OnUnauthorized> unauthorizedListeners = new ArrayList<>();

        public void addOnEmptyResultListener(final @NonNull OnEmptyResult listener) {
            this.emptyResultListeners.add(listener);
        }

        public void addOnEndListener(final @NonNull OnEnd listener) {
            this.endListeners.add(listener);
        }

        public void addOnFailureListener(final @NonNull OnFailure listener) {
            this.failureListeners.add(listener);
        }

        public void addOnNewDataListener(final @NonNull OnNewData<T> listener) {
            this.newDataListeners.add(listener);
        }

        public void addOnServerFailureListener(final @NonNull OnServerFailure listener) {
            this.serverFailureListeners.add(listener);
        }

        public void addOnUnauthorizedListener(final @NonNull OnUnauthorized listener) {
            this.unauthorizedListeners.add(listener);
        }

        public void removeOnEmptyResultListener(final @NonNull OnEmptyResult listener) {
            emptyResultListeners.remove(listener);
        }

        public void removeOnEndListener(final @NonNull OnEnd listener) {
            this.endListeners.remove(listener);
        }

        public void removeOnFailureListener(final @NonNull OnFailure listener) {
            this.failureListeners.remove(listener);
        }

        public void removeOnNewDataListener(final @NonNull OnNewData<T> listener) {
            newDataListeners.remove(listener);
        }

        public void removeOnServerFailureListener(final @NonNull OnServerFailure listener) {
            serverFailureListeners.remove(listener);
        }


        public void removeOnUnauthorizedListener(final @NonNull OnUnauthorized listener) {
            this.unauthorizedListeners.remove(listener);
        }

        /**
         * Reads the outer provider's current signal, so the check applies to whichever load is
         * current when the event fires.
         */
        private boolean isNotCanceled() {
            return TimelineProvider.this.cancelSignal == null || !TimelineProvider.this.cancelSignal.isCanceled();
        }

        /**
         * Each notifier below follows one pattern: it does nothing when its list is empty or the
         * current signal is canceled, and otherwise calls every listener of that type in order.
         */
        @Override
        public void onEnd() {
            if (!endListeners.isEmpty() && isNotCanceled()) {
                for (final OnEnd l : endListeners) {
                    l.onEnd();
                }
            }
        }

        @Override
        public void onEmptyResult() {
            if (!emptyResultListeners.isEmpty() && isNotCanceled()) {
                for (final OnEmptyResult l : emptyResultListeners) {
                    l.onEmptyResult();
                }
            }
        }

        @Override
        public void onUnauthorized() {
            if (!unauthorizedListeners.isEmpty() && isNotCanceled()) {
                for (final OnUnauthorized l : unauthorizedListeners) {
                    l.onUnauthorized();
                }
            }
        }

        @Override
        public void onServerFailure() {
            if (!serverFailureListeners.isEmpty() && isNotCanceled()) {
                for (final OnServerFailure l : serverFailureListeners) {
                    l.onServerFailure();
                }
            }
        }

        /**
         * Passes the same list object to every listener, so a change one listener makes to it is
         * seen by the listeners after it.
         */
        @Override
        public void onNewData(final @NonNull LoadDirectionEnum lde, final @NonNull List<T> data) {
            if (!newDataListeners.isEmpty() && isNotCanceled()) {
                for (final OnNewData<T> l : newDataListeners) {
                    l.onNewData(lde, data);
                }
            }
        }

        @Override
        public void onFailure(final @NonNull ErrorDto errorDto) {
            if (!failureListeners.isEmpty() && isNotCanceled()) {
                for (final OnFailure l : failureListeners) {
                    l.onFailure(errorDto);
                }
            }
        }

        public void clearAllListeners() {
            emptyResultListeners.clear();
            endListeners.clear();
            unauthorizedListeners.clear();
            failureListeners.clear();
            newDataListeners.clear();
            serverFailureListeners.clear();
        }

        public boolean hasListeners() {
            return !emptyResultListeners.isEmpty()
                    && !endListeners.isEmpty()
                    &&!failureListeners.isEmpty()
                    && !newDataListeners.isEmpty()
                    && !serverFailureListeners.isEmpty()
                    && !unauthorizedListeners.isEmpty();
        }
    }
}
