/*
 * Combines nineteen separate decor capability interfaces into one seat type, so code that holds a
 * seat can push every kind of update to it: avatar and user data, counts, speaking ripples,
 * themes, backgrounds and game-win decor. Each extended interface stays usable on its own, so a
 * caller can still target one capability while an implementer presents them all together.
 */
package com.lanlatix.weparty.room.jaldevik

import com.lanlatix.weparty.room.jaldevik.decor.AvatarDecor
import com.lanlatix.weparty.room.jaldevik.decor.BackgroundDecor
import com.lanlatix.weparty.room.jaldevik.decor.CoupleDecor
import com.lanlatix.weparty.room.jaldevik.decor.DecorStateListener
import com.lanlatix.weparty.room.jaldevik.decor.DecorIntegerListener
import com.lanlatix.weparty.room.jaldevik.decor.DecorRoleListener
import com.lanlatix.weparty.room.jaldevik.decor.DecorThemeListener
import com.lanlatix.weparty.room.jaldevik.decor.DecorUserListener
import com.lanlatix.weparty.room.jaldevik.decor.DecorateDataDecor
import com.lanlatix.weparty.room.jaldevik.decor.DecorateInfoDecor
import com.lanlatix.weparty.room.jaldevik.decor.DiamondsDecor
import com.lanlatix.weparty.room.jaldevik.decor.EmotionDecor
import com.lanlatix.weparty.room.jaldevik.decor.GenderDecor
import com.lanlatix.weparty.room.jaldevik.decor.BriroNixDecor
import com.lanlatix.weparty.room.jaldevik.decor.SlotVisibilityDecor
import com.lanlatix.weparty.room.jaldevik.decor.SpeakingRippleListener
import com.lanlatix.weparty.room.jaldevik.decor.TrickGiftDecorListener
import com.lanlatix.weparty.room.jaldevik.decor.VisibilityDecor
import com.lanlatix.weparty.room.jaldevik.decor.game.giftfruit.GiftFruitGameWinDecor

/**
 * Adds no members of its own, so a concrete implementer must supply every abstract member of all
 * nineteen parents, and Kotlin requires it to override explicitly any member that two parents both
 * declare.
 */
interface JaldeVikDecorable : AvatarDecor, // 1. 头像
    DecorUserListener, // 2. 用户
    VisibilityDecor, // 3. 是否可见
    DecorStateListener, // 4. UI展示状态切换
    DecorIntegerListener, // 5. 数字
    SpeakingRippleListener, // 6. 是否说话
    EmotionDecor,           // 7. 表情
    DecorateDataDecor,      // 8. 装饰物相关
    DiamondsDecor,          // 9 钻石相关
    BriroNixDecor,          // 10 礼物愿望
    DecorRoleListener,      // 11 房间内角色
    DecorateInfoDecor,      // 12 麦位装饰信息
    DecorThemeListener,     // 13 麦位主题
    SlotVisibilityDecor,    // 14 麦位展示
    BackgroundDecor,        // 15 麦位背景
    GenderDecor,             // 16 性别信息
    CoupleDecor,             // 17 cp装饰物信息
    TrickGiftDecorListener,  // 18 窥屏神器装饰
    GiftFruitGameWinDecor    // 19 金玉满堂游戏胜利装饰
