/*
 * Shows a room's queue of users applying to go on mic, and renders it differently by role.
 * Audience members see their place in the queue and an apply or cancel button. Managers see rows
 * they can approve or reject. initViews wires the row types and buttons, and loadData asks the
 * seat view model for the list. observeViewModel re-renders the title, rows and buttons on every
 * list emission, so a successful apply or cancel refreshes the screen by calling loadData rather
 * than editing it directly.
 */
package com.lanlatix.weparty.room.jaldevik.onmic

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as unsynchronizedLazy
import app.room.notify.ApplyOnMicUser
import app.room.notify.OpApplyOnMicUser
import app.ui.decoration.SpaceItemDecoration
import app.util.resource.ResourceUtil
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import app.util.click.setClickListener as setThrottledClick
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.ApplyOnMicStatus
import com.lanlatix.weparty.room.R
import app.room.binding.ApplyUserListBinding as DialogOnMicApplicationBinding
import com.lanlatix.weparty.room.member.RoomUserInfoFragment
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import viewmodel.ToastHelper

class OnMicApplicationFragment : BaseFragment(R.layout.dialog_on_mic_application), OnMicActionListener {

    private val binding by viewBinding(DialogOnMicApplicationBinding::bind)

    /**
     * Scoped to the activity, so the application list and apply status are shared with any other
     * fragment of that activity that requests this view model.
     */
    private val roomSeatViewModel by viewModels<RoomSeatViewModel>(ownerProducer = { requireActivity() }, factoryProducer = { RoomViewModelFactory() })

    /**
     * Scoped to this fragment by default and used here only for the audience and manager role
     * checks.
     */
    private val memberViewModel by viewModels<RoomMemberViewModel>{ RoomViewModelFactory() }

    /**
     * Typed as Any because the list holds one of two wrapper types, picked by the viewer's role in
     * observeViewModel.
     */
    private val listAdapter by unsynchronizedLazy { MultiTypeListAdapter<Any>() }

