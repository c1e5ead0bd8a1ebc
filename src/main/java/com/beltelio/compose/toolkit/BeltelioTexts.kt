/*
 * Provides text composables built on Material Text: a button label loaded from a string resource,
 * and HTML rendered as an annotated string. HtmlText turns the markup into a Spanned with
 * HtmlCompat and passes it to toAnnotatedString with the given SpanStyle. It then hands the result
 * to Text with every other argument unchanged.
 */
package com.beltelio.compose.toolkit

import androidx.annotation.StringRes
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.core.text.HtmlCompat
import com.beltelio.compose.toolkit.text.toAnnotatedString

/**
 * Resolves the resource on each composition and draws it in the theme's button typography. The
 * default onPrimary color is meant for text over a primary-colored button.
 */
@Composable
fun ButtonText(
    @StringRes text: Int,
    color: Color = MaterialTheme.colors.onPrimary
) {
    Text(text = stringResource(id = text), color = color, style = MaterialTheme.typography.button)
}

/**
 * Only html and style go into the parsed result. The other parameters map one to one onto Text, so
 * changing them restyles the text without parsing the HTML again. The SpanStyle goes to
 * toAnnotatedString, not to Text.
 */
@Composable
fun HtmlText(
    html: String,
    modifier: Modifier = Modifier,
    style: SpanStyle = SpanStyle(
        color = Color.Blue,
        textDecoration = TextDecoration.Underline
    ),
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    textStyle: TextStyle = LocalTextStyle.current
) {
    // Parsed only again when the html or style changes
    val spannedText = remember(html, style) {
        // Compact mode separates block elements with single line breaks. The cache is keyed on
        // both html and style.
        HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT).toAnnotatedString(style)
    }
    // textStyle becomes Text's style, so LocalTextStyle.current is the base and any explicitly set
    // argument above takes precedence over it.
    Text(
        spannedText,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        inlineContent = inlineContent,
        onTextLayout = onTextLayout,
        style = textStyle
    )
}
