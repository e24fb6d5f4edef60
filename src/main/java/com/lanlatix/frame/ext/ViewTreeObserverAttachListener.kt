/*
 * Keeps an add/remove listener pair tied to a view's ViewTreeObserver, which can be replaced as
 * the view attaches. bind stores both callbacks, caches the current observer, runs the add
 * callback on it and subscribes to attach-state changes. Attaching refreshes the cached observer.
 * Detaching, dispose or unbind run the remove callback on a live observer and unsubscribe, so
 * unbind is what ends the pairing.
 */
package com.lanlatix.frame.ext

import android.view.View
import android.view.ViewTreeObserver

class ViewTreeObserverAttachListener(private val view: View) : View.OnAttachStateChangeListener {
    /**
     * The add and remove callbacks are null until bind runs, so unbind before bind removes nothing
     * from the observer.
     */
    private var addListener: ((ViewTreeObserver) -> Unit)? = null
    private var removeListener: ((ViewTreeObserver) -> Unit)? = null
    /**
     * This is the observer that was current at bind or at the last attach, and it can die when the
     * view tree changes.
     */
    private var attachedObserver: ViewTreeObserver? = null

    fun bind(
        addViewTreeListener: (ViewTreeObserver) -> Unit,
        removeViewTreeListener: (ViewTreeObserver) -> Unit
    ) {
        addListener = addViewTreeListener
        removeListener = removeViewTreeListener
        attachedObserver = view.viewTreeObserver
        addViewTreeListener(getObserver())
        view.addOnAttachStateChangeListener(this)
    }

    // Reuses the cached observer while it is still alive, otherwise asks the view for the current one
    fun getObserver(): ViewTreeObserver {
        val old = attachedObserver
        return if (old != null && old.isAlive) {
            old
        } else {
            view.viewTreeObserver
        }
    }

    fun dispose() {
        unbind()
    }

    fun unbind() {
        // getObserver falls back to the view's current observer once the cached one is dead, so
        // removal reaches a live observer.
        removeListener?.invoke(getObserver())
        view.removeOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {
        // After reattaching, the view may have a new observer, and caching it keeps later removal
        // aimed at it.
        attachedObserver = view.viewTreeObserver
    }

    override fun onViewDetachedFromWindow(v: View) {
        unbind()
    }

}
