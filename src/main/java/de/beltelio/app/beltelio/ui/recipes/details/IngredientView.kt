/*
 * Shows a recipe's ingredient list scaled to a servings count, with increase and decrease controls
 * clamped to 1..100 and a shopping-list toggle. Servings start from the constructor value and are
 * replaced by any portions the ShoppingHelper holds for the recipe. Every change recaptions the
 * servings text, the shopping-list text and the ingredient rows. Row TextViews are created on the
 * first pass and only recaptioned after that, and shopping callbacks are passed on to
 * shoppingListener.
 */
package de.beltelio.app.beltelio.ui.recipes.details

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindColor
import butterknife.BindView
import butterknife.OnClick

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.util.helper.RecipeHelper
import de.beltelio.app.beltelio.util.helper.ShoppingHelper

import beltelio.persistence.entity.recipe.BasketItem
import beltelio.rest.dto.v1.recipe.RecipeV1Dto

class IngredientView(context: Context,
                     recipe: RecipeV1Dto?,
                     var servings: Int = 0,
                     var servingsListener: ServingsListener?,
                     var shoppingHelper: ShoppingHelper?) : BaseRecipeLayout(context, R.layout.item_recipe_ingredients, recipe) {


    @BindView(R.id.txt_recipe_servings)
    lateinit var recipeServings: TextView
    @BindView(R.id.layout_ingredients)
    lateinit var layoutIngredients: LinearLayout
    @BindView(R.id.txt_shopping_list)
    lateinit var txtShoppingList: TextView
    @BindColor(R.color.recipe_primary)
    @JvmField
    var recipePrimaryColor: Int = 0
    @BindColor(R.color.recipe_ingredient_label)
    @JvmField
    var recipeIngredientLabelColor: Int = 0
    /**
     * Read when a shopping callback fires, not when the click happens, so it can be set or
     * replaced later.
     */
    var shoppingListener: ShoppingHelper.ShoppingListener? = null

    /**
     * Null without a recipe; then the servings caption is null and no ingredient rows are built.
     */
    private val recipeHelper: RecipeHelper? = if (recipe != null) RecipeHelper.of(recipe) else null


    /**
     * notifyBasketItemsUpdate builds the rows; the following call takes the refresh path whenever
     * at least one row was added.
     */
    init {
        notifyBasketItemsUpdate()
        updateIngredientList()
    }

    /**
     * Lets a caller resync after the basket changes. Stored portions for the recipe id replace
     * servings, so a stored 4 with servings 2 gives 4, while null keeps the current value.
     * servingsListener is not told.
     */
    fun notifyBasketItemsUpdate() {
        val shopHelper = shoppingHelper
        if (shopHelper != null) {
            val portions = shopHelper.getRecipePortions(recipe?.id)
            if (portions != null) {
                servings = portions
            }
        }
        updateIngredientList()
    }

    @OnClick(R.id.ingredients_increase)
    fun increaseIngredients() {
        // Upper bound 100: at 100 the click is ignored, and from 99 it goes to 100.
        if (servings == 100) {
            return
        }
        servings++
        updateServings()
    }

    @OnClick(R.id.ingredients_decrease)
    fun decreaseIngredients() {
        // Lower bound 1: at 1 the click is ignored, and from 2 it goes to 1.
        if (servings > 1) {
            servings--
            updateServings()
        }
    }

    /**
     * Tells servingsListener first, then redraws everything with the new count.
     */
    private fun updateServings() {
        if (servingsListener != null) {
            servingsListener!!.onServingsChanged(servings)
        }
        updateIngredientList()
    }

    @OnClick(R.id.txt_shopping_list)
    fun onShoppingListClicked() {
        if (recipe != null) {
            val recipeId = recipe.id
            val shopHelper = shoppingHelper
            shopHelper?.handleShoppingClick(recipeId, servings,
                    this@IngredientView, object : ShoppingHelper.ShoppingListener {
                override fun onShoppingListChanged() {
                    if (shoppingListener != null) {
                        shoppingListener!!.onShoppingListChanged()
                    }
                    updateShoppingList()
                }

                override fun onAddedRecipeBasket(item: BasketItem) {
                    if (shoppingListener != null) {
                        shoppingListener!!.onAddedRecipeBasket(item)
                    }
                    updateShoppingList()
                }

                override fun onRemovedRecipeBasket(recipeId: Long?, basketItemId: Long?) {
                    if (shoppingListener != null) {
                        shoppingListener!!.onRemovedRecipeBasket(recipeId, basketItemId)
                    }
                    updateShoppingList()
                }
            })
        }
    }

    /**
     * Rows are matched to ingredients by position, so the refresh path expects a TextView child at
     * each index of the caption list, in the same order.
     */
    private fun updateIngredientList() {
        recipeServings.text = recipeHelper?.getPortionCaption(servings)
        updateShoppingList()
        val ingredientList = recipeHelper?.getIngredientCaptions(servings)
        val refresh = isRefresh
        if (refresh) {
            // rows already exist, only their captions are updated
            if (ingredientList != null) {
                for ((i, name) in ingredientList.withIndex()) {
                    val view = layoutIngredients.getChildAt(i) as TextView
                    view.text = name
                }
            }
        } else {
            val highlightColor = ContextCompat.getColor(context, R.color.recipe_row_highlight)
            // Alternating backgrounds start highlighted: with three ingredients, rows 0 and 2 get
            // the highlight color and row 1 gets none.
            var highlighted = true
            if (ingredientList != null) {
                for (name in ingredientList) {
                    val view = TextView(context)
                    // Padding and text size come from the bound dimension fields, which hold pixel
                    // values, hence COMPLEX_UNIT_PX.
                    view.setPadding(largeSpacing, mediumSpacing, largeSpacing, mediumSpacing)
                    view.setTextColor(recipeIngredientLabelColor)
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize.toFloat())
                    view.text = name
                    if (highlighted) {
                        view.setBackgroundColor(highlightColor)
                    }
                    highlighted = !highlighted
                    layoutIngredients.addView(view)
                }
            }
        }
    }

    private fun updateShoppingList() {
        // Skipped without a recipe or id; otherwise the helper sets the text view's image and text
        // for this recipe and servings count.
        if (recipe != null && recipe.id != null) {
            shoppingHelper?.setImageAndText(recipe.id, servings, txtShoppingList)
        }
    }

    /**
     * Rows count as built once the container holds at least one child.
     */
    private val isRefresh: Boolean
        get() = layoutIngredients.childCount > 0
}
