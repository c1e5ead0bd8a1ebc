/*
 * Holds the reviews shown on the go-premium screen; by default five fixed reviews are read from
 * string resources through App.context, each built from title, date and comment in that order.
 */
package com.beltelio.presentation.features.gopremium

import com.beltelio.data.entities.gopremium.AppReviewModel
import com.beltelio.presentation.app.App
import com.beltelio.shared.R

/**
 * The default list is built again each time the class is constructed without an argument, so the
 * string lookups run at that moment; passing a list replaces all five.
 */
data class AppReviewsModel(
    val reviews: List<AppReviewModel> = listOf(
        AppReviewModel(
            App.context.getString(R.string.go_premium_review_1_title),
            App.context.getString(R.string.go_premium_review_1_date),
            App.context.getString(R.string.go_premium_review_1_comment)
        ),
        AppReviewModel(
            App.context.getString(R.string.go_premium_review_2_title),
            App.context.getString(R.string.go_premium_review_2_date),
            App.context.getString(R.string.go_premium_review_2_comment)
        ),
        AppReviewModel(
            App.context.getString(R.string.go_premium_review_3_title),
            App.context.getString(R.string.go_premium_review_3_date),
            App.context.getString(R.string.go_premium_review_3_comment)
        ),
        AppReviewModel(
            App.context.getString(R.string.go_premium_review_4_title),
            App.context.getString(R.string.go_premium_review_4_date),
            App.context.getString(R.string.go_premium_review_4_comment)
        ),
        AppReviewModel(
            App.context.getString(R.string.go_premium_review_5_title),
            App.context.getString(R.string.go_premium_review_5_date),
            App.context.getString(R.string.go_premium_review_5_comment)
        )
    )
)
