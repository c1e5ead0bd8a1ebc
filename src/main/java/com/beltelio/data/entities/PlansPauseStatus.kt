/*
 * Names the three pause states a group of plans can be in.
 */
package com.beltelio.data.entities

enum class PlansPauseStatus {
   ONE_PAUSED_AND_MORE_ACTIVE,
   ALL_ACTIVE,
   ALL_PAUSED
}
