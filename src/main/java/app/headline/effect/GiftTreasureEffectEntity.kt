/*
 * Describes one queued headline animation for a treasure-gift notify, building a
 * GiftTreasureHeadlineEffectView that receives the click listener. The priority string doubles as
 * the entity id, and the timeout defaults to 20 000 ms. As a data class, equality covers every
 * constructor value, including the generated priority.
 */
package app.headline.effect

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.weparty.headline.effect.GiftTreasureHeadlineEffectView
import com.lanlatix.weparty.module.gift.data.TreasureGiftGlobalNotify
import app.effect.anim.EffectEntity
import app.effect.anim.IdGenerator
import app.effect.listener.EffectListener
import room.headline.HeadlineClickListener

/**
 * 送礼物打开宝箱，弹出的飘出动画
 */
data class GiftTreasureEffectEntity(
    override val path: String = "",
    // 宝箱礼物信息
    val notify: TreasureGiftGlobalNotify,
    // 动画优先级，也作为实体id
    private val priority: String = IdGenerator.nextLastId(),
    // 超时时间
    private val timeoutMS:Long = 20L * 1000,
    override val playListener: EffectListener? = null,
    private var headlineOpListener: HeadlineClickListener? = null,
) : EffectEntity<GiftTreasureHeadlineEffectView>(){
    override fun createView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): GiftTreasureHeadlineEffectView {
        // The click listener is handed over at construction, so it must be set before the view is
        // created.
        return GiftTreasureHeadlineEffectView(context, attrs, defStyleAttr,headlineOpListener)
    }

    override val id: String get() = priority

    /**
     * Returns the constructor value, 20L * 1000 = 20 000 ms unless overridden.
     */
    override val timeoutMs: Long get() = timeoutMS
}
