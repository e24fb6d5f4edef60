/*
 * A regular danmaku with an avatar, text and an own-message flag, shown by CommonDanmakuItemView.
 */
package danmaku.entity

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.weparty.room.danmaku.item.CommonDanmakuItemView

data class CommonDanmakuEntity(
    val avatarPath: String?,
    val message: String,
    val isOneself: Boolean
) : BaseDanmakuEntity<CommonDanmakuItemView>() {

    /**
     * Own messages get a key with a separate prefix and others get a fallback id; the data-class
     * equals ignores the key.
     */
    private val uniqueKey = if (isOneself) nextIdWithPrefix("bbbbbbbbbb") else nextFallbackId()

    override val key: String
        get() = uniqueKey

    override fun createItemView(
        ctx: Context,
        set: AttributeSet?,
        defStyleAttr: Int
    ): CommonDanmakuItemView {
        return CommonDanmakuItemView(ctx, set, defStyleAttr)
    }
}
