/*
 * Draws FitnessVideoResourceV1Dto items as leanback image cards. The size and the optional info
 * colour are fixed when a view holder is created. Binding sets the texts and loads the image with
 * Glide, and unbinding drops the image before the card is reused.
 */
package com.beltelio.presentation.features.base

import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto
import com.bumptech.glide.Glide

/**
 * A workout video card: its image, title and short description, the text on the colour given, if
 * any.
 */
class VideoCardPresenter(@ColorInt private val infoAreaColor: Int? = null) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val card = ImageCardView(parent.context).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            // The width converts the dp constant to pixels, and the height is 9/16 of it. For
            // example, at density 2.0 the image is 512 × 288 px.
            val width = (CARD_WIDTH_DP * resources.displayMetrics.density).toInt()
            setMainImageDimensions(width, width * 9 / 16)
            // Without a colour, the card keeps ImageCardView's default info area.
            infoAreaColor?.let { setInfoAreaBackgroundColor(it) }
        }
        return ViewHolder(card)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val card = viewHolder.view as ImageCardView
        // Any other item, including null, sets no text and loads no image.
        val video = item as? FitnessVideoResourceV1Dto ?: return
        card.titleText = video.title
        card.contentText = video.shortDescription
        Glide.with(card.context).load(video.imageUrl).centerCrop().into(card.mainImageView)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder.view as ImageCardView).mainImage = null
    }

    private companion object {
        const val CARD_WIDTH_DP = 256
    }
}
