/*
 * Switches a ViewFlipper between content, loading and error children according to LoadStatus
 * values observed from LiveData. The constructor builds the loading child and, for an ErrorView,
 * the error child, so the fixed indexes assume content is child 0, followed by those two in that
 * order. observeLoadStatus routes each status to a child and to the caller's callbacks, while an
 * Unauthorised status only triggers the supplied re-login action.
 */
package com.beltelio.presentation.common.loadstatus

import android.widget.ViewFlipper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import com.beltelio.common.state.LoadStatus

import java.util.Objects

class LoadStatusFlipper(
    private val owner: LifecycleOwner,
    private val viewFlipper: ViewFlipper,
    loadingView: BaseLoadingView,
    private val errorUi: BaseErrorUi,
    private val askForReLogin: () -> Unit
) {

    init {
        loadingView.createView(viewFlipper)
        if (errorUi is BaseErrorUi.ErrorView) {
            errorUi.createView(viewFlipper)
            // The default retry just returns to the content child; setOnRetryClickListener
            // replaces it.
            errorUi.retryClickListener = { viewFlipper.displayedChild = CONTENT_INDEX }
        }
    }

    private fun showErrorUi() {
        if (errorUi is BaseErrorUi.ErrorView) {
            viewFlipper.displayedChild = ERROR_INDEX
        } else if (errorUi is BaseErrorUi.ErrorToast) {
            // A toast error keeps the content visible and shows the message on top of it.
            showContentView()
            errorUi.showToast(viewFlipper.context)
        }
    }

    fun <T : Any> observeLoadStatus(
        liveData: LiveData<LoadStatus<T>>,
        showContentOnResult: Boolean = true,
        result: (T) -> Unit,
        error: (() -> Unit)? = null,
        notFound: (() -> Unit)? = null
    ) {
        liveData.observe(owner) { loginStatus ->
            Objects.requireNonNull(loginStatus, "LoadStatus LiveData should never be set to null")
            // Result callbacks run before content is shown; passing showContentOnResult as false
            // keeps the current child, such as the loading view, displayed.
            when (loginStatus) {
                is LoadStatus.Result -> {
                    result(loginStatus.data)
                    if (showContentOnResult) showContentView()
                }
                is LoadStatus.Loading -> showLoadingView()
                is LoadStatus.NotFound -> {
                    showContentView()
                    if (notFound != null) notFound()
                }
                is LoadStatus.Error -> {
                    showErrorUi()
                    if (error != null) error()
                }
                is LoadStatus.Unauthorised -> askForReLogin()
                is LoadStatus.Idle -> {
                    showContentView()
                }
            }
        }
    }

    fun setOnRetryClickListener(listener: () -> Unit) {
        val errorView = errorUi as? BaseErrorUi.ErrorView
        errorView?.retryClickListener = listener
    }

    fun showContentView() {
        viewFlipper.displayedChild = CONTENT_INDEX
    }

    fun showLoadingView() {
        viewFlipper.displayedChild = LOADING_INDEX
    }

    companion object {
        private const val CONTENT_INDEX = 0
        private const val LOADING_INDEX = 1
        private const val ERROR_INDEX = 2
    }
}
