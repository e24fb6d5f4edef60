/*
 * Shows a user level ranking screen. The top three ranks fill fixed header slots, every later rank
 * goes into a RecyclerView, and the viewer's own rank has its own panel. The rank list and a
 * stat-info value from two view models are merged in a MediatorLiveData that emits only once both
 * exist. Each emission then rebinds the header, the own-rank panel and the list. onPreCreate sets
 * up layout, navigation and two fade masks: the top one follows app bar collapse, and the bottom
 * one follows how much list is left to scroll.
 */
package com.lanlatix.weparty.rank.level

import activity.dp
import activity.setGone as gone
import activity.setVisible as visible
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rank.binding.ActivityUserLevelRankBinding
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.imageview.AvatarView
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.StatInfoFreqRes
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.profile.view.UserSignaturePadView
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.module.rank.view.WealthMarkProfileView
import com.lanlatix.weparty.rank.level.adapter.UserLevelRankItemViewBinder
import com.lanlatix.weparty.rank.viewmodel.RankListViewModel
import com.lanlatix.weparty.rank.solmedor.viewmodel.SolmeDorViewModel
import com.google.android.material.appbar.AppBarLayout
import app.ui.decoration.SpaceItemDecoration
import diff.ItemDiffCallback
import diff.RewardListDiffCallback
import app.rank.RankListResult
import app.util.resource.ResourceUtil
import app.common.data.lazyUnsynchronized

class UserLevelRankActivity : BaseActivity() {

    /**
     * Inflated on first access, which happens in onPreCreate through setContentView; the NONE mode
     * assumes main-thread access only.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityUserLevelRankBinding.inflate(layoutInflater) }

    private val rankListViewModel by viewModels<RankListViewModel>()
    private val solmeDorViewModel by viewModels<SolmeDorViewModel>()
    /**
     * Submitted lists are diffed with RewardListDiffCallback; the item binder is registered in
     * onPreCreate before the adapter is attached.
     */
    private val rankListAdapter by lazyUnsynchronized { MultiTypeListAdapter<ItemDiffCallback>(RewardListDiffCallback()) }

