/*
 * Binds each ImageChoiceModel into a square grid cell that shows its image from the item's url and
 * a checked or unchecked icon. Taps are passed back to the caller through onItemClick. The adapter
 * reports only the item id on a tap. It does not change the checked state itself, so the caller
 * has to update the model and rebind for the icon to change.
 */
package com.lanlatix.weparty.commonui.widget.choicelist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import app.binding2.ImageChoiceBinding

class ChoiceListAdapter(private val onItemClick: (Int) -> Unit) :
    MultiTypeItemBinder<ImageChoiceModel, BindingViewHolder<ImageChoiceBinding>>() {

    companion object {
        /**
         * Each cell is one third of the screen width after dp(42f) is taken off. For example, a
         * 1080 px screen where dp(42f) gives 126 makes each cell 318 px. The companion computes
         * this once, the first time it is used.
         */
        val itemWidth = (DensityUtil.screenWidth() - DensityUtil.dp(42f)) / 3
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ImageChoiceBinding> {
        return BindingViewHolder(ImageChoiceBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ImageChoiceBinding>, item: ImageChoiceModel) {
        // The existing params are changed and then set back on the view, which makes the new
        // square size take effect.
        val param = holder.binding.root.layoutParams
        param.height = itemWidth
        param.width = itemWidth
        holder.binding.root.layoutParams = param
        if (item.isChecked) {
            holder.binding.choiceIcon.setImageResource(R.drawable.common_checked_ic)
        } else {
            holder.binding.choiceIcon.setImageResource(R.drawable.common_check_normal_ic)
        }
        holder.binding.image.setImageUrl(item.url)
        holder.binding.root.setOnClickListener {
            // The callback gets the model's id, not the adapter position.
            onItemClick(item.id)
        }
    }
}
