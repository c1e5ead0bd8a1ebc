/*
 * Renders a recipe's detail screen by appending section views to one vertical layout. If the
 * recipe handed over by the host activity has no ingredients yet, it first fetches the full
 * recipe, from the network or from the local database. onActivityCreated restores servings,
 * subscribes to basket items, then finishes, shows or loads. Every load path ends in showRecipe,
 * which builds the sections in a fixed order and then starts the related-recipes step. The
 * activity holds the shared state (recipe, servings, related recipes), and the child views report
 * clicks back here through the listener methods.
 */
package de.beltelio.app.beltelio.ui.recipes.details

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindDimen
import butterknife.BindView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder
import com.beltelio.data.entities.Page
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment
import de.beltelio.app.beltelio.ui.custom.EnhancedSnackBar
import de.beltelio.app.beltelio.ui.recipes.RecipeClickListener
import de.beltelio.app.beltelio.ui.recipes.RecipePreviewElement
import de.beltelio.app.beltelio.ui.recipes.shopping_list.ShoppingListActivity
import de.beltelio.app.beltelio.util.callback.network.SuccessfulCallback
import de.beltelio.app.beltelio.util.helper.FavoriteToggleHelper
import de.beltelio.app.beltelio.util.helper.ShoppingHelper
import de.beltelio.app.beltelio.util.network.NetworkUtil
import de.beltelio.app.beltelio.util.resources.ResourceUtil
import de.beltelio.app.beltelio.util.resources.drawable.Draw
import de.beltelio.app.beltelio.util.resources.drawable.DrawableDirection
import de.beltelio.app.beltelio.viewmodel.recipe.BasicBasketItemViewModel

import beltelio.persistence.db.LegacyDatabase
import beltelio.persistence.entity.recipe.BasketItem
import beltelio.rest.dto.common.Duration
import beltelio.rest.dto.error.ErrorDto
import beltelio.rest.dto.v1.recipe.FoodTypeV1Dto
import beltelio.rest.dto.v1.recipe.RecipeV1Dto

import retrofit2.Call
import retrofit2.Response

/**
 * Acts as the click and servings listener for the section views it creates, which receive this
 * fragment as their callback target.
 */
class RecipeDetailFragment : NetworkCallFragment<RecipeDetailActivity>(), RecipeClickListener, ServingsListener {

    /**
     * Snapshot of the activity's recipe, taken in showRecipe. It stays null until then, and
     * showRelatedRecipes waits for it.
     */
    private var recipe: RecipeV1Dto? = null
    @BindView(R.id.layout_main) lateinit var layoutMain: LinearLayout
    /**
     * Filled by ButterKnife view binding; it holds 0 until binding runs.
     */
    @BindDimen(R.dimen.recipe_scroll_section_height) @JvmField var scrollSectionHeight: Int = 0
    /**
     * Stays null until the related-recipes section is first added; once it is set,
     * showRelatedRecipes adds no second section.
     */
    private var relatedRecipeLayout: RelatedRecipeLayout? = null
    private var relatedRecipeAdapter: RelatedRecipeAdapter? = null
    /**
     * Created in showRecipe. Basket updates that arrive before that only reach ShoppingHelper.
     */
    private var ingredientView: IngredientView? = null
    /**
     * Obtained from the activity's ViewModelProvider, so it is scoped to the activity rather than
     * to this fragment.
     */
    private var model: BasicBasketItemViewModel? = null
    private var snackbar: EnhancedSnackBar? = null

    @get:LayoutRes
    override val viewLayoutId: Int
        get() = R.layout.fragment_recipe_detail

