/*
 * Shows a focusable filter card with a title and a beige-tinted vector icon on a colored panel.
 * The views are looked up by id from the layout that the base class inflates. On selection changes
 * the base class calls setBackgroundColor and setTextColor. Here both affect only the title, so
 * the panel color set by setImageBackgroundColor stays unchanged.
 */
package com.beltelio.presentation.features.base

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltelio.presentation.common.resources.drawable.Draw
import de.beltelio.app.beltelio.R

class FilterCardView(context: Context) : FocusableBaseCardView(context) {
    override fun getLayoutResId(): Int = R.layout.tv_card_filter
    /**
     * The view is looked up on every access rather than cached.
     */
    private val layoutMain: ConstraintLayout
        get() = findViewById<ConstraintLayout>(R.id.layoutMain)
    private val txtFilterTitle: TextView
        get() = findViewById<TextView>(R.id.txtFilterTitle)
    private val imgMain: ImageView
        get() = findViewById<ImageView>(R.id.imgMain)
    override fun hasOverlappingRendering() = false

    override fun getActiveTextColorRes(): Int = R.color.primary_light
    override fun getActiveBackgroundColorRes(): Int = R.color.beige

    fun setResourceTitleText(title: String) {
        txtFilterTitle.text = title
    }

    fun setImageBackgroundColor(color: Int) {
        layoutMain.setBackgroundColor(color)
    }

    fun setMainImage(drawable: Int) {
        // The icon is tinted beige regardless of the selection state.
        Draw.loadVector(drawable).colorRes(R.color.beige).into(imgMain)
    }

    fun clearMainImage() {
        imgMain.setImageDrawable(null)
    }

    override fun setTextColor(textColor: Int) {
        txtFilterTitle.setTextColor(textColor)
    }
    /**
     * Overrides the View method so that selection colors go to the title, not to the whole card.
     */
    override fun setBackgroundColor(color: Int) {
        txtFilterTitle.setBackgroundColor(color)
    }

}
