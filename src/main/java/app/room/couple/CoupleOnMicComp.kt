/*
 * Room component that starts coupleOnMicManager checks on creation and again on every new intent,
 * each time after BaseRoomComp has handled the event.
 */
package app.room.couple

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.couple.manager.coupleOnMicManager

/**
 * 情侣座
 */
class CoupleOnMicComp(lifecycleOwner: LifecycleOwner) : BaseRoomComp(lifecycleOwner) {

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        coupleOnMicManager.startCheck()
    }

    override fun onCreate() {
        super.onCreate()
        coupleOnMicManager.startCheck()
    }
}
