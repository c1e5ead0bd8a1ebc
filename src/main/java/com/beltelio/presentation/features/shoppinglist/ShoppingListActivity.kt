/*
 * Hosts the shopping list fragment under a collapsing app bar, handles up navigation and the
 * slide-back close animation, and opens recipe details with a shared-element image transition.
 * Sharing takes two steps: shareClick logs a tracking event and asks BasketsViewModel for a
 * database-enriched list, and the collector started by setupShareActionListener turns each
 * non-null basketRecipeList emission into share text after ShoppingHelper sorts and limits it.
 * When recipe detail returns RESULT_OK with the refresh flag set, the view model is told to force
 * a refresh.
 */
package com.beltelio.presentation.features.shoppinglist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.collection.LongSparseArray
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.beltelio.data.entities.IntentCode
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.ActivityCloseTransition
import com.beltelio.presentation.common.ShareHelper
import com.beltelio.presentation.common.extensions.addCloseTransition
import com.beltelio.presentation.common.extensions.configureAndRefreshAppBar
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.getTargetBitmap
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.common.menuprovider.ShareMenuProvider
import com.beltelio.presentation.common.recipe.RecipeHelper
import com.beltelio.presentation.features.appbar.AppBarExpandableTitleScrolls
import com.beltelio.presentation.features.appbar.BaseAppBar
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.presentation.features.base.obtainViewModel
import com.beltelio.presentation.features.recipe.BaseRecipeViewHolder
import com.beltelio.presentation.features.recipe.RecipeDetailActivity

import beltelio.persistence.entity.recipe.BasketIngredient
import beltelio.persistence.entity.recipe.BasketItem
import beltelio.rest.dto.v1.recipe.RecipeV1Dto

import de.beltelio.app.beltelio.R
import com.beltelio.player.R as PlayerR
import com.beltelio.shared.R as SharedR

class ShoppingListActivity : BaseMobileActivity() {
    override var appBarPortrait: BaseAppBar = AppBarExpandableTitleScrolls()

    override var appBarLandscape: BaseAppBar? = AppBarExpandableTitleScrolls()

    /**
     * Lazy, so the view model is obtained on first access rather than during construction, when
     * the activity cannot yet supply it.
     */
    private val basketsViewModel: BasketsViewModel by lazy {
        obtainViewModel(BasketsViewModel::class.java)
    }

    /**
     * Groups the visible, not-done ingredients of all basket items by ingredientId, so one
     * ingredient used by several recipes becomes one share line. For example, recipe A with
     * ingredient 7 and recipe B with ingredients 7 and 9 give key 7 holding two entries and key 9
     * holding one. Hidden or done ingredients are dropped, so an item with only such ingredients
     * adds nothing.
     */
    private fun getIngredientArray(basketItems: List<BasketItem>): LongSparseArray<MutableList<BasketIngredient>> {
        val relevantIngredients = LongSparseArray<MutableList<BasketIngredient>>()

        for (basketItem in basketItems) {
            for (basketIngredient in basketItem.ingredients) {
                if (basketIngredient.visible && !basketIngredient.done) {
                    // A list already exists for this id, so the entry is appended; otherwise the
                    // else branch starts a new one-element list.
                    if (relevantIngredients.get(basketIngredient.ingredientId.toLong()) != null) {
                        relevantIngredients.get(basketIngredient.ingredientId.toLong())?.add(basketIngredient)
                    } else {
                        relevantIngredients.put(basketIngredient.ingredientId.toLong(),
                            mutableListOf(basketIngredient))
                    }
                }
            }
        }

        return relevantIngredients
    }

