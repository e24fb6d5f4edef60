/*
 * Builds lazily created ViewModels for a ViewComponent, scoped either to an owner or to the host
 * activity.
 */
package com.lanlatix.frame.mvvm.viewmodel

import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import kotlin.reflect.KClass

@MainThread
fun <VM : ViewModel> ViewComponent.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)?,
): Lazy<VM> {
    // With no factoryProducer, the factory is AndroidViewModelFactory for the host activity's
    // application. If hostActivity or its application is null, the first access throws
    // IllegalStateException with this message.
    val factoryPromise = factoryProducer ?: {
        checkNotNull(hostActivity?.application) {
            "ViewModel can be accessed only when Fragment is attached"
        }.let {
            ViewModelProvider.AndroidViewModelFactory.getInstance(it)
        }
    }

    // ViewModelLazy calls storeProducer and the factory only on the first value access and caches
    // the ViewModel after that. An instance of viewModelClass already in the store is reused.
    return ViewModelLazy(viewModelClass, storeProducer, factoryPromise)
}

/**
 * ViewModels scoped to ownerProducer's owner: the fragment when there is one, else the host
 * activity.
 */
@MainThread
inline fun <reified VM : ViewModel> ViewComponent.viewModels(
    noinline ownerProducer: () -> ViewModelStoreOwner = ViewModelOwnerProducer(this),
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null,
): Lazy<VM> = createViewModelLazy(VM::class, OwnerViewModelStoreProducer(ownerProducer), factoryProducer)

/**
 * ViewModels scoped to the host activity.
 */
@MainThread
inline fun <reified VM : ViewModel> ViewComponent.activityViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null,
): Lazy<VM> = createViewModelLazy(VM::class, ActivityViewModelStoreProducer(this), factoryProducer)
