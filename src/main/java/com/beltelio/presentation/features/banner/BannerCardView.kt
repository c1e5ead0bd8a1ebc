/*
 * Card view for a dashboard banner that shows one required text resource and an optional second
 * one, hiding the second line when it is absent.
 */
package com.beltelio.presentation.features.banner

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.textview.MaterialTextView
import com.beltelio.presentation.features.base.FocusableBaseCardView
import de.beltelio.app.beltelio.R

class BannerCardView(context: Context) : FocusableBaseCardView(context) {

	override fun getLayoutResId(): Int = R.layout.tv_view_banner

	private val txtPart1: MaterialTextView
	private val txtPart2: MaterialTextView

	init {
		isFocusable = true
		isFocusableInTouchMode = true

		txtPart1 = findViewById(R.id.txtPart1)
		txtPart2 = findViewById(R.id.txtPart2)
	}

	/**
	 * Does nothing, so both texts keep the colors set by the layout.
	 */
	override fun setTextColor(textColor: Int) {
	}

	fun setBanner(
		@StringRes part1: Int,
		@StringRes part2: Int?
	) {
		txtPart1.setText(part1)
		// GONE rather than INVISIBLE removes the second text from layout; setBanner(a, null)
		// leaves only txtPart1 taking space.
		txtPart2.visibility = if (part2 != null) {
			View.VISIBLE
		} else {
			View.GONE
		}
		part2?.run(txtPart2::setText)
	}

	fun clearImages() {
	}
}
