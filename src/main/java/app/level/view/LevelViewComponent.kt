/*
 * Triggers a level sync through LevelModule each time the component's onCreate runs.
 */
package app.level.view

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.module.level.LevelModule

class LevelViewComponent(lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner) {
    override fun onCreate() {
        super.onCreate()
        LevelModule.syncLevel()
    }
}
