/*
 * Shows the shopping list as two pager tabs, ingredients and recipes, under a collapsing toolbar,
 * and builds a plain-text share message from the basket. onViewCreated sets up the action bar,
 * pager, tabs and menu providers, then collects basketRecipeList while the view is resumed. Each
 * non-null emission replaces the share click handler, so sharing always uses the latest basket
 * after ShoppingHelper sorts and limits it. onResume forces a refresh in basketsViewModel, and the
 * share path groups ingredients by ingredientId into one bullet line per group.
 */
package com.beltelio.presentation.features.shoppinglist

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.ShareHelper
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.common.menuprovider.ShareMenuProvider
import com.beltelio.presentation.common.recipe.RecipeHelper
import com.beltelio.presentation.features.base.activityObtainViewModels
import com.beltelio.presentation.features.shoppinglist.ingredients.ShoppingListItemsTabFragment
import com.beltelio.presentation.features.shoppinglist.recipes.ShoppingListRecipesTabFragment
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.FragmentShoppingListBinding
import beltelio.persistence.entity.recipe.BasketIngredient
import beltelio.persistence.entity.recipe.BasketItem
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.core.view.WindowCompat

class ShoppingListFragment : Fragment(de.beltelio.app.beltelio.R.layout.fragment_shopping_list) {

    private val binding: FragmentShoppingListBinding by viewBinding(FragmentShoppingListBinding::bind)

    internal val basketsViewModel: BasketsViewModel by activityObtainViewModels()

    private var adapter: ShoppingFragmentPagerAdapter? = null

    /**
     * Lazy, and it reads viewLifecycleOwner on first access, so the first use must happen while
     * the fragment has a view; Fragment throws otherwise.
     */
    internal val tracking: Tracking by lazy { App.instance.injection.tracking(viewLifecycleOwner) }

    /**
     * The click action starts empty and is swapped in onViewCreated once basket data arrives, so
     * tapping share before then does nothing.
     */
    internal val shareMenuProvider = ShareMenuProvider(false) {

    }

    private fun createFragmentPagerAdapter() = ShoppingFragmentPagerAdapter(childFragmentManager, ::getString)

    /**
     * Keeps only ingredients that are visible and not done, grouped across all items by
     * ingredientId; for example, two recipes that both hold ingredient 7 give one entry, 7 →
     * [both]. LongSparseArray keeps its keys sorted, so the caller walks groups in ascending id
     * order.
     */
    private fun getIngredientArray(items: List<BasketItem>): LongSparseArray<MutableList<BasketIngredient>> {
        val array: LongSparseArray<MutableList<BasketIngredient>> = LongSparseArray()
        items.forEach { item ->
            item.ingredients.forEach { ingredient ->
                if (ingredient.visible && !ingredient.done) {
                    val arrayList = array[ingredient.ingredientId]
                    // Appends to an existing group, or starts a one-element list when this id has
                    // not been seen yet.
                    arrayList?.add(ingredient)
                        ?: array.put(ingredient.ingredientId, mutableListOf(ingredient))
                }
            }
        }
        return array
    }

    private fun setupTabs(pager: ViewPager) {
        binding.includeAppbar.tabs.setupWithViewPager(pager)
    }

    internal fun onBackPressed() {
        // ShoppingListActivity (the Profile's host) holds the list outside a NavHost: leaving it is finishing it.
        (activity as? ShoppingListActivity)?.finish() ?: findNavController().navigateUp()
    }

    internal fun shareRecipesInShoppingList(items: List<BasketItem>) {
        val context: Context = requireContext()
        // An empty basket shows a toast and returns without starting any share intent.
        if (items.isEmpty()) {
            Toast.makeText(context, R.string.shopping_list_share_empty, Toast.LENGTH_LONG).show()
            return
        }
        val array = getIngredientArray(items)
        val message = StringBuilder()
        for (i in 0 until array.size()) {
            val ingredients = array.valueAt(i)
            // getCaptionWithAmount receives the whole group for one ingredientId, so each id
            // yields exactly one bullet line.
            val line = "• ${RecipeHelper.getCaptionWithAmount(ingredients)}"
            message.append(line).append('\n')
        }
        // The format string takes the bullet lines first and then the recipe titles joined with ",
        // ".
        val body = getString(
            R.string.shopping_list_share,
            message.toString(),
            items.joinToString(", ") { item -> item.recipe.title }
        )
        ShareHelper.getShareIntentWithExcludedPackages(context, body).also {
            startActivity(it)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the list is refreshed even when returning from another screen.
        basketsViewModel.triggerForcedRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity: AppCompatActivity = requireActivity() as AppCompatActivity

        activity.run {
            setSupportActionBar(binding.includeAppbar.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setTitle(R.string.title_shopping_list)
        }

        if (DeviceProperties.isTabletLandscape) {
            // Centres the expanded title over the narrower tablet content, e.g. screen width 1280
            // and content width 800 give a start margin of (1280 − 800) / 2 = 240.
            val toolbarLandscapeMargin = (DeviceProperties.screenWidth - view.dimen(R.dimen.tablet_landscape_content_width)) / 2
            binding.includeAppbar.collapsingToolbar.expandedTitleMarginStart = toolbarLandscapeMargin
        }

        adapter = createFragmentPagerAdapter()

        binding.run {
            pager.adapter = adapter
            setupTabs(pager)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while RESUMED and is cancelled on pause. collectLatest drops an
            // unfinished handler when a newer list arrives, and a null result leaves the previous
            // share action in place.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                basketsViewModel.basketRecipeList.collectLatest { result ->
                    result ?: return@collectLatest

                    shareMenuProvider.onClick = {
                        tracking.nutritionShareShoppingList()
                        shareRecipesInShoppingList(ShoppingHelper.limitBasketItems(ShoppingHelper.sortBasketItems(result)))
                    }
                }
            }
        }

        // Asks for the enriched list; results reach the screen only through the basketRecipeList
        // collector above.
        basketsViewModel.fetchDatabaseEnrichedList()

        val onBackPressedListener: () -> Unit = ::onBackPressed

        activity.run {
            // Both providers are bound to viewLifecycleOwner at RESUMED, so their menu items show
            // only while resumed and are removed when the view is destroyed.
            addMenuProvider(HomeMenuProvider(onBackPressedListener), viewLifecycleOwner, Lifecycle.State.RESUMED)
            addMenuProvider(shareMenuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }

        // Requests dark status-bar icons, suited to a light background behind the status bar.
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }

    class ShoppingFragmentPagerAdapter(
        fragmentManager: FragmentManager,
        private val getString: (id: Int) -> String
    ) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Created once per adapter, and the list order must match the positions 0 and 1 used in
         * getPageTitle.
         */
        private val fragments: List<BaseShoppingListTabFragment> =
            listOf(ShoppingListItemsTabFragment.newInstance(), ShoppingListRecipesTabFragment.newInstance())

        override fun getCount(): Int = fragments.size

        override fun getItem(position: Int): Fragment = fragments[position]

        /**
         * Positions other than 0 and 1 get a null title; known positions map their string resource
         * through the getString function passed in.
         */
        override fun getPageTitle(position: Int): String? = when (position) {
            0 -> R.string.shopping_list_ingredients
            1 -> R.string.shopping_list_recipes
            else -> null
        }?.let(getString)
    }
}
