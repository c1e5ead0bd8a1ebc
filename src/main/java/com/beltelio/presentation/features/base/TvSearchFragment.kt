/*
 * Runs a TV search screen that turns text typed into the search field into paged queries against
 * either a program or a workout provider and shows the hits in a four-column grid. The provider is
 * picked by an ordinal passed in the arguments. onViewCreated wires things up in order: it reads
 * the query type, collects the header views, builds the data adapter and its listeners, hooks up
 * the input field, and then mounts the grid with that same adapter. Provider callbacks hide the
 * progress bar and write the result count, while grid selection tracks the focused row and fades
 * the header. The key interceptor is registered only between onResume and onPause, and it sends
 * D-pad up from the top row back to the search field.
 */
package com.beltelio.presentation.features.base

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.beltelio.common.models.Workout
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.DataAdapter
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.askForReLogin
import com.beltelio.presentation.entities.SearchQueryProvider
import com.beltelio.presentation.features.program.ProgramCardPresenter
import com.beltelio.presentation.features.program.ProgramSearchProvider
import com.beltelio.presentation.features.program.ProgramTvDetailActivity
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.workout.WorkoutSearchProvider
import com.beltelio.presentation.features.workout.WorkoutTvDetailActivity
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.TvFragmentSearchBinding
import beltelio.rest.dto.v1.program.ProgramV1Dto
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

