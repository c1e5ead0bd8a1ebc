/*
 * Maps three snake_case JSON keys to boolean feature flags through Jackson annotations, with
 * Google Fit and the new search endpoint on by default and the granted-users restriction off.
 */
package com.beltelio.data.entities

import com.fasterxml.jackson.annotation.JsonProperty

data class FeatureFlagsConfig(

    @JsonProperty("enable_google_fit")
    val isGoogleFitEnabled: Boolean = true,

    @JsonProperty("enable_google_fit_only_granted_users")
    val isGoogleFitEnabledOnlyForGrantedUsers: Boolean = false,

    @JsonProperty("new_search_endpoint")
    val isNewSearchEndpoint: Boolean = true
)
