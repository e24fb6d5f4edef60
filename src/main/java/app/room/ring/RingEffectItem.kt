/*
 * Ring effect entity pairing a sender, receiver, ring name and path, which builds its own view.
 */
package app.room.ring

import android.content.Context
import android.util.AttributeSet
import app.effect.anim.EffectEntity
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.ring.RingEffectView

class RingEffectItem(
    val fromMember: UserInfo,
    val toMember: UserInfo,
    val ringName: String,
    override val path: String
) : EffectEntity<RingEffectView>() {
    /**
     * Each call creates a new RingEffectView with the given context, attributes and style.
     */
    override fun createView(ctx: Context, attrs: AttributeSet?, defStyle: Int): RingEffectView {
        return RingEffectView(ctx, attrs, defStyle)
    }
}
