/*
 * Nests device, dimension and GDS theme providers around MaterialTheme, which gets the light
 * palette and shared shapes.
 */
package com.beltelio.compose.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import com.beltelio.gds.GDSTheme

@Composable
fun BeltelioTheme(
    content: @Composable () -> Unit
) {
    ProvideDevice {
        ProvideDimensions(isTablet()) {
            GDSTheme {
                MaterialTheme(
                    colors = lightPalette,
                    typography = if (isTablet()) typographyTablet else typographyMobile,
                    shapes = shapes,
                    content = content
                )
            }
        }
    }
}
