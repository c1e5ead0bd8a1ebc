/*
 * Shows one recipe in a collapsing app bar whose title and metadata shrink or grow as the bar
 * scrolls, and hosts a RecipeDetailFragment that renders the body. onCreate resolves the recipe
 * from saved state, a pending external link id or the launching intent, in that order, then shows
 * the fragment. Favorite changes, whether made here or in a related recipe opened through
 * showRelatedRecipe, are written back into one shared result intent so the caller can refresh.
 * Cooking mode keeps the screen on and survives recreation through the saved bundle.
 */
package de.beltelio.app.beltelio.ui.recipes.details;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.TransitionSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity;
import de.beltelio.app.beltelio.ui.base.IntentCode;
import de.beltelio.app.beltelio.util.Memory;
import de.beltelio.app.beltelio.util.callback.network.EmptyCallback;
import de.beltelio.app.beltelio.util.glide.BlurTransformationFixed;
import de.beltelio.app.beltelio.util.helper.BitmapTransitionHelper;
import de.beltelio.app.beltelio.util.helper.FavoriteToggleHelper;
import de.beltelio.app.beltelio.util.helper.ImageHelper;
import de.beltelio.app.beltelio.util.helper.RecipeHelper;
import de.beltelio.app.beltelio.util.helper.ShareHelper;
import de.beltelio.app.beltelio.util.helper.screen.MetricsHelper;
import de.beltelio.app.beltelio.util.network.NetworkUtil;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;

import beltelio.rest.dto.v1.recipe.RecipeV1Dto;

import java.io.Serializable;
import java.util.List;

public class RecipeDetailActivity extends BaseMobileActivity implements AppBarLayout.OnOffsetChangedListener {
    /**
     * ARG_RECIPE is reused as the launch extra, the result extra and the saved-state key, so all
     * three carry the recipe under the same name.
     */
    private static final String ARG_COOKING_MODE = "arg_cooking_mode";

    public static final String ARG_RECIPE = "arg_recipe";
    private static final String ARG_RELATED_RECIPES = "arg_related_recipes";
    public static final String ARG_REFRESH = "arg_refresh";

