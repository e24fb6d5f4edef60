/*
 * Inflates layouts that may come from split modules. inflateView retries once after
 * ResourceUtil.installSplit. inflateWithFallback tries the given context, then the activity
 * context, then AAB.context, logging each failure and returning null instead of throwing. A
 * separate check reports whether Google Play services are usable.
 */
package app.util.resource

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.log.Logger3

import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.util.AppUtil
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object ViewInflater {

    private const val TAG = "tag_aab"

    /**
     * 与 LayoutInflater.inflate 等价的方法
     */
    fun inflateView(context: Context, resource: Int,
                            root: ViewGroup?, attachToRoot: Boolean): View? {
        // A first-attempt exception is swallowed and leaves view null, which triggers the split
        // install and a second, unguarded inflate whose exception reaches the caller.
        var view: View? = null
        try {
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(resource, root, attachToRoot)
        }catch (th:Exception){
            // ignore
        }
        if (view == null){
            // 失败时安装 split 后重试
            ResourceUtil.installSplit(context)
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(resource, root, attachToRoot)
        }
        return view
    }

    /**
     * 同 inflateView()，依次尝试传入的 context、Activity Context、Application Context。
     *
     * 不会抛出异常，但可能返回 null
     */
    fun inflateWithFallback(context: Context?, resource: Int,
                                    root: ViewGroup?, attachToRoot: Boolean): View? {
        // Each later stage runs only while view is still null. For example, a null context and a
        // throwing activity-context inflate leave AAB.context as the last try, and null is
        // returned if that also throws.
        var view: View? = null

        context?.let {
            try {
                view = inflateView(context, resource, root, attachToRoot)
            }catch (th:Exception){
                Logger3.e(TAG, "Self context inflateView failed. the resId is ${Integer.toHexString(resource)}", th)
            }
        }

        if (view == null) {
            AppUtil.getActivityContext()?.let {
                try {
                    view = inflateView(it, resource, root, attachToRoot)
                }catch (th:Exception){
                    Logger3.e(TAG, "Activity context inflateView failed. the resId is ${Integer.toHexString(resource)}", th)
                }
            }
        }

        if (view == null) {
            try {
                view = inflateView(AAB.context, resource, root, attachToRoot)
            } catch (th: Exception) {
                Logger3.e(TAG, "Application context inflateView failed. the resId is ${Integer.toHexString(resource)}", th)
            }
        }

        return view
    }

    fun isPlayServicesAvailable(context: Context):Boolean {
        // -1 is not ConnectionResult.SUCCESS, so any Throwable from the Play services call makes
        // the method return false rather than throw.
        var resultCode = -1
        try {
            val instance = GoogleApiAvailability.getInstance()
            resultCode = instance.isGooglePlayServicesAvailable(context)
        }catch (th:Throwable){

        }
        return resultCode == ConnectionResult.SUCCESS
    }
}
