/*
 * An SVIP danmaku with an avatar, text and level; its key comes from the base fallback id, and
 * SVIPDanmakuItemView shows it.
 */
package danmaku.entity

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.weparty.room.danmaku.item.SVIPDanmakuItemView

data class SvipDanmakuEntity(
    val avatarPath: String?,
    val message: String,
    val level: Int
) : BaseDanmakuEntity<SVIPDanmakuItemView>() {

    override fun createItemView(
        ctx: Context,
        set: AttributeSet?,
        defStyleAttr: Int
    ): SVIPDanmakuItemView {
        return SVIPDanmakuItemView(ctx, set, defStyleAttr)
    }
}
