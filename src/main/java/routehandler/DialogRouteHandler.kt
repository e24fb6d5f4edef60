/*
 * Shows a routed DialogFragment: it resolves the class from the path, builds it with its
 * no-argument constructor, passes the intent extras as arguments and shows it on the request's
 * FragmentManager.
 */
package routehandler

import android.util.Log
import androidx.fragment.app.DialogFragment
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.frame.router.Router
import routerequest.RouteRequest

/**
 * DialogFragment 类型路由请求处理器
 *
 */
class DialogRouteHandler : RouteHandler() {

    override fun notifyRouteListener(binder: ArgumentBinder?) {
        // DialogFragment 不处理参数注入
    }

    override fun handleRequest(request: RouteRequest) {
        val clazz = Router.instance.getRouteClass(request.path) ?: return
        val fragment = try {
            // Needs a public no-argument constructor; a failure, or a class that is not a
            // DialogFragment, is logged and the request dropped.
            clazz.getConstructor().newInstance() as DialogFragment
        } catch (e: Exception) {
            Log.e("DialogFragmentHandler", "DialogFragment create is Fail. $clazz")
            return
        }
        val manager = request.fragmentManager
        if (manager == null) {
            Log.e("DialogFragmentHandler", "FragmentManager is Null,Cannot show $fragment")
            return
        }
        fragment.apply {
            arguments = request.intent.extras
        }.show(manager, fragment::class.simpleName)
    }
}
