package routehandler

import android.app.Activity
import android.content.Intent
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.frame.router.Router
import routerequest.RouteRequest

/**
 * 页面路由请求处理器
 *
 */
class ActivityRouteHandler : RouteHandler() {

    override fun notifyRouteListener(binder: ArgumentBinder?) {
        // Activity 不处理参数注入
    }

    override fun handleRequest(request: RouteRequest) {
        // A missing context or an unregistered path starts nothing.
        val context = request.context ?: return
        val clazz = Router.instance.getRouteClass(request.path) ?: return
        val intent = request.intent
        val requestCode = intent.getIntExtra("com.lanlatix.frame.router.request_code", -1)
        intent.setClass(context, clazz)
        // Started from a context that is no activity (an interceptor may switch to the app's), the
        // activity needs a task of its own.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // -1 means no request code was set. With a code, only an Activity context starts anything.
        if (requestCode == -1) {
            context.startActivity(intent)
        } else {
            (context as? Activity)?.startActivityForResult(intent, requestCode)
        }
    }
}
