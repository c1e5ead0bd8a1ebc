package com.beltelio.presentation.features.base

import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.beltelio.di.MobileViewModelMetaFactory
import com.beltelio.di.ViewModelMetaFactory
import com.beltelio.presentation.app.App
import kotlin.reflect.KClass

/**
 * The view model that the factory from factoryPromise creates, in this activity's store, on first
 * access. factoryPromise runs on the phone's meta factory; viewModel<VM, MF> names another one.
 */
@MainThread
inline fun <reified VM : ViewModel> ComponentActivity.viewModel(
    noinline factoryPromise: MobileViewModelMetaFactory.() -> ViewModelProvider.Factory
): Lazy<VM> = ViewModelLazy(VM::class, { viewModelStore }, { App.instance.injection.viewModelFactory(factoryPromise) })

@MainThread
@JvmName("viewModelOf")
inline fun <reified VM : ViewModel, MF : ViewModelMetaFactory> ComponentActivity.viewModel(
    noinline factoryPromise: MF.() -> ViewModelProvider.Factory
): Lazy<VM> = ViewModelLazy(VM::class, { viewModelStore }, { App.instance.injection.viewModelFactory(factoryPromise) })

/**
 * As for an activity, in the store of ownerProducer's owner: the fragment itself unless another
 * one, such as the activity, shares the view model.
 */
@MainThread
inline fun <reified VM : ViewModel> Fragment.viewModel(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline factoryPromise: MobileViewModelMetaFactory.() -> ViewModelProvider.Factory
): Lazy<VM> = createViewModelLazy(
    VM::class,
    { ownerProducer().viewModelStore },
    factoryProducer = { App.instance.injection.viewModelFactory(factoryPromise) }
)

@MainThread
@JvmName("viewModelOf")
inline fun <reified VM : ViewModel, MF : ViewModelMetaFactory> Fragment.viewModel(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline factoryPromise: MF.() -> ViewModelProvider.Factory
): Lazy<VM> = createViewModelLazy(
    VM::class,
    { ownerProducer().viewModelStore },
    factoryProducer = { App.instance.injection.viewModelFactory(factoryPromise) }
)

@MainThread
fun <VM : ViewModel> Fragment.viewModel(
    viewModelClass: KClass<VM>,
    factoryPromise: MobileViewModelMetaFactory.() -> ViewModelProvider.Factory
): Lazy<VM> = createViewModelLazy(
    viewModelClass,
    { viewModelStore },
    factoryProducer = { App.instance.injection.viewModelFactory(factoryPromise) }
)

/**
 * In a composable: the view model of the nearest ViewModelStoreOwner, under key when one is given.
 */
@Composable
inline fun <reified VM : ViewModel> viewModel(
    key: String? = null,
    noinline factoryPromise: MobileViewModelMetaFactory.() -> ViewModelProvider.Factory
): VM = androidx.lifecycle.viewmodel.compose.viewModel(
    key = key,
    factory = App.instance.injection.viewModelFactory(factoryPromise)
)
