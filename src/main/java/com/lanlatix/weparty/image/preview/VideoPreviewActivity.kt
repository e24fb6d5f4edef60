/*
 * Shows a swipeable full-screen pager of videos, one VideoPreviewFragment per page, with a
 * "position/total" title, a back button and a report button. Router.inject in beforeCreate sets
 * videoList, currentIndex and ownerUid ahead of onPreCreate. onPreCreate builds the adapter, the
 * page listener and the title from those fields. The count, the pages and the title all go through
 * videosOrEmpty.
 */
package com.lanlatix.weparty.image.preview

import android.annotation.SuppressLint
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.image.databinding.VideoPreviewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.module.image.data.VideoItem
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.zalrirel.ZalriRelModule
import com.lanlatix.weparty.module.zalrirel.data.ReportFrom
import statusbar.StatusBarUtil

class VideoPreviewActivity : BaseActivity() {
    companion object

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        VideoPreviewBinding.inflate(layoutInflater)
    }

    private lateinit var adapter: PreviewPagerAdapter

    var videoList: ArrayList<VideoItem>? = null
    /**
     * Without a list, the pager gets an empty list and so has no pages.
     */
    val videosOrEmpty: List<VideoItem>
        get() = videoList ?: ArrayList()

    var currentIndex: Int = 0

    /**
     * This stays 0L unless an owner is passed, and 0L hides the report button.
     */
    var ownerUid: Long = 0L

    override fun beforeCreate() {
        super.beforeCreate()
        Router.inject(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onPreCreate() {
        StatusBarUtil.setTransparent(this)
        setNavigationBarColorRes(R.color.black)
        setContentView(binding.view)

        binding.back.setOnClickListener {
            finish()
        }

        adapter = PreviewPagerAdapter(supportFragmentManager)
        binding.vpVideos.adapter = adapter

        binding.vpVideos.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                binding.title.text = "${(position + 1)}/${videosOrEmpty.size}"
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Setting currentItem to 0 on a new pager fires no onPageSelected, so the title is written
        // here. An index of 1 with 4 videos triggers the listener instead, which gives "2/4".
        if (currentIndex == 0) {
            binding.title.text = "1/${videosOrEmpty.size}"
        }
        binding.vpVideos.currentItem = currentIndex

        // 举报
        binding.reportTv.isVisible = ownerUid != 0L && ownerUid != ProfileModule.instance.getCurrentUid()
        // The button is visible only for a known owner who is not the current user. The report is
        // sent with the IMAGE_PREVIEW source, the same as on the image screen.
        binding.reportTv.setOnClickListener {
            ZalriRelModule.instance.report(
                ownerUid,
                reportFrom = ReportFrom.IMAGE_PREVIEW
            )
        }
    }

    // behavior 1: only the current page's fragment is resumed
    inner class PreviewPagerAdapter(fm: FragmentManager):
        FragmentStatePagerAdapter(fm, 1){

        override fun getCount(): Int {
            return videosOrEmpty.size
        }

        /**
         * This is called only for positions below getCount, so the index is within videosOrEmpty.
         */
        override fun getItem(position: Int): Fragment {
            return VideoPreviewFragment.newInstance(videosOrEmpty[position])
        }

    }
}
