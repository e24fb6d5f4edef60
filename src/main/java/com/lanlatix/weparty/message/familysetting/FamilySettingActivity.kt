/*
 * Runs a family group's settings screen: it shows the cover, name, announcement and a horizontal
 * member strip, and offers switches for reminder style, closing new group messages and muting the
 * group. The family ID, injected from the launch request, is passed to every request and routed
 * screen. Each switch reacts only to user-made changes and saves its value to MessageLocalService
 * only after a successful request or a confirmed dialog. On failure the switch is flipped back.
 * onResume reloads family info, decoration data and mute status each time the screen returns, and
 * these decide which role-specific entries are visible.
 */
package com.lanlatix.weparty.message.familysetting

import com.lanlatix.weparty.commonui.widget.switchbutton.SwitchButton
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.annotation.Autowired
import app.util.click.setClickListener as setOnSingleClickListener
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import com.lanlatix.weparty.message.sessiondetail.dialog.AnnouncementDialogFragment
import com.lanlatix.weparty.message.viewmodel.MessageViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.family.data.FamilyInfo
import com.lanlatix.weparty.module.family.data.GroupMsgRemindType
import com.lanlatix.weparty.module.message.data.GroupMemberRole
import com.lanlatix.weparty.module.message.data.MuteOperationType
import com.lanlatix.weparty.module.message.data.MuteType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.FamilyGroupChatDecor
import message.binding.FamilySettingBinding
import app.common.data.LazyUtils
import app.common.data.Result2 as Result
import app.family.data.EmptyItem
import app.family.data.FamilyMemberListData
import app.family.data.NoChangeItem
import app.ui.decoration.EdgeSpacingDecoration
import app.util.resource.ResourceUtil
import app.log.Logger3 as Logger
import viewmodel.ToastHelper
import activity.intToFloat
import activity.setGone
import activity.setVisible
import kotlin.LazyThreadSafetyMode
import statusbar.StatusBarUtil

class FamilySettingActivity: BaseActivity() {

    /**
     * Stays 0 if the launch request carries no "family_id" extra.
     */
    @Autowired(name = "family_id")
    var familyId: Long = 0

    private val binding by lazy(LazyThreadSafetyMode.NONE) { FamilySettingBinding.inflate(layoutInflater) }
    /**
     * These three lazy lookups can yield null, so every use goes through ?. and the request is
     * skipped without notice when no view model comes back.
     */
    private val familyManageViewModel by LazyUtils.lazyUnsynchronized { FamilyModule.observeRank(this) }
    private val familyInfoViewModel by LazyUtils.lazyUnsynchronized { FamilyModule.observeApply(this) }
    private val familyMemberListViewModel by LazyUtils.lazyUnsynchronized { FamilyModule.observeFamilyInfo(this) }
    private val messageViewModel by viewModels<MessageViewModel> { MessageViewModelFactory() }
    private val memberAdapter = DefaultListAdapter()
    /**
     * Stays true until bindFamilyInfo compares the member count with the limit, so a tap before
     * family info is bound still opens the invite dialog.
     */
    private var canAddMember = true

    override fun initViews() {
        StatusBarUtil.applyStatusBar(this)
        setContentView(binding.root)
        binding.familyMemberRv.apply {
            layoutManager = LinearLayoutManager(this@FamilySettingActivity, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(EdgeSpacingDecoration(6.intToFloat(), 0f, 0f))
            adapter = memberAdapter
        }
        // The list from observeViewModel may mix member, network-error and empty items, and each
        // class needs its own binder registered here before items arrive.
        memberAdapter.register(FamilyMemberListData::class.java, AvatarItemBinder())
        memberAdapter.register(NoChangeItem::class.java, NetErrorViewBinder())
        memberAdapter.register(EmptyItem::class.java, EmptyViewBinder())
        binding.tvFamilySettingLeave.setOnClickListener { leaveFamily() }
        binding.tvFamilyGroupMoreMember.setOnClickListener {
            Router.instance.createRequest(this, "/family/family_member_list")
                .withLong("family_id", familyId)
                .start()
        }
        binding.ivFamilyAddMember.setOnClickListener {
            if (canAddMember) {
                // If the router returns null, the safe calls below do nothing and no dialog
                // appears.
                val dialogFragment = Router.instance.createInstanceByPath("/family/invite_friend_join_family") as BaseDialogFragment?
                dialogFragment?.arguments = Bundle().apply { putLong("family_id", familyId) }
                dialogFragment?.show(supportFragmentManager)
            } else ToastHelper.showToast(ResourceUtil.getString(R.string.family_member_full))
        }
        binding.familySettingReport.setOnClickListener {
            val dialogFragment = Router.instance.createInstanceByPath("/im_report") as BaseDialogFragment?
            dialogFragment?.arguments = Bundle().apply { putLong("family_id", familyId) }
            dialogFragment?.show(supportFragmentManager)
        }
        binding.ivFamilyRemoveMember.setOnClickListener {
            Router.instance.createRequest(this, "/family/family_member_list").withLong("family_id", familyId).start()
        }

        binding.disturbSwitchBtn.checkChangedListener = object : SwitchButton.OnCheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean, isUserCheckChange: Boolean) {
                // Changes not flagged as user-made send no request, so the callback itself can
                // call setChecked without sending the request again.
                if (!isUserCheckChange) return
                // Checked maps to RED_DOT and unchecked to NUMBER. Other result types, such as one
                // still loading, leave the switch and the stored value as they are.
                familyInfoViewModel?.getFamilyRankings(
                    familyId,
                    if (isChecked) GroupMsgRemindType.RED_DOT.type else GroupMsgRemindType.NUMBER.type
                )?.observe(this@FamilySettingActivity) { result ->
                    if (isDestroyed) return@observe
                    // On Success the same type is saved to MessageLocalService.groupMsgRemindType;
                    // on Failure the switch returns to its previous state.
                    if (result is Result.Success) {
                        binding.disturbSwitchBtn.setChecked(isChecked)
                        MessageLocalService.groupMsgRemindType = 
                            if (isChecked) GroupMsgRemindType.RED_DOT.type else GroupMsgRemindType.NUMBER.type
                    
                    } else if (result is Result.Failure) {
                        binding.disturbSwitchBtn.setChecked(!isChecked)
                    }
                }
            }
        }

