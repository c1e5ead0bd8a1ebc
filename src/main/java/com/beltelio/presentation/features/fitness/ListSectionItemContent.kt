/*
 * Renders one card of a program list section as a lazy item: a banner card, a plan card or a
 * program card, chosen by the item's runtime type. The click handlers built here hold the owning
 * list and the callback, so each tap submits a FitnessProgramScreenEvent.
 */
package com.beltelio.presentation.features.fitness

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.beltelio.compose.misc.Callback
import com.beltelio.compose.modifiers.aspectRatio
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.compose.toolkit.cards.BannerCard
import com.beltelio.data.entities.asString
import com.beltelio.presentation.entities.ProgramSection

class ListSectionItemContent(
    private val items: List<Any?>,
    private val horizontalPadding: Dp,
    private val itemSpacing: Dp,
    private val callback: Callback<FitnessProgramScreenEvent>,
    private val list: ProgramSection.List
) : (@Composable LazyItemScope.(Int) -> Unit) {
    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        // Entries must be ProgramSection.List.Item; other values throw ClassCastException.
        val item = items[index] as ProgramSection.List.Item

        val configuration = LocalConfiguration.current

        // Two cards side by side: screen width minus outer padding and the spacing between them.
        val cardContractWidth = (configuration.screenWidthDp.dp - (horizontalPadding * 2 + itemSpacing)) / 2
        // widthIn comes first, so the later width is clamped to programCardWidth. For example,
        // screenWidthDp 360, padding 16 and spacing 8 give (360 - 40) / 2 = 160dp, which is kept
        // unless programCardWidth is smaller.
        val defaultModifier = Modifier
            .widthIn(max = programCardWidth)
            .width(cardContractWidth)

        when (item) {
            is ProgramSection.Banner -> {
                // Explore starts from a bare Modifier that sets only the height and ignores the
                // computed width; ManagePlan reuses the clamped width and adds a test tag. Either
                // one then takes the banner's aspect ratio when it is non-null.
                val modifier = when (item.id) {
                    // NoActivePlan banners are not drawn inside a list; reaching this branch
                    // throws IllegalStateException.
                    ProgramSection.Banner.Id.NoActivePlan -> error("Not supported NoActivePlan. Must be a WideBanner")
                    ProgramSection.Banner.Id.Explore -> Modifier.height(rowBannerWidth)
                    ProgramSection.Banner.Id.ManagePlan -> defaultModifier.testTag("ClickableManagePlanCard")
                }.let { baseModifier ->
                    item.aspectRatio?.let { baseModifier.aspectRatio(it) } ?: baseModifier
                }

                BannerCard(
                    item.title.asString,
                    painterResource(item.background),
                    modifier,
                    onClick = ListSectionBannerClick(item, list, callback),
                )
            }
            is ProgramSection.PlanItem -> {
                // Plan cards use the shared clamped width with the standard aspect ratio, so their
                // height follows from the width.
                PlanCard(
                    item,
                    callback,
                    modifier = defaultModifier
                        .aspectRatio(AspectRatios.Standard),
                )
            }
            is ProgramSection.ProgramItem -> {
                // Program cards take the fixed programCardWidth instead of the computed width,
                // with separate preview and open handlers.
                ProgramCard(
                    item,
                    ListSectionPreviewClick(callback, item),
                    ListSectionProgramClick(callback, item),
                    Modifier
                        .width(programCardWidth),
                )
            }
            else -> {}
        }
    }
}
