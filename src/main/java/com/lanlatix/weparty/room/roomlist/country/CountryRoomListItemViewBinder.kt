/*
 * Binds a room-list row that shows a country tab strip above a ViewPager2 of per-country room list
 * fragments. bindData decides the layout: with fewer than two countries the tabs are hidden and a
 * single page with an empty code is shown; otherwise up to five tabs are built, with countries
 * picked earlier placed right after the first. Page changes, the "more" button and results from
 * the country selection screen all read and write the outer binder's countryTabs, countryList and
 * selectedCountryCode, so every holder this binder creates shares that state. Each page change
 * reports its code to the listener and refreshes that page's fragment.
 */
package com.lanlatix.weparty.room.roomlist.country

import activity.setGone as gone
import activity.setVisible as visible
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.EmptyFragment
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.roomlist.RoomListCountryData
import com.lanlatix.weparty.room.roomlist.country.selectcountry.SelectRoomListCountryContract
import com.lanlatix.weparty.room.roomlist.country.selectcountry.SelectRoomListCountryRequest
import com.lanlatix.weparty.room.roomlist.country.selectcountry.SelectRoomListCountryResult
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.room.binding.ItemCountryRoomListBinding
import app.room.binding.TabTextBinding
import app.common.data.lazyUnsynchronized
import timelog.trace
import app.nestedscroll.NestedScrollViewModel
import resource.toResString as asString
import app.viewmodel2.FloatViewModelFactory

