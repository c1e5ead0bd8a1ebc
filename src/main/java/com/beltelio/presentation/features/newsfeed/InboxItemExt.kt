package com.beltelio.presentation.features.newsfeed

import com.beltelio.common.models.Link
import com.beltelio.common.models.LinkType
import com.beltelio.common.models.NewsItem

/**
 * PROGRAM and UNKNOWN both open inside the app as deep links. Only SHOP is opened as an external
 * link.
 */
private fun NewsItem.Type.toLinkType() = when (this) {
    NewsItem.Type.PROGRAM -> LinkType.DEEP_LINK
    NewsItem.Type.SHOP -> LinkType.EXTERNAL_LINK
    NewsItem.Type.UNKNOWN -> LinkType.DEEP_LINK
}

internal fun NewsItem.toPresentation(isPremium: Boolean) =
    InboxItemPresentation(
        id = id,
        link = Link(buttonUrl, type.toLinkType(), isPremium),
        title = title,
        description = description,
        buttonTitle = buttonTitle,
        imageUrl = imageUrl,
        createdDate = createdAt.toString(),
    )
