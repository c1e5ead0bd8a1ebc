/*
 * Shows downloaded workouts in a list and lets the user select and delete them, play one, or open
 * the premium screen when a download is not allowed. onCreate builds the views, menu providers and
 * a delete confirmation dialog, then collects the view model's screen state while resumed. Each
 * state sets the visibility of the fallback view, list, select-all row and delete button, and
 * refreshes the edit menu. A result also pushes workouts, access scope and the dialog message into
 * the views, while adapter callbacks go back to the view model or player navigator.
 */
package com.beltelio.presentation.features.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActivityNavigator
import com.beltelio.common.models.User
import com.beltelio.common.models.Workout
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.getAlertBuilder
import com.beltelio.presentation.common.itemdecoration.LinearItemDecoration
import com.beltelio.presentation.common.menuprovider.EditMenuProvider
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.cast.CastSessionManagerImpl
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.videoplayer.legacy.PlayerNavigator
import de.beltelio.app.beltelio.databinding.ActivityDownloadBinding
import kotlinx.coroutines.launch

class DownloadActivity : AppCompatActivity(), DownloadAdapter.WorkoutClickListener {

    companion object {
        fun newIntent(context: Context) = Intent(context, DownloadActivity::class.java)
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate; no locking is used
     * because the binding is only touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityDownloadBinding.inflate(layoutInflater) }

    private val viewModel by viewModel<DownloadViewModel> {
        provideDownloadViewModel()
    }

    /**
     * Built when the activity is constructed, with the activity itself as the click listener.
     */
    private val adapter = DownloadAdapter(this)
    private var playerNavigator: PlayerNavigator? = null
    /**
     * Taken from the last Result state; while it is still null, onDownloadNotAllowed does nothing.
     */
    private var accessScope: User.AccessScope? = null

    /**
     * Created in onCreate before state collection starts, so handleResult can always set its
     * message.
     */
    private lateinit var deleteAlertDialog: AlertDialog
    private val editMenuProvider = EditMenuProvider {
        viewModel.toggleEditMode()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val castSessionManager = CastSessionManagerImpl(this, lifecycle)
        playerNavigator = PlayerNavigator(this, castSessionManager)

        setSupportActionBar(binding.includeToolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Both menu providers are active only while the activity is resumed.
        addMenuProvider(HomeMenuProvider { onBackPressed() }, this, Lifecycle.State.RESUMED)
        addMenuProvider(editMenuProvider, this, Lifecycle.State.RESUMED)

        // Removes the not-enough-space notification once this screen is opened.
        NotificationManagerCompat.from(this).cancel(DashDownloadService.NOTIFICATION_NOT_ENOUGH_SPACE_ID)

        // Built once; each Result updates its message, and confirming deletes whatever is selected
        // at that moment.
        deleteAlertDialog = getAlertBuilder()
            .setTitle(com.beltelio.shared.R.string.warning)
            .setPositiveButton(de.beltelio.app.beltelio.R.string.ok) { _, _ -> viewModel.deleteSelectedWorkouts() }
            .setNegativeButton(de.beltelio.app.beltelio.R.string.cancel) { _, _ -> /*NOOP*/ }
            .create()

        binding.btnDelete.setOnClickListener { deleteAlertDialog.show() }
        binding.includeToolbar.chkSelectAll.setOnClickListener { viewModel.selectAllOrNone() }
        binding.recyclerView.adapter = adapter
        val margin = binding.dp(12)
        binding.recyclerView.addItemDecoration(LinearItemDecoration(margin))

        lifecycleScope.launch {
            // Collection starts each time the activity reaches RESUMED and is cancelled when it
            // leaves that state, so views only change while the screen is in front.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                collectScreenState()
            }
        }
    }

    private suspend fun collectScreenState() {
        viewModel.screenState.collect { state ->
            val isFallback = state is DownloadScreenState.Fallback
            binding.fallbackView.isVisible = isFallback
            val isResult = state is DownloadScreenState.Result
            binding.recyclerView.isVisible = isResult
            binding.includeToolbar.layoutSelectAll.isVisible = isResult && state.isInEditMode
            // The cast only runs when isResult is true, because && stops early; for example, a
            // Result with two selected ids shows the button.
            binding.btnDelete.isVisible = isResult && (state as DownloadScreenState.Result).selectedIds.isNotEmpty()
            updateMenu(state)

            // Idle needs no extra work because visibility and the menu were already updated above.
            when (state) {
                DownloadScreenState.Idle -> Unit
                is DownloadScreenState.Result -> handleResult(state)
                is DownloadScreenState.Fallback -> binding.setFallback(state)
            }
        }
    }

    private fun handleResult(state: DownloadScreenState.Result) {
        accessScope = state.accessScope
        adapter.setWorkouts(state.workouts)
        // The count both picks the plural form and fills the placeholder, so 3 selected ids give
        // the form for 3 with "3" inserted.
        val deleteFilesMessage = resources.getQuantityString(
            com.beltelio.shared.R.plurals.download_delete, state.selectedIds.size, state.selectedIds.size,
        )
        deleteAlertDialog.setMessage(deleteFilesMessage)
        binding.updateUi(state.selectedIds, state.workouts.size, state.isInEditMode)
    }

    private fun updateMenu(state: DownloadScreenState) {
        editMenuProvider.isInEditMode = state.isInEditMode
        editMenuProvider.isMenuVisible = state.isMenuVisible
        // Makes the menu be rebuilt so the providers read the new edit and visibility flags.
        invalidateOptionsMenu()
    }

    override fun finish() {
        super.finish()
        // Applies the navigation pop animation after the activity starts finishing.
        ActivityNavigator.applyPopAnimationsToPendingTransition(this)
    }

    override fun onCheckboxClicked(workoutId: Long) {
        // Wraps the raw id from the adapter into Workout.Id before toggling its selection.
        viewModel.toggleWorkout(Workout.Id(workoutId))
    }

    override fun onDownloadNotAllowed() {
        accessScope?.let { navigateToGoPremium(it, "download") }
    }

    override fun onResourcePlayClicked(workout: Workout) {
        // Runs in lifecycleScope, so opening the player is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {
            playerNavigator?.openPlayer(workout.id)
        }
    }
}
