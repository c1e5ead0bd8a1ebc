package com.beltelio.presentation.features.gopremium

import com.beltelio.data.entities.Text
import com.beltelio.data.entities.gopremium.AppReviewModel
import com.beltelio.shared.R

/**
 * The default holds five reviews built from string resources, each given as title, date, comment.
 * Passing a list replaces all five; the defaults are not merged in.
 */
data class AppReviewsModel(
    val reviews: List<AppReviewModel> = listOf(
        AppReviewModel(
            Text(R.string.go_premium_review_1_title),
            Text(R.string.go_premium_review_1_date),
            Text(R.string.go_premium_review_1_comment)
        ),
        AppReviewModel(
            Text(R.string.go_premium_review_2_title),
            Text(R.string.go_premium_review_2_date),
            Text(R.string.go_premium_review_2_comment)
        ),
        AppReviewModel(
            Text(R.string.go_premium_review_3_title),
            Text(R.string.go_premium_review_3_date),
            Text(R.string.go_premium_review_3_comment)
        ),
        AppReviewModel(
            Text(R.string.go_premium_review_4_title),
            Text(R.string.go_premium_review_4_date),
            Text(R.string.go_premium_review_4_comment)
        ),
        AppReviewModel(
            Text(R.string.go_premium_review_5_title),
            Text(R.string.go_premium_review_5_date),
            Text(R.string.go_premium_review_5_comment)
        )
    )
)
