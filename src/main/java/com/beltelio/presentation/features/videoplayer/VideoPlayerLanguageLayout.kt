/*
 * Overlay that shows one button per video language and reports the viewer's choice. initialize
 * must run first: it stores the languages and listener, rebuilds the buttons and marks the current
 * language. A button click logs tracking, calls the listener, marks that language and hides the
 * overlay. Tapping the main layout hides it and calls settingClosed.
 */
package com.beltelio.presentation.features.videoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.children
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.entities.LanguageEnum
import de.beltelio.app.beltelio.databinding.IncludeVideoPlayerLanguageBinding

class VideoPlayerLanguageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var languages: List<LanguageEnum> = emptyList()
    private var onLanguageClicked: (LanguageEnum) -> Unit = { _ -> }

    private val binding = IncludeVideoPlayerLanguageBinding.inflate(LayoutInflater.from(context), this, true)

    private fun createButtons() {
        // Clearing first keeps repeated initialize calls from stacking duplicate buttons.
        binding.layoutLanguageList.removeAllViews()

        languages.forEach { language ->
            val button = VideoPlayerOverlayButton(context)
            button.setText(language.stringRes)
            button.setOnClickListener { languageClicked(language) }
            // Each button fills the width and is 40 dp tall.
            binding.layoutLanguageList.addView(button, LinearLayout.LayoutParams.MATCH_PARENT, dp(40))
        }
    }

    private fun languageClicked(language: LanguageEnum) {
        App.instance.injection.tracking().videoSwitchLanguage(language)

        onLanguageClicked.invoke(language)
        updateButtonSelection(language)
        // Hiding here does not call settingClosed; only the background tap does.
        visibility = View.GONE
    }

    private fun updateButtonSelection(language: LanguageEnum?) {
        binding.layoutLanguageList.children.forEachIndexed { index, view ->
            view.isSelected = language == languages[index]
        }
    }

    fun initialize(videoLanguages: List<LanguageEnum>, selectedLanguage: LanguageEnum, clickListener: (LanguageEnum) -> Unit, settingClosed: () -> Unit) {
        languages = videoLanguages
        onLanguageClicked = clickListener

        createButtons()
        updateButtonSelection(selectedLanguage)

        binding.layoutMain.setOnClickListener {
            visibility = View.GONE
            settingClosed.invoke()
        }
    }
}
