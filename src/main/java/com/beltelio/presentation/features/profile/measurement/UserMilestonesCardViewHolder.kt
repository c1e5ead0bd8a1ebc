/*
 * Binds one milestone to a profile card row. The row shows the title, a pluralized repetition
 * count and the milestone's date in the device time zone and the app locale, and it hides the lock
 * icon. The secondary constructor inflates the card into the parent without attaching it, as
 * RecyclerView expects.
 */
package com.beltelio.presentation.features.profile.measurement

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.common.models.UserMilestone
import com.beltelio.core.extensions.toLocalDate
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.getFullDateFormatted
import com.beltelio.presentation.common.setOnlineOnClickListener
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ItemProfileCardBinding
import kotlinx.datetime.TimeZone
import java.util.Locale

class UserMilestonesCardViewHolder(private val binding: ItemProfileCardBinding,
                                   private val onUserChallengeClickListener: UserMilestonesClickListener?) :
    RecyclerView.ViewHolder(binding.root) {

    constructor(
            parent: ViewGroup,
            onUserChallengeClickListener: UserMilestonesClickListener?
    ) : this(ItemProfileCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
             onUserChallengeClickListener)

    /**
     * Turns the instant into a calendar date in the given zone before formatting it, so an instant
     * close to midnight can show a different day in another zone.
     */
    private fun getSubText(milestone: UserMilestone, timeZone: TimeZone = TimeZone.currentSystemDefault(), locale: Locale = App.systemLocale): String {
        return milestone.dateInstant.toLocalDate(timeZone).getFullDateFormatted(locale)
    }

    fun bindData(data: UserMilestone, position: Int) {
        // Set again on every bind so a recycled row reports the milestone it now shows. A null
        // listener leaves clicks doing nothing.
        binding.root.setOnlineOnClickListener {
            onUserChallengeClickListener?.onUserMilestoneCardClicked(data)
        }
        binding.txtTitle.text = data.milestoneTitle
        // data.total selects the plural form and is also passed as the format argument in string
        // form.
        binding.txtValue.text =
                binding.root.context.resources.getQuantityString(R.plurals.milestone_repetitions, data.total, data.total.toString())
        // Visibility is set on every bind so a reused row never keeps state left over from an
        // earlier bind.
        binding.txtValue.isVisible = true
        binding.txtExtra.text = getSubText(data)
        binding.imgLock.isVisible = false
    }
}
