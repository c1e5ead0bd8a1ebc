/*
 * Callback contract used to report updated profile entries and challenge entries.
 */
package de.beltelio.app.beltelio.components.provider.vitals

interface DataSetChangeListener {
    fun onDataChanged(type: ProfileDataType, data: ProfileData)
    fun onChallengeChanged(challengeId: String, data: ProfileDataChallenge)
}
