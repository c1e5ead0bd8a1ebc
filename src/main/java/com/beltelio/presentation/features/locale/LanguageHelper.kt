/*
 * Picks the locale the app runs in and applies it to the context. A stored user locale wins when
 * it parses. Otherwise German systems get Germany and every other system gets US English. Before
 * applying it, language-dependent values are reset when the chosen locale differs from the current
 * one.
 */
package com.beltelio.presentation.features.locale

import android.content.Context
import com.beltelio.data.daos.LegacyUserAccountDaoImpl
import com.beltelio.logger.Logger
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.resetLanguageDependentVariables
import com.beltelio.presentation.entities.LanguageEnum
import java.util.Locale

object LanguageHelper {

    /**
     * Falls back to the current LanguageEnum locale string when there is no user or the user has
     * no locale.
     */
    fun getUserLanguageOrDefault(): String =
        App.instance.injection.accountManager.user?.locale ?: LanguageEnum.getCurrent().localeString

    fun setApplicationLanguage(context: Context) {
        var userLocale = if (App.systemLocale.language == Locale.GERMANY.language) Locale.GERMANY else Locale.US
        val dao = LegacyUserAccountDaoImpl(context)
        val locale = dao.getUser()?.locale
        if (locale != null) {
            try {
                // stored as "language_country"
                val langAndCountry = locale.split('_')
                // For example "de_DE" gives language de and country DE; a value with no underscore
                // throws on index 1, is logged, and the system-based default stays.
                userLocale = Locale(langAndCountry[0], langAndCountry[1])
            } catch (e: Exception) {
                Logger.e(e, "Locale settings failed")
            }
        }
        if (userLocale != LanguageEnum.getCurrent().locale) {
            // The reset needs App.instance, so it is skipped until App is initialized; the locale
            // is still applied below.
            if (App.isInitialized()) {
                App.instance.injection.resetLanguageDependentVariables()
            }
        }
        App.updateLocaleContext(LocaleHelper.setLocale(context, userLocale))
    }

}
