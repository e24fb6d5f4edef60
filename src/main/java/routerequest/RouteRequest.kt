package routerequest

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.router.Router
import java.io.Serializable

/**
 * One navigation through the router: the path, the extras handed to the target, and the context it
 * starts from. A full link ("scheme://host/path?k=v") or a path with a query is split into its path
 * and string extras, one per query parameter.
 */
class RouteRequest @JvmOverloads constructor(var context: Context?, link: String = "") {

    val intent: Intent = Intent()

    val path: String

    /**
     * The manager a dialog target is shown in: the starting activity's, when it is a FragmentActivity.
     */
    var fragmentManager: FragmentManager? = (context as? FragmentActivity)?.supportFragmentManager

    init {
        val uri = if (link.contains("?") || link.contains("://")) Uri.parse(link) else null
        path = if (uri == null) link else {
            // A link with no path, such as "scheme://host", routes to "/".
            uri.path?.takeIf { it.isNotEmpty() } ?: "/"
        }
        if (uri != null) {
            if (uri.scheme != null) intent.data = uri
            if (uri.isHierarchical) {
                uri.queryParameterNames.forEach { name -> intent.putExtra(name, uri.getQueryParameter(name)) }
            }
        }
    }

    /**
     * Puts the value under the intent extra that its runtime type takes; null puts nothing. Lists go in
     * as Parcelable, String or Integer array lists by their first element.
     */
    fun putExtra(key: String, value: Any?): RouteRequest = apply {
        when (value) {
            null -> {}
            is String -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is Short -> intent.putExtra(key, value)
            is Byte -> intent.putExtra(key, value)
            is Char -> intent.putExtra(key, value)
            is CharSequence -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is List<*> -> {
                val list = value as? ArrayList<*> ?: ArrayList(value)
                @Suppress("UNCHECKED_CAST")
                when (list.firstOrNull()) {
                    is Parcelable -> intent.putParcelableArrayListExtra(key, list as ArrayList<Parcelable>)
                    is String -> intent.putStringArrayListExtra(key, list as ArrayList<String>)
                    is Int -> intent.putIntegerArrayListExtra(key, list as ArrayList<Int>)
                    else -> intent.putExtra(key, list)
                }
            }
            is Serializable -> intent.putExtra(key, value)
            else -> intent.putExtra(key, value.toString())
        }
    }

    // The call sites name the same put in many ways; each form below is putExtra.
    fun withExtra(key: String, value: Any?) = putExtra(key, value)
    fun withParam(key: String, value: Any?) = putExtra(key, value)
    fun withObject(key: String, value: Any?) = putExtra(key, value)
    fun withOptional(key: String, value: Any?) = putExtra(key, value)
    fun put(key: String, value: Any?) = putExtra(key, value)
    fun putParam(key: String, value: Any?) = putExtra(key, value)
    fun putObjectExtra(key: String, value: Any?) = putExtra(key, value)
    fun add(key: String, value: Any?) = putExtra(key, value)
    fun addParam(key: String, value: Any?) = putExtra(key, value)
    fun append(key: String, value: Any?) = putExtra(key, value)
    fun bindDataToIntent(key: String, value: Any?) = putExtra(key, value)
    fun withString(key: String, value: String?) = putExtra(key, value)
    fun putString(key: String, value: String?) = putExtra(key, value)
    fun putStringExtra(key: String, value: String?) = putExtra(key, value)
    fun withLong(key: String, value: Long?) = putExtra(key, value)
    fun putLong(key: String, value: Long?) = putExtra(key, value)
    fun putLongExtra(key: String, value: Long?) = putExtra(key, value)
    fun withInt(key: String, value: Int?) = putExtra(key, value)
    fun putInt(key: String, value: Int?) = putExtra(key, value)
    fun putIntExtra(key: String, value: Int?) = putExtra(key, value)
    fun withBoolean(key: String, value: Boolean?) = putExtra(key, value)
    fun putBoolean(key: String, value: Boolean?) = putExtra(key, value)
    fun withParcelable(key: String, value: Parcelable?) = putExtra(key, value)
    fun putParcelable(key: String, value: Parcelable?) = putExtra(key, value)
    fun withSerializable(key: String, value: Serializable?) = putExtra(key, value)
    fun putSerializable(key: String, value: Serializable?) = putExtra(key, value)
    fun withStringArrayList(key: String, value: List<String>?) = putExtra(key, value)
    fun withParcelableList(key: String, value: List<*>?) = putExtra(key, value)
    fun putExtraList(key: String, value: List<*>?) = putExtra(key, value)
    fun putParamList(key: String, value: List<*>?) = putExtra(key, value)

    /** Copies every extra of the bundle. */
    fun withExtras(extras: Bundle?): RouteRequest = apply { extras?.let { intent.putExtras(it) } }
    fun setExtras(extras: Bundle?) = withExtras(extras)
    fun bundle(extras: Bundle?) = withExtras(extras)

    /** Copies every extra of the other intent, such as the one that brought a deeplink in. */
    fun withIntent(other: Intent?): RouteRequest = apply { other?.let { intent.putExtras(it) } }
    fun setIntent(other: Intent?) = withIntent(other)

    fun addFlags(flags: Int): RouteRequest = apply { intent.addFlags(flags) }
    fun withFlags(flags: Int) = addFlags(flags)

    /** Opens the target: an activity is started, a dialog shown, a handler run (see Router.route). */
    fun navigate() = Router.route(this)
    fun start() = navigate()
    fun go() = navigate()
    fun open() = navigate()
    fun navigation() = navigate()
    fun launch() = navigate()
    fun request() = navigate()

    /** The intent that would start the target activity, for activity-result contracts. */
    fun buildIntent(): Intent = intent.also { i -> context?.let { i.setClass(it, Router.getRouteClass(path)) } }
    fun build() = buildIntent()
}
