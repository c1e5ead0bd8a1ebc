/*
 * Renders a carousel home section and turns a tap on a page into an OpenCarouselCardLink event
 * sent through the callback. The event carries the page index, the item and the premium flag,
 * which is read from data when the tap happens.
 */
package com.beltelio.presentation.features.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.beltelio.compose.misc.Callback
import com.beltelio.compose.toolkit.ScreenScope

internal class CarouselSection(
    private val section: HomeViewData.Section,
    private val scope: ScreenScope,
    private val callback: Callback<HomeEvent>,
    private val data: HomeViewData,
) {

    @Composable
    fun Content() {
        // The cast throws ClassCastException unless the section passed in is the Carousel variant.
        val section = section as HomeViewData.Section.Carousel
        AnimatedCarousel(
            pages = section.items,
            contentPadding = PaddingValues(horizontal = scope.horizontalPadding),
            modifier = Modifier.fillMaxWidth(),
            onClick = { index, item ->
                callback.submit(HomeEvent.OpenCarouselCardLink(index, data.accessScope.isPremium, item))
            }
        )
    }
}