        val service = MessageLocalService
        // The switch is seeded from the stored value before its listener is attached.
        binding.groupSwitchBtn.setChecked(service.closeGroupNewMsg)
        binding.groupSwitchBtn.checkChangedListener = object : SwitchButton.OnCheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean, isUserCheckChange: Boolean) {
                if (!isUserCheckChange) return
                // Turning this on needs confirmation, and only the positive button stores true.
                if (isChecked) {
                    CommonDialog.Builder()
                        .setMessage(ResourceUtil.getString(R.string.family_close_group_confirm))
                        .setOnPositiveClick {
                            MessageLocalService.closeGroupNewMsg = true
                            binding.groupSwitchBtn.setChecked(true)
                        }
                        .setNegativeListener { binding.groupSwitchBtn.setChecked(false) }  // 用户取消时切回关闭状态
                        .setCancelable(true)
                        .show(supportFragmentManager)
                } else {
                    // Turning it off needs no dialog and is stored at once.
                    MessageLocalService.closeGroupNewMsg = false
                    binding.groupSwitchBtn.setChecked(false)
                }

            }
        }

        binding.setGroupManagerLayout.setOnSingleClickListener {
            Router.instance.createRequest(this@FamilySettingActivity, "/family/family_administrator")
                .withLong("family_id", familyId)
                .start()
        }

        // This starts from the stored value; onResume later replaces it with the server's
        // isAllMuted when the user is owner or admin.
        binding.prohibitionSwitchBtn.setChecked(service.groupChatProhibition)
        binding.prohibitionSwitchBtn.checkChangedListener = object : SwitchButton.OnCheckChangedListener {
            override fun onCheckChanged(isChecked: Boolean, isUserCheckChange: Boolean) {
                if (!isUserCheckChange) return
                Logger.info("tag_message_family_setting", "prohibitionSwitchBtn isChecked:$isChecked")
                muteGroup(isChecked)
            }
        }
    }

    override fun beforeCreate() {
        super.beforeCreate()
        // Fills @Autowired fields such as familyId from the launch request.
        Router.instance.inject(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission replaces the whole item list and redraws every row.
        familyMemberListViewModel?.getRalraLiaRecords()?.observe(this) { result ->
            memberAdapter.setItems(result)
            memberAdapter.notifyDataSetChanged()
        }
    }

    private fun leaveFamily() {
        // The dialog is not cancelable, so it closes only through quit or cancel; quit sends the
        // leave request.
        val commonDialog = CommonDialog.Builder()
            .setMessage(ResourceUtil.getString(R.string.message_leave_family_tips))
            .setPositiveText(ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_quit))
            .setNegativeText(ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_cancel))
            .setOnPositiveClick {
                if (isDestroyed) return@setOnPositiveClick
                // Every emitted result is shown as a toast and closes the screen, whether it
                // succeeded or failed.
                familyManageViewModel?.leaveFamily(familyId)?.observe(this) { result ->
                    ToastHelper.showResult(result)
                    finish()
                }
            }
            .setCancelable(false)
            .build()
        commonDialog.show(supportFragmentManager)
    }

    private fun muteGroup(isChecked: Boolean) {
        // The mute type is fixed, so only the owner and admins can still post. isChecked chooses
        // MUTE or UNMUTE. Success saves and confirms the value; Failure flips the switch back.
        messageViewModel.muteGroupMute(
            familyId,
            MuteType.MUTE_EXCEPT_OWNER_AND_ADIM,
            if (isChecked) MuteOperationType.MUTE else MuteOperationType.UNMUTE
        ).observe(this@FamilySettingActivity) { result ->
            if (result is Result.Success) {
                MessageLocalService.groupChatProhibition = isChecked
                binding.prohibitionSwitchBtn.setChecked(isChecked)
            } else if (result is Result.Failure) {
                binding.prohibitionSwitchBtn.setChecked(!isChecked)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Family info is bound only when getFamilyInfo returns non-null; otherwise the views keep
        // their earlier values.
        FamilyModule.getFamilyInfo()?.let { bindFamilyInfo(it) }
        familyManageViewModel?.getFamilyDecorations()?.observe(this@FamilySettingActivity) { result ->
            if (result is Result.Success) {
                val data = result.data
                if (data is FamilyGroupChatDecor) {
                    // A decoration whose open equals the RED_DOT type checks the switch, and any
                    // other value unchecks it. Data that is not a FamilyGroupChatDecor is ignored.
                    binding.disturbSwitchBtn.setChecked(data.open == GroupMsgRemindType.RED_DOT.type)
                }
            }
        }
        // Runs on every resume, not only on first display.
        familyMemberListViewModel?.markRead(familyId)
        messageViewModel.getMuteGroupMuteStatus(familyId).observe(this@FamilySettingActivity) { result ->
            if (result is Result.Success) {
                val roleVal = result.data.role
                val role = GroupMemberRole.fromValue(roleVal)
                // Owner or admin shows the prohibition row and saves the server's isAllMuted
                // before checking the switch; any other role hides the row.
                if (role == GroupMemberRole.OWNER || role == GroupMemberRole.ADMIN) {
                    binding.groupProhibition.setVisible()
                    val data = result.data
                    val service = MessageLocalService
                    service.groupChatProhibition = data.isAllMuted
                    binding.prohibitionSwitchBtn.setChecked(service.groupChatProhibition)
                } else {
                    binding.groupProhibition.setGone()
                }

                // Only the owner sees the manager entry. For example, ADMIN shows the prohibition
                // row but hides this entry.
                if (role == GroupMemberRole.OWNER) {
                    binding.setGroupManagerLayout.setVisible()
                } else {
                    binding.setGroupManagerLayout.setGone()
                }
            }
        }
    }

    private fun bindFamilyInfo(familyInfo: FamilyInfo) {
        binding.ivFamilyCover.setImageUrl(familyInfo.coverUrl)
        binding.tvFamilyGroupNickContent.text = familyInfo.name

        // 更新家族公告
        val announcementText = familyInfo.announcement
        if (!announcementText.isNullOrEmpty()) {
            binding.tvFamilyGroupAnnouncementContent.text = announcementText
        } else {
            binding.tvFamilyGroupAnnouncementContent.setText(R.string.no_announcement)
        }
        binding.tvFamilyGroupAnnouncementContent.setOnClickListener {
            showAnnouncement(familyInfo)
        }

        // These entries follow the isOwner and isAdmin flags in FamilyInfo, while the prohibition
        // and manager rows follow the role returned by the mute-status request.
        if (familyInfo.isOwner) {
            // 族长：隐藏退出入口，显示移除成员入口
            binding.layoutLeaveFamily.setVisibility(View.GONE)
            binding.ivFamilyRemoveMember.setVisibility(View.VISIBLE)
        } else if (familyInfo.isAdmin) {
            // 管理员：显示退出和移除成员入口
            binding.layoutLeaveFamily.setVisibility(View.VISIBLE)
            binding.ivFamilyRemoveMember.setVisibility(View.VISIBLE)
        } else {
            // 普通成员：只显示退出入口
            binding.layoutLeaveFamily.setVisibility(View.VISIBLE)
            binding.ivFamilyRemoveMember.setVisibility(View.GONE)
        }
        // 获取家族设置信息中的邀请家族成员入口控制信息
        canAddMember = familyInfo.memberNum < familyInfo.memberNumLimit
    }

    private fun showAnnouncement(familyInfo: FamilyInfo) {
        // If the current UID equals the family's uid, the user is taken to the edit screen; anyone
        // else gets a read-only dialog, and only when the announcement is not empty.
        if (ProfileModule.getCurrentUid() == familyInfo.uid) {
            Router.instance.createRequest(this, "/family_edit_announcement")
                .withLong("family_id", familyId)
                .start()
        } else {
            val content = familyInfo.announcement
            if (!content.isNullOrEmpty()) {
                // The dialog is created by reflection, so AnnouncementDialogFragment must keep a
                // public no-argument constructor.
                val dialogFragment = AnnouncementDialogFragment::class.java.newInstance() as BaseDialogFragment
                dialogFragment.arguments = Bundle().apply { putString("key_content", familyInfo.announcement) }
                dialogFragment.show(supportFragmentManager)
            }
        }
    }

}
