/*
 * Checks, under Robolectric, that HTML parsed by HtmlCompat in compact mode keeps its links and
 * bold text when converted to an annotated string.
 */
package com.beltelio.compose.toolkit.text

import androidx.compose.ui.text.font.FontWeight
import androidx.core.text.HtmlCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HtmlTest {

    /**
     * Every case goes through this helper, so both tests cover the HtmlCompat parse and the
     * toAnnotatedString conversion together.
     */
    private fun html(source: String) = HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_COMPACT).toAnnotatedString()

    @Test
    fun `links keep their target as a url annotation over the link text`() {
        val text = html("Read the <a href=\"https://www.fitness.example/terms\">terms</a> first")

        assertEquals("Read the terms first", text.text)
        val links = text.getStringAnnotations("url", 0, text.length)
        assertEquals(1, links.size)
        assertEquals("https://www.fitness.example/terms", links[0].item)
        // The annotation's range must cover exactly the anchor text.
        assertEquals("terms", text.text.substring(links[0].start, links[0].end))
    }

    @Test
    fun `bold markup becomes a bold span and plain text stays unstyled`() {
        val text = html("plain <b>strong</b>")

        val bold = text.spanStyles.single { it.item.fontWeight == FontWeight.Bold }
        assertEquals("strong", text.text.substring(bold.start, bold.end))
        // No span may start inside the first 6 characters, the length of "plain ", so every style
        // starts at or after the bold word.
        assertTrue(text.spanStyles.none { it.start < "plain ".length })
    }
}
