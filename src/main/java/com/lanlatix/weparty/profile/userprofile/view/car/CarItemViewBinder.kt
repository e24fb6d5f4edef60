/*
 * Binds one car entry in a profile grid: it plays the car's animated effect in the item's effect
 * view and, for the signed-in user's own car, shows an in-use or use button with the remaining
 * time. A tap on that button passes the car to the listener given to the constructor. Each bind
 * sets every view state it touches, because holders are reused across cars and owners.
 */
package com.lanlatix.weparty.profile.userprofile.view.car

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.effect.EffectPlayer
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.data.GoodUseStatus
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.profile.R

import app.effect.anim.AnimExtraConfig
import app.profile.model.ProfileCarItemData
import app.util.resource.ResourceUtil.getColorByRes
import app.util.resource.ResourceUtil.getString
import profile.binding.CarItemBinding
import listener3.UseButtonClickListener
import activity.setInvisible

class CarItemViewBinder(
    val carItemListener: UseButtonClickListener,
    val fragmentManager: FragmentManager?
) : MultiTypeItemBinder<ProfileCarItemData, BindingViewHolder<CarItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<CarItemBinding>, item: ProfileCarItemData) {
        holder.binding.icon.setInvisible()
        // Uses `url` only when `extraConfig` exists and `showUrlFirst` is true. A null
        // `extraConfig` or a false flag falls back to `previewUrl`.
        val url =
            if (item.car.extraConfig?.showUrlFirst == true) item.car.url else item.car.previewUrl
        // `with(EffectPlayer)` brings the `play` extension on the effect view into scope.
        with(EffectPlayer) {
            holder.binding.effectView.play(
                url,
                fragmentManager = fragmentManager,
                extra = Intent().apply {
                    putExtra(
                        "dynamicResourceUrl",
                        item.car.dynamicResourceUrl.ifEmpty { item.car.url })
                    putExtra("newdynamicResourceUrl", item.car.newDynamicResourceUrl)
                    putExtra("new_anim_type", item.car.newAnimType)
                    // Tags the playback as a car good so the player can tell it apart from other
                    // store goods.
                    putExtra("goodsType", StoreGoodType.CAR.type)
                },
                config = AnimExtraConfig(-1, mute = true)
            )
        }
        // Only the owner of the car sees the use button and the remaining time
        if (item.car.uid != ProfileModule.currentUid) {
            // Both views must be hidden explicitly here. A recycled holder may still show them
            // from a car the user owned.
            holder.binding.remainTime.visibility = View.GONE
            holder.binding.useLayout.visibility = View.GONE
            return
        }
        // Restores visibility that an earlier bind of another user's car may have removed.
        holder.binding.remainTime.visibility = View.VISIBLE
        holder.binding.useLayout.visibility = View.VISIBLE
        // Compares the raw status value with the in-use status. Any other value gets the plain
        // "use" styling.
        if (item.car.status == GoodUseStatus.IN_USE.status) {
            holder.binding.useLayout.setBackgroundResource(R.drawable.profile_module_using_bg)
            ViewUtils.setCompoundDrawableEndRtl(holder.binding.tvUse, R.drawable.profile_using_left_ic)
            holder.binding.tvUse.text = getString(com.lanlatix.weparty.R.string.common_using)
            holder.binding.tvUse.setTextColor(getColorByRes(com.lanlatix.weparty.R.color.color_app_main))

        } else {
            holder.binding.useLayout.setBackgroundResource(R.drawable.profile_module_use_bg)
            // Clears the end icon that an earlier in-use bind may have set on this reused text
            // view.
            holder.binding.tvUse.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            holder.binding.tvUse.text = getString(com.lanlatix.weparty.R.string.common_use)
            holder.binding.tvUse.setTextColor(getColorByRes(com.lanlatix.weparty.R.color.white))
        }
        holder.binding.remainTime.text = item.car.getExpireLabel()
        // The listener captures this bind's car. A later bind replaces it, so taps always report
        // the car currently shown.
        holder.binding.useLayout.setOnClickListener {
            carItemListener.onUseBtnClick(item.car)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<CarItemBinding> {
        // `attachToParent` is false because the RecyclerView attaches the row itself.
        val binding = CarItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    companion object
}
