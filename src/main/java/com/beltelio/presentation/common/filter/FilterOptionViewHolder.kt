/*
 * Draws one filter option as a checkable text row with a fixed height. Active options are shown
 * bold in the primary colour, and inactive ones normal in dark grey. When an image URL is given,
 * Glide loads it as a circle and puts it at the start of the text. The text is then aligned to the
 * start instead of centred. The Glide target is kept in startImageTarget so that each rebind
 * cancels the previous request first. Without this, a recycled row could still receive an image
 * loaded for an option it no longer shows.
 */
package com.beltelio.presentation.common.filter

import androidx.core.content.ContextCompat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.beltelio.presentation.common.extensions.dp
import com.bumptech.glide.Glide
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.ItemFilterOptionBinding

class FilterOptionViewHolder private constructor(private val binding: ItemFilterOptionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * 36dp converted to pixels, used both as the row height and as the Glide size, so the image is
     * a square that fits the row.
     */
    private val height = binding.root.context.dp(36)

    /** The pending or shown start image request of this row, cleared when the row is rebound. */
    private var startImageTarget: CustomTarget<Drawable>? = null

    private fun putStartImage(txtFilter: AppCompatCheckedTextView, imageUrl: String) {
        // override(height) asks for a height-by-height bitmap before circleCrop, and the error
        // drawable reaches onLoadFailed when the load fails.
        startImageTarget = Glide.with(txtFilter)
            .load(imageUrl)
            .circleCrop()
            .override(height)
            .error(R.drawable.ic_fallback_trainer)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    txtFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        resource,
                        null,
                        null,
                        null
                    )
                }

                // Called when the request is cleared, for example by Glide.clear in bind, so the
                // row drops the image it showed.
                override fun onLoadCleared(placeholder: Drawable?) {
                    txtFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    txtFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        errorDrawable,
                        null,
                        null,
                        null
                    )
                }
            })
    }

    fun bind(label: String, isActive: Boolean,  imageUrl: String?) {
        binding.txtFilter.apply {
            val (textColor, boldFace) = if (isActive) {
                de.beltelio.app.beltelio.R.color.primary to Typeface.BOLD
            } else {
                de.beltelio.app.beltelio.R.color.gray_dark to Typeface.NORMAL
            }
            // With an image the text follows it from the start edge; without one the label is
            // centred.
            textAlignment =
                if (imageUrl != null) View.TEXT_ALIGNMENT_VIEW_START else View.TEXT_ALIGNMENT_CENTER
            // Example: with no image the padding is 12dp at start and end; with an image the start
            // padding is 0, so the image sits at the edge.
            val padStart = if (imageUrl == null) dp(12) else 0
            setPaddingRelative(padStart, paddingTop, dp(12), paddingBottom)
            setTextColor(ContextCompat.getColor(context, textColor))
            setTypeface(null, boldFace)
            text = label
            isChecked = isActive
            setHeight(this@FilterOptionViewHolder.height)
            // The old request must be cleared and the drawable reset before putStartImage, so a
            // row without an image, or one still loading, shows no stale picture.
            Glide.with(this).clear(startImageTarget)
            startImageTarget = null
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            if (imageUrl != null) putStartImage(this, imageUrl)
        }
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView attaches item views itself.
     */
    constructor(parent: ViewGroup) : this(
        ItemFilterOptionBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
    )
}
