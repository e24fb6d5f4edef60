/*
 * Fills a family task card from a FamilyTask: the rank label, this month's experience and
 * progress, a level background and medal, and click targets that open web pages or call the
 * FamilyEventListener. onBindViewHolder sets these views first and then calls bindRankBanners.
 * That method builds one FamilyRankBanner for each non-empty day, week and month rank list and
 * gives them to a vertical MarqueeFlipperView through the inner FamilyRankBannerAdapter. The
 * adapter shows up to three family covers per page, each with a rank frame animation chosen by the
 * banner's period.
 */
package com.lanlatix.weparty.family.detail.adapter

import activity.setGone
import activity.setVisible
import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import app.effect.anim.AnimExtraConfig
import app.family.databinding.ItemFamilyTaskBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.effect.view.EffectSource
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.ext.setSpanSafe
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as setDebounceClick
import com.lanlatix.weparty.commonui.flipper.MarqueeFlipperView
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.module.family.data.FamilyRankInfo
import family.events.FamilyEventListener
import family.model.FamilyTask
import family.resource.FamilyAssets
import web.links.WebUrls

class FamilyTaskViewBinder(private val listener: FamilyEventListener) : MultiTypeItemBinder<FamilyTask, BindingViewHolder<ItemFamilyTaskBinding>>() {

    /**
     * Period of a rank banner; the adapter uses it to pick which set of three frame URLs to show.
     */
    enum class FamilyRankType {
        Day,
        Week,
        Month,
    }

    /**
     * Indexed by familyLevel, so levels 0 to 4 each get a background; any other level finds
     * nothing and leaves the background as it was.
     */
    private val levelBackgrounds = listOf(
        R.drawable.family_detail_task_bg_0,
        R.drawable.family_detail_task_bg_1,
        R.drawable.family_detail_task_bg_2,
        R.drawable.family_detail_task_bg_3,
        R.drawable.family_detail_task_bg_4
    )

