/*
 * Shows a looping card carousel of banner items next to a button that opens a full-screen web
 * page. Banner data comes from the activity-scoped visitors view model: loadData requests the
 * visitors list, and observeViewModel pushes each emitted result into the single lazily built
 * adapter that initBannerView attached to the banner. Tapping a banner item sends its url to
 * handleLink.
 */
package com.lanlatix.weparty.visitors.fragment

import android.content.Context
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as setDebouncedClickListener
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.module.operation.banner.data.BannerInfo
import com.lanlatix.weparty.util.handleLink
import com.lanlatix.weparty.visitors.R
import com.lanlatix.weparty.visitors.adapter.VisitorsBannerAdapter
import app.binding.visitors.VisitorBannerBinding as FragmentVisitorsGuideBinding
import com.lanlatix.weparty.visitors.viewmodel.HistoryVisitorsViewModel
import activity.findBaseActivity
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as lazyUn
import app.visitors.ui.CardPageTransformer
import web.links.WebUrls

class VisitorsGuideFragment : BaseFragment(R.layout.fragment_visitors_guide) {

    private val binding: FragmentVisitorsGuideBinding by viewBinding(FragmentVisitorsGuideBinding::bind)
    /**
     * Scoped to the activity, so this state is shared with anything else in that activity using
     * the same view model.
     */
    private val viewModel: HistoryVisitorsViewModel by activityViewModels()
    private val bannerAdapter by lazyUn {
        VisitorsBannerAdapter(emptyList())
    }

    override fun initViews() {
        super.initViews()
        binding.btnOpen.setDebouncedClickListener {
            val context: Context = requireContext()
            Router.createRequest(context, "/web/full_screen")
                .addParam("extra_url", WebUrls.activityUrl)
                .navigate()
        }

        //初始化其他餐数
        initBannerView()
    }

    private fun initBannerView() {
        val mBannerView = binding.banner
        mBannerView.setAutoPlay(false)
        mBannerView.viewPager2.apply {
            // With clipping off, neighbouring cards can draw outside the pager, and up to four
            // pages on each side stay laid out.
            offscreenPageLimit = 4
            setClipChildren(false)
        }
        mBannerView.setLifecycleOwner(viewLifecycleOwner)
        mBannerView.setAdapter(bannerAdapter, false)
        mBannerView.setLoop(true)
        mBannerView.setCurrentItem(0)
        // 设置Banner的切换动画和点击监听
        mBannerView.setPageTransformer(CardPageTransformer())
        mBannerView.setOnBannerClickListener { data, _ ->
            if (data is BannerInfo) {
                // Items without an icon ignore taps even when they carry a url.
                if (data.icon.isEmpty()) return@setOnBannerClickListener
                val activity = mBannerView.findBaseActivity() ?: return@setOnBannerClickListener
                handleLink(activity, data.url)
            }
        }


    }

    override fun loadData() {
        super.loadData()
        viewModel.loadVisitorsList(true, false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.visitorsLiveData.observe(viewLifecycleOwner) {
            // Any result other than Success gives null here, and that null is still passed on to
            // the adapter.
            val data = (it as? Result2.Success)?.data
            bannerAdapter.setData(data)
        }
    }

}
