package com.beltelio.presentation.features.newsfeed

import com.beltelio.common.models.Link
import com.beltelio.common.models.LinkType
import com.beltelio.common.models.InboxItem

/**
 * PROGRAM and UNKNOWN both open inside the app as deep links. SHOP and MAGAZINE are opened as
 * external links.
 */
private fun InboxItem.Type.toLinkType() = when (this) {
    InboxItem.Type.PROGRAM -> LinkType.DEEP_LINK
    InboxItem.Type.SHOP, InboxItem.Type.MAGAZINE -> LinkType.EXTERNAL_LINK
    InboxItem.Type.UNKNOWN -> LinkType.DEEP_LINK
}

internal fun InboxItem.toPresentation(isPremium: Boolean) =
    InboxItemPresentation(
        id = id,
        link = Link(buttonUrl, type.toLinkType(), isPremium),
        title = title,
        description = description,
        buttonTitle = buttonTitle,
        imageUrl = imageUrl,
        createdDate = createdAt.toString(),
    )
