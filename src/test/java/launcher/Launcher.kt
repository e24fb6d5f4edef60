package launcher

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.manager.loginApi
import com.lanlatix.weparty.module.account.AccountModule
import app.common.data.Result2
import com.android.vending.billing.BillingServiceStandIn
import kotlinx.coroutines.runBlocking
import okhttp3.internal.tls.OkHostnameVerifier
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.standin.OssHandlers
import server.standin.StandInServer
import server.standin.WalletHandlers
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import kotlin.concurrent.thread

/**
 * Starts the app the way Android would, inside Robolectric: the server stand-in first, then the
 * Application that the manifest names (App), then the launcher activity or the activity that an
 * intent or a link resolves to. Tests and the start command (StartApp) go through it.
 *
 * The app is loaded lazily (lazyApplication=ON in robolectric.properties), so the debug host
 * settings (debug_prefs: key_http_url, key_socket_url) can point at the stand-in before App's
 * start tasks read them.
 */
object Launcher {
    const val PACKAGE = "com.lanlatix.weparty"

    private var running: StandInServer? = null
    private var runningFor: Any? = null
    private var providersOf: Application? = null
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** The Play Store's billing service: its stand-in, installed with the app (app()). */
    lateinit var billing: BillingServiceStandIn
        private set

    /** The running stand-in (startServer() starts it on first use). */
    val server: StandInServer get() = startServer()

    /**
     * Starts the server stand-in and writes its URLs into the app's debug host settings. Must run
     * before anything loads the app (RuntimeEnvironment.getApplication()); each test gets its own.
     */
    fun startServer(): StandInServer {
        val sandbox = RuntimeEnvironment.getTempDirectory()
        running?.let { if (runningFor === sandbox) return it else it.stop() }
        val started = StandInServer().start()
        running = started
        runningFor = sandbox
        val prefsDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("$PACKAGE-dataDir").resolve("shared_prefs").toFile()
        prefsDir.mkdirs()
        // The device's HTTPS proxy (Android's global proxy setting, which HTTP clients read as these
        // properties) and a user-installed certificate: HTTPS for other hosts than this machine, such
        // as the object storage's bucket hosts that the upload SDK calls, goes to the stand-in's
        // object store. Android's default host name check is OkHttp's; the JVM's refuses every host.
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", started.objectStorePort().toString())
        System.setProperty("javax.net.ssl.trustStore", OssHandlers.keyStore().path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", OssHandlers.KEY_STORE_PASSWORD)
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier)
        File(prefsDir, "debug_prefs.xml").writeText(
            """<?xml version='1.0' encoding='utf-8' standalone='yes' ?>
<map>
    <string name="key_http_url">${started.httpUrl()}</string>
    <string name="key_socket_url">${started.socketUrl()}</string>
</map>
"""
        )
        return started
    }

    /**
     * The Application of the manifest, created (attachBaseContext, onCreate) with the stand-in running,
     * and the manifest's content providers, which Android creates at the app's start and Robolectric
     * does not (the Facebook SDK starts itself from its provider).
     */
    fun app(): Application {
        server
        val app = RuntimeEnvironment.getApplication()
        if (providersOf !== app) {
            providersOf = app
            installBilling(app)
            app.packageManager.getPackageInfo(PACKAGE, PackageManager.GET_PROVIDERS).providers?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
        }
        idle()
        return app
    }

