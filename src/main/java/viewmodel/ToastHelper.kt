/*
 * Every toast shown goes through showToastNow or showToastResNow, posted via runOnUiThread. They
 * use ToastManager on the current activity when it is available, else the system toast. The
 * result-based calls pick the text first: showResult maps a success to the success string and
 * anything else to failure text. showFailure and its aliases toast failures only. showError
 * chooses among the server message, the exception message and a caller default, in that order;
 * calls without a duration use the short one.
 */
@file:Suppress("unused")

package viewmodel

import android.widget.Toast
import androidx.annotation.StringRes
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.runOnMainThread as runOnUiThread
import com.lanlatix.weparty.R
import app.common.data.Result2 as DataResource
import app.common.data.ServerError
import app.util.resource.ResourceUtil
import toast.ToastManager

/**
 * The app's toasts: plain texts and string resources, and the outcome of a request (the server's
 * message on a failure).
 */
object ToastHelper {

    /**
     * Null, and any result that is neither Success nor Failure, falls through to the plain failed
     * text.
     */
    fun showResult(result: DataResource<*>?){
        if (result is DataResource.Success<*>) {
            showToast(ResourceUtil.getString(R.string.common_success))
        } else if (result is DataResource.Failure) {
            // This default shows only when the error has no message and no exception message; it
            // joins the failed text with error.serverCode.
            showError(result.error, ResourceUtil.getString(R.string.commonui_error_msg,ResourceUtil.getString(R.string.common_failed),result.error.serverCode))
        } else {
            showToast(ResourceUtil.getString(R.string.common_failed))
        }
    }

    /**
     * A result that is not a Failure shows nothing.
     */
    fun showFailure(rlt:DataResource<*>){
        if (rlt is DataResource.Failure) {
            showError(rlt.error, ResourceUtil.getString(R.string.common_failed))
        }
    }

    /** showFailure for the callers that import it and call it on the result. */
    @JvmName("showFailureOf")
    fun DataResource<*>.showFailure() = showFailure(this)

    fun showToastRes(@StringRes resId: Int) = showToastResDuration(resId, Toast.LENGTH_SHORT)

    fun showToast(sequence: CharSequence) = showToastDuration(sequence, Toast.LENGTH_SHORT)

    fun showToastResDuration(@StringRes resId: Int, duration: Int) =
        runOnUiThread { showToastResNow(resId, duration) }

    fun showToastDuration(sequence: CharSequence, duration: Int) =
        runOnUiThread { showToastNow(sequence, duration) }

    fun showError(error: ServerError, default: CharSequence? = null) {
        // Example: msg "busy" with serverCode 0 shows just "busy"; with serverCode 500 it shows
        // commonui_error_msg formatted with both. An empty msg with no exception message and no
        // default shows nothing.
        when {
            error.msg.isNotEmpty() -> {
                when {
                    error.serverCode != 0 -> {
                        showToast(
                            ResourceUtil.getString(
                                R.string.commonui_error_msg,
                                error.msg,
                                error.serverCode
                            )
                        )
                    }

                    else -> {
                        showToast(error.msg)
                    }

                }
            }
            // A blank exception message is skipped just like an empty one.
            error.exception?.message?.isNotBlank() == true -> {
                showToast(error.exception!!.message!!)
            }
            default.isNullOrEmpty().not() -> {
                showToast(default!!)
            }
        }
    }

    private fun showToastNow(sequence: CharSequence, duration: Int) {
        if (ToastManager.isAvailable()) {
            ToastManager.makeText(AppUtil.getCurrentActivity(), sequence, duration).show()
        } else {
            ToastManager.showSystem(sequence, duration)
        }
    }

    private fun showToastResNow(@StringRes resId: Int, duration: Int) {
        if (ToastManager.isAvailable()) {
            ToastManager.makeText(AppUtil.getCurrentActivity(), resId, duration).show()
        } else {
            // The system fallback takes text, so the resource string is resolved here.
            ToastManager.showSystem(ResourceUtil.getString(resId), duration)
        }
    }

    // The same toasts under the other names their callers use.

    fun showToast(@StringRes resId: Int, duration: Int) = showToastResDuration(resId, duration)

    fun showText(sequence: CharSequence) = showToast(sequence)

    fun showNormalToast(sequence: CharSequence) = showToast(sequence)

    fun show(sequence: CharSequence) = showToast(sequence)

    fun show(@StringRes resId: Int) = showToastRes(resId)

    fun toast(sequence: CharSequence) = showToast(sequence)

    /**
     * Takes any result but shows a toast only for a Failure.
     */
    fun toast(result: DataResource<*>) = showFailure(result)

    fun showTextRes(@StringRes resId: Int) = showToastRes(resId)

    fun showResultToast(result: DataResource<*>?) = showResult(result)

    fun showFailureToast(result: DataResource<*>) = showFailure(result)

    fun showFailedToast(result: DataResource<*>) = showFailure(result)

    fun showRltToast(result: DataResource<*>) = showFailure(result)

    fun showServerError(error: ServerError) = showError(error)

    fun showErrorToast(error: ServerError) = showError(error)
}

/**
 * Extension aliases of showFailure outside the object; a non-failure result shows nothing.
 */
fun DataResource<*>.showFailureHint() = ToastHelper.showFailure(this)

fun DataResource<*>.errorToast() = ToastHelper.showFailure(this)
