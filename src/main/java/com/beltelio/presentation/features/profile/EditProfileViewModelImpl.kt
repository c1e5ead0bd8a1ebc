/*
 * Loads the signed-in user and their latest height into one State flow, lets the screen edit
 * fields in memory, and writes them back on save. The init coroutine waits for the first height
 * value, then builds a Result from accountManager.user, or NotFound when there is no user. The
 * setters change the Result only while one is held. saveUser switches to Loading, patches the
 * user, and writes height only with vital-data consent. It ends in Saved, or restores the Result
 * on failure.
 */
package com.beltelio.presentation.features.profile

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.VitalMeasurement
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.repositories.VitalMeasurementRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.usecases.user.SetDataConsentUseCase
import com.beltelio.core.extensions.toLocalDate
import com.beltelio.logger.Logger
import com.beltelio.presentation.common.units.HeightUnit
import com.beltelio.presentation.common.user.AccountManager
import beltelio.rest.dto.common.Gender
import beltelio.rest.dto.v1.user.UserV1Dto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus

internal class EditProfileViewModelImpl(
    private val measurementRepository: VitalMeasurementRepository,
    private val userRepository: UserRepository,
    private val setDataConsentUseCase: SetDataConsentUseCase,
    private val clock: Clock,
    private val accountManager: AccountManager,
    private val timeZone: TimeZone = TimeZone.currentSystemDefault(),
): EditProfileViewModel() {
    /**
     * On error this logs and emits null, so the screen falls back to the default height.
     */
    private val height: Flow<VitalMeasurement.Height?> = measurementRepository.getLatest()
        .map { it.getFirstHeight() }
        .catch { e ->
            Logger.w(e, "Unexpected error while fetching latest height")
            emit(null)
        }

    /**
     * Starts as Loading until the init coroutine replaces it; every method reads or writes this
     * one flow.
     */
    override val state = MutableStateFlow<State>(State.Loading)

    init {
        viewModelScope.launch {
            // Suspends until the repository's first emission; an error there arrives as null
            // through the catch above.
            val height = height.first()
            // Shadows the constructor's zone, so stored birth dates are read in UTC, matching the
            // UTC midnight that saveUser writes back. The default birthday is computed in UTC too.
            val timeZone = TimeZone.UTC

            state.value = accountManager.user?.let {
                State.Result(
                    userId = it.id.toLong(),
                    userImage = it.pictureUrl,
                    firstName = it.firstName.orEmpty(),
                    lastName = it.lastName.orEmpty(),
                    birthday = it.birthDate?.let { dob ->
                        Instant.fromEpochMilliseconds(dob).toLocalDate(timeZone)
                    } ?: getDefaultAge(clock, timeZone),
                    heightUnit = height?.let { HeightUnit(it.millimetres) } ?: HeightUnit.createDefault(),
                    gender = when (it.gender) {
                        // Any value other than MALE, including null, becomes Female.
                        Gender.MALE -> com.beltelio.common.models.Gender.Male
                        else -> com.beltelio.common.models.Gender.Female
                    },
                    isStoreVitalDataAllowed = it.storeVitalData ?: false,
                    isStorePicturesAllowed = it.storePictures ?: false,
                )
            } ?: State.NotFound
        }
    }

    /**
     * Takes the first Height in list order and ignores other measurement types; the result is null
     * when the list has none.
     */
    fun List<VitalMeasurement>.getFirstHeight(): VitalMeasurement.Height? {
        return filterIsInstance<VitalMeasurement.Height>().firstOrNull()
    }

    private fun com.beltelio.common.models.Gender.toV1(): Gender {
        return when (this) {
            com.beltelio.common.models.Gender.Male -> Gender.MALE
            com.beltelio.common.models.Gender.Female -> Gender.FEMALE
        }
    }

    // Applies the block only while the state holds a loaded result.
    private inline fun MutableStateFlow<State>.updateResult(block: (State.Result) -> State) {
        // Non-Result states come back unchanged, so edits made during Loading, NotFound or Saved
        // are dropped.
        update { current ->
            when (current) {
                is State.Result -> block(current)
                else -> current
            }
        }
    }

    override fun saveUser(firstName: String, lastName: String) {
        viewModelScope.launch {
            // getAndUpdate sets Loading and returns what was there before. If that was not a
            // Result (Loading, NotFound or Saved), the state is set to Saved and nothing is
            // written.
            val result = state.getAndUpdate { State.Loading } as? State.Result ?: run {
                state.value = State.Saved
                return@launch
            }
            // The patch combines the held Result with the names passed in. The birthday is sent as
            // milliseconds at UTC midnight; for example, epoch day 10 becomes 864,000,000.
            userRepository.updateUser(
                userId = result.userId,
                patchUser = UserV1Dto.builder()
                    .withId(result.userId)
                    .withBirthDate(
                        result.birthday.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds(),
                    )
                    .withStorePictures(result.isStorePicturesAllowed)
                    .withStoreVitalData(result.isStoreVitalDataAllowed)
                    .withFirstName(firstName)
                    .withLastName(lastName)
                    .withGender(result.gender.toV1())
                    .build(),
            ).let { loadStatus ->
                if (loadStatus is LoadStatus.Error) {
                    Logger.w(null, "Unexpected error while saving user: ${loadStatus.error.message}")
                    // Putting the previous Result back leaves the edits in place, so the screen
                    // can try the save again.
                    state.value = result
                    return@launch
                }
            }

            // Height is written only with vital-data consent. The user update above runs either
            // way; on its error the Result is put back and nothing else is written.
            if (!result.isStoreVitalDataAllowed) {
                state.value = State.Saved
                return@launch
            }
            measurementRepository.create(
                result.heightUnit.heightVitalMeasurement
            ).onFailure { error ->
                Logger.w(error, "Unexpected error while saving vital value")
                // The user patch has already been sent at this point. Only the height write
                // failed, and the Result is restored the same way.
                state.value = result
                return@launch
            }
            // Saved is emitted only when both writes succeeded; a failed write puts the Result back.
            state.value = State.Saved
        }
    }

    /**
     * Each setter copies a single field into the held Result; nothing is sent to a repository
     * until saveUser.
     */
    override fun setGender(gender: com.beltelio.common.models.Gender) {
        state.updateResult { it.copy(gender = gender) }
    }

    override fun setBirthDay(date: LocalDate) {
        state.updateResult { it.copy(birthday = date) }
    }

    override fun setHeight(heightUnit: HeightUnit) {
        state.updateResult { it.copy(heightUnit = heightUnit) }
    }

    override fun patchPicturesConsent(consentGiven: Boolean) {
        viewModelScope.launch {
            // The consent use case runs only when the requested value differs from the held one,
            // and only while a Result is held. The flag is copied into the Result in either case.
            state.updateResult { current ->
                if (current.isStorePicturesAllowed != consentGiven) {
                    setDataConsentUseCase(consentGiven)
                }
                current.copy(
                    isStorePicturesAllowed = consentGiven,
                )
            }
        }
    }

    private companion object {
        const val DEFAULT_AGE = 30
        /**
         * Used when the user has no birth date: the clock's current instant minus DEFAULT_AGE
         * calendar years in the given zone, taken as a date. A clock reading on day D gives D
         * minus 30 years.
         */
        fun getDefaultAge(clock: Clock, timeZone: TimeZone): LocalDate {
            return clock.now()
                .minus(DEFAULT_AGE, DateTimeUnit.YEAR, timeZone)
                .toLocalDate(timeZone)
        }
    }
}
