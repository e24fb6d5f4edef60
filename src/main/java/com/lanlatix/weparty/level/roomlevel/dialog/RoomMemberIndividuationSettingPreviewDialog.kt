/*
 * Shows a bottom sheet previewing one of three room-member personalization features: the level
 * label, the public-screen text bubble or the welcome broadcast. Callers build it through
 * newInstance(type), which stores the type integer in the arguments. initViews reads the type back
 * and sets the preview image, title and description that belong to it.
 */
package com.lanlatix.weparty.level.roomlevel.dialog

import android.os.Bundle
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.databinding.DialogRoomMemberIndividuationSettingPreviewBinding

class RoomMemberIndividuationSettingPreviewDialog: BottomDialogFragment(
    R.layout.dialog_room_member_individuation_setting_preview) {

    companion object {
        /**
         * This one key links newInstance, which writes the type, with initViews, which reads it.
         */
        const val EXTRA_TYPE = "type"

        // 房间成员等级标签
        const val TYPE_ROOM_MEMBER_LEVEL_LABEL = 1
        // 公屏文字气泡
        const val TYPE_PUBLIC_SCREEN_TEXT_BUBBLE = 2
        // 房间欢迎广播
        const val TYPE_ROOM_WELCOME_BROADCAST = 3

        /**
         * Wraps the type in a fresh arguments Bundle, so the choice is kept in the fragment's
         * arguments.
         */
        fun newInstance(type: Int): RoomMemberIndividuationSettingPreviewDialog {
            val dialog = RoomMemberIndividuationSettingPreviewDialog()
            val args = Bundle()
            args.putInt(EXTRA_TYPE, type)
            dialog.arguments = args

            return dialog
        }
    }

    private val binding by viewBinding { DialogRoomMemberIndividuationSettingPreviewBinding.bind(it) }

    /**
     * Overrides the base bottom sheet's dim with a fixed 0.6.
     */
    override val dimAmount: Float
        get() = 0.6f


    override fun initViews() {
        super.initViews()
        // The fallback applies only when arguments is null. A Bundle without the key makes getInt
        // return 0, which matches no branch.
        val type = arguments?.getInt(EXTRA_TYPE) ?: TYPE_ROOM_MEMBER_LEVEL_LABEL
        // Any type other than 1, 2 or 3 matches no branch, leaving the image and texts as the
        // layout defines them.
        when (type) {
            TYPE_ROOM_MEMBER_LEVEL_LABEL -> {
                binding.ivPreview.setImageResource(R.drawable.ic_room_member_individuation_setting_preview_level_label)
                binding.tvPreviewTitle.text = ResourceUtil.getString(R.string.room_member_level_room_member_level_label)
                binding.tvPreviewContent.text = ResourceUtil.getString(R.string.room_member_level_room_member_level_label_desc)
            }
            TYPE_PUBLIC_SCREEN_TEXT_BUBBLE -> {
                binding.ivPreview.setImageResource(R.drawable.ic_room_member_individuation_setting_preview_text_bubble)
                binding.tvPreviewTitle.text = ResourceUtil.getString(R.string.room_member_level_public_screen_text_bubble)
                binding.tvPreviewContent.text = ResourceUtil.getString(R.string.room_member_level_public_screen_text_bubble_desc)
            }
            TYPE_ROOM_WELCOME_BROADCAST -> {
                binding.ivPreview.setImageResource(R.drawable.ic_room_member_individuation_setting_preview_welcome_broadcast)
                binding.tvPreviewTitle.text = ResourceUtil.getString(R.string.room_member_level_room_welcome_broadcast)
                binding.tvPreviewContent.text = ResourceUtil.getString(R.string.room_member_level_room_welcome_broadcast_desc)
            }
        }
    }
}
