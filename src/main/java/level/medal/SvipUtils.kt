/*
 * Gates SVIP features for the signed-in user and styles SVIP-related views. Each threshold getter
 * reads a field of LevelModule.getLevelEntry() and falls back to a fixed SVIPLevel constant when
 * that value is missing. The isSvip checks compare the current user's level from ProfileModule
 * against those getters, and a missing user counts as level 0. The tip builders format a threshold
 * into common_svip_s and nest the result inside svip_function_limit_tips. Further helpers show the
 * level label, pick a chat background by id or file path, and apply nickname gradient colors.
 */
package level.medal

import android.net.Uri
import android.view.View
import android.widget.ImageView
import activity.setGone
import activity.setVisible
import app.level.config.SvipChatConfig
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.isFileExistsByPath
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.text.GradientScrollTextView
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.SVIPLevel
import com.lanlatix.weparty.module.profile.data.UserInfo
import java.io.File

/**
 *Description: SVIP工具类
 */
object SvipUtils {

    fun isSvipSevenOrAbove(): Boolean {
        // Checks against the hideGiftWall threshold. With no current user the level counts as 0,
        // so any positive threshold fails.
        return (ProfileModule.getCurrentUserInfo()?.sVipLevel ?: 0) >= getSvipSevenLevel()
    }

    fun getSvipSevenLimitTip(): String {
        // This tip quotes the worldBroadcast threshold, not the hideGiftWall one that
        // isSvipSevenOrAbove checks; getSvipSevenLimitTipAlt quotes that one.
        val max = getSvipSevenNicknameLevel()
        val desc = ResourceUtil.getString(R.string.common_svip_s, max)
        return ResourceUtil.getString(R.string.svip_function_limit_tips, desc)
    }

    fun isSvipSixOrAbove(): Boolean {
        return (ProfileModule.getCurrentUserInfo()?.sVipLevel ?: 0) >= getSvipSixChatLevel()
    }

    fun isSvipSixOrAbove2(): Boolean {
        // Differs from isSvipSixOrAbove only in its threshold, which is personalCoverDynamic
        // instead of roomDanmu.
        return (ProfileModule.getCurrentUserInfo()?.sVipLevel ?: 0) >= getSvipSixLevel()
    }

    /**
     * 获取6级文言限制提示
     */
    fun getSvipSixLimitTip(): String {
        val max = getSvipSixChatLevel()
        val desc = ResourceUtil.getString(R.string.common_svip_s, max)
        return ResourceUtil.getString(R.string.svip_function_limit_tips, desc)
    }

    fun isSvipSevenNicknameOrAbove(): Boolean {
        return (ProfileModule.getCurrentUserInfo()?.sVipLevel ?: 0) >= getSvipSevenNicknameLevel()
    }

    fun isSvipThreeOrAbove(): Boolean {
        return (ProfileModule.getCurrentUserInfo()?.sVipLevel ?: 0) >= getSvipThreeLevel()
    }

    fun isSvipOneOrAbove(): Boolean {
        return (ProfileModule.getCurrentUserInfo()?.sVipLevel ?: 0) >= getSvipOneLevel()
    }

    /**
     * 获取7级限制的文言提示
     */
    fun getSvipSevenLimitTipAlt(): String {
        val max = getSvipSevenLevel()
        val desc = ResourceUtil.getString(R.string.common_svip_s, max)
        return ResourceUtil.getString(R.string.svip_function_limit_tips, desc)
    }

    fun getSvipTenLevelHint(): String {
        // Builds a hyphen-joined range from the configurable six-level threshold to the fixed
        // SVIPLevel.TEN level, then formats that range.
        val max = "${getSvipSixLevel()}-${SVIPLevel.TEN.level}"
        return ResourceUtil.getString(R.string.common_svip_s, max)
    }

    // -----------------------前端动态配置数值-----------------------

    /**
     * 获取SVIP七级权限等级
     */
    fun getSvipSevenLevel(): Int {
        // The fallback applies when there is no level entry or its field is null; each getter
        // below follows the same pattern.
        return LevelModule.getLevelEntry()?.hideGiftWall ?: SVIPLevel.SEVEN.level
    }

    /**
     * 获取SVIP七级昵称颜色权限等级
     */
    fun getSvipSevenNicknameLevel(): Int {
        return LevelModule.getLevelEntry()?.worldBroadcast ?: SVIPLevel.SEVEN.level
    }

    /**
     * 获取SVIP3级权限等级
     */
    fun getSvipThreeLevel(): Int {
        return LevelModule.getLevelEntry()?.privateChatTheme ?: SVIPLevel.THREE.level
    }

