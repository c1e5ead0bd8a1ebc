package com.beltelio.presentation.common.favoritebutton

import com.beltelio.presentation.app.App
import com.beltelio.presentation.entities.FavoriteType
import com.beltelio.presentation.features.tracking.Tracking
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto
import retrofit2.Callback

class FavoriteResourceData(val resource: FitnessVideoResourceV1Dto,
						   type: FavoriteType,
						   private val tracking: Tracking
): FavoriteData(resource.javaClass.name, type) {

	/**
	 * The DTO id is widened to Long for the REST calls.
	 */
	override fun getDtoId() = resource.id.toLong()
	/**
	 * A null favorite flag counts as not favourite.
	 */
	override fun isFavorite(): Boolean = resource.favorite ?: false
	override fun setFavorite(favorite: Boolean) {
		// This changes only the local DTO. The server is updated through markAsFavorite and
		// unmarkAsFavorite.
		resource.favorite = favorite
	}
	override fun track(favorite: Boolean) {
		tracking.workoutCardLike(resource.title, resource.id.toLong(), favorite)
	}
	override fun markAsFavorite(callback: Callback<Void>) {
		App.getInstance().injection.restService.markResourceAsFavorite(getDtoId()).enqueue(callback)
	}
	override fun unmarkAsFavorite(callback: Callback<Void>) {
		App.getInstance().injection.restService.unmarkResourceAsFavorite(getDtoId()).enqueue(callback)
	}
}
