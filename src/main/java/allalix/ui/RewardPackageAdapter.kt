/*
 * Binds a reward-package item to its row, loading the icon from rewardResourceUrl and showing the
 * resource type name and count description.
 */
package allalix.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.AllaLixRewardPackageBinding
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.operation.allalix.data.RewardPackageData

class RewardPackageAdapter : MultiTypeItemBinder<RewardPackageData, BindingViewHolder<AllaLixRewardPackageBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<AllaLixRewardPackageBinding> {
        val item = AllaLixRewardPackageBinding.inflate(inflater, parent, false)
        return BindingViewHolder(item)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<AllaLixRewardPackageBinding>, item: RewardPackageData) {
        val icon: NetworkImageView = holder.binding.packageIcon
        icon.setImageUrl(item.rewardResourceUrl)
        holder.binding.packageLabel.text = item.resourceTypeName
        // The count description is padded with one space on each side, e.g. "x3" is shown as " x3
        // ".
        holder.binding.packageNum.text = " ${item.countDesc} "
    }
}
