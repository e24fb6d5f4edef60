package largebitmap

import android.content.Context
import app.common.data.AppBaseHolder
import app.plugin.base.ApmPluginBase

/**
 * The old APM's large bitmap plugin: it starts only when its config enables it; its reports are
 * LargeBitmapStat events through the Apm handlers.
 */
class LargeBitmapPlugin(val config: LargeBitmapConfig) : ApmPluginBase() {

    override fun setup(context: Context): Boolean {
        AppBaseHolder.logger.i("LargeBitmapPlugin", "setup, enable:${config.isEnabled}")
        return config.isEnabled
    }
}
