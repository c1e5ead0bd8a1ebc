/*
 * Presenter for a fixed card. Each holder gets a focusable card view inflated from one layout.
 * Binding and unbinding do nothing, so the bound item never changes what the card shows.
 */
package com.beltelio.presentation.features.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.BaseCardView
import androidx.leanback.widget.Presenter
import de.beltelio.app.beltelio.R

class OnboardingOtherRecommendationCardPresenter(
) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(OtherProgramCardView(parent.context))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {}

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}

    inner class OtherProgramCardView(context: Context) : BaseCardView(context) {
        init {
            // The card can take focus in both key and touch modes, so the grid can select and
            // click it.
            isFocusable = true
            isFocusableInTouchMode = true
            LayoutInflater.from(context).inflate(R.layout.tv_card_other_program_selection, this)
        }
    }
}
