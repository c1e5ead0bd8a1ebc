/*
 * Defines a focusable program card that reaches its views through a view binding over the program
 * layout. Callers set the description text and colour and load images into the exposed main and
 * title image views. The placeholder flag stops the base class from changing the selection
 * background.
 */
package com.beltelio.presentation.features.home

import android.content.Context
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.beltelio.presentation.features.base.FocusableBaseCardView
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.TvCardProgramBinding

class HomeProgramCardView(context: Context) : FocusableBaseCardView(context) {

    var placeHolder = false

    /**
     * This is bound in a property initializer, so it runs after the base constructor, and the
     * layout root must be findable by then.
     */
    val binding = TvCardProgramBinding.bind(findViewById(de.beltelio.app.beltelio.R.id.layoutRootProgramCardTv))

    val mainImage: ImageView
        get() = binding.imgMain

    val titleImage: ImageView
        get() = binding.imgTitle

    fun setProgramDescriptionText(text: String) {
        binding.txtProgramDescription.text = text
    }

    override fun updateCardBackgroundColor(selected: Boolean) {
        if (!placeHolder) {
            super.updateCardBackgroundColor(selected)
        }
    }

    override fun getLayoutResId() = R.layout.tv_card_program

    override fun setTextColor(@ColorInt color: Int) {
        binding.txtProgramDescription.setTextColor(color)
    }
}