    override fun onPreCreate() {
        super.onPreCreate()

        setContentView(binding.root)

        // Moves the top bar down by the status bar height so it sits below it.
        binding.clTopBar.updateLayoutParams<ConstraintLayout.LayoutParams> { topMargin = DensityUtil.getStatusBarHeight(this@UserLevelRankActivity) }


        // 返回
        binding.ivBack.setOnClickListener { finish() }
        // 签名编辑
        binding.ivMySignatureEdit.setOnClickListener {
            Router.createRequest(this, "/signatureEdit").start()
        }

        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val headerHeight = 100.dp
            // Fraction of a fixed 100dp header that has collapsed; an offset of -50dp gives 0.5,
            // so the top mask is half opaque.
            val progress = kotlin.math.abs(verticalOffset).toFloat() / headerHeight

            binding.vScrollMaskTop.alpha = progress
        })

        // 首次布局完成后刷新初始透明度
        binding.rvRank.doOnLayout {
            refreshScrollAlpha()
        }

        // 滑动时刷新透明度
        binding.rvRank.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                refreshScrollAlpha()
            }
        })

        // 注册列表 ViewBinder：前3名展示在顶部，列表从第4名开始
        rankListAdapter.register(RankListItemData::class.java, UserLevelRankItemViewBinder())

        binding.rvRank.adapter = rankListAdapter
        binding.rvRank.addItemDecoration(SpaceItemDecoration(0, 92.dp, 18.dp))
        binding.rvRank.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // The header background is a video whose path is resolved to a full URL by the OSS
        // service.
        binding.wavHeaderBg.loadUrl(ossService().resolveUrl("/big_img/user_level/level_rank_header_bg.mp4"))
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.inject(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        val combined = MediatorLiveData<Pair<RankListResult, StatInfoFreqRes>>()

        // Both source callbacks capture these locals, which hold the latest value from each
        // source.
        var rankListResult: RankListResult? = null
        var statInfoFreqRes: StatInfoFreqRes? = null

        combined.addSource(rankListViewModel.getRankListLiveData()) {
            rankListResult = it
            // Each new value from either source re-emits with the other's cached value, so a
            // reloaded rank list re-renders with the stat info already held.
            combined.emitPairIfReady(rankListResult, statInfoFreqRes)
        }

        combined.addSource(solmeDorViewModel.getStatInfoFreq()) {
            statInfoFreqRes = it
            combined.emitPairIfReady(rankListResult, statInfoFreqRes)
        }

        combined.observe(this) { (result, statInfoFreqRes) ->
            val rankList = result.rankList

            bindMyRank(result.mineRankInfo, statInfoFreqRes)

            // Slots are matched by userRank, not by list position, so a rank missing from the list
            // leaves its slot showing the placeholder.
            bindTopRankItem(
                rankList.firstOrNull { it.userRank == 1 },
                binding.avatarTop1,
                binding.nivTop1CountryFlag,
                binding.tvNameTop1,
                binding.tvTop1Amount,
                binding.uspvSignatureTop1,
                binding.wmpvTop1
            )

            bindTopRankItem(
                rankList.firstOrNull { it.userRank == 2 },
                binding.avatarTop2,
                binding.nivTop2CountryFlag,
                binding.tvNameTop2,
                binding.tvTop2Amount,
                binding.uspvSignatureTop2,
                binding.wmpvTop2
            )

            bindTopRankItem(
                rankList.firstOrNull { it.userRank == 3 },
                binding.avatarTop3,
                binding.nivTop3CountryFlag,
                binding.tvNameTop3,
                binding.tvTop3Amount,
                binding.uspvSignatureTop3,
                binding.wmpvTop3
            )

            // 列表仅展示第4名及之后
            rankListAdapter.submitList(rankList.drop(3))
        }

    }

    override fun initObservers() {
        super.initObservers()
        // The result of this request arrives through getRankListLiveData, which observeViewModel
        // merges.
        rankListViewModel.getRankList(3, 10, 3, System.currentTimeMillis(), null)
    }

    /**
     * Fills one header slot through three levels of fallback: no entry, an entry without user
     * info, and a full entry.
     */
    private fun bindTopRankItem(
        data: RankListItemData?,
        avatar: AvatarView,
        countryFlag: NetworkImageView,
        name: UserNameTextView,
        amount: AppCompatTextView,
        signaturePad: UserSignaturePadView,
        wealthMarkProfileView: WealthMarkProfileView
    ) {
        // With no entry for this rank, the slot shows "--", the default avatar and an empty name,
        // and the flag and signature pad are hidden.
        if (data == null) {
            amount.text = "--"
            countryFlag.gone()
            name.setName("")
            avatar.setActualImageResource(R.drawable.common_default_avatar_ic)
            signaturePad.gone()
            return
        }

        // The listener captures this entry's uid and opens that user's profile.
        avatar.setOnClickListener {
            Router.createRequest(this, "/userProfile")
                .putExtra("extra_uid", data.uid)
                .start()
        }

        // 国籍旗帜
        val flagUrl = data.countryFlag
        if (flagUrl.isNullOrEmpty()) {
            countryFlag.gone()
        } else {
            countryFlag.visible()
            countryFlag.setImageUrl(data.countryFlag)
        }

        val userInfo = data.userInfo
        // Without user info, only the avatar, name and signature pad are reset before returning.
        if (userInfo == null) {
            avatar.setActualImageResource(R.drawable.common_default_avatar_ic)
            name.setName("")
            signaturePad.gone()
            return
        }

        // The amount field shows the user's level, formatted through the level_user_level_3
        // string.
        amount.text = ResourceUtil.getString(R.string.level_user_level_3, userInfo.level.toString())
        avatar.setImageUrl(userInfo.url)

        name.setDisplayNameWithColor(userInfo)
        wealthMarkProfileView.setWealthMarks(userInfo.markList)

        val wealthLevelInfo = userInfo.userWealthLevelInfo
        // The signature pad is shown only when wealth level info exists, and it supplies the
        // signature URL.
        if (wealthLevelInfo == null) {
            signaturePad.gone()
        } else {
            signaturePad.visible()
            signaturePad.updateWealthLevel(userInfo.wealthLevel, wealthLevelInfo.signatureUrl)
        }
    }

    /**
     * Binds the viewer's own rank panel; statInfoFreqRes supplies the wealth level needed to show
     * the signature section.
     */
    private fun bindMyRank(data: RankListItemData?, statInfoFreqRes: StatInfoFreqRes) {
        if (data == null) {
            binding.tvMyRank.text = "--"
            return
        }
        // A rank of 0 counts as unranked and shows "--"; a rank of 15 shows "15".
        binding.tvMyRank.text = if (data.userRank != 0) data.userRank.toString() else "--"

        // When the entry carries no user info, the profile module's current user is used instead.
        val userInfo = data.userInfo ?: ProfileModule.currentUserInfo
        if (userInfo == null) {
            binding.tvMyName.setName("")
            binding.avMyAvatar.setActualImageResource(R.drawable.common_default_avatar_ic)
            return
        }
        binding.tvMyLevel.text = ResourceUtil.getString(R.string.level_user_level_3, userInfo.level.toString())
        binding.tvMyName.setDisplayNameWithColor(userInfo)
        binding.avMyAvatar.setImageUrl(userInfo.url)
        binding.wmpvMyNameplate.setWealthMarks(userInfo.markList, false)

        binding.avMyAvatar.setOnClickListener {
            Router.createRequest(this, "/userProfile")
                .putExtra("extra_uid", userInfo.uid)
                .start()
        }

        // With a limit of 5, wealth level 5 shows the signature section and level 4 hides it.
        if (userInfo.wealthLevel >= statInfoFreqRes.wealthLevelLimit) {
            binding.clMySignature.visible()
        } else {
            binding.clMySignature.gone()
        }
        // The pad is updated even while hidden, and the signature URL may be null.
        binding.uspvMySignature.updateWealthLevel(
            userInfo.wealthLevel,
            userInfo.userWealthLevelInfo?.signatureUrl,
            true
        )
    }

    // 两份数据都已到达时才合并下发
    private fun MediatorLiveData<Pair<RankListResult, StatInfoFreqRes>>.emitPairIfReady(
        rankListResult: RankListResult?,
        statInfoFreqRes: StatInfoFreqRes?
    ) {
        // A pair is emitted only after both sources have delivered at least once; until then
        // nothing is rendered.
        if (rankListResult != null && statInfoFreqRes != null) {
            value = (rankListResult to statInfoFreqRes)
        }
    }

    /**
     * Sets the bottom mask alpha from how far the list is from its end, fading it out over the
     * last 100dp.
     */
    private fun refreshScrollAlpha() {
        val threshold = 100.dp
        val recyclerView = binding.rvRank
        val range = recyclerView.computeVerticalScrollRange()
        val extent = recyclerView.height
        // When the content fits in the view, nothing is left to scroll, so the mask is hidden.
        if (range <= extent) {
            // 无需滚动，隐藏底部遮罩
            binding.vScrollMaskBottom.alpha = 0f
            return
        }
        val offset = recyclerView.computeVerticalScrollOffset()
        // Pixels still below the viewport. With a range of 3000, a height of 2000 and an offset of
        // 950, remaining is 50; against a 300px threshold, alpha is about 0.17.
        val remaining = range - extent - offset
        val alpha: Float = if (remaining <= 0) {
            0f
        } else {
            if (remaining < threshold) remaining.toFloat() / threshold else 1f
        }
        binding.vScrollMaskBottom.alpha = alpha
    }

    companion object
}
