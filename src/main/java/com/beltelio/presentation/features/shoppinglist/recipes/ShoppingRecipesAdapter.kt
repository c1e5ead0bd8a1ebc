/*
 * Turns basket items into the flat row list of a shopping-list recipe screen and keeps a parent
 * adapter in step through targeted notify calls. updateData rebuilds the active part: a count row,
 * then the breakfasts, meals and others groups, each a header followed by its items, then a limit
 * row. appendDoneData then adds a done group at the end. The per-group lists hold the same
 * GroupContainer objects as data, so positions are found with indexOf, and every edit changes data
 * and the matching group list together before notifying parent.
 */
package com.beltelio.presentation.features.shoppinglist.recipes

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.beltelio.presentation.common.EndlessScrollingAdapter
import com.beltelio.presentation.common.lists.InflatedViewHolder.LegacyViewHolder
import com.beltelio.presentation.common.lists.ListAdapter
import com.beltelio.presentation.entities.RecipeElementConfig
import com.beltelio.presentation.features.recipe.RecipeClickListener
import com.beltelio.presentation.features.recipe.RecipeViewHolder
import com.beltelio.presentation.features.shoppinglist.ClearListListener
import com.beltelio.presentation.features.shoppinglist.EmptyBasketListener
import com.beltelio.presentation.features.shoppinglist.ShoppingHelper
import com.beltelio.shared.R
import de.beltelio.app.beltelio.R as AppR
import beltelio.persistence.entity.recipe.BasketItem
import beltelio.persistence.entity.recipe.ShoppingListCount
import beltelio.persistence.transformation.RecipeTransformation
import beltelio.rest.dto.v1.recipe.RecipeV1Dto

/**
 * Notifications go to parent through safe calls, so while parent is null most edits change the
 * rows silently.
 */
