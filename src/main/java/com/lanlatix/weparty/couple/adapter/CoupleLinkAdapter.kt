/*
 * Binds a CoupleTitleData item to a title row. The title text is always set, and when the item
 * carries a rules URL, the row shows a rules icon and, on tap, opens that URL through the router's
 * "/web/full_screen" route. onCreateViewHolder inflates TitleItemBinding without attaching it to
 * the parent, and onBindViewHolder hands each item to the holder's bindItem.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.data.CoupleTitleData
import couple.databinding.TitleItemBinding
import activity.findBaseActivity

class CoupleLinkAdapter : MultiTypeItemBinder<CoupleTitleData, CoupleLinkAdapter.CoupleLinkViewHolder>() {

    inner class CoupleLinkViewHolder(binding: TitleItemBinding) : BindingViewHolder<TitleItemBinding>(binding) {

        fun bindItem(item: CoupleTitleData) {
            binding.tvTitle.text = item.title
            // A null or empty rulesUrl hides the rules icon and clears the row's click listener.
            if (item.rulesUrl.isNullOrEmpty()) {
                binding.ivRules.visibility = View.GONE
                // Clearing the listener matters because holders are reused: a row that earlier
                // held a URL would otherwise keep opening that old page.
                binding.root.setOnClickListener(null)
            } else {
                binding.ivRules.visibility = View.VISIBLE
                binding.root.setOnClickListener { view ->
                    view.findBaseActivity()?.let {
                        Router.instance.createRequest(it, "/web/full_screen")
                            .putStringExtra("extra_url", item.rulesUrl)
                            .open()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CoupleLinkViewHolder {
        val binding = TitleItemBinding.inflate(inflater, parent, false)
        return CoupleLinkViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CoupleLinkViewHolder, item: CoupleTitleData) {
        holder.bindItem(item)
    }
}
