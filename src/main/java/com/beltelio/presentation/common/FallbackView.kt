/*
 * Builds in code a ConstraintLayout holding an image, a title, a subtitle and a clickable text,
 * packed into one vertical chain centred in the view. The init block creates and styles the four
 * children and reads the FallbackView styleable attributes through the same setters that callers
 * use. It then adds the children, constrains them and sets their top margins, in that order. Each
 * setter also switches its child between VISIBLE and GONE, and the packed chain closes up around
 * gone children.
 */
package com.beltelio.presentation.common

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.CHAIN_PACKED
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.setPadding
import androidx.core.view.updateMarginsRelative
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.setCompatTextAppearance
import de.beltelio.app.beltelio.R
import androidx.appcompat.view.ContextThemeWrapper
import com.beltelio.shared.R as SharedR

/**
 * View showing an optional image, title, subtitle and text button stacked vertically.
 */
class FallbackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The image, title and subtitle receive this view's attrs and defStyleAttr, so attributes on
     * the FallbackView tag also reach them.
     */
    private val imageView = AppCompatImageView(context, attrs, defStyleAttr)
    private val titleView = TextView(context, attrs, defStyleAttr)
    private val subtitleView = TextView(context, attrs, defStyleAttr)
    /**
     * The button is built from a context wrapped with the Beltelio_Action style, without this
     * view's attrs or defStyleAttr.
     */
    val textButton = TextView(ContextThemeWrapper(context, SharedR.style.Beltelio_Action))

    /**
     * Reads true only for VISIBLE, so INVISIBLE set elsewhere reads as false. Setting false uses
     * GONE so the chain closes the gap.
     */
    var isButtonVisible: Boolean
        get() = textButton.visibility == VISIBLE
        set(isVisible) {
            textButton.visibility = if (isVisible) VISIBLE else GONE
        }

    init {
        // ImageView
        imageView.id = generateViewId()
        // The image view is a fixed 50dp square.
        imageView.layoutParams = LayoutParams(imageView.dp(50), imageView.dp(50))

        // TextView
        titleView.id = generateViewId()
        titleView.setCompatTextAppearance(SharedR.style.Beltelio_Headline4_Bold)
        titleView.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        titleView.setTextColor(titleView.color(R.color.gray_medium))

        // TextView
        subtitleView.id = generateViewId()
        subtitleView.setCompatTextAppearance(SharedR.style.Beltelio_Headline6)
        subtitleView.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        subtitleView.textAlignment = TEXT_ALIGNMENT_CENTER
        subtitleView.setTextColor(subtitleView.color(R.color.gray_medium))

        // TextView Button
        textButton.id = generateViewId()
        textButton.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Applies the same spacing on all four sides, which enlarges the touch area around the
        // text.
        textButton.setPadding(textButton.dimen(SharedR.dimen.spacing_8))
        textButton.setTextColor(textButton.color(R.color.gray_dark))


        // Attributes
        context.obtainStyledAttributes(attrs, R.styleable.FallbackView, defStyleAttr, 0).run {
            // Index 2 gives the tint, which falls back to gray_medium when absent, so a drawable
            // set from XML is always tinted.
            val color = getColor(2, color(R.color.gray_medium))
            // The local getResourceId turns a missing reference (0) into null, so each setter runs
            // only for attributes that are present.
            getResourceId(1)?.let { setDrawable(it, color) }
            getResourceId(5)?.let { setTitle(it) }
            getResourceId(4)?.let { setSubtitle(it) }
            getResourceId(0)?.let { setButtonText(it) }
            // Read after the button text, so this flag overrides the VISIBLE that setButtonText
            // may have just set. When the attribute is absent it keeps the current state.
            isButtonVisible = getBoolean(3, isButtonVisible)

            // Releases the TypedArray, so nothing may read from it after this.
            recycle()
        }


        // Order matters here. The children must be added before setConstraints clones this layout,
        // and margins are set after applyTo so the copied layout parameters do not overwrite them.
        addViews()
        setConstraints()
        setMargins()
    }

    private fun addViews() {
        addView(imageView)
        addView(titleView)
        addView(subtitleView)
        addView(textButton)
    }

    private fun TypedArray.getResourceId(resource: Int): Int? {
        val id = getResourceId(resource, 0)
        return if (id == 0) null else id
    }

    private fun setConstraints() {
        ConstraintSet().run {
            // Starts from a copy of the children's current layout, so only the connections below
            // change.
            clone(this@FallbackView)

            // bind top of imageView to parent
            connect(imageView.id, TOP, PARENT_ID, TOP)

            // bind to parent start and end
            connect(imageView.id, START, PARENT_ID, START)
            connect(imageView.id, END, PARENT_ID, END)

            // bind bottom of imageView to top of title
            connect(imageView.id, BOTTOM, titleView.id, TOP)

            // bind to parent start and end
            connect(titleView.id, START, PARENT_ID, START)
            connect(titleView.id, TOP, imageView.id, BOTTOM)
            connect(titleView.id, END, PARENT_ID, END)

            // bind bottom of title to top of subtitle
            connect(titleView.id, BOTTOM, subtitleView.id, TOP)

            // bind to parent start and end
            connect(subtitleView.id, START, PARENT_ID, START)
            connect(subtitleView.id, TOP, titleView.id, BOTTOM)
            connect(subtitleView.id, END, PARENT_ID, END)
            connect(subtitleView.id, BOTTOM, textButton.id, TOP)

            // bind to parent start and end
            connect(textButton.id, START, PARENT_ID, START)
            connect(textButton.id, TOP, subtitleView.id, BOTTOM)
            connect(textButton.id, END, PARENT_ID, END)
            connect(textButton.id, BOTTOM, PARENT_ID, BOTTOM)

            // In a packed chain the four views sit together, centred between parent top and
            // bottom, rather than spread out. The null weights leave their sizes unchanged.
            createVerticalChain(
                PARENT_ID, TOP,
                PARENT_ID, BOTTOM,
                intArrayOf(imageView.id, titleView.id, subtitleView.id, textButton.id),
                null, CHAIN_PACKED
            )

            // Writes the set back as the children's layout parameters.
            applyTo(this@FallbackView)
        }
    }

    /**
     * Adds top gaps from spacing resources above the title, subtitle and button, with none above
     * the image. The relative update leaves start and end margins as they were.
     */
    private fun setMargins() {
        titleView.layoutParams = (titleView.layoutParams as MarginLayoutParams).apply {
            updateMarginsRelative(top = dimen(R.dimen.spacing_16))
        }
        subtitleView.layoutParams = (subtitleView.layoutParams as MarginLayoutParams).apply {
            updateMarginsRelative(top = dimen(SharedR.dimen.spacing_8))
        }
        textButton.layoutParams = (textButton.layoutParams as MarginLayoutParams).apply {
            updateMarginsRelative(top = dimen(R.dimen.spacing_16))
        }
    }

    /* Drawable */
    fun setDrawable(@DrawableRes drawableRes: Int, @ColorInt color: Int? = null) {
        imageView.visibility = View.VISIBLE
        imageView.setImageResource(drawableRes)
        // A null color keeps whatever tint was set before rather than clearing it.
        color?.let { imageView.imageTintList = ColorStateList.valueOf(it) }
    }

    fun setDrawable(drawable: Drawable?, @ColorInt color: Int? = null) {
        // A null drawable hides the image and the chain closes over it. The tint is still applied
        // when a color is given.
        imageView.visibility = if (drawable == null) GONE else VISIBLE
        imageView.setImageDrawable(drawable)
        color?.let { imageView.imageTintList = ColorStateList.valueOf(it) }
    }

    /* Title */
    fun setTitle(@StringRes title: Int) {
        // An id of 0 hides the title without clearing its old text. Only a positive id loads text,
        // so any other nonzero id shows the view with its previous text.
        titleView.visibility = if (title == 0) GONE else VISIBLE
        if (title > 0) titleView.setText(title)
    }

    fun setTitle(title: String?) {
        // Null hides the view, while an empty string keeps it visible and blank.
        titleView.visibility = if (title == null) GONE else VISIBLE
        titleView.text = title
    }

    /* Subtitle */
    fun setSubtitle(@StringRes subtitle: Int) {
        subtitleView.visibility = if (subtitle == 0) GONE else VISIBLE
        if (subtitle > 0) subtitleView.setText(subtitle)
    }

    fun setSubtitle(subtitle: String?) {
        subtitleView.visibility = if (subtitle == null) GONE else VISIBLE
        subtitleView.text = subtitle
    }

    /* TextButton */
    fun setButtonText(@StringRes text: Int) {
        // Calling this after isButtonVisible = false shows the button again for any nonzero id.
        textButton.visibility = if (text == 0) GONE else VISIBLE
        if (text > 0) textButton.setText(text)
    }

    fun setButtonText(text: String?) {
        textButton.visibility = if (text == null) GONE else VISIBLE
        textButton.text = text
    }

    /* Click Listener */
    fun setOnButtonClickListener(listener: OnClickListener?) {
        // A null listener removes the current one.
        textButton.setOnClickListener(listener)
    }
}
