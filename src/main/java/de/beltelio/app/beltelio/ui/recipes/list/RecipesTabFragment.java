/*
 * Shows the recipe list as swipeable tabs, one RecipeListFragment per RecipeTabEnum constant in
 * declaration order. The pager adapter fills a position-keyed SparseArray, both when it creates a
 * tab and when the fragment manager hands back an existing one. getCurrentListTabFragment reads
 * that cache at the pager's current position. onViewCreated sets the adapter first and then asks
 * the host activity to attach its tab strip to the pager.
 */
package de.beltelio.app.beltelio.ui.recipes.list;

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
import de.beltelio.app.beltelio.components.provider.recipe.RecipeTabEnum;
import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.base.list.ListFragment;
import de.beltelio.app.beltelio.ui.base.list.ListTabFragment;

public class RecipesTabFragment extends BaseFragment<RecipesActivity> implements ListTabFragment {
    /**
     * Cache of tab fragments keyed by pager position; an entry is overwritten whenever
     * instantiateItem returns a fragment for that position.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();
    @BindView(R.id.pager)
    ViewPager pager;

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final FragmentPagerAdapter pagerAdapter = createFragmentPagerAdapter();
        pager.setAdapter(pagerAdapter);
        getController().setupTabs(pager);
    }

    @NonNull
    private FragmentPagerAdapter createFragmentPagerAdapter() {
        return new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Creates the fragment only once per position; a position maps to the enum
                // constant with the same ordinal, and getCount keeps it in range.
                if (RecipesTabFragment.this.fragments.get(position) == null) {
                    RecipesTabFragment.this.fragments.put(position, RecipeListFragment.newInstance(RecipeTabEnum.values()[position]));
                }
                return RecipesTabFragment.this.fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Also caches fragments that the fragment manager restored without calling getItem.
                final Fragment fragment = (Fragment) super.instantiateItem(container, position);
                RecipesTabFragment.this.fragments.put(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return RecipeTabEnum.values().length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Each tab's title comes from its enum constant's string resource, so a new
                // constant brings both a new tab and its title.
                int title = RecipeTabEnum.values()[position].getTitleRes();
                return getString(title);
            }
        };
    }

    @Override
    public ListFragment<?, ?, ?, ?> getCurrentListTabFragment() {
        // Null while the current position's fragment has not yet been instantiated by the adapter.
        return (RecipeListFragment) fragments.get(pager.getCurrentItem(), null);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_viewpager;
    }
}
