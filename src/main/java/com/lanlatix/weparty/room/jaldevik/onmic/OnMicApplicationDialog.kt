/*
 * Shows the on-mic application queue as a bottom sheet. The viewer can join or leave the queue,
 * or, as a manager, accept or reject applicants. The seat view model is shared with the activity
 * and supplies the list and apply status. The member view model's mode decides two things: whether
 * rows are UserItem or ApplicantItem, and whether the buttons show. Button taps call the seat view
 * model, swap the buttons and reload through loadData. Row callbacks arrive in onAvatarClick and
 * onOpApply, which patch the adapter in place instead of refetching.
 */
package com.lanlatix.weparty.room.jaldevik.onmic

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import clickext.click
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.ext.safeSetSpan
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.level.LevelHelper
import com.lanlatix.weparty.profile.ProfileProvider
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.data.ApplyOnMicStatus
import com.lanlatix.weparty.room.member.RoomMemberInfoFragment
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.Result2 as ApiResult
import core.lazySync
import databinding.DialogOnMicApplicationBinding
import app.ui.decoration.SpaceItemDecoration
import micitem.ApplicantItem
import micitem.UserItem
import result.ResultHandler
import viewext.hide
import viewext.show

/**
 * 上麦申请列表
 */
class OnMicApplicationDialog : BottomDialogFragment(R.layout.dialog_on_mic_application), OnMicApplicationCallback {

