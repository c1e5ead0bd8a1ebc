/*
 * Gives a list fragment click handling for recipe cards. The listener from createRecipeListener
 * sends locked shopping clicks to the premium screen; otherwise, when online, it hands them to
 * ShoppingHelper, which reports back through the listener from createShoppingListener, and when
 * offline it shows a snackbar. Recipe clicks open RecipeDetailActivity with a shared-element
 * transition covering the system bar backgrounds and the tapped image, then send a tracking event.
 * Shopping callbacks refresh the whole adapter, and an added basket item also hides the done items
 * of its recipe through the basket view model.
 */
package com.beltelio.presentation.features.lists.recipe

import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.Snackbar
import com.beltelio.data.entities.IntentCode
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.asPrimary
import com.beltelio.presentation.common.extensions.asSecondary
import com.beltelio.presentation.common.extensions.getTargetBitmap
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.entities.lists.ListType
import com.beltelio.presentation.features.base.obtainViewModel
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.lists.SimpleListFragment
import com.beltelio.presentation.features.recipe.RecipeDetailActivity
import com.beltelio.presentation.features.shoppinglist.BasicBasketItemViewModel
import com.beltelio.presentation.features.shoppinglist.ShoppingHelper
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.shared.R
import beltelio.persistence.entity.recipe.BasketItem
import beltelio.rest.dto.v1.recipe.RecipeV1Dto

/**
 * Both callbacks report under the same trackingPosition given here.
 */
fun SimpleListFragment<*, *, *>.createRecipeListener(
    tracking: Tracking,
    trackingPosition: TrackingPosition,
) = object : RecipeClickListener {
    // Favorite clicks are ignored.
    override fun onFavoriteClicked(recipe: RecipeV1Dto) {}
    override fun onShoppingClicked(recipeType: ListType.Recipe) {
        // If the fragment is detached, activity is null and the click does nothing.
        if (recipeType.isShoppingListLocked) {
            activity?.navigateToGoPremium(trackingPosition)
        } else {
            // Without a fragment view nothing happens, because both the helper and the snackbar
            // need a parent view.
            view?.let { view ->
                if (hasAnyConnection()) {
                    // Tracking runs only through onRecipeAdded, so a click that removes the recipe
                    // from the basket sends no tracking event.
                    ShoppingHelper.handleShoppingClick(
                        recipeId = recipeType.recipe.id,
                        recipeServings = ShoppingHelper.getRecipePortionsOrServings(recipeType.recipe),
                        messageParentView = view,
                        listener = createShoppingListener(),
                        onRecipeAdded = {
                            tracking.recipeShoppingListAdd(recipeType.recipe.id)
                        },
                    )
                } else {
                    Snackbar.make(view, R.string.snackbar_offline_text, Snackbar.LENGTH_LONG)
                        .asSecondary()
                        .show()
                }
            }
        }
    }

    override fun onRecipeClicked(recipe: RecipeV1Dto, previewImageView: ImageView) {
        // The detail opens first; if the activity is null, no screen opens but the tracking event
        // below is still sent.
        showDetail(recipe, previewImageView)
        tracking.recipeCardOpen(
            position = trackingPosition,
            title = recipe.title,
            id = recipe.id,
        )
    }
}

private fun SimpleListFragment<*, *, *>.showDetail(
    recipe: RecipeV1Dto,
    previewImageView: ImageView,
) {
    activity?.let { activity ->
        val decorView = activity.window.decorView
        // The system bar backgrounds are added as shared elements so they take part in the
        // transition instead of fading with the content.
        val sharedElements: MutableList<Pair<View, String>> = createSharedElements(decorView)
        // The image animates only if the view in the destination screen carries the same
        // transition name.
        sharedElements.add(
            Pair(
                previewImageView,
                ViewCompat.getTransitionName(previewImageView),
            )
        )
        // The list is spread into the vararg of shared element pairs.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            activity,
            *sharedElements.toTypedArray()
        )

        // Started from the activity, so the result arrives in the activity's onActivityResult
        // under REQUEST_RECIPE_DETAIL, not in the fragment's.
        activity.startActivityForResult(
            RecipeDetailActivity.newIntent(
                recipe.id,
                previewImageView.getTargetBitmap(),
            ),
            IntentCode.REQUEST_RECIPE_DETAIL,
            options.toBundle(),
        )
    }
}

private fun createSharedElements(decorView: View): MutableList<Pair<View, String>> {
    val sharedElements = ArrayList<Pair<View, String>>()
    // findViewById returns null when no bar background view exists, and that bar is skipped, so
    // the list may be empty.
    val statusBar = decorView.findViewById<View>(android.R.id.statusBarBackground)
    if (statusBar != null) {
        sharedElements.add(Pair.create(statusBar, Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME))
    }
    val navigationBar = decorView.findViewById<View>(android.R.id.navigationBarBackground)
    if (navigationBar != null) {
        sharedElements.add(Pair.create(navigationBar, Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME))
    }
    return sharedElements
}

fun SimpleListFragment<*, *, *>.createShoppingListener(): ShoppingHelper.ShoppingListener {
    return object : ShoppingHelper.ShoppingListener {
        override fun onAddedRecipeBasket(basketItem: BasketItem?) {
            // Redraws every item rather than only the affected recipe.
            listAdapter.notifyDataSetChanged()

            // A null basketItem skips the visibility update.
            basketItem?.let {
                getBasketViewModel().setDoneBasketItemsInvisibleByRecipeId(it.recipeId)
            }

            view?.let { nnView ->
                if (!App.instance.injection.userSettings.didAddRecipeToBasket()) {
                    Snackbar.make(nnView, R.string.snackbar_recipe, Snackbar.LENGTH_LONG)
                        .asPrimary()
                        .show()
                }
            }
        }

        /**
         * The ids are unused; a full refresh covers the change.
         */
        override fun onRemovedRecipeBasket(recipeId: Long?, basketId: Long?) {
            listAdapter.notifyDataSetChanged()
        }

        override fun onShoppingListChanged() {
            listAdapter.notifyDataSetChanged()
        }
    }
}

/**
 * The view model is looked up on each call rather than kept in a field.
 */
private fun SimpleListFragment<*, *, *>.getBasketViewModel(): BasicBasketItemViewModel {
    return obtainViewModel(BasicBasketItemViewModel::class.java)
}
