/*
 * A base fragment wraps a subclass's content view inside a network frame that holds a progress
 * caption, a spinner and an error panel with a retry button, and it switches between showing
 * progress, an error or the content. Each display request, whether it comes from the
 * NetworkController or from a loading-status LiveData, is wrapped in a Runnable and passed through
 * runWhenViewIsReady. That method runs it at once while the view exists and otherwise queues it
 * for onCreateView to drain. The fragment creates its own controller in onCreate and hooks it into
 * back presses while resumed. It cancels the controller on pause unless the instance is retained,
 * and cancels and destroys it in onDestroy.
 */
package de.beltelio.app.beltelio.ui.base

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.com.network.NetworkCallBuilder
import de.beltelio.app.beltelio.com.network.NetworkController
import de.beltelio.app.beltelio.com.network.NetworkUI
import de.beltelio.app.beltelio.ui.base.viewmodel.NetworkLoadingViewModel
import de.beltelio.app.beltelio.util.network.LoadingStatus
import de.beltelio.app.beltelio.util.resources.drawable.Draw

import java.util.LinkedList
import java.util.Queue

abstract class NetworkCallFragment<T> : BaseFragment<T>(), NetworkUI {

    private lateinit var elements: NetworkElements
    /**
     * The subclass's view from super.onCreateView; nullable, so visibility changes are skipped
     * when the subclass supplies none.
     */
    private var contentView: View? = null

    /**
     * True only between onCreateView and onDestroyView; runWhenViewIsReady uses it to choose
     * between running a command and queueing it.
     */
    private var hasView: Boolean = false
    /**
     * Mirrors the subclass's last setHasOptionsMenu value, so the loading states can hide the menu
     * and displayContent can restore it.
     */
    private var childHasOptionsMenu: Boolean = false
    private var hideMenuWhenLoading: Boolean = false
    /**
     * Created in onCreate, so a display call made before onCreate finds the queue uninitialized.
     */
    private lateinit var queuedCommands: Queue<Runnable>

    protected lateinit var networkController: NetworkController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hasView = false
        queuedCommands = LinkedList()

        networkController = NetworkController()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The frame is inflated without attaching, passed as the parent for the subclass's
        // content, and returned as this fragment's root.
        val networkFrame = inflater.inflate(networkFragmentId, container, false) as ViewGroup
            contentView = super.onCreateView(inflater, networkFrame, savedInstanceState)
            elements = NetworkElements(networkFrame)

        networkFrame.addView(contentView)
        // hasView is set before draining so the queued commands run instead of queueing again;
        // they run in order, so the last one wins, e.g. a queued progress followed by a queued
        // error leaves the error showing.
        hasView = true
        queuedCommands.forEach { it.run() }
        queuedCommands.clear()


