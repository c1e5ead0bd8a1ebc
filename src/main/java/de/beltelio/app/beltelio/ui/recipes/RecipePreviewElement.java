/*
 * Binds one recipe into a card list item: title, a subtitle built from the first food type and a
 * duration, an optional servings count, the image, and favourite, shopping-list and delete
 * controls whose visibility comes from a RecipeElementConfig. Each bindData call stores the recipe
 * in a field and installs new click listeners. These forward taps to a RecipeClickListener
 * together with this element. ShoppingHelper supplies both the shopping-list state shown on the
 * icon or label and the stored portion count. The view fields used here are set by
 * RecipePreviewElement_ViewBinding.
 */
package de.beltelio.app.beltelio.ui.recipes;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.beltelio.presentation.app.App;
import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.ui.recipes.details.BaseRecipeDetailElement;
import de.beltelio.app.beltelio.util.helper.ImageHelper;
import de.beltelio.app.beltelio.util.helper.ShoppingHelper;
import de.beltelio.app.beltelio.util.network.NetworkUtil;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;

import beltelio.rest.dto.common.Duration;
import beltelio.rest.dto.v1.recipe.RecipePictureV1Dto;
import beltelio.rest.dto.v1.recipe.RecipeV1Dto;

public class RecipePreviewElement extends BaseRecipeDetailElement {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_subtitle)
    TextView txtSubtitle;
    @BindView(R.id.txt_details)
    TextView txtDetails;
    @BindView(R.id.img_favourite)
    ImageView imgFavourite;
    @BindView(R.id.img_shopping_list)
    ImageView imgShoppingList;
    @BindView(R.id.txt_shopping_list)
    TextView txtShoppingList;
    @BindView(R.id.img_shopping_list_delete)
    ImageView imgShoppingListDelete;
    @BindView(R.id.layout_recipe_icons)
    ViewGroup layoutRecipeIcons;
    @BindView(R.id.txt_portions)
    TextView txtPortions;

    /**
     * May be null; each listener built in bindData checks it before forwarding a tap.
     */
    private final RecipeClickListener onRecipeClickListener;
    private final ShoppingHelper shoppingHelper;
    /**
     * Decides which optional controls bindData shows; it is fixed for the life of this element.
     */
    private final RecipeElementConfig recipeElementConfig;

    /**
     * Latest recipe passed to bindData; the click lambdas read this field when a tap happens
     * rather than the argument, so a tap reports the recipe currently bound.
     */
    private RecipeV1Dto recipe;

    /**
     * Uses the REGULAR configuration.
     */
    public RecipePreviewElement(ViewGroup parent, RecipeClickListener onRecipeClickListener, ShoppingHelper shoppingHelper) {
        this(parent, onRecipeClickListener, shoppingHelper, RecipeElementConfig.REGULAR);
    }

    public RecipePreviewElement(ViewGroup parent,
                                RecipeClickListener onRecipeClickListener,
                                ShoppingHelper shoppingHelper,
                                RecipeElementConfig recipeElementConfig) {

        // Every configuration uses the same item_workout_recipe layout; only visibility and
        // listeners differ from one bind to the next.
        super(parent, R.layout.item_workout_recipe);
        this.onRecipeClickListener = onRecipeClickListener;
        this.shoppingHelper = shoppingHelper;
        this.recipeElementConfig = recipeElementConfig;
    }

    @Override
    public void bindData(RecipeV1Dto recipe, int position) {
        this.recipe = recipe;

        View.OnClickListener onClickListenerRecipeClick = v -> {
            if (onRecipeClickListener != null) {
                onRecipeClickListener.onRecipeClicked(this.recipe, this);
            }
        };

        View.OnClickListener onClickListenerFavoriteClick = v -> {
            if (onRecipeClickListener != null) {
                onRecipeClickListener.onFavoriteClicked(this.recipe, this);
            }
        };

        View.OnClickListener onClickListenerShoppingClick = v -> {
            // A tap is forwarded only when a listener is set and NetworkUtil reports a connection;
            // in any other case, including a null listener, a long toast shows the network error
            // text instead.
            if (onRecipeClickListener != null && NetworkUtil.with(itemView.getContext()).hasInternetConnection()) {
                onRecipeClickListener.onShoppingClicked(this.recipe, this);
            } else {
                Toast.makeText(itemView.getContext(), R.string.network_error, Toast.LENGTH_LONG).show();
            }
        };

        View.OnClickListener onClickListenerShoppingDeleteClick = v -> {
            if (onRecipeClickListener != null) {
                onRecipeClickListener.onDeleteFromShoppingClicked(this.recipe, this);
            }
        };

        // The layout's root view must be a CardView or this cast throws ClassCastException; both
        // the card and the details text open the recipe.
        CardView v = (CardView) itemView;
        v.setClickable(true);
        v.setOnClickListener(onClickListenerRecipeClick);

        txtDetails.setClickable(true);
        txtDetails.setOnClickListener(onClickListenerRecipeClick);
        txtDetails.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.recipe_primary));

        txtTitle.setText(recipe.getTitle());
        txtTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.recipe_primary));

        layoutRecipeIcons.setVisibility(View.VISIBLE);

        // check if should display shopping list labels or ic
        if (recipeElementConfig.isShowShoppingList()) {
            // Label mode shows txtShoppingList and hides the icon, and icon mode does the
            // opposite; when shopping lists are off, neither view's visibility nor listener is
            // changed here, so both keep what the layout or an earlier bind left.
            if (recipeElementConfig.isShowShoppingListLabels()) {
                txtShoppingList.setOnClickListener(onClickListenerShoppingClick);
                txtShoppingList.setVisibility(View.VISIBLE);
                imgShoppingList.setVisibility(View.GONE);
                // update label name
                shoppingHelper.setImageAndText(recipe.getId(), txtShoppingList);
            } else {
                imgShoppingList.setOnClickListener(onClickListenerShoppingClick);
                imgShoppingList.setVisibility(View.VISIBLE);
                txtShoppingList.setVisibility(View.GONE);
                // update image resource
                shoppingHelper.setImageAndText(recipe.getId(), imgShoppingList);
            }
        }

        // Null means ShoppingHelper holds no portion count for this recipe; the text is then
        // cleared so a reused item shows no stale count.
        Integer portions = shoppingHelper.getRecipePortions(recipe.getId());
        if (portions != null && recipeElementConfig.isShowShoppingList()) {
            // The count both picks the plural form and fills its placeholder, e.g. 4 selects the
            // plural entry for 4 and formats 4 into it.
            txtPortions.setText(getResources().getQuantityString(R.plurals.servings, portions, portions));
        } else {
            txtPortions.setText("");
        }

        // Only the first food type is shown, followed by a comma and space; e.g. a first type
        // titled Vegan with a duration string of 30 min gives Vegan, 30 min, while no food types
        // give just 30 min.
        String type = recipe.getFoodTypes() != null && recipe.getFoodTypes().size() > 0 ?
                String.format("%s, ", getResourceUtil().getFoodTypeTitle(recipe.getFoodTypes().get(0))) : "";
        txtSubtitle.setText(String.format("%s%s", type, getResourceUtil().getString(Duration.getDurationByRecipe(recipe))));

        // The delete icon is tinted card_grey and loaded again on every bind.
        if (recipeElementConfig.isShowDelete()) {
            Draw.loadVector(R.drawable.ic_delete)
                    .colorRes(R.color.card_grey).into(imgShoppingListDelete);
            imgShoppingListDelete.setVisibility(View.VISIBLE);
            imgShoppingListDelete.setOnClickListener(onClickListenerShoppingDeleteClick);
        } else {
            imgShoppingListDelete.setVisibility(View.GONE);
        }

        if (recipeElementConfig.isShowFavorites()) {
            int drawable = R.drawable.ic_favorite;
            // Check if favorite and set heard color accordingly
            int color = R.color.recipe_primary;
            if (!recipe.getFavorite()) {
                color = R.color.heart_light;
            }
            Draw.loadVector(drawable).colorRes(color).into(imgFavourite);
            imgFavourite.setOnClickListener(onClickListenerFavoriteClick);
            imgFavourite.setVisibility(View.VISIBLE);
        } else {
            imgFavourite.setVisibility(View.GONE);
        }

        // load imgView
        if (recipe.getPictures() != null && recipe.getPictures().size() > 0) {
            // Only the first picture is loaded; ImageHelper turns its folder into the URL.
            final RecipePictureV1Dto picture = recipe.getPictures().get(0);
            String imagePath = ImageHelper.getRecipeImageUrl(picture.getFolder());
            // With the application context, the request is not tied to an Activity or Fragment
            // lifecycle. When there are no pictures, any earlier image is cleared.
            GlideApp.with(App.getContext())
                    .load(imagePath)
                    .centerCrop()
                    .into(getImgView());
        } else {
            GlideApp.with(App.getContext()).clear(getImgView());
            // Clearing through Glide cancels a load still pending from an earlier bind, so it
            // cannot land in this view after the drawable is reset.
            getImgView().setImageDrawable(null);
        }

        // The name is unique per recipe id, e.g. id 42 becomes trans42, so a shared-element
        // transition can match this image to a view with the same name on another screen.
        ViewCompat.setTransitionName(getImgView(), "trans" + recipe.getId());
    }
}