    /**
     * Installs the Play Store's billing service (the intent Google Play Billing binds) as its stand-in:
     * it sells the server stand-in's recharge products (by skuId, at their priceAmountCents), and the
     * purchases it pays (only after billing.payNextPurchase()) are the ones pay/verifyOrder accepts.
     */
    private fun installBilling(app: Application) {
        billing = BillingServiceStandIn(app, { id ->
            WalletHandlers.products(server).firstOrNull { it["skuId"] == id }?.let {
                BillingServiceStandIn.Product(id, id, ((it["priceAmountCents"] as? Number)?.toLong() ?: 0L) * 10_000, it["priceCurrencyCode"]?.toString().orEmpty())
            }
        }) { orderId, token, id -> WalletHandlers.putStorePurchase(server, orderId, token, id) }
        val service = ComponentName(BillingServiceStandIn.PACKAGE, BillingServiceStandIn::class.java.name)
        val bind = Intent(BillingServiceStandIn.ACTION).setPackage(service.packageName)
        shadowOf(app.packageManager).apply { addServiceIfNotPresent(service); addIntentFilterForService(service, IntentFilter(bind.action)) }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(bind).setComponent(service), service, billing)
        // The device has the Play Store but not Google Play services: binding their advertising id service fails at
        // once, as it does on such a phone (else the app's sign-in waits out its 11 s advertising id timeout)
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
    }

    /** Opens the launcher activity (MAIN/LAUNCHER), as the home screen's icon does. */
    fun start(): Activity {
        val app = app()
        val intent = app.packageManager.getLaunchIntentForPackage(PACKAGE)
            ?: error("the manifest names no launcher activity")
        return start(intent)
    }

    /** Opens the activity that the intent resolves to, as Android would (explicit or by filter). */
    fun start(intent: Intent): Activity {
        val app = app()
        if (intent.component == null) {
            val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
                ?: error("no activity of the manifest takes $intent")
            intent.setClassName(info.packageName, info.name)
        }
        val info = app.packageManager.getActivityInfo(intent.component!!, 0)
        val reused = controllers.lastOrNull { it.get().javaClass.name == info.name && !it.get().isFinishing }
        if (reused != null && info.launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
            // singleTop / singleTask: the running instance gets the intent (onNewIntent)
            reused.newIntent(intent)
            idle()
            return reused.get()
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers += controller
        idle()
        return controller.get()
    }

    /** Opens a link (scheme://host/path?extras, https or the app's own scheme) as a browser or a push would. */
    fun open(link: String): Activity =
        start(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE))

    /**
     * Follows the activities the app has started since the last call (each one opened in turn), and
     * returns the last one, or null when the app started none; permission requests stay unanswered.
     */
    fun follow(): Activity? {
        var last: Activity? = null
        while (true) {
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return last
            // The system's permission dialog is the platform's, not the app's: left unanswered.
            if (next.action == PackageManager.ACTION_REQUEST_PERMISSIONS) continue
            // The store's purchase screen answers the billing library's activity that opened it for a result.
            if (next.action == BillingServiceStandIn.ACTION_PURCHASE) {
                val (code, data) = billing.purchaseResult(next)
                val proxy = controllers.last().get()
                shadowOf(proxy).callOnActivityResult(shadowOf(proxy).lastIntentSenderRequest.requestCode, code, data)
                idle()
                continue
            }
            last = start(next)
        }
    }

    /** The next activity the app asked to start, without opening it (null when none). */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The next activity the app asked to start, left for nextStarted()/follow() (null when none). */
    fun peekStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()

    /** Runs what the main looper has due (posted work, fragment transactions). */
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Signs a user in through the app's own login code, as LoginActivity's Google button ends:
     * loginApi.login(GOOGLE, token) against the stand-in, which creates the user at its first
     * login (one token, one user). Returns the signed-in uid.
     */
    fun signIn(token: String = "launcher-user-1"): Long {
        app()
        val result = await { loginApi.login(ThirdType.GOOGLE, token, null) }
        check(result is Result2.Success) { "sign-in failed: $result" }
        return AccountModule.getUid()
    }

    /** Runs a suspend call of the app on a worker thread while the main looper keeps running. */
    fun <T> await(block: suspend () -> T): T {
        val done = CompletableFuture<T>()
        thread { runCatching { runBlocking { block() } }.fold(done::complete, done::completeExceptionally) }
        waitFor { done.isDone }
        return done.get(1, TimeUnit.SECONDS)
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads); fails after 60 s (a loaded machine can be slow). */
    fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < until) { "timed out waiting" }
            idle()
            Thread.sleep(10)
        }
        idle()
    }

    /** Taps the first shown view under [root] whose text is [text] (a button built in code). */
    fun tapText(root: View, text: String) {
        fun find(view: View): View? {
            if (!view.isShown) return null
            if (view is TextView && view.text.toString() == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        (find(root) ?: error("no \"$text\" shown")).performClick()
        idle()
    }

    /** The texts the activity shows now, one visible TextView a line, in view order. */
    fun screenText(activity: Activity): String {
        idle()
        val lines = mutableListOf<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotEmpty()) lines += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return lines.joinToString("\n")
    }

    /**
     * Writes what the activity shows under target/screens/: NAME.txt (its class and visible
     * texts) and NAME.png (as Robolectric draws it). Returns the text file.
     */
    fun writeScreen(activity: Activity, name: String): File {
        val dir = File("target/screens").apply { mkdirs() }
        val text = File(dir, "$name.txt")
        text.writeText("${activity.javaClass.name}\n${screenText(activity)}\n")
        val root = activity.window.decorView
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        return text
    }

    /** Closes the opened activities and stops the stand-in (call from @After). */
    fun stop() {
        controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        running?.stop()
        running = null
        System.clearProperty("https.proxyHost")
        System.clearProperty("https.proxyPort")
    }
}
