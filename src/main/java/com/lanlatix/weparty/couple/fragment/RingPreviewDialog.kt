/*
 * Shows a centred dialog that pages through a list of rings, one routed fragment per page, and can
 * hand the chosen ring back through an activity-scoped RingViewModel. Callers set the public
 * fields (ring list, target ring, bottom title, ring id in use) before showing it. initViews then
 * works out the start index, wires the pager and syncs the card. Each page change updates curIndex
 * and calls updateSwitchPage, which repaints the colour, price, title and description and may
 * toggle the bottom bar. hideBottom and showBottom resize the card and switch the divider and the
 * confirm bar together.
 */
package com.lanlatix.weparty.couple.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import activity.dp
import activity.setGone
import activity.setInvisible
import activity.setVisible
import com.lanlatix.frame.ext.ColorUtils
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import app.util.click.setClickListener as setOnSingleClickListener
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.couple.viewmodel.RingViewModel
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.EmptyFragment
import com.lanlatix.weparty.couple.data.RingInfo
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.google.android.material.tabs.TabLayoutMediator
import couple.databinding.RingCardBinding
import app.util.LongUtil
import preview.Previewable

class RingPreviewDialog : BaseDialogFragment(R.layout.dialog_ring_preview), Previewable {
    /**
     * Index into ringList of the page on screen; the confirm button and updateSwitchPage both read
     * it.
     */
    var curIndex = -1

    var ringList: ArrayList<RingInfo>? = null

    var bottomTitle: String? = null

    var ringInfo: RingInfo? = null //不传默认打开第一个，否则打开指定的

    /**
     * The bottom bar follows the page only when this is positive; at the default 0 it stays as
     * initViews set it.
     */
    var currencyCpUsingRingId: Long? = 0

    var goodsInfo: StoreGoodsInfo? = null

    private lateinit var fragmentPageAdapter: RingPagerAdapter

    private var dimAmount: Float = 0.7f

    private val ringPreviewViewModel by activityViewModels<RingViewModel> {
        CoupleViewModelFactory()
    }

    private val binding by viewBinding(RingCardBinding::bind)

    override fun initViews() {
        super.initViews()
        // indexOfFirst gives -1 when no ring id matches, including when ringInfo is null; the 0
        // fallback applies only to a null list.
        curIndex = ringList?.indexOfFirst {
            it.id == ringInfo?.id
        } ?: 0
        if (bottomTitle != null) {
            showBottom()
        } else {
            hideBottom()
        }
        binding.closeImage.setOnSingleClickListener {
            dismiss()
        }
        // Confirm passes the shown ring to the activity-scoped view model, so other fragments of
        // the same activity that use it see the choice; the dialog closes even when there is no
        // ring at curIndex.
        binding.confirmText.setOnSingleClickListener {
            ringList?.let {
                val ringInfo = it.getOrNull(curIndex)
                if (ringInfo != null) {
                    ringPreviewViewModel.setRingInfo(ringInfo)
                }
            }
            dismiss()
        }
        // Runs before the adapter exists so the card matches the start index; onPageSelected
        // repeats it on every page change.
        updateSwitchPage()
        fragmentPageAdapter = RingPagerAdapter()
        binding.viewPager.adapter = fragmentPageAdapter
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                curIndex = position
                updateSwitchPage()
            }
        })
        binding.viewPager.setCurrentItem(curIndex, false)
        // A single ring gets no tab indicators; a null list still gets them, since null is not
        // equal to 1.
        if(ringList?.size != 1) {
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.setCustomView(R.layout.layout_ring_tab)
            }.attach()
        }
    }

    private fun updateSwitchPage() {
        // The bottom bar is only toggled when a ring id in use was passed in
        if (LongUtil.isPositive(currencyCpUsingRingId)) {
            // Example: with ring 7 in use, landing on ring 7 hides the confirm bar and any other
            // ring shows it.
            val currencyId =
                (currencyCpUsingRingId?.toInt() == ringList?.getOrNull(curIndex)?.id)
            if (currencyId) {
                hideBottom()
            } else {
                showBottom()
            }
        }
        val colorString = ringList?.getOrNull(curIndex)?.bgColor ?: ""
        // A parse result of 0 leaves the previous background in place.
        if (ColorUtils.parseColor(colorString) != 0) {
            binding.ringBackground.setBackgroundColor(
                ColorUtils.parseColor(colorString)
            )
        }
        binding.goodValueText.text =
            ringList?.getOrNull(curIndex)?.goldCoins.toString()
        binding.ringTitleText.text =
            ringList?.getOrNull(curIndex)?.ringTitle ?: ""
        binding.descriptionText.text =
            ringList?.getOrNull(curIndex)?.ringDesc ?: ""
    }

    private fun hideBottom() {
        binding.containLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The card is 180dp high without the bottom bar and 230dp with it (showBottom); keep
            // the two paired.
            height = 180.dp
        }
        binding.dividerView.setInvisible()
        binding.ringCardBottomLayout.setGone()
    }

    private fun showBottom() {
        binding.dividerView.setVisible()
        binding.ringCardBottomLayout.setVisible()
        binding.containLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = 230.dp
        }
        binding.confirmText.text = bottomTitle//绑定底部标题
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands this dialog to the router's argument injection in onCreate, before initViews reads
        // the fields.
        Router.instance.inject(this)
    }

    inner class RingPagerAdapter : FragmentStateAdapter(this) {

        override fun getItemCount(): Int {
            // A null list still yields one page, and that page's fragment receives a null ring.
            return ringList?.size ?: 1
        }

        override fun createFragment(position: Int): Fragment {
            val fragment: BaseFragment? =
                Router.instance.getOrCreateInstanceByPath("/couple_ring_preview_path") as BaseFragment?
            val args = Bundle()
            // The page fragment reads its ring under this key.
            args.putParcelable("RingPreviewRingInfo", ringList?.getOrNull(position))
            fragment?.arguments = args
            return fragment ?: EmptyFragment()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Width is 86% of the screen, e.g. 1080px gives 928 after truncation; height wraps the
        // content.
        window.setLayout((DensityUtil.screenWidth() * 0.86).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window.attributes
        lp.dimAmount = dimAmount
        lp.gravity = Gravity.CENTER
        window.attributes = lp
    }
}
