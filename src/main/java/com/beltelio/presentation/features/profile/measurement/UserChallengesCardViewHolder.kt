/*
 * Binds one user challenge to a profile card row: its title, a pluralized repetition count, and
 * its date formatted as a full local date. The count is shown and the lock icon hidden. Taps on
 * the row go to the optional listener with the bound challenge. The secondary constructor inflates
 * the card without attaching it to the parent, because RecyclerView attaches rows itself.
 */
package com.beltelio.presentation.features.profile.measurement

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.common.models.UserChallenge
import com.beltelio.core.extensions.toLocalDate
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.setOnlineOnClickListener
import com.beltelio.presentation.common.extensions.getFullDateFormatted
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ItemProfileCardBinding
import kotlinx.datetime.TimeZone
import java.util.Locale

class UserChallengesCardViewHolder(
    private val binding: ItemProfileCardBinding,
    private val onUserChallengeClickListener: UserChallengesClickListener?,
) : RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup, onUserChallengeClickListener: UserChallengesClickListener?) :
        this(
            ItemProfileCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onUserChallengeClickListener,
        )

    /**
     * Converts the instant to a local date in the device's current time zone, then formats it with
     * the app's system locale. Both defaults are read again on each bind.
     */
    private fun getSubText(
        challenge: UserChallenge,
        timeZone: TimeZone = TimeZone.currentSystemDefault(),
        locale: Locale = App.systemLocale,
    ): String = challenge.dateInstant.toLocalDate(timeZone).getFullDateFormatted(locale)

    fun bindData(data: UserChallenge, position: Int) {
        // Set again on each bind so that a recycled row reports the challenge it now shows. A null
        // listener makes taps do nothing.
        binding.root.setOnlineOnClickListener {
            onUserChallengeClickListener?.onUserChallengeCardClicked(data)
        }

        binding.txtTitle.setText(data.challengeTitle)
        // total picks the plural form and also fills the text. For example, under English rules a
        // total of 3 selects the "other" form with "3".
        binding.txtValue.setText(
            binding.root.context.resources.getQuantityString(
                R.plurals.challenge_repetitions,
                data.total,
                data.total.toString(),
            ),
        )
        // Set explicitly on every bind so a recycled row never keeps an earlier visibility.
        binding.txtValue.visibility = View.VISIBLE
        binding.txtExtra.setText(getSubText(data))
        binding.imgLock.visibility = View.GONE
    }
}