    private val binding by viewBinding(DialogOnMicApplicationBinding::bind)
    /**
     * Scoped to the activity, so the list and apply status are shared with the rest of the room;
     * memberViewModel below is scoped to this fragment instead.
     */
    private val roomSeatViewModel by viewModels<RoomSeatViewModel>({ requireActivity() }) { RoomViewModelFactory() }

    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }

    /**
     * Holds mixed item types; the binder registered for each item class in initViews picks how a
     * row is drawn.
     */
    private val listAdapter by lazySync<MultiTypeListAdapter<Any>> { MultiTypeListAdapter() }

    /**
     * Built once on first use: a rounded outline with 24dp corners and a 0.5dp stroke in the main
     * app color.
     */
    private val cancelBtnBg by lazySync {
        DrawableBuilder().rectangle()
            .cornerRadius(DensityUtil.dp(24f))
            .strokeColor(AabViewUtil.getColor(com.lanlatix.weparty.R.color.color_app_main))
            .strokeWidth(DensityUtil.dp(0.5f))
            .build()
    }

    override fun initViews() {
        super.initViews()
        binding.cancelBtn.background = cancelBtnBg
        // UserItem rows go to CarItem and ApplicantItem rows go to ApplicantItemBinder; both
        // binders report clicks back to this dialog.
        listAdapter.register(UserItem::class.java, CarItem(this))
        listAdapter.register(ApplicantItem::class.java, ApplicantItemBinder(this))
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
            addItemDecoration(SpaceItemDecoration(0, DensityUtil.dp(44f)))
        }
        // 申请上麦
        binding.applyBtn.click(1500L) {
            // 检查麦上限制
            if (LevelHelper.Restriction.isRestricted()) return@click
            // Each tap observes a fresh LiveData from applyOnMic. On success the buttons are
            // swapped locally and the list is refetched so the rank tip updates. Failures are only
            // passed to ResultHandler.
            roomSeatViewModel.applyOnMic().observe(viewLifecycleOwner) {
                ResultHandler.handle(it)
                when (it) {
                    is ApiResult.Success -> {
                        binding.applyBtn.hide()
                        binding.cancelBtn.show()
                        loadData()
                    }
                    is ApiResult.Failure -> {
                    }
                }
            }
        }
        // 取消上麦
        binding.cancelBtn.click(1500L) {
            // Mirrors the apply flow: on success the apply button returns and the list reloads.
            roomSeatViewModel.cancelApply().observe(viewLifecycleOwner) {
                ResultHandler.handle(it)
                when (it) {
                    is ApiResult.Success -> {
                        binding.applyBtn.show()
                        binding.cancelBtn.hide()
                        loadData()
                    }
                    is ApiResult.Failure -> {
                    }
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Results arrive through applyList, observed in observeViewModel, not through a return
        // value.
        roomSeatViewModel.requestList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Runs on every list update and checks the mode each time; if neither apply nor member
        // mode holds, nothing on screen changes.
        roomSeatViewModel.applyList.observe(viewLifecycleOwner) {
            if (memberViewModel.isApplyMode()) {
                // 申请模式
                val selfIndex = it.indexOfFirst { user -> user.uid == ProfileProvider.CurrentUser.uid }
                if (selfIndex != -1) {
                    // The rank is one-based: a user at index 2 sees "3".
                    val selfIndexString = (selfIndex + 1).toString()
                    val tipString = AabViewUtil.getString(R.string.room_application_current_rank, selfIndexString)
                    // Locates the rank digits in the formatted text so only they are colored; if
                    // they are not found, the plain text is shown instead.
                    val startIndex = tipString.indexOf(selfIndexString)
                    if (startIndex == -1) {
                        binding.tipText.text = tipString
                    } else {
                        val builder = SpannableStringBuilder(tipString)
                        builder.safeSetSpan(
                            ForegroundColorSpan(AabViewUtil.getColor(com.lanlatix.weparty.R.color.color_app_main)),
                            startIndex,
                            startIndex + selfIndexString.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        binding.tipText.text = builder
                    }
                } else {
                    // When the current user is not in the queue, the tip shows the queue length
                    // instead of a rank.
                    binding.tipText.text = AabViewUtil.getString(R.string.room_application_user, it.size)
                }
                listAdapter.setItems(it.map { user -> UserItem(user) })
                // Buttons follow applyStatus as read at this moment. Applied shows cancel, Handled
                // or NotApplied show apply, and any other status hides both.
                when (roomSeatViewModel.applyStatus) {
                    ApplyOnMicStatus.Applied -> {
                        binding.cancelBtn.show()
                        binding.applyBtn.hide()
                    }
                    ApplyOnMicStatus.Handled, ApplyOnMicStatus.NotApplied -> {
                        binding.cancelBtn.hide()
                        binding.applyBtn.show()
                    }
                    else -> {
                        binding.cancelBtn.hide()
                        binding.applyBtn.hide()
                    }
                }
            } else if (memberViewModel.isMemberMode()) {
                // 管理列表模式
                binding.tipText.text = AabViewUtil.getString(R.string.room_application_user, it.size)
                // Manager mode wraps each user in an ApplicantItem, whose binder gives accept and
                // reject actions; neither own-apply button is shown.
                listAdapter.setItems(it.map { user -> ApplicantItem(user) })
                binding.cancelBtn.hide()
                binding.applyBtn.hide()
            }
        }
    }

    override fun onAvatarClick(uid: Long) {
        // With no activity attached, nothing happens and the dialog stays open.
        activity?.supportFragmentManager?.let {
            val bundle = Bundle()
            bundle.putLong("extra_uid", uid)
            // The profile dialog is created by reflection and receives the uid under "extra_uid";
            // this dialog closes after showing it.
            val fragment = RoomMemberInfoFragment::class.java.newInstance() as BaseDialogFragment
            fragment.arguments = bundle
            fragment.show(it)
            dismiss()
        }
    }

    /**
     * isApply true accepts the applicant and false rejects them; both paths observe the result
     * with this view's lifecycle.
     */
    override fun onOpApply(opUid: Long, isApply: Boolean) {
        if (isApply) {
            roomSeatViewModel.acceptOnMic(opUid).observe(viewLifecycleOwner) {
                ResultHandler.handle(it)
                when (it) {
                    is ApiResult.Success -> {
                        ResultHandler.showToast(R.string.room_apply_on_mic_success_tip)
                        // Accepted rows are marked handled and redrawn in place instead of being
                        // removed, so the count in the tip stays the same. Every row with that uid
                        // is updated.
                        val removedIndexList = mutableListOf<Int>()
                        listAdapter.getCurrentItems().forEachIndexed { index, item ->
                            // 接受的，禁用操作
                            if (item is ApplicantItem && item.user.uid == opUid) {
                                item.handled = true
                                removedIndexList.add(index)
                            }
                        }
                        removedIndexList.forEach { index ->
                            listAdapter.notifyItemChanged(index)
                        }
                    }
                    is ApiResult.Failure -> {
                    }
                }
            }
        } else {
            roomSeatViewModel.rejectOnMic(opUid).observe(viewLifecycleOwner) {
                ResultHandler.handle(it)
                when (it) {
                    is ApiResult.Success -> {
                        val index = listAdapter.getCurrentItems().indexOfFirst { item -> item is ApplicantItem && item.user.uid == opUid }
                        if (index != -1) {
                            // The size is read before removal, so with 5 rows the tip shows 4
                            // afterward. Only the first matching row is removed, and if no row
                            // matches, the list and tip are left as they are.
                            val size = listAdapter.sizeOfItems()
                            listAdapter.removeItemsRange(index, 1)
                            binding.tipText.text = AabViewUtil.getString(R.string.room_application_user, size - 1)
                        }
                    }
                    is ApiResult.Failure -> {
                    }
                }
            }
        }
    }
}
