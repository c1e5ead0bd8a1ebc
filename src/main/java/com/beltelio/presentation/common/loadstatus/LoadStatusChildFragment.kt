/*
 * Base child fragment that wraps its content layout in a LoadStatusView and feeds LoadStatus
 * LiveData updates into it. onCreateView builds that wrapper, and the observer callback reads
 * loadStatusView, so updates must not arrive before onCreateView. Each update first refreshes
 * either the progress view or a shimmer, then dispatches by status to the result, error, not-found
 * or re-login handling. The retry button reruns whatever executeAndAllowRetry last stored.
 */
package com.beltelio.presentation.common.loadstatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.common.base.AllowAutoLogout
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.shared.R
import java.util.Objects

abstract class LoadStatusChildFragment<CONTROLLER : AllowAutoLogout, PARENT_FRAGMENT : Fragment> : BaseChildFragment<CONTROLLER, PARENT_FRAGMENT>() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var loadStatusView: LoadStatusView

    /**
     * Null until executeAndAllowRetry runs, then the most recent function passed to it.
     */
    private var retryFunction: (() -> Unit)? = null

    open fun getLoadingTextColor(): LoadingColor = LoadingColor.BLACK

    /* PROCESSING VIEW */
    private fun configureLoadingView() {
        // The listener reads retryFunction on each click, so it uses a function stored after this
        // setup.
        loadStatusView.setOnRetryClickListener {
            retryFunction?.invoke()
        }
    }

    fun <T : Any> LiveData<LoadStatus<T>>.observeLoadStatus(
        owner: LifecycleOwner,
        loadingAnimation: LoadStatusAnimation = LoadStatusAnimation.LoadStatusProgress(),
        result: (T) -> Unit,
        error: (() -> Unit)? = null,
        notFound: (() -> Unit)? = null
    ) = observe(owner) { loadStatus ->

        Objects.requireNonNull(loadStatus, "LoadStatus LiveData should never be set to null")

        // Only one animation is updated, so with a shimmer the wrapper's status is left untouched.
        if (loadingAnimation is LoadStatusAnimation.LoadStatusProgress) {
            loadStatusView.updateStatus(
                loadStatus,
                loadingAnimation.loadingStringRes
            )
        } else if (loadingAnimation is LoadStatusAnimation.LoadStatusShimmer) {
            loadingAnimation.shimmerHelper.updateShimmer(loadStatus)
        }

        when (loadStatus) {
            LoadStatus.Loading -> Unit
            LoadStatus.Idle -> Unit
            is LoadStatus.Error -> {
                // Retry is enabled only if executeAndAllowRetry has stored a function before this
                // error.
                loadStatusView.allowRetry(retryFunction != null)
                error?.invoke()
            }
            is LoadStatus.Result -> result(loadStatus.data)
            // If controller is null, nothing happens for this status.
            LoadStatus.Unauthorised -> controller?.askForReLogin()
            LoadStatus.NotFound -> notFound?.invoke()
        }
    }

    // Runs the function right away and keeps it for the retry button
    fun executeAndAllowRetry(runnable: () -> Unit) {
        // Stored before running, so an error reported while it still runs offers the retry.
        retryFunction = runnable
        runnable()
    }

    open fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(getViewLayoutId(), container, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The wrapper, not the content view, becomes the fragment's root view.
        loadStatusView = LoadStatusView.newInstance(inflater, createContentView(inflater, container))
        loadStatusView.setLoadingTextColor(getLoadingTextColor().value)
        configureLoadingView()
        return loadStatusView
    }

    enum class LoadingColor(@ColorRes val value: Int) {
        WHITE(R.color.white),
        BLACK(R.color.gray_dark)
    }
}
