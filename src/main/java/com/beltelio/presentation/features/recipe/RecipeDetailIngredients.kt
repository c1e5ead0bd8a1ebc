/*
 * Shows a recipe's ingredient captions scaled to a servings count, with plus and minus buttons and
 * a shopping-list control, all inside a layout inflated into this view. Servings start from the
 * constructor value and are replaced by the portions the shopping helper reports for the recipe,
 * when it reports any. After that, the buttons move servings up or down. Each change tells the
 * servings listener, then rewrites the servings caption, the shopping-list text and the ingredient
 * rows. Ingredient rows are created only on the first draw, and later draws only replace their
 * text.
 */
package com.beltelio.presentation.features.recipe

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.beltelio.common.models.LegacyRecipe
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.delegates.ViewBindingDelegate
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.recipe.RecipeHelper
import com.beltelio.presentation.common.recipe.getIngredientCaptions
import com.beltelio.presentation.features.shoppinglist.ShoppingHelper
import com.beltelio.presentation.features.shoppinglist.ShoppingImageHelper
import com.beltelio.presentation.features.tracking.Tracking
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ItemRecipeIngredientsBinding
import beltelio.persistence.entity.recipe.BasketItem

/**
 * Display recipe ingredients
 */
@SuppressLint("ViewConstructor")
class RecipeDetailIngredients(
    context: Context,
    recipe: LegacyRecipe,
    /** portions */
    var servings: Int = 0,
    var servingsListener: ServingsListener?,
    var shoppingHelper: ShoppingHelper = ShoppingHelper,
    private val lockShoppingList: Boolean,
) : BaseRecipeLayout(context, recipe) {

    /**
     * Resolved lazily, so the lifecycle owner is looked up on first use, inside the recipe-added
     * callback, and not during construction while the view is not yet attached.
     */
    private val tracking: Tracking by lazy {
        App.instance.injection.tracking(findViewTreeLifecycleOwner())
    }

    /**
     * Only read when rows are first created in init, so setting it after construction leaves the
     * existing rows in the old colour.
     */
    @ColorInt
    @JvmField
    var recipeIngredientLabelColor = ContextCompat.getColor(context, R.color.gray_dark)

    private val binding by ViewBindingDelegate(ItemRecipeIngredientsBinding::class.java, attachToRoot = true)

    var shoppingListener: ShoppingHelper.ShoppingListener? = null

    init {
        notifyBasketItemsUpdate()
        // Rows already exist after the call above, so this takes the refresh path and only
        // rewrites the row text.
        updateIngredientList()
        binding.btnIncreaseIngredients.setOnClickListener { increaseIngredients() }
        binding.btnDecreaseIngredients.setOnClickListener { decreaseIngredients() }
        // Default shopping click handling; setOnShoppingListListener replaces this listener, which
        // drops the helper call and the refresh below.
        binding.layoutShoppingList.setOnClickListener { onShoppingListClicked() }
    }

    /**
     * Action to perform when user clicks the shopping list button.
     */
    private fun onShoppingListClicked() {
        val recipe = recipe ?: return
        // Each basket event is forwarded to shoppingListener first and then the shopping-list text
        // is re-rendered, so the external listener sees the event before this view updates.
        shoppingHelper.handleShoppingClick(recipe.id.value, servings, this, object : ShoppingHelper.ShoppingListener {
            override fun onAddedRecipeBasket(basketItem: BasketItem?) {
                shoppingListener?.onAddedRecipeBasket(basketItem)
                updateShoppingList()
            }

            override fun onRemovedRecipeBasket(recipeId: Long?, basketId: Long?) {
                shoppingListener?.onRemovedRecipeBasket(recipeId, basketId)
                updateShoppingList()
            }

            override fun onShoppingListChanged() {
                shoppingListener?.onShoppingListChanged()
                updateShoppingList()
            }
        }, onRecipeAdded = { tracking.recipeShoppingListAdd(recipeId = recipe.id.value) })
    }

    /**
     * Helper function to determine if ingredients list is being redrawn from scratch or just
     * updating the view.
     *
     * @return a flag indicating if this is a refresh of the list of ingredients
     */
    private fun isRefresh(): Boolean = binding.layoutIngredients.childCount > 0

    /**
     * Notify that basket items have been updated, and update the UI.
     */
    fun notifyBasketItemsUpdate() {
        // When the helper returns no portions, or the recipe or its id is null, servings keeps its
        // current value; the list is redrawn either way.
        shoppingHelper.getRecipePortions(recipe?.id?.value)?.let {
            servings = it
        }
        updateIngredientList()
    }

    /**
     * Add click listener to shopping list.
     */
    fun setOnShoppingListListener(listener: View.OnClickListener) {
        binding.layoutShoppingList.setOnClickListener(listener)
    }

    /**
     * Displays ingredients depending on [servings].
     */
    private fun updateIngredientList() {
        // Redraw order: servings caption first, then the shopping-list text for the new servings,
        // then the ingredient captions recomputed for the current portions.
        binding.txtRecipeServings.text = RecipeHelper.getServingsCaption(servings)
        updateShoppingList()

        val ingredientCaptions = recipe?.getIngredientCaptions(portions = servings)

        if (isRefresh()) {
            // Assumes the captions line up one to one with the rows built on the first draw; each
            // caption overwrites the row at the same index.
            ingredientCaptions?.forEachIndexed { index, text ->
                (binding.layoutIngredients.getChildAt(index) as TextView).text = text
            }
        } else {
            // Rows alternate, starting with beige: with five captions, rows 0, 2 and 4 get the
            // beige background and rows 1 and 3 keep the default.
            var isBrightRow = true
            val beigeColor = context.color(R.color.beige)
            ingredientCaptions?.forEach {
                val item = TextView(context).apply {
                    TextViewCompat.setTextAppearance(this, com.beltelio.shared.R.style.Beltelio_Body_Light)
                    this.setPadding(largeSpacing, mediumSpacing, largeSpacing, mediumSpacing)
                    setTextColor(recipeIngredientLabelColor)
                    text = it
                    if (isBrightRow) setBackgroundColor(beigeColor)
                }
                isBrightRow = isBrightRow.not()
                binding.layoutIngredients.addView(item)
            }
        }
    }

    /**
     * Increase ingredients servings
     */
    private fun increaseIngredients() {
        // At 100 the click is ignored and neither the listener nor the list is updated.
        if (servings == 100) return
        servings++
        updateServings()
    }

    /**
     * Decreases ingredients servings
     */
    private fun decreaseIngredients() {
        // At 1, or at a starting value of 0, the click is ignored, so this button never takes
        // servings below 1.
        if (servings > 1) {
            servings--
            updateServings()
        }
    }

    /**
     * Updates servings and redraws ingredient list
     */
    private fun updateServings() {
        // The listener gets the new count before the list and shopping text are redrawn.
        servingsListener?.onServingsChanged(servings)
        updateIngredientList()
    }

    /**
     * Displays current shopping list numbers
     */
    private fun updateShoppingList() {
        // Without a recipe, the shopping text is left as it is.
        val recipe = recipe ?: return
        // The recipe's basket totals, the current servings and the lock flag go to
        // ShoppingImageHelper, which writes the result into txtShoppingList.
        val basketItemTotals = shoppingHelper.getData(recipe.id.value)
        val shoppingImageHelper =
            ShoppingImageHelper(
                data = basketItemTotals,
                newServings = servings,
                lockShoppingList = lockShoppingList
            )
        shoppingImageHelper.setImageWithShoppingText(binding.txtShoppingList)
    }
}
