/*
 * Groups a titled list of progress photos with an optional related article.
 */
package com.beltelio.common.models.progress

import com.beltelio.common.models.Article

data class ProgressPhotoSection(
    val title: String,
    val photos: List<ProgressPhoto>,
    val article: Article?
)
