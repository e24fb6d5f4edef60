/*
 * Helps views deal with system bars. One group of functions hides the navigation bar in popups,
 * dialogs and windows, and does so only under gesture navigation. Another group installs an insets
 * listener: applyWindowInsetsListener snapshots the view's padding and margins, registers the
 * block, and then requests an insets pass, waiting for attachment if needed. Padding and Margin
 * carry those snapshots.
 */
package com.lanlatix.frame.util

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

fun hideNavigationBarForPopup(window: PopupWindow?) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val contentView = window?.contentView ?: return
        val context = contentView.context
        if (!isGestureNavigation(context)) {
            return
        }
        // The controller is null while the content view is not attached to a window. In that case
        // nothing is hidden.
        contentView.windowInsetsController?.apply {
            hide(WindowInsets.Type.navigationBars())
            systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }
}

/**
 * Nothing happens unless the context, the dialog's window and the view are all non-null.
 */
fun hideNavigationBarForDialog(context: Context?, dialog: Dialog?, view: View?) {
    val window = dialog?.window
    if (context != null && window != null && view != null) {
        hideNavigationBarForWindow(context, window, view)
    }
}

fun hideNavigationBarForWindow(context: Context, window: Window, view: View) {
    if (!isGestureNavigation(context)) {
        return
    }
    val windowInsetsController = WindowInsetsControllerCompat(window, view)
    windowInsetsController.apply {
        hide(WindowInsetsCompat.Type.navigationBars())
        // With this behavior a swipe shows the bar again, and it then hides again.
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}


@SuppressLint("PrivateApi", "DiscouragedApi")
fun getNavBarInteractionMode(context: Context): Int {
    // Looks up the framework integer config_navBarInteractionMode by name. If the resource is
    // missing (id 0) or any exception is thrown, the result is 0, which isGestureNavigation treats
    // as not gesture.
    return runCatching {
        val resources = context.resources
        val resourceId = resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
        if (resourceId > 0) resources.getInteger(resourceId) else 0
    }.getOrDefault(0)
}
fun isGestureNavigation(context: Context): Boolean {
    val mode = getNavBarInteractionMode(context)
    return mode == 2 // 2 代表手势导航模式
}

fun View.applyBottomSystemWindowInsetsPadding() {
    applySystemWindowInsetsPadding(applyBottom = true)
}

fun View.applySystemWindowInsetsPadding(
    applyLeft: Boolean = false,
    applyTop: Boolean = false,
    applyRight: Boolean = false,
    applyBottom: Boolean = false,
) {
    // The padding is always built from the snapshot. A bottom padding of 16 with a 48 bar becomes
    // 64, and it stays 64, not 112, when the same insets arrive again.
    applyWindowInsetsListener { view, insets, initialPadding, _ ->
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val left = if (applyLeft) systemInsets.left else 0
        val top = if (applyTop) systemInsets.top else 0
        val right = if (applyRight) systemInsets.right else 0
        val bottom = if (applyBottom) systemInsets.bottom else 0
        view.setPadding(initialPadding.left + left, initialPadding.top + top, initialPadding.right + right, initialPadding.bottom + bottom)
    }
}

fun View.applyWindowInsetsListener(
    block: (View, WindowInsetsCompat, Padding, Margin) -> Unit
) {
    // The snapshot is taken once, at call time. The block always receives these values, not the
    // view's current ones.
    val initialPadding = getInitialPadding(this)
    // If the layout params are not MarginLayoutParams, zero margins are passed instead.
    val initialMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.let { getInitialMargin(this) }
        ?: Margin(0, 0, 0, 0)
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        block(v, insets, initialPadding, initialMargin)
        // The insets are returned unchanged, so child views still receive them.
        insets
    }
    // The view's insets listener only runs once the view is attached, so when it is detached the
    // request is delayed until it attaches.
    requestApplyInsetsWhenAttached(this)
}

fun getInitialPadding(view: View): Padding {
    return view.run { Padding(paddingLeft, paddingTop, paddingRight, paddingBottom) }
}

/**
 * Throws IllegalArgumentException when the layout params have no margins.
 * applyWindowInsetsListener checks the type before calling this.
 */
fun getInitialMargin(view: View): Margin {
    val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
        ?: throw IllegalArgumentException("Invalid view layout params")
    return layoutParams.run { Margin(leftMargin, topMargin, rightMargin, bottomMargin) }
}

fun requestApplyInsetsWhenAttached(view: View) {
    if (view.isAttachedToWindow) {
        view.requestApplyInsets()
    } else {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself on the first attach, so later reattachments do not
                // request insets again.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

/** A view's padding as it was before the insets listener changed it. */
data class Padding(val left: Int, val top: Int, val right: Int, val bottom: Int)

/** A view's margins as they were before the insets listener changed them. */
data class Margin(val left: Int, val top: Int, val right: Int, val bottom: Int)
