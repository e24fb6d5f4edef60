/*
 * Contract for a share dialog that can be shown, take a share callback, and receive a weakly held
 * screenshot view with its limits.
 */
package app.share.ui

import android.view.View
import androidx.fragment.app.FragmentManager
import app.share.callback.ShareCallback
import app.share.model.ViewShotConfig
import java.lang.ref.WeakReference

interface ShareDialog2 {
    fun show(fragmentManager: FragmentManager)
    fun setShareCallBack(callback: ShareCallback?)

    fun setViewShotData(context: WeakReference<View>, shotConfig: ViewShotConfig)
}
