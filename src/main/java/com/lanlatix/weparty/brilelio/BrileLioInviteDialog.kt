/*
 * Shows an invitation to a BrileLio from either side: the sender when isInviter is true, the
 * receiver otherwise. initViews fills the title and tips from the other user's profile, builds the
 * rewards grid and shows the buttons for the role. loadData then fills the treasure image, guard
 * time and rewards from brileLio, which is either preset or loaded by clubRoomId. The send, accept
 * and refuse actions go through the activity-scoped BrileLioViewModel with brileLio's id.
 * initViews reads isInviter and the uid fields once, so callers set them before the dialog is
 * shown.
 */
package com.lanlatix.weparty.brilelio

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.ui.decoration2.SpacingDecoration
import app.util.resource.ResourceUtil
import activity.intToInt
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.ext.ellipsize
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.brilelio.datasource.local.BrileLioLocalService
import brilelio.databinding.InviteDialogBinding
import com.lanlatix.weparty.brilelio.manager.brileLioManager
import com.lanlatix.weparty.brilelio.viewmodel.BrileLioViewModel
import com.lanlatix.weparty.module.brilelio.BrileLioModule
import com.lanlatix.weparty.brilelio.data.BrileLioData
import com.lanlatix.weparty.brilelio.data.BrileLioStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import brilelio.reward.RewardAdapter
import brilelio.reward.TopRewardAdapter
import com.lanlatix.weparty.brilelio.reward.model.RewardInviteItem
import com.lanlatix.weparty.brilelio.reward.model.RewardItem2
import guardstatus.BrileLioStatusText

