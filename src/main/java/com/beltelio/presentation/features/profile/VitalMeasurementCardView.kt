/*
 * Shows one vital measurement as a grid-flow card keyed by its card type. The binding delegate
 * supplies the inflated layout, and each showContentView call copies the card data into the title,
 * value, label and lock icon.
 */
package com.beltelio.presentation.features.profile

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.beltelio.presentation.common.delegates.ViewBindingDelegate
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.gridflow.GridFlowComponent
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.features.progress.measurement.VitalMeasurementCardType
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ItemProfileCardBinding

/**
 * Lint's ViewConstructor check is suppressed because the only constructor takes the key and span
 * count, so this view is built in code rather than inflated from XML.
 */
@SuppressLint("ViewConstructor")
class VitalMeasurementCardView(
    context: Context,
    override val key: VitalMeasurementCardType,
    override val spanCount: Int = 1,
) : FrameLayout(context), GridFlowComponent<VitalMeasurementCardData> {
    private val binding: ItemProfileCardBinding by ViewBindingDelegate(ItemProfileCardBinding::class.java, true)

    /**
     * The listener goes to the binding root, so taps on the inflated content reach it; the frame's
     * own listener is not set here.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        binding.root.setOnClickListener(onClickListener)
    }

    override fun showContentView(data: VitalMeasurementCardData) {
        binding.refreshUi(data)
    }

    private fun ItemProfileCardBinding.refreshUi(data: VitalMeasurementCardData) {
        Draw.loadVector(com.beltelio.shared.R.drawable.ic_lock_outline)
            .colorRes(R.color.gray_dark)
            .into(imgLock)
        txtTitle.text = data.title
        // A missing value shows empty text, and a missing color falls back to gray_dark.
        txtValue.text = data.value ?: ""
        txtValue.setTextColor(data.valueColor ?: color(R.color.gray_dark))
        txtExtra.text = data.label
        imgLock.isVisible = data.isLockVisible
    }
}