    private fun setupLandscapeUi() {
        // Display app bar title in landscape in a centered way (same margin on left and the right side)
        if (DeviceProperties.isTabletLandscape) {
            // Centres the expanded title over the tablet content column: a 1280 wide screen with
            // an 800 wide content area gives a start margin of 240.
            val titleMargin = (DeviceProperties.screenWidth - dimen(SharedR.dimen.tablet_landscape_content_width)) / 2
            findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).expandedTitleMarginStart = titleMargin
        }
    }

    private fun setupShareActionListener() {
        // launchWhenStarted suspends collection while the activity is below STARTED, so the share
        // chooser is never launched from the background.
        lifecycleScope.launchWhenStarted {
            basketsViewModel.basketRecipeList
                .collect { basketItems ->
                    if (basketItems != null) {
                        shareRecipesInShoppingList(
                            ShoppingHelper.limitBasketItems(ShoppingHelper.sortBasketItems(basketItems))
                        )
                    }
                }
        }
    }

    private fun shareClick() {
        tracking.nutritionShareShoppingList()
        basketsViewModel.fetchDatabaseEnrichedList()
    }

    /**
     * Null input returns silently, while an empty list shows a toast and starts no share.
     */
    private fun shareRecipesInShoppingList(basketItems: List<BasketItem>?) {
        basketItems ?: return

        val shoppingListItems = basketItems.takeIf { it.isNotEmpty() } ?: run {
            Toast.makeText(this, SharedR.string.shopping_list_share_empty, Toast.LENGTH_LONG).show()
            return
        }

        val shoppingListIngredients = getIngredientArray(shoppingListItems)

        val ingredientBuilder = StringBuilder()
        // Writes one bullet line per ingredient id, in the ascending key order LongSparseArray
        // keeps; getCaptionWithAmount builds the text for all entries of that id together.
        for (i in 0 until shoppingListIngredients.size()) {
            val ingredientList = shoppingListIngredients.valueAt(i)
            val ingredientText = RecipeHelper.getCaptionWithAmount(ingredientList)
            ingredientBuilder.append("\u2022 ").append(ingredientText).append("\n")
        }

        val recipeBuilder = StringBuilder()
        // Starts empty and becomes ", " after the first title, so three recipes give "A, B, C"
        // with no leading or trailing separator.
        var delimiter = ""
        for (basketItem in shoppingListItems) {
            recipeBuilder.append(delimiter).append(basketItem.recipe.title)
            delimiter = ", "
        }

        // The resource takes the bullet list as its first argument and the recipe titles as its
        // second.
        val content =
            resources.getString(SharedR.string.shopping_list_share, ingredientBuilder.toString(), recipeBuilder.toString())
        startActivity(ShareHelper.getShareIntentWithExcludedPackages(this, content))
    }

    override fun finish() {
        // Runs on every call to finish, so each way of closing this screen slides back to the
        // right.
        super.finish()
        addCloseTransition(ActivityCloseTransition.SLIDE_BACK_TO_RIGHT)
    }

    /**
     * Only a recipe detail result that is RESULT_OK, has data and carries arg_refresh set to true
     * reloads the list; any other result is ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reload the list when the recipe detail asks for a refresh
        if (requestCode == IntentCode.REQUEST_RECIPE_DETAIL &&
            resultCode == Activity.RESULT_OK && data != null &&
            data.getBooleanExtra("arg_refresh", false)
        ) {
            basketsViewModel.triggerForcedRefresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shopping_list)

        // toolbar with up navigation
        val toolbar = findViewById<Toolbar>(PlayerR.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(SharedR.string.title_shopping_list)

        setupLandscapeUi()
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            configureAndRefreshAppBar(
                showFragmentInContainer(ShoppingListFragment(), addToBackStack = false)
            )
        }


        // The hosted ShoppingListFragment adds the share item, which shares on a tap.

        // The menu item is active only while the activity is resumed.
        addMenuProvider(HomeMenuProvider { onBackPressed() }, this, Lifecycle.State.RESUMED)
    }

    /**
     * Binds the tab strip to the pager given by the caller, so tabs and pages stay in step.
     */
    fun setupTabs(pager: ViewPager) {
        findViewById<TabLayout>(R.id.tabs)
            .setupWithViewPager(pager)
    }

    fun showDetail(item: RecipeV1Dto, viewHolder: BaseRecipeViewHolder) {
        // Without an image view there is no shared element, and the detail screen is not opened at
        // all.
        val imgView = viewHolder.imgView ?: return
        // An image view with no transition name falls back to an empty name.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this,
            imgView,
            ViewCompat.getTransitionName(imgView).orEmpty()
        )
        // request code is checked in onActivityResult
        startActivityForResult(
            RecipeDetailActivity.newIntent(item.id.toLong(), imgView.getTargetBitmap()),
            IntentCode.REQUEST_RECIPE_DETAIL,
            options.toBundle()
        )
    }
}
