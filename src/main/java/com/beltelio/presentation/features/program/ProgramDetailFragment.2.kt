package com.beltelio.presentation.features.program

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.ShopItem
import com.beltelio.compose.modifiers.aspectRatio
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.AsyncImage
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.compose.toolkit.cards.BannerCard
import com.beltelio.shared.R

import de.beltelio.app.beltelio.R as AppR

@Composable
internal fun ShopItemsSection(
    shopItems: List<ShopItem>,
    onItemClick: (ShopItem) -> Unit,
    onBannerClick: () -> Unit
) {
    // This one inset is shared by the title, the row content and the standalone banner so they all
    // line up.
    val horizontalPadding = when {
        isTablet() -> 24.dp
        else -> 16.dp
    }

    // An empty list shows the standalone banner with its call to action, never an empty row with a
    // title.
    if (shopItems.isNotEmpty()) {
        ItemRow(shopItems, onItemClick, horizontalPadding)
    } else {
        BannerCard(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            onBannerClick = onBannerClick
        )
    }
}

@Composable
private fun ItemRow(
    shopItems: List<ShopItem>,
    onItemClick: (ShopItem) -> Unit,
    horizontalPadding: Dp
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = stringResource(id = R.string.program_detail_shop_title),
            modifier = Modifier.padding(horizontal = horizontalPadding),
            style = MaterialTheme.typography.subtitle1.bold,
            color = MaterialTheme.colors.onSurface
        )

        val cardModifier = Modifier.width(166.dp)
        // contentPadding instead of padding lines the first card up with the title while still
        // letting cards scroll out to the screen edge.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
            contentPadding = PaddingValues(horizontal = horizontalPadding)
        ) {
            // Only Banner and ProductCard draw anything. Any other subtype emits no content.
            items(shopItems) { item ->
                when (item) {
                    is ShopItem.Banner -> BannerCard(
                        title = item.title,
                        painter = painterResource(R.drawable.background_waves_blue),
                        modifier = cardModifier.aspectRatio(AspectRatios.Kodak),
                        shape = MaterialTheme.shapes.medium.copy(all = CornerSize(10.dp)),
                        onClick = { onItemClick(item) }
                    )
                    is ShopItem.ProductCard -> ProductCard(
                        imageUrl = item.imageUrl,
                        title = item.title,
                        modifier = cardModifier,
                        onItemClick = { onItemClick(item) }
                    )
                    else -> {}
                }
            }
        }
    }
}

/**
 * The name matches the imported toolkit BannerCard. The call in ItemRow passes title and painter,
 * which this one lacks, so it never resolves here. Only the onBannerClick call does.
 */
@Composable
private fun BannerCard(
    onBannerClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium.copy(all = CornerSize(12.dp)),
        elevation = dimensionResource(R.dimen.card_elevation)
    ) {
        Box(
            modifier = Modifier.wrapContentSize()
        ) {
            // matchParentSize lets the text column alone set the box size, so the cropped image
            // fills whatever height the text needs instead of driving it.
            Image(
                painter = painterResource(id = AppR.drawable.shop_banner),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )

            Column(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.program_detail_shop_banner_title),
                    color = MaterialTheme.colors.onPrimary,
                    style = MaterialTheme.typography.h6.bold
                )

                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = stringResource(id = R.string.program_detail_shop_banner_subtitle),
                    color = MaterialTheme.colors.onPrimary,
                    style = MaterialTheme.typography.body1
                )

                Spacer(modifier = Modifier.height(16.dp))

                BeltelioPrimaryButton(
                    text = stringResource(id = R.string.program_detail_shop_banner_cta),
                    onClick = onBannerClick
                )
            }
        }
    }
}

@Composable
internal fun ProductCard(
    imageUrl: String,
    title: String,
    onItemClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Only the image takes clicks, not the title. Its 10 dp corners match the in-row banner
        // cards.
        AsyncImage(
            model = imageUrl,
            contentScale = ContentScale.Crop,
            fallbackDrawable = painterResource(AppR.drawable.background_waves),
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(AspectRatios.Kodak)
                .clip(MaterialTheme.shapes.medium.copy(all = CornerSize(10.dp)))
                .clickable { onItemClick() }
        )

        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.subtitle1.bold,
            color = MaterialTheme.colors.onPrimary,
            maxLines = 2
        )
    }
}
