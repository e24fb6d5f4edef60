/*
 * Shows a single reward as an icon and a count, sized relative to the width passed to the
 * constructor. The cell width is computed and applied once when the holder is created. Binding
 * only loads the icon from rewardResourceUrl and sets the count text.
 */
package app.rocket.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.game.binding.RocketRewardItemDetailBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.game.rocket.viewmodel.MyRewardItem

class RocketRewardAdapter(private val itemWidth: Int) :
    MultiTypeItemBinder<MyRewardItem, BindingViewHolder<RocketRewardItemDetailBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<RocketRewardItemDetailBinding>,
        item: MyRewardItem
    ) {
        holder.binding.apply {
            // Unlike the rank rows, the icon here is loaded through setImageURI with a parsed Uri
            // rather than through setImageUrl.
            rewardIcon.setImageURI(Uri.parse(item.data.rewardResourceUrl), true)
            rewardText.text = item.data.getCountDesc()
        }
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RocketRewardItemDetailBinding> {
        val binding = RocketRewardItemDetailBinding.inflate(layoutInflater, parent, false)
        val holder = BindingViewHolder(binding)
        applyItemWidth(binding)
        return holder
    }
    private fun applyItemWidth(binding: RocketRewardItemDetailBinding) {
        // Each reward cell takes 23% of the given width.
        val itemW = itemWidth * 0.23f
        binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
            width = itemW.toInt()
        }
    }
}
