/*
 * Overlay that lists video qualities and applies the one the viewer taps. show must be called
 * before any click, because trackSelectionHelper is lateinit. Each call builds a new helper from
 * the selector's current state, rebuilds the buttons and makes the overlay visible. A click logs
 * tracking, lets the helper update the selector, passes the resulting parameters to the listener,
 * refreshes the highlight and hides the overlay. Tapping the main layout hides it and calls
 * settingClosed.
 */
package com.beltelio.presentation.features.videoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.beltelio.data.entities.toString
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.entities.videoplayer.VideoPlayerQuality
import de.beltelio.app.beltelio.databinding.IncludeVideoPlayerQualityBinding

class VideoPlayerQualityLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var trackSelectionHelper: TrackSelectionHelper
    private var qualities: List<VideoPlayerQuality> = emptyList()
    private var onQualityClicked: (DefaultTrackSelector.Parameters) -> Unit = { _ -> }

    private val binding = IncludeVideoPlayerQualityBinding.inflate(LayoutInflater.from(context), this, true)

    private fun createButtons() {
        binding.layoutQualityList.removeAllViews()

        qualities.forEach { quality ->
            val button = VideoPlayerOverlayButton(context)
            button.text = quality.formatName.toString(context)
            button.setOnClickListener { qualityClicked(quality) }
            binding.layoutQualityList.addView(button, LinearLayout.LayoutParams.MATCH_PARENT, context.dp(40))
        }
    }

    private fun qualityClicked(quality: VideoPlayerQuality) {
        App.instance.injection.tracking().workoutDetailSwitchQuality(quality)

        // The helper has already set these parameters on the selector, and when the choice was
        // already active they are just the current ones.
        val parameters = trackSelectionHelper.selectVideoQuality(context, quality)
        onQualityClicked.invoke(parameters)
        // Runs after the selector is updated, so the highlight reflects the new override.
        updateButtonSelection()
        visibility = View.GONE
    }

    private fun updateButtonSelection() {
        binding.layoutQualityList.children.forEachIndexed { index, view ->
            view.isSelected = trackSelectionHelper.isSelected(qualities[index])
        }
    }

    fun show(selector: DefaultTrackSelector, clickListener: (DefaultTrackSelector.Parameters) -> Unit, settingClosed: () -> Unit) {
        trackSelectionHelper = TrackSelectionHelper(selector)
        onQualityClicked = clickListener
        qualities = trackSelectionHelper.qualities

        createButtons()
        updateButtonSelection()

        visibility = View.VISIBLE
        binding.layoutMain.setOnClickListener {
            visibility = View.GONE
            settingClosed.invoke()
        }
    }
}
