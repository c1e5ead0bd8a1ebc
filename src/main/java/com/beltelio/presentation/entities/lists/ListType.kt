/*
 * Models the entries of a list as a sealed set of kinds, each tied to the ListViewType passed to
 * the base constructor. Every kind answers two checks: areItemsTheSame tells whether two entries
 * stand for the same item, and areContentsTheSame tells whether that item's compared fields are
 * unchanged. Loading and ConversionCard are singletons with a null id, while Workout, Recipe and
 * Program take their id from the wrapped DTO.
 */
package com.beltelio.presentation.entities.lists

import beltelio.rest.dto.v1.program.ProgramV1Dto
import beltelio.rest.dto.v1.recipe.RecipeV1Dto
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

sealed class ListType constructor(val viewType: ListViewType) {

	/**
	 * Null for the singleton kinds, which wrap no DTO.
	 */
	abstract val id: Long?

	abstract fun areItemsTheSame(otherListType: ListType): Boolean

	abstract fun areContentsTheSame(otherListType: ListType): Boolean

	object Loading : ListType(ListViewType.LOADING) {

		/**
		 * Singletons match by equality with themselves, so only another Loading entry counts as
		 * the same item.
		 */
		override fun areItemsTheSame(otherListType: ListType): Boolean = this == otherListType

		override fun areContentsTheSame(otherListType: ListType): Boolean = this == otherListType

		override val id: Long? = null
	}

	object ConversionCard : ListType(ListViewType.CONVERSION_CARD) {

		override fun areItemsTheSame(otherListType: ListType): Boolean = this == otherListType

		override fun areContentsTheSame(otherListType: ListType): Boolean = this == otherListType

		override val id: Long? = null
	}

	data class Workout(val workout: FitnessVideoResourceV1Dto) : ListType(ListViewType.WORKOUT) {

		override fun areItemsTheSame(otherListType: ListType): Boolean =
			otherListType is Workout && workout.id == otherListType.workout.id

		/**
		 * Only id and favorite are compared, so a change to any other workout field still reports
		 * the same content.
		 */
		override fun areContentsTheSame(otherListType: ListType): Boolean =
			otherListType is Workout && workout.id == otherListType.workout.id
					&& workout.favorite == otherListType.workout.favorite

		override val id: Long
			get() = workout.id
	}

	data class Recipe(val recipe: RecipeV1Dto, val isShoppingListLocked: Boolean) : ListType(ListViewType.RECIPE) {

		override fun areItemsTheSame(otherListType: ListType): Boolean =
			otherListType is Recipe && recipe.id == otherListType.recipe.id

		/**
		 * isShoppingListLocked is not compared, so an entry whose only change is that flag reports
		 * unchanged content.
		 */
		override fun areContentsTheSame(otherListType: ListType): Boolean =
			otherListType is Recipe && recipe.id == otherListType.recipe.id
					&& recipe.favorite == otherListType.recipe.favorite

		override val id: Long
			get() = recipe.id

	}

	data class Program(val program: ProgramV1Dto) : ListType(ListViewType.PROGRAM) {

		override fun areItemsTheSame(otherListType: ListType): Boolean =
			otherListType is Program && program.id == otherListType.program.id

		/**
		 * This is the same test as areItemsTheSame, so two program entries with equal ids always
		 * report the same content.
		 */
		override fun areContentsTheSame(otherListType: ListType): Boolean =
			otherListType is Program && program.id == otherListType.program.id

		override val id: Long
			get() = program.id
	}
}
