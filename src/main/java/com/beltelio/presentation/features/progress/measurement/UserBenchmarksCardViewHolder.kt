/*
 * Binds one UserBenchmark to a profile-card layout. It shows the title, a pluralised repetition
 * count and the benchmark date formatted in the device locale, and it hides the lock icon. Taps go
 * to the optional listener through setOnlineOnClickListener.
 */
package com.beltelio.presentation.features.progress.measurement

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.common.models.UserBenchmark
import com.beltelio.core.extensions.toLocalDate
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.getFullDateFormatted
import com.beltelio.presentation.common.setOnlineOnClickListener
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ItemProfileCardBinding
import kotlinx.datetime.TimeZone
import java.util.Locale

class UserBenchmarksCardViewHolder(
    private val binding: ItemProfileCardBinding,
    private val onUserChallengeClickListener: UserBenchmarksClickListener?,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Inflates the card without attaching it to parent, because RecyclerView attaches item views
     * itself.
     */
    constructor(parent: ViewGroup, onUserChallengeClickListener: UserBenchmarksClickListener?) : this(
        binding = ItemProfileCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onUserChallengeClickListener = onUserChallengeClickListener,
    )

    /**
     * The instant becomes a local date in the given zone before formatting, so an instant near
     * midnight can show as a different day on devices in other zones.
     */
    private fun UserBenchmark.getSubText(
        timeZone: TimeZone = TimeZone.currentSystemDefault(),
        locale: Locale = App.systemLocale,
    ): String {
        return dateInstant.toLocalDate(timeZone).getFullDateFormatted(locale)
    }

    fun bindData(data: UserBenchmark) {
        // The click handler is set again on each bind, so a recycled holder reports the item it
        // currently shows. A null listener makes taps do nothing.
        binding.root.setOnlineOnClickListener { onUserChallengeClickListener?.onUserBenchmarkClicked(data) }
        binding.txtTitle.text = data.benchmarkTitle
        // data.total selects the plural form, and its text fills the format placeholder.
        binding.txtValue.text = binding.root.context.resources.getQuantityString(R.plurals.benchmark_repetitions, data.total, data.total.toString())
        // Visibility is set on every bind, so a reused card always shows the value and hides the
        // lock.
        binding.txtValue.visibility = View.VISIBLE
        binding.txtExtra.text = data.getSubText()
        binding.imgLock.visibility = View.GONE
    }
}
