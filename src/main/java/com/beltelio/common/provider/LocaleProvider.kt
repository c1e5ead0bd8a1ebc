/*
 * Exposes the current locale as a plain String, not as a java.util.Locale.
 */
package com.beltelio.common.provider

interface LocaleProvider {
    val locale: String
}
