/*
 * Focusable TV card for a program, with the normal or small layout chosen by smallLayout. Its
 * flag, badge, lock and image views are looked up by id on every read. Description text and its
 * color both go to txtProgramDescription. The presenter sets placeholder mode, which stops
 * selection from recoloring the background.
 */
package com.beltelio.presentation.features.program

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.beltelio.presentation.features.base.FocusableBaseCardView
import de.beltelio.app.beltelio.R

class ProgramCardView @JvmOverloads constructor(
    context: Context,
    private var smallLayout: Boolean = false
) :
    FocusableBaseCardView(context) {

    private var isPlaceholder: Boolean = false

    /**
     * smallLayout is only read here, so the layout depends on its value when the base class asks
     * for the id.
     */
    override fun getLayoutResId(): Int = if (smallLayout) R.layout.tv_card_program_small else R.layout.tv_card_program

    val flag: TextView get() = findViewById(R.id.txtFlag)

    val freeWeekBadge: TextView get() = findViewById(R.id.txtFreeFlag)

    val lock: ImageView get() = findViewById(R.id.imgLock)

    val mainImage: ImageView get() = findViewById(R.id.imgMain)

    val titleImage: ImageView get() = findViewById(R.id.imgTitle)

    fun setPlaceholder(placeholder: Boolean) {
        isPlaceholder = placeholder
    }

    fun setProgramDescriptionText(text: String) {
        findViewById<TextView>(R.id.txtProgramDescription).text = text
    }

    /**
     * Recolors only the description text, not the other text views on the card.
     */
    override fun setTextColor(textColor: Int) {
        findViewById<TextView>(R.id.txtProgramDescription).setTextColor(textColor)
    }

    fun setProgramDescriptionText(resId: Int) {
        findViewById<TextView>(R.id.txtProgramDescription).setText(resId)
    }

    // Placeholder cards keep their background when the selection changes
    override fun updateCardBackgroundColor(selected: Boolean) {
        if (!isPlaceholder) {
            super.updateCardBackgroundColor(selected)
        }
    }
}
