/*
 * A dashboard card that shows suggested recipes and lets the user open, favorite or add them to
 * the shopping basket. onCreate asks the nutrition view model for the active plan, and each plan
 * it emits triggers a request for random recipes. The loading status then either shows progress,
 * copies the results into `data` and shows the list, or removes the card. `data` is the list the
 * adapter reads. Click positions index into it with valueAt, so adapter position and array index
 * must stay aligned. Basket changes flow through ShoppingHelper callbacks back into item refreshes
 * here.
 */
package de.beltelio.app.beltelio.ui.dashboard

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Rect
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.util.Pair
import android.support.v4.view.ViewCompat
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.LongSparseArray
import android.view.View
import android.widget.Toast

import butterknife.BindDimen
import butterknife.BindView
import butterknife.OnClick

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.ui.base.BaseActivity
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment
import de.beltelio.app.beltelio.ui.base.extension.obtainViewModel
import de.beltelio.app.beltelio.ui.base.filter.ListAdapter
import de.beltelio.app.beltelio.ui.custom.EnhancedSnackBar
import de.beltelio.app.beltelio.ui.dashboard.adapter.RecipeSuggestionsAdapter
import de.beltelio.app.beltelio.ui.nutrition.viewmodel.NutritionViewModel
import de.beltelio.app.beltelio.ui.recipes.RecipeSuggestionsViewModel
import de.beltelio.app.beltelio.ui.recipes.details.RecipeDetailActivity
import de.beltelio.app.beltelio.ui.recipes.list.RecipesActivity
import de.beltelio.app.beltelio.ui.recipes.shopping_list.ShoppingListActivity
import de.beltelio.app.beltelio.util.callback.network.SuccessfulCallback
import de.beltelio.app.beltelio.util.helper.FavoriteToggleHelper
import de.beltelio.app.beltelio.util.helper.ShoppingHelper
import de.beltelio.app.beltelio.util.network.LoadingStatus
import de.beltelio.app.beltelio.viewmodel.recipe.BasicBasketItemViewModel

import beltelio.persistence.entity.recipe.BasketItem
import beltelio.rest.dto.v1.recipe.RecipeV1Dto

import kotlin.jvm.JvmStatic

import retrofit2.Call
import retrofit2.Response

