/*
 * Supplies the workout button row for a list item on top of ResourceItemUi. createButtonLayout
 * lays out, from start to end, the inherited favorite button, a 24dp square WorkoutDownloadButton,
 * a weighted space and an overflow icon. The buttons are kept in lateinit properties that callers
 * toggle and wire after the row is built. The private downloadButton helper lets the custom button
 * take part in the Anko layout.
 */
package com.beltelio.presentation.features.lists.workout

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.ImageView
import android.widget.LinearLayout
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.features.lists.ResourceItemUi
import com.beltelio.presentation.features.workout.detail.WorkoutDownloadButton
import de.beltelio.app.beltelio.R
import org.jetbrains.anko.attr
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.space
import org.jetbrains.anko.wrapContent

class LegacyWorkoutItemUi : ResourceItemUi() {

    lateinit var btnMore: ImageView
    lateinit var btnDownload: WorkoutDownloadButton

    // Favorite, download and more buttons, all hidden initially; the more button is pushed to the end
    override fun ViewManager.createButtonLayout(): LinearLayout = linearLayout {
        id = View.generateViewId()
        gravity = Gravity.CENTER_VERTICAL

        favoriteButton(context).also {
            it.layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                marginEnd = context.dp(4)
                marginStart = context.dp(4)
            }
            btnFavorite = it
        }
        btnFavorite.visibility = View.GONE

        downloadButton(context).also {
            // Unlike the wrap-content favorite button, the download button gets a fixed 24dp by
            // 24dp box.
            it.layoutParams = LinearLayout.LayoutParams(context.dp(24), context.dp(24)).apply {
                marginEnd = context.dp(4)
                marginStart = context.dp(4)
            }
            btnDownload = it
        }
        btnDownload.visibility = View.GONE

        // Width 0 with weight 1 gives this space all the width the visible buttons leave over, and
        // GONE buttons take no width, so the space grows as buttons are hidden.
        space {
        }.lparams(width = 0, height = matchParent) {
            weight = 1f
        }

        imageView {
            visibility = View.GONE
            setImageResource(R.drawable.ic_more)
            // Equal 4dp padding on every side widens the touch area around the icon while the
            // drawable keeps its size.
            val padding = context.dp(4)
            setPadding(padding, padding, padding, padding)
            backgroundResource = context.attr(android.R.attr.selectableItemBackgroundBorderless).resourceId

            btnMore = this
        }.lparams(wrapContent, wrapContent) {
            marginStart = context.dp(4)
            marginEnd = context.dp(4)
        }
    }

    // Adds a download button created with the given context
    private fun ViewGroup.downloadButton(context: Context): WorkoutDownloadButton = ankoView({
        WorkoutDownloadButton(context)
    }, theme = 0) {}

}