        return networkFrame
    }

    override fun onDestroyView() {
        hasView = false
        // With hasView already false, display calls made after this point queue up for the next
        // onCreateView.
        queuedCommands.clear()
        elements.unbind()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        addCustomOnBackPressAction(networkController)
        networkController.onUIisReady()
        // A call that survived a pause (retained instance) shows its progress again, using the
        // controller's caption.
        if (networkController.isCallActive && networkController.isShowUiFeedback) {
            displayNetworkProgress(networkController.networkProgressString)
        }
    }

    override fun onPause() {
        removeCustomOnBackPressAction(networkController)
        // A retained instance keeps its call running across a pause, and onResume shows that
        // call's progress again.
        if (!retainInstance) networkController.cancel()
        super.onPause()
    }

    override fun onDestroy() {
        networkController.cancel()
        networkController.onDestroy()
        super.onDestroy()
    }

    open val networkFragmentId: Int
        get() = R.layout.fragment_network

    protected fun hideMenuWhenLoading() {
        hideMenuWhenLoading = true
    }

    protected open fun onRetryClick() {
        networkController.retry()
    }

    override fun setHasOptionsMenu(hasMenu: Boolean) {
        childHasOptionsMenu = hasMenu
        super.setHasOptionsMenu(hasMenu)
    }

    fun sendRequest(networkCallBuilder: NetworkCallBuilder) = networkController.sendRequest(networkCallBuilder, this)
    fun sendRequestNoUIFeedback(networkCallBuilder: NetworkCallBuilder) = networkController.sendRequest(networkCallBuilder, this, true)

    fun displayNetworkProgress() {
        displayNetworkProgress(R.string.network_loading_data)
    }

    override fun displayNetworkProgress(@StringRes networkProgressText: Int) {
        // A detached fragment cannot resolve resources, so the caption falls back to an empty
        // string.
        val string = if (isAdded) getString(networkProgressText) else ""
        displayNetworkProgress(string)
    }

    protected fun displayNetworkProgress(networkProgressText: String) {
        runWhenViewIsReady(Runnable { doDisplayNetworkProgress(networkProgressText) })
    }

    private fun doDisplayNetworkProgress(networkProgressText: String) {
        elements.displayNetworkProgress(networkProgressText)
        elements.hideError()
        contentView?.visibility = View.INVISIBLE
        // Calling super bypasses this class's override, so childHasOptionsMenu keeps the
        // subclass's choice for displayContent to restore.
        if (hideMenuWhenLoading && childHasOptionsMenu) {
            super.setHasOptionsMenu(false)
            (controller as BaseActivity?)?.invalidateOptionsMenu()
        }
    }

    fun displayServerError() {
        displayError(R.string.error_network_server_issue_networkfragment,
                R.string.network_server_issue,
                R.drawable.logo_beltelio_small,
                true)
    }

    override fun displayNetworkError() {
        displayError(R.string.error_network_issue_networkfragment,
                R.string.network_issue,
                R.drawable.ic_warning,
                true)
    }

    fun displayNetworkError(canRetry: Boolean) { displayError(R.string.error_network_issue_networkfragment,
            R.string.network_issue,
            R.drawable.ic_warning,
            canRetry) }

    override fun forceLogout() {
        // Hosts other than BaseActivity get no re-login prompt; the call does nothing.
        if (controller is BaseActivity) {
            (controller as BaseActivity).askForReLogin()
        }
    }


    private fun doDisplayError(titleText: String, messageText: String,
                               @DrawableRes iconId: Int, canRetry: Boolean) {
        elements.hideProgress()
        elements.displayError(titleText, messageText, iconId, canRetry)
        if (hideMenuWhenLoading && childHasOptionsMenu) {
            super.setHasOptionsMenu(false)
            activity?.invalidateOptionsMenu()
        }
    }

    protected fun displayError(@StringRes titleText: Int,
                               @StringRes messageText: Int,
                               @DrawableRes iconId: Int,
                               canRetry: Boolean) {

        // The strings are resolved when the Runnable runs, not at call time, so a queued error
        // needs the fragment still attached when onCreateView drains the queue.
        runWhenViewIsReady(Runnable { doDisplayError (getString(titleText), getString(messageText), iconId, canRetry) })

    }

    protected fun displayError(titleText: String, messageText: String, @DrawableRes iconId: Int, canRetry: Boolean) {
        runWhenViewIsReady(Runnable { doDisplayError(titleText, messageText, iconId, canRetry) })
    }

    protected open fun noContent() {}

    override fun displayContent() {
        runWhenViewIsReady(Runnable {
            elements.hideProgress()
            elements.hideError()
            contentView?.visibility = View.VISIBLE
            if (hideMenuWhenLoading && childHasOptionsMenu) {
                super.setHasOptionsMenu(true)
                activity?.invalidateOptionsMenu()
            }
        })
    }

    // Runs the command at once if the view exists, otherwise queues it until onCreateView
    private fun runWhenViewIsReady(runnable: Runnable) {
        // With no controller the command is dropped: it is neither run nor queued.
        controller ?: return
        if (hasView) {
            runnable.run()
        } else {
            queuedCommands.add(runnable)
        }
    }

    protected fun setDarkText() {
        elements.setNetworkCaptionTextColor(R.color.secondaryBackground)
    }

    protected fun observeLoadingStatus(networkLoadingViewModel: NetworkLoadingViewModel) {
        // Observed with this fragment as lifecycle owner, so changes arrive only while it is
        // started and the observer is removed on destroy; statuses other than the three listed are
        // ignored.
        networkLoadingViewModel.loadingStatus.observe(this, Observer { it->
            when(it) {
                LoadingStatus.LOADED ->  { displayContent() }
                LoadingStatus.LOADING -> { displayNetworkProgress() }
                LoadingStatus.ERROR -> { displayNetworkError() }
                else -> {}
            }
        })
    }

    inner class NetworkElements(networkFrame: ViewGroup) {

        /**
         * Initializers run in declaration order, and the lateinit fields below have none, so the
         * views bound here are not overwritten afterwards.
         */
        private val unbinder: Unbinder? = ButterKnife.bind(this, networkFrame)

        @BindView(R.id.title_error) lateinit var titleError: TextView
        @BindView(R.id.message_error) lateinit var messageError: TextView
        @BindView(R.id.img_error) lateinit var imgError: ImageView
        @BindView(R.id.lbl_network_caption) lateinit var lblNetworkCaption: TextView
        @BindView(R.id.network_progress) lateinit var networkProgress: ProgressBar
        @BindView(R.id.button_network_retry) lateinit var buttonNetworkRetry: Button

        fun displayError(titleText: String, messageText: String,
                         @DrawableRes iconId: Int, canRetry: Boolean) {
            titleError.visibility = View.VISIBLE
            titleError.text = titleText
            messageError.visibility = View.VISIBLE
            messageError.text = messageText
            Draw.loadVector(iconId).colorRes(R.color.error_icon_color).into(imgError)
            imgError.visibility = View.VISIBLE
            // GONE removes the retry button from the layout instead of leaving an empty gap.
            buttonNetworkRetry.visibility = if (canRetry) View.VISIBLE else View.GONE
        }

        fun hideError() {
            titleError.visibility = View.GONE
            messageError.visibility = View.GONE
            imgError.visibility = View.GONE
            buttonNetworkRetry.visibility = View.GONE
        }

        fun displayNetworkProgress(networkProgressText: String) {
            lblNetworkCaption.visibility = View.VISIBLE
            lblNetworkCaption.text = networkProgressText
            networkProgress.visibility = View.VISIBLE
        }

        fun hideProgress() {
            lblNetworkCaption.visibility = View.GONE
            // The spinner becomes INVISIBLE and keeps its layout space, while the caption becomes
            // GONE and gives its space up.
            networkProgress.visibility = View.INVISIBLE
        }

        @OnClick(R.id.button_network_retry)
        fun delegatedOnRetryClick() {
            onRetryClick()
        }

        fun unbind() {
            // The second unbind throws IllegalStateException, which is ignored so that
            // onDestroyView can call this safely more than once.
            try {
                unbinder?.unbind()
            } catch (ignore: IllegalStateException) {}
        }

        fun setNetworkCaptionTextColor(secondaryBackground: Int) {
            // This is the outer fragment's context; when it is detached the caption colour stays
            // unchanged.
            val context = context
            if (context != null) {
                lblNetworkCaption.setTextColor(ContextCompat.getColor(context, secondaryBackground))
            }
        }


    }

}
