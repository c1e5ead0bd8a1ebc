/*
 * View holder for aisle header rows. The doneHeader flag, set at construction, chooses between two
 * headers. One is a done-section header with a clear-list link. The other shows the aisle name and
 * a checkbox. In both cases the checkbox reports a tap to the RowListener with isCheckboxClicked
 * set to true.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.view_holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.listener.RowListener;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.row.AisleRow;
import com.beltelio.presentation.entities.shoppinglist.BaseRow;

public class ShoppingAisle extends BaseShoppingElement {
    @BindView(R.id.chk_done)        CheckBox chkDone;
    @BindView(R.id.txt_clear_list)  TextView txtClearList;

    private final RowListener listener;
    private final boolean doneHeader;

    public ShoppingAisle(ViewGroup parent, RowListener listener, boolean doneHeader) {
        super(parent, R.layout.item_shopping_list_aisle);
        this.listener = listener;
        this.doneHeader = doneHeader;
    }

    @Override
    public void bindData(BaseRow object, int position) {
        // The cast accepts only AisleRow; any other BaseRow throws ClassCastException.
        AisleRow aisleRow = (AisleRow) object;
        if (doneHeader) {
            txtSectionTitle.setText(R.string.shopping_list_done_header);

            chkDone.setVisibility(View.GONE);
            txtClearList.setVisibility(View.VISIBLE);
            txtClearList.setOnClickListener(v -> listener.onClearListClicked());
        } else {
            // A placeholder done aisle has a null name, so this branch expects a real aisle.
            txtSectionTitle.setText(aisleRow.getSupermarketAisle().getName());

            chkDone.setVisibility(View.VISIBLE);
            txtClearList.setVisibility(View.GONE);
        }

        // Reset on every bind because a recycled holder can keep the checked state of the previous
        // row.
        chkDone.setChecked(false);
        chkDone.setOnClickListener(v -> {
            // Removes itself before notifying, so a fast second tap cannot report the same row
            // twice. The next bind attaches it again.
            chkDone.setOnClickListener(null);
            listener.onBasketRowClicked(object, true);
        });
    }
}
