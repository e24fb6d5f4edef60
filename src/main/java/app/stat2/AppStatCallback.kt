package app.stat2

import com.lanlatix.frame.googleservice.DimensionUtils
import com.lanlatix.weparty.stat.StatTracker

class AppStatCallback : DimensionUtils {

    /**
     * Reports entering the app (false: not a launch that skips the report).
     */
    override fun onEnterApp() {
        StatTracker.reportEnterApp(false)
    }
}