class RecipeSuggestionsFragment : NetworkCallFragment<DashboardActivity>(), DashboardItem,
        ShoppingHelper.ShoppingListener {

  @BindView(R.id.list_recipe) lateinit var listRecipe: RecyclerView

  @BindDimen(R.dimen.spacing_2) @JvmField var spacing2: Int = 0

  /**
   * Created once in onCreate and kept in the fragment, so the same adapter is reattached when the
   * view is rebuilt.
   */
  private var adapter: ListAdapter<*>? = null

  /**
   * Passed to the adapter by reference. LongSparseArray keeps its keys sorted, so index i is the
   * i-th smallest recipe key, not insertion order.
   */
  internal val data = LongSparseArray<RecipeV1Dto>()

  override var wrapperId: Int = 0

  private lateinit var recipeSuggestionsViewModel: RecipeSuggestionsViewModel

  private lateinit var nutritionViewModel: NutritionViewModel

  private var model: BasicBasketItemViewModel? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    if (adapter == null) {
      adapter = createAdapter()
    }

    // Obtained through the host controller, so the suggestion state is shared with the host rather
    // than owned by this fragment.
    recipeSuggestionsViewModel = controller!!.obtainViewModel(RecipeSuggestionsViewModel::class.java)
    recipeSuggestionsViewModel.loadingStatus.observe(this,
            Observer {
              when (it) {
                LoadingStatus.LOADING -> displayNetworkProgress()
                // Reads the current value of the suggestions at the moment LOADED arrives, rather
                // than receiving it from the status stream.
                LoadingStatus.LOADED -> showRecipes(recipeSuggestionsViewModel.recipeSuggestions.value)
                LoadingStatus.ERROR -> {
                  Toast.makeText(context, recipeSuggestionsViewModel.error?.message,
                          Toast.LENGTH_LONG).show()
                  // On failure the card takes itself off the dashboard instead of showing an empty
                  // list.
                  controller?.let { it.removeCard(this) }
                }
                else -> {}
              }
            })

    nutritionViewModel = controller!!.obtainViewModel(NutritionViewModel::class.java)
    // The observer is registered before getActiveNutritionPlan is called, so the plan it loads
    // starts the random recipe request.
    nutritionViewModel.nutritionPlan.observe(this,
            Observer { recipeSuggestionsViewModel.getRandomRecipes(it) })
    nutritionViewModel.getActiveNutritionPlan()
  }

  private fun showRecipes(recipeSuggestions: LongSparseArray<RecipeV1Dto>?) {
    // Null or empty results remove the card, just like an error.
    if (recipeSuggestions == null || recipeSuggestions.size() == 0) {
      controller?.let { it.removeCard(this) }
      return
    }

    (0 until recipeSuggestions.size()).forEach {
      // put merges rather than replaces. If data holds keys 1 and 2 and the result holds 2 and 3,
      // data ends with 1, 2 and 3, and key 2 has the new value.
      data.put(recipeSuggestions.keyAt(it), recipeSuggestions.valueAt(it))
    }
    adapter?.notifyDataSetChanged()
    displayContent()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    controller?.let {
      model = ViewModelProviders.of(it).get(BasicBasketItemViewModel::class.java)
      // Tied to the view lifecycle so the observer goes away with the view. The basket items are
      // pushed into ShoppingHelper before redrawing, so basket state is current when rows bind.
      model?.activeBasketItems?.observe(viewLifecycleOwner, Observer {
        ShoppingHelper.get().setBasketItems(it)
        adapter?.notifyDataSetChanged()
      })
    }

    val layoutManager: RecyclerView.LayoutManager
    // Tablets get a two-column grid with no extra spacing. Phones get a horizontal strip with the
    // edge decoration below.
    if (controller?.isTablet == true) {
      layoutManager = GridLayoutManager(context, 2)
    } else {
      layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
      listRecipe.addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                    state: RecyclerView.State) {
          super.getItemOffsets(outRect, view, parent, state)
          val pos = parent.getChildAdapterPosition(view)
          // With three items, position 0 gets the dashboard margin on the left and position 2 on
          // the right, while position 1 gets spacing2 on both sides. With one item only the first
          // branch runs, so its right edge is spacing2.
          if (pos == 0) {
            outRect.left = controller?.marginDashboard ?: spacing2
            outRect.right = spacing2
          } else if (pos == data.size() - 1) {
            outRect.left = spacing2
            outRect.right = controller?.marginDashboard ?: spacing2
          } else {
            outRect.left = spacing2
            outRect.right = spacing2
          }
        }
      })
    }

    listRecipe.layoutManager = layoutManager
    val defaultItemAnimator = DefaultItemAnimator()
    // Turning off change animations keeps notifyItemChanged from cross-fading a row when only its
    // favorite or basket state changes.
    defaultItemAnimator.supportsChangeAnimations = false
    listRecipe.itemAnimator = defaultItemAnimator
    listRecipe.setHasFixedSize(true)
    listRecipe.adapter = adapter
  }

  @OnClick(R.id.btn_show_more) internal fun onShowMoreClick() {
    startActivity(RecipesActivity.newIntent())
  }

  private fun createAdapter(): ListAdapter<*> {
    val adapter = RecipeSuggestionsAdapter(data)
    adapter.clickListener = { position, viewHolder ->
      if (position < data.size()) {
        showDetail(position, viewHolder as RecipeSuggestionsAdapter.RecipeViewHolder)
      }
    }
    adapter.favoriteClickListener = { position, _ ->
      toggleFavorite(position)
    }
    adapter.shoppingClickListener = { position, _ ->
      toggleShoppingList(position)
    }
    return adapter
  }

  private fun showDetail(position: Int, holder: RecipeSuggestionsAdapter.RecipeViewHolder) {
    // The image and the clickable overlay are shared with the detail screen, using the transition
    // names already set on those views.
    val sharedElements = ArrayList<Pair<View, String>>()
    sharedElements.add(
            Pair.create(holder.imgRecipe, ViewCompat.getTransitionName(holder.imgRecipe)))
    sharedElements.add(Pair.create(holder.viewClickable,
            ViewCompat.getTransitionName(holder.viewClickable)))

    val recipe = data.valueAt(position)
    controller?.let {
      val options = ActivityOptionsCompat.makeSceneTransitionAnimation(it,
              *sharedElements.toTypedArray())
      // The detail screen receives the recipe and a bitmap taken from the row image.
      val intent = RecipeDetailActivity.newIntent(recipe, BaseActivity.getTargetBitmap(
              holder.imgRecipe))
      it.startActivity(intent, options.toBundle())
    }
  }

  private fun toggleShoppingList(position: Int) {
    val recipe = data.valueAt(position)

    // The recipe's portions or servings are passed along, and this fragment is the listener that
    // receives the add or remove result.
    ShoppingHelper.get()
            .handleShoppingClick(recipe.id, ShoppingHelper.get().getRecipePortionsOrServings(recipe),
                    view, this)
  }

  override fun onShoppingListChanged() {
    adapter?.notifyDataSetChanged()
  }

  /**
   * Refreshes the row and offers a snackbar shortcut to the shopping list. Then it asks the basket
   * model to hide done items for this recipe.
   */
  override fun onAddedRecipeBasket(item: BasketItem) {
    notifyRecipeChanged(item.recipeId)
    view?.let {
      val bar = EnhancedSnackBar(it, R.string.snackbar_recipe)
      bar.addAction(R.string.open, object : View.OnClickListener {
        override fun onClick(v: View) {
          controller?.let { it.startActivity(ShoppingListActivity.newIntent()) }
        }
      })
      bar.show()
    }

    model?.setDoneBasketItemsInvisibleByRecipeId(item.recipeId)
  }

  override fun onRemovedRecipeBasket(recipeId: Long?, basketItemId: Long?) {
    notifyRecipeChanged(recipeId)
  }

  /**
   * filter checks every index first, then forEach refreshes the first matching row. The return
   * leaves notifyRecipeChanged itself, so at most one row is refreshed.
   */
  private fun notifyRecipeChanged(recipeId: Long?) {
    (0 until data.size())
            .filter { data.valueAt(it).id == recipeId }
            .forEach {
              adapter?.notifyItemChanged(it)
              return
            }
  }

  /**
   * The key is captured before the call, so the flipped recipe is written back to the same slot.
   * The flag flips only after a successful response.
   */
  private fun toggleFavorite(position: Int) {
    val recipe = data.valueAt(position)
    val key = data.keyAt(position)
    FavoriteToggleHelper.toggleFavorite(recipe, object : SuccessfulCallback<Void>() {
      override fun onSuccessfulResponse(call: Call<Void>, response: Response<Void>) {
        recipe.favorite = !recipe.favorite
        data.put(key, recipe)
        adapter?.notifyItemChanged(position)
      }
    })
  }

  override val viewLayoutId: Int
      get() = R.layout.fragment_dashboard_recipe_suggestions

  /**
   * These fixed answers tell the dashboard that the card clears its images, cannot collapse, is a
   * fragment and is always shown expanded.
   */
  override fun clearGlide(): Boolean {
    return true
  }

  override fun isCollapsible(): Boolean {
    return false
  }

  override fun isFragment(): Boolean {
    return true
  }

  override fun isExpanded(): Boolean {
    return true
  }

  companion object {

    /**
     * An empty arguments Bundle is attached; no parameters are passed to the card.
     */
    @JvmStatic fun newInstance(): DashboardItem {
      val fragment = RecipeSuggestionsFragment()
      fragment.arguments = Bundle()
      return fragment
    }
  }
}
