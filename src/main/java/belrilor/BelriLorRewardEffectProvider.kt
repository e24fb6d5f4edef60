/*
 * Packages a BelriLor lottery notify and an effect path as an EffectEntity that builds its own
 * reward view.
 */
package belrilor

import android.content.Context
import android.util.AttributeSet
import app.effect.anim.EffectEntity
import com.lanlatix.weparty.module.gift.data.BelriLorLotteryNotify
import com.lanlatix.weparty.room.reward.belrilor.BelriLorRewardEffectView

class BelriLorRewardEffectProvider(
    override val path: String,
    val rewardNotify: BelriLorLotteryNotify
) : EffectEntity<BelriLorRewardEffectView>() {
    /**
     * Builds a new view on each call and passes all three arguments to it unchanged.
     */
    override fun createView(ctx: Context, attrs: AttributeSet?, styleAttr: Int): BelriLorRewardEffectView {
        return BelriLorRewardEffectView(ctx, attrs, styleAttr)
    }
}
