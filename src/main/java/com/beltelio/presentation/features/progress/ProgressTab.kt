/*
 * Tabs of the progress screen, each holding the string resource used for its title.
 */
package com.beltelio.presentation.features.progress

import androidx.annotation.StringRes
import com.beltelio.shared.R

enum class ProgressTab(@StringRes val resId: Int) {
    ACHIEVEMENTS(R.string.progress_tab_achievement),
    HISTORY(R.string.progress_tab_history),
}
