package emotion.api

import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.weparty.emotion.data.EmotionPackage
import emotion.data.SendEmotionNotify

/**
 * Add and remove events carry the notify body, not an EmotionPackage; only the load event gives
 * packages.
 */
interface EmotionPackageListener : FrameCallback {
    /**
     * 当拉取到表情包列表时回调。
     *
     * @param packages 表情包列表。
     */
    fun onEmotionPackagesLoaded(packages: List<EmotionPackage>)

    /**
     * 新增表情包时回调。
     *
     * @param pack 通知体。
     */
    fun onEmotionPackageAdded(pack: SendEmotionNotify)

    /**
     * 删除表情包时回调。
     *
     * @param pack 通知体。
     */
    fun onEmotionPackageRemoved(pack: SendEmotionNotify)
}