    @BindView(R.id.img_recipe_background)
    @Nullable ImageView imgRecipeBackground;
    @BindView(R.id.top_gradient)
    @Nullable View topGradient;
    @BindView(R.id.bottom_gradient)
    @Nullable View bottomGradient;
    @BindView(R.id.img_landscape_background)
    @Nullable ImageView imgLandscapeBackground;
    @BindView(R.id.txt_recipe_title)
    @Nullable TextView recipeTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_recipe_food_type)
    @Nullable TextView txtRecipeFoodType;
    @BindView(R.id.txt_recipe_duration)
    @Nullable TextView txtRecipeDuration;
    @BindView(R.id.txt_recipe_calories)
    @Nullable TextView txtRecipeCalories;
    @BindView(R.id.collapsing_toolbar)
    @Nullable CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.layout_recipe_data)
    @Nullable ConstraintLayout layoutRecipeData;

    @BindDimen(R.dimen.recipe_detail_min_toolbar_height)
    int recipeDetailMinToolbarHeight;
    @BindDimen(R.dimen.recipe_detail_title_max_translation_y)
    int recipeDetailTitleMaxTranslationY;
    @BindDimen(R.dimen.recipe_detail_title_min_translation_y)
    int recipeDetailTitleMinTranslationY;
    @BindDimen(R.dimen.spacing_32)
    int recipeDetailDataMaxMarginBottom;
    @BindDimen(R.dimen.spacing_16)
    int recipeDetailDataMinMarginBottom;
    @BindDimen(R.dimen.recipe_scroll_section_height)
    int scrollSectionHeight;
    @BindDimen(R.dimen.status_bar_height)
    int statusBarHeight;

    /**
     * Stays null until setRecipe accepts a recipe with a non-null id; most methods below return
     * early while it is null.
     */
    private RecipeV1Dto recipe;
    private List<RecipeV1Dto> relatedRecipes;
    private Intent intent; // result intent returned to the caller

    private boolean cookingModeEnabled = false;

    private RecipeDetailBehavior recipeDetailBehavior;
    /**
     * -1 marks the app bar's total scroll range as not yet read; onOffsetChanged reads it once on
     * the first call and reuses it afterwards.
     */
    private int scrollRange = -1;
    private boolean isAnimatingDown;
    private boolean isAnimatingUp;
    /**
     * Null until setServings is called; shareRecipe does nothing while it is null.
     */
    private Integer servings = null;

    public static RecipeV1Dto getRecipeFromResult(Intent intent) {
        return ((RecipeV1Dto)intent.getSerializableExtra(ARG_RECIPE));
    }

    /**
     * Rejects a null recipe or one without an id by finishing the activity. Otherwise the recipe
     * is also written back into the launching intent, so getIntent() carries the latest copy.
     */
    public void setRecipe(RecipeV1Dto recipe) {
        if (recipe == null || recipe.getId() == null) {
            finish();
        } else {
            this.recipe = recipe;
            this.getIntent().putExtra(ARG_RECIPE, recipe);
        }
    }

    public void setRelatedRecipes(List<RecipeV1Dto> relatedRecipes) {
        this.relatedRecipes = relatedRecipes;
    }

    /**
     * Bare intent with no recipe extra; onCreate then finishes unless an external link id is
     * pending.
     */
    public static Intent newIntent() {
        return newIntent(RecipeDetailActivity.class);
    }

    /**
     * The bitmap is not put into the intent; it is handed to BitmapTransitionHelper under
     * "key_image" while only the recipe travels as an extra.
     */
    public static Intent newIntent(RecipeV1Dto recipe, Bitmap bitmap) {
        Intent intent = newIntent(RecipeDetailActivity.class);
        intent.putExtra(ARG_RECIPE, recipe);
        BitmapTransitionHelper.store("key_image", bitmap);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the toolbar and the behavior are built, because both read
        // bound views or dimensions.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_details);
        configureTransitions();
        setSupportActionBar(toolbar);
        recipeDetailBehavior = new RecipeDetailBehavior(isTabletLandscape());

        if (savedInstanceState != null) {
            setRecipe((RecipeV1Dto) savedInstanceState.getSerializable(ARG_RECIPE));
            relatedRecipes = (List<RecipeV1Dto>) savedInstanceState.getSerializable(ARG_RELATED_RECIPES);
            cookingModeEnabled = savedInstanceState.getBoolean(ARG_COOKING_MODE, false);
            handleCookingMode(cookingModeEnabled);
        } else {
            // A non-zero external link id wins over the intent: a placeholder recipe is built with
            // that id and empty title, zero servings and zero oven time, and the id is removed so
            // it is used only once.
            if (ServiceLocator.getUserSettings().getExternalLinkId() != 0) {
                setRecipe(RecipeV1Dto.builder()
                                .withId(ServiceLocator.getUserSettings().getExternalLinkId())
                                .withPublished(true)
                                .withServings(0)
                                .withOvenTimeMillis(0L)
                                .withTitle("")
                                .build());
                ServiceLocator.getUserSettings().removeExternalLinkId();
            } else {
                setRecipe(getRecipeFromResult(getIntent()));
            }
        }

        // setRecipe may already have called finish(), but the method must still return here
        // because every later step dereferences recipe.
        if (recipe == null) {
            finish();
            return;
        }

        updateTitle(recipe.getTitle());
        showFragment(getSavedFragment(savedInstanceState, RecipeDetailFragment.class), false);
    }

    private void configureTransitions() {
        // Window transitions exist only from Lollipop (API 21) on, and they are also skipped when
        // Memory reports the device cannot afford them.
        if (Memory.canAffordTransitions() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.addTransition(new Slide());
            transitionSet.addTransition(new Fade());

            getWindow().setEnterTransition(transitionSet);
            getWindow().setExitTransition(new Slide());
        }
    }


    // region view configuration

    private void configureToolbarView() {
        // Runs on every updateTitle call. It sizes the app bar to the height computed by
        // RecipeDetailBehavior and puts the title and data block at their expanded positions; the
        // data block moves by a negative amount because it is translated upward from its origin.
        if (collapsingToolbar != null && appbar != null) {
            collapsingToolbar.setTitle("");
            appbar.addOnOffsetChangedListener(this);
            ViewGroup.LayoutParams params = appbar.getLayoutParams();
            params.height = recipeDetailBehavior.appbarHeight;
            appbar.setLayoutParams(params);
            if (recipeTitle != null) {
                recipeTitle.setTranslationY(recipeDetailTitleMaxTranslationY);
            }
            if (layoutRecipeData != null) {
                layoutRecipeData.setTranslationY(-recipeDetailDataMaxMarginBottom);
            }
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
    }

    public boolean isCookingModeEnabled() {
        return cookingModeEnabled;
    }

    private void updateTitle(String title) {
        if (recipeTitle != null) {
            recipeTitle.setText(title);
        }
        configureToolbarView();
    }

    /**
     * Fills the header once recipe data is available: image, transition names, blurred landscape
     * background, basic info and title. It does nothing while recipe is null.
     */
    public void showLoadedResource() {
        if (recipe == null) { return; }
        // Only the first picture is used. A density above 2 selects the large image size, so 3.0
        // gives LARGE and 2.0 gives MEDIUM.
        if (recipe.getPictures() != null && !recipe.getPictures().isEmpty()) {
            // get medium or large depending on screen density
            ImageHelper.RecipeSize size = MetricsHelper.getDensity() > 2 ?
                    ImageHelper.RecipeSize.LARGE : ImageHelper.RecipeSize.MEDIUM;
            String recipeImageUrl = ImageHelper.getRecipeImageUrl(recipe.getPictures().get(0).getFolder(), size);
            if (imgRecipeBackground != null) {
                // Transition names carry the recipe id, so a shared-element transition can pair
                // this view with one carrying the same name.
                ViewCompat.setTransitionName(imgRecipeBackground, "trans" + recipe.getId());
                loadTargetBitmap(imgRecipeBackground, recipeImageUrl, NetworkUtil.with(this).hasWifi());
            }
            if (topGradient != null && bottomGradient != null) {
                ViewCompat.setTransitionName(topGradient, "transVC" + recipe.getId());
                ViewCompat.setTransitionName(bottomGradient, "transVC" + recipe.getId());
            }
            if (imgLandscapeBackground != null) {
                GlideApp.with(this)
                        .load(recipeImageUrl)
                        .transform(new BlurTransformationFixed(this, 25))
                        .into(imgLandscapeBackground);
            }
        }
        // Basic info is filled only when all three text views exist in the current layout; the
        // fragment writes into them.
        if (txtRecipeFoodType != null && txtRecipeDuration != null && txtRecipeCalories != null) {
            getCurrentFragment().showBasicInfo(txtRecipeFoodType, txtRecipeDuration, txtRecipeCalories);
        }
        updateTitle(recipe.getTitle());
    }

    @Override
    public RecipeDetailFragment getCurrentFragment() {
        return (RecipeDetailFragment) super.getCurrentFragment();
    }

    // endregion

    // region OnCreateOptionsMenu

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_recipe_details, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public void shareRecipe() {
        // Sharing needs both a recipe and a known serving count, because the share text is built
        // for that count; if no share intent comes back, nothing starts.
        if (recipe != null && servings != null) {
            Intent shareIntent = ShareHelper.getShareIntentWithExcludedPackages(this, RecipeHelper.of(recipe).getRecipeShareText(servings));
            if (shareIntent != null) {
                startActivity(shareIntent);
            }
        }
    }

    public Integer getServings() {
        return servings;
    }

    public void setServings(int servings) {
        this.servings = servings;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.favorite);
        // A null favorite flag counts as not favorite.
        boolean isFavorite =  recipe != null
                && recipe.getFavorite() != null
                && recipe.getFavorite();
        Draw.loadVector(isFavorite ? R.drawable.ic_favorite : R.drawable.ic_favorite_border)
            .colorRes(R.color.white)
            .into(item);
        // The play entry is always hidden on this screen.
        item = menu.findItem(R.id.play);
        if (item != null) {
            item.setVisible(false);
        }
        item = menu.findItem(R.id.share);
        Draw.loadVector(R.drawable.ic_share)
            .colorRes(R.color.white)
            .into(item);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share: shareRecipe(); return true;
            case R.id.favorite: toggleFavorite(item); return true;
            // The toolbar's up arrow acts as the back button.
            case android.R.id.home: onBackPressed(); return true;
            default: return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reuses the single result intent, so a refresh flag set here is returned together with any
     * recipe extra already added by setRecipeFavoriteState.
     */
    public void setResultShoppingList() {
        if (intent == null) { intent = new Intent(); }
        intent.putExtra(ARG_REFRESH, true);
        setResult(RESULT_OK, intent);
    }

    /**
     * Requires a non-null recipe. It updates the recipe and returns it with the refresh flag as
     * RESULT_OK, so the caller receives the new favorite state.
     */
    private void setRecipeFavoriteState(boolean isFavorite) {
        recipe.setFavorite(isFavorite);
        if (intent == null) { intent = new Intent(); }
        intent.putExtra(ARG_RECIPE, recipe);
        intent.putExtra(ARG_REFRESH, true);
        setResult(RESULT_OK, intent);
    }

    public RecipeV1Dto getRecipe() {
        return recipe;
    }

    public List<RecipeV1Dto> getRelatedRecipes() {
        return relatedRecipes;
    }

    /**
     * Opens another instance of this screen for a result, with the tapped image as the shared
     * element; the outcome comes back in onActivityResult.
     */
    public void showRelatedRecipe(RecipeV1Dto recipe, ImageView sharedImage) {
        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedImage, ViewCompat.getTransitionName(sharedImage));
        Intent intent = RecipeDetailActivity.newIntent(recipe, getTargetBitmap(sharedImage));
        startActivityForResult(intent, IntentCode.REQUEST_RECIPE_DETAIL, activityOptions.toBundle());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // handle favorite state changed from related recipes
        if (requestCode == IntentCode.REQUEST_RECIPE_DETAIL
                && resultCode == RESULT_OK) {
            RecipeV1Dto returnedRecipe = getRecipeFromResult(data);
            // Only results that carry a recipe with a known favorite state are applied.
            if (returnedRecipe == null || returnedRecipe.getFavorite() == null) { return; }
            // If the returned id matches this recipe, it adopts the returned state and copy and
            // redraws the menu. Otherwise only the first related recipe with that id gets the new
            // flag.
            if (recipe.getId().equals(returnedRecipe.getId())) {
                // update our own fav state
                setRecipeFavoriteState(returnedRecipe.getFavorite());
                setRecipe(returnedRecipe);
                invalidateOptionsMenu();
            } else {
                // update related recipe favorite state
                for (RecipeV1Dto r : relatedRecipes) {
                    if (r.getId().equals(returnedRecipe.getId())) {
                        r.setFavorite(returnedRecipe.getFavorite());
                        break;
                    }
                }
            }
        }
    }

    private void toggleFavorite(MenuItem item) {
        if (recipe == null) { return; }
        // The toggle is sent through FavoriteToggleHelper with an EmptyCallback, and the screen
        // updates at once without waiting for it.
        FavoriteToggleHelper.toggleFavorite(recipe, new EmptyCallback());

        // The new state is the inverse of the stored flag with null read as false: null or false
        // gives true, and true gives false.
        boolean fav = !Boolean.TRUE.equals(recipe.getFavorite());
        setRecipeFavoriteState(fav);
        Draw.loadVector(fav ? R.drawable.ic_favorite : R.drawable.ic_favorite_border).colorRes(R.color.white).into(item);
        invalidateOptionsMenu(); // onPrepareOptionsMenu reads the favorite state from the recipe
    }

    @Override
    protected void onDestroy() {
        // Clears the keep-screen-on flag so cooking mode never outlives the screen.
        handleCookingMode(false);
        super.onDestroy();
    }

    // endregion

    // region bundle savedInstance

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same keys that onCreate reads back when recreating the activity.
        saveCurrentFragment(outState);
        outState.putSerializable(ARG_RECIPE, recipe);
        outState.putSerializable(ARG_RELATED_RECIPES, (Serializable) relatedRecipes);
        outState.putBoolean(ARG_COOKING_MODE, cookingModeEnabled);
    }

    // endregion

    public void handleCookingMode(boolean cookingMode) {
        // Cooking mode adds or clears FLAG_KEEP_SCREEN_ON on the window; the field is stored so
        // onSaveInstanceState can keep it.
        cookingModeEnabled = cookingMode;
        if (cookingMode) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (scrollRange == -1) {
            scrollRange = appBarLayout.getTotalScrollRange();
        }

        // Converts the offset into the percentage of the bar collapsed. For example, a range of
        // 600 and an offset of -300 gives 300 * 100 / 600 = 50.
        int scrollPercentage = (Math.abs(offset) * 100) / scrollRange;

        if (recipeTitle != null
                && layoutRecipeData != null) {
            // The data block is hidden only when the bar is fully collapsed (100).
            if (scrollPercentage == 100) {
                layoutRecipeData.setVisibility(View.GONE);
            } else {
                layoutRecipeData.setVisibility(View.VISIBLE);
            }
            // At or above the threshold (50 on phones, 5 on tablet landscape) the title shrinks to
            // 0.85 and moves to its minimum position. Below it, the title returns to full size.
            // The flags set by the title's listener stop an animation in the same direction from
            // restarting while it runs.
            if (scrollPercentage >= recipeDetailBehavior.animateScrollPercent ) {
                if (!isAnimatingUp) {
                    // animate scale down view
                    recipeTitle.animate()
                            .setInterpolator(new DecelerateInterpolator())
                            .scaleY(0.85f)
                            .scaleX(0.85f)
                            .setDuration(500)
                            .setListener(getAnimator(true))
                            .translationY(recipeDetailTitleMinTranslationY) // min title pos
                            .start();
                    // animate recipe meta data
                    layoutRecipeData.animate()
                            .setInterpolator(new DecelerateInterpolator())
                            .setDuration(500)
                            .translationY(-recipeDetailDataMinMarginBottom) // need to move negative because of translation origin
                            .start();
                }
            } else {
                if (!isAnimatingDown) {
                    // animate scale up view
                    recipeTitle.animate()
                            .scaleY(1f)
                            .scaleX(1f)
                            .translationY(recipeDetailTitleMaxTranslationY) // max title pos
                            .setDuration(500)
                            .setListener(getAnimator(false))
                            .start();
                    // animate recipe meta data
                    layoutRecipeData.animate()
                            .setInterpolator(new DecelerateInterpolator())
                            .setDuration(500)
                            .translationY(-recipeDetailDataMaxMarginBottom) // need to move negative because of translation origin
                            .start();
                }
            }
        }
    }

    /**
     * Listener for the title animation. At start it marks the running direction (scaleDown sets
     * isAnimatingUp), and at end it clears both flags. The data block animations carry no
     * listener, so only the title controls these flags.
     */
    private Animator.AnimatorListener getAnimator(final boolean scaleDown) {
        return new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (scaleDown) {
                    isAnimatingUp = true;
                    isAnimatingDown = false;
                } else {
                    isAnimatingDown = true;
                    isAnimatingUp = false;
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (scaleDown) {
                    isAnimatingUp = false;
                    isAnimatingDown = false;
                } else {
                    isAnimatingDown = false;
                    isAnimatingUp = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        };
    }

    /**
     * Computes the app bar height and the collapse percentage that triggers the title animation
     * from the screen height and bound dimensions. It must be built after the bindings load those
     * dimensions, as onCreate does.
     */
    private class RecipeDetailBehavior {
        final int appbarHeight;
        final int animateScrollPercent;

        public RecipeDetailBehavior(boolean isTabletLandscape) {
            if (isTabletLandscape) {
                // On tablet landscape the status bar is also subtracted: a screen of 1920 with a
                // section of 400 and a status bar of 48 gives 1472, against 1520 otherwise.
                appbarHeight = getScreenHeight() - (scrollSectionHeight + statusBarHeight);
                animateScrollPercent = 5;
            } else {
                appbarHeight = getScreenHeight() - scrollSectionHeight;
                animateScrollPercent = 50;
            }
        }
    }
}
