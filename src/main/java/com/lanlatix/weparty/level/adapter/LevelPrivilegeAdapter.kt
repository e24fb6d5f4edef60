/*
 * Shows a card for an upgrade privilege: a header text and a nested three-column grid of the
 * item's rewards. Each view holder builds its inner list adapter, layout manager and spacing
 * decoration once, when it is created. After that, bind only rebuilds the header and swaps the
 * grid's items. The header is formatted from a string resource with the target level, the number
 * of rewards whose status is Used, and the total reward count. When at least one reward is used,
 * the header is passed to parseHighlightRange and the returned slice is tinted with the app's main
 * color.
 */
package com.lanlatix.weparty.level.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import app.level.LevelUpgradeLevelItem
import app.level.LevelUpgradePrivilegeLevelItem
import com.lanlatix.weparty.level.R
import app.level.binding.UpgradePrivilegeBinding
import app.level.callback.RewardDetailListener
import com.lanlatix.weparty.level.data.UsableRewardStatus
import app.ui.decoration.GridSpacingDecoration
import app.util.resource.ResourceUtil

class LevelPrivilegeAdapter(
    private val listener: RewardDetailListener
) : MultiTypeItemBinder<LevelUpgradePrivilegeLevelItem, LevelPrivilegeAdapter.PrivilegeViewHolder>() {

    /**
     * Finds the text after the first "(" that has at least one non-slash character after it, up to
     * the next "/", and returns it as a start-inclusive, end-exclusive index pair. For example, in
     * "Lv5 (2/6)" the "(" sits at index 4 and the match "(2" covers 4..5, so the result is (5, 6)
     * and only "2" is selected. It returns null when no "(" is followed by a non-slash character.
     */
    private fun parseHighlightRange(rawText: String): Pair<Int, Int>? {
        // 提取“(”后到第一个“/”之前的内容
        val regex = "\\(([^/]+)".toRegex()
        val result = regex.find(rawText)
        result?.let {
            val start = it.range.first + 1 // +1是为了排除“(”字符本身
            // range.last is inclusive, so adding 1 makes end exclusive, which is the form span
            // ranges use.
            val end = it.range.last + 1
            return Pair(start, end)

        }
        return null
    }

    override fun onBindViewHolder(
        holder: PrivilegeViewHolder,
        item: LevelUpgradePrivilegeLevelItem
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): PrivilegeViewHolder {
        val binding = UpgradePrivilegeBinding.inflate(inflater, parent, false)
        return PrivilegeViewHolder(binding)
    }

    inner class PrivilegeViewHolder(
        binding: UpgradePrivilegeBinding
    ) : BindingViewHolder<UpgradePrivilegeBinding>(binding) {
        /**
         * Each holder owns its own inner adapter, so nested grids in different cards never share
         * item lists.
         */
        private val privilegeAdapter = MultiTypeListAdapter<LevelUpgradeLevelItem>()

        /**
         * The grid is set up only once per holder because rebinding reuses the same RecyclerView,
         * and adding the decoration on every bind would stack the spacing.
         */
        init {
            initRecyclerView()
        }

        private fun initRecyclerView() {
            val recyclerView = binding.upgradeRv
            privilegeAdapter.register(LevelUpgradeLevelItem::class.java, LevelRewardAdapter3(false, listener))
            recyclerView.layoutManager = GridLayoutManager(binding.root.context, 3)
            recyclerView.adapter = privilegeAdapter
            recyclerView.addItemDecoration(
                GridSpacingDecoration(
                    3,
                    DensityUtil.dp(7.5F),
                    DensityUtil.dp(16F),
                    false
                )
            )
        }

        fun bind(item: LevelUpgradePrivilegeLevelItem) {
            // A reward counts as active only when its status equals UsableRewardStatus.Used; any
            // other status is left out of the numerator.
            val activeCount = item.list.count { it.reward.status == UsableRewardStatus.Used.status }
            // 使用格式化占位符
            val rawText = ResourceUtil.getString(
                com.lanlatix.weparty.level.R.string.level_level_upgrade_privilege_detail,
                item.toLevel,
                activeCount,
                item.list.size
            )
            val spannable = SpannableStringBuilder(rawText)
            // With zero used rewards the header stays untinted, even though the parser would still
            // find a range.
            if (activeCount > 0) {
                // 高亮“(”之后、第一个“/”之前的内容
                spannable.toString().let { rawText ->
                    // 使用正则匹配括号内的数据
                    val range = this@LevelPrivilegeAdapter.parseHighlightRange(rawText)
                    range?.let { (start, end) ->
                        spannable.setBuilderSpanSafe(
                            ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_app_main)),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            binding.upgradeDescTv.text = spannable
            // Replaces the grid's contents with this item's rewards, so a recycled holder shows no
            // rewards from an earlier item.
            privilegeAdapter.setItems(item.list)
        }

    }
}
