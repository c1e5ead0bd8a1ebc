/*
 * Pairs each supported language with its Locale, a locale string and a name string resource.
 */
package com.beltelio.presentation.entities

import androidx.annotation.StringRes
import com.beltelio.legacy.R
import java.util.Locale

enum class LanguageEnum(val locale : Locale, val localeString : String, @StringRes val stringRes : Int) {
    ENGLISH(Locale.US, "en_US", R.string.english),
    GERMAN(Locale.GERMANY, "de_DE", R.string.german);

    companion object {
        /**
         * Compares only the language of the default locale, so de_AT gives GERMAN and any other
         * language, such as fr, gives ENGLISH.
         */
        fun getCurrent() : LanguageEnum {
            return if(Locale.getDefault().language == Locale.GERMAN.language) {
                GERMAN
            }
            else {
                ENGLISH
            }
        }
    }
}
