/*
 * Describes one member gift animation for the effect framework. The path, loop count and timeout
 * override the base entity's properties, and createView builds the RoomMemberGiftEffectView that
 * plays it. The gift extra info and sender info travel with the entity for that view.
 */
package com.lanlatix.weparty.room.gift.effect

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import app.effect.anim.DynamicAnimLoader
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener
import com.lanlatix.weparty.module.gift.data.GiftExtraInfo
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * Defaults are loop 0, no autoplay, FIT_CENTER scaling, no listeners and a 15000 ms timeout. The
 * gift extra info and the sender must always be given.
 */
class RoomMemberGiftEffectEntity(
  override val path: String,
  override val loop: Int = 0,
  val tag: String? = null,
  val autoPlay: Boolean = false,
  val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
  val giftExtraInfo: GiftExtraInfo,
  val fromUserInfo: UserInfo,
  val extraListener: DynamicAnimLoader? = null,
  val endListener: EffectListener? = null,
  override val timeoutMs: Long = 15000
) : EffectEntity<RoomMemberGiftEffectView>() {
  override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): RoomMemberGiftEffectView {
    return RoomMemberGiftEffectView(ctx, attrs, defStyleAttr)
  }

  /**
   * The framework's play listener is just endListener, so a null endListener means no play
   * callbacks.
   */
  override val playListener: EffectListener? get() = endListener
}
