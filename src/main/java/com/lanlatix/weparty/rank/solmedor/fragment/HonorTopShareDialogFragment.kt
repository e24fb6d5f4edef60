package com.lanlatix.weparty.rank.solmedor.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import app.rank.binding.ShareChannelBinding
import app.share.ui.ShareBuilder
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.module.share.data.ShareLinkSource
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.solmedor.constants.HonorPalaceTopType

/**
 * Shares a podium place of the honour palace (/solmeDor/honorTopShareDialog): the card of the
 * place (shareTopType) with its holder (shareData), and a share button that opens the share sheet
 * with the holder's avatar and a link back to the hall. Tapping above the card closes it.
 */
class HonorTopShareDialogFragment : BaseDialogFragment(R.layout.dialog_honor_top_share) {

    var shareTopType: HonorPalaceTopType? = null

    var shareData: RankListItemData? = null

    private val binding by viewBinding(ShareChannelBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills shareTopType and shareData from the arguments before the views read them.
        Router.instance.inject(this)
    }

    override fun initViews() {
        super.initViews()
        val userInfo = shareData?.userInfo
        binding.tvTitle.text = ResourceUtil.getString(R.string.wealth_honor_share_title)
        binding.vCloseArea.setOnClickListener { dismiss() }
        shareTopType?.let { binding.shareContent.ivBg.setImageResource(it.bgResId) }
        binding.shareContent.vAvatar.setImageUrl(userInfo?.url)
        binding.shareContent.tvName.setNameWithColor(userInfo)
        binding.flShareChannel.setOnClickListener {
            ShareBuilder()
                .setUrl(userInfo?.url.orEmpty())
                .setText(ResourceUtil.getString(R.string.wealth_honor_share_title))
                .setDeeplink(Router.buildFullPath("/solmeDor"))
                .setSource(ShareLinkSource.HonorTopShare.source)
                .show()?.show(childFragmentManager)
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
