/*
 * Hands out ViewModels scoped to a fragment, its activity or a navigation graph's back stack
 * entry, built by default with the injected factory from App.instance.injection. The Lazy variants
 * look up store and factory only when value is first read, so they work as property delegates
 * declared before attachment, while the Class-based ones resolve at once.
 */
package com.beltelio.presentation.features.base

import androidx.annotation.IdRes
import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.beltelio.di.MobileViewModelMetaFactory
import com.beltelio.presentation.app.App

inline fun <reified VM : ViewModel> Fragment.activityObtainViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = { App.instance.injection.viewModelFactory }
): Lazy<VM> {
    // The activity's store is shared by all of its fragments, so they get one instance;
    // requireActivity runs on first read and throws if the fragment is not attached then.
    val owner = { requireActivity().viewModelStore }
    return createViewModelLazy(
        VM::class, owner, factoryProducer = factoryProducer ?: { requireActivity().defaultViewModelProviderFactory }
    )
}

@MainThread
inline fun <reified VM : ViewModel> Fragment.navGraphViewModels(
    @IdRes navGraphId: Int,
    noinline getNavController: () -> NavController
): Lazy<VM> {
    // Lazy so the back stack lookup waits until first read; getBackStackEntry throws if navGraphId
    // is not on the back stack at that moment.
    val backStackEntry = lazy { getNavController().getBackStackEntry(navGraphId) }

    return createViewModelLazy(
        VM::class,
        { backStackEntry.value.viewModelStore },
        factoryProducer = { App.instance.injection.viewModelFactory }
    )
}

/**
 * In the store of the back stack entry navGraphId, so the fragments under that destination share
 * one instance; factoryPromise runs on the phone's meta factory, as for viewModel.
 */
@MainThread
inline fun <reified VM : ViewModel> Fragment.navGraphViewModel(
    @IdRes navGraphId: Int,
    noinline factoryPromise: MobileViewModelMetaFactory.() -> ViewModelProvider.Factory
): Lazy<VM> {
    // Same scoping as navGraphViewModels, but the controller comes from findNavController rather
    // than a caller lambda.
    val backStackEntry = lazy { findNavController().getBackStackEntry(navGraphId) }
    return createViewModelLazy(
        VM::class,
        { backStackEntry.value.viewModelStore },
        factoryProducer = { App.instance.injection.viewModelFactory(factoryPromise) }
    )
}

/**
 * Unlike the Lazy variants, this and the Fragment overload below build the ViewModel immediately
 * in the receiver's own store.
 */
fun <T : ViewModel> FragmentActivity.obtainViewModel(viewModelClass: Class<T>) =
        ViewModelProvider(this, App.instance.injection.viewModelFactory).get(viewModelClass)

fun <T : ViewModel> Fragment.obtainViewModel(viewModelClass: Class<T>) =
        ViewModelProvider(this, App.instance.injection.viewModelFactory).get(viewModelClass)

inline fun <reified VM : ViewModel> Fragment.obtainViewModel(
    crossinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline factoryProducer: () -> ViewModelProvider.Factory = { App.instance.injection.viewModelFactory }
) = createViewModelLazy(VM::class, { ownerProducer().viewModelStore }, factoryProducer = factoryProducer)

/**
 * Passing null for factoryProducer falls back to the activity's default factory.
 */
@MainThread
inline fun <reified VM : ViewModel> AppCompatActivity.obtainViewModel(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = { App.instance.injection.viewModelFactory }
) = ViewModelLazy(VM::class, { viewModelStore }, factoryProducer ?: { defaultViewModelProviderFactory })
