/*
 * Wraps a caller-supplied content view in a full-size frame and switches between showing that
 * content and a loading overlay from the inflated status binding. The overlay views are gathered
 * once in init, so displayContent can hide them all in one pass. updateStatus turns a LoadStatus
 * into either the progress display or the content display.
 */
package com.beltelio.presentation.common.loadstatus

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.common.delegates.ViewBindingDelegate
import com.beltelio.presentation.common.extensions.color
import com.beltelio.shared.databinding.FragmentLoadStatusBinding

/**
 * The constructor takes an inflater and a content view instead of the standard View constructors,
 * so this view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class LoadStatusView(inflater: LayoutInflater, private val contentView: View) : FrameLayout(inflater.context) {

    private val binding by ViewBindingDelegate(FragmentLoadStatusBinding::class.java, true)

    private var loadingViews: List<View>

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        addView(contentView)

        // The error views and retry button are listed too, so displayContent also hides a retry
        // button that allowRetry made visible.
        loadingViews = listOf(
            binding.progressBarLoading,
            binding.txtLoading,
            binding.imgIconError,
            binding.txtTitleError,
            binding.txtMessageError,
            binding.btnRetry
        )
    }

    fun allowRetry(allowRetry: Boolean) {
        binding.btnRetry.visibility = if (allowRetry) View.VISIBLE else View.GONE
    }

    fun displayContent() {
        loadingViews.forEach { it.visibility = View.GONE }
        contentView.visibility = View.VISIBLE
    }

    fun displayNetworkError() {
        // Todo: Display some personalised error message?
        displayContent()
    }

    fun displayNetworkProgress(loadingStringRes: Int) {
        // INVISIBLE keeps the content's layout space while the progress text and bar show.
        contentView.visibility = View.INVISIBLE
        binding.txtLoading.apply {
            setText(loadingStringRes)
            visibility = View.VISIBLE
        }
        binding.progressBarLoading.visibility = View.VISIBLE
    }

    fun setLoadingTextColor(color: Int) {
        binding.txtLoading.setTextColor(color(color))
    }

    fun setOnRetryClickListener(function: () -> Unit) {
        binding.btnRetry.setOnClickListener { function() }
    }

    /**
     * Loading shows progress with loadingStringRes, while Result, Idle and NotFound show content.
     * Any other status, such as Error, goes to displayNetworkError, which also shows content.
     */
    fun <T : Any> updateStatus(loadStatus: LoadStatus<T>, loadingStringRes: Int) {
        when (loadStatus) {
            is LoadStatus.Loading -> displayNetworkProgress(loadingStringRes)
            is LoadStatus.Result, LoadStatus.Idle, LoadStatus.NotFound -> displayContent()
            else -> displayNetworkError()
        }
    }

    companion object {
        fun newInstance(inflater: LayoutInflater, contentView: View): LoadStatusView {
            return LoadStatusView(inflater, contentView)
        }
    }
}
