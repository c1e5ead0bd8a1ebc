package com.beltelio.presentation.features.workout

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The info box at the top of the workout detail: the workout's tags, its description and an arrow
 * that scrolls down to the detail sections.
 */
class DetailInfoBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val tagsView = TextView(context)
    private val descriptionView = TextView(context)
    private val arrowView = ImageView(context).apply { setImageResource(android.R.drawable.arrow_down_float) }

    init {
        orientation = VERTICAL
        addView(tagsView)
        addView(descriptionView)
        addView(arrowView)
    }

    fun setInfo(tags: List<String>, description: String) {
        tagsView.text = tags.joinToString(" • ")
        descriptionView.text = description
    }

    fun setOnArrowDownClicked(onClick: () -> Unit) {
        arrowView.setOnClickListener { onClick() }
    }
}
