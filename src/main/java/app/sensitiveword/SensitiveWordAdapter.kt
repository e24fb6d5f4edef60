/*
 * Renders sensitive words as list rows, each showing the word and a remove control. The adapter
 * inflates one binding per row and passes each item to its holder. Taps on the remove control go
 * back to the listener given to the adapter, along with that row's item.
 */
package app.sensitiveword

import android.view.LayoutInflater
import android.view.ViewGroup
import app.setting.databinding.LayoutSensitiveWordItemBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class SensitiveWordAdapter(val listener: OnWordClickListener) : MultiTypeItemBinder<SensitiveWordItem, SensitiveWordAdapter.SensitiveWordViewHolder>() {

    override fun onBindViewHolder(holder: SensitiveWordViewHolder, item: SensitiveWordItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): SensitiveWordViewHolder {
        val binding: LayoutSensitiveWordItemBinding =
            LayoutSensitiveWordItemBinding.inflate(inflater, parent, false)
        return SensitiveWordViewHolder(binding)
    }


    /**
     * This class is inner so that bind can reach the adapter's listener.
     */
    inner class SensitiveWordViewHolder(
        binding: LayoutSensitiveWordItemBinding
    ) :
        BindingViewHolder<LayoutSensitiveWordItemBinding>(binding) {

        fun bind(itemData: SensitiveWordItem) {
            binding.tvWord.text = itemData.data.word
            // The handler is set again on every bind, so a recycled row reports its current item.
            // Only the remove view reports clicks, not the whole row.
            binding.tvRemove.setOnClickListener {
                listener.onWordClick(itemData)
            }
        }
    }

    interface OnWordClickListener {
        fun onWordClick(item: SensitiveWordItem)
    }
}
