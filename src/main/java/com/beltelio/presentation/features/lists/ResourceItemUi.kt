/*
 * Builds a list-item card in code with Anko and keeps references to its child views for later
 * updates. The card has a square image on the left, topped by a tint overlay, a centred icon and a
 * caption near its bottom edge. Beside the image are a column of header, title and caption text, a
 * checkbox in the top end corner, and a button row along the bottom that each subclass supplies.
 * createView assigns every lateinit view field except btnFavorite, so drawIcon and showHeader must
 * only be called after it has run. One constraint set at the end fixes where every child sits.
 */
package com.beltelio.presentation.features.lists

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID

import com.beltelio.presentation.common.headline6Bold
import com.beltelio.presentation.common.label
import com.beltelio.presentation.common.labelBold
import com.beltelio.presentation.common.extensions.FontColor
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.tintedVector
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.deviceIsTablet
import com.beltelio.presentation.common.favoritebutton.LegacyFavoriteButton
import com.beltelio.presentation.entities.videoplayer.VideoIconType

import de.beltelio.app.beltelio.R

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.checkBox
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.constraint.layout.matchConstraint
import org.jetbrains.anko.imageView
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

@Suppress("MagicNumber", "TooManyFunctions", "SameParameterValue", "LargeClass", "LongMethod")
abstract class ResourceItemUi : AnkoComponent<View> {
    /**
     * The root card returned by createView; it is assigned there.
     */
    lateinit var layoutMain: CardView

    lateinit var imgView: ImageView
    lateinit var imgIcon: ImageView
    lateinit var chkSelector: CheckBox
    lateinit var txtCaption: TextView
    lateinit var txtTitle: TextView
    lateinit var txtIconTitle: TextView
    /**
     * createView never assigns this field, and reading a lateinit field before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var btnFavorite: LegacyFavoriteButton
    private lateinit var txtHeader: TextView
    lateinit var viewFilter: View

    /**
     * Runs inside the card's ConstraintLayout, so the returned row becomes its child. The
     * constraint set refers to views by id, so like the other constrained children the row needs
     * an id.
     */
    abstract fun ViewManager.createButtonLayout(): LinearLayout

    /**
     * Makes the icon visible, which starts out GONE. It then hands the icon and its title view to
     * the icon type, which fills them in.
     */
    fun drawIcon(iconType: VideoIconType) {
        imgIcon.visibility = View.VISIBLE
        iconType.drawIcon(imgIcon, txtIconTitle)
    }

    /**
     * Creates the button and adds it to this group as it is built, just as the Anko builders do.
     */
    protected fun ViewGroup.favoriteButton(context: Context) = LegacyFavoriteButton(context).also {
        addView(it)
    }

    fun showHeader(text: String, color: Int) {
        txtHeader.text = text
        txtHeader.setTextColor(color)
        // While the header shows, the title drops from its default of two lines to one. Nothing in
        // this class brings back two lines or hides the header again.
        txtTitle.maxLines = 1
        txtHeader.visibility = View.VISIBLE
    }

