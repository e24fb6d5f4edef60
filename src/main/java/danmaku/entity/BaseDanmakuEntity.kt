/*
 * Base for danmaku message types: each one provides a string key and builds its own typed item
 * view.
 */
package danmaku.entity

import android.content.Context
import android.util.AttributeSet
import app.room.callback2.RoomEventSubscriber

/**
 * 弹幕消息
 */
abstract class BaseDanmakuEntity<V : RoomEventSubscriber> {
  /**
   * 用于标识弹幕的唯一键
   */
  open val key: String = nextFallbackId()

  abstract fun createItemView(ctx: Context, set: AttributeSet? = null, defStyleAttr: Int = 0): V
}
