/*
 * View holder for ingredient rows in the shopping list. It renders the row's ingredients as a
 * caption with amounts and tints the background when the row is flagged. A mode fixed at
 * construction then picks one of two layouts. A done item shows a check icon and struck-through
 * text, and reports taps on the whole row with isCheckboxClicked set to false. An open item shows
 * a checkbox that mirrors the first ingredient's done state, and reports checkbox taps with true.
 * Each click listener removes itself before it calls the RowListener.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.view_holder;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.listener.RowListener;
import com.beltelio.presentation.entities.shoppinglist.BaseRow;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.row.BasketIngredientsRow;
import de.beltelio.app.beltelio.util.helper.RecipeHelper;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;

import beltelio.persistence.entity.recipe.BasketIngredient;

import java.util.List;

public class ShoppingIngredient extends BaseShoppingElement {
    @BindView(R.id.img_check)           ImageView imgCheck;
    @BindView(R.id.chk_done)            CheckBox chkDone;
    @BindView(R.id.layout_background)   LinearLayout layoutBackground;

    private final RowListener listener;
    private final boolean doneItem;

    public ShoppingIngredient(ViewGroup parent, RowListener listener, boolean doneItem) {
        super(parent, R.layout.item_shopping_list_ingredient);
        this.listener = listener;
        this.doneItem = doneItem;
    }

    @Override
    public void bindData(BaseRow object, int position) {
        // The cast needs a BasketIngredientsRow. An AisleRow also passes because it extends that
        // class.
        BasketIngredientsRow baseRow = (BasketIngredientsRow) object;

        List<BasketIngredient> basketIngredients = baseRow.getBasketIngredients();
        // With an empty list nothing below runs, so the views keep whatever an earlier bind set.
        if (basketIngredients.size() > 0) {
            Spanned mainIngredientText = RecipeHelper.getCaptionWithAmount(basketIngredients);

            // Both branches set a background so a recycled holder never keeps the previous row's
            // tint.
            if (baseRow.isRowColored()) {
                layoutBackground.setBackgroundResource(R.color.recipe_primary_10);
            } else {
                layoutBackground.setBackgroundResource(R.color.white);
            }

            txtSectionTitle.setText(mainIngredientText);

            if (doneItem) {
                imgCheck.setVisibility(View.VISIBLE);
                // The check icon is loaded as a vector and tinted with the primary color.
                Draw.loadVector(R.drawable.ic_check).colorRes(R.color.recipe_primary).into(imgCheck);
                chkDone.setVisibility(View.GONE);
                // Keeps the hidden checkbox from reporting clicks.
                chkDone.setOnClickListener(null);

                txtSectionTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.recipe_primary));
                // OR adds the strike-through flag while keeping the paint flags already set.
                txtSectionTitle.setPaintFlags(txtSectionTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // The whole row is the tap target for done items. The listener clears itself first
                // so the row is reported once per bind.
                layoutBackground.setOnClickListener(v -> {
                    layoutBackground.setOnClickListener(null);
                    listener.onBasketRowClicked(object, false);
                });
            } else {
                // Taps on the body do nothing for open items; only the checkbox reports.
                layoutBackground.setOnClickListener(null);

                imgCheck.setVisibility(View.GONE);
                chkDone.setVisibility(View.VISIBLE);
                // Only the first ingredient's done state drives the checkbox for the whole row.
                chkDone.setChecked(basketIngredients.get(0).getDone());
                chkDone.setOnClickListener(v -> {
                    chkDone.setOnClickListener(null);
                    listener.onBasketRowClicked(object, true);
                });

                // Open items use the ingredient label color instead of the primary color that done
                // items use.
                txtSectionTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.recipe_ingredient_label));
            }
        }
    }
}
