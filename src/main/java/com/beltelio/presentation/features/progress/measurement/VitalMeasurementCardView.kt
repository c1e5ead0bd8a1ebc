/*
 * A grid-flow card that shows one vital measurement. The host passes a VitalMeasurementCardData to
 * showContentView, which writes the title, value, value colour, label and lock icon into the
 * inflated item binding. Click listeners are attached to the binding's root, not to this frame.
 */
package com.beltelio.presentation.features.progress.measurement

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.beltelio.presentation.common.delegates.ViewBindingDelegate
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.gridflow.GridFlowComponent
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.features.profile.VitalMeasurementCardData
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ItemProfileCardBinding

/**
 * The only constructor takes a key and a span count, so this view cannot be inflated from layout
 * XML, and the lint check for the standard view constructors is turned off.
 */
@SuppressLint("ViewConstructor")
class VitalMeasurementCardView(
    context: Context,
    override val key: VitalMeasurementCardType,
    override val spanCount: Int = 1,
) :
    FrameLayout(context), GridFlowComponent<VitalMeasurementCardData> {

    private val binding by ViewBindingDelegate(ItemProfileCardBinding::class.java, true)

    /**
     * The lock icon is reloaded on every refresh. A null value shows empty text, and a null
     * valueColor falls back to gray_dark. The lock's visibility comes only from isLockVisible.
     */
    private fun ItemProfileCardBinding.refreshUi(data: VitalMeasurementCardData) {
        Draw.loadVector(com.beltelio.shared.R.drawable.ic_lock_outline)
            .colorRes(R.color.gray_dark)
            .into(imgLock)

        txtTitle.setText(data.title)
        txtValue.text = data.value.orEmpty()
        txtValue.setTextColor(data.valueColor ?: color(R.color.gray_dark))
        txtExtra.setText(data.label)
        imgLock.isVisible = data.isLockVisible
    }

    /**
     * The listener goes on the inflated root so that taps anywhere on the card's content reach it.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }

    override fun showContentView(data: VitalMeasurementCardData) {
        binding.refreshUi(data)
    }
}
