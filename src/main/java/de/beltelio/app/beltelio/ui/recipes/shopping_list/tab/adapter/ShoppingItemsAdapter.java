/*
 * Backs a list view of a shopping list by flattening per-aisle ingredient lists into one row list:
 * a caption row on top, then each aisle header with its open ingredient rows grouped by ingredient
 * id, then one header for done rows followed by all done rows. refreshAll rebuilds that list from
 * preFormattedData and reports a full change. moveRow shifts rows between their aisle and the done
 * section with item-level notifications, re-stripes the rows, then after a delay flips the moved
 * rows' view types and reports a full change. clearList drops the done section and passes its
 * ingredients to the row listener. All positions index the shared data list.
 */
package de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.adapter;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.util.LongSparseArray;
import android.view.ViewGroup;

import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.ui.base.filter.ListAdapter;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.listener.EmptyBasketListener;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.listener.RowListener;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.row.AisleRow;
import com.beltelio.presentation.entities.shoppinglist.BaseRow;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.row.BasketIngredientsRow;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.row.CaptionRow;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.view_holder.ShoppingAisle;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.view_holder.ShoppingBrowseForRecipes;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.view_holder.ShoppingIngredient;
import de.beltelio.app.beltelio.ui.recipes.shopping_list.tab.view_holder.ShoppingRecipeCounter;

import beltelio.persistence.entity.recipe.BasketIngredient;
import beltelio.persistence.entity.recipe.ShoppingListCount;

import java.util.ArrayList;
import java.util.List;

public class ShoppingItemsAdapter extends ListAdapter<BaseViewHolder> {

    /**
     * True from the start of moveRow until its delayed callback has flipped the view types and
     * refreshed the list.
     */
    private boolean animating;
    private List<BaseRow> data;
    /**
     * Each value holds one aisle's ingredients; refreshAll reads values in index order, which for
     * a LongSparseArray is ascending key order.
     */
    private LongSparseArray<ArrayList<BasketIngredient>> preFormattedData;
    /**
     * Stays null until setShoppingListCount is called; refreshAll builds the caption row from
     * whatever value is held at that moment.
     */
    private ShoppingListCount shoppingListCount;
    private final RowListener rowListener;
    private final EmptyBasketListener emptyBasketListener;

    public ShoppingItemsAdapter(LongSparseArray<ArrayList<BasketIngredient>> preFormattedData,
                                RowListener rowListener,
                                EmptyBasketListener emptyBasketListener) {
        animating = false;
        this.preFormattedData = preFormattedData;
        this.rowListener = rowListener;
        this.emptyBasketListener = emptyBasketListener;

        // Builds data right away, so getItemCount and the other callbacks never see a null list;
        // preFormattedData must therefore be non-null here.
        refreshAll();
    }

    public void setPreFormattedData(final LongSparseArray<ArrayList<BasketIngredient>> preFormattedData) {
        // Only stores the new map; rows do not change until refreshAll is called.
        this.preFormattedData = preFormattedData;
    }

    /**
     * Rebuilds the whole row list. Example: aisle A has two open groups and one done group, aisle
     * B has none open and two done; the result is caption, A header, two open rows, done header,
     * three done rows. B gets no header because it has no open rows.
     */
    public void refreshAll() {
        data = new ArrayList<BaseRow>();

        List<BaseRow> doneIngredients = new ArrayList<>();

        for (int i = 0; i < preFormattedData.size(); i++) {
            List<BaseRow> baseRows = groupIngredientsInBaskets(preFormattedData.valueAt(i), false,
                    0);

            if (baseRows.size() > 0) {
                data.add(new AisleRow(preFormattedData.valueAt(i)));
                data.addAll(baseRows);
            }

            // Passing the running count of done rows keeps the stripes alternating across aisle
            // boundaries inside the single done section.
            doneIngredients.addAll(groupIngredientsInBaskets(preFormattedData.valueAt(i), true,
                    doneIngredients.size()));
        }

        // The caption is inserted after the loop so that it lands at index 0, where
        // setShoppingListCount looks for it.
        data.add(0, new CaptionRow(shoppingListCount));

        if (doneIngredients.size() > 0) {
            data.add(new AisleRow());
            data.addAll(doneIngredients);
        }

        notifyDataSetChanged();
    }

