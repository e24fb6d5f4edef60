/*
 * Shows one grab record of a treasure packet as a list row. The multi-type list asks
 * onCreateViewHolder for a holder built on an inflated item binding. onBindViewHolder then hands
 * each PackageGrabRecord to that holder, which fills in the avatar, name, amount and reward image
 * and makes the avatar open that grabber's profile.
 */
package com.lanlatix.weparty.gift.treasure.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.gift.binding.TreasureRecordItemBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.gift.data.PackageGrabRecord

class PackageGrabRecordAdapter: MultiTypeItemBinder<PackageGrabRecord, PackageGrabRecordAdapter.PackageGrabViewHolder>() {
    inner class PackageGrabViewHolder(binding: TreasureRecordItemBinding): BindingViewHolder<TreasureRecordItemBinding>(binding) {
        fun bindRecord(record: PackageGrabRecord) {
            binding.avatar.setImageUrl(record.grabAvatar)
            binding.nameTv.text = record.grabName
            // The grabbed value gets an "x" in front, so a value of 5 shows as "x5".
            binding.rewardTv.text = "x${record.grabbedValue}"
            binding.rewardIv.setImageUrl(record.rewardImageUrl)
            // Opens the grabber's profile from the top activity
            binding.avatar.setOnClickListener {
                // If there is no top activity, the click does nothing, because the route request
                // needs an activity to start from.
                val topActivity = AppUtil.topActivity() ?: return@setOnClickListener
                Router.createRequest(topActivity, "/userProfile")
                    .withLong("extra_uid", record.grabUid)
                    .navigate()
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): PackageGrabViewHolder {
        // attachToRoot is false because the list attaches the row view itself.
        return PackageGrabViewHolder(
            TreasureRecordItemBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: PackageGrabViewHolder,
        item: PackageGrabRecord
    ) {
        holder.bindRecord(item)
    }
}
