/*
 * Extension that maps each dashboard plan, in order, to its program logo's URL.
 */
@file:JvmName("DashboardKt")

package com.beltelio.common.models

import java.net.URL

val Dashboard.planLogoUrls: List<URL>
    get() = plans.map { it.program.image.logo.rawUrl }
