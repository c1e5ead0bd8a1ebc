/*
 * Shows the summary for a completed challenge and tells the caller whether the user chose to go to
 * the challenges. Callers launch it through contract(), which stores the TodayCompletedChallenge
 * as an intent extra. onCreate reads that extra back and passes its fields to the Compose screen.
 * The go-to-challenges button sets RESULT_OK before finishing, while closing leaves the default
 * cancelled result; parseResult turns these into true or false.
 */
package com.beltelio.presentation.features.challenges

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.presentation.features.home.TodayCompletedChallenge

class ChallengeCompletedSummaryActivity : BaseMobileActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast to a non-null type throws if the extra is absent, so this activity must be
        // started with an intent built by contract().
        val challenge = intent.getSerializableExtra(ARG_CHALLENGE) as TodayCompletedChallenge

        setContent {
            BeltelioTheme {
                ChallengeCompletedSummaryScreen(
                    challengeTitle = challenge.title,
                    badgeImageUrl = challenge.badgeImageUrl,
                    metricName = challenge.metricName,
                    communityProgress = challenge.communityProgress,
                    individualProgress = challenge.individualProgress,
                    completionDurationDays = challenge.completionDurationDays,
                    onGoToChallengesClick = {
                        setResult(Activity.RESULT_OK)
                        finish()
                    },
                    onCloseClick = {
                        finish()
                    }
                )
            }
        }
    }

    companion object {
        private const val ARG_CHALLENGE = "ARG_CHALLENGE"

        fun contract() = object : ActivityResultContract<TodayCompletedChallenge, Boolean>() {
            override fun createIntent(context: Context, input: TodayCompletedChallenge): Intent {
                return Intent(context, ChallengeCompletedSummaryActivity::class.java).apply {
                    // Stored under ARG_CHALLENGE and read back in onCreate with
                    // getSerializableExtra.
                    putExtra(ARG_CHALLENGE, input)
                }
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
                // Only RESULT_OK maps to true; the returned intent is ignored.
                return resultCode == Activity.RESULT_OK
            }
        }
    }
}
