/*
 * Builds the recipe's tag chips and short-description block. The init block inflates one chip per
 * meal type and per special-diet tag, sets the description, and wires the scroll-down button to
 * the callback. After the description's first layout with a real size, the text size shrinks step
 * by step until the wrapped text fits its height. Each trial measurement also records how many
 * lines fit, which is then applied as maxLines.
 */
package com.beltelio.presentation.features.recipe

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextPaint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.TextView
import com.beltelio.common.models.LegacyRecipe
import com.beltelio.presentation.common.delegates.ViewBindingDelegate
import de.beltelio.app.beltelio.databinding.ItemRecipeTagBinding
import de.beltelio.app.beltelio.databinding.ItemRecipeTagsBinding
import kotlin.math.floor

@SuppressLint("ViewConstructor")
class RecipeDetailTags(
	context: Context,
	recipe: LegacyRecipe,
	onScrollDownClick: () -> Unit
) : BaseRecipeLayout(context, recipe) {
	/**
	 * Set on the first fit so the size correction runs at most once.
	 */
	private var updated = false
	/**
	 * Written by each height measurement, and holds the line count from the latest trial size.
	 */
	private var maxLineCount = 0
	private val binding by ViewBindingDelegate(ItemRecipeTagsBinding::class.java, true)

	init {
		recipe.mealTypes.forEach { createTagChip(it.title) }

		recipe.tags.filter { it.type == LegacyRecipe.Tag.Type.SPECIAL_DIET }.forEach { createTagChip(it.name) }

		binding.txtShortDescription.text = recipe.shortDescription
		binding.txtShortDescription.run {
			viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
				override fun onGlobalLayout() {
					// Waits for a real size, because fitting text against a zero width or height
					// gives no usable result.
					if (measuredWidth > 0 && measuredHeight > 0) {
						viewTreeObserver.removeOnGlobalLayoutListener(this)
						if (!updated) {
							updated = true
							correctWidth(binding.txtShortDescription, recipe.shortDescription)
						}
					}
				}
			})
		}
		binding.btnScrollDown.setOnClickListener { onScrollDownClick() }
	}

	// Shrinks the text size until the text fits the view's measured height, down to a minimum of 17px.
	private fun correctWidth(textView: TextView, text: String) {
		var size = textView.textSize

		// Starting at 20px, the loop tries 19, 18 and 17, then stops at 17 even if the text still
		// overflows.
		while (getHeightOfMultiLineText(text, size, textView) > textView.measuredHeight) {
			size -= 1
			if (size <= 17f) break
		}
		textView.maxLines = maxLineCount
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
	}

	private fun getHeightOfMultiLineText(strInputText: String, textSize: Float, textView: TextView): Int {
		with(TextPaint().apply { this.textSize = textSize }) {
			typeface = textView.typeface
			val width = textView.measuredWidth
			// Whole lines that fit at the trial size: a 100px height at a 24px line height gives 4.
			val lineHeight = fontSpacing * textView.lineSpacingMultiplier + textView.lineSpacingExtra
			maxLineCount = (textView.measuredHeight / lineHeight).toInt()

			var totalRowCount = 0
			var start = 0
			while (start < strInputText.length) {
				// breakText returns how many characters fit in one row of the view's width, so
				// counting rows until the text is used up gives the wrapped line count.
				start += breakText(strInputText, start, strInputText.length, true, width.toFloat(), null)
				totalRowCount++
			}
			return floor((totalRowCount * lineHeight).toDouble()).toInt()
		}
	}

	private fun createTagChip(tag: String) {
		ItemRecipeTagBinding.inflate(LayoutInflater.from(context), binding.layoutTags, true).run {
			txtRecipeTag.text = tag
		}
	}

}
