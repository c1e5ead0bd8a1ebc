/*
 * Builds a favorite button as an Anko component: a ConstraintLayout holding one square ImageView
 * that shows the favorite vector icon tinted with the primary color. The layout and the icon are
 * kept in layoutMain and imgFavorite so the owner can reach them after createView returns. Both
 * stay unset until then.
 */
package com.beltelio.presentation.common.favoritebutton

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID

import com.beltelio.presentation.common.extensions.tintedVector

import de.beltelio.app.beltelio.R

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.attr
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.imageView

internal class FavoriteUi : AnkoComponent<View> {
    lateinit var layoutMain: ConstraintLayout
    lateinit var imgFavorite: ImageView

    override fun createView(ui: AnkoContext<View>) = ui.constraintLayout {
        layoutMain = this

        // The default icon size is truncated to whole pixels and used for both the width and the
        // height of the icon.
        val myDimen = resources.getDimension(R.dimen.default_icon_size).toInt()
        // Qualified with this@FavoriteUi because inside the constraintLayout lambda the receiver
        // is the layout, not this component.
        this@FavoriteUi.imgFavorite = imageView {
            // The constraint set below refers to the icon by id, so it needs a generated one.
            id = View.generateViewId()
            scaleType = ImageView.ScaleType.CENTER
            setImageDrawable(tintedVector(R.drawable.ic_favorite, R.color.primary))
            // The borderless ripple from the theme attribute gives touch feedback that is not
            // clipped to the icon's square bounds.
            setBackgroundResource(context.attr(android.R.attr.selectableItemBackgroundBorderless).resourceId)
        }.lparams(myDimen, myDimen)

        // Pin the icon to all four edges of the parent
        applyConstraintSet {
            connect(
                TOP of imgFavorite to TOP of PARENT_ID,
                BOTTOM of imgFavorite to BOTTOM of PARENT_ID,
                START of imgFavorite to START of PARENT_ID,
                END of imgFavorite to END of PARENT_ID
            )
        }
    }
}
