/*
 * Snapshot of a configurator's settings, copied when it is constructed; equality and hashing use
 * only the configurator reference, because the copied values sit outside the primary constructor.
 */
package com.beltelio.presentation.common.resources.drawable

import android.graphics.PorterDuff

data class DrawConfig(val configurator: DrawableConfigurator) {
	val color: Int = configurator.color
	val resourceId: Int = configurator.resourceId
	val maxSize: Int = configurator.maxSize
	val porterDuffMode: PorterDuff.Mode = configurator.porterDuffMode
	val drawableDirection: DrawableDirection = configurator.drawableDirection
}