class TvSearchFragment : BaseChildFragment<LoaderTvActivity, Fragment>(),
  OnItemViewClickedListener,
  OnItemViewSelectedListener,
  BaseTvActivityCompat.OnKeyDownInterceptor,
  SearchQueryProvider {

  companion object {
    private const val COLUMN_COUNT = 4
    private const val QUERY_TYPE = "queryTypeOrdinal"

    /**
     * The ordinal must be a valid QueryType index (0 for PROGRAM, 1 for WORKOUT), because
     * onViewCreated indexes QueryType.entries with it and an out-of-range value throws.
     */
    fun createArgs(queryTypeOrdinal: Int) = Bundle().apply {
      putInt(QUERY_TYPE, queryTypeOrdinal)
    }
  }

  override fun getViewLayoutId() = de.beltelio.app.beltelio.R.layout.tv_fragment_search

  private val binding by viewBinding(TvFragmentSearchBinding::bind)

  private val tracking: Tracking = App.instance.injection.tracking(this)
  private var dataAdapter: DataAdapter<*, *>? = null
  /**
   * While this is false, showProgress changes nothing, so the progress and count views keep
   * whatever visibility they had when the header faded.
   */
  private var headerVisible: Boolean = true
  private lateinit var headerViews: List<View>
  /**
   * Holds position / COLUMN_COUNT of the last selected item, so onKeyDown redirects focus only
   * while the selection is in row 0.
   */
  private var lastFocusedRow: Int = 0

  /**
   * An empty string means no active query, and loadQuery compares against this value to skip
   * re-running an identical query.
   */
  override var lastQuery: String? = ""
  private var queryType: QueryType? = null

  enum class QueryType {
    PROGRAM, WORKOUT
  }

  class ResultGridFragment() : BaseVerticalGridSupportFragment<MenuTvActivity?>() {
    override val columnSize = COLUMN_COUNT
  }

  /**
   * When queryType is null, dataAdapter stays null and every later dataAdapter?. call is skipped,
   * so the screen shows no results and never loads any.
   */
  private fun buildSearchDataAdapter() {
    when (queryType) {
      QueryType.PROGRAM -> {
        dataAdapter = DataAdapter(ProgramSearchProvider(this), ProgramCardPresenter(true), 0)
        getController()?.backgroundModel
          ?.run {
            bindGoalBackgroundWithOverlay(App.instance.injection.accountManager.goal)
          }
      }
      QueryType.WORKOUT -> {
        dataAdapter = DataAdapter(WorkoutSearchProvider(this), VideoCardPresenter(), 0)
        getController()?.backgroundModel
          ?.run {
            bindWorkoutBackground()
          }
      }
      else -> Unit
    }

    dataAdapter?.provider?.addOnFailureListener {
      // Provider callbacks may arrive after the fragment is gone, so each UI-touching listener
      // checks isFragmentRemoved before using the binding.
      if (!isFragmentRemoved) {
        showProgress(false)
        with(binding.txtResultCount) {
          setText(R.string.network_error)
        }
      }
    }
    dataAdapter?.provider?.addOnNewDataListener { _, _ ->
      if (!isFragmentRemoved) {
        showProgress(false)
        dataAdapter?.provider?.let {
          // The total count is narrowed to Int for plural selection, so a total of 25 picks the
          // plural form and inserts 25.
          val num = it.totalCountForCurrentDataSource.toInt()
          binding.txtResultCount.text = resources.getQuantityString(R.plurals.results, num, num)
        }
      }
    }
    dataAdapter?.provider?.addOnEmptyResultListener {
      if (!isFragmentRemoved) {
        showProgress(false)
        with(binding.txtResultCount) {
          text = resources.getQuantityString(R.plurals.results, 0, 0)
        }
      }
    }
    dataAdapter?.provider?.addOnEndListener {
      if (!isFragmentRemoved) {
        showProgress(false)
      }
    }
    // The unauthorized and server-failure listeners skip the removal check and go straight to the
    // controller, which is a no-op when the controller is null.
    dataAdapter?.provider?.addOnUnauthorizedListener {
      getController()?.askForReLogin()
    }
    dataAdapter?.provider?.addOnServerFailureListener {
      getController()?.showServerFailure()
    }

    dataAdapter?.setEndlessScrollingThreshold(12)
  }

  private fun initInputField() {
    binding.searchInput.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(editable: Editable) {}

      override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

      // This fires on every keystroke, and loadQuery filters out short and repeated queries.
      override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        loadQuery(charSequence.toString())
      }
    })

    binding.searchInput.setOnEditorActionListener { textView: TextView, actionId: Int, _: KeyEvent? ->
      if (actionId == EditorInfo.IME_ACTION_DONE && !TextUtils.isEmpty(textView.text)) {
        loadQuery(textView.text.toString())
      }
      // Returning false leaves the editor action unconsumed, so the default IME handling still
      // runs.
      false
    }

    requestFocus(binding.searchInput)
  }

  private fun initResultView() {
    val fragment = ResultGridFragment()
    fragment.adapter = dataAdapter
    fragment.onItemViewClickedListener = this
    fragment.setOnItemViewSelectedListener(this)

    // The non-null assertion throws if no controller is attached, because the grid is placed in
    // the activity's result_container rather than in a child container.
    getController()!!
      .supportFragmentManager
      .beginTransaction()
      .replace(de.beltelio.app.beltelio.R.id.result_container, fragment)
      .commit()
  }

  private fun loadQuery(query: String) {
    // Typing "y" and then "yo" clears the results and shows the three-character hint. Typing "yog"
    // tracks the query, resets and clears the adapter, and then loads the first page. Typing "yog"
    // again does nothing.
    if (lastQuery != query && query.length >= 3) {
      trackSearch(query)
      showProgress(true)
      lastQuery = query
      // The reset comes before clear and loadNext so paging restarts from the first page for the
      // new query.
      dataAdapter?.reset()
      dataAdapter?.clear()
      dataAdapter?.loadNext()
    } else if (query.length < 3) {
      showProgress(false)
      lastQuery = ""
      dataAdapter?.reset()
      dataAdapter?.clear()
      with(binding.txtResultCount) {
        text = getString(R.string.at_least_3_characters)
      }
    }
  }

  /**
   * This is only reached for queries that passed loadQuery's length and repeat checks.
   */
  private fun trackSearch(query: String) = when (queryType) {
    QueryType.PROGRAM -> tracking.programSearch(query)
    QueryType.WORKOUT -> tracking.workoutSearch(query)
    else -> Unit
  }

  private fun onProgramClicked(program: ProgramV1Dto) {
    // A program that is running or paused opens the main menu, and finishAffinity then closes this
    // task's activities instead of showing the detail screen.
    if (program.running || program.paused) {
      startActivity(MenuTvActivity.newIntent())
      getController()?.finishAffinity()
    } else {
      startActivity(ProgramTvDetailActivity.newIntent(program))
    }
  }

  private fun showProgress(show: Boolean) {
    with(binding) {
      if (headerVisible) {
        if (show) {
          progressBar.visibility = View.VISIBLE
          txtResultCount.visibility = View.GONE
        } else {
          progressBar.visibility = View.GONE
          txtResultCount.visibility = View.VISIBLE
        }
      }
    }
  }

  override fun onItemClicked(
    itemViewHolder: Presenter.ViewHolder?,
    item: Any?,
    rowViewHolder: RowPresenter.ViewHolder?,
    row: Row?,
  ) {
    // Null items, such as placeholders that have not loaded yet, are ignored.
    if (item == null)
      return

    when (queryType) {
      // The cast and the require throw if an item does not match the query type's DTO.
      QueryType.PROGRAM -> onProgramClicked(item as ProgramV1Dto)
      QueryType.WORKOUT -> {
        require(item is FitnessVideoResourceV1Dto)
        startActivity(WorkoutTvDetailActivity.createIntent(requireContext(), Workout.Id(item.id.toLong())))
      }
      else -> Unit
    }
  }

  override fun onItemSelected(
    itemViewHolder: Presenter.ViewHolder?,
    item: Any?,
    rowViewHolder: RowPresenter.ViewHolder?,
    row: Row?,
  ) {
    dataAdapter?.let {
      if (item != null) {
        // For example, index 9 in a four-column grid gives row 2, and because 9 ≥ 4 the header
        // fades out.
        val pos = it.indexOf(item)
        lastFocusedRow = pos / COLUMN_COUNT
        toggleHeaderVisibility(pos)
        it.onItemSelected(item)
      }
    }
  }

  // The header is only visible while the selection is in the first row of results.
  private fun toggleHeaderVisibility(position: Int) {
    // Only alpha changes, so the header views keep their space in the layout and the grid does not
    // shift.
    if (!headerVisible && position < COLUMN_COUNT) {
      headerVisible = true
      headerViews.forEach { it.alpha = 1f }
    } else if (headerVisible && position >= COLUMN_COUNT) {
      headerVisible = false
      headerViews.forEach { it.alpha = 0f }
    }
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = when {
    // This only acts on the key-down event of D-pad up from the first row while the header is
    // showing, and it consumes that event by returning true.
    lastFocusedRow == 0 && event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP && headerVisible -> {
      binding.searchInput.requestFocus()
      true
    }
    else -> false
  }

  override fun onPause() {
    // The interceptor is cleared before pausing so a paused fragment no longer receives key events
    // from the controller.
    getController()?.setOnKeyDownInterceptor(null)
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    getController()?.setOnKeyDownInterceptor(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // When there are no arguments, the ordinal defaults to 0, which is PROGRAM.
    queryType = QueryType.entries[arguments?.getInt(QUERY_TYPE, 0) ?: 0]
    // headerViews is lateinit and must be set here, before any grid selection reaches
    // toggleHeaderVisibility.
    headerViews = listOf(binding.cardSearch, binding.progressBar, binding.txtResultCount)
    initAnimation()
    // The adapter is built before initInputField and initResultView, because typing calls
    // loadQuery on it and the grid is handed this same instance.
    buildSearchDataAdapter()
    initInputField()
    initResultView()
  }

  private fun initAnimation() {
  }

}
