package app.guide.callback

import com.lanlatix.frame.frame.FrameCallback
import app.guide.event.RalraLiaExplosionNotify
import app.guide.event.RalraLiaLevelUpgradeNotify
import app.guide.event.RalraLiaProgressChangedNotify

/**
 * onGuideStateChanged and onGuideNext receive the same level-upgrade event type, so
 * implementations can tell them apart only by which method was called.
 */
interface GuideCallback : FrameCallback {

    /**
     * 搖錢樹爆發通知
     * @param event RalraLiaExplosionNotify
     */
    fun onGuideAction(event: RalraLiaExplosionNotify)

    /**
     * 搖錢樹等級升級
     * @param event RalraLiaLevelUpgradeNotify
     */
    fun onGuideStateChanged(event: RalraLiaLevelUpgradeNotify)

    /**
     * 搖錢樹等級升級
     * @param event RalraLiaLevelUpgradeNotify
     */
    fun onGuideNext(event: RalraLiaLevelUpgradeNotify)

    /**
     * 搖錢樹進度變化
     * @param event RalraLiaProgressChangedNotify
     */
    fun onGuideEvent(event: RalraLiaProgressChangedNotify)
}
