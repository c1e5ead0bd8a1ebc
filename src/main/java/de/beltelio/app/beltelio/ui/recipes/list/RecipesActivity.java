/*
 * Runs the recipe list screen, showing RecipeHolderFragment and moving the header colour between
 * app bar and tab bar as the app bar collapses. Search text becomes a recipe filter. Tapping a
 * recipe opens its detail with a shared image transition. Detail results and successful favourite
 * toggles are relayed to every entry of listFragments. Each such entry is cast to
 * RecipeListFragment, so only that type may be registered there.
 */
package de.beltelio.app.beltelio.ui.recipes.list;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.content.res.AppCompatResources;
import android.transition.Explode;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.view.View;

import butterknife.BindDimen;
import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.provider.DataSource;
import de.beltelio.app.beltelio.components.provider.recipe.RecipeProviderFilter;
import de.beltelio.app.beltelio.components.provider.recipe.RecipeSearchFilter;
import de.beltelio.app.beltelio.ui.base.IntentCode;
import de.beltelio.app.beltelio.ui.base.list.ListActivity;
import de.beltelio.app.beltelio.ui.base.list.ListFragment;
import de.beltelio.app.beltelio.ui.recipes.details.BaseRecipeDetailElement;
import de.beltelio.app.beltelio.ui.recipes.details.RecipeDetailActivity;
import de.beltelio.app.beltelio.util.Memory;
import de.beltelio.app.beltelio.util.callback.network.SuccessfulCallback;
import de.beltelio.app.beltelio.util.helper.FavoriteToggleHelper;

