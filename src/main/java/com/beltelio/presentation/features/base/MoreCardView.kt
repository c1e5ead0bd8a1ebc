/*
 * A card with the more layout whose title is its only recolored text, using primary_light as the
 * inactive color.
 */
package com.beltelio.presentation.features.base

import android.content.Context
import android.widget.TextView
import de.beltelio.app.beltelio.R

open class MoreCardView : FocusableBaseCardView {

    override fun getLayoutResId(): Int = R.layout.tv_card_more
    override fun getInactiveTextColorRes(): Int = R.color.primary_light

    constructor(context: Context) : super(context)

    override fun setTextColor(textColor: Int) {
        findViewById<TextView>(R.id.txtTitle).setTextColor(textColor)
    }

}
