/*
 * Shows a bottom sheet that lists the gifts a user received and sent, tinted by couple level.
 * onCreate injects userUid, cpUid and level from the fragment arguments. initViews builds the
 * gradient background and registers the two row types. loadData observes the store view model's
 * gift map and turns it into section rows or a single empty-state row. The empty row's variant
 * depends on whether the viewer is the user, the couple partner or someone else.
 */
package com.lanlatix.weparty.couple.showcase

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.Result2 as DataResult
import app.common.data.lazyUnsynchronized
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CoupleShowcaseEmptyData
import com.lanlatix.weparty.couple.data.CoupleShowcaseEmptyType
import com.lanlatix.weparty.couple.data.CoupleShowcaseGiveGoodSectionData
import com.lanlatix.weparty.couple.data.DiffItemCallback
import com.lanlatix.weparty.couple.showcase.adapter.CoupleShowcaseEmptyViewBinder
import com.lanlatix.weparty.couple.showcase.adapter.CoupleShowcaseGiveGoodSectionViewBinder
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.StoreModule
import app.couple.adapter.CoupleItemDiffCallback
import app.couple.adapter.getCoupleLevelStrokeColor
import app.couple.adapter.getCoupleLevelTextColor
import couple.databinding.ShowcaseListBinding
import app.util.resource.ResourceUtil

class CoupleShowcaseDialog : BottomDialogFragment(R.layout.layout_couple_showcase) {
    /**
     * This is the partner uid that isCouple compares with the current uid. It stays 0 until
     * arguments are injected.
     */
    var cpUid = 0L

    var userUid = 0L

    var level = 0

    private val storeViewModel by lazyUnsynchronized {
        StoreModule.getStoreViewModel(requireActivity())
    }

    private fun isCouple() = cpUid == ProfileModule.currentUid

    private fun isSelf() = userUid == ProfileModule.currentUid

    override val fgTag = "CoupleShowcase"
    private val binding by viewBinding(ShowcaseListBinding::bind)

    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<DiffItemCallback>(CoupleItemDiffCallback())
    }

    /**
     * The colors are derived from level, so level must already be injected. The header gradient
     * runs from the level's stroke color to its text color, and only the top corners are rounded
     * by 12dp.
     */
    override fun initViews() {
        super.initViews()
        val strokeColor = ResourceUtil.getColorByRes(getCoupleLevelStrokeColor(level))
        val normalTvColor = ResourceUtil.getColorByRes(getCoupleLevelTextColor(level))
        val drawable = DrawableBuilder().rectangle().topLeftRadius(DensityUtil.dpToPx(12f)).topRightRadius(DensityUtil.dpToPx(12f))
            .gradient(true)
            .linearGradient()
            .startColor(strokeColor)
            .endColor(normalTvColor)
            .angle(270)
            .build()

        binding.root.background = drawable

        // The section binder also receives level, so its rows can follow the same couple level.
        listAdapter.register(CoupleShowcaseGiveGoodSectionData::class.java, CoupleShowcaseGiveGoodSectionViewBinder(level))
        listAdapter.register(CoupleShowcaseEmptyData::class.java, CoupleShowcaseEmptyViewBinder())
        binding.goodList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
    }

    override fun loadData() {
        super.loadData()
        // storeViewModel may be null, in which case nothing is observed and the list stays empty.
        // Observation is tied to the view lifecycle, so updates stop when the view is destroyed.
        storeViewModel?.getGiftGoods(userUid, cpUid)?.observe(viewLifecycleOwner) {
            if (it is DataResult.Success) {
                val receiveList = it.data[KEY_RECEIVE]
                val sendList = it.data[KEY_SEND]
                // A missing or empty list yields no section, so no header is shown without items.
                // For example, receive=[a] and send=[] gives only the received section.
                val receiveSection =
                    if (receiveList.isNullOrEmpty()) null else CoupleShowcaseGiveGoodSectionData(ResourceUtil.getString(R.string.couple_showcase_i_received), receiveList)
                val sendSection =
                    if (sendList.isNullOrEmpty()) null else CoupleShowcaseGiveGoodSectionData(ResourceUtil.getString(R.string.couple_showcase_i_sent), sendList)
                // When both sections are absent, one empty row is shown. isSelf is checked before
                // isCouple, so a viewer who matches both gets Self.
                if (receiveSection == null && sendSection == null) {
                    listAdapter.setItems(
                        listOf(
                            CoupleShowcaseEmptyData(
                                if (isSelf()) CoupleShowcaseEmptyType.Self else if (isCouple()) CoupleShowcaseEmptyType.LookCouple else CoupleShowcaseEmptyType.LookOther
                            )
                        )
                    )
                } else {
                    val list = arrayListOf<DiffItemCallback>()
                    // The owner sees the sent section first, and any other viewer sees the
                    // received section first.
                    if (isSelf()) {
                        if (sendSection != null) {
                            list.add(sendSection)
                        }
                        if (receiveSection != null) {
                            list.add(receiveSection)
                        }
                    } else {
                        if (receiveSection != null) {
                            list.add(receiveSection)
                        }
                        if (sendSection != null) {
                            list.add(sendSection)
                        }
                    }
                    listAdapter.setItems(list)
                }
            } else if (it is DataResult.Failure) {
                listAdapter.setItems(
                    listOf(
                        CoupleShowcaseEmptyData(
                            if (isSelf()) CoupleShowcaseEmptyType.Self else if (isCouple()) CoupleShowcaseEmptyType.LookCouple else CoupleShowcaseEmptyType.LookOther
                        )
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills userUid, level and cpUid from the arguments; a missing key leaves its field at 0.
        Router.instance.inject(this)
    }

    companion object {
        const val KEY_RECEIVE = "receive"
        const val KEY_SEND = "send"
    }
}
