/*
 * Helpers for the split-module code: a flag for API 20 and below, a dedicated background handler
 * for scheduling, layout inflation that falls back across contexts and calls
 * ResourceUtil.installSplit before retrying, and a Play services availability check.
 */
package com.lanlatix.frame.aab.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.util.AppUtil
import app.util.resource.ResourceUtil
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import app.log.Logger3 as Logger

/**
 * True on API 20 (KITKAT_WATCH) and below.
 */
internal val isLegacySdk: Boolean = Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH

/**
 * One thread, started on first use. cancelRunnable and runDelayed share this handler, so
 * removeCallbacks can find what runDelayed posted.
 */
private val aabHandler: Handler by lazy {
    Handler(HandlerThread("aab_handle_thread").apply { start() }.looper)
}

/**
 * The first attempt swallows any exception. If it fails, installSplit is called and inflation is
 * tried again, and this time exceptions reach the caller.
 */
private fun inflateSafely(context: Context, @LayoutRes id: Int, parent: ViewGroup?, attachToRoot: Boolean): View {
    var result: View? = null
    try {
        result = LayoutInflater.from(context).inflate(id, parent, attachToRoot)
    } catch (e: Exception) { }
    if (result == null) {
        ResourceUtil.installSplit(context)
        result = LayoutInflater.from(context).inflate(id, parent, attachToRoot)
    }
    return result
}

/**
 * Tries the given context, then the top activity, then AAB.context, and moves to the next only
 * after the previous attempt threw or its context was null. Returns null only when the AAB.context
 * attempt also throws.
 */
internal fun inflateView(context: Context?, @LayoutRes id: Int, parent: ViewGroup?, attachToRoot: Boolean): View? {
    if (context != null) {
        try {
            return inflateSafely(context, id, parent, attachToRoot)
        } catch (e: Exception) {
            Logger.e("tag_aab", "Self context inflateView failed. the resId is " + Integer.toHexString(id), e)
        }
    }
    val activity: Activity? = AppUtil.getTopActivity()
    var view: View? = null
    if (activity != null) {
        try {
            view = inflateSafely(activity, id, parent, attachToRoot)
        } catch (e: Exception) {
            Logger.e("tag_aab", "Activity context inflateView failed. the resId is " + Integer.toHexString(id), e)
        }
    }
    if (view == null) {
        try {
            view = inflateSafely(AAB.context, id, parent, attachToRoot)
        } catch (e: Exception) {
            Logger.e("tag_aab", "Application context inflateView failed. the resId is " + Integer.toHexString(id), e)
        }
    }
    return view
}

internal fun cancelRunnable(runnable: Runnable) {
    aabHandler.removeCallbacks(runnable)
}

/**
 * Any Throwable from the check yields false instead of propagating.
 */
internal fun isPlayServicesAvailable(context: Context): Boolean {
    return try {
        GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    } catch (e: Throwable) {
        false
    }
}

/**
 * A zero delay on the handler thread runs synchronously, so nested calls recurse instead of
 * queueing. Any other call is posted, including a zero delay from another thread.
 */
internal fun runDelayed(runnable: Runnable, timeMillis: Long) {
    if (timeMillis == 0L && Looper.myLooper() == aabHandler.looper) {
        runnable.run()
    } else {
        aabHandler.postDelayed(runnable, timeMillis)
    }
}
