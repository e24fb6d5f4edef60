/*
 * Supplies a blank spacer cell for EmptyRocketItem entries, with its width fixed to the pixel
 * value passed to the constructor. The width is set once when the holder is created, so every
 * recycled holder keeps it.
 */
package app.rocket.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.game.binding.RocketMyEmptyRewardBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.game.rocket.viewmodel.EmptyRocketItem

class RocketFixedWidthAdapter(private val itemWidth: Int) :
    MultiTypeItemBinder<EmptyRocketItem, BindingViewHolder<RocketMyEmptyRewardBinding>>() {

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RocketMyEmptyRewardBinding> {
        val binding = RocketMyEmptyRewardBinding.inflate(layoutInflater, parent, false)
        val holder = BindingViewHolder(binding)
        // The width is applied at creation rather than at bind time because it never varies per
        // item. Inflating with the parent but attachToRoot false gives the root layout params that
        // updateLayoutParams can change.
        applyItemWidth(binding)
        return holder
    }

    // The empty item only takes up space, so there is nothing to bind.
    override fun onBindViewHolder(
        holder: BindingViewHolder<RocketMyEmptyRewardBinding>,
        item: EmptyRocketItem
    ) {
    }
    private fun applyItemWidth(binding: RocketMyEmptyRewardBinding) {
        binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
            width = itemWidth
        }
    }
}
