package de.beltelio.app.beltelio.ui.recipes.details

import android.content.Context
import android.support.v7.widget.SwitchCompat

import butterknife.BindView
import butterknife.OnClick

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.ui.recipes.RecipeClickListener

class CookingMode(context: Context,
                  cookingModeEnabled: Boolean,
                  private val onRecipeClickListener: RecipeClickListener?) : BaseRecipeLayout(context, R.layout.item_recipe_cooking_mode, null) {

    @BindView(R.id.switch_cooking_mode)
    lateinit var switchCookingMode: SwitchCompat

    /**
     * Sets only the starting state, which is not reported.
     */
    init {
        switchCookingMode.isChecked = cookingModeEnabled
    }

    /**
     * Clicks on the switch report its new checked state. Without a listener the click does
     * nothing.
     */
    @OnClick(R.id.switch_cooking_mode)
    fun onCookingModeClicked() {
        if (onRecipeClickListener != null) {
            onRecipeClickListener.onCookingModeClicked(switchCookingMode.isChecked)
        }
    }
}