    @Suppress("LongMethod")
    override fun createView(ui: AnkoContext<View>): CardView = with(ui) {
        // A tablet gets an 8dp margin and a 124dp card; a phone gets 4dp and 110dp.
        val margin = if (ui.ctx.deviceIsTablet) ui.ctx.dp(8) else ui.ctx.dp(4)
        val cardHeight = if (ui.ctx.deviceIsTablet) ui.ctx.dp(124) else ui.ctx.dp(110)

        layoutMain = cardView {
            cardElevation = dimen(R.dimen.card_elevation).toFloat()
            // The WRAP_CONTENT values are overwritten at once: the width becomes match_parent and
            // the height becomes cardHeight.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                width = matchParent
                height = cardHeight
                this.margin = margin
            }
            radius = ui.ctx.dp(4).toFloat()
            constraintLayout {
                imgView = imageView {
                    // The image is cardHeight wide, and its height is set by the top and bottom
                    // constraints to the parent. That makes it square, for example 110 by 110dp on
                    // a phone.
                    id = R.id.imgIconWorkoutPlayback
                }.lparams(cardHeight, matchConstraint)

                viewFilter = view {
                    id = View.generateViewId()
                    backgroundColor = color(R.color.background_secondary)
                    // The overlay has the same bounds as the image but alpha 0, so it stays
                    // invisible until other code raises the alpha.
                    alpha = 0.0f
                }.lparams(matchConstraint, matchConstraint)

                // icon image view
                imgIcon = imageView {
                    id = View.generateViewId()
                    alpha = 0.8f
                    visibility = View.GONE
                    // This 40dp icon is centred on the image by all four of its constraints and
                    // stays hidden until drawIcon runs.
                    setImageDrawable(tintedVector(R.drawable.ic_play, R.color.white))
                }.lparams(ui.ctx.dp(40), ui.ctx.dp(40))

                // icon watch title
                txtIconTitle = textView {
                    id = View.generateViewId()
                    labelBold(FontColor.WHITE)
                    // Spans the image's width and sits 12dp above its bottom edge, with its text
                    // centred.
                    gravity = Gravity.CENTER_HORIZONTAL
                }.lparams(matchConstraint, wrapContent)

                // Stretches from 8dp below the top down to the top of the button row. Sideways, it
                // runs from 12dp past the image to 12dp before the checkbox.
                val layoutTitles = verticalLayout {
                    id = View.generateViewId()
                    // Hidden until showHeader sets its text and colour. It has no id because it is
                    // placed by its parent column and not by the constraint set.
                    txtHeader = textView {
                        headline6Bold(FontColor.PRIMARY)
                        maxLines = 1
                        visibility = View.GONE
                    }.lparams(matchParent, wrapContent)

                    txtTitle = textView {
                        headline6Bold(FontColor.FONT_GRAY_DARK)
                        maxLines = 2
                        // Long titles are cut at the end with an ellipsis after two lines.
                        ellipsize = TextUtils.TruncateAt.END
                    }.lparams(matchParent, wrapContent)

                    // caption
                    txtCaption = textView {
                        label(FontColor.GRAY_MEDIUM)
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                    }.lparams(matchParent, wrapContent) { topMargin = ui.ctx.dp(4) }
                }.lparams(matchConstraint, matchConstraint)
                // checkbox selected
                chkSelector = checkBox {
                    id = View.generateViewId()
                    // Sits 8dp below the top and 12dp from the end, and is hidden until other code
                    // shows it.
                    visibility = View.GONE
                }.lparams(wrapContent, wrapContent)

                // button row supplied by subclasses
                val layoutButtons = createButtonLayout().lparams(matchConstraint, ui.ctx.dp(32))

                // position the children relative to the image and the parent
                applyConstraintSet {
                    connect(
                        TOP of imgView to TOP of PARENT_ID,
                        BOTTOM of imgView to BOTTOM of PARENT_ID,
                        START of imgView to START of PARENT_ID,
                        TOP of viewFilter to TOP of imgView,
                        START of viewFilter to START of imgView,
                        END of viewFilter to END of imgView,
                        BOTTOM of viewFilter to BOTTOM of imgView,
                        TOP of imgIcon to TOP of imgView,
                        START of imgIcon to START of imgView,
                        END of imgIcon to END of imgView,
                        BOTTOM of imgIcon to BOTTOM of imgView,
                        START of txtIconTitle to START of imgView,
                        END of txtIconTitle to END of imgView,
                        BOTTOM of txtIconTitle to BOTTOM of imgView margin ui.ctx.dp(12),
                        TOP of layoutTitles to TOP of PARENT_ID margin ui.ctx.dp(8),
                        START of layoutTitles to END of imgView margin ui.ctx.dp(12),
                        END of layoutTitles to START of chkSelector margin ui.ctx.dp(12),
                        BOTTOM of layoutTitles to TOP of layoutButtons,
                        TOP of chkSelector to TOP of PARENT_ID margin ui.ctx.dp(8),
                        END of chkSelector to END of PARENT_ID margin ui.ctx.dp(12),
                        START of layoutButtons to END of imgView margin ui.ctx.dp(8),
                        END of layoutButtons to END of PARENT_ID margin ui.ctx.dp(8),
                        BOTTOM of layoutButtons to BOTTOM of PARENT_ID margin ui.ctx.dp(4)
                    )
                }
            }.lparams(matchParent, matchParent)
        }
        // Returns the card and keeps it in layoutMain as well.
        layoutMain
    }
}
