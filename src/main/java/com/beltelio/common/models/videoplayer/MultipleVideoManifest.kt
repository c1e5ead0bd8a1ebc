/*
 * Maps each pairing of a video language and stream to a URL string, kept in a table indexed by the
 * two enum ordinals. The Builder fills the table through add, can narrow it with setDownloadURL,
 * and build hands it to the manifest. Callers look up cells with a Variant, which the companion
 * plus operators form, and read back the supported languages and streams.
 */
package com.beltelio.common.models.videoplayer

import com.beltelio.common.models.videoplayer.Video.Manifest.Language
import com.beltelio.common.models.videoplayer.Video.Manifest.Stream
import java.net.URL

class MultipleVideoManifest internal constructor(
    private val table: Array<Array<String>>,
    override val id: String,
    override val title: String,
    private val downloadUrl: String?,
) : Video.Manifest {
    /**
     * Compares the table row by row, then id and title; downloadUrl is not compared, and hashCode
     * uses the same three fields, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is MultipleVideoManifest) return false

        return table.size == other.table.size &&
            table.indices.all {
                table[it].contentDeepEquals(other.table[it])
            } &&
            other.id == id && other.title == title
    }

    /**
     * Returns Empty for any variant that was never added.
     */
    operator fun get(variant: Variant): String {
        val (language, stream) = variant
        return table[language.ordinal][stream.ordinal]
    }

    /**
     * When a download URL is set, a language counts only if its row holds that exact URL;
     * otherwise any filled cell in the row counts.
     */
    fun getSupportedLanguages(): List<Language> {
        val languages = Language.entries

        val downloadUrl = this.downloadUrl

        return if (downloadUrl != null) {
            languages.filter { language ->
                table[language.ordinal].any { manifestURL -> manifestURL == downloadUrl }
            }
        } else {
            languages.filter { language ->
                table[language.ordinal].any { manifestURL -> manifestURL != Empty }
            }
        }
    }

    /**
     * Same rule as getSupportedLanguages, but each stream's column is scanned across every
     * language row.
     */
    fun getSupportedStreams(): List<Stream> {
        val streams = Stream.entries

        val downloadUrl = this.downloadUrl

        return if (downloadUrl != null) {
            streams.filter { stream ->
                table.any { manifestUrls -> manifestUrls[stream.ordinal] == downloadUrl }
            }
        } else {
            streams.filter { stream ->
                table.any { manifestUrls -> manifestUrls[stream.ordinal] != Empty }
            }
        }
    }

    override fun hashCode(): Int {
        return (table.contentDeepHashCode() * 31 + id.hashCode()) * 31 + title.hashCode()
    }

    override fun toString(): String {
        val array = table.joinToString(separator = ";", prefix = "[", postfix = "]") { array ->
            array.joinToString()
        }
        return "${MultipleVideoManifest::class.java.simpleName}(id=$id, title=$title, table=$array)"
    }

    class Builder(private val id: String) {
        private var downloadUrl: String? = null
        private var title = Empty
        /**
         * The rows and columns are sized from the enum entries, so every ordinal used by add and
         * get is in range.
         */
        private val table = Array(Language.entries.size) { Array(Stream.entries.size) { Empty } }

        private fun clear(table: Array<Array<String>>) {
            for (i in table.indices) {
                for (j in table[i].indices) {
                    table[i][j] = Empty
                }
            }
        }

        /**
         * Adding the same variant again overwrites the earlier URL.
         */
        fun add(url: URL, variant: Variant): Builder {
            val (language, stream) = variant
            table[language.ordinal][stream.ordinal] = url.toString()
            return this
        }

        /**
         * downloadUrl stays null unless setDownloadURL was called.
         */
        fun build(): MultipleVideoManifest {
            return MultipleVideoManifest(
                table = table,
                id = id,
                title = title,
                downloadUrl = downloadUrl
            )
        }

        /**
         * Used to filter supported fields, for example the app may not be able to deliver all
         * the variants. Setting downloadUrl will first delete the whole url table. Then it will
         * add the specified downloadUrl with the first [Video.Manifest.Language] and the first
         * [Video.Manifest.Stream] to the table, for the caller to specify the supported
         * [Video.Manifest.Language] and [Video.Manifest.Stream] with the result of
         * [getSupportedLanguages] and [getSupportedStreams]
         */
        fun setDownloadURL(url: String): Builder {
            downloadUrl = url
            clear(table)
            // For example, after setDownloadURL(u) only cell [0][0] holds u, so the supported
            // lists are just the first language and the first stream until add puts u into more
            // cells.
            add(URL(url), Language.entries.first() + Stream.entries.first())
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }
    }

    data class Variant(
        val language: Language,
        val stream: Stream
    )

    companion object {
        const val Empty = ""

        operator fun Language.plus(stream: Stream): Variant {
            return Variant(this, stream)
        }

        /**
         * Either operand order gives the same Variant, so language + stream equals stream +
         * language.
         */
        operator fun Stream.plus(language: Language): Variant {
            return Variant(language, this)
        }
    }
}
