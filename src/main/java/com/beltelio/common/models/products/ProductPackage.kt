/*
 * Describes one purchasable package and its duration in months; when metadata is null, its price,
 * currency and billing periods are absent.
 */
package com.beltelio.common.models.products

import java.util.Currency

import kotlin.jvm.JvmInline

data class ProductPackage(
    val id: Long,
    val type: String,
    val name: String,
    val offer: String,
    val article: Article,
    val preselected: Boolean,
    val durationInMonths: Int,
    val metadata: Metadata?
) {
    /**
     * Keeps article strings apart from other strings at compile time while usually compiling to a
     * plain String.
     */
    @JvmInline
    value class Article(val value: String)

    /**
     * The introductory price, introductory billing period and trial period may each be null on
     * their own.
     */
    data class Metadata(
        val planId: String,
        val price: Float,
        val priceFormatted: String,
        val priceIntroductory: Float?,
        val billingPeriodIntroductory: String?,
        val billingPeriod: String,
        val trialPeriod: String?,
        val currency: Currency
    )
}
