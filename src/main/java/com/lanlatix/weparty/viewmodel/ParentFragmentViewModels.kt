package com.lanlatix.weparty.viewmodel

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy

/**
 * View models shared with an enclosing fragment of a given class (the chat room's pages, bars and
 * seat templates share the chat room fragment's view models this way).
 */
object ParentFragmentViewModelFinder {

    /**
     * The nearest fragment of [parentClass] among [fragment]'s parent fragments, or null when none
     * encloses it.
     */
    fun find(fragment: Fragment, parentClass: Class<out Fragment>): Fragment? {
        var parent = fragment.parentFragment
        while (parent != null) {
            if (parentClass.isInstance(parent)) return parent
            parent = parent.parentFragment
        }
        return null
    }
}

/**
 * View models scoped to the nearest enclosing fragment of [parentClass], else to the host activity.
 */
@MainThread
inline fun <reified VM : ViewModel> Fragment.parentFragmentViewModels(
    parentClass: Class<out Fragment>,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null,
): Lazy<VM> = createViewModelLazy(
    VM::class,
    { (ParentFragmentViewModelFinder.find(this, parentClass) ?: requireActivity()).viewModelStore },
    factoryProducer = factoryProducer
)

/**
 * A component's view models scoped to the nearest fragment of [parentClass] that encloses its
 * fragment, else to the host activity.
 */
@MainThread
inline fun <reified VM : ViewModel> ViewComponent.parentFragmentViewModels(
    parentClass: Class<out Fragment>,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null,
): Lazy<VM> = createViewModelLazy(
    VM::class,
    { (fragment?.let { ParentFragmentViewModelFinder.find(it, parentClass) } ?: hostActivity!!).viewModelStore },
    factoryProducer
)
