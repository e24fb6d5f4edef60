/*
 * Binds a section title row for RewardTitleItem, showing the title text or hiding the view when
 * there is no title.
 */
package app.rocket.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import activity.setGone as gone
import activity.setVisible as visible
import app.game.binding.RocketRewardTitleItemBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.game.rocket.viewmodel.RewardTitleItem

class RocketTitleAdapter : MultiTypeItemBinder<RewardTitleItem, RocketTitleAdapter.TitleViewHolder>() {

    override fun onBindViewHolder(holder: TitleViewHolder, item: RewardTitleItem) {
        holder.bindTitle(item)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): TitleViewHolder {
        val binding = RocketRewardTitleItemBinding.inflate(layoutInflater, parent, false)
        return TitleViewHolder(binding)
    }

    inner class TitleViewHolder(binding: RocketRewardTitleItemBinding) : BindingViewHolder<RocketRewardTitleItemBinding>(binding) {
        fun bindTitle(data: RewardTitleItem) {
            // Both null and empty titles hide the view. Because holders are recycled, the else
            // branch must show the view again in case an earlier untitled item hid it, and the
            // text is set only when the view is shown.
            if (data.title.isNullOrEmpty()) {
                binding.title.gone()
            } else {
                binding.title.visible()
                binding.title.text = data.title
            }
        }
    }
}
