/*
 * Binds Country items into list rows that show the flag, local name, English name and area code,
 * and it reports taps to the CountrySelectListener. When the listener's search keyword is
 * non-empty, the first match of the keyword in each text is coloured with the app's main colour.
 * Matching is case-sensitive in the area code and case-insensitive in both names. The keyword is
 * read at bind time, so a row keeps the highlight for whatever keyword was current when it was
 * last bound.
 */
package ui.countryselect

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.binding.CountryItemBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.R
import com.lanlatix.weparty.account.login.countryselect.data.Country
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import countryselect.CountrySelectListener
import java.util.Locale

class CountrySelectAdapter(private val listener: CountrySelectListener) :
    MultiTypeItemBinder<Country, BindingViewHolder<CountryItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<CountryItemBinding> {
        return BindingViewHolder(CountryItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CountryItemBinding>, item: Country) {
        holder.binding.nationalFlag.setImageUrl(item.nationalFlag)

        val keyWord = listener.searchKeyword
        // An empty keyword means no search is active, so the plain strings are set without spans.
        if (keyWord.isEmpty()) {
            val localeName = item.localeName
            val countryName = item.countryName
            val area = item.areaCode
            holder.binding.localeCountry.text = localeName
            holder.binding.englishCountry.text = countryName
            holder.binding.areaCode.text = area
        } else {
            try {
                val builderCode = SpannableStringBuilder(item.areaCode)
                val color = ResourceUtil.getColorByRes(R.color.color_app_main)
                val foregroundSpan = ForegroundColorSpan(color)
                // For example, area code "+86" with keyword "86" gives index 1 and end 3, so "86"
                // is coloured and the plus sign is not.
                val indexCode = item.areaCode.indexOf(keyWord)
                val codeEnd = indexCode + keyWord.length
                // The span is skipped when there is no match; the other two checks keep the range
                // inside the string.
                if (indexCode < 0 || codeEnd <= indexCode || codeEnd > item.areaCode.length) {
                    // no op
                } else {
                    builderCode.setBuilderSpanSafe(
                        foregroundSpan, indexCode, codeEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                holder.binding.areaCode.text = builderCode

                val builderLocale = SpannableStringBuilder(item.localeName)
                // Both sides are lowercased with Locale.US, so matching ignores case regardless of
                // the device locale. The index comes from the lowercased text but is applied to
                // the original, which is why the end is checked against the original length.
                val indexLocale = item.localeName.lowercase(Locale.US)
                    .indexOf(keyWord.lowercase(Locale.US))
                val localeEnd = indexLocale + keyWord.length
                if (indexLocale < 0 || localeEnd <= indexLocale || localeEnd > item.localeName.length) {
                    // no op
                } else {
                    builderLocale.setBuilderSpanSafe(
                        foregroundSpan, indexLocale, localeEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                holder.binding.localeCountry.text = builderLocale

                val builderCountry = SpannableStringBuilder(item.countryName)
                val indexCountry = item.countryName.lowercase(Locale.US)
                    .indexOf(keyWord.lowercase(Locale.US))
                val countryEnd = indexCountry + keyWord.length
                if (indexCountry < 0 || countryEnd <= indexCountry || countryEnd > item.countryName.length) {
                    // no op
                } else {
                    builderCountry.setBuilderSpanSafe(
                        foregroundSpan, indexCountry, countryEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                holder.binding.englishCountry.text = builderCountry
            } catch (e: Exception) {
                holder.binding.localeCountry.text = item.localeName
                holder.binding.englishCountry.text = item.countryName
                holder.binding.areaCode.text = item.areaCode
            }
        }

        // The English name is hidden only when it exactly equals the local name, so the same text
        // does not appear twice.
        holder.binding.englishCountry.visibility = if (item.countryName == item.localeName) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // A new click listener is set on every bind, so the callback receives the item that is
        // currently bound to this row.
        holder.binding.root.setOnClickListener {
            listener.onCountrySelect(item)
        }
    }
}
