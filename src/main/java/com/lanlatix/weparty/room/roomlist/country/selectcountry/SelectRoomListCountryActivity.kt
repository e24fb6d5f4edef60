/*
 * Shows the country codes it was launched with in a three-column grid and returns the one the user
 * taps. Router injection in beforeCreate fills countryList and selectedCountry from the intent.
 * onPreCreate builds the view and registers CountryItemBinder with this activity as listener.
 * initObservers turns the codes into items, marking the one equal to selectedCountry. A tap moves
 * the selection flag, sets RESULT_OK with the code and finishes.
 */
package com.lanlatix.weparty.room.roomlist.country.selectcountry

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import app.country2.SelectCountryData as CountrySelection
import app.room.binding.CountryListBinding
import statusbar.StatusBarUtil
import app.common.data.lazyUnsynchronized

class SelectRoomListCountryActivity : BaseActivity(), CountryItemBinder.OnCountrySelectedListener {

    var countryList: List<String>? = null

    var selectedCountry: String? = null

    val binding: CountryListBinding by lazy(LazyThreadSafetyMode.NONE) {
        CountryListBinding.inflate(layoutInflater)
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.instance.inject(this)
    }

    override fun onPreCreate() {
        super.onPreCreate()

        StatusBarUtil.setup(this)

        setContentView(binding.root)

        listAdapter.register(CountrySelection::class.java, CountryItemBinder(this))

        binding.countryList.apply {
            layoutManager = GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
            // With no item animator, the notifyItemChanged calls in onCountrySelected rebind the
            // cells without running change animations.
            itemAnimator = null
        }
    }

    override fun onCountrySelected(countryCode: String) {
        // Select the clicked country, deselect the previous one and refresh only the changed rows
        val updatedIndexes = mutableListOf<Int>()
        listAdapter.currentList2.forEachIndexed { index, item ->
            (item as? CountrySelection)?.let {
                if (it.countryCode == countryCode) {
                    it.isSelected = true
                    updatedIndexes.add(index)
                } else if (it.isSelected){
                    it.isSelected = false
                    updatedIndexes.add(index)
                }
            }
        }
        // Example: with items US, BR, IN and BR selected, tapping IN records indexes 1 and 2.
        // Tapping BR again records only 1.
        updatedIndexes.forEach { listAdapter.notifyItemChanged(it) }
        val intent = Intent().apply {
            // SelectRoomListCountryContract.parseResult reads this same key.
            putExtra("result_extra_selected_country", countryCode)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private val listAdapter by lazyUnsynchronized { MultiTypeListAdapter<CountrySelection>() }

    override fun initObservers() {
        super.initObservers()

        // A null list, as when the intent carried no extra_country_list, submits nothing and
        // leaves the grid empty.
        countryList?.let { countries ->
            listAdapter.submitItems(countries.map {
                CountrySelection(it, it == selectedCountry)
            })
        }
    }
}
