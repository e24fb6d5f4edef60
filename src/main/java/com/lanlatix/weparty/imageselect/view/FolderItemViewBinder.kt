/*
 * Renders one folder row from a FolderInfo, with its cover, name and item count, and reports a tap
 * to MediaPickListener.onFolderSelected with the bound item.
 */
package com.lanlatix.weparty.imageselect.view

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.FolderItemBinding
import imageselect.callback.MediaPickListener
import com.lanlatix.frame.util.UriUtils
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.imageselect.model.FolderInfo

class FolderItemViewBinder(
    private val listener: MediaPickListener
) : MultiTypeItemBinder<FolderInfo, BindingViewHolder<FolderItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<FolderItemBinding> {
        return BindingViewHolder(FolderItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<FolderItemBinding>, item: FolderInfo) {
        holder.binding.apply {
            // A null coverPath skips the image call, so folderIv keeps whatever it showed before;
            // a path that parseUri turns into null passes null to setImageUrl.
            item.coverPath?.let {
                folderIv.setImageUrl(UriUtils.parseUri(it)?.toString())
            }
            tvName.text = item.name
            // Shown as the plain decimal count, e.g. 12 becomes "12".
            tvCount.text = item.count.toString()
        }
        // Set on each bind so the lambda captures the item now bound to a reused holder.
        holder.binding.root.setOnClickListener {
            listener.onFolderSelected(item)
        }
    }
}
