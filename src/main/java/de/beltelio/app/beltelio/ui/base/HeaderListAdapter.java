/*
 * Keeps a list in which a null element marks a header row and any other element an item row.
 * addHeader inserts that null at the front only when the list is empty, the account is not premium
 * and the adapter is not a RecipeAdapter.
 */
package de.beltelio.app.beltelio.ui.base;

import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.filter.ListAdapter;
import de.beltelio.app.beltelio.ui.recipes.list.RecipeAdapter;

import java.util.List;

public abstract class HeaderListAdapter<DATA> extends ListAdapter<BaseViewHolder> {

    public static final int HEADER = 0;
    public static final int ITEM = 1;

    protected final List<DATA> data;

    public HeaderListAdapter(final List<DATA> data) {
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the list throw, so a footer row must be handled by a wrapping adapter
        // first.
        return (data.get(position) == null) ? HEADER : ITEM;
    }

    public void addHeader() {
        final int size = data.size();
        if (size == 0 && !isPremium() && !(this instanceof RecipeAdapter)) {
            data.add(0, null);
        }
    }

    protected boolean isPremium() {
        return ServiceLocator.getAccountManager().isPremium();
    }

}
