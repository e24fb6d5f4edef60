/*
 * Shows the countries from the view model as a list and records the one the user taps. Each list
 * the view model emits is rebuilt into rows: an optional hot section, then an all section with
 * every country. Hot countries therefore appear twice. A tapped row comes back through
 * onCountrySelected, which hands the code to countryManager and closes the screen.
 */
package com.lanlatix.weparty.profile.country

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.profile.country.data.CountrySection
import com.lanlatix.weparty.profile.country.manager.countryManager
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModelFactory
import app.country.adapter.CountryListAdapter
import app.country.adapter.CountrySectionAdapter
import profile.binding.CountrySelectBinding
import app.country.listener.CountrySelectListener
import app.country.model2.CountryItem
import app.country.model2.CountrySectionItem
import app.country.viewmodel.CountrySelectViewModel
import app.common.data.lazyUnsynchronized
import statusbar.StatusBarUtil

class CountrySelectActivity : BaseActivity(), CountrySelectListener {

    val binding: CountrySelectBinding by lazy(LazyThreadSafetyMode.NONE) {
        CountrySelectBinding.inflate(layoutInflater)
    }

    internal val viewModel: CountrySelectViewModel by viewModels { ProfileViewModelFactory() }

    private val listAdapter: MultiTypeAdapter by lazyUnsynchronized { MultiTypeAdapter() }

    override fun onPreCreate() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)

        // Both row classes are registered here, before any items arrive. The activity passes
        // itself as the click listener for country rows.
        listAdapter.register(CountryItem::class.java, CountryListAdapter(listener = this))
        listAdapter.register(CountrySectionItem::class.java, CountrySectionAdapter())
        binding.countryList.adapter = listAdapter
        binding.countryList.layoutManager = LinearLayoutManager(this)
    }

    override fun initObservers() {
        viewModel.setRegionFilter(true)
    }

    override fun observeViewModel() {
        viewModel.countriesLiveData.observe(this) {
            val countries = mutableListOf<Any>()
            countries.add(CountrySectionItem(CountrySection.ALL))
            val hotCountries = mutableListOf<Any>()
            it.forEach { info ->
                val country =
                    CountryItem(info.name, info.code, countryManager.nationFlagOf(info.code))
                // For example, with A (hotType 1) and B (hotType 0), the rows become HOT, A, ALL,
                // A, B.
                if (info.hotType == 1) {
                    hotCountries.add(country)
                }
                countries.add(country)
            }
            // The HOT header is added only when at least one country is hot, so an empty section
            // is never shown.
            if (hotCountries.size > 0) {
                hotCountries.add(0, CountrySectionItem(CountrySection.HOT))
            }
            // Hot countries come first, followed by the full list
            hotCountries.addAll(countries)
            listAdapter.setItems(hotCountries)
            // The whole list is replaced on every emission, so the adapter is refreshed in full.
            listAdapter.notifyDataSetChanged()
        }
    }

    override fun onCountrySelected(countryCode: String) {
        countryManager.selectCountry(countryCode)
        finish()
    }
}
