/*
 * Binds one medal cell in the profile medal grid. It shows the medal name, then hands
 * ivEffect.setMedal the medal URL, an Intent of extras built fresh on each bind, and the
 * fragmentManager given to the constructor. The medal's level and userSubLevel reach setMedal
 * twice: once inside the Intent and once as direct arguments.
 */
package com.lanlatix.weparty.profile.userprofile.view.medal

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import activity.setInvisible
import app.profile.model.ProfileMedalItemData as MedalItemData
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import profile.binding.ProfileMedalItemBinding

/**
 * The fragmentManager may be null; it is passed unchanged to setMedal.
 */
internal class ProfileMedalItemBinder(private val fragmentManager: FragmentManager?) : MultiTypeItemBinder<MedalItemData, BindingViewHolder<ProfileMedalItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ProfileMedalItemBinding>, item: MedalItemData) {
        val medal = item.medal
        holder.binding.ivMedal.setInvisible()
        holder.binding.tvMedalName.text = medal.name

        // Level values appear both in the extras and as arguments, so a change to one source must
        // be mirrored in the other.
        holder.binding.ivEffect.setMedal(
            medal.url,
            null,
            Intent().apply {
                // When dynamicUrl is empty, the static url is used instead. For example,
                // dynamicUrl "" with url "a.png" stores "a.png".
                putExtra("dynamicResourceUrl", medal.dynamicUrl.ifEmpty { medal.url })
                putExtra("goodsType", 99)
                putExtra("level", medal.level)
                putExtra("subLevel", medal.userSubLevel)
            },
            fragmentManager,
            true,
            medal.level,
            medal.userSubLevel,
            null
        )
    }

    /**
     * Passing false inflates against parent for layout params without attaching, which leaves
     * attachment to the RecyclerView.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ProfileMedalItemBinding> {
        return BindingViewHolder(ProfileMedalItemBinding.inflate(inflater, parent, false))
    }

    companion object
}
