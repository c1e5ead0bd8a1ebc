/*
 * Shows a vertical list of filter sections for a list screen and hands the edited filter back to
 * the hosting activity when the apply button is pressed. When the view is created it takes the
 * activity's filter once. It asks the options source to fetch if any option set is empty, builds
 * the section adapters and styles the button. The fragment is the fetch callback, so apply()
 * rebuilds the adapters once options arrive. Subclasses supply the adapters, the options source
 * and the button drawable.
 */
package de.beltelio.app.beltelio.ui.base.list;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.options.BaseOptionValues;
import de.beltelio.app.beltelio.components.options.BaseOptions;
import de.beltelio.app.beltelio.components.provider.DataProvider;
import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.base.filter.ComplexFilterAdapter;
import de.beltelio.app.beltelio.ui.base.filter.FilterAdapter;
import de.beltelio.app.beltelio.util.callback.SimpleCallback;
import de.beltelio.app.beltelio.util.resources.WorkoutResourceUtil;

import java.util.List;

public abstract class FilterFragment<ACTIVITY extends ListActivity<FILTER, DATA>, FILTER extends DataProvider<DATA, ?>, DATA>
    extends BaseFragment<ACTIVITY> implements SimpleCallback {

    @BindView(R.id.filters)
    RecyclerView filtersList;
    @BindView(R.id.apply_filter)
    Button applyFilter;

    /**
     * Rebuilt on every refresh; only the latest list is kept, wrapped in a single
     * ComplexFilterAdapter.
     */
    private List<FilterAdapter> filterAdapters;
    /**
     * The filter being edited. It outlives view recreation, so onViewCreated only asks the
     * activity for one while this is null.
     */
    protected FILTER filter;
    private WorkoutResourceUtil workoutResources;

    @Override
    protected @LayoutRes
    int getViewLayoutId() {
        return R.layout.fragment_filter;
    }

    @Override
    public void onViewCreated(@NonNull final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        workoutResources = WorkoutResourceUtil.getInstance();

        filtersList.setNestedScrollingEnabled(false);
        filtersList.setLayoutManager(new LinearLayoutManager(getContext()));

        // The activity returns a new filter when none is applied, so a first open starts from an
        // empty selection.
        if (this.filter == null) {
            this.filter = getController().getFilter();
        }

        // Runs before the adapters are built: a fetch that finishes later calls apply(), which
        // rebuilds them with the loaded options.
        checkFilters();
        refreshFilterAdapter();
        applyFilter.setBackground(getFilterDrawable());
    }

    @Override
    public void onResume() {
        super.onResume();
        getController().collapseAppBar();
    }

    protected void checkFilters() {
        BaseOptions<? extends BaseOptionValues> optionsInstance = getOptionsInstance();
        // Fetches only while at least one option set is empty, with this fragment as the callback.
        if (optionsInstance.isAnyEmpty()) {
            optionsInstance.fetch(this);
        }
    }

    protected abstract List<FilterAdapter> createFilterAdapters();

    protected abstract BaseOptions<? extends BaseOptionValues> getOptionsInstance();

    protected abstract Drawable getFilterDrawable();

    protected void refreshFilterAdapter() {
        // Guards against the fetch callback arriving after the fragment is detached or before its
        // views are bound.
        if (isAdded() && filtersList != null) {
            filterAdapters = createFilterAdapters();
            filtersList.setAdapter(new ComplexFilterAdapter(filterAdapters));
        }
    }

    /**
     * Unlike refreshFilterAdapter, this also reloads the filter from the activity, for example
     * after the clear button drops the active filter. Without a controller or bound list it nulls
     * the filter, so the next onViewCreated fetches it again.
     */
    public void refreshFilterUI() {
        if (getController() != null && filtersList != null) {
            filter = getController().getFilter();
            filterAdapters = createFilterAdapters();
            filtersList.setAdapter(new ComplexFilterAdapter(filterAdapters));
        }else{
            filter = null;
        }
    }

    @OnClick(R.id.apply_filter)
    void onApplyFilterClick() {
        // The activity decides whether the edited filter is active or counts as clearing.
        getController().activateFilterAndShowResults(filter);
    }

    @Override
    public void apply() {
        refreshFilterAdapter();
    }

    public WorkoutResourceUtil getWorkoutResources() {
        return workoutResources;
    }
}
