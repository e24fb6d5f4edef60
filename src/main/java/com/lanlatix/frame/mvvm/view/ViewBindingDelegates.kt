package com.lanlatix.frame.mvvm.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The fragment's view bound with bind (a binding's bind). The binding is made on first read and
 * made again when the fragment's view has been recreated; it must not be read without a view.
 */
fun <T> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    FragmentViewBindingProperty(bind)

/**
 * The activity's content view (the layout set with setContentView) bound on first read.
 */
fun <T> Activity.viewBinding(bind: (View) -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
}

private class FragmentViewBindingProperty<T>(private val bind: (View) -> T) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null
    private var boundView: View? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.requireView()
        val current = binding
        if (current != null && boundView === view) return current
        return bind(view).also {
            binding = it
            boundView = view
        }
    }
}

object ViewBindings {
    fun <T> viewBinding(fragment: Fragment, bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
        fragment.viewBinding(bind)

    fun <T> fragmentViewBinding(fragment: Fragment, bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
        fragment.viewBinding(bind)
}

/** The fragment's view binding under the name some dialogs use. */
fun <T> Fragment.builtInViewBindings(bind: (View) -> T): ReadOnlyProperty<Fragment, T> = viewBinding(bind)
