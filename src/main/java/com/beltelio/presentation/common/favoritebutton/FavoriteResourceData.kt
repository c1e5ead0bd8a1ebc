/*
 * Adapts a fitness video resource DTO to the FavoriteData contract. Favorite state is read from
 * and written to the DTO itself, tracking reports a workout card like, and the server is updated
 * through the web service's mark and unmark calls.
 */
package com.beltelio.presentation.common.favoritebutton

import com.beltelio.presentation.entities.FavoriteType
import com.beltelio.presentation.features.tracking.Tracking
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto
import de.beltelio.app.beltelio.service.ServiceLocator
import retrofit2.awaitResponse

class FavoriteResourceData(val resource: FitnessVideoResourceV1Dto,
						   type: FavoriteType,
						   private val tracking: Tracking
): FavoriteData(resource.javaClass.name, type) {

	override val dtoId get() = resource.id.toLong()
	/**
	 * A null favorite on the DTO counts as not favorite.
	 */
	override fun isFavorite(): Boolean = resource.favorite ?: false
	override fun setFavorite(favorite: Boolean) {
		resource.favorite = favorite
	}
	override fun track(favorite: Boolean) {
		tracking.workoutCardLike(resource.title, resource.id.toLong(), favorite)
	}
	/**
	 * Suspends until the server responds, but the response itself is not read here.
	 */
	override suspend fun markAsFavorite() {
		ServiceLocator.webService.markResourceAsFavorite(dtoId).awaitResponse()
	}
	override suspend fun unmarkAsFavorite() {
		ServiceLocator.webService.unmarkResourceAsFavorite(dtoId).awaitResponse()
	}
}