class BrileLioInviteDialog : BaseDialogFragment(
    R.layout.dialog_guard_treasure_invite
) {

    companion object {
        private const val TAG = "BrileLioInviteDialog"
    }

    private val binding by viewBinding(InviteDialogBinding::bind)

    /**
     * Dialog width is 90% of the screen width, for example 972 px on a 1080 px screen. It is
     * shared by the window size and both reward adapters, so items scale with the dialog.
     */
    private val dialogWidth = (DensityUtil.screenWidth() * 0.9).toInt()

    /**
     * May be null, since every use goes through ?. calls; then the title and inviter avatar are
     * never filled.
     */
    private val profileViewModel by lazyUnsynchronized {
        ProfileModule.observeDecorState(this)
    }

    private val rewardAdapter by lazyUnsynchronized {
        MultiTypeAdapter()
    }

    var clubRoomId = 0L

    /**
     * Only true counts as the inviter; both false and null take the invitee branches in initViews.
     */
    var isInviter: Boolean? = true

    var inviteeUid = 0L

    var inviterUid = 0L

    var brileLio: BrileLioData? = null

    private val brileLioViewModel: BrileLioViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
        // The style is set in onCreate so it applies before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, com.lanlatix.weparty.R.style.FullScreenDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are set in onStart because the dialog's window exists by then.
        resetDialogAttributes()
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        if (isInviter == true) {
            binding.avatarInviter.setGone()
            // The inviter sees the invitee's name; a failed or non-success result leaves the name
            // empty rather than keeping an old title.
            profileViewModel?.getUserInfo(inviteeUid)?.observe(viewLifecycleOwner) {
                val name = (it as? Result2.Success)?.data?.name ?: ""
                binding.tvTitle.text = ResourceUtil.getString(
                    R.string.guard_treasure_invite_someone,
                    name.ellipsize(10)
                )
            }
            binding.tvTips.text = ResourceUtil.getString(R.string.guard_treasure_inviter_tips)
        } else {
            binding.avatarInviter.setVisible()
            profileViewModel?.getUserInfo(inviterUid)?.observe(viewLifecycleOwner) {
                val userInfo = (it as? Result2.Success)?.data
                binding.avatarInviter.setImageUrl(userInfo?.url)
                val name = userInfo?.name ?: ""
                binding.tvTitle.text = ResourceUtil.getString(
                    R.string.guard_treasure_be_invited_by_someone,
                    name.ellipsize(10)
                )
            }
            binding.tvTips.text = ResourceUtil.getString(R.string.guard_treasure_invitee_tips)
        }

        // The first reward is wrapped as RewardInviteItem and drawn by TopRewardAdapter; the rest
        // use RewardAdapter, matching the wrapping in updateUIBy.
        rewardAdapter.register(RewardInviteItem::class.java, TopRewardAdapter(dialogWidth))
        rewardAdapter.register(RewardItem2::class.java, RewardAdapter(dialogWidth))

        binding.rvRewards.adapter = rewardAdapter
        // The grid scrolls horizontally with 2 rows, so spans are rows. With rewards [a, b, c], a
        // fills both rows of the first column, and b and c share the second column.
        val gridLayoutManager = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
        // The leading reward item takes both spans
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val itemCount = rewardAdapter.items.getOrNull(position) as? RewardInviteItem
                return if (itemCount != null) {
                    2
                } else {
                    1
                }
            }
        }
        binding.rvRewards.layoutManager = gridLayoutManager
        binding.rvRewards.addItemDecoration(
            SpacingDecoration(
                spanCount = 2,
                spacing = 4.intToInt(),
                verticalSpacing = 4.intToInt(),
            )
        )

        if (isInviter == true) {
            binding.tvInviteConfirm.setVisible()
            binding.tvInviteRefuse.setGone()
            binding.tvInviteAccept.setGone()
            binding.tvInviteConfirm.setOnClickListener {
                sendInvite()
            }
        } else {
            binding.tvInviteConfirm.setGone()
            binding.tvInviteRefuse.setVisible()
            binding.tvInviteAccept.setVisible()
            binding.tvInviteRefuse.setOnClickListener {
                refuseInvite()
            }
            binding.tvInviteAccept.setOnClickListener {
                acceptInvite()
            }
        }

        // The reminder toggle is offered only to the inviter, and only while the stored
        // showInviteRemind flag is still true.
        if (isInviter == true) {
            val localService = BrileLioLocalService
            if (localService.showInviteRemind) {
                binding.clRemind.setVisible()
                binding.clRemind.setOnClickListener {
                    clickNotRemind()
                }
            } else {
                binding.clRemind.setGone()
            }
        } else {
            binding.clRemind.setGone()
        }
    }

    override fun loadData() {
        super.loadData()
        // A caller may set brileLio before showing the dialog. Otherwise it is loaded by
        // clubRoomId and kept here, because the invite, accept and refuse actions need its id.
        brileLio?.let {
            updateUIBy(it)
        } ?: kotlin.run {
            brileLioViewModel.loadTreasureInfoBy(
                clubRoomId,
                true,
                false
            ).observe(viewLifecycleOwner) {
                brileLio = it
                updateUIBy(it)
            }
        }
    }

    private fun resetDialogAttributes() {
        val resetDialog = dialog ?: return
        val dialogWindow = resetDialog.window ?: return
        val windowAttributes = dialogWindow.attributes
        windowAttributes.gravity = Gravity.CENTER
        windowAttributes.width = dialogWidth
        // Keep the 335:545 design ratio, capped by the height below the status bar
        val actualHeight = (dialogWidth / 335f * 545f).toInt()
        val availableHeight = DensityUtil.screenHeight() - DensityUtil.statusBarHeight(dialogWindow)
        if (actualHeight > availableHeight) {
            windowAttributes.height = availableHeight
        } else {
            windowAttributes.height = actualHeight
        }
        windowAttributes.dimAmount = 0.7f
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogWindow.attributes = windowAttributes
        // Taps outside do not dismiss, so the user leaves through the close button or an action
        // result.
        resetDialog.setCanceledOnTouchOutside(false)
    }

    private fun updateUIBy(data: BrileLioData?) {
        // With null data, the status falls back to UN_START and the config is null, so a null
        // image URL is passed.
        val itemConfig = data?.let { brileLioManager.getGuardLevelInfo(data.level) }
        val status = data?.guardStatus ?: BrileLioStatus.UN_START

        val imageUrl = itemConfig?.getUrlByStatus(status)
        binding.ivTreasure.setImageUrl(imageUrl)

        if (data != null) {
            binding.tvGuardTime.setVisible()
            binding.tvGuardTime.text = ResourceUtil.getString(
                R.string.guard_treasure_guard_time,
                DateUtils2.formatDurationOmitHours(data.guardTime * 1000)
            )
        } else {
            binding.tvGuardTime.setGone()
        }

        // Index 0 becomes the two-row RewardInviteItem. Null data or null rewards give an empty
        // list, which clears the grid.
        val items = data?.rewards?.mapIndexed { index, item ->
            if (index == 0) {
                RewardInviteItem(item)
            } else {
                RewardItem2(item)
            }
        }
        rewardAdapter.setItems(items ?: emptyList())
        // The whole list is refreshed, because items may be replaced completely on each load.
        rewardAdapter.notifyDataSetChanged()
    }

    /**
     * Flips the stored flag and the check icon together. The toggle is visible only while the flag
     * is true, so the first tap sets it to false and shows the selected icon. A second tap sets it
     * back to true and shows the normal icon.
     */
    private fun clickNotRemind() {
        val localService = BrileLioLocalService
        val showRemind = localService.showInviteRemind
        localService.showInviteRemind = !showRemind
        if (!showRemind) {
            binding.ivRemind.setImageResource(R.drawable.guard_treasure_check_normal_ic)
        } else {
            binding.ivRemind.setImageResource(R.drawable.guard_treasure_check_selected_ic)
        }
    }

    private fun sendInvite() {
        // The action buttons do nothing until brileLio is known.
        val data = brileLio ?: return
        // Every result is passed to handleSendResult. Only on success is the invite time stored
        // for inviteeUid and the dialog closed; on failure the dialog stays open so the user can
        // retry.
        brileLioViewModel.sendInvite(data.id, inviteeUid).observe(viewLifecycleOwner) {
            BrileLioStatusText.handleSendResult(result = it)
            if (it is Result2.Success) {
                BrileLioModule.recordInviteTime(inviteeUid, System.currentTimeMillis())
                dismiss()
            }
        }
    }

    private fun acceptInvite() {
        val data = brileLio ?: return
        // Accepting reports to inviterUid and closes the dialog only on success.
        brileLioViewModel.acceptInvite(data.id, inviterUid)
            .observe(viewLifecycleOwner) {
                BrileLioStatusText.handleAcceptResult(result = it)
                if (it is Result2.Success) {
                    dismiss()
                }
            }
    }

    private fun refuseInvite() {
        val data = brileLio ?: return
        // Unlike send and accept, refuse closes the dialog on any result, after handleRefuseResult
        // has seen it.
        brileLioViewModel.refuseInvite(data.id, inviterUid)
            .observe(viewLifecycleOwner) {
                BrileLioStatusText.handleRefuseResult(result = it)
                dismiss()
            }
    }

}
