/*
 * Wraps a milestone's total in a MilestoneUnit for presentation code.
 */
package com.beltelio.presentation.common.extensions

import com.beltelio.common.models.UserMilestone
import com.beltelio.presentation.common.units.MilestoneUnit

val UserMilestone.unit
    get() = MilestoneUnit(total)
