/*
 * Lets activities and fragments fetch view models through the shared ViewModelFactory instead of
 * the default no-argument factory.
 */
package de.beltelio.app.beltelio.ui.base.extension

import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.ViewModelProviders
import android.support.v7.app.AppCompatActivity

import de.beltelio.app.beltelio.ui.base.BaseFragment
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity
import de.beltelio.app.beltelio.ui.base.viewmodel.ViewModelFactory

/**
 * Activity-scoped: repeat calls with the same class return the cached instance.
 */
fun <T : AndroidViewModel> BaseMobileActivity.obtainViewModel(viewModelClass: Class<T>): T =
        ViewModelProviders.of(this, ViewModelFactory.instance).get(viewModelClass)

/**
 * Fragment-scoped, so separate from the hosting activity's instance.
 */
fun <T : AndroidViewModel, CONTROLLER : AppCompatActivity> BaseFragment<CONTROLLER>.obtainViewModel(
        viewModelClass: Class<T>): T =
        ViewModelProviders.of(this, ViewModelFactory.instance).get(viewModelClass)
