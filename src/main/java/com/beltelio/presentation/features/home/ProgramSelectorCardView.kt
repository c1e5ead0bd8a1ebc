/*
 * Program selector card built on FocusableBaseCardView, with its own layout and a gray inactive
 * background; it ignores text color requests.
 */
package com.beltelio.presentation.features.home

import android.content.Context
import android.widget.ImageView
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.features.base.FocusableBaseCardView
import com.beltelio.shared.R
import de.beltelio.app.beltelio.R as AppR

open class ProgramSelectorCardView(
    context: Context
) : FocusableBaseCardView(context) {

    override fun getLayoutResId() = AppR.layout.tv_card_program_selector
    override fun getInactiveBackgroundColorRes() = AppR.color.gray_medium

    /**
     * Both getters resolve on each access: padding from a dimension resource, and titleImage by id
     * lookup.
     */
    val padding get() = dimen(R.dimen.spacing_32)
    val titleImage: ImageView get() = findViewById(AppR.id.imgTitle)

    override fun setTextColor(textColor: Int) = Unit
}
