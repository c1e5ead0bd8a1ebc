/*
 * Shows the plan timeline as a list that loads more days in either direction. onCreate builds the
 * view model, the adapter and a TimelineProvider from the plan manager's plans, registers the
 * provider callbacks, and then either seeds the list directly or asks the provider for a first
 * batch. Each batch passes through populateWithNewData into the view model. Near either end, the
 * scroll listener asks for more, and once a direction has no data left a top or bottom marker is
 * set. A button scrolls to the next workout day and fades out while that row is on screen.
 */
package de.beltelio.app.beltelio.ui.timeline;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.provider.LoadDirectionEnum;
import de.beltelio.app.beltelio.components.timeline.TimelineProvider;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.BaseResourceListFragment;
import de.beltelio.app.beltelio.ui.base.TwoWayScrollListener;
import de.beltelio.app.beltelio.ui.base.TwoWayScrollingAdapter;
import de.beltelio.app.beltelio.ui.dashboard.ResourceInterface;
import de.beltelio.app.beltelio.ui.dashboard.resource.DayResourceData;
import de.beltelio.app.beltelio.ui.dashboard.resource.PlanDayResourceData;
import de.beltelio.app.beltelio.util.Memory;
import de.beltelio.app.beltelio.util.helper.DateHelper;

import beltelio.rest.dto.v1.resource.AbstractResourceV1Dto;

import java.util.List;

public class TimelineFragment extends BaseResourceListFragment<TimelineActivity> {

    @BindView(R.id.list)
    RecyclerView list;
    @BindDimen(R.dimen.timeline_premium_padding)
    int premiumButtonPadding;

    private TwoWayScrollingAdapter adapter;
    private TwoWayScrollListener twoWayScrollListener;
    private TimelineProvider provider;
    private boolean loadFromBeginning;

    private RecyclerView.SmoothScroller smoothScroller;
    private TextView todayButton;
    private TimelineViewModel timelineViewModel;

