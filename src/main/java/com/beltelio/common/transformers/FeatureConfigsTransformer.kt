/*
 * Converts feature configs both ways between the app model and the network DTO. toDto writes one
 * Downloads entry and then one Style entry. toModel takes the first entry of each kind from the
 * list, wherever it appears.
 */
package com.beltelio.common.transformers

import com.beltelio.network.dtos.FeatureConfigs
import com.beltelio.common.models.FeatureConfigs as MFeatureConfigs

fun MFeatureConfigs.toDto() =
    FeatureConfigs(
        configs = listOf(
            FeatureConfigs.Config.Downloads(enabled = this.downloads.enabled),
            FeatureConfigs.Config.Style(enabled = this.style.enabled)
        )
    )

/**
 * first() throws NoSuchElementException if the list has no Downloads or no Style entry. Later
 * entries of the same kind are ignored.
 */
fun FeatureConfigs.toModel(): MFeatureConfigs =
    MFeatureConfigs(
        downloads = this.configs.filterIsInstance<FeatureConfigs.Config.Downloads>().map {
            it.toModel()
        }.first(),
        style = this.configs.filterIsInstance<FeatureConfigs.Config.Style>().map {
            it.toModel()
        }.first()
    )

private fun FeatureConfigs.Config.Downloads.toModel(): MFeatureConfigs.Downloads =
    MFeatureConfigs.Downloads(
        enabled = this.enabled
    )

private fun FeatureConfigs.Config.Style.toModel(): MFeatureConfigs.Style =
    MFeatureConfigs.Style(
        enabled = this.enabled
    )
