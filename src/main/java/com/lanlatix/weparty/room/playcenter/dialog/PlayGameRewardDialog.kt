/*
 * Shows the rewards in `operatorData` as a grid with one column per reward, and claims them
 * through `CalneNorViewModel` when the receive button is tapped. `initViews` builds the grid from
 * `operatorData`, so the caller must assign it before the view is created. `observeViewModel`
 * handles the claim result. On success it passes the data to `clickCallback`, shows a success
 * toast and closes. On failure it only toasts. The window is resized to a full-screen,
 * transparent, dimmed overlay.
 */
package com.lanlatix.weparty.room.playcenter.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.common.data.Result2 as DataResource
import app.common.data.lazyUnsynchronized
import app.room.binding.RewardReceiveBinding
import app.ui.decoration.GridSpacingDecoration
import activity.intToInt
import viewmodel.ToastHelper
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.room.data.RewardDetailData
import com.lanlatix.weparty.zalvovo.data.RewardItemData
import com.lanlatix.weparty.room.playcenter.viewmodel.CalneNorViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.room.R as RoomR

class PlayGameRewardDialog : BaseDialogFragment(RoomR.layout.dialog_play_game_reward) {

    /**
     * Read only in `initViews`, so changes made after the view is built do not reach the grid.
     */
    var operatorData: RewardDetailData? = null

    private val binding: RewardReceiveBinding by viewBinding(RewardReceiveBinding::bind)

    private val defaultSpanSize = 2
    private val adapter: MultiTypeListAdapter<RewardItemData> by lazyUnsynchronized {
        MultiTypeListAdapter()
    }
    private val playCenterViewModel by viewModels<CalneNorViewModel> { RoomViewModelFactory() }

    override fun initViews() {
        super.initViews()
        // One column per reward; the default span is used when there are no rewards.
        val spanSize = if (operatorData?.rewardList.orEmpty().isEmpty()) defaultSpanSize else operatorData?.rewardList?.size
        binding.rewardList.layoutManager = GridLayoutManager(context, spanSize ?: defaultSpanSize)
        adapter.register(RewardItemData::class.java, RewardItemViewBinder())
        binding.rewardList.adapter = adapter
        // Columns for the spacing decoration follow the list size whenever the list is non-null,
        // so three rewards give three columns, matching the grid.
        val count = if (operatorData?.rewardList != null) operatorData?.rewardList!!.size else defaultSpanSize
        binding.rewardList.addItemDecoration(GridSpacingDecoration(count, intToInt(8), 0, false))
        // When `rewardList` is null the adapter gets no items and the grid stays empty.
        operatorData?.rewardList?.let {
            adapter.setItems(it)
        }
        // Debounced so rapid taps do not start repeated claim requests.
        ViewClickUtil.setDebounceClick(binding.btnReceive) {
            playCenterViewModel.toReceiveReward()
        }
        ViewClickUtil.setDebounceClick(binding.ivClose) {
            dismiss()
        }
    }

    override fun observeViewModel() {
        // Bound to `viewLifecycleOwner`, so results stop arriving once the dialog's view is
        // destroyed.
        playCenterViewModel.receiveResultEvent.observe(viewLifecycleOwner) {
            when (it) {
                is DataResource.Success -> {
                    clickCallback?.invoke(it.data)
                    ToastHelper.showToastRes(com.lanlatix.weparty.R.string.common_success)
                    dismiss()
                }
                is DataResource.Failure -> {
                    // A failure with an empty message shows no toast, and the dialog stays open in
                    // every failure case so the user can retry.
                    if (it.error.msg.isEmpty()) return@observe
                    ToastHelper.showToast(it.error.msg)
                }
                else -> {
                    // Any other result state reports `false` to the callback without closing the
                    // dialog.
                    clickCallback?.invoke(false)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs right after `super.onCreate`, before any view is initialised.
        Router.instance.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Full-screen and transparent so the layout draws its own panel, with the area behind
        // dimmed to 0.7.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7f
        }
    }
}
