/*
 * Runs a condition before each draw of a view and unregisters itself once the condition returns
 * true or the view detaches from its window. install registers one instance as both the pre-draw
 * and the attach-state listener, and detach removes both.
 */
package com.lanlatix.weparty.room.member.listener

import android.view.View
import android.view.ViewTreeObserver

class ConditionalPreDrawListener(val view: View, val condition: () -> Boolean) :
    ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    /**
     * A view's tree observer can change across attaches, so it is refreshed in
     * onViewAttachedToWindow.
     */
    private var treeObserver = view.viewTreeObserver

    fun detach() {
        // A dead observer can no longer remove listeners, so the view's current observer is used
        // instead.
        if (treeObserver.isAlive) {
            treeObserver.removeOnPreDrawListener(this)
        } else {
            view.viewTreeObserver.removeOnPreDrawListener(this)
        }
        view.removeOnAttachStateChangeListener(this)
    }

    override fun onPreDraw(): Boolean {
        // Drawing is never cancelled: both branches return true.
        if (condition()) {
            detach()
            return true
        } else {
            return true
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        treeObserver = v.viewTreeObserver
    }

    override fun onViewDetachedFromWindow(v: View) {
        detach()
    }

    companion object {
        fun install(view: View, condition: () -> Boolean) = ConditionalPreDrawListener(view, condition).also {
            view.viewTreeObserver.addOnPreDrawListener(it)
            view.addOnAttachStateChangeListener(it)
        }
    }
}

/**
 * Runs condition before each draw of this view until it returns true, then stops listening (also
 * when the view leaves the window).
 */
fun View.doOnPreDrawUntil(condition: () -> Boolean): ConditionalPreDrawListener =
    ConditionalPreDrawListener.install(this, condition)
