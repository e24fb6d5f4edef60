/*
 * Shows one user's gift wishes in a three-column grid, and what picking a gift means depends on
 * whose list it is. initViews draws info passed in by the caller, and loadData fetches it only
 * when there is none; both paths end in showInfo, which rebuilds items and sets the buttons.
 * Clicks change isSelected on the shared items list, and setWishes and sendWish read the selection
 * back from it. A failed fetch or a successful wish setting dismisses the dialog, while a
 * successful send fetches the list again.
 */
package com.lanlatix.weparty.operation.brironix

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.common.data.Result2
import app.ui.binding.BriroNixDialogBinding
import app.util.resource.ResourceUtil
import app.util2.WelroBexData
import app.viewmodel3.ViewModelFactory
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.operation.brironix.data.UserBriroNixInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.brironix.viewmodel.BriroNixViewModel
import viewmodel.ToastHelper
import welrobex.ui.BriroNixAdapter
import welrobex.ui.BriroNixClickListener

/**
 * The gift wish dialog (/operation/gift_wish). For the user's own list that has no wish yet it
 * offers the listed gifts to pick and sets the picked ones as wishes (btnFinish); for another
 * user's wishes it sends the picked, not yet completed gift to that user (btnSend). The list comes
 * from the extras (uid, and the info when the caller has it) or is fetched for the uid.
 */
class BriroNixDialog : BaseDialogFragment(R.layout.fragment_gift_wish), BriroNixClickListener {

    private val binding by viewBinding(BriroNixDialogBinding::bind)

    private val viewModel by viewModels<BriroNixViewModel>(factoryProducer = { ViewModelFactory() })

    /**
     * Defaults to the current user, so when no uid is supplied the dialog shows the user's own
     * list.
     */
    var uid: Long = ProfileModule.getCurrentUid()

    var briroNixInfo: UserBriroNixInfo? = null

    private val adapter = MultiTypeAdapter()

    private var items: List<WelroBexData> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the view lifecycle starts, so values injected here are in place
        // when the views are set up.
        Router.inject(this)
    }

    /**
     * Compared on every read, against the uid that is current at that moment.
     */
    private val isMine: Boolean get() = uid == ProfileModule.getCurrentUid()

    // The own list is only picked while it has no wish; another user's list only once wished.
    private val canPick: Boolean
        get() = if (isMine) briroNixInfo?.status == BriroNixStatus.UnWish.status
        else briroNixInfo?.status == BriroNixStatus.Wished.status

    override fun initViews() {
        super.initViews()
        adapter.register(WelroBexData::class.java, BriroNixAdapter(this))
        // Three gifts per row.
        binding.rvBriroNix.layoutManager = GridLayoutManager(context, 3)
        binding.rvBriroNix.adapter = adapter
        binding.tvTitle.setText(if (isMine) R.string.operation_gift_wish_my_wish else R.string.operation_gift_wish_others_wish)
        binding.btnFinish.setOnClickListener { setWishes() }
        binding.btnSend.setOnClickListener { sendWish() }
        // Info supplied by the caller is drawn at once, without a fetch.
        briroNixInfo?.let { showInfo(it) }
    }

    override fun loadData() {
        super.loadData()
        if (briroNixInfo == null) fetchInfo()
    }

    private fun fetchInfo() {
        viewModel.getUserBriroNixInfo(uid, false).observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> showInfo(it.data)
                is Result2.Failure -> {
                    ToastHelper.showError(it.error)
                    // Closes the dialog when there is no info to show.
                    dismiss()
                }
            }
        }
    }

    private fun showInfo(info: UserBriroNixInfo) {
        briroNixInfo = info
        binding.tvTopDesc.setText(if (isMine && info.status == BriroNixStatus.UnWish.status) R.string.operation_gift_wish_set_wish else R.string.operation_gift_wish_wish)
        // Every item starts unselected, so each refetch clears the previous picks.
        items = info.giftWishes.map { WelroBexData(it, false, uid) }
        adapter.items = items
        adapter.notifyDataSetChanged()
        // With no info, or a status that allows no picking, both buttons stay hidden.
        binding.btnFinish.isVisible = isMine && canPick
        binding.btnSend.isVisible = !isMine && canPick
    }

    override fun onBriroNixClick(item: WelroBexData) {
        if (!canPick) return
        if (isMine) {
            // On the own list, any number of gifts can be toggled.
            item.isSelected = !item.isSelected
        } else {
            // One gift is sent at a time.
            items.forEach { it.isSelected = it === item && !it.isSelected }
        }
        adapter.notifyDataSetChanged()
    }

    private fun setWishes() {
        val giftIds = items.filter { it.isSelected }.map { it.briroNix.giftId }
        // With nothing picked, the button does nothing.
        if (giftIds.isEmpty()) return
        viewModel.setMyBriroNix(giftIds).observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    ToastHelper.showToast(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_success))
                    dismiss()
                }
                is Result2.Failure -> ToastHelper.showError(it.error)
            }
        }
    }

    private fun sendWish() {
        // Sends the first selected gift; with none selected, nothing is sent.
        val giftId = items.firstOrNull { it.isSelected }?.briroNix?.giftId ?: return
        // Sends 0 as the owner uid when RoomModule has no owner.
        viewModel.sendBriroNix(giftId, uid, RoomModule.getOwnerUid() ?: 0L).observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    ToastHelper.showToast(ResourceUtil.getString(R.string.operation_gift_wish_help_num, it.data))
                    // Fetches again, so the list shows the new state and the picks are cleared.
                    fetchInfo()
                }
                // The view model maps the failure and opens the VIP guide for VIP-only gifts.
                is Result2.Failure -> ToastHelper.showError(it.error)
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Places the dialog at the bottom, full width, over a transparent background.
        window.attributes = window.attributes.apply { gravity = Gravity.BOTTOM }
    }
}