class CountryRoomListItemViewBinder(
    attachFragment: BaseFragment,
    private val listener: CountryTabListener
) : MultiTypeItemBinder<RoomListCountryData, CountryRoomListItemViewBinder.ViewHolder>() {

    /**
     * Owns the shared view model and the child fragment manager where pages are looked up, and
     * supplies the activity used to register for the selection result.
     */
    private val fragment = attachFragment
    /**
     * Codes picked on the selection screen, newest first; bindData merges them into the tabs at
     * index 1.
     */
    private val countryList = mutableListOf<String>()
    private var recentCountries: List<String> = mutableListOf()
    private var countryTabs: MutableList<String> = mutableListOf()
    private var countrySelectLauncher: ActivityResultLauncher<SelectRoomListCountryRequest>? = null
    /**
     * Stays empty until a page is selected; while it is empty, bindData rebuilds the tabs on each
     * bind.
     */
    private var selectedCountryCode: String = ""

    override fun onBindViewHolder(holder: ViewHolder, item: RoomListCountryData) {
        holder.bindData(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemCountryRoomListBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ItemCountryRoomListBinding) : BindingViewHolder<ItemCountryRoomListBinding>(binding) {

        private var viewModel: NestedScrollViewModel? = null
        private val pagerAdapter by lazyUnsynchronized { CountryPagerAdapter() }

        init {
            setupViewPager()
            setupTabLayout()
            bindViewModel()
        }

        private fun setupViewPager() {
            binding.vpCountryList.adapter = pagerAdapter
            binding.vpCountryList.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // getOrNull turns a position past the tab list into an empty code instead of
                    // throwing.
                    selectedCountryCode = countryTabs.getOrNull(position).orEmpty()
                    listener.onCountryTabSelected(selectedCountryCode)
                    // Posting defers the refresh until the pager has had a chance to create the
                    // page's fragment; if it still doesn't exist, getFragmentAt returns null and
                    // no refresh happens.
                    binding.vpCountryList.post {
                        pagerAdapter.getFragmentAt(position)?.goTopRefresh()
                    }
                    // The left mask is hidden only on the last tab; with five tabs that is
                    // position 4.
                    if (countryTabs.isNotEmpty() && position == countryTabs.size - 1) {
                        binding.vMoreLeftMask.visibility = View.GONE
                    } else {
                        binding.vMoreLeftMask.visibility = View.VISIBLE
                    }
                }
            })
        }

        private fun setupTabLayout() {
            // The mediator calls configureTab for each page and re-runs it whenever the adapter
            // reports a change.
            TabLayoutMediator(binding.countryTabLayout, binding.vpCountryList) { tab, position ->
                configureTab(tab, position)
            }.attach()
        }

        private fun configureTab(tab: TabLayout.Tab, position: Int) {
            tab.setCustomView(R.layout.layout_room_list_tab)
            tab.customView?.let { view ->
                val tabBinding = TabTextBinding.bind(view)
                tabBinding.tabText.text = pagerAdapter.getPageTitle(position)
            }
        }

        private fun bindViewModel() {
            // Scoped to the fragment, so every holder gets the same NestedScrollViewModel
            // instance.
            viewModel = ViewModelProvider(fragment, FloatViewModelFactory())[NestedScrollViewModel::class.java]
            viewModel?.dispatchChildView(binding.root)
        }

        private fun scrollToSecondPage() {
            // Skips the page switch if the fragment's view is not created yet.
            if (fragment.isViewCreated()) {
                binding.vpCountryList.currentItem = 1
            }
        }

        fun bindData(data: RoomListCountryData) {
            trace("tag_time_room_list", "CountryRoomListItemViewBinder, update start")
            if (data.countryList.size <= 1) { //没有国家或只有一个国家的场景，不展示tab
                binding.countryTabGroup.gone()
                // The single page gets an empty country code, whose title is the common "all"
                // string.
                pagerAdapter.updateCountries(listOf(""))
                pagerAdapter.getFragmentAt(0)?.goTopRefresh()
                return
            }
            binding.countryTabGroup.visible()
            if (selectedCountryCode == "") {
                val countries = mutableListOf<String>().apply {
                    // For countries [A,B,C,D,E,F] and a previous pick X: the sublist is A..E, X is
                    // inserted at index 1 giving A,X,B,C,D,E, and distinct().take(5) leaves
                    // A,X,B,C,D.
                    addAll(data.countryList.subList(0, data.countryList.size.coerceIn(1, 5)))
                    addAll(1, countryList)
                }.distinct().take(5)
                countryTabs = countries.toMutableList()
                pagerAdapter.updateCountries(countryTabs)
                pagerAdapter.getFragmentAt(0)?.goTopRefresh()
            }
            // Kept for the "more" button; openCountrySelect prefers the listener's list when that
            // is not empty.
            recentCountries = data.countryList.toMutableList()
            // The click listener is replaced on every bind, so it always reads the latest state.
            binding.btnMore.setOnClickListener { openCountrySelect(it) }
        }

        private fun openCountrySelect(view: View) {
            val activity = fragment.activity ?: return
            if (listener.countryList.isNotEmpty()) {
                recentCountries = listener.countryList
            }
            // With one country or none there is nothing to choose from.
            if (recentCountries.size <= 1) return
            val defCountry = countryTabs.getOrNull(binding.vpCountryList.currentItem).orEmpty()
            countrySelectLauncher =
                activity.activityResultRegistry.register("SelectRoomListCountry", SelectRoomListCountryContract()) {
                    onCountrySelected(it)
                }
            val countries = ArrayList<String>()
            // Empty codes are dropped so the picker lists only real countries.
            countries.addAll(recentCountries.filter { it != "" })
            countrySelectLauncher?.launch(SelectRoomListCountryRequest(countries, defCountry))
        }

        private fun onCountrySelected(result: SelectRoomListCountryResult) {
            selectCountryTab(result.selectedCountry)
            countrySelectLauncher?.unregister()
        }

        fun selectCountryTab(countryCode: String?) {
            countryCode ?: return
            val index = countryTabs.indexOf(countryCode)
            // Setting currentItem fires onPageSelected, which updates selectedCountryCode and
            // notifies the listener.
            if (index != -1) {
                binding.vpCountryList.currentItem = index
            } else {
                // A new code goes in after the first tab and is recorded in countryList for later
                // rebuilds. Example: tabs [A,B,C,D,E] and pick X gives [A,X,B,C,D,E], trimmed to
                // [A,X,B,C,D].
                countryTabs.add(1, countryCode)
                countryList.add(0, countryCode)
                countryTabs = countryTabs.take(5).toMutableList()
                pagerAdapter.updateCountries(countryTabs)
                // Posted so the adapter update is applied before the pager jumps to the new tab at
                // index 1.
                binding.vpCountryList.post { scrollToSecondPage() }
            }
        }

        inner class CountryPagerAdapter : BaseFragmentStateAdapter(fragment) {
            private var countries = mutableListOf<String>()

            override fun getItemCount(): Int = countries.size

            override fun createFragment(position: Int): Fragment {
                return createCountryFragment(countries[position]) ?: EmptyFragment()
            }

            /**
             * Ids come from the code's hash, so a page keeps its fragment while its code stays in
             * the list; containsItem must use the same rule.
             */
            override fun getItemId(position: Int): Long {
                return countries[position].hashCode().toLong()
            }

            override fun containsItem(itemId: Long): Boolean {
                return countries.any { it.hashCode().toLong() == itemId }
            }

            override fun getPageTitle(position: Int): String {
                return when (val country = countries[position]) {
                    "" -> com.lanlatix.weparty.R.string.common_all.asString()
                    else -> ProfileModule.getCountryName(country)
                }
            }

            fun updateCountries(newCountries: List<String>) {
                countries = newCountries.toMutableList()
                notifyDataSetChanged()
            }

            fun getFragmentAt(position: Int): CountryRoomListFragment? {
                if (fragment.isAdded.not()) return null
                // Looks the page up by the "f" + item id tag used for pager fragments, returning
                // null if the host is not added or the page has not been created.
                return fragment.childFragmentManager.findFragmentByTag("f${getItemId(position)}") as CountryRoomListFragment?
            }

            private fun createCountryFragment(countryCode: String?): CountryRoomListFragment? {
                // If the router gives no instance, createFragment falls back to an EmptyFragment.
                val instance = Router.instance.createInstanceByPath("/room/country_room_list") as CountryRoomListFragment?
                if (instance != null) {
                    val bundle = Bundle()
                    bundle.putString("extra_country_code", countryCode)
                    instance.arguments = bundle
                }
                return instance
            }
        }
    }

    /**
     * countryList, when not empty, replaces the recent countries offered by the picker;
     * onCountryTabSelected receives the code of every selected page.
     */
    interface CountryTabListener {
        val countryList: List<String>
        fun onCountryTabSelected(countryCode: String)
    }
}
