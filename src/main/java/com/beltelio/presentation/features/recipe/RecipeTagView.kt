/*
 * A LinearLayout that inflates the recipe-tag layout into itself and lets callers set its icon,
 * tinted beige, and its text label.
 */
package com.beltelio.presentation.features.recipe

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.beltelio.presentation.common.resources.drawable.Draw

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.TvItemRecipeTagBinding

class RecipeTagView(context: Context) : LinearLayout(context) {
    /**
     * attachToRoot is true, so the inflated views become children of this layout and no addView
     * call is needed.
     */
    private val binding = TvItemRecipeTagBinding.inflate(LayoutInflater.from(context), this, true)

    fun setImage(image: Int) {
        Draw.loadVector(image).colorRes(R.color.beige).into(binding.imgTag)
    }

    fun setText(text: String?) {
        binding.txtTag.text = text
    }
}
