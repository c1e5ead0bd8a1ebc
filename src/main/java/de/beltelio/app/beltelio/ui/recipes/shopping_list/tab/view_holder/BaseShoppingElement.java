/*
 * Shared base for shopping list view holders that bind a BaseRow. It inflates the given layout
 * through BaseViewHolder and keeps the Resources of the item view's context for subclasses.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.view_holder;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import com.beltelio.presentation.entities.shoppinglist.BaseRow;

public abstract class BaseShoppingElement extends BaseViewHolder<BaseRow> {
    /**
     * Nullable because it is bound optionally and may be missing from a subclass layout.
     */
    @Nullable @BindView(R.id.txt_section_title)    TextView txtSectionTitle;
    protected final Resources resources;

    public BaseShoppingElement(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        // itemView is available here only because the super constructor has already inflated the
        // layout.
        this.resources = itemView.getContext().getResources();
    }
}
