/*
 * Registers itself with countryManager when created and unregisters in onCleared, so the manager's
 * onCountryListLoaded callbacks feed countriesLiveData for the UI. Search text from the
 * CountryListCallback side is pushed into textLiveData, which serves the TextLiveDataSource
 * contract. The region filter choice is passed unchanged to the manager.
 */
package app.country.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.country.listener.CountryListCallback
import app.profile.repo.TextLiveDataSource
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.profile.data.Country as ProfileDecorateData
import com.lanlatix.weparty.profile.country.manager.countryManager

/**
 * 国家/地区选择ViewModel
 */
internal class CountrySelectViewModel : BaseViewModel(), TextLiveDataSource, CountryListCallback {
    // 国家/地区列表LiveData
    private val _countriesLiveData = MutableLiveData<List<ProfileDecorateData>>()
    val countriesLiveData: LiveData<List<ProfileDecorateData>> = _countriesLiveData

    // 国家/地区代码LiveData
    private val _countryCodeLiveData = MutableLiveData<String>()

    /**
     * Read-only view of the code field, so only this class can change it.
     */
    override val textLiveData: LiveData<String> = _countryCodeLiveData

    init {
        // Must stay paired with removeListener in onCleared, or the manager keeps a reference to a
        // cleared view model.
        countryManager.addListener(this)
    }

    override fun onSearchTextChanged(countryCode: String) {
        updateValue(textLiveData, countryCode)
    }

    override fun onCleared() {
        super.onCleared()
        countryManager.removeListener(this)
    }

    // 将过滤方式交给国家/地区管理器处理
    fun setRegionFilter(isAll: Boolean) {
        countryManager.setShowAll(isAll)
    }

    override fun onCountryListLoaded(countries: List<ProfileDecorateData>) {
        updateValue(countriesLiveData, countries)
    }
}
