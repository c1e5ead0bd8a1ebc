/*
 * Generic child fragment that finds a controller when it attaches and uses it for custom
 * back-press registration. The controller is set in onAttach and cleared in onDetach, so
 * isFragmentRemoved and the back-stack methods depend on being called between those two.
 * Subclasses supply the layout, optional theme and title through the open hooks. When no layout is
 * given, a placeholder text view is shown.
 */
package com.beltelio.presentation.common.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.shared.R

open class BaseChildFragment<CONTROLLER, PARENT_FRAGMENT : Fragment> : Fragment(), CustomBackStack {

  /**
   * requireParentFragment throws if this fragment is not nested in another, and the erased generic
   * cast only fails later, where the result is used as a concrete type.
   */
  @Suppress("UNCHECKED_CAST")
  val parent: PARENT_FRAGMENT
    get() = requireParentFragment() as PARENT_FRAGMENT

  var controller: CONTROLLER? = null
    private set

  open var title: String? = null

  @LayoutRes
  open fun getViewLayoutId(): Int = 0

  @StyleRes
  open fun getThemeResId(): Int? = null

  @StringRes
  open fun getTitleRes() = -1

  /**
   * Also true before onAttach, since controller starts out null.
   */
  val isFragmentRemoved: Boolean get() = controller == null

  @Suppress("UNCHECKED_CAST")
  override fun onAttach(context: Context) {
    super.onAttach(context)
    // fall back to the parent fragment's activity when the context is not the controller
    this.controller = (context as? CONTROLLER) ?: (parentFragment?.activity as? CONTROLLER)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {

    // With a theme id, the inflater is cloned into a ContextThemeWrapper so the layout resolves
    // that theme's attributes; with null, the given inflater is used unchanged.
    val localizedInflater = getThemeResId()?.let {
      inflater.cloneInContext(ContextThemeWrapper(context, it))
    } ?: inflater
    // A layout id of 0, the default, shows a centered TextView built from R.string.empty_fragment
    // and this class's simple name instead of a layout.
    return if (getViewLayoutId() != 0) localizedInflater.inflate(getViewLayoutId(), container, false)
    else TextView(context).apply {
      text = resources.getString(R.string.empty_fragment, javaClass.simpleName)
      gravity = Gravity.CENTER
      textSize = 20.0f
    }
  }

  open fun getDynamicTitle() = title

  @CallSuper
  open fun configureToolbar(supportActionBar: ActionBar?) = Unit

  /**
   * JvmName keeps this method from clashing with the JVM getter generated for the controller
   * property.
   */
  @JvmName("controllerOrNull")
  fun getController(): CONTROLLER? = controller

  /** Whether the Glide requests on this fragment's view are cleared when the view goes. */
  open fun clearGlide(): Boolean = false

  override fun onDestroyView() {
    // Glide requests are cleared only when a subclass opts in through clearGlide.
    if (clearGlide()) view?.let { Glide.with(this).clear(it) }
    super.onDestroyView()
  }

  override fun onDetach() {
    this.controller = null
    super.onDetach()
  }

  @CallSuper
  override fun onResume() {
    super.onResume()
    trackScreenView()
  }

  private fun getCustomBackStack(): CustomBackStack {
    // Throws if controller is null (outside onAttach to onDetach) or does not implement
    // CustomBackStack.
    return controller as CustomBackStack
  }

  override fun addCustomOnBackPressAction(action: CustomBackAction) {
    getCustomBackStack().addCustomOnBackPressAction(action)
  }

  override fun removeAllCustomOnBackPressAction() {
    getCustomBackStack().removeAllCustomOnBackPressAction()
  }

  override fun removeCustomOnBackPressAction(action: CustomBackAction) {
    getCustomBackStack().removeCustomOnBackPressAction(action)
  }

  @SuppressLint("CheckResult")
  fun requestFocus(viewToFocus: View?) {
    // Posting to the main looper puts the focus request after the current main-thread work, and
    // any NullPointerException it raises is ignored.
    Handler(Looper.getMainLooper()).post {
      try {
        viewToFocus?.requestFocus()
      } catch (e: NullPointerException) {
        // ignore
      }
    }
  }

}