    /**
     * Stores the flag under the key that onCreate reads back; if there are no arguments, onCreate
     * treats the flag as false.
     */
    public static TimelineFragment newInstance(boolean scrollingToBeginning) {
        TimelineFragment fragment = new TimelineFragment();
        Bundle args = new Bundle();
        args.putBoolean("scroll_to_beginning", scrollingToBeginning);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it the adapter, provider and flag fields, across
        // configuration changes.
        setRetainInstance(true);
        loadFromBeginning = getArguments() != null && getArguments().getBoolean("scroll_to_beginning");
        timelineViewModel = ViewModelProviders.of(this).get(TimelineViewModel.class);
        // When loading from the beginning, the first data is fetched below through the provider;
        // otherwise this object's day list becomes the first batch.
        PlanDayResourceData resourceData = PlanDayResourceData.newInstance(ServiceLocator.getPlanManager().getPlans(), loadFromBeginning);

        // SNAP_TO_START makes scrollTo stop with the target row at the top of the list.
        smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        if (adapter == null) {
            adapter = createAdapter();
        }
        if (provider == null) {
            provider = createProvider(resourceData);
        }

        // Must run after the provider exists, because it registers on it, and before
        // populateWithNewData, which reads twoWayScrollListener.
        addListeners();

        if (loadFromBeginning) {
            // The first batch arrives through the new-data listener registered above.
            provider.loadNext(LoadDirectionEnum.NONE);
        } else {
            populateWithNewData(LoadDirectionEnum.NONE, resourceData.getDayResourceDataList());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaches the adapter, layout manager and scroll listener before the layout pass below
        // measures the rows.
        refreshList();
        // scroll after the layout is measured
        list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself at once, so this runs only for the first layout.
                list.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if (!loadFromBeginning) {
                    scrollToToday();
                }

                // Paging starts only here, after the first layout and any scroll to the next
                // workout day.
                twoWayScrollListener.activate();
                fixListShortage();
            }
        });
    }

    /**
     * Loads more items when the last item of the list is already completely visible,
     * so that the list can be scrolled further.
     */
    private void fixListShortage() {
        if (list != null && list.getLayoutManager() != null && adapter != null && provider != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
            // Example: with 12 items and index 11 fully visible, there is nothing left to scroll
            // into, so loadNext(NEXT, 10) is requested.
            if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                provider.loadNext(LoadDirectionEnum.NEXT, 10);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onScrollChanged later fades this same button in and out.
        todayButton = getController().getNextWorkoutDayButton();
        todayButton.setOnClickListener(v -> scrollToToday());
    }

    private void scrollToToday() {
        int pos = timelineViewModel.getNextWorkoutDayPosition();
        scrollTo(pos);
    }

    private void scrollTo(int position) {
        // Adds one for the same position shift of the wrapping adapter that notifyItemChanged
        // applies.
        smoothScroller.setTargetPosition(position + 1);
        list.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    private void addListeners() {
        // Empty and end results clear the loading state and call refreshLoading on the adapter;
        // failures show an error before clearing the loading state.
        provider.addOnEmptyResultListener(() -> {
            setLoading(LoadDirectionEnum.NONE);
            if (adapter != null) {
                adapter.refreshLoading();
            }

        });
        provider.addOnEndListener(() -> {
            setLoading(LoadDirectionEnum.NONE);
            if (adapter != null) {
                adapter.refreshLoading();
            }
        });
        provider.addOnFailureListener(dto -> {
            displayNetworkError();
            setLoading(LoadDirectionEnum.NONE);
        });
        provider.addOnNewDataListener((direction, dayVideos) -> {
            displayContent();
            populateWithNewData(direction, dayVideos);
        });
        provider.addOnServerFailureListener(() -> {
            displayServerError();
            setLoading(LoadDirectionEnum.NONE);
        });
        provider.addOnUnauthorizedListener(() -> getController().askForReLogin());

        // A new, inactive listener is created on every addListeners call, including the call that
        // refreshList makes after onDestroyView; onViewCreated activates it again.
        twoWayScrollListener = new TwoWayScrollListener(4) {
            @Override
            protected void onNearToEnd(LoadDirectionEnum lde) {
                if (provider.isMoreDataAvailable(lde)) {
                    // The loading row is set only when loadNext returns true.
                    if (provider.loadNext(lde)) {
                        setLoading(lde);
                    }
                } else {
                    reachedEndOfData(lde);
                }
            }

            @Override
            protected void onScrollChanged() {
                int nextWorkoutDayPosition = timelineViewModel.getNextWorkoutDayPosition();
                LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Shifted by one, as in scrollTo. Example: if rows 3 to 8 are visible and the next
                // workout day is at 5 (6 after the shift), the button fades out; at 9 (10 after
                // the shift), it fades in.
                nextWorkoutDayPosition++;

                boolean visible;
                visible = !(firstVisibleItemPosition <= nextWorkoutDayPosition && lastVisibleItemPosition >= nextWorkoutDayPosition);

                if (visible) {
                    todayButton.animate().alpha(1f);
                } else {
                    todayButton.animate().alpha(0f);
                }
            }
        };
    }

    private void setLoading(LoadDirectionEnum lde) {
        // Posted to the list, so the adapter changes from the UI thread's queue after the current
        // callback instead of during it.
        list.post(() -> adapter.setLoading(lde));
    }

    private void reachedEndOfData(LoadDirectionEnum lde) {
        // With no items at all, nothing is marked and the loading state is left as it is.
        if (!timelineViewModel.isEmpty()) {
            // setTopItem runs only while firstNotTopItem() returns false; NONE matches neither
            // branch, so it only clears the loading state.
            if (lde.equals(LoadDirectionEnum.PREVIOUS) && !timelineViewModel.firstNotTopItem()) {
                timelineViewModel.setTopItem();
                notifyEndOfData(lde);
            } else if (lde.equals(LoadDirectionEnum.NEXT) && !timelineViewModel.lastNotBottomItem()) {
                timelineViewModel.setBottomItem();
                notifyEndOfData(lde);
            }

            setLoading(LoadDirectionEnum.NONE);
        }
    }

    private void notifyEndOfData(LoadDirectionEnum lde) {
        // The data source's plan date is updated for this direction before the adapter is told
        // that the end was reached.
        provider.getDataSource().updatePlanDate(lde);

        list.post(() -> {
            adapter.notifyEndOfData(lde);
        });
    }

    private void populateWithNewData(LoadDirectionEnum lde, final List<DayResourceData> dayVideos) {
        // An empty batch means the direction has no more data; for NONE this only clears the
        // loading state.
        if (dayVideos.isEmpty()) {
            reachedEndOfData(lde);
            return;
        }

        final List<BaseTimelineItem> resources = timelineViewModel.getTimeLineItemsFromDayResourceList(dayVideos);

        // When loading from the beginning, the first non-empty batch into an empty list activates
        // the listener, so this insert and later ones are reported to the adapter.
        if (loadFromBeginning && timelineViewModel.isEmpty() && !resources.isEmpty() && !twoWayScrollListener.isActive()) {
            twoWayScrollListener.activate();
        }

        // PREVIOUS batches are prepended; NEXT and NONE batches are appended.
        if (lde == LoadDirectionEnum.PREVIOUS) {
            timelineViewModel.addAll(0, resources);
        } else {
            timelineViewModel.addAll(resources);
        }

        if (twoWayScrollListener.isActive()) {
            adapter.notifyItemsInserted(lde, resources.size());
        }

        // Recomputed after every batch, because new items can shift or contain the next workout
        // day.
        timelineViewModel.calculateNextWorkoutDayItem();
        setNextWorkoutDayButtonLabel();
    }

    private void setNextWorkoutDayButtonLabel() {
        boolean showButton = false;
        int nextWorkDayPosition = timelineViewModel.getNextWorkoutDayPosition();
        // -1 means there is no next workout day; that case and a null day item both leave the
        // button set to GONE.
        if (nextWorkDayPosition != -1) {
            TimelineDayItem dayItem = timelineViewModel.getDayItemAt(nextWorkDayPosition);
            if (dayItem != null) {
                String nextWorkoutDayButtonLabel =
                        DateHelper.getTodayTomorrowOrDateString(getContext(), dayItem.getDay().getDate(), false);

                if (getController() != null && getController().getNextWorkoutDayButton() != null) {
                    getController().getNextWorkoutDayButton().setText(nextWorkoutDayButtonLabel);
                }

                showButton = true;
            }
        }

        if (getController() != null && getController().getNextWorkoutDayButton() != null) {
            getController().getNextWorkoutDayButton().setVisibility(showButton ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    @LayoutRes
    protected int getViewLayoutId() {
        return R.layout.fragment_timeline;
    }

    @Override
    public boolean hideMenu() {
        return false;
    }

    protected void refreshList() {
        // onDestroyView clears every provider listener, so a recreated view registers them again
        // here.
        if (!provider.hasListeners()) {
            addListeners();
        }
        if (getController().hasPremiumButton()) {
            list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), premiumButtonPadding);
        }
        list.setItemViewCacheSize(Memory.getRecyclerCacheSize());
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setItemAnimator(new DefaultItemAnimator());
        list.addOnScrollListener(twoWayScrollListener);
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter, layout manager and listeners stops the retained adapter and
        // provider from reaching the destroyed view.
        list.setAdapter(null);
        list.setLayoutManager(null);
        list.removeOnScrollListener(twoWayScrollListener);
        provider.clearAllListeners();
        super.onDestroyView();
    }

    private TimelineProvider createProvider(PlanDayResourceData resourceData) {
        return new TimelineProvider(resourceData);
    }

    protected TwoWayScrollingAdapter createAdapter() {
        // The adapter is built on the view model's item list and the activity's timeline color,
        // then wrapped; the wrapper causes the one-position shift handled in notifyItemChanged and
        // scrollTo.
        TimelineAdapter timelineAdapter = new TimelineAdapter(timelineViewModel.getItems(), getController().getTimelineColor(), this);
        return new TwoWayScrollingAdapter<>(timelineAdapter);
    }

    @Override
    protected void notifyItemChanged(int position) {
        // the wrapping adapter's positions are shifted by one
        if (adapter != null) {
            adapter.notifyItemChanged(position + 1);
        }
    }

    @Override
    protected List<Pair<Integer, ResourceInterface>> getPositionResources(long resourceId) {
        return timelineViewModel.getPositionResources(resourceId);
    }

    /**
     * A negative result means the resource was not found, and moveResource returns early in that
     * case.
     */
    protected int getPositionPlanResource(long resourceId) {
        return timelineViewModel.getPositionPlanResource(resourceId);
    }

    @Override
    protected void replaceWorkout(int position, AbstractResourceV1Dto newWorkout, boolean addToResult) {
        timelineViewModel.replaceWorkout(position, newWorkout, addToResult);
        getController().setResultAsPlanHasChanged();
    }

    @Override
    protected void moveResource(long resourceId, long date) {
        int sepPos = getPositionPlanResource(resourceId);
        if (sepPos < 0) {
            return;
        }
        // The resource row is removed first; handleEmptyHeader then returns the position from
        // which the scan below starts.
        TimelineResourceItem rItem = (TimelineResourceItem) timelineViewModel.removeAt(sepPos);
        rItem.setDate(date);

        sepPos = timelineViewModel.handleEmptyHeader(sepPos);
        boolean positionFound = false;
        // Scans forward for the first item whose date is later than or equal to the new date.
        // Example, moving to date 6: reaching an item dated 7 inserts a new day row and the
        // resource before it; reaching an item dated 6 places the resource right after it.
        for (int i = sepPos; i < timelineViewModel.getItems().size(); i++) {
            Long otherDate = timelineViewModel.getItemDate(i);
            if (otherDate == null) {
                // a non-dated item such as the bottom marker: insert before it
                timelineViewModel.add(i, new TimelineDayItem(rItem.getDay()));
                timelineViewModel.add(i + 1, rItem);
                positionFound = true;
                break;
            }
            if (DateHelper.compare(date, otherDate) < 0) {
                // insert in between date headers
                timelineViewModel.add(i, new TimelineDayItem(rItem.getDay()));
                timelineViewModel.add(i + 1, rItem);
                positionFound = true;
                break;
            } else if (DateHelper.compare(date, otherDate) == 0) {
                timelineViewModel.add(i + 1, rItem);
                positionFound = true;
                break;
            }
        }

        if (!positionFound) {
            // at the end of the plan
            timelineViewModel.add(new TimelineDayItem(rItem.getDay()));
            timelineViewModel.add(rItem);
        }

        timelineViewModel.calculateNextWorkoutDayItem();
        setNextWorkoutDayButtonLabel();
        // Items may have been removed and inserted at several positions, so the whole data set is
        // refreshed.
        adapter.notifyDataSetChanged();
        getController().setResultAsPlanHasChanged();
    }
}
