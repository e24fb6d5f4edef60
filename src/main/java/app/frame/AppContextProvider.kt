/*
 * Supplies the main-process Application instance to the frame layer through ApplicationProvider.
 */
package app.frame

import android.app.Application
import com.lanlatix.frame.aab.ApplicationProvider
import com.lanlatix.weparty.App

class AppContextProvider : ApplicationProvider {

    override fun getApplication(): Application = App.applicationInMainProcess
}
