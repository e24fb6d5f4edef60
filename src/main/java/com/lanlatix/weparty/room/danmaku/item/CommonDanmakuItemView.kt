/*
 * Shows one ordinary danmaku bubble. register picks a background by whether the sender is the
 * current user, then loads the avatar. It defers the text and width work with post, so that work
 * runs after the view has a measured width. The deferred step widens the bubble by the message's
 * measured text width, capped by the shared maximum. It then sets the text and calls the callback.
 */
package com.lanlatix.weparty.room.danmaku.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.danmaku.util.getDanmakuMaxWidth
import com.lanlatix.weparty.room.danmaku.util.measureTextWidth
import app.room.binding.DanmakuItemCommonBinding
import app.room.callback2.RoomActionCallback
import app.room.callback2.RoomEventSubscriber
import danmaku.entity.BaseDanmakuEntity
import danmaku.entity.CommonDanmakuEntity
import kotlin.math.min

class CommonDanmakuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), RoomEventSubscriber {

	private val binding: DanmakuItemCommonBinding = DanmakuItemCommonBinding.inflate(LayoutInflater.from(context), this)

	override fun register(entity: BaseDanmakuEntity<out RoomEventSubscriber>, iPlayLister: RoomActionCallback) {
		// Entities of any other type are ignored, so the view stays unchanged and the callback is
		// never called.
		if (entity !is CommonDanmakuEntity) return
		if (entity.isOneself) {
			binding.view.setBackgroundResource(R.drawable.room_danmaku_item_oneself_bg)
		} else {
			binding.view.setBackgroundResource(R.drawable.room_danmaku_item_common_bg)
		}
		binding.avatar.setImageUrl(entity.avatarPath)
		post(Runnable { applyTextAndWidth(this, entity, iPlayLister) })
	}

	companion object {

		private fun applyTextAndWidth(item: CommonDanmakuItemView, entity: BaseDanmakuEntity<out RoomEventSubscriber>, iPlayLister: RoomActionCallback) {
			// If the view was detached before the posted runnable ran, nothing is applied and the
			// callback is not called.
			if (!item.isAttachedToWindow) return
			val oldWidth = item.binding.view.width.toFloat()
			val msgWidth = item.binding.message.measureTextWidth((entity as CommonDanmakuEntity).message)
			// 动态调整宽度
			val newWidth = min(oldWidth + msgWidth, getDanmakuMaxWidth())
			item.binding.view.layoutParams.width = newWidth.toInt()
			item.binding.message.text = entity.message
			// The callback runs only after the new width and text have been applied.
			iPlayLister.run()
		}
	}
}
