/*
 * Fetches the user's rewards on the io dispatcher, stores the first reward's resource URL as the
 * guide image, then aims the new-user mic gift guide at the given mic and shows, hides or re-shows
 * it through GuideManager. Which of these happens depends on whether the guide is currently
 * eligible and whether it already has a target mic.
 */
package com.lanlatix.weparty.room.jaldevik

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.guide.NewUserMicGiftGuide
import kotlinx.coroutines.withContext
import guide.GuideManager

/**
 * 检查新用户礼物引导并显示
 */
internal suspend fun showNewUserMicGiftGuide(emptyMic: Pair<MicIndex, Int?>) {
    // withContext suspends until the fetch completes on the io dispatcher, then resumes on the
    // caller's context for the guide updates below.
    val myList = withContext(Dispatcher.io) {
        OperationModule.fetchMyRewards()
    }
    // Only the first reward is used; a null or empty list returns here before any guide state is
    // touched.
    val emotionVo: RewardDetailData = myList?.firstOrNull() ?: return
    NewUserMicGiftGuide.imageUrl = emotionVo.rewardResourceUrl
    //当前引导符合条件并且目标麦位于当前麦位不一致，更新目标麦位引导
    if (NewUserMicGiftGuide.shouldShow() && NewUserMicGiftGuide.targetMicIndex != emptyMic.first) {
        NewUserMicGiftGuide.targetMicIndex = emptyMic.first
        // The guide is only hidden here, not shown again in this call.
        GuideManager.hide("room_guide_type_new_user_mic_gift")
    } else if (!NewUserMicGiftGuide.shouldShow()) {
        if (NewUserMicGiftGuide.hasTargetMic()) { //目标麦位存在，先显示后隐藏
            NewUserMicGiftGuide.targetMicIndex = emptyMic.first
            GuideManager.show("room_guide_type_new_user_mic_gift")
            // Both GuideManager calls use the same type key as the other branches, so show and
            // hide act on the same guide entry.
            GuideManager.hide("room_guide_type_new_user_mic_gift")
        } else {
            NewUserMicGiftGuide.targetMicIndex = emptyMic.first
            //目标麦位引导不存在，直接显示
            GuideManager.show("room_guide_type_new_user_mic_gift")
        }
    }

}
