/*
 * Converts user data between the v1 REST DTOs, the legacy network DTOs and the app's User model. A
 * legacy user can go straight to the model or be turned into a UserV1Dto first. Both paths rebuild
 * training preferences by turning stored rest days into preferred workout days, and they map
 * gender and unit system through exhaustive enum switches. Access scope, onboarding state and
 * trial eligibility are not in the DTOs, so callers supply them.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Gender
import com.beltelio.common.models.Goal
import com.beltelio.common.models.Level
import com.beltelio.common.models.Role
import com.beltelio.common.models.UnitSystem
import com.beltelio.common.models.User
import com.beltelio.common.models.UserConfig
import com.beltelio.network.dtos.UserConfigDto
import com.beltelio.network.dtos.legacy.LegacyUser
import beltelio.rest.dto.common.Gender as GenderDto
import beltelio.rest.dto.common.UnitSystem as UnitSystemDto
import beltelio.rest.dto.v1.user.TrainingPreferencesV1Dto
import beltelio.rest.dto.v1.user.UserV1Dto
import java.time.DayOfWeek
import kotlin.time.Duration.Companion.days
import kotlinx.datetime.Instant

/**
 * The when is exhaustive over the enum, so adding a UnitSystem constant breaks compilation here
 * until it gets a DTO counterpart.
 */
fun UnitSystem.toDto(): UnitSystemDto {
    return when (this) {
        UnitSystem.SI -> UnitSystemDto.SI
        UnitSystem.USCS -> UnitSystemDto.USCS
        UnitSystem.IMPERIAL -> UnitSystemDto.IMPERIAL
    }
}

/**
 * Missing optional flags become false and a missing unit system becomes SI. Without training
 * preferences, the goal id is 0 and there are no training days. This differs from the LoseWeight
 * default used when only goalId is absent.
 */
fun UserV1Dto.toModel(
    accessScope: User.AccessScope,
    isOnboardingFinished: Boolean,
    isEligibleForTrial: Boolean
): User =
    User(
        id = id.toLong(),
        userName = username.orEmpty(),
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        gender = gender.toModel(),
        pictureUrl = pictureUrl,
        accessScope = accessScope,
        isOnboardingFinished = isOnboardingFinished,
        plansMigrated = plansMigrated ?: false,
        isNew = isNew ?: false,
        trainingPreferences = trainingPreferences?.toModel() ?: User.TrainingPreferences(
            muscleGroupIds = emptyList(),
            goalId = Goal.Id(0L),
            level = Level.EASY,
            preferredWorkoutDays = emptyList(),
        ),
        storingPreferences = User.StoringPreferences(
            shouldStoreVitalData = storeVitalData ?: false,
            shouldStorePictures = storePictures ?: false
        ),
        isEligibleForTrial = isEligibleForTrial,
        willBeDeletedOn = willBeDeletedOn?.toLong()?.let(Instant.Companion::fromEpochMilliseconds),
        partnerName = productType,
        unitSystem = unitSystem?.toModel() ?: UnitSystem.SI,
        hasNewsletter = newsletter,
        roles = roles.map(::Role),
        locale = locale,
    )

/**
 * Copies fields one to one, including password and old password. Only gender, unit system and
 * training preferences go through the private mappers below, and absent training preferences stay
 * null instead of getting defaults.
 */
fun LegacyUser.toV1Dto(): UserV1Dto = UserV1Dto.builder()
    .withId(id)
    .withUsername(username)
    .withPassword(password)
    .withOldPassword(oldPassword)
    .withBirthDate(birthDate)
    .withFirstName(firstName)
    .withLastName(lastName)
    .withGender(gender.toV1Dto())
    .withPictureUrl(pictureUrl)
    .withRoles(roles)
    .withExternallyManaged(externallyManaged)
    .withNewsletter(newsletter)
    .withShowTasks(showTasks)
    .withNickname(nickname)
    .withMemberSince(memberSince)
    .withProductType(productType)
    .withVoucher(voucher)
    .withReferral(referral)
    .withTrainingPreferences(trainingPreferences?.toV1Dto())
    .withStoreVitalData(storeVitalData)
    .withStorePictures(storePictures)
    .withLocale(locale)
    .withUnitSystem(unitSystem.toV1Dto())
    .withRegion(region)
    .withPlansMigrated(plansMigrated)
    .withNew(isNew)
    .withWillBeDeletedOn(willBeDeletedOn)
    .build()

/**
 * The when is exhaustive, so a new DTO gender constant must be given a model value before this
 * compiles.
 */
private fun GenderDto.toModel(): Gender {
    return when (this) {
        GenderDto.MALE -> Gender.Male
        GenderDto.FEMALE -> Gender.Female
    }
}

fun UnitSystemDto.toModel(): UnitSystem {
    return when (this) {
        UnitSystemDto.SI -> UnitSystem.SI
        UnitSystemDto.USCS -> UnitSystem.USCS
        UnitSystemDto.IMPERIAL -> UnitSystem.IMPERIAL
    }
}

/**
 * A null muscle group list gives an empty list, a null goal id gives LoseWeight and a null level
 * gives EASY. Workout days are the ISO day numbers 1 (Monday) to 7 (Sunday) minus the rest days,
 * so rest days [6, 7] leave MONDAY through FRIDAY. Numbers outside 1..7 remove nothing.
 */
