/*
 * Adds one ArticleCard item to a lazy list for each article, and reports clicks together with the
 * item's position in the list. It can only be called where a ScreenScope context is available.
 */
package com.beltelio.presentation.features.article

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.beltelio.common.models.Article
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.compose.toolkit.cards.ArticleCard

context(ScreenScope)
fun LazyListScope.articles(
    articles: List<Article>,
    onClick: (Int, Article) -> Unit,
    bottomPadding: Dp = 0.dp,
) {
    // The bottom padding goes only on the last item, to leave space after the list. With three
    // articles, only index 2 gets it. An empty list adds no items.
    itemsIndexed(articles) { index, article ->
        ArticleCard(
            title = article.title,
            subtitle = article.subtitle,
            imageUrl = article.imageUrl,
            onClick = {
                onClick(index, article)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding)
                .padding(bottom = if (index == articles.lastIndex) bottomPadding else 0.dp)
        )
    }
}
