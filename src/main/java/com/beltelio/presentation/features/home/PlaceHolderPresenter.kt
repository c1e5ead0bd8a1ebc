/*
 * Presents loading placeholder cards. Every bound item, whatever its type, fills the card with a
 * loading title, an empty description and the outlined logo, and hides the header, header title
 * and lock. The placeholder flag is set first, so selection no longer changes the card's
 * background or description.
 */
package com.beltelio.presentation.features.home

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.leanback.widget.Presenter
import com.beltelio.shared.R

class PlaceHolderPresenter private constructor() : Presenter() {

    companion object {
        fun newInstance(): Presenter = PlaceHolderPresenter()
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = PlaceHolderCardView(parent.context)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        (viewHolder?.view as? PlaceHolderCardView)?.also { bindPlaceholder(it) }
    }

    /**
     * The hard cast depends on the view having been made by onCreateViewHolder. Clearing the image
     * makes the recycled card drop the logo.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder.view as PlaceHolderCardView).setMainImage(null)
    }

    private fun bindPlaceholder(cardView: PlaceHolderCardView) {
        cardView.isPlaceholder = true
        cardView.setHeaderVisibility(View.GONE)
        cardView.setHeaderTitleVisibility(View.GONE)
        cardView.setLockImageVisibility(View.GONE)
        val loading = cardView.context.getString(R.string.network_loading_workouts)
        cardView.setResourceTitleText(loading)
        cardView.setResourceDescriptionText("")
        val drawable = AppCompatResources.getDrawable(cardView.context, de.beltelio.app.beltelio.R.drawable.ic_logo_outline)
        cardView.setMainImage(drawable)
    }
}
