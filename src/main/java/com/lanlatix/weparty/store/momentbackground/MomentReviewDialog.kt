/*
 * Shows a full-screen preview dialog for a store moment background that cannot be cancelled. It
 * plays the goods' resource and, in scene 1, offers a button that toggles whether the goods is in
 * use. onCreate has the router fill isInUse and scene from the arguments, then reads goodsInfo.
 * initViews builds the button and starts the animation from those values. A click sends the toggle
 * through the activity-scoped StoreViewModel; on success it refreshes the backpack and dismisses.
 */
package com.lanlatix.weparty.store.momentbackground

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.effect.anim.AnimExtraConfig
import app.backpack.BackpackRepository
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.dialogfragment.blockBackEvent
import com.lanlatix.weparty.module.backpack.BackpackModule
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.store.data.UserGoodOpType
import app.store.binding.UseWavBinding
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import preview.Previewable
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper
import activity.setVisible

class MomentReviewDialog : BaseDialogFragment(com.lanlatix.weparty.store.R.layout.dialog_moment_bg_review), Previewable {

    private val binding: UseWavBinding by viewBinding(UseWavBinding::bind)

    var goodsInfo: StoreGoodsInfo? = null

    var isInUse: Boolean? = null //当前是否是在使用的状态

    var scene: Int? = null

    private val storeViewModel: StoreViewModel by activityViewModels { StoreViewModelFactory() }
    /**
     * Evaluated on first click success; a null result from createPanel just skips the refresh.
     */
    private val backpackViewModel: BackpackRepository? by lazyUnsynchronized { BackpackModule.createPanel(requireActivity()) }

    private fun updateUseBtn() {
        // An id of 0 leaves the button in its layout state; a null goodsInfo gives a null id and
        // does not return here.
        if (goodsInfo?.id == 0L) return
        val useScene = scene
        if (useScene == null || useScene != 1) return
        binding.clUse.setVisible()
        // A null isInUse is handled as not in use.
        if (isInUse == true) {
            binding.clUse.setBackgroundResource(R.drawable.common_stroke_app_color_radius_18)
            binding.useText.text = ResourceUtil.getString(R.string.common_using)
            binding.useText.setTextColor(ResourceUtil.getColorByRes(R.color.color_app_main))
        } else {
            binding.clUse.setBackgroundResource(R.drawable.common_app_color_radius_18)
            binding.useText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.useText.text = ResourceUtil.getString(R.string.common_use)
            binding.useText.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
        }

        // isInUse is re-read at click time, so the requested operation is always the opposite of
        // the shown state.
        binding.clUse.setOnClickListener {
            val realOpType = if (isInUse == true) UserGoodOpType.NO_USE else UserGoodOpType.USE
            // Without a goods id the click does nothing; each click observes a new LiveData.
            val liveDta = storeViewModel.updateUserGood(goodsInfo?.id ?: return@setOnClickListener, realOpType)
            liveDta.observe(viewLifecycleOwner) {
                if (it is Result2.Success) {
                    backpackViewModel?.refreshPackages()
                    dismiss()
                } else {
                    ToastHelper.showFailure(it)
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding.closeIcon.setOnClickListener { dismiss() }
        // Needs goodsInfo, isInUse and scene already set, since the button is built once here.
        updateUseBtn()
        binding.wavBg.setConfig(
            AnimExtraConfig(
            loop = -1
        ))
        // Without a resource URL the animation view gets no file.
        goodsInfo?.resUrl?.let { url ->
            binding.wavBg.setFileInnerOf(url)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills isInUse and scene before goodsInfo is read, so all three are set before initViews
        // uses them.
        Router.instance.inject(this)
        goodsInfo = arguments?.getParcelable<StoreGoodsInfo>("extra_good_info")
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(MATCH_PARENT, MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With cancel and back both blocked, only the close icon or a successful toggle closes the
        // dialog.
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, "MomentReviewDialog")
    }

}
