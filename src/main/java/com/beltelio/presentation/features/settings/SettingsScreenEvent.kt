/*
 * Holds, in one value, every callback for the settings actions, so callers pass a single object
 * rather than one parameter per action.
 */
package com.beltelio.presentation.features.settings

import com.beltelio.common.models.UnitSystem
import com.beltelio.presentation.entities.LanguageEnum

/**
 * As a data class, equality compares each lambda by reference, so two instances built from newly
 * created lambdas are not equal. Boolean callbacks receive the new checked state; the language and
 * units callbacks receive one value plus a list of values of the same type.
 */
data class SettingsScreenEvent(
    val titleClick: () -> Unit,
    val subscriptionClick: () -> Unit,
    val purchaseClick: () -> Unit,
    val pushChecked: (Boolean) -> Unit,
    val newsletterChecked: (Boolean) -> Unit,
    val doNotTrackChecked: (Boolean) -> Unit,
    val mobileDataChecked: (Boolean) -> Unit,
    val languageClick: (LanguageEnum, List<LanguageEnum>) -> Unit,
    val unitsClick: (UnitSystem, List<UnitSystem>) -> Unit,
    val fitnessTrackingChecked: (Boolean) -> Unit,
    val vitalDataConsentChecked: (Boolean) -> Unit,
    val pictureConsentChecked: (Boolean) -> Unit,
    val loginWithCodeClick: () -> Unit,
    val customerServiceClick: () -> Unit,
    val bugReportClick: () -> Unit,
    val feedbackClick: () -> Unit,
    val faqClick: () -> Unit,
    val privacyClick: () -> Unit,
    val termsClick: () -> Unit,
    val impressumClick: () -> Unit,
    val removeAccountClick: () -> Unit,
    val logoutClick: () -> Unit,
    val versionClick: () -> Unit,
    val profileHeaderClick: (Boolean) -> Unit,
    val reminderClick: () -> Unit,
)
