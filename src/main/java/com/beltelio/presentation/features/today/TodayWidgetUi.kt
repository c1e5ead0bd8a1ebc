/*
 * Builds, with Anko, a fragment section made of a one-line title, a "show more" link, an optional
 * date selector and an optional subtitle, with a RecyclerView placed by one ConstraintSet. An
 * invisible view sets the width of the content. createView must run before any other public
 * method, because it assigns the lateinit views that refreshRecipeUI, setSubtitle, setTitle and
 * setTitleString write to. The arrow image ids live in the companion object, so every instance
 * shares them. Constructor flags fix at build time which views are visible and how wide the list
 * is.
 */
package com.beltelio.presentation.features.today

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.beltelio.presentation.common.action
import com.beltelio.presentation.common.actionSmall
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.headline3Bold
import com.beltelio.presentation.common.headline5Bold
import com.beltelio.presentation.common.label
import com.beltelio.presentation.common.labelBold
import com.beltelio.presentation.common.extensions.FontColor
import com.beltelio.presentation.common.extensions.deviceIsTablet
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.tintedDrawable
import com.beltelio.presentation.common.extensions.tintedVector

import de.beltelio.app.beltelio.R

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

/**
 * titleResId and subtitleResId are read only inside createView, so assigning them afterwards
 * changes nothing on screen. listId defaults to a freshly generated id for each instance.
 */
