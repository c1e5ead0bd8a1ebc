/*
 * Shows one related recipe as a clickable card with a title, a favourite heart and the first
 * picture. bindData stores the recipe and sends clicks on the card and details text to
 * onRecipeClicked, and clicks on the heart to onFavoriteClicked. It then tints the heart, loads or
 * clears the picture, and sets the image's transition name.
 */
package de.beltelio.app.beltelio.ui.recipes.details;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.ui.recipes.RecipeClickListener;
import de.beltelio.app.beltelio.util.helper.ImageHelper;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;

import beltelio.rest.dto.v1.recipe.RecipePictureV1Dto;
import beltelio.rest.dto.v1.recipe.RecipeV1Dto;

/**
 * Related recipe element for the recipe detail.
 */
public class RelatedRecipeElement extends BaseRecipeDetailElement {

    @BindView(R.id.txt_title) TextView txtTitle;
    @BindView(R.id.txt_details) TextView txtDetails;
    @BindView(R.id.img_favourite) ImageView imgFavourite;

    private final RecipeClickListener onRecipeClickListener;

    /**
     * Set on every bind. The click lambdas read this field at click time, so they report the
     * recipe most recently bound to this holder.
     */
    RecipeV1Dto recipe;

    public RelatedRecipeElement(ViewGroup parent, RecipeClickListener onRecipeClickListener) {
        super(parent, R.layout.item_related_recipe);
        this.onRecipeClickListener = onRecipeClickListener;
    }

    @Override
    public void bindData(RecipeV1Dto item, int position) {
        recipe = item;

        View.OnClickListener onClickListener = v -> {
            if(onRecipeClickListener != null) {
                onRecipeClickListener.onRecipeClicked(recipe, this);
            }
        };
        View.OnClickListener favouriteListener = v -> {
            if(onRecipeClickListener != null) {
                onRecipeClickListener.onFavoriteClicked(recipe, this);
            }
        };

        // The item layout's root must be a CardView, or this cast throws.
        CardView cardView = (CardView) itemView;
        cardView.setClickable(true);
        cardView.setOnClickListener(onClickListener);
        txtDetails.setClickable(true);
        txtDetails.setOnClickListener(onClickListener);
        txtTitle.setText(item.getTitle());

        // A favourite gets the recipe primary colour, and any other recipe gets the light heart
        // colour.
        int heartColor = item.getFavorite() ? R.color.recipe_primary : R.color.heart_light;
        Draw.loadVector(R.drawable.ic_favorite)
            .colorRes(heartColor)
            .into(imgFavourite);
        imgFavourite.setOnClickListener(favouriteListener);

        // load picture
        if (item.getPictures() != null && item.getPictures().size() > 0) {
            // Only the first picture is shown. With a null or empty list, the image view is
            // cleared.
            RecipePictureV1Dto firstPicture = item.getPictures().get(0);
            GlideApp.with(itemView)
                .load(ImageHelper.getRecipeImageUrl(firstPicture.getFolder()))
                .centerCrop()
                .into(getImgView());
        } else {
            // Clearing stops a recycled holder from keeping the picture of a recipe it showed
            // before.
            GlideApp.with(itemView).clear(getImgView());
        }

        // Gives each image a name unique per recipe id for shared-element transitions, e.g. id 42
        // gives trans42.
        ViewCompat.setTransitionName(getImgView(), "trans" + item.getId());
    }
}
