/*
 * Turns per-aisle ingredient lists into one flat row list: a caption row, then each aisle header
 * with its open ingredients grouped by ingredient id, then one trailing aisle holding every done
 * row. refreshAll rebuilds that list, while moveRow shifts existing rows with per-item
 * notifications, drops emptied aisles and re-stripes each aisle. Moved rows keep their old view
 * type until a delayed rebind, and isAnimating stays true meanwhile.
 */
package com.beltelio.presentation.features.shoppinglist.ingredients

import android.os.Handler
import android.view.View
import android.view.ViewGroup

import androidx.collection.LongSparseArray

import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.lists.ListAdapter
import com.beltelio.presentation.entities.shoppinglist.AisleRow
import com.beltelio.presentation.entities.shoppinglist.BaseRow
import com.beltelio.presentation.entities.shoppinglist.BasketIngredientsRow
import com.beltelio.presentation.entities.shoppinglist.CaptionRow
import com.beltelio.presentation.features.shoppinglist.EmptyBasketListener

import de.beltelio.app.beltelio.databinding.ItemShoppingListCaptionBinding

import beltelio.persistence.entity.recipe.BasketIngredient
import beltelio.persistence.entity.recipe.ShoppingListCount

class ShoppingItemsAdapter(
    var preFormattedData: LongSparseArray<ArrayList<BasketIngredient>>,
    private val rowListener: RowListener,
    private val emptyBasketListener: EmptyBasketListener,
) : ListAdapter<BaseRow, InflatedViewHolder<BaseRow>>() {
    /**
     * Set by moveRow and cleared only by the delayed rebind.
     */
    var isAnimating = false
        private set
    /**
     * Kept so refreshAll can rebuild the caption; still null during the init pass.
     */
    private var shoppingListCount: ShoppingListCount? = null

    private var data = mutableListOf<BaseRow>()

    init {
        refreshAll()
    }

    /**
     * Drops an aisle header that is last or directly followed by another header, so it has no
     * rows. The index range is fixed when the loop starts, so getOrNull guards positions that
     * removals have pushed past the end.
     */
    private fun cleanUpEmptyAisles() {
        for (index in data.indices) {
            if (data.getOrNull(index) is AisleRow) {
                if (index == data.size - 1 || data[index + 1] is AisleRow) {
                    data.removeAt(index)
                    notifyItemRemoved(index)
                }
            }
        }
    }

    private fun colorAisle(ingredientsRows: MutableList<BasketIngredientsRow>) {
        if (ingredientsRows.isNotEmpty()) {
            // Pick the alternating pattern that matches most rows' current coloring
            val colored = ingredientsRows.withIndex().sumOf { (index, row) ->
                (index + if (row.rowColored) 1 else 0) % 2 -
                    (index + if (row.rowColored) 0 else 1).mod(2)
            }
            // Each row adds +1 if it matches the colored-at-even-index pattern and -1 otherwise,
            // and a negative total picks the odd pattern. Example: false, true, false gives -3, so
            // the offset is 1 and no row changes.
            val offset = if (colored < 0) 1 else 0
            ingredientsRows.forEachIndexed { index, it ->
                it.rowColored = (index + offset) % 2 == 0
            }
        }
    }

    /**
     * Splits data into runs of ingredient rows between aisle headers and stripes each run on its
     * own. The last call handles the run after the final header.
     */
    private fun colorAllRows() {
        val chunk: MutableList<BasketIngredientsRow> = mutableListOf()
        data.indices.forEach {
            if (data[it] is AisleRow) {
                colorAisle(chunk)
                chunk.clear()
            } else if (data[it] is BasketIngredientsRow) {
                chunk.add(data[it] as BasketIngredientsRow)
            }
        }
        colorAisle(chunk)
    }

    private fun getDoneAisle(): Int? {
        data.forEach {
            // 4 is the view type of the done aisle
            if (it.viewType == BaseRow.VT_DONE_AISLE) return data.indexOf(it)
        }
        return null
    }

    private fun getEmptyRow(parent: ViewGroup): InflatedViewHolder<BaseRow> {
        return object : InflatedViewHolder.BindingViewHolder<BaseRow, ItemShoppingListCaptionBinding>(
            parent,
            ItemShoppingListCaptionBinding::inflate
        ) {
            override fun bindData(data: BaseRow) {
                binding.txtSectionTitle.visibility = View.GONE
            }
        }
    }

    /**
     * Matches a header by the first ingredient's supermarketAisleId. With no match or a null id, a
     * new header is inserted at the done aisle's index, which pushes the done aisle down, or it is
     * appended when there is no done aisle.
     */
    private fun getOrCreateBasketAisle(ingredientRow: BasketIngredientsRow): Int {
        val index = ingredientRow.basketIngredients?.getOrNull(0)?.ingredient?.supermarketAisleId?.let { aisleId ->
            data.firstOrNull { (it as? AisleRow)?.supermarketAisle?.id == aisleId }?.let {
                data.indexOf(it)
            }
        }
        return if (index != null) {
            index
        } else {
            val doneAisle = getDoneAisle()
            val row = AisleRow(ingredientRow.basketIngredients)
            doneAisle?.let { data.add(it, row) } ?: data.add(row)
            data.indexOf(row).also {
                notifyItemInserted(it)
            }
        }
    }

    private fun getOrCreateDoneAisle(): Int {
        val doneAisle = getDoneAisle()
        return if (doneAisle != null) {
            doneAisle
        } else {
            data.add(AisleRow())
            (data.size - 1).also {
                notifyItemInserted(it)
            }
        }
    }

    /**
     * Makes one row per ingredientId from visible ingredients with a matching done flag, in
     * ascending key order as LongSparseArray keeps keys sorted. Row i is colored when i +
     * colorOffset is odd, so an offset of 3 colors the first row.
     */
    private fun groupIngredientsInBaskets(
        shoppingAisleIngredients: MutableList<BasketIngredient>,
        done: Boolean,
        colorOffset: Int
    ): List<BaseRow> {
        val viewType = if (done) BaseRow.VT_DONE_INGREDIENTS else BaseRow.VT_INGREDIENTS
        val list = mutableListOf<BaseRow>()
        val baskets = LongSparseArray<ArrayList<BasketIngredient>>()
        shoppingAisleIngredients.filter {
            it.visible && it.done == done
        }.forEach {
            if (baskets[it.ingredientId] != null) {
                baskets[it.ingredientId]?.add(it)
            } else {
                val list = arrayListOf<BasketIngredient>()
                list.add(it)
                baskets.put(it.ingredientId, list)
            }
        }
        for (i in 0 until baskets.size()) {
            list.add(
                BasketIngredientsRow(
                    viewType,
                    baskets.valueAt(i),
                    (i + colorOffset) % 2 != 0
                )
            )
        }
        return list
    }

    override fun getItemCount() = data.size

    /**
     * Out-of-range positions yield -1, which onCreateViewHolder maps to the hidden empty row.
     */
    override fun getItemViewType(position: Int): Int = data.getOrNull(position)?.viewType ?: -1

    /**
     * Moves one ingredient row, or every row under a given header up to the next one. The done
     * aisle index is read once: each move removes a row above it and reinserts at that index, so
     * moved rows follow the header in their original order.
     */
    fun moveRow(baseBasketRow: BaseRow, newDone: Boolean): List<BasketIngredientsRow> {
        isAnimating = true
        val rows = mutableListOf<BasketIngredientsRow>()
        if (baseBasketRow is AisleRow) {
            data.indexOf(baseBasketRow).let {
                for (position in it + 1 until data.size) {
                    if (data[position] is AisleRow) return@let
                    rows.add(data[position] as BasketIngredientsRow)
                }
            }
        } else {
            rows.add(baseBasketRow as BasketIngredientsRow)
        }
        val doneAisle = if (newDone) getOrCreateDoneAisle() else null
        rows.forEach {
            moveRowToIndex(it, doneAisle ?: getOrCreateBasketAisle(it))
        }
        cleanUpEmptyAisles()
        colorAllRows()
        notifyDataSetAfterDelay(rows)
        return rows
    }

    /**
     * When the header is above the row, removal leaves it in place, so +1 is needed: a row at 7
     * with the header at 3 lands at 4. When the header is below, removal shifts it up by one, so a
     * row at 5 with the header at 10 lands at 10, just after it.
     */
    private fun moveRowToIndex(baseBasketRow: BaseRow, destinationIndex: Int) {
        val index = data.indexOf(baseBasketRow)
        data.removeAt(index)
        data.add(
            if (destinationIndex < index) {
                destinationIndex + 1
            } else destinationIndex,
            baseBasketRow
        )
        notifyItemMoved(index, if (destinationIndex < index) destinationIndex + 1 else destinationIndex)
    }

    /**
     * Waits 500 ms so move animations play with the old view types. It then swaps each row between
     * ingredient and done-ingredient types, with any other type becoming VT_INGREDIENTS, and
     * rebinds everything.
     */
    private fun notifyDataSetAfterDelay(ingredientsRows: MutableList<BasketIngredientsRow>) {
        Handler().postDelayed({
            ingredientsRows.forEach {
                it.viewType = if (it.viewType == BaseRow.VT_INGREDIENTS) {
                    BaseRow.VT_DONE_INGREDIENTS
                } else {
                    BaseRow.VT_INGREDIENTS
                }
            }
            notifyDataSetChanged()
            isAnimating = false
        }, 500)
    }

    override fun onBindViewHolder(holder: InflatedViewHolder<BaseRow>, position: Int) {
        holder.bindData(data[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InflatedViewHolder<BaseRow> {
        return when (viewType) {
            BaseRow.VT_CAPTION -> RecipeCounterRowViewHolder(parent)
            BaseRow.VT_ADD_RECIPES -> BrowseForRecipesViewHolder(
                parent,
                emptyBasketListener
            )
            BaseRow.VT_AISLE -> AisleViewHolder(parent, rowListener, false)
            BaseRow.VT_INGREDIENTS -> IngredientViewHolder(parent, rowListener, false)
            BaseRow.VT_DONE_AISLE -> AisleViewHolder(parent, rowListener, true)
            BaseRow.VT_DONE_INGREDIENTS -> IngredientViewHolder(parent, rowListener, true)
            else -> getEmptyRow(parent)
        }
    }

    /**
     * Adds an aisle header only if the aisle has open rows. Done rows from all aisles go into
     * doneList, and doneList.size is used as the color offset, so striping continues across
     * aisles. The caption is inserted at index 0 afterwards.
     */
    fun refreshAll() {
        data = mutableListOf()
        var doneList = mutableListOf<BaseRow>()
        for (i in 0 until preFormattedData.size()) {
            val activeList =
                groupIngredientsInBaskets(preFormattedData.valueAt(i), false, 0)
            if (activeList.isNotEmpty()) {
                data.add(AisleRow(preFormattedData.valueAt(i)))
                data.addAll(activeList)
            }
            doneList.addAll(
                groupIngredientsInBaskets(preFormattedData.valueAt(i), true, doneList.size)
            )
        }
        data.add(0, CaptionRow(shoppingListCount))
        if (doneList.size > 0) {
            data.add(AisleRow())
            data.addAll(doneList)
        }
        notifyDataSetChanged()
    }

    /**
     * The caption is updated in place only if row 0 is a CaptionRow.
     */
    fun setShoppingListCount(shoppingListCount: ShoppingListCount?) {
        this.shoppingListCount = shoppingListCount
        if (data.indices.contains(0) && data[0] is CaptionRow) {
            (data[0] as CaptionRow).updateShoppingListCount(shoppingListCount)
            notifyItemChanged(0)
        }
    }

    /**
     * Removes the done header and each done ingredient row with per-item notifications. Their
     * ingredients go to onListCleared, which is skipped when there are none.
     */
    fun clearList() {
        val done = mutableListOf<BasketIngredientsRow>()
        var aisle: BaseRow? = null
        data.forEach { item ->
            if (item.viewType == BaseRow.VT_DONE_INGREDIENTS) {
                done.add(item as BasketIngredientsRow)
            } else if (item.viewType == BaseRow.VT_DONE_AISLE) {
                aisle = item
            }
        }
        aisle?.let {
            data.indexOf(it).let { index ->
                data.removeAt(index)
                notifyItemRemoved(index)
            }
        }
        val ingredientsToClear = mutableListOf<BasketIngredient>()
        done.forEach {
            it.basketIngredients?.forEach { ingredient ->
                ingredientsToClear.add(ingredient)
            }
            data.indexOf(it).let { index ->
                data.removeAt(index)
                notifyItemRemoved(index)
            }
        }
        if (ingredientsToClear.isNotEmpty())
            rowListener.onListCleared(ingredientsToClear)
    }
}
