/*
 * Reads the EXIF DateTime of the image behind a content Uri and parses it into a LocalDateTime.
 * The reading step is passed in as a function from stream to string, and the one-argument
 * constructor supplies one that uses ExifInterface. A Uri that cannot be opened, a missing tag, or
 * text not in the expected colon-separated form all give null.
 */
package com.beltelio.domain.usecases

import android.content.ContentResolver
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.beltelio.common.usecases.GetCreationLocalDateTimeUseCase
import java.io.InputStream
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format.char

public class GetCreationLocalDateTimeUseCaseImpl(
    private val resolver: ContentResolver,
    private val getDateString: (InputStream) -> String?
) : GetCreationLocalDateTimeUseCase {

    public constructor(resolver: ContentResolver): this(
        resolver,
        { inputStream  ->
            val metadata = ExifInterface(inputStream)
            // getAttribute returns null when the image has no DateTime tag, which makes invoke
            // return null.
            metadata.getAttribute("DateTime")
        }
    )

    @Suppress("TooGenericExceptionCaught")
    override suspend fun invoke(uri: Uri): LocalDateTime? {
        // use closes the stream once the string is read. A null stream or a null string ends the
        // call early with null.
        val date = resolver.openInputStream(uri)?.use {inputStream ->
            return@use getDateString(inputStream)
        } ?: return null

        // Date and time in the form "yyyy:MM:dd HH:mm:ss"
        val format = LocalDateTime.Format {
            year()
            char(SEPARATOR)
            monthNumber()
            char(SEPARATOR)
            dayOfMonth()
            char(SPACE)
            hour()
            char(SEPARATOR)
            minute()
            char(SEPARATOR)
            second()
        }
        // Text that does not match the format, such as one with no seconds field, makes parse
        // throw, and runCatching turns that into null.
        return runCatching {
            format.parse(date)
        }.getOrNull()
    }

    private companion object {
        @Deprecated(
            "Use the character literal instead",
            ReplaceWith("' '")
        )
        const val SPACE: Char = ' '
        @Deprecated(
            "Use the character literal instead",
            ReplaceWith("':'")
        )
        const val SEPARATOR: Char = ':'
    }
}
