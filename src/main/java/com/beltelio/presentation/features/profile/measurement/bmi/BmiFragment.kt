/*
 * Shows a profile BMI screen. On view creation it sets up the toolbar, starts collecting the view
 * model's load-state flow, and asks the view model to fetch the BMI. Each state decides which
 * child of the view-state container is visible. A result fills the BMI view, title, description
 * and a list of inflated range rows. Error and not-found show a retry button that fetches again,
 * and unauthorised hands off to the host activity's re-login prompt. Range rows carry a tag so
 * each new result can remove and rebuild them without touching the rest of the content.
 */
package com.beltelio.presentation.features.profile.measurement.bmi

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.beltelio.common.models.Bmi
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.base.BaseActivity
import com.beltelio.presentation.common.delegates.FragmentViewBindingDelegate
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.extensions.getColor
import com.beltelio.presentation.common.extensions.getRangeStr
import com.beltelio.presentation.common.extensions.setHomeAsCloseBlack
import com.beltelio.presentation.features.profile.BmiRangeDrawable
import com.newrelic.agent.android.instrumentation.Instrumented
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentProfileBmiBinding
import kotlinx.coroutines.flow.collect

@Instrumented
class BmiFragment : Fragment(R.layout.fragment_profile_bmi) {

    private val bmiViewModel: BmiViewModel by viewModels { App.getInstance().injection.viewModelFactory }
    private val binding by FragmentViewBindingDelegate(FragmentProfileBmiBinding::class.java, this)

    private fun askForReLogin() {
        (activity as? BaseActivity)?.askForReLogin()
    }

    private fun refresh() {
        bmiViewModel.fetchBmi()
    }

    private fun refreshUi(binding: FragmentProfileBmiBinding, bmi: Bmi) {
        binding.bmiView.setData(bmi)
        binding.txtTitle.text = bmi.title
        binding.txtDescription.text = bmi.description

        // Removes only the rows tagged with the range layout id, so repeated results don't stack
        // duplicate rows; toList copies them first because removing views while iterating the live
        // children sequence would change it underneath.
        binding.layoutContent.children
            .filter { it.tag == R.layout.item_bmi_range }
            .toList()
            .forEach { binding.layoutContent.removeView(it) }

        bmi.ranges
            .sortedWith(Comparator { range1, range2 -> compareRanges(range1, range2) })
            .forEach {
                val view = layoutInflater.inflate(R.layout.item_bmi_range, binding.layoutContent, false)
                view.tag = R.layout.item_bmi_range
                val descriptionView = view.findViewById<TextView>(R.id.description)
                val valueView = view.findViewById<TextView>(R.id.value)
                descriptionView.text = it.label
                // The marker drawable is sized from the label's height, which is known only after
                // layout; the listener waits for a non-zero measure, then unregisters itself so it
                // runs once per row.
                descriptionView.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (descriptionView.measuredWidth > 0 && descriptionView.measuredHeight > 0) {
                            descriptionView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // Bounds are square with side equal to the label height, e.g. a 48px
                            // tall label gets a 48x48 marker coloured by the range type.
                            descriptionView.setCompoundDrawables(
                                BmiRangeDrawable(it.type.getColor(requireContext()), false).also { drawable ->
                                    drawable.setBounds(0,0, descriptionView.height, descriptionView.height)
                                },
                                null, null, null
                            )
                        }
                    }
                })
                valueView.text = it.getRangeStr(requireContext())
                binding.layoutContent.addView(view)
            }
    }

    // Ranges starting at 0 come first, the rest in ascending order of their minimum
    private fun compareRanges(range1: Bmi.Range, range2: Bmi.Range) : Int {
        // Example: mins 25, 0, 18 sort to 0, 18, 25; two zero-min ranges compare equal, and
        // sortedWith is stable, so they keep their input order.
        return when {
            range1.min == 0 && range2.min == 0 -> 0
            range1.min == 0 && range2.min != 0 -> -1
            range2.min == 0 -> 1
            else -> range1.min.compareTo(range2.min)
        }
    }

    private fun setupObservers() {
        // Collection runs only while the view lifecycle is at least STARTED and ends with the
        // view, so refreshUi touches the binding only while the view exists.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            bmiViewModel.bmiFlow
                .collect {
                    when (it) {
                        is LoadStatus.Error, LoadStatus.NotFound -> {
                            // Each error reassigns the retry listener, replacing the previous one.
                            showErrorView {
                                refresh()
                            }
                        }
                        LoadStatus.Loading -> {
                            showLoadingView()
                        }
                        // Idle leaves whichever view is currently visible unchanged.
                        LoadStatus.Idle -> {}
                        is LoadStatus.Result -> {
                            // The content container is made visible before it is filled, so the
                            // new rows appear in the shown view.
                            showContentView()
                            refreshUi(binding, it.data)
                        }
                        LoadStatus.Unauthorised -> {
                            askForReLogin()
                        }
                    }
                }
        }
    }

    private fun setupToolbar(binding: FragmentProfileBmiBinding, controller: AppCompatActivity) {
        setHasOptionsMenu(true)

        controller.setSupportActionBar(binding.toolbar)

        controller.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The home button is enabled only when the device is not a tablet.
        controller.supportActionBar?.setHomeButtonEnabled(!deviceIsTablet)
        controller.setHomeAsCloseBlack()
    }

    private fun showContentView() = showView(binding.scrollViewContent)
    private fun showErrorView(onRetry: () -> Unit) {
        binding.viewError.btnRetry.setOnClickListener { onRetry() }
        showView(binding.viewError.root)
    }

    private fun showLoadingView() = showView(binding.viewLoading.root)

    /**
     * Exactly one child ends up visible; the others become INVISIBLE, which keeps their layout
     * space instead of collapsing it as GONE would.
     */
    private fun showView(view: View) {
        binding.layoutViewState.children.forEach {
            it.visibility = if (it != view) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home item is handled here: it navigates up and consumes the event, and every
        // other item falls through to the default handling.
        when (item.itemId) {
            android.R.id.home -> {
                findNavController().navigateUp()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the host activity is not an AppCompatActivity.
        setupToolbar(binding, requireActivity() as AppCompatActivity)
        setupObservers()

        refresh()
    }
}