    /**
     * Servings are restored before any showRecipe call. showRecipe only takes the recipe's default
     * when no servings value is set, so a restored value wins: restored 4 with a recipe default of
     * 2 shows 4.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        savedInstanceState?.let {
            if (it.containsKey(BUNDLE_SERVINGS)) {
                controller?.servings = it.getInt(BUNDLE_SERVINGS)
            }
        }

        controller?.let {
            model = ViewModelProviders.of(controller as FragmentActivity).get(BasicBasketItemViewModel::class.java)
            // The observer is bound to this fragment's lifecycle, so updates stop once it is
            // destroyed.
            model?.activeBasketItems?.observe(this, Observer<List<BasketItem>> { t: List<BasketItem>? ->
                t?.run {
                    // Empty lists are passed on too, so ShoppingHelper drops its previous items
                    // when the basket becomes empty.
                    ShoppingHelper.get().setBasketItems(t)
                    ingredientView?.notifyBasketItemsUpdate()
                }
            })
        }

        // A null recipe closes the screen. A recipe with ingredients is shown as is. Any other
        // recipe counts as incomplete and is loaded in full.
        controller?.recipe.let {
            if (it == null) {
                controller?.finish()
            } else if (it.ingredients != null && !it.ingredients!!.isEmpty()) {
                showRecipe()
            } else {
                loadRecipe(it)
            }
        }

    }

    /**
     * Chooses the source by connectivity: the web service when any connection exists, otherwise a
     * background database lookup by recipe id on the shared thread pool.
     */
    private fun loadRecipe(recipe: RecipeV1Dto) {
        if (NetworkUtil.hasAnyConnection()) {
            loadRecipeFromNetwork(recipe)
        } else {
            // Offline: read the recipe from the local database instead
            LoadRecipeFromLocal(LegacyDatabase.getInstance(requireContext())) { recipe: RecipeV1Dto? ->
                if (recipe == null) {
                    // No local copy exists, so the network error state is shown instead of
                    // content.
                    displayNetworkError(false)
                } else {
                    controller?.setRecipe(recipe)
                    // Rebuilds the options menu so it matches the recipe that was just loaded.
                    controller?.invalidateOptionsMenu()
                    showRecipe()
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, recipe.id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setDarkText()
        // One snackbar per view. It is shown when a recipe is added to the basket, and its action
        // opens the shopping list and marks the activity result as OK.
        snackbar = EnhancedSnackBar(view, R.string.snackbar_recipe)
        snackbar?.addAction(R.string.open, {
            controller?.run {
                startActivity(ShoppingListActivity.newIntent())
                setResult(Activity.RESULT_OK)
            }
        })

    }

    override fun clearGlide(): Boolean {
        return true
    }

    /**
     * Rebinds all related-recipe rows on return. Before the adapter exists this does nothing.
     */
    override fun onResume() {
        super.onResume()
        relatedRecipeAdapter?.notifyDataSetChanged()
    }

    override fun onRecipeClicked(recipe: RecipeV1Dto, viewHolder: BaseRecipeDetailElement) {
        controller?.showRelatedRecipe(recipe, viewHolder.imgView)
    }

    override fun onShoppingClicked(recipe: RecipeV1Dto, viewHolder: BaseRecipeDetailElement) {
    }

    /**
     * Shows a static info dialog; the clicked recipe and element do not affect its content.
     */
    override fun onFistsInfoClicked(recipe: RecipeV1Dto, viewHolder: FistsElement) {
        controller?.let {
            val builder = AlertDialog.Builder(it)
            builder.setMessage(R.string.fists_recipes_info)
            builder.setPositiveButton(R.string.close_dialog, { dialog, _ ->
                dialog.dismiss()
            })
            builder.create().show()
        }
    }

    override fun onFavoriteClicked(recipe: RecipeV1Dto, viewHolder: BaseRecipeDetailElement) {
        toggleFavorite(recipe)
    }

    override fun onDeleteFromShoppingClicked(recipe: RecipeV1Dto, viewHolder: RecipePreviewElement) {
    }

    override fun onCookingModeClicked(cookingModeEnabled: Boolean) {
        controller?.handleCookingMode(cookingModeEnabled)
    }

    /**
     * Collapses the app bar with animation, so more of the content is shown.
     */
    override fun onScrollDownClicked() {
        controller?.run {
            appbar?.setExpanded(false, true)
        }
    }

    /**
     * Servings live on the activity, so onSaveInstanceState can persist them and showRecipe can
     * reuse them.
     */
    override fun onServingsChanged(servings: Int) {
        controller?.servings = servings
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Writes servings only when the activity has a value; otherwise the key is absent and
        // nothing is restored.
        controller?.servings?.let {
            outState.putInt(BUNDLE_SERVINGS, it)
        }
    }

    /**
     * The local favorite flag flips only after the server accepts the toggle, and only while the
     * fragment is still attached. No other outcome is handled here, so the flag stays unchanged in
     * those cases.
     */
    private fun toggleFavorite(recipe: RecipeV1Dto) {
        FavoriteToggleHelper.toggleFavorite(recipe, object : SuccessfulCallback<Void>() {
            override fun onSuccessfulResponse(call: Call<Void>, response: Response<Void>) {
                if (isAdded) {
                    recipe.setFavorite(!recipe.favorite)
                    onRelatedRecipeUpdated(recipe)
                }
            }
        })
    }

    /**
     * Finds the row by the recipe's position in the activity's related list, the same list the
     * adapter was built from.
     */
    fun onRelatedRecipeUpdated(recipe: RecipeV1Dto) {
        controller?.run {
            relatedRecipes?.let {
                val index = it.indexOf(recipe)
                relatedRecipeAdapter?.notifyItemChanged(index)
            }
        }

    }

    /**
     * Needs a non-null recipe id; the id and the returned call are force-unwrapped.
     */
    private fun loadRecipeFromNetwork(recipe: RecipeV1Dto) {
        sendRequest(object : BeltelioCallBuilder<RecipeV1Dto?>() {
            override fun getNetworkProgressString(): Int = R.string.network_loading_recipe

            // The call carries a progress message and is flagged as essential to rendering.
            override fun buildCall(): Call<RecipeV1Dto?> {
                return ServiceLocator.webService.getRecipe(recipe.id!!)!!
            }

            // The parameter shadows the outer recipe and holds the server's full version, which
            // replaces the activity's copy before the sections are built.
            override fun onResponseSuccess(recipe: RecipeV1Dto?) {
                controller?.setRecipe(recipe)
                controller?.invalidateOptionsMenu()

                showRecipe()
                super.onResponseSuccess(recipe)
            }

            override fun isCallEssentialToRender(): Boolean = true

        })
    }

    /**
     * Requests page 0 with RELATED_RECIPE_COUNT entries, without UI feedback. An error or failure
     * only hides the section layout.
     */
    private fun loadRelatedRecipes(recipeId: Long) {
        sendRequestNoUIFeedback(object : BeltelioCallBuilder<Page<RecipeV1Dto?>?>() {
            override fun buildCall(): Call<Page<RecipeV1Dto?>?> {
                return ServiceLocator.webService.getRelatedRecipes(recipeId, 0, RELATED_RECIPE_COUNT)
            }

            override fun onResponseSuccess(t: Page<RecipeV1Dto?>?) {
                super.onResponseSuccess(t)
                controller?.run {
                    // Stored on the activity, so a recreated fragment finds them there and skips
                    // the request.
                    relatedRecipes = t?.content
                    showRelatedRecipes()
                }
            }

            override fun onResponseError(ex: ErrorDto) {
                relatedRecipeLayout?.visibility = View.GONE
            }

            override fun onFailure(throwable: Throwable) {
                relatedRecipeLayout?.visibility = View.GONE
            }
        })
    }

    /**
     * Each call appends a fresh set of sections to layoutMain. The order on screen is tags,
     * nutrition if present, cooking mode, ingredients, fists if present, description, tip if
     * present, and related recipes last.
     */
    private fun showRecipe() {
        recipe = controller?.recipe

        recipe?.let {
            context?.let {
                context: Context ->
                if (controller?.servings == null) {
                    controller?.servings = recipe!!.servings
                }
                val tags: Tags = Tags(context, recipe, this)
                val mode: CookingMode = CookingMode(context, controller != null && controller!!.isCookingModeEnabled, this)

                // Falls back to 0 servings if the activity is gone.
                val servings: Int = controller?.servings ?: 0
                ingredientView = IngredientView(context, recipe!!, servings, this, ShoppingHelper.get())
                ingredientView?.shoppingListener = getShoppingListener()

                val description: Description = Description(context, recipe!!)

                layoutMain.addView(tags)

                recipe?.nutritionFacts?.let {
                    val nutrition: Nutrition = Nutrition(context, recipe!!)
                    // The nutrition section is added only when it reports at least some nutrition
                    // data.
                    if (nutrition.hasNutrition) {
                        layoutMain.addView(nutrition)
                    }
                }

                layoutMain.addView(mode)
                layoutMain.addView(ingredientView)
                if (showFists(recipe!!)) {
                    val fistsSection = FistsElement(context, recipe!!, this)
                    layoutMain.addView(fistsSection)
                }
                layoutMain.addView(description)

                recipe?.quickTips?.let {
                    val tip = RecipeTip(context, recipe!!)
                    layoutMain.addView(tip)
                }

                // Reuses related recipes cached on the activity; otherwise fetches them by recipe
                // id.
                if (controller?.relatedRecipes != null) {
                    showRelatedRecipes()
                } else {
                    recipe?.id?.let {
                        loadRelatedRecipes(it)
                    }
                }

                // Called once every section has been added.
                controller?.showLoadedResource()
            }
        }
    }

    /**
     * Reached from showRecipe and from the related-recipes response. The three checks mean the
     * section is added once, after both the recipe and the list exist, whichever arrives last.
     */
    private fun showRelatedRecipes() {
        if (controller?.relatedRecipes != null && recipe != null && relatedRecipeLayout == null) {
            relatedRecipeLayout = RelatedRecipeLayout(context, recipe!!)

            relatedRecipeAdapter = RelatedRecipeAdapter(controller?.relatedRecipes, this)
            relatedRecipeLayout?.setAdapter(relatedRecipeAdapter)
            relatedRecipeLayout?.visibility = View.VISIBLE
            layoutMain.addView(relatedRecipeLayout)
        }
    }

    /**
     * Fills three header labels. Only the first food type is shown and the label is hidden when
     * there is none. Duration is always shown. Calories appear only when present.
     */
    fun showBasicInfo(txtRecipeFoodType: TextView, txtRecipeDuration: TextView, txtRecipeCalories: TextView) {
        val recipe: RecipeV1Dto? = controller?.recipe

        var firstFoodType: FoodTypeV1Dto? = null
        recipe?.foodTypes?.let {
            firstFoodType = recipe.foodTypes.getOrNull(0)
        }

        firstFoodType?.let {
            Draw.loadVector(ResourceUtil.getInstance().getFoodTypeDrawableId(it))
                    .colorRes(R.color.white)
                    .direction(DrawableDirection.LEFT)
                    .into(txtRecipeFoodType)
            // Formatting with "%s" turns the title into text.
            txtRecipeFoodType.text = java.lang.String.format("%s", ResourceUtil.getInstance().getFoodTypeTitle(it))
            txtRecipeFoodType.visibility = View.VISIBLE
        } ?: run {
            txtRecipeFoodType.visibility = View.GONE
        }

        Draw.loadVector(R.drawable.ic_duration_recipe)
                .colorRes(R.color.white)
                .direction(DrawableDirection.LEFT)
                .into(txtRecipeDuration)
        txtRecipeDuration.text = ResourceUtil.getInstance().getString(Duration.getDurationByRecipe(recipe))
        txtRecipeDuration.visibility = View.VISIBLE

        recipe?.nutritionFacts?.let {
            it.calories?.let {
                Draw.loadVector(R.drawable.ic_flame)
                        .colorRes(R.color.white)
                        .direction(DrawableDirection.LEFT)
                        .into(txtRecipeCalories)
                txtRecipeCalories.text = resources.getString(R.string.calories_unit, recipe.nutritionFacts?.calories)
                txtRecipeCalories.visibility = View.VISIBLE
                // Returning early skips the line that hides the calories label.
                return
            }
        }

        txtRecipeCalories.visibility = View.GONE
    }

    /**
     * Every basket change marks the activity's shopping-list result. An addition also shows the
     * snackbar and asks the view model to hide that recipe's done basket items.
     */
    private fun getShoppingListener(): ShoppingHelper.ShoppingListener {
        return object : ShoppingHelper.ShoppingListener {
            override fun onShoppingListChanged() {
                controller?.setResultShoppingList()
            }

            override fun onAddedRecipeBasket(basketItem: BasketItem) {
                snackbar?.show()
                controller?.setResultShoppingList()
                model?.setDoneBasketItemsInvisibleByRecipeId(basketItem.recipeId)
            }

            override fun onRemovedRecipeBasket(recipeId: Long?, basketId: Long?) {
                controller?.setResultShoppingList()
            }
        }
    }

    /**
     * True only when a fist exists and at least one of its four values is set and non-zero. For
     * example, protein 0.0 with fat 1.5 gives true, while all null or 0.0 gives false.
     */
    private fun showFists(recipe: RecipeV1Dto): Boolean {
        recipe.fist?.let {
            return validDouble(recipe.fist?.lightCarbs)
                    || validDouble(recipe.fist?.protein)
                    || validDouble(recipe.fist?.heavyCarbs)
                    || validDouble(recipe.fist?.fat)
        }
        return false
    }

    private fun validDouble(value: Double?): Boolean {
        return value != null && value != 0.0
    }

    companion object {
        /**
         * Page size for the related-recipes request.
         */
        private const val RELATED_RECIPE_COUNT: Int = 6
        /**
         * Bundle key under which servings survive recreation.
         */
        private val BUNDLE_SERVINGS = "bundle_servings"
    }

}
