/*
 * Animates the go-premium header as the app bar scrolls. Each offset change becomes an expanded
 * fraction from 1 down to 0. That fraction interpolates the card heights, the card text fade, the
 * cards' top margin and the collapsing toolbar's bottom margin between their expanded and
 * collapsed dimensions. AppBarDimen resolves each pair of dimension resources once, at
 * construction, from the cards layout's context. Margins are written back only when they differ
 * from the current value.
 */
package com.beltelio.presentation.features.gopremium

import android.content.Context
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.shared.R
import kotlin.math.max
import kotlin.math.roundToInt

class GoPremiumAppBarListener(
    private val collapsingToolbar: CollapsingToolbarLayout,
    private val layoutCards: LinearLayout,
    private val cards: List<GoPremiumCard>
) : AppBarLayout.OnOffsetChangedListener {

    private val appBarHeights = AppBarDimen(
        layoutCards.context,
        R.dimen.go_premium_app_bar_height_expanded,
        R.dimen.go_premium_app_bar_height_collapsed
    )

    private val appBarMargins = AppBarDimen(
        layoutCards.context,
        R.dimen.go_premium_app_bar_margin_expanded,
        R.dimen.go_premium_app_bar_margin_collapsed
    )

    private val cardHeights = AppBarDimen(
        layoutCards.context,
        R.dimen.go_premium_card_height_expanded,
        R.dimen.go_premium_card_height_collapsed
    )

    private val cardMargins = AppBarDimen(
        layoutCards.context,
        R.dimen.go_premium_card_margin_expanded,
        R.dimen.go_premium_card_margin_collapsed
    )

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // percent is 1 while the app bar is fully expanded and 0 once it has collapsed by the full height difference
        val value = verticalOffset + appBarHeights.diff
        // Example: with an expanded height of 300 and a collapsed height of 100, diff is 200.
        // Offset 0 gives 1, offset -100 gives 0.5, and offset -250 gives -50/200, which is clamped
        // to 0.
        val percent = max(value.toFloat() / appBarHeights.diff, 0F).coerceAtMost(1F)

        cards.forEach {
            it.setCardHeight(cardHeights.getValueFromPercent(percent))
            it.fadeText(percent)
        }

        val cardsMargin = cardMargins.getValueFromPercent(percent)
        // The casts require layoutCards to sit in a CoordinatorLayout and the toolbar in an
        // AppBarLayout. Reassigning layoutParams is what makes the view apply the new margin, so
        // the assignment is skipped when nothing changed.
        val cardsMarginParams = layoutCards.layoutParams as CoordinatorLayout.LayoutParams
        if (cardsMargin != cardsMarginParams.topMargin) {
            cardsMarginParams.topMargin = cardsMargin
            layoutCards.layoutParams = cardsMarginParams
        }

        val appBarMargin = appBarMargins.getValueFromPercent(percent)
        val toolbarMarginParams = collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        if (appBarMargin != toolbarMarginParams.bottomMargin) {
            toolbarMarginParams.bottomMargin = appBarMargin
            collapsingToolbar.layoutParams = toolbarMarginParams
        }
    }

    class AppBarDimen(
        context: Context,
        expandedDimen: Int,
        collapsedDimen: Int
    ) {
        val expanded = context.dimen(expandedDimen)
        val collapsed = context.dimen(collapsedDimen)
        val diff = expanded - collapsed

        /**
         * This is a linear interpolation from collapsed at 0 to expanded at 1, rounded to the
         * nearest whole value. For example, card heights of 160 and 80 at 0.5 give 0.5 × 80 + 80 =
         * 120.
         */
        fun getValueFromPercent(percent: Float): Int = (percent * diff + collapsed).roundToInt()
    }
}
