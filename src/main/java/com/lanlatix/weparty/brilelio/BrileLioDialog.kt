/*
 * A bottom-anchored dialog that shows one of two child fragments as tabs, a header naming the
 * owner of the current guarded room, and a button that opens that room. initViews wires the button
 * and shows the stored tab, and loadData asks BrileLioViewModel to fetch guarding info.
 * observeViewModel then routes tab-switch events, dismiss events and guarding-info updates into
 * the view. onStart sizes the window.
 */
package com.lanlatix.weparty.brilelio

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import activity.setInvisible
import activity.setVisible
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.ellipsize
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import brilelio.databinding.GuardingBinding
import com.lanlatix.weparty.brilelio.viewmodel.CurrentGuardInfo
import com.lanlatix.weparty.brilelio.viewmodel.BrileLioEventViewModel
import com.lanlatix.weparty.brilelio.viewmodel.BrileLioViewModel
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom

class BrileLioDialog :
    BaseDialogFragment(R.layout.dialog_guard_treasure) {

    private val binding by viewBinding(GuardingBinding::bind)

    private val dialogViewModel by viewModels<BrileLioEventViewModel>()

    private val brileLioViewModel by viewModels<BrileLioViewModel>()

    /**
     * Index of the shown tab, starting at 0. initViews reads it, so a rebuilt view reopens the
     * last tab while this instance lives.
     */
    private var currentTab = 0

    /**
     * Any value other than 1 falls to TodayTreasureFragment, so 0 and 5 both show it.
     */
    private fun getFragmentByTab(tab: Int) : BaseFragment {
        return when (tab) {
            1 -> MyTreasureFragment()
            else -> TodayTreasureFragment()
        }
    }

    /**
     * Tags follow the same split as getFragmentByTab, so each tag matches the fragment it labels.
     */
    private fun getFragmentTagByTab(tab: Int) : String{
        return when (tab) {
            1 -> "MyTreasureFragment"
            else -> "TodayTreasureFragment"
        }
    }

    /**
     * Does nothing if the fragment is detached, no guarding info has loaded, or roomId is 0.
     * Otherwise it navigates to "/room" with that room and then closes the dialog.
     */
    private fun gotoGuardingRoom() {
        val currentActivity = activity ?: return
        val guardInfo = brileLioViewModel.currentGuardingInfo ?: return
        if (guardInfo.roomId == 0L) return
        Router.createRequest(currentActivity, "/room").apply {
            val roomInfo = EnterRoomInfo(guardInfo.roomId, JoinRoomFrom.GUARD_TREASURE_DIALOG.from)
            putExtra("extra_enter_room_info", roomInfo)
            navigate()
        }
        dismiss()
    }

    private fun resetDialogAttributes() {
        dialog?.apply {
            val window = this.window ?: return
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Height scales with screen width from a 375x650 design, capped below the status bar
            val height = (DensityUtil.getScreenWidth() / 375f * 650f).toInt()
            val heightNoStatusBar = DensityUtil.getScreenHeight() - DensityUtil.getStatusBarHeight(window)
            params.height = if (height > heightNoStatusBar) heightNoStatusBar else height
            params.dimAmount = 0.7f
            // A colour of 0 is transparent, so the layout's own background shows instead of the
            // default window frame.
            window.setBackgroundDrawable(ColorDrawable(0))
            window.attributes = params
            setCanceledOnTouchOutside(true)
        }
    }

    /**
     * replace removes the previous child and adds a new instance, so a tab's fragment state is not
     * kept across switches.
     */
    private fun switchTo(tab: Int) {
        currentTab = tab
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_content, getFragmentByTab(tab), getFragmentTagByTab(tab))
            .commit()
    }

    /**
     * A null value hides the header. Otherwise the owner name passes through ellipsize(10) before
     * it fills the title string.
     */
    private fun updateCurrentGuardInfo(currentGuardInfo: CurrentGuardInfo?) {
        if (currentGuardInfo == null) {
            binding.clGuarding.setInvisible()
            return
        }
        binding.clGuarding.setVisible()
        binding.tvGuardingTitle.text = ResourceUtil.getString(R.string.guarding_title, currentGuardInfo.ownerName.ellipsize(10))
    }

    override fun initViews() {
        super.initViews()
        binding.tvGo.setOnClickListener { gotoGuardingRoom() }
        switchTo(currentTab)
    }

    override fun loadData() {
        super.loadData()
        brileLioViewModel.loadCurrentGuardingInfo()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emitted value is used directly as a tab index.
        dialogViewModel.countLiveData.observe(viewLifecycleOwner) {
            switchTo(it)
        }
        // The emitted value is ignored, and any event closes the dialog.
        dialogViewModel.refreshLiveData.observe(viewLifecycleOwner) {
            dismiss()
        }
        brileLioViewModel.guardingInfoLiveData.observe(viewLifecycleOwner) {
            updateCurrentGuardInfo(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.lanlatix.weparty.R.style.BottomDialog)
    }

    /**
     * Resizing here rather than in onCreate runs it each time the dialog starts, once the dialog
     * exists.
     */
    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }
}