    private val cancelBtnBg by unsynchronizedLazy {
        DrawableBuilder()
            .rectangle()
            .cornerRadius(DensityUtil.dp(24f))
            .strokeColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_app_main))
            .strokeWidth(DensityUtil.dp(0.5f))
            .build()
    }

    override fun initViews() {
        super.initViews()

        binding.cancelBtn.background = cancelBtnBg

        // Each wrapper class maps to its own row binder, and both binders report clicks back to
        // this fragment through OnMicActionListener.
        listAdapter.register(ApplyOnMicUser::class.java, MicListAdapter(this))
        listAdapter.register(OpApplyOnMicUser::class.java, MicApplyAdapter(this))

        binding.userRv.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = listAdapter
            addItemDecoration(SpaceItemDecoration(0, DensityUtil.dp(44f)))
        }

        // When LevelModule.isLevelEnabled() returns true, the click does nothing. Each accepted
        // click observes a fresh LiveData returned by applyOnMic.
        binding.applyBtn.setThrottledClick(1500) {
            if (LevelModule.isLevelEnabled()) return@setThrottledClick

            roomSeatViewModel.applyOnMic().observe(viewLifecycleOwner) { r2 ->
                if (r2 is Result2.Success) {
                    // Swaps the buttons at once for feedback. The list observer recomputes them
                    // from the apply status after loadData returns.
                    binding.applyBtn.setGone()
                    binding.cancelBtn.setVisible()

                    loadData()

                } else if (r2 is Result2.Failure) {
                    ToastHelper.showFailure(r2)
                }
            }
        }

        // Unlike apply, cancel has no level check.
        binding.cancelBtn.setThrottledClick(1500) {
            roomSeatViewModel.cancelOnMicApply().observe(viewLifecycleOwner) { r2 ->
                if (r2 is Result2.Success) {
                    binding.applyBtn.setVisible()
                    binding.cancelBtn.setGone()
                    loadData()

                } else if (r2 is Result2.Failure) {
                    ToastHelper.showFailure(r2)
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        roomSeatViewModel.getOnMicApplicationList()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Only the audience and manager branches do anything, so a viewer in neither role gets no
        // change to the title, rows or buttons.
        roomSeatViewModel.onMicApplicationListLiveData.observe(viewLifecycleOwner) {
            if (memberViewModel.isCurrentUserAudience()) {
                val index = it.indexOfFirst {
                    it.uid == ProfileModule.getCurrentUid()
                }
                // Example: with five applicants and the current user at index 2, str is "3" and
                // the rank string is formatted with "3".
                if (index != -1) {
                    // Highlight the current user's queue position inside the title
                    val str = "${index + 1}"
                    val content = ResourceUtil.getString(R.string.room_application_current_rank, str)
                    val startS = content.indexOf(str)
                    // Falls back to plain text when the formatted string does not contain the
                    // digits.
                    if (startS == -1) {
                        binding.titleTv.text = content

                    } else {
                        SpannableStringBuilder(content).apply {
                            // Colours exactly the rank digits, from startS up to startS plus the
                            // digit count.
                            setBuilderSpanSafe(
                                ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_app_main)),
                                startS, startS + str.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            binding.titleTv.text = this
                        }
                    }
                } else {
                    // When the current user is not in the queue, the title shows the applicant
                    // count instead of a rank.
                    binding.titleTv.text = ResourceUtil.getString(R.string.room_application_user, it.size)
                }

                listAdapter.setItems(it.map { u -> ApplyOnMicUser(u) })
                // Applied with an empty list is treated like not applied and shows the apply
                // button again. Any status other than the three named here hides both buttons.
                when (roomSeatViewModel.getApplyOnMicStatus()) {
                    ApplyOnMicStatus.Applied -> {
                        if (it.isNotEmpty()) {
                            binding.cancelBtn.setVisible()
                            binding.applyBtn.setGone()
                        } else {
                            binding.applyBtn.setVisible()
                            binding.cancelBtn.setGone()
                        }
                    }
                    ApplyOnMicStatus.NotApplied,
                    ApplyOnMicStatus.Handled -> {
                        binding.cancelBtn.setGone()
                        binding.applyBtn.setVisible()
                    }
                    else -> {
                        binding.cancelBtn.setGone()
                        binding.applyBtn.setGone()
                    }
                }
            } else if (memberViewModel.isCurrentUserManager()) {
                // Managers get count-only titles and approve or reject rows, and they never see
                // the apply or cancel buttons.
                binding.titleTv.text = ResourceUtil.getString(R.string.room_application_user, it.size)
                listAdapter.setItems(it.map { u -> OpApplyOnMicUser(u) })
                binding.cancelBtn.setGone()
                binding.applyBtn.setGone()
            }
        }
    }

    override fun onAvatarClick(uid: Long) {
        // If the fragment is detached, activity is null and no profile dialog opens. Otherwise the
        // uid is passed under "extra_uid".
        activity?.supportFragmentManager?.let { fragmentManager ->
            val bundle = Bundle().apply {
                putLong("extra_uid", uid)
            }
            val dialogFragment = RoomUserInfoFragment::class.java.newInstance()
            dialogFragment.arguments = bundle
            dialogFragment.show(fragmentManager)
        }
    }

    override fun onOpApply(uid: Long, agree: Boolean) {
        if (agree) {
            // On success, every row with this uid is marked approved and redrawn in place, not
            // removed. The list only changes when loadData emits again.
            roomSeatViewModel.agreeOnMicApply(uid).observe(viewLifecycleOwner) { r2 ->
                ToastHelper.showFailure(r2)

                if (r2 is Result2.Success) {
                    ToastHelper.showToastRes(R.string.room_apply_on_mic_success_tip)

                    listAdapter.currentList2.forEachIndexed { index, any ->
                        if (any is OpApplyOnMicUser && any.userInfo.uid == uid) {
                            any.approved = true
                            listAdapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        } else {
            roomSeatViewModel.rejectOnMicApply(uid).observe(viewLifecycleOwner) { r2 ->
                ToastHelper.showFailure(r2)
                if (r2 is Result2.Success) {
                    // A rejected row is removed locally, and the title count comes from the
                    // adapter's size before removal. Example: four rows become three, and the
                    // title shows 3.
                    val index = listAdapter.currentList2.indexOfFirst { it is OpApplyOnMicUser && it.userInfo.uid == uid }
                    if (index != -1) {
                        val size = listAdapter.size()
                        listAdapter.removeRange(index, 1)
                        binding.titleTv.text = ResourceUtil.getString(R.string.room_application_user, size - 1)
                    }
                }
            }
        }
    }
}
