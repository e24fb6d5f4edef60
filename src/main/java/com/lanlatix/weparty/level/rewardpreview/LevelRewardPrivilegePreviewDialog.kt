/*
 * Shows a full-screen preview of one level privilege: a title, a description and a single image.
 * setResourceType must run before the view is built. It takes the title and description from the
 * inherited buildPreviewText. It picks an image URL from the product type, using the level for
 * moment backgrounds and the id length for SID rewards. initViews copies these values into the
 * layout once, and onStart stretches the window over the whole screen on a transparent, dimmed
 * background.
 */
package com.lanlatix.weparty.level.rewardpreview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.oss.ossService
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant
import com.lanlatix.weparty.module.operation.activity.StrGoodIdLengthType
import com.lanlatix.weparty.module.operation.reward.preview.BaseRewardPreviewDialog
import app.level.binding.PreviewBinding

/**
 * 等级特权的预览弹窗
 * 预览内容包含：标题、描述、预览图
 */
class LevelRewardPrivilegePreviewDialog : BaseRewardPreviewDialog(R.layout.dialog_level_reward_privilege_preview_layout, "LevelRewardPrivilegePreviewDialog") {

    private val binding: PreviewBinding by viewBinding(PreviewBinding::bind)

    /**
     * setResourceType fills these fields; all three stay null if it isn't called before initViews.
     */
    private var rewardName: String? = null
    private var rewardDesc: String? = null
    private var previewImageUrl: String? = null

    /**
     * This needs the window, so it runs from onStart rather than initViews; without a dialog or
     * window it does nothing.
     */
    private fun resetDialogAttributes() {
        val p = dialog ?: return
        val window = p.window ?: return
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes.apply {
            gravity = Gravity.TOP
            dimAmount = 0.85f
            window.attributes = this
        }
    }

    override fun initViews() {
        super.initViews()
        with(binding) {
            ivClose.setOnClickListener {
                dismiss()
            }
            tvDesc.text = rewardName
            tvSubDesc.text = rewardDesc
            // resourceUrl is used only when setResourceType never ran, because every branch there
            // assigns a non-null string, including the empty one.
            ivPreview.setImageUrl(previewImageUrl ?: resourceUrl)
        }
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    /**
     * This only fills fields; calls made after initViews don't update the views already shown.
     */
    fun setResourceType(resourceType: Int, level: Int, goodIdLength: Int) {
        // buildPreviewText returns a pair: first becomes the title and second the description.
        with(buildPreviewText(resourceType, level)) {
            rewardName = first
            rewardDesc = second
        }
        previewImageUrl = when (resourceType) {
            ProductTypeConstant.SID.type -> {
                // Each id-length type has its own image; any other value gives an empty URL.
                when (goodIdLength) {
                    StrGoodIdLengthType.GoodId6.type -> ossService().getUrl("/big_img/user_level/level_preview_sid_6.png")
                    StrGoodIdLengthType.GoodId7.type -> ossService().getUrl("/big_img/user_level/level_preview_sid_7.png")
                    StrGoodIdLengthType.GoodId8_12.type -> ossService().getUrl("/big_img/user_level/level_preview_sid_8_12.png")
                    else -> ""
                }
            }
            ProductTypeConstant.MOMENT_BG.type -> {
                // Example: level 3 reads level_preview_moment_bg_3.png, so each level has its own
                // file name.
                ossService().getUrl("/big_img/user_level/level_preview_moment_bg_$level.png")
            }
            ProductTypeConstant.SPECIAL_FOLLOW.type -> {
                ossService().getUrl("/big_img/user_level/level_preview_special_follow.png")
            }
            ProductTypeConstant.SUPER_MIC.type -> {
                ossService().getUrl("/big_img/user_level/level_preview_super_mic.png")
            }
            ProductTypeConstant.PIN_MESSAGE.type -> {
                ossService().getUrl("/big_img/user_level/level_preview_pin_message.png")
            }
            ProductTypeConstant.NOTE_NICK_NAME.type -> {
                ossService().getUrl("/big_img/user_level/level_preview_note_nick_name.png")
            }
            ProductTypeConstant.CUSTOM_PROFILE_BG.type -> {
                ossService().getUrl("/big_img/user_level/level_preview_custom_profile_bg.png")
            }
            ProductTypeConstant.CUSTOM_THEME.type -> {
                ossService().getUrl("/big_img/user_level/level_preview_custom_room_theme.png")
            }
            ProductTypeConstant.CUSTOM_GIFT.type -> {
                ossService().getUrl("/big_img/user_level/level_preview_custom_gift.png")
            }
            ProductTypeConstant.OFFICAL_UPGRADE_FULL_SERVICE.type -> {
                ossService().getUrl("/big_img/user_level/level_preview_upgrade_notify.png")
            }
            ProductTypeConstant.ID_SKIN.type -> {
                ossService().getUrl("/big_img/user_level/level_preview_id_skin.png")
            }
            ProductTypeConstant.CUSTOM_PROFILE_MULTIPLE_PIC.type -> {
                ossService().getUrl("/big_img/user_level/level_preview_custom_profile_multiple_pic.png")
            }
            else -> ""
        }
    }

}
