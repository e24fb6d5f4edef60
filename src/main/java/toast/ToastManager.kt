package toast

import android.app.Activity
import android.widget.Toast
import androidx.annotation.StringRes
import com.lanlatix.frame.util.AppUtil

/**
 * Shows ToastHelper's toasts: over the activity in front while the app has one, else as a toast of
 * the application.
 */
object ToastManager {

    fun isAvailable(): Boolean = AppUtil.getCurrentActivity() != null

    fun makeText(activity: Activity?, text: CharSequence, duration: Int): Toast =
        Toast.makeText(activity ?: AppUtil.getContext(), text, duration)

    fun makeText(activity: Activity?, @StringRes resId: Int, duration: Int): Toast =
        Toast.makeText(activity ?: AppUtil.getContext(), resId, duration)

    fun showSystem(text: CharSequence, duration: Int) {
        Toast.makeText(AppUtil.getContext(), text, duration).show()
    }
}
