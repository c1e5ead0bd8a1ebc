/*
 * A vertical layout built in code: a header row holding the title and the info icon, and below it
 * a container of item rows. setSection fills them all, and may be called again with new data. A
 * click on the info icon reports this view's own id to the listener set through
 * setDetailSectionViewListener. Several sections can therefore share one listener and be told
 * apart by id.
 */
package com.beltelio.presentation.features.workout

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible

/**
 * One section of the workout detail (equipment, challenges): a title, an optional info icon and one
 * row per item, each with its icon in front.
 */
class DetailSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * A fun interface, so a Kotlin lambda can serve as the listener.
     */
    fun interface Listener {
        fun onInfoClicked(detailSectionId: Int)
    }

    private val titleView = TextView(context)
    private val infoView = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_dialog_info)
        // Sends the view's id, which stays View.NO_ID unless it is set on this view; without a
        // listener, the click does nothing.
        setOnClickListener { listener?.onInfoClicked(this@DetailSectionView.id) }
    }
    private val itemsView = LinearLayout(context).apply { orientation = VERTICAL }
    private var listener: Listener? = null

    init {
        orientation = VERTICAL
        addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(titleView)
            addView(infoView)
        })
        addView(itemsView)
    }

    fun setDetailSectionViewListener(listener: Listener) {
        this.listener = listener
    }

    fun setSection(title: String, hasInfoIcon: Boolean, items: Map<String, Drawable?>) {
        titleView.text = title
        infoView.isVisible = hasInfoIcon
        // Clears the old rows so that a repeated call replaces them instead of appending.
        itemsView.removeAllViews()
        // Rows follow the map's iteration order, and since the text is the key, no two rows share
        // a text.
        items.forEach { (text, icon) ->
            itemsView.addView(TextView(context).apply {
                this.text = text
                gravity = Gravity.CENTER_VERTICAL
                // The icon goes on the start side, so it sits on the right in right-to-left
                // layouts; a null icon leaves the row with text only.
                setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
            })
        }
    }
}
