/*
 * Shows the shopping list as two pager tabs, position 0 for the ingredients list and position 1
 * for the recipes list. Tab fragments are cached by position in a SparseArray that the adapter
 * fills both on creation and on reattachment. The page listener uses that cache to refresh a tab
 * when it is selected, and notifyRecipeUpdated uses it to reach the recipes tab. The fragment is
 * retained, so the cache outlives activity recreation. The pager and adapter are rebuilt in each
 * onViewCreated and then handed to the activity's setupTabs.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.BaseShoppingListTabFragment;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.ShoppingListItemsTabFragment;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.ShoppingListRecipesTabFragment;

import beltelio.rest.dto.v1.recipe.RecipeV1Dto;

public class ShoppingListFragment extends BaseFragment<ShoppingListActivity> {
    private final SparseArray<BaseShoppingListTabFragment> fragments = new SparseArray<>();
    private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Passes only when the position is below the number of cached tabs and a tab is cached
            // there; with both tabs cached, selecting position 1 refreshes the recipes tab.
            if (position < fragments.size() && fragments.get(position) != null) {
                fragments.get(position).refresh();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    @BindView(R.id.pager)
    ViewPager pager;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it the fragments cache, across configuration changes of
        // the host activity.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final FragmentPagerAdapter pagerAdapter = createFragmentPagerAdapter();
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(onPageChangeListener);
        getController().setupTabs(pager);
    }

    @NonNull
    private FragmentPagerAdapter createFragmentPagerAdapter() {
        return new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A new tab is built only when none is cached for this position.
                if (fragments.get(position) == null) {
                    fragments.put(position, getShoppingListFragment(position));
                }
                return fragments.get(position);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Restored fragments are reattached without getItem, so cache what is attached.
                final Object item = super.instantiateItem(container, position);
                // The cast holds because getShoppingListFragment creates only
                // BaseShoppingListTabFragment subclasses for this pager.
                fragments.put(position, (BaseShoppingListTabFragment) item);
                return item;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Position 0 is titled as ingredients and every other position as recipes,
                // upper-cased with the default locale.
                final int resId = (position == 0 ? R.string.shopping_list_ingredients : R.string.shopping_list_recipes);
                return getString(resId).toUpperCase();
            }

            @Override
            public int getCount() {
                // Two pages match the positions that getShoppingListFragment and
                // notifyRecipeUpdated rely on.
                return 2;
            }
        };
    }

    private BaseShoppingListTabFragment getShoppingListFragment(int position) {
        // Position 1 builds the recipes tab; any other position builds the items tab.
        boolean isReciplesTab = (position == 1);
        return (isReciplesTab ? ShoppingListRecipesTabFragment.newInstance() : ShoppingListItemsTabFragment.newInstance());
    }

    public void notifyRecipeUpdated(RecipeV1Dto recipe) {
        // Keys are only 0 and 1, so a size above one means both tabs are cached and key 1 holds
        // the recipes tab; otherwise the update is dropped.
        if (fragments.size() > 1) {
            ShoppingListRecipesTabFragment listFragment = (ShoppingListRecipesTabFragment) fragments.get(1);
            listFragment.notifyRecipeUpdated(recipe);
        }
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_viewpager;
    }

}
