/*
 * Draws a compound download control whose look follows the downloadState property: each assignment
 * shows or hides the progress bar, the indeterminate pending spinner, the arrow icon and the
 * completed background. Colours for active progress, the arrow and the spinner come from XML
 * attributes, falling back to shared colour resources. The init block must find the child views
 * and read the colours before it assigns downloadState, because the setter redraws at once using
 * both.
 */
package com.beltelio.presentation.common.downloadbutton

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.setTintedBackgroundVectorResource
import com.beltelio.shared.R

class DownloadButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val progressBar: ProgressBar
    private val pendingBar: ProgressBar
    private val imgArrow: AppCompatImageView
    private val completedBackground: View

    /**
     * The initializer writes the backing field without running the setter, so nothing is drawn
     * until init assigns the XML state. Paused and Downloading share one drawing path, so they
     * look the same and differ only in the progress they carry.
     */
    var downloadState: DownloadState = DownloadState.Idle
        @UiThread
        set(value) {
            field = value
            when (value) {
                DownloadState.Idle -> showIdleState()
                DownloadState.Pending -> showPendingState()
                is DownloadState.Paused -> updateDownloadState(value.progress)
                is DownloadState.Downloading -> updateDownloadState(value.progress)
                DownloadState.Complete -> showCompleteState()
            }
        }

    /**
     * These defaults are replaced in init by the XML attributes, which fall back to the same
     * resources when absent.
     */
    @ColorInt
    private var activeColor = color(R.color.primary03)

    @ColorInt
    private var arrowColor = color(R.color.gray_dark)

    @ColorInt
    private var indeterminateColor = color(R.color.black_20)

    init {
        val view = View.inflate(context, R.layout.view_download_button, this)
        progressBar = view.findViewById(R.id.progressBar)
        pendingBar = view.findViewById(R.id.pendingBar)
        imgArrow = view.findViewById(R.id.imgArrow)
        completedBackground = view.findViewById(R.id.viewCompletedBackground)

        val attributes = context.obtainStyledAttributes(
            attrs, R.styleable.DownloadButton, defStyleAttr, 0
        )
        activeColor = color(
            attributes.getResourceId(
                R.styleable.DownloadButton_progressColor,
                R.color.primary03
            )
        )
        arrowColor = color(
            attributes.getResourceId(
                R.styleable.DownloadButton_downloadArrowColor,
                R.color.gray_dark
            )
        )
        indeterminateColor = color(
            attributes.getResourceId(
                R.styleable.DownloadButton_indeterminateColor,
                R.color.black_20
            )
        )
        // The attribute defaults to 0, so a button without downloadState in XML starts Idle; any
        // value outside 0 to 4 throws from getStateForInt.
        val stateInt = attributes.getInt(R.styleable.DownloadButton_downloadState, 0)
        downloadState = stateInt.getStateForInt()
        // The typed array is recycled only after every attribute has been read.
        attributes.recycle()
    }

    // Maps the downloadState XML attribute value to a state
    private fun Int.getStateForInt(): DownloadState = when (this) {
        0 -> DownloadState.Idle
        1 -> DownloadState.Pending
        // XML cannot carry a progress value, so both progress states set here use a fixed progress
        // of 50.
        2 -> DownloadState.Paused(progress = 50)
        3 -> DownloadState.Downloading(progress = 50)
        4 -> DownloadState.Complete
        else -> error("State with stateInt $this is not defined")
    }

    /**
     * Complete hides both bars and keeps the arrow visible, setting its drawable with the white
     * colour resource over the completed background.
     */
    private fun showCompleteState() {
        completedBackground.isVisible = true
        pendingBar.isVisible = false
        progressBar.isVisible = false
        imgArrow.isVisible = true
        imgArrow.setTintedBackgroundVectorResource(R.drawable.ic_arrow, R.color.white)
    }

    private fun showIdleState() {
        completedBackground.isVisible = false
        pendingBar.isVisible = false
        progressBar.run {
            isVisible = true
            // Idle sets progress to 100 tinted with arrowColor rather than activeColor;
            // updateDownloadState later resets both progress and tint, so nothing stale carries
            // over.
            progress = 100
            progressTintList = ColorStateList.valueOf(arrowColor)
        }
        imgArrow.run {
            isVisible = true
            // The arrow background is set again here because Complete replaces it with a
            // white-tinted drawable.
            setBackgroundResource(R.drawable.ic_arrow)
            backgroundTintList = ColorStateList.valueOf(arrowColor)
        }
    }

    private fun showPendingState() {
        completedBackground.isVisible = false
        progressBar.isVisible = false
        imgArrow.isVisible = false
        pendingBar.isVisible = true
        pendingBar.indeterminateTintList = ColorStateList.valueOf(indeterminateColor)
    }

    @UiThread
    private fun updateDownloadState(progress: Int) {
        completedBackground.isVisible = false
        imgArrow.isVisible = false
        pendingBar.isVisible = false
        progressBar.run {
            isVisible = true
            // The receiver label is needed because inside run the bare name progress refers to the
            // parameter, not the bar's property.
            this@run.progress = progress
            progressTintList = ColorStateList.valueOf(activeColor)
        }
    }
}
