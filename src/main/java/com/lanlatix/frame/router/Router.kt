package com.lanlatix.frame.router

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.fragment.app.DialogFragment
import app.key.KeyProvider
import app.service.ServiceLoader
import routehandler.ActivityRouteHandler
import routehandler.DialogRouteHandler
import routehandler.RouteHandler
import routerequest.RouteRequest

/**
 * Opens screens by path. The table is every RouterInit_module_* table and RouteProvider that
 * META-INF/services names and the build holds, plus [extraRoutes]. A path's target is an activity
 * (started), a dialog (shown), a RouteHandler (run), or a fragment (created by path). The target's
 * *_IBinder fills its fields from the extras (inject), and its *_IInterceptor runs before it opens.
 * The call sites reach the same calls under several names; the aliases below keep them.
 */
object Router {
    private const val TAG = "tag_router"

    @get:JvmName("instance")
    val instance: Router get() = this
    val shared: Router get() = this
    val RouterAutowire: Router get() = this
    fun getInstance(): Router = this

    /** A field that the target's *_IBinder fills. */
    @Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Field(val name: String = "")

    /**
     * Paths that code opens but no table lists, by class name, so that a target not in the build is
     * only missing from the table.
     */
    private val extraRoutes = mapOf(
        "/main" to "com.lanlatix.weparty.MainActivity",
    )

    private var keyProvider: KeyProvider? = null

    private val routeTable: Map<String, Class<*>> by lazy {
        val table = HashMap<String, Class<*>>()
        ServiceLoader.getLoader(IRouterInit::class.java).filterIsInstance<IRouterInit>().forEach { table.putAll(it.routes) }
        ServiceLoader.getLoader(RouteProvider::class.java).filterIsInstance<RouteProvider>().forEach { table.putAll(it.routes) }
        extraRoutes.forEach { (path, name) ->
            if (!table.containsKey(path)) loadClass(name)?.let { table[path] = it }
        }
        table
    }

    private fun loadClass(name: String): Class<*>? = try {
        Class.forName(name)
    } catch (e: ClassNotFoundException) {
        null
    }

    /** The scheme and host of the app's own links. */
    fun setGlobalConfig(provider: KeyProvider) {
        keyProvider = provider
    }

    /** The app's own link to a path, e.g. "/main" gives "scheme://host/main". */
    fun buildFullPath(path: String): String = "${keyProvider?.sourceKey.orEmpty()}://${keyProvider?.fallbackKey.orEmpty()}$path"

    fun findRouteClass(path: String): Class<*>? = routeTable[path]

    /**
     * The path's target class. An unknown path gives Object's class, which is no screen, so a caller
     * that compares class names matches nothing.
     */
    fun getRouteClass(path: String): Class<*> = findRouteClass(path) ?: Any::class.java
    fun getClassByPath(path: String) = getRouteClass(path)

    private fun newHelper(target: Class<*>, suffix: String): Any? = try {
        Class.forName(target.name + suffix).getDeclaredConstructor().newInstance()
    } catch (e: ClassNotFoundException) {
        null
    }

    fun getBinderByPath(path: String): ArgumentBinder? = findRouteClass(path)?.let { newHelper(it, "_IBinder") as? ArgumentBinder }

    fun getInterceptorByPath(path: String): RouterInterceptor? = findRouteClass(path)?.let { newHelper(it, "_IInterceptor") as? RouterInterceptor }

    /** Fills the target's fields from its intent extras or arguments through its *_IBinder. */
    fun inject(target: Any) {
        (newHelper(target.javaClass, "_IBinder") as? ArgumentBinder)?.bind(target)
    }
    fun injectParams(target: Any) = inject(target)
    fun injectIn(target: Any) = inject(target)
    fun bind(target: Any) = inject(target)
    fun bindArguments(target: Any) = inject(target)
    fun autowire(target: Any) = inject(target)

    /** A new instance of the path's target (a fragment or dialog), or null for an unknown path. */
    fun createInstanceByPath(path: String): Any? {
        val clazz = findRouteClass(path) ?: return null.also { Log.w(TAG, "no route: $path") }
        return try {
            clazz.getDeclaredConstructor().newInstance()
        } catch (e: Exception) {
            Log.e(TAG, "create $path failed: $e")
            null
        }
    }
    fun getOrCreateInstanceByPath(path: String) = createInstanceByPath(path)
    fun create(path: String) = createInstanceByPath(path)
    fun route(path: String) = createInstanceByPath(path)
    fun routeTo(path: String) = createInstanceByPath(path)
    fun getFragment(path: String) = createInstanceByPath(path)
    fun createFragment(path: String) = createInstanceByPath(path)
    fun findFragment(path: String) = createInstanceByPath(path)
    fun fragment(path: String) = createInstanceByPath(path)
    fun find(path: String) = createInstanceByPath(path)
    fun getRouteFragment(path: String) = createInstanceByPath(path)
    fun requestBinder(path: String) = createInstanceByPath(path)

    /** A request to open the path (or the app's own link) from the context; navigate() opens it. */
    fun createRequest(context: Context?, path: String) = RouteRequest(context, path)
    fun createRequest(path: String) = RouteRequest(null, path)
    fun build(context: Context?, path: String) = createRequest(context, path)
    fun buildRequest(context: Context?, path: String) = createRequest(context, path)
    fun create(context: Context?, path: String) = createRequest(context, path)
    fun newRequest(context: Context?, path: String) = createRequest(context, path)
    fun request(context: Context?, path: String) = createRequest(context, path)
    fun routeRequest(context: Context?, path: String) = createRequest(context, path)
    fun routeClasses(context: Context?, path: String) = createRequest(context, path)
    fun route(context: Context?, path: String) = createRequest(context, path)
    fun with(context: Context?, path: String) = createRequest(context, path)
    fun of(context: Context?, path: String) = createRequest(context, path)
    fun open(context: Context?, path: String) = createRequest(context, path)
    fun navigate(context: Context?, path: String) = createRequest(context, path)

    /**
     * Opens the request's target: a RouteHandler target is created and run, an activity started, a
     * dialog shown; a plain fragment is not opened (it is created by path). An unknown path does
     * nothing.
     */
    fun route(request: RouteRequest) {
        val clazz = findRouteClass(request.path) ?: return Unit.also { Log.w(TAG, "no route: ${request.path}") }
        val handler = when {
            RouteHandler::class.java.isAssignableFrom(clazz) -> clazz.getDeclaredConstructor().newInstance() as RouteHandler
            Activity::class.java.isAssignableFrom(clazz) -> ActivityRouteHandler()
            DialogFragment::class.java.isAssignableFrom(clazz) -> DialogRouteHandler()
            else -> return Unit.also { Log.w(TAG, "not openable: ${request.path} -> ${clazz.name}") }
        }
        handler.handle(request)
    }
}

// Other names the call sites give the router.
typealias FragmentRouter = Router
typealias WeRouter = Router
typealias ActivityRouter = Router
typealias RouterInjector = Router
typealias RouterAutowire = Router
