/*
 * Immutable UI model of an inbox entry: display strings plus the Link its button opens.
 */
package com.beltelio.presentation.features.newsfeed

import com.beltelio.common.models.Link

data class InboxItemPresentation(
    val id: Long,
    val link: Link,
    val title: String,
    val description: String,
    val buttonTitle: String,
    val imageUrl: String,
    val createdDate: String
)