import beltelio.rest.dto.v1.recipe.RecipeV1Dto;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RecipesActivity extends ListActivity<RecipeProviderFilter, RecipeV1Dto> {

    /**
     * Pixel size of the overlap dimension. It is the furthest the tabs move up and the largest top
     * inset of their background.
     */
    @BindDimen(R.dimen.overlap_toolbar_two_rows) int maxTabTranslationY;
    @BindView(R.id.tabs) TabLayout tabs;

    /**
     * -1 means not yet worked out; it is computed on an offset change once the tabs have a height.
     */
    private int tabsBottomMargin = -1;
    /**
     * One colour drawable shared by app bar and tabs and handed between them in
     * onAppbarOffsetChanged, so only one of them shows it at a time.
     */
    private ColorDrawable tabBackgroundColor;

    public static Intent newIntent() {
        return newIntent(RecipesActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureTransitions();

        showFragment(getSavedFragment(savedInstanceState, RecipeHolderFragment.class), false);

        tabBackgroundColor = new ColorDrawable(getHeaderBackgroundColor());

        // Layouts with a header image and slogan get the recipe artwork and text. Otherwise the
        // app bar is filled with the plain header colour.
        if (backgroundHeader != null && slogan != null) {
            backgroundHeader.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.header_recipes));
            slogan.setText(getString(R.string.slogan_recipes));
        } else if (appbar != null) {
            appbar.setBackground(tabBackgroundColor);
        }
    }

    private void configureTransitions() {
        // Window exit and reenter transitions exist only from Lollipop on, and are skipped when
        // Memory reports they can't be afforded.
        if (Memory.canAffordTransitions() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TransitionSet exit = new TransitionSet();
            exit.addTransition(new Explode());
            exit.addTransition(new Fade());
            getWindow().setExitTransition(exit);
            getWindow().setReenterTransition(new Fade());
        }
    }

    @Override
    protected void onAppbarOffsetChanged(float alpha, int verticalOffset, int maxHeight) {
        super.onAppbarOffsetChanged(alpha, verticalOffset, maxHeight);

        if (tabsBottomMargin < 0) {
            // Example: maxTabTranslationY 100 px and tabs 48 px high give tabsBottomMargin 52.
            tabsBottomMargin = maxTabTranslationY - tabs.getHeight();
        }

        // The colour moves back to the app bar only when the app bar has none, so repeated calls
        // at alpha 0 change nothing.
        if (alpha <= 0) {
            if (appbar != null && appbar.getBackground() == null) {
                tabs.setTranslationY(0);
                tabs.setBackground(null);
                appbar.setBackground(tabBackgroundColor);
            }
        } else {
            // Example with max 100: alpha 0.5 moves the tabs up 50 px and insets their background
            // top by 50. Once verticalOffset reaches maxHeight minus tabsBottomMargin, the inset
            // is the full 100.
            tabs.setTranslationY(-alpha * maxTabTranslationY);
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{tabBackgroundColor});
            if (verticalOffset >= (maxHeight - tabsBottomMargin)) {
                layerDrawable.setLayerInset(0, 0, maxTabTranslationY, 0, 0);
            } else {
                layerDrawable.setLayerInset(0, 0, (int) (alpha * maxTabTranslationY), 0, 0);
            }
            tabs.setBackground(layerDrawable);
            // The app bar background is cleared, so the colour is drawn only through the tabs
            // while the bar is collapsing.
            if (appbar != null) {
                appbar.setBackground(null);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_workouts_and_recipes;
    }

    public TabLayout getTabs() {
        return tabs;
    }

    @Override
    protected int getHeaderBackgroundColor() {
        return ContextCompat.getColor(this, R.color.recipe_primary);
    }

    @Override
    public int getNavItemId() {
        return R.id.nav_recipes;
    }

    @Override
    protected int getCollapsedTitle() {
        return R.string.title_recipes;
    }

    public void setupTabs(ViewPager pager) {
        tabs.setupWithViewPager(pager);
    }

    @Override
    public void doSearch(String searchText) {
        super.doSearch(searchText);

        RecipeSearchFilter recipeSearchFilter = new RecipeSearchFilter(searchText);
        // Non-empty search text filters every tab; an inactive search removes the filter.
        if (recipeSearchFilter.isActive()) {
            activateFilter(new RecipeProviderFilter(recipeSearchFilter));
        } else {
            deactivateFilter();
        }
    }

    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();
        // The tabs are hidden while the filter fragment is open, and shown again once it is
        // closed.
        tabs.setVisibility(isFilterOpen() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected RecipeProviderFilter createFilter() {
        return new RecipeProviderFilter();
    }

    @Override
    protected RecipeProviderFilter createFilter(List<? extends DataSource<RecipeV1Dto, ?>> dataSourceList) {
        // The raw List cast lets the data sources reach the RecipeProviderFilter constructor. A
        // null list falls back to the empty filter.
        return dataSourceList != null ? new RecipeProviderFilter((List) dataSourceList) : createFilter();
    }

    public void showDetail(RecipeV1Dto recipe, BaseRecipeDetailElement viewHolder) {
        // The tapped image's transition name links it to the detail screen's shared element, and a
        // bitmap of it goes into the detail intent along with the recipe.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                viewHolder.getImgView(), ViewCompat.getTransitionName(viewHolder.getImgView()));

        Bitmap thumbnail = getTargetBitmap(viewHolder.getImgView());
        Intent intent = RecipeDetailActivity.newIntent(recipe, thumbnail);
        startActivityForResult(intent, IntentCode.REQUEST_RECIPE_DETAIL, options.toBundle());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            // Without result data there is no recipe or refresh flag to act on.
            return;
        }

        // 1000: request code of the recipe detail, 6000: result code for a changed popular recipe
        if (requestCode == IntentCode.REQUEST_RECIPE_DETAIL && (resultCode == RESULT_OK || resultCode == IntentCode.RESULT_RECIPES)) {
            RecipeV1Dto recipe = (RecipeV1Dto) data.getSerializableExtra("arg_recipe");

            // Only acts when the detail screen asks for a refresh. With a recipe, each tab updates
            // or removes it; without one, each tab just redraws.
            if (data.getBooleanExtra("arg_refresh", false)) {
                if (recipe != null) {
                    for (ListFragment fragment : listFragments) {
                        ((RecipeListFragment) fragment).onRecipeModified(recipe);
                    }
                } else {
                    for (ListFragment fragment : listFragments) {
                        ((RecipeListFragment) fragment).notifyAdapter();
                    }
                }
            }
        }
    }

    public void toggleFavorite(RecipeV1Dto recipe) {
        FavoriteToggleHelper.toggleFavorite(recipe, new SuccessfulCallback<Void>() {
            @Override
            public void onSuccessfulResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // The flag is flipped locally only after a successful response. Each tab is then
                // told, so favourites adds or removes the recipe and the other tabs swap it in
                // place.
                recipe.setFavorite(!recipe.getFavorite());
                for (ListFragment listFragment : listFragments) {
                    ((RecipeListFragment) listFragment).onRecipeModified(recipe);
                }
            }
        });

    }
}
