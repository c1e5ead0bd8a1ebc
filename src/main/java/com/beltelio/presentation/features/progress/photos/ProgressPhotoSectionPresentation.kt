/*
 * Groups progress photos under a title, with an article that may be null.
 */
package com.beltelio.presentation.features.progress.photos

import com.beltelio.common.models.Article

data class ProgressPhotoSectionPresentation(
    val title: String,
    val photos: List<ProgressPhotoPresentation>,
    val article: Article?
)
