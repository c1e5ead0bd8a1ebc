/*
 * Declares an invoke that takes an Int id and returns no value.
 */
package com.beltelio.common.usecases.today

interface AllowPromotionCardUseCase {
	operator fun invoke(id: Int)
}
