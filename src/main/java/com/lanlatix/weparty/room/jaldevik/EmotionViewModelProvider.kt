/*
 * Looks up the EmotionRepository for the owner's activity through EmotionModule on every invoke
 * and returns it unchanged, null included.
 */
package com.lanlatix.weparty.room.jaldevik

import app.emotion2.EmotionRepository
import com.lanlatix.weparty.module.emotion.EmotionModule

/**
 * 表情vm提供者，从 [BaseSeatsTemplate] 所在的 activity 获取
 */
internal class EmotionViewModelProvider(private val owner: BaseSeatsTemplate<*, *>) : Function0<EmotionRepository?> {

    override fun invoke(): EmotionRepository? {
        return EmotionModule.getEmotionRepository(owner.requireActivity())
    }
}
