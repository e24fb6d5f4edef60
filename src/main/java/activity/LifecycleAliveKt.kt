/*
 * Reports whether a lifecycle owner is still usable. A Fragment defers to its view-binding check.
 * A BaseActivity must not be finishing, destroyed or without an application. Any other owner,
 * including a plain Activity, counts as not alive.
 */
package activity

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.weparty.commonui.BaseActivity

fun LifecycleOwner.isOwnerAlive(): Boolean {
    val owner = this
    if (owner is Fragment) {
        return owner.isViewBindingValid()
    } else if (owner is BaseActivity) {
        val activity: Activity = owner
        if (activity.isFinishing || activity.isDestroyed || activity.application == null) {
            return false
        }
        return true
    }
    return false
}