class ShoppingRecipesAdapter(
    private val shoppingHelper: ShoppingHelper = ShoppingHelper
) :
    ListAdapter<ShoppingRecipesAdapter.GroupContainer, LegacyViewHolder<ShoppingRecipesAdapter.GroupContainer>>() {

    /**
     * Row view types stored in GroupContainer.viewType; getItemViewType returns them straight from
     * the row and onCreateViewHolder maps each to a holder.
     */
    companion object {
        const val VT_HEADER = 0
        const val VT_ITEM = 1
        const val VT_ITEM_DONE = 2
        const val VT_CAPTION = 3
        const val VT_ADD_RECIPES = 4
        const val VT_MAX_RECIPES = 5
    }

    /**
     * Handed to recipe row holders when they are created, so it must be set before those rows are
     * created.
     */
    var recipeClickListener: RecipeClickListener? = null
    /**
     * Passed to header holders, and called with the removed baskets when done rows are cleared
     * with listener notification.
     */
    var clearListListener: ClearListListener<BasketItem>? = null
    /**
     * Must be set before an add-recipes row is created, as onCreateViewHolder dereferences it with
     * !!.
     */
    var emptyBasketListener: EmptyBasketListener? = null

    /**
     * Flat row list the adapter shows; every position and notify call refers to indexes in it.
     */
    private var data: ArrayList<GroupContainer> = ArrayList()
    /**
     * Shared with the count and limit rows; groupData creates one when absent and sets
     * recipeCountActive to the number of baskets given.
     */
    private var shoppingListCount: ShoppingListCount? = null
    private var maxReached: GroupContainer? = null

    /**
     * Header instances are reused across rebuilds; addToSubList puts a header at index 0 of an
     * empty group list, so each non-empty group list is a header followed by its items.
     */
    private var breakfastHeader = GroupContainer(R.string.meal_type_breakfast)
    private var breakfasts = mutableListOf<GroupContainer>()
    private var mealsHeader = GroupContainer(R.string.meal_type_lunch_dinner)
    private var meals = mutableListOf<GroupContainer>()
    private var othersHeader = GroupContainer(R.string.meal_type_snack)
    private var others = mutableListOf<GroupContainer>()
    /**
     * Only the done header is cleanable, which also keeps it unequal to the other headers under
     * GroupContainer equality.
     */
    private var doneHeader: GroupContainer = GroupContainer(R.string.recipes_already_bought).apply {
        isCanBeCleaned = true
    }
    /**
     * Done rows sit at the end of data, and groupData does not clear this list.
     */
    private var done = mutableListOf<GroupContainer>()

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Positions at or past data.size report the loading element type instead of throwing.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < data.size) {
            data[position].viewType
        } else EndlessScrollingAdapter.LOADING_ELEMENT
    }

    /**
     * Matches by GroupContainer equality, checking the lists in the order shown; null when no list
     * holds an equal row.
     */
    private fun getSubList(groupContainer: GroupContainer): MutableList<GroupContainer>? {
        return when {
            breakfasts.contains(groupContainer) -> breakfasts
            meals.contains(groupContainer) -> meals
            others.contains(groupContainer) -> others
            done.contains(groupContainer) -> done
            else -> null
        }
    }

    /**
     * True only for the caption, add-recipes and limit rows; positions outside data give false.
     */
    fun isItemFullWidth(position: Int) = position < data.size && (
            getItemViewType(position) == VT_ADD_RECIPES ||
                    getItemViewType(position) == VT_CAPTION ||
                    getItemViewType(position) == VT_MAX_RECIPES)

    fun isItemHeader(position: Int) = position < data.size && data[position].isHeader()

    fun isEmpty() = data.isEmpty()

    /**
     * Replaces data with a fresh build and makes no notify call; done rows already appended are
     * not part of the new list.
     */
    fun updateData(data: List<BasketItem>) {
        this.data = groupData(ArrayList(data))
    }

    /**
     * Returns the removed row's position, or -1 when no done row matches. A done list of size 2 is
     * the header plus one item, so the whole done group is dropped when that item matches and the
     * position of that last item is returned.
     */
    private fun removeDoneRecipeById(recipeId: Long?, notifyAdapter: Boolean, notifyListener: Boolean): Int {
        // For a sole done item, its position is read first, because removeDoneRecipeBaskets drops
        // the header as well and notifies or reports the whole group according to the flags.
        if (done.size == 2 && done[done.size - 1].content?.recipeId == recipeId) {
            val lastPostition = data.indexOf(done[done.size - 1])
            removeDoneRecipeBaskets(notifyAdapter, notifyListener)
            return lastPostition
        }
        // Otherwise the first non-header done row with this recipe id is taken; headers carry no
        // content.
        val foundDone = done
            .firstOrNull {
                if (!it.isHeader()) {
                    it.content?.recipeId == recipeId
                } else false
            }
        if (foundDone != null) {
            // The index is read before removal so that notifyItemRemoved gets the position the row
            // had.
            val fndPosition = data.indexOf(foundDone)
            done.remove(foundDone)
            data.removeAt(fndPosition)
            if (notifyAdapter) {
                parent?.notifyItemRemoved(fndPosition)
            }
            if (notifyListener) {
                val item = foundDone.content
                if (item != null) {
                    clearListListener?.onListCleared(listOf(item))
                }
            }
            return fndPosition
        }
        return -1
    }

    /**
     * Example: with two baskets, recipeCountActive becomes 2 and the first row is a caption; with
     * none it becomes 0 and the first row is the add-recipes row.
     */
    private fun groupData(data: ArrayList<BasketItem>): ArrayList<GroupContainer> {
        others.clear()
        breakfasts.clear()
        meals.clear()
        val res = ArrayList<GroupContainer>()
        if (shoppingListCount == null) {
            shoppingListCount = ShoppingListCount()
        }
        shoppingListCount?.let {
            it.recipeCountActive = data.size
            val vt = if (it.recipeCountActive != null && it.recipeCountActive == 0)
                VT_ADD_RECIPES else VT_CAPTION
            res.add(GroupContainer(it, vt))
        }

        // Each basket goes into one group list, and the first basket of a group also brings its
        // header; baskets without a recipe are dropped.
        data.forEach { addToSubList(it) }

        // Groups are appended in the fixed order breakfasts, meals, others, and
        // moveDoneRecipeToAdded computes its insert positions from this order.
        if (breakfasts.isNotEmpty()) res.addAll(breakfasts)
        if (meals.isNotEmpty()) res.addAll(meals)
        if (others.isNotEmpty()) res.addAll(others)
        // The single-argument count constructor yields the limit row, which closes the active
        // part.
        shoppingListCount?.let {
            res.add(GroupContainer(it))
        }

        return res
    }

    /**
     * Routes by the id of the first meal type: 1 goes to breakfasts, 4 or no meal types to others,
     * any other id to meals. Returns the whole target list, or an empty list when the basket has
     * no recipe; a group that was just started is exactly its header plus this item.
     */
    private fun addToSubList(basketItem: BasketItem): List<GroupContainer> {
        val recipe = basketItem.recipe ?: return emptyList()
        val targetGroup: GroupContainer
        val targetList: MutableList<GroupContainer>
        val mealTypes = recipe.mealTypes
        if (mealTypes.isNullOrEmpty()) {
            targetGroup = othersHeader
            targetList = others
        } else when (mealTypes[0].id) {
            4L -> {
                targetGroup = othersHeader
                targetList = others
            }
            1L -> {
                targetGroup = breakfastHeader
                targetList = breakfasts
            }
            else -> {
                targetGroup = mealsHeader
                targetList = meals
            }
        }
        if (targetList.size == 0) {
            targetList.add(targetGroup)
        }
        targetList.add(GroupContainer(basketItem))
        return targetList
    }

    fun moveDoneRecipeToAdded(basketItem: BasketItem) {
        // Does nothing unless a done row for this recipe was removed; that removal notifies parent
        // but not clearListListener.
        if (removeDoneRecipeById(basketItem.recipeId, true, false) < 0) {
            return
        }
        var addedNewRecipe = false
        // When the undone ingredient count is 0, it is reset to this basket's ingredient count,
        // the active recipe count grows by one, and every count row is rebound.
        if (shoppingListCount?.ingredientsUndoneCount == 0) {
            addedNewRecipe = true
        }
        if (addedNewRecipe) {
            shoppingListCount?.ingredientsUndoneCount = basketItem.ingredients.size
            shoppingListCount?.let {
                it.recipeCountActive = (it.recipeCountActive ?: 0) + 1
            }
            updateShoppingListCount()
        }

        val added = addToSubList(basketItem)
        if (added.isEmpty()) {
            return
        }
        // The index is below zero when the group header is not yet in data, meaning addToSubList
        // has just started this group.
        val firstAddedPosition = data.indexOf(added[0])
        if (firstAddedPosition < 0) {
            // Replaces the first row with a caption, since the list may have been showing the
            // add-recipes row, then inserts the new two-row group after the groups that precede it.
            data.removeAt(0)
            val captionCount = shoppingListCount?.let { GroupContainer(it, VT_CAPTION) }
            captionCount?.let { data.add(0, it) }
            parent?.notifyItemChanged(0)
            // Example: breakfasts holding a header and two items, with meals empty, put a new
            // others group at 1 + 3 + 0 = 4; identity checks pick out the list that addToSubList
            // returned.
            val insertPosition = 1 + when {
                added === others -> breakfasts.size + meals.size
                added === meals -> breakfasts.size
                else -> 0
            }
            data.addAll(insertPosition, added)
            // Exactly two rows, the header and the item, are reported.
            parent?.notifyItemRangeInserted(insertPosition, 2)
        } else {
            // An existing group gets the item after its last row: a header at 5, with the list now
            // of size 3, gives 5 + 2 = 7.
            val insertedPosition = firstAddedPosition + added.size - 1
            data.add(insertedPosition, added[added.size - 1])
            parent?.notifyItemInserted(insertedPosition)
        }
    }

    /**
     * Drops the done row for this recipe id and notifies parent only; clearListListener is not
     * called.
     */
    fun removeDoneRecipe(recipe: RecipeV1Dto) {
        removeDoneRecipeById(recipe.id, true, false)
    }

    /**
     * Null or empty input changes nothing. The done header is added only while done is empty, and
     * a basket is skipped when an equal done row exists, compared by basket id, view type and id.
     */
    fun appendDoneData(data: List<BasketItem>?) {
        data?.let { newBaskets ->
            if (newBaskets.isNotEmpty()) {
                val newContainers = ArrayList<GroupContainer>()
                if (done.isEmpty()) {
                    newContainers.add(doneHeader)
                }
                newBaskets.forEach {
                    val groupContainer = GroupContainer(it)
                    groupContainer.viewType = VT_ITEM_DONE
                    groupContainer.id = it.id
                    if (!done.contains(groupContainer)) {
                        newContainers.add(groupContainer)
                    }
                }
                if (newContainers.size > 0) {
                    done.addAll(newContainers)
                    // New rows always go to the end of data, after the limit row; parent must be
                    // non-null here, since !! throws otherwise.
                    val position = this.data.size
                    this.data.addAll(newContainers)
                    parent!!.notifyItemRangeInserted(position, newContainers.size)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: LegacyViewHolder<GroupContainer>, position: Int) {
        holder.bindData(data[position], position)
    }

    /**
     * VT_ITEM and VT_ITEM_DONE differ only in the element config given to the wrapped
     * RecipeViewHolder; any other type, such as the loading element, gets an empty row.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LegacyViewHolder<GroupContainer> {
        return when (viewType) {
            VT_HEADER -> RecipeHeaderViewHolder(parent, clearListListener)
            VT_ITEM -> RecipeShoppingViewHolder(
                RecipeViewHolder(
                    parent,
                    recipeClickListener,
                    shoppingHelper,
                    RecipeElementConfig.SHOPPING_LIST_RECIPE
                )
            )
            VT_ITEM_DONE -> RecipeShoppingViewHolder(
                RecipeViewHolder(
                    parent,
                    recipeClickListener,
                    shoppingHelper,
                    RecipeElementConfig.SHOPPING_LIST_RECIPE_DONE
                )
            )
            VT_ADD_RECIPES -> BrowseForRecipesViewHolder(parent, emptyBasketListener!!)
            VT_CAPTION -> RecipeCounterViewHolder(parent)
            VT_MAX_RECIPES -> RecipesLimitReached(parent)
            else -> getEmptyRow(parent)
        }
    }

    /**
     * Reuses the caption layout with its title hidden, so unknown view types show as a blank row.
     */
    private fun getEmptyRow(parent: ViewGroup): LegacyViewHolder<GroupContainer> {
        return object :
            LegacyViewHolder<GroupContainer>(parent, AppR.layout.item_shopping_list_caption) {
            override fun bindData(data: GroupContainer, position: Int) {
                itemView.findViewById<TextView>(AppR.id.txtSectionTitle).apply {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Gives the current count object to every row that already carries one, which are the leading
     * count row and the limit row, then rebinds them. Their view types are not recalculated. After
     * setShoppingListCount(null), those rows no longer pass the test and later updates skip them.
     */
    private fun updateShoppingListCount() {
        val changedPositions = ArrayList<Int>()
        for ((i, item) in data.withIndex()) {
            if (item.shoppingListCount != null) {
                item.shoppingListCount = shoppingListCount
                changedPositions.add(i)
            }
        }
        for (position in changedPositions) {
            parent?.notifyItemChanged(position)
        }
    }

    /**
     * Pushes the new count into existing rows without rebuilding data.
     */
    fun setShoppingListCount(shoppingListCount: ShoppingListCount?) {
        this.shoppingListCount = shoppingListCount
        updateShoppingListCount()
    }

    /**
     * Clears all done rows, notifying both parent and clearListListener.
     */
    fun removeDoneRecipeBaskets() {
        removeDoneRecipeBaskets(true, true)
    }

    /**
     * clear done baskets without notifying the adapter or the listener
     */
    fun clearDoneBasketsWithoutNotifying() {
        removeDoneRecipeBaskets(false, false)
    }

    /**
     * Rows are removed only when the done header is in data, yet done is cleared in every case.
     * The range assumes the done rows are contiguous from the header: a header at 8 with two items
     * reports positions 8 to 10.
     */
    private fun removeDoneRecipeBaskets(notifyAdapter: Boolean, notifyListener: Boolean) {
        val firstPosition = data.indexOf(doneHeader)
        if (firstPosition != -1) {
            val clearedBaskets = ArrayList<BasketItem>()
            done.forEach {
                data.remove(it)
                if (!it.isHeader()) {
                    it.content?.let { recipe ->
                        clearedBaskets.add(recipe)
                    }
                }
            }
            if (notifyAdapter) {
                parent?.notifyItemRangeRemoved(firstPosition, done.size)
            }
            if (notifyListener) {
                clearListListener?.onListCleared(clearedBaskets)
            }
        }

        done.clear()
    }

    /**
     * Replaces the recipe on every row, active or done, whose basket has this recipe id by
     * mutating the basket, then rebinds those rows.
     */
    fun updateByRecipe(recipe: RecipeV1Dto) {
        val changedPositions = ArrayList<Int>()
        for ((i, item) in data.withIndex()) {
            if (item.content != null && item.content.recipeId == recipe.id) {
                item.content.recipe = RecipeTransformation.fromRecipeDto(recipe)
                changedPositions.add(i)
            }
        }
        for (position in changedPositions) {
            parent?.notifyItemChanged(position)
        }
    }

    /**
     * Matches active item rows by basket id alone. When the group holds only its header and this
     * item, both rows go, and the header is taken to sit directly above the item, so the range
     * starts at found.index - 1.
     */
    fun removeRecipeBasket(recipeId: Long?, basketId: Long?) {
        data
            .withIndex()
            .firstOrNull { item -> item.value.isItem() && item.value.content?.id == basketId }?.let { found ->
                getSubList(found.value)?.let {
                    if (it.size == 2) {
                        data.remove(it[0])
                        data.remove(it[1])
                        parent?.notifyItemRangeRemoved(found.index - 1, 2)
                        it.clear()
                    } else {
                        data.removeAt(found.index)
                        it.remove(found.value)
                        parent?.notifyItemRemoved(found.index)
                    }
                }
            }
    }

    /**
     * Equality compares the content's basket id, title, view type, the cleanable flag, id and count.
     */
    data class GroupContainer(val content: BasketItem?) {
        /**
         * Stays -1 on rows that are not headers.
         */
        var titleResource: Int = -1
        /**
         * Basket rows default to the active item type; appendDoneData switches them to
         * VT_ITEM_DONE.
         */
        var viewType: Int = VT_ITEM
        var isCanBeCleaned = false
        /**
         * Set to the basket id for done rows only.
         */
        var id: Long? = null
        /**
         * Non-null only on count and limit rows, which is how updateShoppingListCount finds them.
         */
        var shoppingListCount: ShoppingListCount? = null

        fun isHeader(): Boolean {
            return viewType == VT_HEADER
        }

        fun isItem(): Boolean = viewType == VT_ITEM

        /**
         * Header rows have no content and are never cleanable unless changed afterwards, as
         * doneHeader is.
         */
        constructor(titleResource: Int) : this(null) {
            this.titleResource = titleResource
            this.viewType = VT_HEADER
            this.isCanBeCleaned = false
        }

        /**
         * vt is kept only when it is VT_MAX_RECIPES. Otherwise recipeCountActive 0 gives
         * VT_ADD_RECIPES and anything else, null included, gives VT_CAPTION, so passing VT_CAPTION
         * with no active recipes still yields an add-recipes row.
         */
        constructor(slCount: ShoppingListCount, vt: Int = VT_MAX_RECIPES) : this(null) {
            this.shoppingListCount = slCount
            viewType = when {
                vt == VT_MAX_RECIPES -> vt
                slCount.recipeCountActive != null && slCount.recipeCountActive == 0 -> VT_ADD_RECIPES
                else -> VT_CAPTION
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as GroupContainer

            // Content is compared by basket id only, so rows for the same basket are equal even
            // when their loaded recipes differ.
            if (content?.id != other.content?.id) return false
            if (titleResource != other.titleResource) return false
            if (viewType != other.viewType) return false
            if (isCanBeCleaned != other.isCanBeCleaned) return false
            if (id != other.id) return false
            if (shoppingListCount != other.shoppingListCount) return false

            return true
        }

        /**
         * Uses the same fields as equals, so equal rows hash alike; a null content id hashes to 0
         * through the nullable hashCode extension.
         */
        override fun hashCode(): Int {
            var result = content?.id.hashCode()
            result = 31 * result + titleResource
            result = 31 * result + viewType
            result = 31 * result + isCanBeCleaned.hashCode()
            result = 31 * result + (id?.hashCode() ?: 0)
            result = 31 * result + (shoppingListCount?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints only the content, so rows without content, such as headers and count rows, print
         * alike.
         */
        override fun toString(): String {
            return "GroupContainer(content=$content)"
        }
    }
}
