/*
 * Callback pair for clearing a list: one reports the click, the other hands over the items that
 * were cleared.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.listener;

import java.util.List;

public interface ClearListListener<T> {
    void onClearListClicked();

    void onListCleared(List<T> list);
}
