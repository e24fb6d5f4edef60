/*
 * Chooses and configures the reward preview dialog for a product type, and falls back to the
 * parent factory for any type it doesn't handle. Callers chain setLevel and setGoodIdLength first.
 * createDialog passes both values to the privilege dialog and uses the level to name the
 * dynamic-background video. It gives the full-screen effect types a full-screen OtherPreviewDialog
 * and fills the banner dialog with the two notification previews. Every result is logged together
 * with the parent's rewardImg and dynamicResourceUrl before it is returned.
 */
package com.lanlatix.weparty.level.rewardpreview

import activity.intToInt
import app.log.Logger3
import com.lanlatix.frame.oss.ossService
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant
import com.lanlatix.weparty.module.operation.reward.preview.RewardPreviewDialog
import com.lanlatix.weparty.module.operation.reward.preview.RewardPreviewDialogFactory
import com.lanlatix.weparty.module.operation.reward.preview.OtherPreviewDialog
import app.util.resource.ResourceUtil

/**
 * 等级奖励预览弹窗的构建器
 */
class LevelRewardPreviewFactory : RewardPreviewDialogFactory() {

    /**
     * Tag for the preview log line written in createDialog.
     */
    private val logTag = "LevelRewardPreviewDialog"

    /**
     * Both values are read when createDialog runs, so set them before building.
     */
    private var level = 0
    /**
     * This stays -1 unless setGoodIdLength is called, and it is passed as-is to the privilege
     * dialog.
     */
    private var goodIdLength = -1

    /**
     * Returns this, so the setters can be chained before building.
     */
    fun setLevel(level: Int): LevelRewardPreviewFactory {
        this.level = level
        return this
    }

    fun setGoodIdLength(goodIdLength: Int): LevelRewardPreviewFactory {
        this.goodIdLength = goodIdLength
        return this
    }

    // build() derives the effect's kind from dynamicResourceUrl after this, so the
    // PROFILE_HOME_DYNAMIC branch's video sets both.
    override fun createDialog(dynamicType: Int): RewardPreviewDialog? {
        val fragment = when (dynamicType) {
            // 专属关注
            ProductTypeConstant.SPECIAL_FOLLOW.type,
            // 备注昵称
            ProductTypeConstant.NOTE_NICK_NAME.type,
            // 主页多图装扮
            ProductTypeConstant.CUSTOM_PROFILE_MULTIPLE_PIC.type,
            // 置顶消息
            ProductTypeConstant.PIN_MESSAGE.type,
            // 主页装扮
            ProductTypeConstant.CUSTOM_PROFILE_BG.type,
            // 房间装扮
            ProductTypeConstant.CUSTOM_THEME.type,
            // 专属礼物
            ProductTypeConstant.CUSTOM_GIFT.type,
            // 个性ID：id皮肤
            ProductTypeConstant.ID_SKIN.type,
            // 超级麦特权
            ProductTypeConstant.SUPER_MIC.type,
            // 专属朋友圈背景
            ProductTypeConstant.MOMENT_BG.type,
            ProductTypeConstant.SID.type -> {
                // All these types share one dialog, which picks its own title, text and image from
                // the type, level and id length.
                LevelRewardPrivilegePreviewDialog().also {
                    it.setResourceType(dynamicType, level, goodIdLength)
                }
            }
            // 主页动态背景
            ProductTypeConstant.PROFILE_HOME_DYNAMIC.type -> {
                OtherPreviewDialog().also {
                    // Example: level 5 gives the path
                    // /big_img/user_level/level_preview_profile_dynamic_5.mp4. The next line
                    // writes the factory's own dynamicResourceUrl, because inside also the
                    // receiver is still the factory.
                    val url = ossService().getUrl("/big_img/user_level/level_preview_profile_dynamic_$level.mp4")
                    dynamicResourceUrl = url
                    it.setEffectWidth(295.intToInt(), 540.intToInt())
                }
            }
            // 全屏特效
            ProductTypeConstant.ROOM_DECORATION_ROYAL.type,
            ProductTypeConstant.ROOM_DECORATION_CLUB.type,
            ProductTypeConstant.ROOM_CURTAIN.type -> {
                OtherPreviewDialog().also {
                    it.setFullScreen(true)
                }
            }
            // 升级通知、全服通知
            ProductTypeConstant.UPDATE_NOTIFY.type,
            ProductTypeConstant.OFFICAL_UPGRADE_FULL_SERVICE.type -> {
                // Two pages: the names and image URLs line up by index, and the description list
                // is empty, so the subtitle stays blank on both pages.
                LevelRewardBannerPreviewDialog().also {
                    it.setRewardData(
                        listOf(
                            ResourceUtil.getString(R.string.level_upgrade_headline),
                            ResourceUtil.getString(R.string.level_offical_upgrade_message)),
                        emptyList(),
                        listOf(
                            ossService().getUrl("/big_img/user_level/level_preview_upgrade_notify.png"),
                            ossService().getUrl("/big_img/user_level/level_preview_upgrade_im.png"),
                        )
                    )
                }
            }
            else -> super.createDialog(dynamicType)
        }
        // This logs rewardImg and dynamicResourceUrl as they stand after the branch, so the URL
        // set by the dynamic-background branch appears here.
        Logger3.info(logTag, "preview, type:$dynamicType, buildFragment: $fragment, resourceUrl:$rewardImg, dynamicUrl:$dynamicResourceUrl")
        return fragment
    }

}
