package com.beltelio.compose.theme.icons

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.BlossomingDynasty
import com.beltelio.compose.theme.ThickBlue
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

private var cache: ImageVector? = null

/**
 * Same outline as InternalCheck, so a shape edit has to be repeated in both files.
 */
internal val InternalCheckUpsell: ImageVector
	get() {
		// Has its own cache, separate from InternalCheck's, because each cache is file-private.
		return cache ?: ImageVector.Builder("check.svg", 16.dp, 16.dp, 16f, 16f).apply {
			// The range 0f..16f equals the viewport size, so the two colour stops span the whole
			// icon along the brush's axis.
			path(
				fill = Brush.horizontalGradient(
					listOf(
						Color.ThickBlue,
						Color.BlossomingDynasty
					), 0.0f, 16.0f
				),
				stroke = null,
				strokeAlpha = 1f,
				strokeLineWidth = 1f,
				fillAlpha = 1f,
				strokeLineCap = StrokeCap.Butt,
				strokeLineJoin = StrokeJoin.Miter,
				pathFillType = PathFillType.NonZero,
				strokeLineMiter = 1f
			) {
				moveTo(14.7284f, 2.01709f)
				lineTo(5.09053f, 11.8487f)
				lineTo(1.27158f, 7.95393f)
				lineTo(0f, 9.25077f)
				lineTo(5.09053f, 14.4466f)
				lineTo(16f, 3.31393f)
				lineTo(14.7284f, 2.01709f)
				close()
			}
		}.build().also { cache = it }
	}