    /**
     * 获取SVIP6级权限等级以上弹幕功能
     */
    fun getSvipSixChatLevel(): Int {
        return LevelModule.getLevelEntry()?.roomDanmu ?: SVIPLevel.SIX.level
    }

    /**
     * 获取SVIP6级权限等级
     */
    fun getSvipSixLevel(): Int {
        return LevelModule.getLevelEntry()?.personalCoverDynamic ?: SVIPLevel.SIX.level
    }

    /**
     * 获取SVIP1级权限等级
     */
    fun getSvipOneLevel(): Int {
        return LevelModule.getLevelEntry()?.homeHistory ?: SVIPLevel.ONE.level
    }

    /**
     * 判断是否是自定义背景（非SVIP默认背景）
     */
    fun isCustomBackground(bgId: String): Boolean {
        // Any id missing from the configured list counts as custom, and that includes "default"
        // unless the list contains it.
        return bgId !in SvipChatConfig.getChatBackgroundIds()
    }

    /**
     * 判断SVIP等级是否大于等于SIX
     */
    fun isSvipSixLevelOrAbove(svipLevel: Int): Boolean {
        // Compares against the fixed constant, not the configurable getSvipSixLevel threshold.
        return svipLevel >= SVIPLevel.SIX.level
    }

    /**
     * 判断是否是默认背景
     */
    fun isDefaultBackground(bgId: String): Boolean {
        return bgId == "default"
    }

    /**
     * 显示SVIP等级标签
     */
    fun showSvipLabel(level: Int, sVipLabelIv: UserSvipLevelView) {
        // Levels of 0 and below hide the label without any level lookup.
        if (level <= 0) { // 未开通
            sVipLabelIv.setGone()
            return
        }

        val levelIcon = LevelModule.getLevelInfo(level)?.effectiveLabelUrl
        // A level whose info has no effective label URL is hidden as well.
        if (levelIcon.isNullOrEmpty()) {
            sVipLabelIv.setGone()
        } else {
            sVipLabelIv.setVisible()
            // setLevel is queued with post, so it runs later on the view's UI thread, after the
            // view has been made visible.
            sVipLabelIv.post {
                sVipLabelIv.setLevel(level)
            }
        }
    }

    /**
     * 判断是否是会员等级五级及以上
     */
    fun isSvipLevelAtLeastFive(level: SVIPLevel): Boolean {
        return level.level >= SVIPLevel.FIVE.level
    }

    /**
     * 显示自定义背景或SVIP默认背景
     */
    fun applyChatBackground(
        iv: ImageView,
        bgId: String,
        bgDefaultView: View? = null
    ) {
        // The two built-in ids map to bundled drawables, and "default" shows the fallback view
        // with an empty image. Any other id is treated as a local file path.
        when (bgId) {
            "svip_chat_default_bg_1" -> {
                bgDefaultView?.setGone()
                iv.setImageResource(R.drawable.message_session_detail_svip_default_bg_1)
            }
            "svip_chat_default_bg_2" -> {
                bgDefaultView?.setGone()
                iv.setImageResource(R.drawable.message_session_detail_svip_default_bg_2)
            }
            "default" -> {
                bgDefaultView?.setVisible()
                iv.setImageDrawable(null)
            }
            else -> {
                if (bgId.isFileExistsByPath()) {
                    bgDefaultView?.setGone()
                    iv.setImageURI(Uri.fromFile(File(bgId)))
                } else {
                    // A path whose file does not exist falls back to the same state as "default".
                    bgDefaultView?.setVisible()
                    iv.setImageDrawable(null)
                }
            }
        }
    }

    /**
     * 应用昵称渐变色
     */
    fun applyNicknameGradient(user: UserInfo?, nameTv: GradientScrollTextView): Boolean {
        // Colors apply only when the user has switched colored nickname on and the info for their
        // level lists colors; a missing user is looked up as level 0.
        val isColorOpen = user?.userSvipConfigInfo?.isColorNicknameOpen() == true
        val colors = LevelModule.getLevelInfo(user?.sVipLevel ?: 0)?.nicknameColors

        if (isColorOpen && !colors.isNullOrEmpty()) {
            val newColors = colors.toMutableList()
            // Appends the first color to the end so the gradient ends on the color it starts with;
            // for example, [A, B] becomes [A, B, A].
            newColors.firstOrNull()?.let { newColors.add(it) }
            nameTv.gradientColors = newColors.toIntArray()
            return true
        } else {
            // Setting null clears any gradient left over from an earlier user. The boolean tells
            // the caller whether a gradient was applied.
            nameTv.gradientColors = null
            return false
        }
    }
}
