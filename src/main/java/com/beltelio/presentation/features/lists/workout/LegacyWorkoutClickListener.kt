/*
 * Declares the callbacks a workout list card raises: conversion-card and blocked-download taps,
 * favorite toggles, and info or video taps that pass the workout with its access scope.
 */
package com.beltelio.presentation.features.lists.workout

import android.widget.ImageView

import com.beltelio.data.entities.resource.ResourceAccessScope

import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

interface LegacyWorkoutClickListener {
    fun onConversionCardClicked()
    fun onDownloadNotAllowed()
    fun onFavoriteClicked(workout: FitnessVideoResourceV1Dto)
    fun onInfoClicked(workout: FitnessVideoResourceV1Dto, resourceAccessScope: ResourceAccessScope, videoPreview: ImageView)
    fun onVideoClicked(workout: FitnessVideoResourceV1Dto, resourceAccessScope: ResourceAccessScope)
}
