/*
 * Hosts a list screen's main child fragment and its filter fragment inside frames of a holder
 * layout. The main fragment is inserted in onCreate. In portrait the filter is pushed onto the
 * main frame with a back-stack entry. On tablet landscape it sits in a side frame, and the main
 * frame gets the rest of the screen width. Both children are created lazily and cached in fields
 * of this retained instance. Back-stack changes are reported to the activity so it can refresh its
 * filter buttons and menu.
 */
package de.beltelio.app.beltelio.ui.base.list;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.recipes.list.RecipesTabFragment;
import de.beltelio.app.beltelio.ui.workouts.WorkoutTabFragment;

public abstract class HolderListFilterFragment<CONTROLLER extends ListActivity> extends BaseFragment<CONTROLLER> implements
    FragmentManager.OnBackStackChangedListener {
    @Nullable
    @BindView(R.id.fragment_main)
    FrameLayout mainLayout;
    /**
     * Present only in layouts that have a side filter frame; resizeFrameLayout does nothing unless
     * both frames are bound.
     */
    @Nullable
    @BindView(R.id.fragment_filter)
    FrameLayout filterLayout;
    private BaseFragment mainFragment;
    private FilterFragment filterFragment;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps the cached child fragment references across configuration changes.
        setRetainInstance(true);
        // onCreate runs once per retained instance, so the main fragment is inserted once rather
        // than on every view creation.
        insertMainFragments();
    }

    @Override
    protected @LayoutRes
    int getViewLayoutId() {
        return R.layout.fragment_holder;
    }

    @Override
    public void onViewCreated(@NonNull final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Removing first avoids a duplicate listener when the view is recreated on the same
        // retained instance.
        getChildFragmentManager().removeOnBackStackChangedListener(this);
        getChildFragmentManager().addOnBackStackChangedListener(this);

        if (getController().isTabletLandscape()) {
            resizeFrameLayout();
            insertLandscapeFragments();
        }
    }

    @Nullable
    protected BaseFragment getCurrentChildFragment() {
        // Whatever is on top in the main frame: the list content, or the filter when it was pushed
        // there in portrait.
        return (BaseFragment) getChildFragmentManager().findFragmentById(R.id.fragment_main);
    }

    public void openFilterList() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        // Only the enter and pop-exit animations are set; the 0 slots leave the fragment
        // underneath unanimated.
        ft.setCustomAnimations(R.anim.abc_slide_in_top, 0, 0, R.anim.slide_out_top_fade);
        // add rather than replace keeps the list fragment alive under the filter, and the
        // back-stack entry lets closeFilterList pop it.
        ft.add(R.id.fragment_main, getFilterFragment());
        ft.addToBackStack(null);
        ft.commit();
        // Runs the transaction at once, so isFilterOpen and the menu see the open filter as soon
        // as this returns.
        getChildFragmentManager().executePendingTransactions();
    }

    public void closeFilterList() {
        // Pops synchronously; with an empty back stack nothing changes.
        getChildFragmentManager().popBackStackImmediate();
    }

    public void refreshFilterUI() {
        if (filterFragment != null) {
            filterFragment.refreshFilterUI();
        }
    }

    /**
     * True only in portrait and only while a list or tab fragment is on top, so the button hides
     * while the filter itself fills the main frame.
     */
    public boolean showFilterButton() {
        return getController().isPortrait() && (getCurrentChildFragment() instanceof ListFragment
            || getCurrentChildFragment() instanceof WorkoutTabFragment
            || getCurrentChildFragment() instanceof RecipesTabFragment);
    }

    public boolean showSearchButton() {
        return !isFilterInMainHolder();
    }

    /**
     * Counts as open only in portrait; in landscape the filter lives in its own frame instead.
     */
    public boolean isFilterOpen() {
        return getController() != null && getController().isPortrait() && isFilterInMainHolder();
    }

    private boolean isFilterInMainHolder() {
        return getCurrentChildFragment() instanceof FilterFragment;
    }

    private BaseFragment getMainFragment() {
        if (mainFragment == null) {
            mainFragment = createMainFragment();
        }

        return mainFragment;
    }

    private BaseFragment getFilterFragment() {
        if (filterFragment == null) {
            filterFragment = createFilterFragment();
        }

        return filterFragment;
    }

    private void resizeFrameLayout() {
        if (filterLayout == null || mainLayout == null) {
            return;
        }

        ViewGroup.LayoutParams paramsLeft = filterLayout.getLayoutParams();
        ViewGroup.LayoutParams paramsRight = mainLayout.getLayoutParams();

        // Example: a 1280 px screen with a 400 px filter frame gives the main frame 880 px. This
        // relies on the filter frame having a fixed pixel width.
        int newWidth = getController().getScreenWidth() - paramsLeft.width;
        paramsRight.width = newWidth;

        mainLayout.setLayoutParams(paramsRight);
    }

    private void insertMainFragments() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        replaceOrAttachFragment(ft, getMainFragment(), R.id.fragment_main);

        // An empty transaction means the fragment was already in place, so nothing is committed.
        if (!ft.isEmpty()) {
            ft.commitNow();
        }
    }

    private void insertLandscapeFragments() {
        // A filter pushed onto the main frame in portrait is popped first, since the same cached
        // instance is about to go into the side frame.
        if (isFilterInMainHolder()) {
            closeFilterList();
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        replaceOrAttachFragment(ft, getFilterFragment(), R.id.fragment_filter);

        if (!ft.isEmpty()) {
            ft.commitNow();
        }
    }

    /**
     * Tags each fragment by its class's simple name, so a class appears once. If no fragment has
     * that tag, it replaces the container's content. A tagged, detached fragment is reattached,
     * and a tagged one that is not added is added. An added one is left as is, leaving the
     * transaction empty.
     */
    private void replaceOrAttachFragment(FragmentTransaction ft, Fragment fragment, @IdRes int layoutResourceId) {
        if (getChildFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName()) == null) {
            ft.replace(layoutResourceId, fragment, fragment.getClass().getSimpleName());
        } else if (fragment.isDetached()) {
            ft.attach(fragment);
        } else if (!fragment.isAdded()) {
            ft.add(layoutResourceId, fragment, fragment.getClass().getSimpleName());
        }
    }

    @Override
    public void onBackStackChanged() {
        // The activity recomputes the clear button and invalidates the menu from the new
        // back-stack state.
        getController().updateFilterUI();
    }

    public abstract void hideTabs();
    public abstract void showTabs();
    protected abstract BaseFragment createMainFragment();
    protected abstract FilterFragment createFilterFragment();

    public void stopScrollInFocusedList() {
        // For a tab container, the list in its current tab is stopped; a null tab list is ignored.
        if (getCurrentChildFragment() instanceof ListFragment) {
            stopScrollInFocusedList(((ListFragment) getCurrentChildFragment()));
        } else if (getCurrentChildFragment() instanceof ListTabFragment) {
            stopScrollInFocusedList(((ListTabFragment) getCurrentChildFragment()).getCurrentListTabFragment());
        }
    }

    private void stopScrollInFocusedList(ListFragment listFragment) {
        if (listFragment != null) {
            listFragment.stopScroll();
        }
    }


}