class TodayWidgetUi(
        var titleResId: Int? = null,
        var subtitleResId: Int? = null,
        var showMoreResId: Int = R.string.see_timeline,
        private val canShowMore: Boolean = true,
        val isWide: Boolean,
        val hasDateSelector: Boolean = false,
        val bottomMargin : Int = 0,
        val listId: Int = View.generateViewId()
) : AnkoComponent<Fragment> {


    /**
     * These lateinit views are assigned only in createView, so reading them before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var txtTitle: TextView
    private lateinit var txtSubtitle: TextView
    lateinit var txtShowMore: TextView
    lateinit var list: RecyclerView
    lateinit var btnPrev: FrameLayout
    lateinit var btnNext: FrameLayout
    private lateinit var txtDate: TextView

    /**
     * Positional arguments: title lets_go, subtitle beltelio_title, show-more see_timeline,
     * canShowMore true, isWide true, no date selector.
     */
    constructor() : this(R.string.lets_go, R.string.beltelio_title, R.string.see_timeline, true, true, false)

    /**
     * The caller's id goes on the inner 24dp image so that setArrowImage can find it inside this
     * frame. The frame's 34dp size is set by the caller through lparams. The button stays GONE
     * unless hasDateSelector is true.
     */
    private fun ViewManager.createCircleButton(imgArrowId: Int, imgRid: Int): FrameLayout = frameLayout {

        id = View.generateViewId()
        isClickable=true
        isFocusable=true
        background = tintedDrawable(R.drawable.rounded_background, R.color.recipe_primary)
        visibility = if(hasDateSelector)View.VISIBLE else View.GONE
        imageView {
            setId(imgArrowId)
            setImageDrawable(tintedVector(imgRid, R.color.text_primary))
        }.lparams(width = context.dp(24), height = context.dp(24), gravity = Gravity.CENTER)
    }

    /**
     * A disabled arrow keeps its place but is drawn at half opacity. The image is looked up inside
     * the given button, so the shared companion ids still resolve per button.
     */
    private fun setArrowImage(btnArrow: FrameLayout, imageViewId: Int, state: Boolean) {
        if (state) {
            btnArrow.findViewById<ImageView>(imageViewId).alpha = 1f
            btnArrow.setEnabled(true)
        } else {
            btnArrow.findViewById<ImageView>(imageViewId).alpha =.5f
            btnArrow.setEnabled(false)
        }
    }

    /**
     * For example, prevEnabled=false and nextEnabled=true dims and disables the left arrow and
     * fully enables the right one. Visibility is left untouched, so without hasDateSelector these
     * views stay GONE.
     */
    fun refreshRecipeUI(prevEnabled: Boolean, nextEnabled: Boolean, dateString: String) {
        setArrowImage(btnPrev, imgPrevId, prevEnabled)
        setArrowImage(btnNext, imgNextId, nextEnabled)
        txtDate.text = dateString
    }

    /**
     * Forces the subtitle visible, because createView hides it when no subtitleResId was given.
     */
    fun setSubtitle(text: String) {
        txtSubtitle.text = text
        txtSubtitle.visibility = View.VISIBLE
    }

    /**
     * Sets the text only; the titleResId property keeps its old value.
     */
    fun setTitle(titleResId: Int) {
        txtTitle.setText(titleResId)
    }

    fun setTitleString(titleString: String) {
        txtTitle.text = titleString
    }

    override fun createView(ui: AnkoContext<Fragment>): ConstraintLayout = with(ui) {
        // On phones the container width is 0 (match constraints) and is inset 16dp from each side.
        // On a 360dp-wide screen that gives 328dp. On tablets the container is a fixed 550dp, and
        // with both sides constrained it is centred, so no inset is needed.
        val PADDING16 = if(ui.ctx.deviceIsTablet) 0 else ui.ctx.dp(16)

        constraintLayout {
            // invisible one-pixel-high view that limits the content width on tablets
            val containerWidth = view {
                id = View.generateViewId()
            }.lparams(width = if (ui.ctx.deviceIsTablet) ui.ctx.dp(550) else 0, height = 1)

            txtTitle = textView {
                if (this.deviceIsTablet)
                    headline3Bold(fontColor = FontColor.FONT_GRAY_DARK)
                else
                    headline5Bold(fontColor = FontColor.FONT_GRAY_DARK)
                // With no resource, the title stays empty until setTitle or setTitleString is
                // called.
                if (titleResId != null)
                    textResource = titleResId!!
                setPaddingRelative(0, ui.ctx.dp(4), 0, ui.ctx.dp(8))
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }.lparams(width = 0, height = wrapContent)

            btnPrev = createCircleButton(imgPrevId, R.drawable.ic_chevron_left).lparams(width = ui.ctx.dp(34), height = ui.ctx.dp(34))
            btnNext = createCircleButton(imgNextId, R.drawable.ic_chevron_right).lparams(width = ui.ctx.dp(34), height = ui.ctx.dp(34))

            // Starts with the "today" string until refreshRecipeUI supplies a date, and stays GONE
            // without a date selector.
            txtDate = textView {
                labelBold(fontColor = FontColor.WHITE, upperCase = true)
                text = ui.ctx.getString(R.string.today)
                val db = tintedDrawable(R.drawable.rounded_background, R.color.recipe_primary)
                background = db
                gravity = Gravity.CENTER
                visibility = if(hasDateSelector)View.VISIBLE else View.GONE
            }.lparams(width = ui.ctx.dp(110), height = ui.ctx.dp(34))

            txtSubtitle = textView {
                label(fontColor = FontColor.FONT_GRAY_DARK)
                if (subtitleResId != null)
                    textResource = subtitleResId!!
                setPaddingRelative(ui.ctx.dp(4),0,ui.ctx.dp(4),ui.ctx.dp(8))
                // When this view is GONE, ConstraintLayout collapses it, so the list attaches to
                // whatever sits above it.
                visibility = if (subtitleResId != null) View.VISIBLE else View.GONE
            }.lparams(width = 0, height = wrapContent)



            // A height of 0 with the top on the parent and the bottom on the title's bottom makes
            // the link as tall as the title row. CENTER_VERTICAL then aligns its text with the
            // title.
            txtShowMore = textView {
                if (this.deviceIsTablet)
                    action(fontColor = FontColor.FONT_GRAY_DARK)
                else
                    actionSmall(fontColor = FontColor.FONT_GRAY_DARK)
                setPaddingRelative(ui.ctx.dp(8), 0 , ui.ctx.dp(8), 0)
                gravity = Gravity.CENTER_VERTICAL
                text = ui.ctx.getString(showMoreResId)

            }.lparams(width = wrapContent, height = 0)
            // When the link is GONE it collapses at the container's end, so the title, whose end
            // is tied to the link's start, takes the full width.
            txtShowMore.visibility= if(canShowMore)View.VISIBLE else View.GONE

            // Nested scrolling is off, so an enclosing scroller handles scrolling. bottomMargin
            // becomes bottom padding, and with clipToPadding false, items are still drawn inside
            // that padded area.
            list = recyclerView{
                setId(listId)
                clipToPadding = false
                setPaddingRelative(0, 0 ,0, bottomMargin)
                isNestedScrollingEnabled = false
            }.lparams(width = 0, height = wrapContent)

            // The vertical order is title row, then the arrow row (prev, date, next, each 12dp
            // apart and aligned to btnPrev's top and bottom), then the subtitle, then the list.
            // The title, the arrows and the subtitle all start at the container's start.
            applyConstraintSet {
                connect(
                        TOP of containerWidth to TOP of ConstraintSet.PARENT_ID,
                        START of containerWidth to START of ConstraintSet.PARENT_ID margin PADDING16,
                        END of containerWidth to END of ConstraintSet.PARENT_ID margin PADDING16,
                        START of txtTitle to START of containerWidth,
                        TOP of txtTitle to TOP of ConstraintSet.PARENT_ID,
                        END of txtTitle to START of txtShowMore,
                        START of btnPrev to START of containerWidth margin ui.ctx.dp(4),
                        TOP of btnPrev to BOTTOM of txtTitle margin ui.ctx.dp(8),
                        START of txtDate to END of btnPrev margin ui.ctx.dp(12),
                        TOP of txtDate to TOP of btnPrev,
                        BOTTOM of txtDate to BOTTOM of btnPrev,
                        START of btnNext to END of txtDate margin ui.ctx.dp(12),
                        TOP of btnNext to TOP of btnPrev,
                        BOTTOM of btnNext to BOTTOM of btnPrev,
                        START of txtSubtitle to START of containerWidth,
                        TOP of txtSubtitle to BOTTOM of btnPrev,
                        END of txtShowMore to END of containerWidth,
                        TOP of txtShowMore to TOP of ConstraintSet.PARENT_ID,
                        BOTTOM of txtShowMore to BOTTOM of txtTitle
                )
                // A wide list spans the whole parent and ignores both the 16dp inset and the 550dp
                // tablet limit. Otherwise it is bounded by containerWidth. The 16dp top gap
                // applies only when the date selector is shown.
                list {
                    if(isWide) {
                        this@applyConstraintSet.connect(
                                START of list to START of ConstraintSet.PARENT_ID,
                                END of list to END of ConstraintSet.PARENT_ID,
                                TOP of list to BOTTOM of txtSubtitle margin (if(hasDateSelector) ui.ctx.dp(16) else 0)
                        )
                    }else{
                        // Inside the list block the shorthand sides refer to the list itself.
                        this@applyConstraintSet.connect(
                                START to START of containerWidth,
                                END to END of containerWidth,
                                TOP to BOTTOM of txtSubtitle margin (if(hasDateSelector) ui.ctx.dp(16) else 0)
                        )
                    }
                }
            }
        }
    }

    /**
     * These ids are generated once for the class, so every instance uses the same two arrow image
     * ids.
     */
    companion object {
        val imgPrevId = View.generateViewId()
        val imgNextId = View.generateViewId()
    }
}
