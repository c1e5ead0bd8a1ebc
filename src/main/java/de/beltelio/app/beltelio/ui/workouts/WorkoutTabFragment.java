/*
 * Hosts the workout tabs in a ViewPager, with one WorkoutListFragment per WorkoutTabEnum value,
 * titled from that value. A SparseArray caches the fragment for each position. It is filled both
 * when getItem creates a page and when instantiateItem returns one, so getCurrentListTabFragment
 * can find the fragment actually shown. Selecting a page tells the controller the new tab and
 * whether to show the create-program button.
 */
package de.beltelio.app.beltelio.ui.workouts;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.provider.workout.WorkoutTabEnum;
import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.base.list.ListFragment;
import de.beltelio.app.beltelio.ui.base.list.ListTabFragment;

public class WorkoutTabFragment extends BaseFragment<WorkoutsActivity> implements ListTabFragment {

    /**
     * Maps each page position to its fragment and is shared by the pager adapter and
     * getCurrentListTabFragment. After a restore it may hold a fragment from the fragment manager
     * rather than one built by getItem.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    @BindView(R.id.pager)
    public ViewPager pager;

    @Override
    public void onViewCreated(@NonNull View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        final FragmentPagerAdapter fragmentPagerAdapter = createFragmentPagerAdapter();

        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // getItem returns the cached fragment for this position and builds one only when
                // none is stored. Calling it here therefore normally reuses the live page instead
                // of making a new one.
                final WorkoutListFragment item = (WorkoutListFragment) fragmentPagerAdapter.getItem(position);
                if (getController() != null && item != null && item.getCurrentTab() != null) {
                    getController().setCurrentTab(item.getCurrentTab());
                    getController().showCreateProgramButton(item.getCurrentTab().isShowCreateProgram());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // no-op
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // no-op
            }
        };

        pager.setAdapter(fragmentPagerAdapter);
        pager.addOnPageChangeListener(onPageChangeListener);

        this.getController().setupTabs(pager);
    }

    @NonNull
    private FragmentPagerAdapter createFragmentPagerAdapter() {
        return new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (fragments.get((position)) == null) {
                    // The position indexes WorkoutTabEnum.values(), so the page order is the
                    // enum's declaration order, and getCount matches its length.
                    fragments.put((position), WorkoutListFragment.newInstance(WorkoutTabEnum.values()[position]));
                }
                return fragments.get(position);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // FragmentPagerAdapter may reuse a fragment already held by the fragment manager
                // without calling getItem, for example after a restore. Storing the result here
                // keeps the cache pointing at the fragment really on screen.
                final Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.put(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return WorkoutTabEnum.values().length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                int titleResource = WorkoutTabEnum.values()[position].getTitleRes();
                return getString(titleResource);
            }
        };
    }

    @Override
    public ListFragment<?, ?, ?, ?> getCurrentListTabFragment() {
        // Returns null when the current page has not been cached yet. The cast assumes every
        // cached page is a WorkoutListFragment, which holds as long as getItem builds only those.
        return (WorkoutListFragment) fragments.get(pager.getCurrentItem(), null);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_viewpager;
    }
}
