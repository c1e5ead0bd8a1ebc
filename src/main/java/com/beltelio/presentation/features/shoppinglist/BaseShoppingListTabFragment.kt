/*
 * Base for the shopping list tab fragments. It binds a shared layout in onViewCreated and switches
 * it between a loading view, the content group, and an empty-basket placeholder whose button
 * leaves the screen. Because the binding is lateinit, callers must wait until onViewCreated has
 * run before using the display methods. The model comes from activityObtainViewModels, and
 * subclasses may swap the list's layout manager.
 */
package com.beltelio.presentation.features.shoppinglist

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.features.base.activityObtainViewModels
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentShoppingListItemsBinding

abstract class BaseShoppingListTabFragment : Fragment(R.layout.fragment_shopping_list_items),
    EmptyBasketListener {

    val model: BasketsViewModel by activityObtainViewModels()

    /**
     * Assigned in onViewCreated; any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentShoppingListItemsBinding

    /**
     * Overridable hook; the base version returns a vertical LinearLayoutManager built on the
     * current context.
     */
    open fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    /**
     * Loading and content are exclusive: each of these two methods hides one view and shows the
     * other.
     */
    fun displayNetworkProgress() {
        binding.groupShoppingContent.visibility = View.GONE
        binding.viewLoading.root.visibility = View.VISIBLE
    }

    fun displayContent() {
        binding.groupShoppingContent.visibility = View.VISIBLE
        binding.viewLoading.root.visibility = View.GONE
    }

    override fun onDestroyView() {
        // Clearing adapter and layout manager lets the RecyclerView release them when the view is
        // destroyed but the fragment instance lives on.
        binding.list.adapter = null
        binding.list.layoutManager = null
        super.onDestroyView()
    }

    override fun onGoToRecipesClicked() {
        // ShoppingListActivity (the Profile's host) holds the list outside a NavHost: leaving it is finishing it.
        (activity as? ShoppingListActivity)?.finish() ?: findNavController().navigateUp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the nested layoutShoppingListItems view, not the root view passed in.
        binding = FragmentShoppingListItemsBinding.bind(view.findViewById(R.id.layoutShoppingListItems))

        // Init basket placeholder image
        Draw.loadVector(R.drawable.ic_shopping_list_add)
            .colorRes(R.color.gray_medium)
            .into(binding.imgShoppingBasket)

        binding.btnGoToRecipes.setOnClickListener { onGoToRecipesClicked() }
    }

    /**
     * The placeholder and the list are always set to opposite visibility.
     */
    fun showEmptyBasket(isEmptyBasket: Boolean) {
        binding.layoutEmptyBasket.isVisible = isEmptyBasket
        binding.list.isVisible = !isEmptyBasket
    }
}
