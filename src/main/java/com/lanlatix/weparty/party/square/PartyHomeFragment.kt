/*
 * Builds a two-page home screen: a pager holding the square and subscription lists, with a tab
 * layout bound to it, a create button and skin-driven colors. All wiring happens in initViews,
 * which sizes the status-bar spacer, attaches the adapter to both pager and tabs, and starts
 * observers tied to the view lifecycle. The create button checks the official config through the
 * view model before routing to the edit screen. Skin style updates feed onSkinStyleChanged, which
 * recolors the tabs.
 */
package com.lanlatix.weparty.party.square

import activity.disableOverScroll
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter
import com.lanlatix.weparty.module.party.data.PartyEditType
import com.lanlatix.weparty.skin.data.SkinColorStyle
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.viewmodel.PartyViewModel
import com.lanlatix.weparty.party.viewmodel.PartyViewModelFactory
import com.lanlatix.weparty.widget.skin.skinObserveData
import com.lanlatix.weparty.widget.skin.getSkinStyleObserveData
import party.databinding.PartyHomeBinding
import viewmodel.ToastHelper

class PartyHomeFragment : BaseFragment(R.layout.fragment_party_home) {

    override fun isLazyInit(): Boolean = true

    override fun isLazyLoad(): Boolean = true

    private val binding: PartyHomeBinding by viewBinding(PartyHomeBinding::bind)

    private val partyViewModel: PartyViewModel by viewModels { PartyViewModelFactory() }

    private lateinit var partyListPageAdapter: PartyListPageAdapter

    override fun initViews() {
        super.initViews()
        activity?.let {
            // The spacer takes the status bar's height so the content below starts under it; this
            // is skipped when the fragment has no activity.
            val lp = binding.spaceStatusBar.layoutParams
            lp.height = DensityUtil.getStatusBarHeight(it)
            binding.spaceStatusBar.layoutParams = lp
        }

        partyListPageAdapter = PartyListPageAdapter()
        binding.partyListViewPage.adapter = partyListPageAdapter
        // With state saving off, the pager does not restore its own page, so it opens on the item
        // set below.
        binding.partyListViewPage.isSaveEnabled = false
        // ViewPager2's first child is its internal RecyclerView, which is where the overscroll
        // effect lives.
        binding.partyListViewPage.getChildAt(0)?.let {
            if (it is RecyclerView) {
                it.disableOverScroll()
            }
        }
        binding.commonTabLayout.attachAdapter(binding.partyListViewPage, partyListPageAdapter, 0)
        binding.partyListViewPage.setCurrentItem(0, false)

        binding.ivCreate.setOnClickListener {
            showLoading()
            // Loading is dismissed for every result, but only a Success leads on to navigation or
            // the limit toast; other results just close the loading state.
            partyViewModel.getPartyActivityOfficialConfig(false).observe(viewLifecycleOwner) {
                dismissLoading()
                if (it is Result2.Success) {
                    // Navigation happens only when the config allows creation and an activity is
                    // still attached.
                    if (it.data.canCreate) {
                        activity?.let { activity ->
                            Router.instance.createRequest(activity, "/party/edit_party")
                                .withExtra("extra_edit_type", PartyEditType.Create.type)
                                .navigate()
                        }
                    }  else {
                        ToastHelper.showToast(ResourceUtil.getString(R.string.party_create_activity_limit))
                    }
                }
            }
        }

        binding.ivTopBg.observeSkin(viewLifecycleOwner, skinObserveData())
        getSkinStyleObserveData().entities.observe(viewLifecycleOwner) {
            onSkinStyleChanged(it.colorStyle)
        }
    }

    private fun onSkinStyleChanged(style: SkinColorStyle?) {
        when (style) {
            SkinColorStyle.DARK -> {
                // In the dark style, all three tab colors are white.
                val dark = ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white)
                binding.commonTabLayout.updateColors(dark, dark, dark)
            }
            // A null style is handled the same way as the light style.
            SkinColorStyle.LIGHT, null -> {
                binding.commonTabLayout.updateColors(
                    ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_tab_normal),
                    ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_tab_normal),
                    ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_313131)
                )
            }
            // Other styles leave the tab colors unchanged
            else -> {}
        }
    }

    inner class PartyListPageAdapter : BaseFragmentStateAdapter(this@PartyHomeFragment) {

        override fun createFragment(position: Int): Fragment {
            return when(position) {
                // Position 0 is the square page and any other position is the subscription page;
                // with two items, that other position is 1.
                0 -> PartySquareFragment()
                else -> SubscriptionPartyFragment()
            }
        }

        override fun getItemCount(): Int = 2

        /**
         * Titles follow the same position mapping as createFragment, so each tab matches its page.
         */
        override fun getPageTitle(position: Int): String {
           return when(position) {
                0 -> ResourceUtil.getString(R.string.party_square)
                else -> ResourceUtil.getString(R.string.party_subscription)
           }
        }
    }
}
