/*
 * An image view that acts as a checkable favorite toggle. When checked, it shows a filled icon
 * tinted with the active color; otherwise it shows an outlined icon tinted with the default color.
 * Each of the three backing properties redraws on assignment, so changes from XML attributes,
 * Checkable calls or setColors show at once.
 */
package com.beltelio.presentation.common.favoritebutton

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.beltelio.presentation.common.extensions.setTintedBackgroundVectorResource
import com.beltelio.shared.R

class FavoriteButton @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0)
	: AppCompatImageView(context, attrs, defStyleAttr), Checkable {

	private var isFavorite: Boolean = false
		set(value) {
			field = value
			updateImgFavorite()
		}

	/**
	 * Holds a color resource id, not a resolved color value, and activeColor does the same.
	 */
	private var defaultColor: Int = R.color.gray_dark
		set(value) {
			field = value
			updateImgFavorite()
		}

	private var activeColor: Int = R.color.primary03
		set(value) {
			field = value
			updateImgFavorite()
		}

	init {
		// Assignments run in the order favorite, active, default, and each one redraws, so
		// construction draws three times and the last draw uses the final values.
		val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.FavoriteButton2, defStyleAttr, 0)
		isFavorite = styledAttributes.getBoolean(R.styleable.FavoriteButton2_isFavorite, isFavorite)
		activeColor = styledAttributes.getResourceId(R.styleable.FavoriteButton2_activeColor, activeColor)
		defaultColor = styledAttributes.getResourceId(R.styleable.FavoriteButton2_defaultColor, defaultColor)
		styledAttributes.recycle()
	}

	private fun updateImgFavorite() {
		// With isFavorite true and the default activeColor, this draws ic_favorite tinted with
		// primary03.
		val (drawableRes, colorRes) = if (isFavorite) R.drawable.ic_favorite to activeColor
		else R.drawable.ic_favorite_border to defaultColor
		setTintedBackgroundVectorResource(drawableRes, colorRes)
	}

	override fun isChecked(): Boolean {
		return isFavorite
	}

	override fun toggle() {
		// No listener is notified of the change.
		isFavorite = !isFavorite
	}

	override fun setChecked(checked: Boolean) {
		isFavorite = checked
	}

	/**
	 * Omitted arguments keep the current color, and since both setters redraw, one call draws
	 * twice.
	 */
	fun setColors(activeColor: Int = this.activeColor, defaultColor: Int = this.defaultColor) {
		this.activeColor = activeColor
		this.defaultColor = defaultColor
	}
}
