/*
 * Represents user-facing text as a literal string, a string or plural resource with format
 * arguments, or a list of such pieces joined by a separator. The companion's invoke operators let
 * callers write Text(...) to build each variant, and + joins two of them. asString resolves a Text
 * during composition, while toString(context) does the same through a Context outside it. Both
 * recurse into Multipart parts.
 */
package com.beltelio.data.entities

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.beltelio.compose.misc.quantityString

sealed class Text {

    data class Multipart(val parts: List<Text>, val separator: CharSequence = " ") : Text()
    data class Resource(val id: Int, val formatArgs: List<Any> = emptyList()) : Text()
    data class Plural(
        val id: Int,
        val value: Int,
        val formatArgs: List<Any> = emptyList()
    ) : Text()

    data class Value(val string: String) : Text()

    companion object {
        operator fun invoke(value: String): Text = Value(value)

        /**
         * Chaining nests the parts: a + b + c gives Multipart([Multipart([a, b]), c]), which still
         * renders as "a b c" with the default spaces.
         */
        operator fun Text.plus(that: Text): Multipart = Multipart(listOf(this, that))

        operator fun invoke(resValue: Int, vararg formatArgs: Any): Text = Resource(resValue, formatArgs.toList())

        /**
         * When an Int follows the id, this overload is chosen over the vararg Any one, so Text(id,
         * 3) builds a Plural with value 3 and not a Resource.
         */
        operator fun invoke(resValue: Int, value: Int, vararg formatArgs: Any): Text {
            return Plural(resValue, value, formatArgs.toList())
        }
    }
}

val Text.asString: String
    @Composable
    @JvmName("getString")
    get() {
        return when (this) {
            is Text.Value -> this.string
            is Text.Resource -> {
                if (formatArgs.isNotEmpty()) {
                    stringResource(this.id, *formatArgs.toTypedArray())
                } else {
                    stringResource(this.id)
                }
            }
            is Text.Plural -> {
                if (formatArgs.isNotEmpty()) {
                    quantityString(this.id, value, *formatArgs.toTypedArray())
                } else {
                    quantityString(this.id, value)
                }
            }
            is Text.Multipart -> this.parts.map {
                it.asString
            }.joinToString(this.separator)
        }
    }

/**
 * Only a literal Value is transformed; resource, plural and multipart texts come back unchanged,
 * even Values nested inside a Multipart.
 */
fun Text.onValue(block: (String) -> String): Text {
    return when (this) {
        is Text.Value -> Text(block(this.string))
        is Text.Plural -> this
        is Text.Resource -> this
        is Text.Multipart -> this
    }
}

fun Text.toString(context: Context): String {
    return when (this) {
        is Text.Value -> string
        is Text.Resource -> {
            if (formatArgs.isNotEmpty()) {
                context.getString(this.id, *formatArgs.toTypedArray())
            } else {
                context.getString(this.id)
            }
        }
        is Text.Plural -> {
            if (formatArgs.isNotEmpty()) {
                context.resources.getQuantityString(this.id, value, *formatArgs.toTypedArray())
            } else {
                context.resources.getQuantityString(this.id, value)
            }
        }
        is Text.Multipart -> this.parts.joinToString(separator = this.separator) {
            it.toString(context)
        }
    }
}
