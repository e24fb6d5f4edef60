/*
 * Renders one row of the all-medals list and routes its taps. The companion creator inflates the
 * row and reports the layout id as its view type. onViewCreated then fetches the activity-scoped
 * MedalViewModel, which equip, unequip and the detail list all go through. onBind fills in the
 * name, the expiry label and the status-specific art and button. Tapping the row opens the medal
 * detail screen with the medal and the medals of its type.
 */
package com.lanlatix.weparty.medal.viewbinder

import activity.findBaseActivity
import activity.setGone
import activity.setVisible
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ViewUtils.setCompoundDrawableEndRtl
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.weparty.medal.R
import com.lanlatix.weparty.medal.viewmodel.MedalViewModel
import com.lanlatix.weparty.module.medal.data.MedalData
import com.lanlatix.weparty.module.medal.data.MedalStatus
import com.lanlatix.weparty.module.medal.data.MedalType
import medal.databinding.MedalListItemBinding
import medal.item.AllMedalItem
import app.util.resource.ResourceUtil
import app.sentinel.isMinusOneLong

class MedalListViewBinder2(mViewBinding: MedalListItemBinding) :
    BaseViewHolder<AllMedalItem, MedalListItemBinding>(mViewBinding) {
    /**
     * Stays null if no ComponentActivity is found. Every use goes through ?., so in that case taps
     * on the action button do nothing and the detail list is empty.
     */
    private var viewModel: MedalViewModel? = null

    override fun onViewCreated() {
        super.onViewCreated()
        initViewModel()
    }

    private fun initViewModel() {
        // Keeps repeated onViewCreated calls from querying the provider again.
        if (viewModel != null) return
        val mActivity = binding.root.findBaseActivity() as? ComponentActivity ?: return
        // Scoped to the activity, so every row in that activity shares one MedalViewModel
        // instance.
        viewModel = ViewModelProvider(mActivity)[MedalViewModel::class.java]
    }

    private fun equipMedal(data: MedalData) {
        viewModel?.equipMedal(data)
    }

    private fun unequipMedal(data: MedalData) {
        viewModel?.unEquipMedal(data)
    }

    fun openMedalDetail(context: Context?, medal: MedalData) {
        // A row with no hosting activity does not navigate.
        if (context == null) return
        // Copies the medals of the same type into a fresh list. If viewModel or its result is
        // null, the detail screen gets an empty list.
        val medalList = arrayListOf<MedalData>()
        viewModel?.getMedalDataByType(medal.type)?.forEach {
            medalList.add(it)
        }
        Router.instance.createRequest(context, "/medal_detail")
            .putParam("extra_medal_data", medal)
            .putParamList("extra_medal_list", medalList)
            .start()
    }

    override fun onBind(data: AllMedalItem, position: Int) {
        val medal = data.data
        // Reassigned on every bind because holders are reused, so the listener always captures the
        // medal currently shown.
        binding.root.setOnClickListener {
            openMedalDetail(itemView.findBaseActivity(), medal)
        }
        binding.tvMedalName.text = medal.name
        // Only activity-type medals show the expiry line. Other types hide it explicitly, so a
        // reused row doesn't keep a previous label.
        if (medal.type == MedalType.ACTIVITY.type) {
            binding.tvMedalExpiredTime.setVisible()
            binding.tvMedalExpiredTime.setCompoundDrawableEndRtl(R.drawable.ic_medal_expire_time)
            val expiredDays = medal.expiredDays
            // A value of -1 shows the permanent label. Any other count, for example 7, is passed
            // as the argument of the days string.
            if (isMinusOneLong(expiredDays)) {
                binding.tvMedalExpiredTime.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_permanent)
            } else {
                binding.tvMedalExpiredTime.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_days, expiredDays)
            }
        } else {
            binding.tvMedalExpiredTime.setGone()
        }
        // Each handled status sets the medal image, background, button style, text and listener
        // together, so a reused row doesn't mix states.
        when (MedalStatus.fromValue(medal.status)) {
            MedalStatus.EQUIPPED -> {
                binding.ivMedal.setMedal(medal.url, medal.level, medal.userSubLevel)
                binding.ivBg.setImageResource(R.drawable.bg_all_medal_equip)
                binding.tvMedalAction.setBackgroundResource(R.drawable.bg_all_medal_un_equip_btn)
                binding.tvMedalAction.setText(R.string.cancel_equip_medal)
                binding.tvMedalAction.setOnClickListener {
                    unequipMedal(data.data)
                }
            }
            MedalStatus.OWN -> {
                binding.ivMedal.setMedal(medal.url, medal.level, medal.userSubLevel)
                binding.ivBg.setImageResource(R.drawable.bg_all_medal_un_equip)
                binding.tvMedalAction.setBackgroundResource(R.drawable.bg_all_medal_equip_btn)
                binding.tvMedalAction.setText(R.string.equip_medal)
                binding.tvMedalAction.setOnClickListener {
                    equipMedal(data.data)
                }
            }
            MedalStatus.NOT_OBTAIN -> {
                binding.ivMedal.setMedal(medal.url, medal.level, medal.userSubLevel, true)
                binding.ivBg.setImageResource(R.drawable.bg_all_medal_not_obtained)
                binding.tvMedalAction.setBackgroundResource(R.drawable.bg_all_medal_not_obtained_btn)
                binding.tvMedalAction.setText(R.string.not_obtained_medal)
                // Clears any equip or unequip listener left from an earlier bind of this holder.
                binding.tvMedalAction.setOnClickListener(null)
            }
            else -> {}
        }
    }

    companion object {
        val creator = object : BaseViewHolder.HolderProxy {
            override fun getViewType(): Int {
                // The layout id serves as the view type, which keeps it distinct from other row
                // types in the adapter.
                return R.layout.layout_medal_list_item
            }

            override fun createViewHolder(
                inflater: LayoutInflater, parent: ViewGroup
            ): BaseViewHolder<*, *> {
                return MedalListViewBinder2(MedalListItemBinding.inflate(inflater, parent, false))
            }
        }
    }
}
