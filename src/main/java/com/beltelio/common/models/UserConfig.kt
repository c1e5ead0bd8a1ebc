/*
 * Per-user settings holding a single Duration, the deletion period.
 */
package com.beltelio.common.models

import kotlin.time.Duration

data class UserConfig(val deletionPeriod: Duration)
