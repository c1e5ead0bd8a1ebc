/*
 * Models a user account record that kotlinx.serialization converts to and from serialized form,
 * including the nested training preferences and two enums. Only id is required, and every other
 * property falls back to its declared default when absent.
 */
package com.beltelio.network.dtos.legacy

import kotlinx.serialization.Serializable

/**
 * Besides nulls and empty roles, a decoded record with missing keys gets gender FEMALE, unitSystem
 * SI, plansMigrated true, and false for the other Boolean flags.
 */
@Serializable
data class LegacyUser(
        val id: Long,
        val username: String? = null,
        val password: String? = null,
        val oldPassword: String? = null,
        val birthDate: Long? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val gender: Gender = Gender.FEMALE,
        val pictureUrl: String? = null,
        val roles: Set<String> = emptySet(),
        val externallyManaged: Boolean = false,
        val newsletter: Boolean? = null,
        val showTasks: Boolean? = null,
        val nickname: String? = null,
        val memberSince: Long? = null,
        val productType: String? = null,
        val voucher: String? = null,
        val referral: String? = null,
        val trainingPreferences: LegacyTrainingPreferences? = null,
        val storeVitalData: Boolean = false,
        val storePictures: Boolean = false,
        val locale: String? = null,
        val unitSystem: UnitSystem = UnitSystem.SI,
        val region: String? = null,
        val plansMigrated: Boolean = true,
        val isNew: Boolean = false,
        val willBeDeletedOn: Long? = null,

        ) {

    /**
     * With no SerialName annotations, these constants are read and written by their exact names.
     */
    enum class Gender {
        MALE,
        FEMALE,
    }

    enum class UnitSystem {
        SI,
        USCS,
        IMPERIAL,
    }

    /**
     * An empty object decodes here as empty muscleGroups and restDays with null goalId and level.
     */
    @Serializable
    data class LegacyTrainingPreferences(
            val muscleGroups: Set<Long> = emptySet(),
            val goalId: Long? = null,
            val level: Int? = null,
            val restDays: Set<Int> = emptySet(),
    )

}
