/*
 * Shows the shopping list's ingredient rows in a RecyclerView and passes row toggles and list
 * clearing to the shared model. onViewCreated builds the adapter and list, and onActivityCreated
 * then subscribes to the model's ingredient map and count. Those feed the adapter and switch
 * between the empty-basket view and the content. A click first moves rows inside the adapter and
 * then marks their ingredients done or undone in the model, and onResume asks the model to reload.
 */
package com.beltelio.presentation.features.shoppinglist.ingredients

import android.os.Bundle
import android.view.View
import androidx.collection.LongSparseArray
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import com.google.android.material.snackbar.Snackbar
import com.beltelio.presentation.common.extensions.asPrimary
import com.beltelio.presentation.entities.shoppinglist.BaseRow
import com.beltelio.presentation.features.shoppinglist.BaseShoppingListTabFragment
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentShoppingListItemsBinding
import beltelio.persistence.entity.recipe.BasketIngredient
import beltelio.persistence.entity.recipe.ShoppingListCount
import com.beltelio.logger.Logger

class ShoppingListItemsTabFragment : BaseShoppingListTabFragment(), RowListener {

    /**
     * Empty map handed to the adapter at creation; later ingredient updates reach the adapter
     * through preFormattedData, not through this array.
     */
    private val data = LongSparseArray<ArrayList<BasketIngredient>>()

    private lateinit var binding: FragmentShoppingListItemsBinding

    private var adapter: ShoppingItemsAdapter? = null

    private var showSnackbar = true

    companion object {
        fun newInstance() = ShoppingListItemsTabFragment()
    }

    private fun createAdapter() = ShoppingItemsAdapter(data, this, this)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The progress indicator stays until the first count emission reaches displayContent.
        displayNetworkProgress()
        model.basketIngredients.observe(viewLifecycleOwner,
            Observer<LongSparseArray<ArrayList<BasketIngredient>>> { ingredients ->
                ingredients?.takeIf { it.size() > 0 }?.let {
                    adapter?.preFormattedData = it
                    adapter?.refreshAll()
                }
            })
        model.shoppingListCount.observe(viewLifecycleOwner,
            Observer<ShoppingListCount?> { count ->
                adapter?.setShoppingListCount(count)
                // A null count is treated as empty, as is 0 done and 0 undone; for example, 0 done
                // and 3 undone shows the list.
                val shouldShowEmpty = count?.run {
                    ingredientsDoneCount == 0 && ingredientsUndoneCount == 0
                } ?: true
                showEmptyBasket(shouldShowEmpty)
                displayContent()
            })
    }

    override fun onBasketRowClicked(row: BaseRow, done: Boolean) {
        adapter?.run {
            Logger.d("ItemsTab is"+ if (adapter!!.isAnimating) "animating: ignoring." else "not animating: processing.")
            // Clicks are dropped while the adapter animates, so nothing moves and nothing is
            // saved.
            if (adapter!!.isAnimating) return

            val movedRows = adapter!!.moveRow(row, done)
            val movedIngredients = arrayListOf<BasketIngredient>().apply {
                movedRows.forEach { mRow ->
                    mRow.basketIngredients?.forEach { ingredient -> add(ingredient) }
                }
            }

            // Only moved rows that carry ingredients lead to a model update; an empty result skips
            // the call.
            if (movedIngredients.isNotEmpty()) {
                model.setBasketIngredientsDone(movedIngredients, done)
            }

            // The snackbar appears once per fragment instance, on the first row marked done.
            if (done && showSnackbar) {
                view?.let {
                    Snackbar.make(it, com.beltelio.shared.R.string.snackbar_shopping_list, Snackbar.LENGTH_SHORT).asPrimary()
                        .show()
                }
                showSnackbar = false
            }
        }
    }

    override fun onClearListClicked() {
        adapter?.clearList()
    }

    override fun onListCleared(items: List<BasketIngredient>) {
        model.setBasketIngredientsInvisible(items)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the ingredients every time the tab resumes.
        model.triggerRefreshIngredients()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the nested layout found by its id, not the fragment's root view.
        binding = FragmentShoppingListItemsBinding.bind(view.findViewById<View>(
            R.id.layoutShoppingListItems))

        // The adapter is created here, before onActivityCreated registers the observers that use
        // it.
        adapter = createAdapter()
        binding.list.apply {
            adapter = this@ShoppingListItemsTabFragment.adapter
            layoutManager = createLayoutManager()
            itemAnimator = DefaultItemAnimator()
        }
    }
}
