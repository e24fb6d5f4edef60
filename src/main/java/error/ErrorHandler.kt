package error

import android.content.Context
import app.common.data.Result2
import viewmodel.ToastHelper

/**
 * Tells the user why a server call failed: the failure's error as a toast (its message, or the
 * text its code stands for).
 */
object ErrorHandler {
    fun handle(context: Context, result: Result2.Failure) {
        ToastHelper.showError(result.error)
    }
}
