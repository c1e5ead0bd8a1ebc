/*
 * Supplies fallback vitals as metric integers: 1650 mm, 67500 g, and a birth date thirty years
 * back.
 */
package com.beltelio.data.entities

import com.beltelio.legacy.toLocalDate
import java.io.Serializable
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus

data class DefaultUserVitalValues(
	val gender: String = "FEMALE",
	val heightInMillimeters: Int = 1650,
	val weightInGrams: Int = 67500,
	val dateOfBirth: LocalDate = Clock.System.now()
		.minus(30, DateTimeUnit.YEAR, TimeZone.currentSystemDefault())
		.toLocalDate(TimeZone.currentSystemDefault())
) : Serializable {
	companion object {
		const val serialVersionUID = 1L
	}
}
