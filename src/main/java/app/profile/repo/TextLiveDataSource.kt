package app.profile.repo

import androidx.lifecycle.LiveData

/** The country/region picker's view model as the profile facade hands it out: the chosen code. */
interface TextLiveDataSource {
    val textLiveData: LiveData<String>

    fun onSearchTextChanged(countryCode: String)
}
