/*
 * Shows a centered popup with one user's avatar, colored name, signature text and signature board
 * taken from a RankListItemData. In onCreate, Router.instance.inject fills honorData from the
 * arguments Bundle. initViews then hands each field to its view, including nulls when any link in
 * the chain is missing. resetWindowAttributes gives the window a fixed width, wrapped height,
 * transparent background and dimmed backdrop.
 */
package com.lanlatix.weparty.rank.solmedor.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import activity.floatToInt
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.databinding.DialogHonorRemarkBinding

/**
 * 财富荣耀 - 个人备注弹窗Fragment
 */
class HonorRemarkDialogFragment : BaseDialogFragment(R.layout.dialog_honor_remark) {

    companion object {
        private const val TAG = "HonorRemarkDialogFragment"
    }

    private val binding by viewBinding(DialogHonorRemarkBinding::bind)

    /**
     * Public and mutable so the argument binder can assign it; it stays null when no arguments
     * were supplied.
     */
    var honorData: RankListItemData? = null

    override fun initViews() {
        super.initViews()

        binding.root.setPadding(0, 0, 0, 0)
        // 头像
        binding.vAvatar.setImageUrl(honorData?.userInfo?.url)
        // 设置用户名
        binding.tvName.setNameWithColor(honorData?.userInfo)
        // 设置签名
        binding.tvRemark.text = honorData?.userInfo?.userWealthLevelInfo?.signature
        // 设置签名板
        binding.ivSign.setSignatureUrl(honorData?.userInfo?.userWealthLevelInfo?.signatureUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs the argument binder for this fragment, which copies "extra_honor_data" into
        // honorData.
        Router.instance.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)

        // Width is the 297.5f value converted by floatToInt; height follows the content.
        window.setLayout(297.5f.floatToInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            // Darkens whatever lies behind the dialog to 70 percent.
            dimAmount = 0.7f
            gravity = Gravity.CENTER
        }
    }
}
