/*
 * Binds a ranked user's row with rank, score, flag, live mark and user badges, styled by an
 * optional RankListConfig. setConfig stores the config on the adapter and returns the adapter for
 * chaining; each bind reads it afresh, so a later setConfig affects only rows bound after it. The
 * avatar click is wired once per holder and routes from the item recorded by the last bind: to the
 * room when roomId is set, and to the profile otherwise.
 */
package com.lanlatix.weparty.rank.ranklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import activity.setGone as gone
import activity.intToInt
import activity.setVisible as show
import androidx.core.content.res.ResourcesCompat.getDrawable
import app.rank.binding.RankItemBinding
import level.medal.getVipMedalRes

class RankListAdapter(private val activity: FragmentActivity) :
    MultiTypeItemBinder<RankListItemData, RankListAdapter.RankListViewHolder>() {

    /**
     * Null until setConfig is called; while null, rows get the coin icon and the flag check treats
     * the config as allowing flags.
     */
    private var config: RankListConfig? = null

    /**
     * Every method has a default, so implementers override only what they need; this adapter never
     * calls loadUserInfo.
     */
    interface RankListConfig {
        /**
         * 是否展示国旗
         */
        fun canShowCountryFlag(): Boolean = false

        /**
         * 是否展示钻石
         */
        fun needShowDiamond(): Boolean = false

        /**
         * 加载用户信息
         */
        fun loadUserInfo(uid: Long, callback: (UserInfo?) -> Unit) {
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RankListViewHolder {
        val binding = RankItemBinding.inflate(inflater, parent, false)
        return RankListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RankListAdapter.RankListViewHolder, item: RankListItemData) {
        holder.bind(item)
    }

    inner class RankListViewHolder(binding: RankItemBinding) :
        BindingViewHolder<RankItemBinding>(binding) {

        private var item: RankListItemData? = null

        init {
            binding.avatar.setOnClickListener {
                val item = item ?: return@setOnClickListener
                val roomId = item.roomId
                if (roomId != null) {
                    Router.route(activity, "/room").putExtra(
                        "extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.RANK_LIST.from)
                    ).start()
                } else {
                    Router.route(activity, "/userProfile").putLongExtra(
                        "extra_uid", item.uid
                    ).start()
                }
            }
        }

        fun bind(item: RankListItemData) {
            this.item = item
            binding.rankText.text = "${item.userRank}"

            // The diamond icon is used only when the config says so; a null config or a false
            // answer gives the coin icon.
            val diamond = if (config?.needShowDiamond() == true) {
                getDrawable(activity.resources, R.drawable.rank_diamond_ic, null)
            } else {
                getDrawable(activity.resources, com.lanlatix.weparty.R.drawable.common_coin_24_ic, null)
            }?.apply {
                // setCompoundDrawables draws using the drawable's existing bounds, so they are set
                // here to an 18.intToInt() square; with the default empty bounds the icon would
                // not appear.
                setBounds(0, 0, 18.intToInt(), 18.intToInt())
            }

            binding.valueText.setCompoundDrawables(null, null, diamond, null)
            binding.valueText.text = "${item.rankScore}"
            bindUserInfo(item.userInfo)
            // The result is compared with false so that a null config counts as showing: a null
            // config gives true, and a config returning false gives false.
            val showFlag = config?.canShowCountryFlag() != false
            item.countryFlag.let { flag ->
                if (showFlag && !flag.isNullOrEmpty()) {
                    binding.nationalFlag.visibility = View.VISIBLE
                    binding.nationalFlag.setImageUrl(item.countryFlag)
                } else {
                    binding.nationalFlag.visibility = View.GONE
                }
            }

            // 直播标签
            binding.liveMark.isVisible = item.roomId != null
        }

        private fun bindUserInfo(info: UserInfo?){
            //     •	当用户开启用户等级展示隐藏后，榜单上隐藏用户的等级和SVIP标识
            //     •	当用户未开启用户等级展示隐藏，榜单上随用户等级展示和SVIP标识
            info?.let {userInfo ->
                binding.nicknameText.setDisplayNameWithColor(userInfo)
                binding.avatar.setImageUrl(userInfo.url)

                // invisibleRankBoardUser hides the SVIP level, user level and VIP medal together;
                // otherwise all three are shown and refreshed, so either branch resets a recycled
                // row whenever info is non-null.
                if (!userInfo.invisibleRankBoardUser) {
                    binding.svipLevelView.show()
                    binding.userLevelView.show()
                    binding.vipTagIcon.show()

                    binding.svipLevelView.setLevel(userInfo.sVipLevel)
                    binding.userLevelView.showLevel(userInfo.level)
                    binding.vipTagIcon.setImageResource(getVipMedalRes(userInfo.vipLevel))
                }else {
                    binding.svipLevelView.gone()
                    binding.userLevelView.gone()
                    binding.vipTagIcon.gone()
                }
            }
        }
    }

    fun setConfig(config: RankListConfig?): RankListAdapter {
        this.config = config
        return this
    }
}
