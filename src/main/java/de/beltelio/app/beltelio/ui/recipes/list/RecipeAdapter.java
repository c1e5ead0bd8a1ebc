/*
 * Supplies the recipe grid with a premium header cell and recipe preview cells, both built from
 * the one list of recipe DTOs held by the HeaderListAdapter base. onCreateViewHolder picks the
 * holder from the view type and hands each new holder whichever click listener is stored at that
 * moment. A listener set later does not reach holders that already exist, so both setters should
 * run before the RecyclerView creates its rows. onBindViewHolder then passes each holder the list
 * element at its own position.
 */
package de.beltelio.app.beltelio.ui.recipes.list;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.ui.base.BaseWorkoutRecipeHeader;
import de.beltelio.app.beltelio.ui.base.HeaderListAdapter;
import de.beltelio.app.beltelio.ui.recipes.RecipeClickListener;
import de.beltelio.app.beltelio.ui.recipes.RecipePreviewElement;
import de.beltelio.app.beltelio.util.helper.ShoppingHelper;

import beltelio.rest.dto.v1.recipe.RecipeV1Dto;

import java.util.List;

public class RecipeAdapter extends HeaderListAdapter<RecipeV1Dto> {

    private View.OnClickListener onHeaderClickListener;
    private RecipeClickListener onRecipeClickListener;
    /**
     * Final and passed to every recipe preview holder, so all cells read basket state from the
     * same helper instance.
     */
    private final ShoppingHelper shoppingHelper;

    public RecipeAdapter(List<RecipeV1Dto> data, ShoppingHelper shoppingHelper) {
        super(data);
        this.shoppingHelper = shoppingHelper;
    }

    public void setOnRecipeClickListener(RecipeClickListener onRecipeClickListener) {
        this.onRecipeClickListener = onRecipeClickListener;
    }

    public void setHeaderOnClickListener(View.OnClickListener onHeaderClickListener) {
        this.onHeaderClickListener = onHeaderClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view type 0 is the header
        if (viewType == HEADER) {
            // The header receives the header listener, and recipe cells receive the recipe
            // listener.
            return new RecipeHeaderWorkoutRecipeHeader(parent, onHeaderClickListener);
        }

        return new RecipePreviewElement(parent, onRecipeClickListener, shoppingHelper);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The adapter position is used directly as the index into data, with no offset for the
        // header. Any header row must therefore be an entry of data itself, and getItemCount
        // counts exactly the list's entries.
        holder.bindData(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Header variant that only supplies the recipe colours, artwork, icon, texts and subtitle
     * alpha. BaseWorkoutRecipeHeader builds the view and attaches the listener. It is a non-static
     * inner class, so each instance also holds a reference to its adapter.
     */
    public class RecipeHeaderWorkoutRecipeHeader extends BaseWorkoutRecipeHeader {

        public RecipeHeaderWorkoutRecipeHeader(ViewGroup parent, View.OnClickListener listener) {
            super(parent, listener);
        }

        @Override
        protected float getSubtitleAlpha() {
            return 0.9f;
        }

        @Override
        protected int getBackgroundResId() {
            return R.drawable.go_premium_recipes;
        }

        @Override
        protected int getColorResId() {
            return R.color.recipe_primary;
        }

        @Override
        protected int getIconColorResId() {
            return R.color.recipe_primary;
        }

        @Override
        protected int getIconResId() {
            return R.drawable.ic_apple;
        }

        @Override
        protected int getSubtitleResId() {
            return R.string.recipes_go_premium_subtitle;
        }

        @Override
        protected int getTitleResId() {
            return R.string.recipes_go_premium_title;
        }
    }
}
