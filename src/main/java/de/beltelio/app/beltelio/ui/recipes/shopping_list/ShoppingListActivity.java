/*
 * Hosts the shopping list screen inside the navigation drawer: it shows ShoppingListFragment,
 * loads a header image into a collapsing app bar and exposes setupTabs so the fragment can link
 * its pager to the tab strip. Tapping a recipe opens RecipeDetailActivity with a shared image
 * transition, and a result carrying the refresh flag forces BasketsViewModel to reload. Favorite
 * toggles go to the network and, on success, flip the local flag and notify the current fragment.
 * The share action reads pending basket items from the legacy database in a background task. Back
 * on the main thread it sorts and limits them, groups their open ingredients by id and sends one
 * text listing ingredients and recipe titles.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.LongSparseArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.ui.base.DrawerActivity;
import de.beltelio.app.beltelio.ui.base.IntentCode;
import de.beltelio.app.beltelio.ui.base.OffsetChangedListener;
import de.beltelio.app.beltelio.ui.base.ScrollVisitor;
import de.beltelio.app.beltelio.ui.recipes.details.BaseRecipeDetailElement;
import de.beltelio.app.beltelio.ui.recipes.details.RecipeDetailActivity;
import de.beltelio.app.beltelio.util.callback.RunInAsyncTask;
import de.beltelio.app.beltelio.util.callback.network.SuccessfulCallback;
import de.beltelio.app.beltelio.util.helper.AsyncHelper;
import de.beltelio.app.beltelio.util.helper.FavoriteToggleHelper;
import de.beltelio.app.beltelio.util.helper.RecipeHelper;
import de.beltelio.app.beltelio.util.helper.ShareHelper;
import de.beltelio.app.beltelio.util.helper.ShoppingHelper;
import de.beltelio.app.beltelio.util.network.NetworkUtil;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;
import de.beltelio.app.beltelio.viewmodel.recipe.BasketsViewModel;

import beltelio.persistence.db.LegacyAppDatabase;
import beltelio.persistence.db.LegacyDatabase;
import beltelio.persistence.entity.recipe.BasketIngredient;
import beltelio.persistence.entity.recipe.BasketItem;
import beltelio.rest.dto.v1.recipe.RecipeV1Dto;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ShoppingListActivity extends DrawerActivity implements ScrollVisitor {
    @BindView(R.id.tabs)
    TabLayout tabs;

    /**
     * Optional bindings stay null when the inflated layout has no view with that id.
     */
    @Nullable
    @BindView(R.id.appbar)
    protected AppBarLayout appbar;

    @Nullable
    @BindView(R.id.img_background)
    protected ImageView imgBackground;

    @Nullable
    @BindView(R.id.collapsing_toolbar)
    protected CollapsingToolbarLayout collapsingToolbar;

    @Nullable
    @BindView(R.id.collapsible_background)
    PercentRelativeLayout collapsibleBackground;

    @Nullable
    @BindView(R.id.txt_shopping_list_title)
    TextView textShoppingListTitle;

    /**
     * Set in onCreate; in this class it is only used to force a refresh after returning from the
     * recipe detail screen.
     */
    private BasketsViewModel model;


    public static Intent newIntent() {
        return newIntent(ShoppingListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout from getLayout before the header image and app bar views below are
        // used.
        setContentView(getLayout());
        showFragment(getSavedFragment(savedInstanceState, ShoppingListFragment.class), false);

        // Glide loads the header drawable into the background image asynchronously.
        GlideApp.with(this)
                .load(R.drawable.header_shopping_list)
                .into(imgBackground);

        // The collapse listener is attached only when both optional views exist; it receives the
        // toolbar's current title and this activity as its ScrollVisitor.
        if (collapsingToolbar != null && appbar != null) {
            appbar.addOnOffsetChangedListener(new OffsetChangedListener(collapsingToolbar, toolbar.getTitle().toString(), this));
        }

        // Scoped to this activity, so it survives configuration changes and is the same instance
        // any caller gets when requesting BasketsViewModel for this activity.
        model = ViewModelProviders.of(this).get(BasketsViewModel.class);
    }

    /**
     * Called by ShoppingListFragment once its pager has an adapter, so the tab strip takes its
     * tabs and titles from that adapter.
     */
    public void setupTabs(ViewPager pager) {
        tabs.setupWithViewPager(pager);
    }

    @Override
    public int getNavItemId() {
        return R.id.nav_shopping_list;
    }

    public void goToRecipes() {
        navigateToItem(R.id.nav_recipes);
    }

    public void showDetail(RecipeV1Dto recipe, BaseRecipeDetailElement element) {
        // The image view is both the shared transition element and the source of the bitmap handed
        // to the detail intent.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, element.getImgView(), ViewCompat.getTransitionName(element.getImgView()));
        // The request code routes the detail screen's result back to onActivityResult.
        startActivityForResult(RecipeDetailActivity.newIntent(recipe, getTargetBitmap(element.getImgView())), IntentCode.REQUEST_RECIPE_DETAIL, options.toBundle());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IntentCode.REQUEST_RECIPE_DETAIL && resultCode == RESULT_OK) {
            // Missing result data or an absent arg_refresh extra means no refresh; the model check
            // covers a result that arrives while it is unset.
            boolean refresh = data != null && data.getBooleanExtra("arg_refresh", false);
            if (refresh && model != null) model.triggerForcedRefresh();
        }
    }

    public void toggleFavorite(final RecipeV1Dto recipe) {
        // The toggle is only attempted with a connection; offline, the user gets a network error
        // toast instead.
        if (NetworkUtil.with(this).hasInternetConnection()) {
            FavoriteToggleHelper.toggleFavorite(recipe, new SuccessfulCallback<Void>() {
                @Override
                public void onSuccessfulResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                    // The local flag flips only after a successful response; then the current
                    // fragment, which must be a ShoppingListFragment for this cast, forwards the
                    // change to its recipes tab.
                    recipe.setFavorite(!recipe.getFavorite());
                    ((ShoppingListFragment) getCurrentFragment()).notifyRecipeUpdated(recipe);

                }
            });
        } else {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shopping_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem item = menu.findItem(R.id.share);
        // Tints the share icon white each time the menu is prepared.
        Draw.loadVector(R.drawable.ic_share)
                .colorRes(R.color.white)
                .into(item);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == R.id.share) {
            fetchAndShareRecipesInShoppingList();
            // Returns right away; the share sheet opens later, when the background load completes.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Run this code on main thread. It should execute it's inner code asynchronously.
     */
    private void fetchAndShareRecipesInShoppingList() {
        LegacyAppDatabase db = LegacyDatabase.INSTANCE.getInstance(this);
        // Without a database instance, the share action silently does nothing.
        if (db == null) return;
        AsyncHelper.runNow(new RunInAsyncTask<Void, List<BasketItem>>() {
            @Override
            public List<BasketItem> doInBackground(Void... voids) {
                // Runs on the background thread: it loads pending basket items and enriches each
                // one before returning the same list.
                List<BasketItem> basketItems = db.basketItemDao().findAllPending();
                for (final BasketItem basketItem : basketItems) {
                    db.getEnrichService().enrichBasketItem(basketItem);
                }
                return basketItems;
            }

            @Override
            public void doInForeground(List<BasketItem> basketItems) {
                // Sorting happens before limiting, so the limit applies to the sorted order.
                ShoppingHelper.sortBasketItems(basketItems);
                shareRecipesInShoppingList(ShoppingHelper.limitBasketItems(basketItems));
            }
        });
    }

    private void shareRecipesInShoppingList(List<BasketItem> items) {
        // A null or empty list shows a toast instead of sharing an empty text.
        if (items == null || items.isEmpty()) {
            Toast.makeText(this, R.string.shopping_list_empty, Toast.LENGTH_LONG).show();
            return;
        }

        final LongSparseArray<List<BasketIngredient>> ingredients = getIngredientArray(items);

        final StringBuilder ingredientBuilder = new StringBuilder();
        // LongSparseArray keeps its keys sorted, so lines appear in ascending ingredient id order;
        // two visible, undone entries with id 7 from different recipes yield a single line whose
        // caption and amount come from getCaptionWithAmount for both.
        for (int i = 0; i < ingredients.size(); i++) {
            final List<BasketIngredient> ingredientList = ingredients.valueAt(i);
            final Spanned ingredient = RecipeHelper.getCaptionWithAmount(ingredientList);

            // Appending the Spanned to a StringBuilder keeps only its characters, so span styling
            // is not part of the shared string.
            ingredientBuilder.append("• ").append(ingredient).append("\n");
        }

        // The separator starts empty and becomes a comma after the first title, so titles A and B
        // give "A, B" with no leading comma.
        String seperator = "";
        final StringBuilder recipesBuilder = new StringBuilder();
        for (final BasketItem item : items) {
            recipesBuilder.append(seperator).append(item.getRecipe().getTitle());
            seperator = ", ";
        }

        // Both texts fill the shopping_list_share format string; if ShareHelper returns null,
        // nothing is started.
        final Intent shareIntent = ShareHelper.getShareIntentWithExcludedPackages(this, getResources().getString(
                R.string.shopping_list_share, ingredientBuilder.toString(), recipesBuilder.toString()));
        if (shareIntent != null) {
            startActivity(shareIntent);
        }
    }

    /**
     * Gets all ingredients of basketItems in a SparseArray. The array use the ingredientId as key to
     * allows to group ingredients with same id.
     * <p>
     * Filters all ingredients that are already done or invisible.
     *
     * @param basketItems contains the ingredients
     * @return SparseArray with ingredientId as key and a list of all ingredients belonging to the id
     */
    private LongSparseArray<List<BasketIngredient>> getIngredientArray(List<BasketItem> basketItems) {
        final LongSparseArray<List<BasketIngredient>> ingredients = new LongSparseArray<>();
        for (BasketItem basketItem : basketItems) {
            for (BasketIngredient ingredient : basketItem.getIngredients()) {
                // Ingredients that are ticked off or hidden are left out of the shared text.
                if (!ingredient.getVisible() || ingredient.getDone()) {
                    continue;
                }
                // The first ingredient with an id starts a new list; later ones with the same id
                // are appended, so the order within a group follows basket item order.
                if (ingredients.get(ingredient.getIngredientId()) == null) {
                    final List<BasketIngredient> ingredientsWithId = new ArrayList<>();
                    ingredientsWithId.add(ingredient);
                    ingredients.put(ingredient.getIngredientId(), ingredientsWithId);
                } else {
                    ingredients.get(ingredient.getIngredientId()).add(ingredient);
                }
            }
        }
        return ingredients;
    }

    public int getLayout() {
        // Read by onCreate to inflate the content view.
        return R.layout.activity_shopping_list;
    }

    /**
     * Takes no action on the hasItems value it receives as a ScrollVisitor.
     */
    @Override
    public void visit(Boolean hasItems) {

    }
}
