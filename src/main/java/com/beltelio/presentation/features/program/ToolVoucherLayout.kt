/*
 * Shows a tool voucher as a tinted card, or hides the view when `tools.firstVoucherOrNull` yields
 * nothing. `setup` must run before the card shows any content. It fills the text, colors the card
 * and redeem label, and wires the redeem click. A click copies the code to the clipboard and shows
 * a toast. It then opens the voucher URL in a Custom Tab whose toolbar uses the same color.
 */
package com.beltelio.presentation.features.program

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.annotation.ColorInt

import com.beltelio.common.extensions.firstVoucherOrNull
import com.beltelio.common.models.Tool
import com.beltelio.shared.R

import de.beltelio.app.beltelio.databinding.ItemToolVoucherBinding

import androidx.browser.customtabs.CustomTabsIntent

internal class ToolVoucherLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated and attached to this view on first access. Only `setup` touches it, and only once a
     * voucher exists, so a view that stays hidden never inflates its children.
     */
    private val binding by lazy {
        ItemToolVoucherBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun onRedeemClick(voucher: Tool.Voucher, @ColorInt color: Int) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData? = ClipData.newPlainText(null, voucher.code)

        // `clip` is typed nullable here, so the clip is only set when one was built; the toast and
        // the URL launch run either way.
        if (clip != null) {
            clipboard.setPrimaryClip(clip)
        }
        Toast.makeText(context, R.string.voucher_copied, Toast.LENGTH_LONG).show()

        // Open the voucher URL
        val intentBuilder = CustomTabsIntent.Builder()
        intentBuilder.setToolbarColor(color)
        val customTabsIntent = intentBuilder.build()
        // `voucher.url` is turned into a string and parsed into a `Uri` for the Custom Tab.
        customTabsIntent.launchUrl(context, Uri.parse(voucher.url.toString()))
    }

    fun setup(@ColorInt color: Int, tools: List<Tool>) {
        // With no voucher, the view collapses to `GONE` and returns before any binding or listener
        // is touched.
        val voucher = tools.firstVoucherOrNull ?: run {
            visibility = View.GONE
            return
        }

        // Set back to `VISIBLE` because an earlier call may have hidden this same view.
        visibility = View.VISIBLE
        binding.txtVoucherCode.text = context.getString(R.string.voucher_code, voucher.code)
        binding.txtVoucherTitle.text = voucher.description
        binding.cardView.setCardBackgroundColor(color)
        binding.txtRedeem.setTextColor(color)
        // The listener captures this voucher and color, so a later `setup` call replaces it with
        // the new values.
        binding.txtRedeem.setOnClickListener { onRedeemClick(voucher, color) }
    }
}
