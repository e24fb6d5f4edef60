/*
 * Binds one wealth-level reward row: the card is styled by level, a nested four-column grid lists
 * the rewards, and up to three supporter avatars appear. Each view holder builds its own inner
 * adapter and grid layout once, in its init block. On every bind, the holder swaps in the row's
 * reward list. The holder keeps a copy of that list in rewardList, so a later tap on a reward can
 * open a preview dialog at the tapped item's position. Tapping a reward or the supporter count
 * opens a dialog on the top activity, but only when that activity is an AppCompatActivity.
 */
package com.lanlatix.weparty.rank.solmedor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.imageview.AvatarView
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.solmedor.data.WealthLevel
import com.lanlatix.weparty.rank.solmedor.data.WealthSupporterData
import com.lanlatix.weparty.rank.solmedor.dialog.SolmeDorRewardPreviewDialog
import com.lanlatix.weparty.rank.solmedor.dialog.SolmeDorRewardSupporterListDialog
import app.rank.binding.ItemSolmeDorRewardBinding
import app.ui.decoration.GridSpacingDecoration
import app.ui.decoration.SpanCenterDecoration
import diff.RewardListDiffCallback
import app.common.data.lazyUnsynchronized
import app.util.resource.ResourceUtil
import app.room.util.SolmeDorRewardData
import activity.dp
import activity.setGone as gone
import activity.setVisible as visible

