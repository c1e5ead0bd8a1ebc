/*
 * Applies one fixed group of settings to any Balloon.Builder passed in, using the app's beige
 * color, the shared black_50 color and the extra-big card corner radius dimension, which is passed
 * twice.
 */
package com.beltelio.presentation.features.home

import com.skydoves.balloon.Balloon

import de.beltelio.app.beltelio.R

import hn.m_2

import nn.d_2

// Shared styling of the home screen's tutorial balloons
internal object HomeBalloonBuilder : (Balloon.Builder) -> Unit {
    /**
     * Changes the given builder in place through apply and returns Unit, so repeated calls set the
     * same values again.
     */
    override fun invoke(builder: Balloon.Builder) {
        builder.apply {
            d1(true)
            h1(12)
            Y0(8.0f)
            V0(0.85f)
            W0(R.color.beige)
            X0(m_2.FADE)
            e1(true)
            a1(false)
            Z0(false)
            n1(com.beltelio.shared.R.color.black_50)
            o1(
                d_2(
                    com.beltelio.shared.R.dimen.material_extra_big_card_corner_radius,
                    com.beltelio.shared.R.dimen.material_extra_big_card_corner_radius
                )
            )
        }
    }
}
