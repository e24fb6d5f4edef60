/*
 * Route interceptor that stops navigation to one particular user profile and shows a dialog
 * instead. intercept reads the target uid from the request intent. Only when the uid equals
 * MAGIC_UID does interceptWithDialog try to show the dialog through showLearnDialog. A shown
 * dialog aborts the chain; failing to show it, like any other uid, lets the request proceed.
 */
package interceptor

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.RouterDeepLinkActivity
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.profile.userprofile.dialog.LearnMysteryManDialog
import routeinterceptor.RouteInterceptor
import routerequest.RouteRequest

class EnterUserProfileInterceptor : RouteInterceptor {
    override fun intercept(chain: RouteInterceptor.RouteInterceptorCallback) {
        val request = chain.request
        val activity = (request.context as? FragmentActivity)
        if (activity == null) {
            Log.e("tag_profile", "EnterUserProfileInterceptor, activity is null")
            // Without a FragmentActivity the dialog cannot be shown, so the route continues.
            chain.proceed(request)
            return
        }
        // The uid may arrive as a Long or as a String extra. A Long of 0 counts as absent, so the
        // String form is parsed next. For example, "abc" or a missing extra ends as 0, and the
        // route proceeds.
        var uid = request.intent.getLongExtra("extra_uid", 0L)
        if (uid == 0L) {
            uid = request.intent.getStringExtra("extra_uid")?.toLongOrNull() ?: 0L
        }
        if (MAGIC_UID == uid) {
            interceptWithDialog(chain, activity, request)
        } else {
            chain.proceed(request)
        }
    }

    private fun interceptWithDialog(chain: RouteInterceptor.RouteInterceptorCallback, activity: FragmentActivity?, request: RouteRequest) {
        if (showLearnDialog(activity)) {
            chain.abort()
        } else {
            chain.proceed(request)
        }
    }

    private fun showLearnDialog(activity: FragmentActivity?): Boolean {
        var act = activity
        // 经深度链接进入时 activity 是中间页面 RouterDeepLinkActivity，这里换成 AppUtil 取到的当前 activity
        if (act is RouterDeepLinkActivity) {
            act = AppUtil.getCurrentActivity() as? FragmentActivity
        }
        return act?.let {
            LearnMysteryManDialog().show(it.supportFragmentManager)
            true
        } ?: false
    }

    companion object {
        private const val MAGIC_UID = -999L
    }
}
