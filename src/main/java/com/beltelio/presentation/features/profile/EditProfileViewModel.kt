/*
 * Defines the edit-profile screen's contract. The UI observes state and calls the setters for
 * birthday, height unit and gender, then calls saveUser with the typed names or calls
 * patchPicturesConsent. Implementations move state between Loading, NotFound, Result and Saved.
 */
package com.beltelio.presentation.features.profile

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.Gender
import com.beltelio.presentation.common.units.HeightUnit
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.LocalDate

abstract class EditProfileViewModel : ViewModel() {

    abstract val state: StateFlow<State>

    abstract fun setBirthDay(date: LocalDate)
    abstract fun setHeight(heightUnit: HeightUnit)
    abstract fun setGender(gender: Gender)

    abstract fun saveUser(firstName: String, lastName: String)

    abstract fun patchPicturesConsent(consentGiven: Boolean)

    sealed interface State {
        data object Loading : State
        data object NotFound : State
        data object Saved : State

        // Holds the loaded profile fields that the screen shows and edits, including both storage
        // consent flags.
        data class Result(
            val userId: Long,
            val userImage: String?,
            val firstName: String,
            val lastName: String,
            val birthday: LocalDate,
            val heightUnit: HeightUnit,
            val gender: Gender,
            val isStoreVitalDataAllowed: Boolean,
            val isStorePicturesAllowed: Boolean,
        ) : State
    }
}
