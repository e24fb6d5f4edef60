package appbase

import app.common.data.AppBase
import app.log.Logger2
import app.log.Logger3

/**
 * The build's settings (App.attachBaseContext hands them to AppBaseHolder). This is the internal
 * build: debug output on, the debug host settings (DebugPrefs) in force rather than the production
 * hosts (isLogEnabled false), and no overseas host-config fetch. channel is the scheme of the
 * app's own links.
 */
class AppBaseImpl : AppBase {
    override val isDebug: Boolean = true
    override val channel: String = "weparty"
    override val isOverseas: Boolean = false
    override val isLogEnabled: Boolean = false
    override val versionName: String = "weparty"
    override val appId: String = "android"
    override val logger: Logger2 = object : Logger2 {
        override fun error(tag: String, msg: String, e: Throwable?) {
            Logger3.e(tag, msg, e)
        }

        override fun d(tag: String, msg: String) {
            Logger3.d(tag, msg)
        }

        override fun i(tag: String, msg: String) {
            Logger3.i(tag, msg)
        }
    }
}
