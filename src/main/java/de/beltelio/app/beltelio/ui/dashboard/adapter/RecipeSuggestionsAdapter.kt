/*
 * Shows recipe suggestions as a list of cards, one per entry of a LongSparseArray whose keys are
 * meal type ids. onBindViewHolder passes the value at each position to RecipeViewHolder.bindData,
 * which reads the key at that same position to label the card's meal type. The three optional
 * listener properties decide which controls appear: a null listener hides its icon, and a set one
 * gets a click handler that receives the position and the holder. Set listeners before items are
 * bound, because each bind reads them.
 */
package de.beltelio.app.beltelio.ui.dashboard.adapter

import android.support.v4.view.ViewCompat
import android.util.LongSparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.config.GlideApp
import de.beltelio.app.beltelio.ui.base.BaseViewHolder
import de.beltelio.app.beltelio.ui.base.filter.ListAdapter
import de.beltelio.app.beltelio.util.helper.ImageHelper
import de.beltelio.app.beltelio.util.helper.ShoppingHelper
import de.beltelio.app.beltelio.util.resources.ResourceUtil
import de.beltelio.app.beltelio.util.resources.drawable.Draw
import beltelio.rest.dto.v1.recipe.RecipeV1Dto

class RecipeSuggestionsAdapter(
        private val data: LongSparseArray<RecipeV1Dto>
) : ListAdapter<BaseViewHolder<RecipeV1Dto>>() {

    var clickListener: ((Int, BaseViewHolder<*>) -> Unit)? = null
    var favoriteClickListener: ((Int, BaseViewHolder<*>) -> Unit)? = null
    var shoppingClickListener: ((Int, BaseViewHolder<*>) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<RecipeV1Dto> {
        return RecipeViewHolder(parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<RecipeV1Dto>, position: Int) {
        // Position is used as an index into the sparse array, not as a key, so positions 0 to
        // size-1 follow the array's ascending key order.
        holder.bindData(data.valueAt(position), position)
    }

    override fun getItemCount(): Int {
        return data.size()
    }

    inner class RecipeViewHolder(
            parent: ViewGroup
    ) : BaseViewHolder<RecipeV1Dto>(parent, R.layout.dashboard_item_recipe) {

        @BindView(R.id.txt_title) lateinit var txtTitle: TextView
        @BindView(R.id.txt_meal_type) lateinit var txtMealType: TextView
        @BindView(R.id.img_recipe) lateinit var imgRecipe: ImageView
        @BindView(R.id.img_favourite) lateinit var imgFavourite: ImageView
        @BindView(R.id.img_shopping_list) lateinit var imgShoppingList: ImageView
        @BindView(R.id.view_clickable) lateinit var viewClickable: View

        override fun bindData(recipe: RecipeV1Dto, position: Int) {
            // The keys of the data array are the meal type ids the recipes were suggested for
            val mealTypeId = data.keyAt(position)
            val recipeMealType = recipe.mealTypes
                    .find { recipeMealTypeSelectable -> recipeMealTypeSelectable.id == mealTypeId }
            // Falls back to an empty label when none of the recipe's meal types has the key's id.
            val mealType = recipeMealType?.let { ResourceUtil.getInstance().getString(it.title) } ?: ""

            clickListener?.let { listener ->
                viewClickable.setOnClickListener { listener.invoke(position, this@RecipeViewHolder) }
            }

            favoriteClickListener?.let { listener ->
                imgFavourite.setOnClickListener { v ->
                    listener.invoke(position, this@RecipeViewHolder)
                    // Runs after the listener returns, so the icon shows whatever recipe.favorite
                    // holds then; the listener has to flip that flag itself for the icon to
                    // toggle.
                    val color = if (recipe.favorite) R.color.recipe_primary else R.color.secondary_text_dark
                    Draw.loadVector(if (recipe.favorite) R.drawable.ic_favorite else R.drawable.ic_favorite_border)
                            .colorRes(color).into(imgFavourite);
                }
                imgFavourite.visibility = View.VISIBLE
                Draw.loadVector(if (recipe.favorite) R.drawable.ic_favorite else R.drawable.ic_favorite_border)
                        .colorRes(if (recipe.favorite) R.color.recipe_primary else R.color.secondary_text_dark)
                        .into(imgFavourite)
            }

            // Holders are reused, so this sets a recycled card's icon back to GONE when no
            // listener is set.
            if (favoriteClickListener == null) {
                imgFavourite.visibility = View.GONE
            }

            shoppingClickListener?.let { listener ->
                imgShoppingList.visibility = View.VISIBLE
                imgShoppingList.setOnClickListener { v -> listener.invoke(position, this@RecipeViewHolder) }
                ShoppingHelper.get().setImageAndText(recipe.id, null, imgShoppingList, R.color.secondary_text_dark)
            }

            if (shoppingClickListener == null) {
                imgShoppingList.visibility = View.GONE
            }

            txtTitle.text = recipe.title
            txtMealType.text = mealType

            // Only the first picture is loaded. Clearing when there are no pictures stops a
            // recycled card from keeping the previous recipe's image.
            recipe.pictures?.getOrNull(0)?.let { recipeFile ->
                GlideApp.with(itemView)
                        .load(ImageHelper.getRecipeImageUrl(recipeFile.folder))
                        .centerCrop()
                        .into(imgRecipe)
            } ?: GlideApp.with(itemView).clear(imgRecipe)

            // The names depend on the recipe id, so id 42 gives "trans42" and "transVC42". A null
            // id throws a NullPointerException here.
            ViewCompat.setTransitionName(imgRecipe, "trans" + recipe.id!!)
            ViewCompat.setTransitionName(viewClickable, "transVC" + recipe.id!!)
        }
    }
}