class SolmeDorRewardItemViewBinder : MultiTypeItemBinder<SolmeDorRewardData, SolmeDorRewardItemViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: SolmeDorRewardData) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemSolmeDorRewardBinding.inflate(inflater, parent, false))
    }

    /**
     * A null supporter hides the avatar. Both branches set visibility because recycled holders may
     * carry the state of an earlier row.
     */
    private fun bindAvatar(item: WealthSupporterData?, view: AvatarView) {
        if (item == null) {
            view.gone()
        } else {
            view.visible()
            view.setImageUrl(item.userInfo.url)
        }
    }

    /**
     * The holder is an inner class so it can call the outer binder's bindAvatar.
     */
    inner class ViewHolder(
        binding: ItemSolmeDorRewardBinding
    ) : BindingViewHolder<ItemSolmeDorRewardBinding>(binding) {

        /**
         * The adapter is created on first use, which is the assignment in init. The class linker
         * chooses a binder from rewardResourceType. These type checks must match the ones in
         * getSpanSize, or a wide item would be drawn inside a single column.
         */
        private val rewardListAdapter by lazyUnsynchronized {
            MultiTypeListAdapter(RewardListDiffCallback()).apply {
                // 奖励列表按奖励类型注册ViewBinder
                register(RewardDetailData::class)
                    .to(
                        SolmeDorRewardListNormalItemViewBinder(::onRewardClick),
                        SolmeDorRewardListNameplateItemViewBinder(::onRewardClick),
                        SolmeDorRewardListSignatureItemViewBinder(::onRewardClick)
                    ).withClassLinker { _, item ->
                        when (item.rewardResourceType) {
                            ProductTypeConstant.HALL_OF_FAME_TAG.type -> SolmeDorRewardListNameplateItemViewBinder::class
                            ProductTypeConstant.SIGNATURE.type -> SolmeDorRewardListSignatureItemViewBinder::class
                            else -> SolmeDorRewardListNormalItemViewBinder::class
                        }
                    }
            }
        }

        /**
         * This holds the rewards of the row bound last. It is replaced on each bind and read by
         * onRewardClick.
         */
        private var rewardList = listOf<RewardDetailData>()

        init {
            binding.rewardRecyclerView.apply {
                // 网格样式，4列
                val gridLayoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
                // Nameplate and signature rewards take 2 of the 4 spans. Others take 1. For
                // example, [normal, nameplate, normal, signature, normal] gives spans 1+2+1=4 on
                // the first row, then 2+1=3 on the second.
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // getOrNull gives null for a position outside the current list, which
                        // falls through to a span of 1.
                        val item = rewardListAdapter.getCurrentList().getOrNull(position)
                        return if (item is RewardDetailData) {
                            when (item.rewardResourceType) {
                                ProductTypeConstant.HALL_OF_FAME_TAG.type -> 2
                                ProductTypeConstant.SIGNATURE.type -> 2
                                else -> 1
                            }
                        } else {
                            1
                        }
                    }
                }

                layoutManager = gridLayoutManager

                // This decoration is given 4 columns, matching the span count of the layout
                // manager. Changing one count means changing all three.
                addItemDecoration(
                    GridSpacingDecoration(4, 7.dp, 5.dp, false)
                )
                addItemDecoration(
                    SpanCenterDecoration(4)
                )

                adapter = rewardListAdapter
            }
        }

        fun bindItem(item: SolmeDorRewardData) {
            // The list is stored before the adapter's items are set, so reward clicks look up
            // positions in this row's list.
            rewardList = item.rewards
            // 6到8级显示边框并绘制背景
            when (item.wealthLevel) {
                // Only levels 6 to 8 show the border and background layers, each with its own
                // drawables.
                WealthLevel.LEVEL_8 -> {
                    binding.titleLayout.setBackgroundResource(R.drawable.wealth_honor_reward_item_title_bg_level_8)
                    binding.border.visible()
                    binding.colorBackground.visible()
                    binding.drawBackground.visible()
                    binding.drawBackground.setBackgroundResource(R.drawable.wealth_honor_reward_list_bg_level_8)
                }

                WealthLevel.LEVEL_7 -> {
                    binding.titleLayout.setBackgroundResource(R.drawable.wealth_honor_reward_item_title_bg_level_7)
                    binding.border.visible()
                    binding.colorBackground.visible()
                    binding.drawBackground.visible()
                    binding.drawBackground.setBackgroundResource(R.drawable.wealth_honor_reward_list_bg_level_7)
                }

                WealthLevel.LEVEL_6 -> {
                    binding.titleLayout.setBackgroundResource(R.drawable.wealth_honor_reward_item_title_bg_level_6)
                    binding.border.visible()
                    binding.colorBackground.visible()
                    binding.drawBackground.visible()
                    binding.drawBackground.setBackgroundResource(R.drawable.wealth_honor_reward_list_bg_level_6)
                }

                else -> {
                    // Any other level hides all three layers. This undoes the styling a recycled
                    // holder may still show from a level 6–8 row.
                    binding.titleLayout.setBackgroundResource(R.drawable.wealth_honor_reward_item_title_bg)
                    binding.border.gone()
                    binding.colorBackground.gone()
                    binding.drawBackground.gone()
                }
            }

            binding.titleText.text = item.wealthLevel.displayName
            binding.rechargeOverText.text = ResourceUtil.getString(
                R.string.wealth_honor_reward_recharge_over,
                item.historyRechargeOver
            )

            // The new rewards are handed to the adapter, which is built with
            // RewardListDiffCallback.
            rewardListAdapter.setItems(item.rewards)

            // 设置支持者
            bindAvatar(item.supporterList.firstOrNull { it.rank == 1 }, binding.avatarOne)
            // Supporters are matched by their rank field, not by list order. A rank with no
            // supporter hides its avatar slot.
            bindAvatar(item.supporterList.firstOrNull { it.rank == 2 }, binding.avatarTwo)
            bindAvatar(item.supporterList.firstOrNull { it.rank == 3 }, binding.avatarThree)

            binding.supporterCountText.text = ResourceUtil.getString(
                R.string.wealth_honor_reward_supporter_list_total_count,
                item.totalSupporterCount
            )

            // The listener is set again on each bind, so it captures this row's level and full
            // supporter list.
            binding.supporterCountText.setOnClickListener {
                val activity = AppUtil.topActivity() as? AppCompatActivity ?: return@setOnClickListener
                SolmeDorRewardSupporterListDialog.newInstance(item.wealthLevel, item.supporterList)
                    .show(activity.supportFragmentManager)
            }
        }

        /**
         * The preview dialog gets the whole reward list plus the tapped item's index. indexOf
         * compares by equality, so with duplicate rewards the first match is used.
         */
        private fun onRewardClick(data: RewardDetailData) {
            // 在新弹窗中查看所有奖励
            val activity = AppUtil.topActivity() as? AppCompatActivity ?: return
            val detailData = rewardList
            SolmeDorRewardPreviewDialog.newInstance(detailData, detailData.indexOf(data)).show(activity.supportFragmentManager)
        }
    }
}
