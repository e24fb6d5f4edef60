/*
 * Shows a centered, dimmed dialog that announces a room member level upgrade, filled from a
 * parcelable notification stored in the arguments under "upgrade_notify". initViews wires the
 * close and confirm buttons and sets up a horizontal privilege list before reading the
 * notification, so the views are ready even if it is absent. The confirm button opens
 * RoomMemberLevelDialog and closes this one. resetWindowAttributes sizes the window to its content
 * over a transparent background.
 */
package com.lanlatix.weparty.level.roomlevel.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.lazyUnsynchronized
import app.ui.decoration.EdgeSpacingDecoration
import app.util.resource.ResourceUtil
import activity.setVisibleIf
import com.lanlatix.frame.mvvm.view.viewBinding
import app.util.click.setClickListener as onClick
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.databinding.DialogRoomMemberLevelUpgradeBinding
import com.lanlatix.weparty.level.roomlevel.adapter.binder.RoomMemberLevelPrivilegeItemViewBinder
import com.lanlatix.weparty.module.level.roomlevel.data.RoomMemberLevelPrivilegeItem
import com.lanlatix.weparty.module.level.roomlevel.data.RoomMemberLevelUpgradeNotify

/**
 * 房间等级升级提示
 */
class RoomMemberLevelUpgradeDialog : BaseDialogFragment(R.layout.dialog_room_member_level_upgrade) {
    private val binding by viewBinding(DialogRoomMemberLevelUpgradeBinding::bind)
    /**
     * Built lazily without locking on first access, which happens in initViews on the main thread.
     */
    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<RoomMemberLevelPrivilegeItem>()
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.onClick { dismiss() }
        binding.tvGetIt.onClick {
            // The next dialog is shown on the parent fragment manager before dismiss runs, while
            // this fragment is still attached to it.
            RoomMemberLevelDialog().apply { arguments = null }.show(parentFragmentManager)
            dismiss()
        }
        // 特权列表
        listAdapter.register(RoomMemberLevelPrivilegeItem::class.java, RoomMemberLevelPrivilegeItemViewBinder())
        binding.rvPrivileges.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(EdgeSpacingDecoration(21f, 0f, 0f))
            adapter = listAdapter
        }
        val notify = arguments?.getParcelable<RoomMemberLevelUpgradeNotify>("upgrade_notify")
        // Without a notification the dialog closes and none of the fields below are bound.
        if (notify == null) {
            dismiss()
            return
        }
        // The notification's level fills the placeholder in the upgrade text resource.
        binding.tvUpgradeText.text = ResourceUtil.getString(R.string.room_member_level_upgrade_text, notify.level)
        binding.nivMedal.setImageUrl(notify.medalUrl)
        // An empty privilege list hides the whole privilege group, though the empty list is still
        // submitted.
        binding.groupPrivileges.setVisibleIf(notify.privileges.isNotEmpty())
        listAdapter.submitList(notify.privileges)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window background leaves only the layout's own drawing visible around its
        // content.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        layoutParams.dimAmount = 0.6f // 设置背景暗度
        layoutParams.gravity = Gravity.CENTER
        // Writing the attributes back makes the window apply the dim amount and gravity set above.
        window.attributes = layoutParams
    }
}
