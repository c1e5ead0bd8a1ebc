/*
 * Models text blocks as either titles or paragraphs, each carrying one string resource id.
 */
package com.beltelio.presentation.features.progress.photos

import androidx.annotation.StringRes

internal sealed interface Content {

    /**
     * The annotation sits on the getter so that reads through the interface are checked as string
     * resource ids.
     */
    @get:StringRes
    val resource: Int

    data class Title(
        @StringRes override val resource: Int,
    ) : Content

    data class Paragraph(
        @StringRes override val resource: Int,
    ) : Content
}
