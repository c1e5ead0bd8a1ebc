/*
 * Renders a recipe as a column card showing an image, a bold title, a dimmer subtitle and two
 * toggle icons for favorite and shopping list. RecipeColumnCard fills ColumnCard's text and button
 * slots with the private helpers below. Each icon picks its drawable and tint from a boolean the
 * caller owns and reports taps through a callback without changing that boolean, so the caller
 * must pass the new state back in. Both icons use the same button modifier, giving them a 24dp
 * circular tap area.
 */
package com.beltelio.presentation.features.lists.recipe

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.cards.ColumnCard

import de.beltelio.app.beltelio.R

@Composable
internal fun RecipeColumnCard(
    modifier: Modifier = Modifier,
    imageUrl: String,
    title: String,
    subtitle: String,
    onFavoriteClick: () -> Unit,
    isFavorite: Boolean,
    onShoppingListAddClick: () -> Unit,
    isInShoppingList: Boolean,
) {
    // No click handler is given for the card as a whole, so the only taps wired up here are the
    // two icon buttons.
    ColumnCard(
        modifier = modifier,
        imageUrl = imageUrl,
        onClick = null,
        texts = {
            Title(text = title)
            Subtitle(text = subtitle)
        },
        buttons = {
            FavoriteIcon(
                modifier = Modifier
                    .button(onClick = onFavoriteClick),
                isFavorite = isFavorite,
            )
            Spacer(modifier = Modifier.width(8.dp))
            ShoppingListIcon(
                modifier = Modifier
                    .button(onClick = onShoppingListAddClick),
                isInShoppingList = isInShoppingList,
            )
        },
    )
}

@Composable
private fun Title(modifier: Modifier = Modifier, text: String) {
    // The high content alpha sets the title apart from the subtitle, which uses medium alpha on
    // the same onSurface color.
    Text(
        modifier = modifier,
        text = text,
        style = MaterialTheme.typography.subtitle1.bold,
        color = MaterialTheme.colors.onSurface
            .copy(alpha = ContentAlpha.high),
    )
}

@Composable
private fun Subtitle(modifier: Modifier = Modifier, text: String) {
    Text(
        modifier = modifier,
        text = text,
        style = MaterialTheme.typography.subtitle2,
        color = MaterialTheme.colors.onSurface
            .copy(alpha = ContentAlpha.medium),
    )
}

@Composable
private fun FavoriteIcon(modifier: Modifier = Modifier, isFavorite: Boolean) {
    // The when covers both Boolean values, so no else branch is needed: true gives the filled
    // favorite drawable tinted primary, false gives the outline drawable tinted onSurface.
    val (painter, tintColor) = when (isFavorite) {
        true -> Pair(
            painterResource(id = R.drawable.ic_favorite),
            MaterialTheme.colors.primary,
        )
        false -> Pair(
            painterResource(id = R.drawable.ic_favorite_border),
            MaterialTheme.colors.onSurface,
        )
    }
    Icon(
        modifier = modifier,
        painter = painter,
        tint = tintColor,
        contentDescription = null,
    )
}

@Composable
private fun ShoppingListIcon(
    modifier: Modifier,
    isInShoppingList: Boolean,
) {
    // As with the favorite icon, true picks the remove drawable in primary and false the add
    // drawable in onSurface, yet onShoppingListAddClick fires in both states.
    val (painter, tintColor) = when (isInShoppingList) {
        true -> Pair(
            painterResource(id = R.drawable.ic_shopping_list_remove),
            MaterialTheme.colors.primary,
        )
        false -> Pair(
            painterResource(id = R.drawable.ic_shopping_list_add),
            MaterialTheme.colors.onSurface,
        )
    }
    Icon(
        modifier = modifier,
        painter = painter,
        tint = tintColor,
        contentDescription = null,
    )
}

// 24dp circular click target with a 2dp inset for the icon
private fun Modifier.button(
    onClick: () -> Unit,
): Modifier = this
    .size(24.dp)
    .clip(CircleShape)
    .clickable(
        onClick = onClick,
    )
    .padding(2.dp)