    public void setShoppingListCount(ShoppingListCount shoppingListCount) {
        this.shoppingListCount = shoppingListCount;
        // Updates the caption in place and redraws only position 0; if no caption row exists yet,
        // the value is used by the next refreshAll.
        if (data != null && data.size() > 0 && data.get(0) instanceof CaptionRow) {
            ((CaptionRow) data.get(0)).setShoppingListCount(shoppingListCount);
            notifyItemChanged(0);
        }
    }

    /**
     * Keeps only visible ingredients whose done flag matches, and merges those with the same
     * ingredient id into one row, so rows come out in ascending ingredient id rather than input
     * order. The stripe flag is (j + offset) odd: offset 0 gives false, true, false; offset 3
     * gives true at j = 0.
     */
    private List<BaseRow> groupIngredientsInBaskets(List<BasketIngredient> ingredients, boolean done,
                                                       int doneIngredientListSize) {
        // 5: done ingredient row, 3: open ingredient row
        int viewType = done ? BaseRow.VT_DONE_INGREDIENTS : BaseRow.VT_INGREDIENTS;
        List<BaseRow> data = new ArrayList<>();

        LongSparseArray<List<BasketIngredient>> basketIngredients = new LongSparseArray<>();

        for (BasketIngredient ingredient : ingredients) {
            if (ingredient.getVisible() && ingredient.getDone().equals(done)) {
                if (basketIngredients.get(ingredient.getIngredientId()) == null) {
                    List<BasketIngredient> basketIngredient = new ArrayList<>();
                    basketIngredient.add(ingredient);
                    basketIngredients.put(ingredient.getIngredientId(), basketIngredient);
                } else {
                    basketIngredients.get(ingredient.getIngredientId()).add(ingredient);
                }
            }
        }

        for (int j = 0; j < basketIngredients.size(); j++) {
            data.add(new BasketIngredientsRow(viewType,
                    basketIngredients.valueAt(j),
                    (j + doneIngredientListSize) % 2 != 0));
        }

        return data;
    }

    /**
     * An aisle header moves every row below it up to the next header; any other row moves alone
     * and must be a BasketIngredientsRow, because of the cast. View types stay unchanged until the
     * delayed callback, so holders are not swapped mid-animation.
     */
    public List<BasketIngredientsRow> moveRow(BaseRow movedRow, boolean checked) {
        animating = true;

        List<BasketIngredientsRow> movedRows = new ArrayList<>();

        if (movedRow instanceof AisleRow) {
            for (int i = data.indexOf(movedRow) + 1; i < data.size() && !(data.get(i) instanceof
                    AisleRow); i++) {
                movedRows.add((BasketIngredientsRow) data.get(i));
            }
        } else {
            movedRows.add((BasketIngredientsRow) movedRow);
        }

        // Target is the header index: the done header (created at the end if absent) or each moved
        // row's own supermarket aisle, found from that row's first ingredient.
        Integer doneLocationIndex = checked ? getOrCreateDoneAisle() : null;
        for (BasketIngredientsRow movedIngredient : movedRows) {
            Integer newLocationIndex = checked ? doneLocationIndex : getOrCreateBasketAisle
                    (movedIngredient);
            moveRowToIndex(movedIngredient, newLocationIndex);
        }

        // Moving rows can leave a header with nothing under it, so headers are pruned before
        // restriping.
        cleanUpEmptyAisles();

        colorAllRows();

        notifyDataSetAfterDelay(movedRows);

        return movedRows;
    }

