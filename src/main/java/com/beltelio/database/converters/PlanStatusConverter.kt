/*
 * Stores a Plan.Status as its toString and reads it back with valueOf. The round trip only works
 * if toString returns the constant's name, and an unknown name throws.
 */
package com.beltelio.database.converters

import androidx.room.TypeConverter

import com.beltelio.database.entities.Plan

class PlanStatusConverter {
    @TypeConverter
    fun fromPlanStatus(status: Plan.Status) = status.toString()

    @TypeConverter
    fun toPlanStatus(statusString: String) = Plan.Status.valueOf(statusString)
}
