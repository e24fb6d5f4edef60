package app.stat2

import com.lanlatix.frame.googleservice.DimensionUtils
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.stat.StatTracker

class AppStatCallback : DimensionUtils {

    /**
     * Reports entering the app with the application context.
     */
    override fun onEnterApp() {
        StatTracker.reportEnterApp(AppUtil.getContext())
    }
}