    /**
     * Removes a header when it is the last row or is directly followed by another header.
     */
    private void cleanUpEmptyAisles() {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof AisleRow && (i == data.size() - 1 || data.get(i + 1)
                    instanceof AisleRow)) {
                data.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    /**
     * Splits data into runs of ingredient rows between headers and stripes each run on its own;
     * rows above the first header produce an empty run, which colorAisle ignores.
     */
    private void colorAllRows() {
        List<BasketIngredientsRow> basketIngredientsRowsInAisle = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof AisleRow) {
                colorAisle(basketIngredientsRowsInAisle);
                basketIngredientsRowsInAisle = new ArrayList<>();
            } else if (data.get(i) instanceof BasketIngredientsRow) {
                basketIngredientsRowsInAisle.add((BasketIngredientsRow) data.get(i));
            }
        }

        colorAisle(basketIngredientsRowsInAisle);
    }

    /**
     * Scores each row +1 if it already matches the pattern colored-on-even-index and -1 otherwise,
     * then applies whichever alternating pattern keeps more existing flags, with ties going to
     * even. Example: flags false, true, true score -1, -1, +1 = -1, so the odd pattern gives
     * false, true, false and only one row changes.
     */
    private void colorAisle(List<BasketIngredientsRow> basketIngredientsRowsInAisle) {
        if (basketIngredientsRowsInAisle.size() > 0) {
            int oddIncrement = 0;
            for (int i = 0; i < basketIngredientsRowsInAisle.size(); i++) {
                int rowNumber = basketIngredientsRowsInAisle.get(i).isRowColored() ? 1 : 0;
                oddIncrement = oddIncrement + (i + rowNumber) % 2 - (i + 1 - rowNumber) % 2;
            }

            int modulo = oddIncrement < 0 ? 1 : 0;

            for (int j = 0; j < basketIngredientsRowsInAisle.size(); j++) {
                basketIngredientsRowsInAisle.get(j).setRowColored((j + modulo) % 2 == 0);
            }
        }
    }

    private int getOrCreateDoneAisle() {
        Integer aisleLocation = getDoneAisle();
        if (aisleLocation == null) {
            // The argument-less AisleRow is the done header in this code; it is appended after all
            // other rows.
            data.add(new AisleRow());
            aisleLocation = data.size() - 1;
            notifyItemInserted(aisleLocation);
        }
        return aisleLocation;
    }

    /**
     * Returns the index of the first done-aisle header, or null when there is none.
     */
    private Integer getDoneAisle() {
        Integer aisleLocation = null;
        for (BaseRow row : data) {
            // 4: done aisle header
            if (row.getViewType() == BaseRow.VT_DONE_AISLE) {
                aisleLocation = data.indexOf(row);
                break;
            }
        }
        return aisleLocation;
    }

    /**
     * The target aisle comes from the first ingredient's supermarket aisle id. A header with a
     * null id never matches.
     */
    private int getOrCreateBasketAisle(BasketIngredientsRow movingRow) {
        Long correctSplitId = movingRow.getBasketIngredients().get(0).getIngredient()
                .getSupermarketAisleId();
        int aisleLocation = -1;
        Integer doneAisleLocation;

        for (BaseRow row : data) {
            if (row instanceof AisleRow && ((AisleRow) row).getSupermarketAisle().getId() != null
                    && ((AisleRow) row).getSupermarketAisle().getId().equals(correctSplitId)) {
                aisleLocation = data.indexOf(row);
                break;
            }
        }

        // A missing aisle gets a new header just before the done header, or at the end if there is
        // none, so open aisles stay above the done section.
        if (aisleLocation == -1) {
            doneAisleLocation = getDoneAisle();

            Integer position;

            AisleRow aisleRow = new AisleRow(movingRow.getBasketIngredients());

            if (doneAisleLocation == null) {
                position = data.size();
                data.add(aisleRow);
            } else {
                position = doneAisleLocation;
                data.add(position, aisleRow);
            }

            aisleLocation = data.indexOf(aisleRow);

            notifyItemInserted(aisleLocation);
        }

        return aisleLocation;
    }

    /**
     * newLocationIndex is the header's index before the removal. If the header was above the row,
     * its index is unchanged, so the row is inserted at header + 1. If it was below, the removal
     * shifts it up by one, so inserting at the old index again lands directly under it. Example:
     * row at 3, header at 7; after removal the header is at 6 and the row goes to 7.
     */
    private void moveRowToIndex(BaseRow movedRow, int newLocationIndex) {
        boolean needsToMoveDown = false;
        int oldLocationIndex = data.indexOf(movedRow);

        data.remove(movedRow);

        if (newLocationIndex < oldLocationIndex) {
            needsToMoveDown = true;
        }

        data.add(newLocationIndex + (needsToMoveDown ? 1 : 0), movedRow);

        notifyItemMoved(oldLocationIndex, newLocationIndex + (needsToMoveDown ? 1 : 0));
    }

    private void notifyDataSetAfterDelay(final List<BasketIngredientsRow> movedRows) {
        // Runs on the Looper of the calling thread after 500 ms, giving the move animations time
        // to finish before the full refresh rebinds every row.
        new Handler().postDelayed(() -> {
            for (BasketIngredientsRow movedRow : movedRows) {
                // toggle between open (3) and done (5) ingredient rows
                movedRow.setViewType(
                        movedRow.getViewType() == BaseRow.VT_INGREDIENTS ?
                                BaseRow.VT_DONE_INGREDIENTS :
                                BaseRow.VT_INGREDIENTS);
            }

            notifyDataSetChanged();

            animating = false;
        }, 500);
    }

    /**
     * Collects done rows and the done header in one pass, then removes each by its current index,
     * so every notifyItemRemoved matches the list state at that moment.
     */
    public void clearList() {
        List<BasketIngredientsRow> checkedIngredientRows = new ArrayList<>();
        BaseRow headerRow = null;

        for (BaseRow row : data) {
            if (row.getViewType() == BaseRow.VT_DONE_INGREDIENTS) {
                checkedIngredientRows.add((BasketIngredientsRow) row);
            } else if (row.getViewType() == BaseRow.VT_DONE_AISLE) {
                headerRow = row;
            }
        }

        if (headerRow != null) {
            int location = data.indexOf(headerRow);
            data.remove(location);
            notifyItemRemoved(location);
        }

        List<BasketIngredient> clearedItems = new ArrayList<>();

        for (BasketIngredientsRow row : checkedIngredientRows) {
            clearedItems.addAll(row.getBasketIngredients());
            int location = data.indexOf(row);
            data.remove(row);
            notifyItemRemoved(location);
        }

        // The listener is only called when at least one done ingredient was removed.
        if (!clearedItems.isEmpty()) {
            rowListener.onListCleared(clearedItems);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The done header and done ingredient types reuse the open holders with the flag set to
        // true.
        switch (viewType) {
            case BaseRow.VT_CAPTION:
                return new ShoppingRecipeCounter(parent, true);
            case BaseRow.VT_ADD_RECIPES:
                return new ShoppingBrowseForRecipes(parent, emptyBasketListener);
            case BaseRow.VT_AISLE:
                return new ShoppingAisle(parent, rowListener, false);
            case BaseRow.VT_INGREDIENTS:
                return new ShoppingIngredient(parent, rowListener, false);
            case BaseRow.VT_DONE_AISLE:
                return new ShoppingAisle(parent, rowListener, true);
            case BaseRow.VT_DONE_INGREDIENTS:
                return new ShoppingIngredient(parent, rowListener, true);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The holder receives the position as well as the row.
        holder.bindData(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public boolean isAnimating() {
        // Reports true between a moveRow call and its delayed refresh.
        return animating;
    }
}
