/*
 * Shows a bottom sheet that lists countries, filters them as the user types and hands the chosen
 * one back through a view model scoped to the host activity. Each search edit calls the view
 * model's filter, and every list it emits replaces the adapter's items. A tap on a row comes back
 * through the country-select listener, which records the country and closes the sheet. A keyboard
 * observer, created on attach and dropped on detach, switches the window between full height and
 * its normal height.
 */
package com.lanlatix.weparty.account.login.countryselect

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.binding.CountryChooserBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.countryselect.data.Country
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.commonui.widget.SlideBottomDialogFragment
import com.lanlatix.frame.commonui.widget.SlideLayout
import app.common.data.lazyUnsynchronized
import countryselect.CountrySelectListener
import app.ui.keyboard.KeyboardHeightObserver
import app.login.countryselect.CountrySelectViewModel
import ui.countryselect.CountrySelectAdapter

class CountrySelectFragment : SlideBottomDialogFragment(R.layout.fragment_country_select), CountrySelectListener,
    KeyboardHeightObserver.OnKeyboardChangeListener {
    private val binding by viewBinding(CountryChooserBinding::bind)

    private var keyboardChangeListener: KeyboardHeightObserver? = null

    /**
     * Created on first use, so the adapter registered in initViews is the same one the observer
     * later fills.
     */
    private val adapter by lazyUnsynchronized {
        MultiTypeAdapter()
    }

    /**
     * Scoped to the activity, so the host screen sees the same list and selection after this sheet
     * is dismissed.
     */
    private val countrySelectViewModel by viewModels<CountrySelectViewModel>({ requireActivity() })

    /**
     * A 2000 px screen gives a 1500 px sheet; this is also the height restored when the keyboard
     * hides.
     */
    override val height: Int get() = (DensityUtil.screenHeight() * 0.75).toInt()

    override fun initViews() {
        super.initViews()
        binding.countryList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The row adapter gets this fragment as its listener, which routes taps to
        // onCountrySelect.
        adapter.register(Country::class.java, CountrySelectAdapter(this))
        binding.countryList.adapter = adapter

        binding.searchEdit.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Nothing
            }

            override fun afterTextChanged(s: Editable) {
                // Runs on every edit with the whole current text, not just the changed characters.
                countrySelectViewModel.filterCountries(s.toString())
            }
        })
    }

    override fun loadData() {
        super.loadData()
        countrySelectViewModel.loadCountries()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observeViewModel() {
        super.observeViewModel()
        // Tied to the view lifecycle, so updates stop once the view is destroyed; each emission
        // rebinds the full list.
        countrySelectViewModel.countryListLiveData.observe(viewLifecycleOwner) {
            adapter.setItems(it)
            adapter.notifyDataSetChanged()
        }
    }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With a non-Activity context no observer is built, so the height never changes with the
        // keyboard.
        if (context is Activity) {
            // Keeps an existing observer if one is left over, and only re-sets this fragment as
            // its listener.
            if (keyboardChangeListener == null) {
                keyboardChangeListener = KeyboardHeightObserver(context)
            }
            keyboardChangeListener?.setKeyboardListener(this)
        }
    }

    override fun onCountrySelect(country: Country) {
        // Records the country before dismissing, so the choice reaches the shared view model
        // first.
        countrySelectViewModel.selectCountry(country)
        dismiss()
    }

    @CallSuper
    override fun onDetach() {
        super.onDetach()
        // Clearing the reference makes the next attach build a fresh observer.
        keyboardChangeListener?.unregisterLayoutListener()
        keyboardChangeListener = null
    }

    override fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int) {
        if (isShow) {
            setDialogAttributes(FrameLayout.LayoutParams.MATCH_PARENT)
        } else {
            // Passes the property height (75% of the screen), not the method parameter of the same
            // name.
            setDialogAttributes(height)
        }
    }

    /** The dialog window's height (its width stays the screen's). */
    private fun setDialogAttributes(height: Int) {
        dialog?.window?.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, height)
    }

    override val searchKeyword: String
        get() = binding.searchEdit.text.toString()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Answers the root layout's scroll query with the list's own check for the same direction.
        binding.rootView.nestedScrollHandler = object : SlideLayout.NestedScrollHandler {
            override fun canScrollVertically(direction: Int): Boolean {
                return binding.countryList.canScrollVertically(direction)
            }
        }
    }
}