    /**
     * Flipper adapter with one page per FamilyRankBanner; pages come from createView and are
     * filled by bindView.
     */
    inner class FamilyRankBannerAdapter(
        private val context: Context,
        private val filpperView: MarqueeFlipperView,
        data: List<FamilyRankBanner>
    ) : MarqueeFlipperView.FlipperAdapter<FamilyRankBanner>(data) {
        override fun createView(item: FamilyRankBanner?): View {
            // Inflated against the flipper for layout params but not attached, because
            // attachToRoot is false.
            return LayoutInflater.from(context).inflate(R.layout.layout_family_task_top_banner_item, filpperView, false)
        }

        // Gathers the three cover and frame views in rank order, so index 0 is the top family.
        override fun bindView(view: View, index: Int, item: FamilyRankBanner) {
            if (item == null) return
            val cover1 = view.findViewById<NetworkImageView>(R.id.top_family_cover_1)
            val cover2 = view.findViewById<NetworkImageView>(R.id.top_family_cover_2)
            val cover3 = view.findViewById<NetworkImageView>(R.id.top_family_cover_3)

            val avatarFrame1 = view.findViewById<WeAnimView>(R.id.top_family_avatar_frame_1)
            val avatarFrame2 = view.findViewById<WeAnimView>(R.id.top_family_avatar_frame_2)
            val avatarFrame3 = view.findViewById<WeAnimView>(R.id.top_family_avatar_frame_3)

            val coverViewList = listOf(cover1, cover2, cover3)
            val avatarFrameList = listOf(avatarFrame1, avatarFrame2, avatarFrame3)

            // Cover URLs keep the rank list order, and the frame URL list is picked by period. A
            // week banner with two entries shows covers 1 and 2 with week frames 1 and 2; the
            // third slot stays hidden.
            updateBannerImages(item.list.map { it.coverUrl }, coverViewList, when (item.type) {
                FamilyRankType.Day -> {
                    listOf(
                        FamilyAssets.taskBannerTop1DayUrl,
                        FamilyAssets.taskBannerTop2DayUrl,
                        FamilyAssets.taskBannerTop3DayUrl
                    )
                }
                FamilyRankType.Week -> {
                    listOf(
                        FamilyAssets.taskBannerTop1WeekUrl,
                        FamilyAssets.taskBannerTop2WeekUrl,
                        FamilyAssets.taskBannerTop3WeekUrl
                    )
                }
                FamilyRankType.Month -> {
                    listOf(
                        FamilyAssets.taskBannerTop1MonthUrl,
                        FamilyAssets.taskBannerTop2MonthUrl,
                        FamilyAssets.taskBannerTop3MonthUrl
                    )
                }
            }, avatarFrameList)
        }

        // Hides every slot first, because a page view can be bound again with a shorter list. Then
        // it shows only the slots that have a cover URL at the same index.
        private fun updateBannerImages(
            coverList: List<String>,
            coverViews: List<NetworkImageView>,
            avatarFrameUrlList: List<String>,
            avatarFrameList: List<WeAnimView>
        ) {
            coverViews.forEach { it.setGone() }
            avatarFrameList.forEach { it.setGone() }
            // Entries past the third get no view from getOrNull and are dropped. Inside this block
            // the index stays below three, matching the three frame URLs.
            coverList.forEachIndexed { index, url ->
                coverViews.getOrNull(index)?.apply {
                    setImageUrl(url)
                    setVisible()

                    avatarFrameList.getOrNull(index)?.apply {
                        setVisible()
                        // The config is set before the URL on each bind.
                        setConfig(AnimExtraConfig(ratio = -1f, scaleType = ImageView.ScaleType.FIT_XY))
                        setUrl(avatarFrameUrlList[index])
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemFamilyTaskBinding> {
        val binding = ItemFamilyTaskBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemFamilyTaskBinding>, item: FamilyTask) {
        with(holder.binding) {
            // Rank 0 shows "-", ranks above 99 show "99+", and all others print as is. For
            // example, 150 gives "99+" and 7 gives "7".
            if (item.familyDetailInfo.rank == 0) {
                tvFamilyRank.text = "-"
            } else if (item.familyDetailInfo.rank > 99) {
                tvFamilyRank.text = "99+"
            } else {
                tvFamilyRank.text = item.familyDetailInfo.rank.toString()
            }
            // Opens the full-screen web route with the family member page URL.
            rankLayout.setDebounceClick {
                Router
                    .createRequest(holder.itemView.context, "/web/full_screen")
                    .putExtra("extra_url", WebUrls.familyMemberUrl)
                    .navigate()
            }
            tvMonthExp.text = ResourceUtil.getString(R.string.family_detail_task_exp_text, item.familyDetailInfo.exp.toString())
            // With level info, the line reads "label score/nextScore", with only the score colored
            // and bold. Without it, the text is hidden and the progress bar is not touched.
            item.familyDetailInfo.familyInfo!!.familyLevelInfo?.let {
                tvMonthExpProgress.setVisible()
                val spanBuilder = SpannableStringBuilder()
                spanBuilder.append(ResourceUtil.getString(R.string.family_task_this_month_exp) + " ")
                // A separate SpannableString, so the spans cover only the score digits and not the
                // label or "/nextScore".
                val spannableStringBuilder = SpannableString("${it.score}")
                spannableStringBuilder.setSpanSafe(
                    ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFE983B)),
                    0,
                    spannableStringBuilder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpanSafe(
                    StyleSpan(Typeface.BOLD),
                    0,
                    spannableStringBuilder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanBuilder.append(spannableStringBuilder)
                spanBuilder.append("/")
                spanBuilder.append(SpannableString("${it.nextScore}"))
                // Copied into an immutable SpannedString before it is set on the view.
                tvMonthExpProgress.text = SpannedString(spanBuilder)
                tvNextMonthText.text = ResourceUtil.getString(R.string.family_task_next_month_level_family)
                // Avoids dividing by zero; when nextScore is 0 the bar keeps its earlier value.
                // For example, score 450 with nextScore 1000 gives 45.
                if (it.nextScore != 0) {
                    val progress = ((it.score * 100f) / it.nextScore).toInt()
                    progressBar.progress = progress
                }
            } ?: run {
                tvMonthExpProgress.setGone()
            }
            levelBackgrounds.getOrNull(item.familyDetailInfo.familyInfo!!.familyLevel)?.let {
                middleLayout.setBackgroundResource(it)
            }
            // Only joined members see the my-task entry; a null familyInfo also hides it.
            myTaskLayout.isVisible = item.familyDetailInfo.familyInfo?.isJoined == true
            myTaskLayout.setDebounceClick {
                Router
                    .createRequest(holder.itemView.context, "/web/full_screen")
                    .putExtra("extra_url", WebUrls.familyTaskUrl)
                    .navigate()
            }
            middleLayout.setDebounceClick {
                // Passes level 0 when familyInfo is null; the medal click below does the same.
                listener.onFamilyLevelClick(item.familyDetailInfo.familyInfo?.familyLevel ?: 0)
            }

            // Medal picked by level index; a null familyInfo maps to -1, so getOrNull returns null
            // and setUrl gets null.
            effectView.setUrl(FamilyAssets.medalUrls.getOrNull(item.familyDetailInfo.familyInfo?.familyLevel ?: -1))
            effectView.setDebounceClick {
                listener.onFamilyLevelClick(item.familyDetailInfo.familyInfo?.familyLevel ?: 0)
            }

            topFamilyLayout.setDebounceClick {
                listener.onFamilyTopFamilyBannerClick()
            }

            // Banners are bound last, after all the card's own views.
            bindRankBanners(holder, item)
        }
    }

    /**
     * One flipper page: a ranked family list and the period it belongs to.
     */
    data class FamilyRankBanner(
        val list: List<FamilyRankInfo>,
        val type: FamilyRankType
    )

    /**
     * Banners are added in Day, Week, Month order; a null or empty list adds no page, so there can
     * be zero to three pages.
     */
    private fun bindRankBanners(holder: BindingViewHolder<ItemFamilyTaskBinding>, item: FamilyTask) {
        val rankBannerList = ArrayList<FamilyRankBanner>()

        item.familyDetailInfo.dayRankList?.takeIf {
            it.isNotEmpty()
        }?.let {
            rankBannerList.add(FamilyRankBanner(it, FamilyRankType.Day))
        }

        item.familyDetailInfo.weekRankList?.takeIf {
            it.isNotEmpty()
        }?.let {
            rankBannerList.add(FamilyRankBanner(it, FamilyRankType.Week))
        }

        item.familyDetailInfo.monthRankList?.takeIf {
            it.isNotEmpty()
        }?.let {
            rankBannerList.add(FamilyRankBanner(it, FamilyRankType.Month))
        }

        with(holder.binding.flipperView) {
            // Stops any running flip from an earlier bind before the adapter is replaced.
            stopFlipping()
            // vertical
            orientation = 1

            val adapter = FamilyRankBannerAdapter(holder.itemView.context, this, rankBannerList)
            // After setting the adapter, if the flipper has a child and there is at least one
            // banner, the first child is bound directly with the first banner.
            setAdapter(adapter)

            if (childCount > 0 && rankBannerList.isNotEmpty()) {
                adapter.bindView(getChildAt(0), 0, rankBannerList[0])
            }
            // Flipping starts only with two or more pages, so the setAutoStart argument is always
            // true here. With one or no banners, the flipper stays stopped.
            if (rankBannerList.size > 1) {
                setAutoStart(rankBannerList.size > 1)
                startFlipping()
            }
        }
    }
}
