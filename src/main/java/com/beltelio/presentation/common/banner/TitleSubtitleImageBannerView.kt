/*
 * Builds a flat card with a title, a subtitle and a logo on top of an inner layout that carries
 * the background colour, and fills each of these from XML attributes during construction. Both
 * colour setters are sent to that inner layout, so the colour is painted inside the rounded card
 * rather than on the card itself.
 */
package com.beltelio.presentation.common.banner

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import de.beltelio.app.beltelio.R

class TitleSubtitleImageBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    private val titleTextView: MaterialTextView
    private val subtitleTextView: MaterialTextView
    private val imageView: AppCompatImageView
    private val backgroundLayout: ConstraintLayout

    var title: CharSequence
        get() = titleTextView.text
        set(value) {
            titleTextView.text = value
        }

    /**
     * Calls from outside and from XML code both reach the same override below, which paints
     * backgroundLayout.
     */
    override fun setBackgroundColor(color: Int) {
        setCardBackgroundColor(color)
    }

    override fun setCardBackgroundColor(color: Int) {
        backgroundLayout.setBackgroundColor(color)
    }

    init {
        inflate(context, R.layout.view_banner_title_subtitle_image, this)

        titleTextView = findViewById(R.id.txtCardTitle)
        subtitleTextView = findViewById(R.id.txtCardAction)
        imageView = findViewById(R.id.imgLogo)
        backgroundLayout = findViewById(R.id.layoutBackground)

        cardElevation = 0f
        // The radius comes from a dimension resource that is already in pixels, unlike the dp
        // conversion used for the other banner.
        radius = context.resources.getDimension(R.dimen.spacing_12)

        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.TitleSubtitleImageBannerView,
            defStyleAttr,
            0
        )
        // Indexes 0 to 3 are positions in the styleable array. They are read in a different order
        // from the one in which they are applied below.
        val backgroundColor = attributes.getColor(
            0,
            0xFFFF0000.toInt()
        )
        val title = attributes.getText(3)
        val subtitle =
            attributes.getText(2)
        val logo = attributes.getDrawable(1)
        attributes.recycle()

        // Every value is copied into a local before recycle, so the setters run safely after the
        // TypedArray has been released.
        setCardBackgroundColor(backgroundColor)
        this.title = title
        setSubtitle(subtitle)
        setLogo(logo)
    }

    fun setLogo(logo: Drawable?) {
        imageView.setImageDrawable(logo)
    }

    fun setSubtitle(subtitle: CharSequence) {
        subtitleTextView.text = subtitle
    }

    fun setSubtitle(@StringRes subtitleRes: Int) {
        subtitleTextView.setText(subtitleRes)
    }

    fun setTitle(@StringRes titleRes: Int) {
        titleTextView.setText(titleRes)
    }
}
