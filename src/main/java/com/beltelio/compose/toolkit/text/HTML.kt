/*
 * Converts an Android `Spanned`, such as the result of parsing HTML, into a Compose
 * `AnnotatedString`. It copies the plain text first, then reads five span kinds: links,
 * bold/italic, foreground color, underline and strikethrough. Each span is re-applied as a
 * `SpanStyle` over the same start and end offsets. Links also get a string annotation, so that
 * Compose text can find the target URL at a given offset.
 */
package com.beltelio.compose.toolkit.text

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * The default link style is blue and underlined, and callers can pass their own style to replace
 * it.
 */
fun Spanned.toAnnotatedString(
    urlSpanStyle: SpanStyle = SpanStyle(
        color = Color.Blue,
        textDecoration = TextDecoration.Underline,
    ),
): AnnotatedString = buildAnnotatedString {
    // Extract plain text
    this.append(this@toAnnotatedString.toString())
    // Extract the spans
    val links = this@toAnnotatedString
        .getSpans(0, this@toAnnotatedString.length, URLSpan::class.java)
    // Each `getSpans` call over 0 until length returns every span of that class touching the text,
    // or an empty array if there are none, in which case the matching loop below does nothing.
    val boldItalicSpan = this@toAnnotatedString
        .getSpans(0, this@toAnnotatedString.length, StyleSpan::class.java)
    val colorSpan = this@toAnnotatedString
        .getSpans(0, this@toAnnotatedString.length, ForegroundColorSpan::class.java)
    val underlineSpan = this@toAnnotatedString
        .getSpans(0, this@toAnnotatedString.length, UnderlineSpan::class.java)
    val strikeThroughSpan = this@toAnnotatedString
        .getSpans(0, this@toAnnotatedString.length, StrikethroughSpan::class.java)

    // Apply bindings
    links.forEach { link ->
        val start = this@toAnnotatedString.getSpanStart(link)
        // These offsets index into `toString()` of this same `Spanned`, which was appended
        // unchanged above, so they are valid builder positions without any shifting.
        val end = this@toAnnotatedString.getSpanEnd(link)
        // A link gets both a visible style and an annotation tagged "url" holding `link.url`, so a
        // click handler can look up that tag at the tapped character offset.
        addStyle(urlSpanStyle, start, end)
        addStringAnnotation(
            tag = "url",
            annotation = link.url,
            start = start,
            end = end,
        )
    }

    // `foregroundColor` is a packed ARGB int, and `Color(Int)` reads it in that same format.
    colorSpan.forEach { font ->
        val start = this@toAnnotatedString.getSpanStart(font)
        val end = this@toAnnotatedString.getSpanEnd(font)
        addStyle(
            SpanStyle(color = Color(font.foregroundColor)),
            start = start,
            end = end,
        )
    }

    boldItalicSpan.forEach { definitions ->
        val start = this@toAnnotatedString.getSpanStart(definitions)
        val end = this@toAnnotatedString.getSpanEnd(definitions)
        // Any other style value, such as `Typeface.NORMAL`, matches no branch and adds no style,
        // because the `when` has no `else`.
        when (definitions.style) {
            Typeface.BOLD -> {
                addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
            }

            Typeface.ITALIC -> {
                addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
            }

            // `BOLD_ITALIC` is one combined value, so it is mapped to a single style that sets
            // both weight and slant.
            Typeface.BOLD_ITALIC -> {
                addStyle(
                    SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic),
                    start,
                    end,
                )
            }
        }
    }

    underlineSpan.forEach { span ->
        val start = this@toAnnotatedString.getSpanStart(span)
        val end = this@toAnnotatedString.getSpanEnd(span)
        // Every underline span becomes an underline decoration over exactly the span's range.
        addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
    }

    strikeThroughSpan.forEach { span ->
        val start = this@toAnnotatedString.getSpanStart(span)
        val end = this@toAnnotatedString.getSpanEnd(span)
        // Every strikethrough span becomes a line-through decoration over the span's range.
        addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), start, end)
    }
}
