/*
 * Shows one SVIP danmaku bubble. register fixes the bubble height, picks a background by SVIP
 * level and loads the avatar. It then posts the text and width step so it runs after layout. That
 * step widens the bubble by the message's measured width, capped by the shared maximum, sets the
 * text and then calls the callback.
 */
package com.lanlatix.weparty.room.danmaku.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.danmaku.util.getDanmakuMaxWidth
import com.lanlatix.weparty.room.danmaku.util.measureTextWidth
import activity.floatToInt
import app.room.binding.DanmakuItemSvipBinding
import app.room.callback2.RoomActionCallback
import app.room.callback2.RoomEventSubscriber
import danmaku.entity.BaseDanmakuEntity
import danmaku.entity.SvipDanmakuEntity
import kotlin.math.min

class SVIPDanmakuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), RoomEventSubscriber {

	private val binding: DanmakuItemSvipBinding = DanmakuItemSvipBinding.inflate(LayoutInflater.from(context), this)

	override fun register(entity: BaseDanmakuEntity<out RoomEventSubscriber>, iPlayLister: RoomActionCallback) {
		// Entities that are not SVIP entities are ignored, so the callback is never called for
		// them.
		if (entity !is SvipDanmakuEntity) return
		binding.view.layoutParams.height = 41.5f.floatToInt()
		// Only level 8 gets its own background. Every other level, including 0 or values above 8,
		// uses the svip7 drawable.
		binding.view.setBackgroundResource(if (entity.level == 8) R.drawable.room_danmaku_svip8_bg else R.drawable.room_danmaku_svip7_bg)
		binding.avatar.setImageUrl(entity.avatarPath)
		post(Runnable { applyTextAndWidth(this, entity, iPlayLister) })
	}

	companion object {

		private fun applyTextAndWidth(item: SVIPDanmakuItemView, entity: BaseDanmakuEntity<out RoomEventSubscriber>, iPlayLister: RoomActionCallback) {
			// A view that was detached before the post ran is left untouched, and the callback is
			// skipped.
			if (!item.isAttachedToWindow) return
			val oldWidth = item.binding.view.width.toFloat()
			val msgWidth = item.binding.message.measureTextWidth((entity as SvipDanmakuEntity).message)
			// 动态调整宽度
			val newWidth = min(oldWidth + msgWidth, getDanmakuMaxWidth())
			item.binding.view.layoutParams.width = newWidth.toInt()
			item.binding.message.text = entity.message
			// The callback is called only after the width and text are set.
			iPlayLister.run()
		}
	}
}
