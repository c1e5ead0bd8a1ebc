/*
 * Suspending wrapper returning the user's language or its default.
 */
package com.beltelio.di

import com.beltelio.presentation.features.locale.LanguageHelper

@Suppress("DeferredResultUnused")
suspend fun workoutFiltersLanguage(): String = LanguageHelper.getUserLanguageOrDefault()
