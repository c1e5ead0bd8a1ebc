/*
 * Shows a recipe's ingredients and preparation steps in a dimmed dialog of fixed size, with two
 * buttons that raise or lower the number of servings. The recipe arrives in the argument bundle
 * set by newInstance and is read in onCreate. onViewCreated seeds servings and the ingredient list
 * from it when no rows exist yet. updateIngredientList then either creates one TextView per
 * ingredient caption or, when rows exist, rewrites each row's text for the new servings count.
 * Both buttons gain elevation while focused.
 */
package com.beltelio.presentation.features.recipe

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment

import com.beltelio.common.transformers.toModel
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.toHtml
import com.beltelio.presentation.common.recipe.getCaption
import com.beltelio.presentation.common.recipe.getIngredientCaptions
import com.beltelio.shared.R

import de.beltelio.app.beltelio.R as AppR

import beltelio.rest.dto.v1.recipe.IngredientV1Dto
import beltelio.rest.dto.v1.recipe.RecipeV1Dto

class PreparationTvFragment : DialogFragment() {

    private lateinit var layoutIngredients: LinearLayout
    private lateinit var txtPreparationSteps: TextView
    private lateinit var btnIncreaseIngredients: CardView
    private lateinit var btnDecreaseIngredients: CardView
    private lateinit var txtRecipeServings: TextView

    private lateinit var recipe: RecipeV1Dto
    private var ingredients: List<IngredientV1Dto>? = null
    private var servings: Int = 0
    private var divider: Int = 1

    /**
     * Child rows in layoutIngredients show that the list was built before. This chooses between
     * creating rows and rewriting them, and in onViewCreated whether servings are seeded again.
     */
    private val isRefresh: Boolean
        get() = layoutIngredients.childCount > 0

    private fun decreaseIngredients() {
        ingredients?.let {
            // A press at 1 or below changes nothing, so the count is never decreased below 1 by
            // this button.
            if (servings > 1) {
                servings--
                updateIngredientList(it)
            }
        }
    }

    private fun increaseIngredients() {
        ingredients?.let {
            servings++
            updateIngredientList(it)
        }
    }

    private fun updateIngredientList(ingredients: List<IngredientV1Dto>) {
        txtRecipeServings.text = resources.getQuantityString(AppR.plurals.servings, servings, servings)

        val model = recipe.toModel()
        if (isRefresh) {
            // Row i is taken to hold ingredient i, matching the order in which the rows were first
            // created.
            for ((index, ingredient) in ingredients.withIndex()) {
                val textView = layoutIngredients.getChildAt(index) as TextView
                textView.text = model.getCaption(ingredient.toModel(), servings)
            }
        } else {
            // The first build takes its captions from the recipe model for the current servings.
            // Later refreshes address these rows by position.
            for (caption in model.getIngredientCaptions(servings)) {
                val padding = dimen(R.dimen.spacing_4)
                val paddingVertical = dimen(R.dimen.spacing_8)
                val textView = TextView(activity).apply {
                    TextViewCompat.setTextAppearance(this, R.style.Beltelio_Body)
                    // The left padding uses spacing_4, while the top, right and bottom use
                    // spacing_8.
                    setPadding(padding, paddingVertical, paddingVertical, paddingVertical)
                    setTextColor(color(AppR.color.beige))
                }
                layoutIngredients.addView(textView)
                textView.text = caption
            }
        }
    }

    /**
     * A focused button rises to spacing_4 elevation and an unfocused one drops back to 0, so the
     * focused one stands out.
     */
    private val focusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    v.elevation = 0f
                } else {
                    v.elevation = dimen(R.dimen.spacing_4).toFloat()
                }
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (arguments?.get(RECIPE) as? RecipeV1Dto)?.let {
            recipe = it
        } ?: dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(activity).show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(AppR.layout.tv_fragment_preparation, container, false).apply {
                layoutIngredients = findViewById(AppR.id.layoutIngredients)
                txtPreparationSteps = findViewById(AppR.id.txtPreparationSteps)
                btnIncreaseIngredients = findViewById(AppR.id.btnIncreaseIngredients)
                btnDecreaseIngredients = findViewById(AppR.id.btnDecreaseIngredients)
                txtRecipeServings = findViewById(AppR.id.txtRecipeServings)
            }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            // The window is fixed at dp(850) by dp(480) with a 0.7 dim behind it. The attributes
            // are written back so that the dim settings apply.
            val desiredWidth = dp(850)
            val desiredHeight = dp(480)
            val attributes = this.attributes
            attributes?.apply {
                dimAmount = 0.7f
                flags = flags.or(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            setLayout(desiredWidth, desiredHeight)
            this.attributes = attributes
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeding happens only while no rows exist. A null recipe.servings starts the count at 0,
        // and divider copies the starting count.
        if (!isRefresh) {
            servings = recipe.servings ?: 0
            divider = servings
            ingredients = recipe.ingredients
        }
        ingredients?.let { updateIngredientList(it) }
        txtPreparationSteps.text = recipe.description.toHtml()
        btnIncreaseIngredients.setOnClickListener { increaseIngredients() }
        btnDecreaseIngredients.setOnClickListener { decreaseIngredients() }
        // Both buttons start flat, and the focus listener raises the one that holds focus.
        btnIncreaseIngredients.elevation = 0f
        btnDecreaseIngredients.elevation = 0f
        btnIncreaseIngredients.onFocusChangeListener = focusChangeListener
        btnDecreaseIngredients.onFocusChangeListener = focusChangeListener
    }

    companion object {

        /**
         * The argument key under which newInstance stores the recipe and onCreate reads it back.
         */
        private const val RECIPE = "recipe"

        fun newInstance(recipe: RecipeV1Dto) = PreparationTvFragment().apply {
            arguments = bundleOf(RECIPE to recipe)
        }
    }

}
