/*
 * Creates icon cards for a Leanback row and passes each one the selector colour. It binds an
 * item's icon into the card's main image and clears it on unbind, so a recycled card shows no
 * stale icon.
 */
package com.beltelio.presentation.features.home

import android.graphics.Color
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.beltelio.presentation.entities.IconCard

class IconCardPresenter(private val selectorColor: Int = Color.WHITE) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val cardView = IconCardView(parent.context, selectorColor)
        return ViewHolder(cardView)
    }

    /**
     * An item that is not an IconCard binds a null icon, which leaves the card empty.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        (viewHolder.view as? IconCardView)
            ?.setMainImage((item as? IconCard)?.icon)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder.view as? IconCardView)?.setMainImage(null)
    }
}
