/*
 * Binds one couple partner card in a multi-type list. Each FriendData fills in the avatar, the
 * name, the start date, a day count, level-based frames and an optional room wave, and then the
 * taps are wired. The adapter-wide ProfileActionCallback decides through isUserSelf whether the
 * long-press release and the intimacy bar appear, and it receives the release request. An avatar
 * tap routes to a profile page, and the showcase button opens a routed dialog fragment.
 */
package com.lanlatix.weparty.couple.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import activity.findBaseActivity
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.FriendData
import com.lanlatix.weparty.module.profile.ProfileModule
import app.couple.callback.ProfileActionCallback
import couple.databinding.FriendItemBinding
import couple.display.CoupleImageUtils

/**
 * The callback is shared by every bound row. onCreateViewHolder inflates a FriendItemBinding, and
 * onBindViewHolder passes the item to bind.
 */
class CoupleRelationAdapter(private val listener: ProfileActionCallback) : MultiTypeItemBinder<FriendData, CoupleRelationAdapter.RelationViewHolder>() {

    inner class RelationViewHolder(binding: FriendItemBinding) : BindingViewHolder<FriendItemBinding>(binding) {

        fun bind(item: FriendData) {
            binding.avatar.setImageUrl(item.coupleUserInfo.avatar)
            binding.tvName.setNameWithColor(item.coupleUserInfo.toUserInfo())
            binding.tvTime.text = ResourceUtil.getString(R.string.couple_date_duration, DateUtils2.formatDate(item.coupleUserInfo.createTime))
            // The elapsed time is now minus createTime, so createTime must use the same epoch
            // milliseconds as System.currentTimeMillis(). A future createTime gives a negative
            // span.
            binding.tvDays.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_days, DateUtils2.toDays(System.currentTimeMillis() - item.coupleUserInfo.createTime))

            binding.avatar.setOnClickListener {
                // If the root view finds no base activity, the click returns without doing
                // anything; otherwise it opens the profile route for the partner uid.
                val activity = binding.root.findBaseActivity() ?: return@setOnClickListener
                Router.instance.createRequest(activity, "/userProfile")
                    .putExtra("extra_uid", item.coupleUserInfo.uid)
                    .navigate()
            }

            // 解除好友关系
            if (listener.isUserSelf()) {
                // This is only attached when the callback reports the user's own view. Returning
                // true consumes the long press, and the callback receives both the partner uid and
                // the intimacyId.
                binding.avatar.setOnLongClickListener {
                    listener.onRelieveFriendClick(item.coupleUserInfo.uid, item.coupleUserInfo.intimacyId)
                    true
                }
            }

            // 亲密度卡背景
            CoupleImageUtils.bindPersonalCard(item.coupleUserInfo.level, binding.avatarFrame)
            CoupleImageUtils.bindFriendCard(item.coupleUserInfo.level, binding.background, binding.svgaBg)

            // 房间波纹
            if (item.coupleUserInfo.marryRoomId == null) {
                binding.onlineWave.visibility = View.GONE
            } else {
                binding.onlineWave.visibility = View.VISIBLE
                binding.onlineWave.setActualImageResource(com.lanlatix.weparty.R.drawable.common_online_wave)
            }

            // The bar shows on the user's own list, or on anyone's list when that partner is the
            // current user.
            if (listener.isUserSelf() || item.coupleUserInfo.uid == ProfileModule.currentUid) {
                // 显示进度条
                binding.intimacyExp.visibility = View.VISIBLE
                binding.intimacyExp.updateView(item.coupleUserInfo.level, item.coupleUserInfo.exp)
            } else {
                binding.intimacyExp.visibility = View.GONE
            }

            binding.showcaseBtn.setShowcaseStyle(item.coupleUserInfo.level)
            binding.showcaseBtn.setOnClickListener {
                // A FragmentActivity is needed for its supportFragmentManager, and the as? cast
                // returns from the click if the activity is absent or of another type.
                val fragmentActivity = binding.root.findBaseActivity() as? FragmentActivity ?: return@setOnClickListener
                // A null route result skips the dialog through the ?. chain, and a non-null result
                // of another type fails the cast.
                val fragment = Router.instance.createInstanceByPath("/couple_showcase") as BaseDialogFragment?
                fragment?.apply {
                    val args = Bundle()
                    args.putInt("extra_cp_level", item.coupleUserInfo.level)
                    args.putLong("extra_cp_uid", item.coupleUserInfo.uid)
                    // extra_uid takes item.uid from FriendData, while extra_cp_uid is the
                    // partner's uid.
                    args.putLong("extra_uid", item.uid)
                    arguments = args
                }?.show(fragmentActivity.supportFragmentManager)
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RelationViewHolder {
        val binding = FriendItemBinding.inflate(inflater, parent, false)
        return RelationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RelationViewHolder, item: FriendData) {
        holder.bind(item)
    }
}