fun TrainingPreferencesV1Dto.toModel(): User.TrainingPreferences {
    return User.TrainingPreferences(
        muscleGroupIds = muscleGroups?.toList().orEmpty(),
        goalId = goalId?.toLong()?.let(Goal::Id) ?: Goal.Id.LoseWeight,
        level = level?.let { Level.fromValue(it.toInt()) } ?: Level.EASY,
        preferredWorkoutDays = (DayOfWeek.MONDAY.value..DayOfWeek.SUNDAY.value).let { allDays ->
            allDays - restDays.orEmpty()
        }.map { DayOfWeek.of(it) },
    )
}

/**
 * Same constant-by-constant mapping as UnitSystem.toDto, but starting from the legacy enum.
 */
private fun LegacyUser.UnitSystem.toV1Dto(): UnitSystemDto {
    return when (this) {
        LegacyUser.UnitSystem.SI -> UnitSystemDto.SI
        LegacyUser.UnitSystem.USCS -> UnitSystemDto.USCS
        LegacyUser.UnitSystem.IMPERIAL -> UnitSystemDto.IMPERIAL
    }
}

/**
 * Passes the legacy values through unchanged. Rest days stay rest days here and become workout
 * days only when toModel runs on the resulting DTO.
 */
private fun LegacyUser.LegacyTrainingPreferences.toV1Dto(): TrainingPreferencesV1Dto {
    return TrainingPreferencesV1Dto.builder()
        .withGoalId(goalId)
        .withLevel(level)
        .withMuscleGroups(muscleGroups)
        .withRestDays(restDays)
        .build()
}

/**
 * Uses the same defaults and rest-day arithmetic as the v1 version, but reads muscle groups and
 * rest days without a null fallback.
 */
fun LegacyUser.LegacyTrainingPreferences.toModel(): User.TrainingPreferences {
    return User.TrainingPreferences(
        muscleGroupIds = muscleGroups.toList(),
        goalId = goalId?.toLong()?.let(Goal::Id) ?: Goal.Id.LoseWeight,
        level = level?.let { Level.fromValue(it.toInt()) } ?: Level.EASY,
        preferredWorkoutDays = (DayOfWeek.MONDAY.value..DayOfWeek.SUNDAY.value).let { allDays ->
            allDays - restDays
        }.map { DayOfWeek.of(it) }
    )
}

private fun LegacyUser.UnitSystem.toModel(): UnitSystem {
    return when (this) {
        LegacyUser.UnitSystem.SI -> UnitSystem.SI
        LegacyUser.UnitSystem.USCS -> UnitSystem.USCS
        LegacyUser.UnitSystem.IMPERIAL -> UnitSystem.IMPERIAL
    }
}

/**
 * Legacy gender maps by name. Both this mapper and the DTO mapper below are exhaustive whens over
 * two constants.
 */
private fun LegacyUser.Gender.toModel(): Gender {
    return when (this) {
        LegacyUser.Gender.MALE -> Gender.Male
        LegacyUser.Gender.FEMALE -> Gender.Female
    }
}

private fun LegacyUser.Gender.toV1Dto(): GenderDto {
    return when (this) {
        LegacyUser.Gender.MALE -> GenderDto.MALE
        LegacyUser.Gender.FEMALE -> GenderDto.FEMALE
    }
}

/**
 * Unlike the v1 path, the flags, storing preferences and unit system are taken as they are, with
 * no false or SI fallback, while a null locale becomes an empty string. Missing training
 * preferences get the same placeholder of goal id 0, EASY and no workout days. willBeDeletedOn is
 * converted to a Long and read as epoch milliseconds.
 */
fun LegacyUser.toModel(
    accessScope: User.AccessScope,
    isOnboardingFinished: Boolean,
    isEligibleForTrial: Boolean
): User = User(
    id = id,
    userName = username.orEmpty(),
    firstName = firstName.orEmpty(),
    lastName = lastName.orEmpty(),
    gender = gender.toModel(),
    pictureUrl = pictureUrl,
    accessScope = accessScope,
    isOnboardingFinished = isOnboardingFinished,
    plansMigrated = plansMigrated,
    isNew = isNew,
    trainingPreferences = trainingPreferences?.toModel() ?: User.TrainingPreferences(
        muscleGroupIds = emptyList(),
        goalId = Goal.Id(0L),
        level = Level.EASY,
        preferredWorkoutDays = emptyList(),
    ),
    storingPreferences = User.StoringPreferences(
        shouldStoreVitalData = storeVitalData,
        shouldStorePictures = storePictures
    ),
    isEligibleForTrial = isEligibleForTrial,
    willBeDeletedOn = willBeDeletedOn?.toLong()?.let(Instant.Companion::fromEpochMilliseconds),
    partnerName = productType,
    unitSystem = unitSystem.toModel(),
    hasNewsletter = newsletter,
    roles = roles.map(::Role),
    locale = locale.orEmpty(),
)


/**
 * Reads deletionTimeInDays as a count of days, so 30 becomes a 30-day Duration.
 */
fun UserConfigDto.toModel() = UserConfig(
    deletionPeriod = deletionTimeInDays.days,
)
