/*
 * Shows the current user's good ID in a card, and the card is hidden unless a nonzero ID and its
 * store listing both load. On create, the observer for the user's good-ID result is attached, and
 * then the fetch starts. A successful result triggers a second lookup for that ID's listing. When
 * that lookup succeeds, the card shows the number, the expiry date, the base price and a renew
 * button that opens the buy dialog.
 */
package com.lanlatix.weparty.store.id.comp

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.store.data.GoodIdInfo
import com.lanlatix.weparty.module.store.data.UserGoodIdInfo
import com.lanlatix.weparty.store.R
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import app.store.binding.GoodIdInfoBinding
import app.util.resource.ResourceUtil
import app.common.data.Result2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MyGoodIdComp(lifecycleOwner: LifecycleOwner, val binding: GoodIdInfoBinding) : ViewComponent(lifecycleOwner) {

    private val storeViewModel: StoreViewModel by viewModels<StoreViewModel>(factoryProducer = { StoreViewModelFactory() })
    override fun onCreate() {
        super.onCreate()
        observeViewModel()
        fetchMyGoodId()
    }

    private fun observeViewModel() {
        storeViewModel.getUserGoodIdInfoRes().observe(viewLifecycleOwner) {
            // Results that are not a success are ignored, so the card keeps its current
            // visibility.
            if (it is Result2.Success) {
                val goodIdInfo = it.data.data?.goodIdInfo
                // An ID of 0 is treated the same as a missing one and hides the card.
                if (goodIdInfo == null || goodIdInfo.goodId == 0L) {
                    binding.root.visibility = View.GONE
                } else {
                    // Each successful emission of the user result registers another observer on
                    // the listing data that this call returns.
                    storeViewModel.getGoodIdInfo(goodIdInfo.goodId)
                        .observe(viewLifecycleOwner) { result ->
                            if (result is Result2.Success) {
                                showGoodIdInfo(goodIdInfo, result.data)
                            } else {
                                // Any listing result that is not a success hides the card.
                                binding.root.visibility = View.GONE
                            }
                        }
                }
            }
        }
    }

    private fun showGoodIdInfo(goodIdInfo: UserGoodIdInfo, goodInfo: GoodIdInfo) {
        binding.root.visibility = View.VISIBLE
        binding.infoBinding.goodId.text = goodIdInfo.goodId.toString()
        val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH)
        // Date reads expire as epoch milliseconds, and the English locale keeps the digits ASCII
        // in the year.month.day output.
        val formattedDate = simpleDateFormat.format(Date(goodIdInfo.expire))
        binding.infoBinding.expire.visibility = View.VISIBLE
        binding.infoBinding.expire.text = ResourceUtil.getString(R.string.store_id_expire, formattedDate)
        binding.infoBinding.btn.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_renew)
        binding.infoBinding.btn.setOnClickListener {
            openBuyDialog(goodInfo)
        }
        // The price with a discount of 100 is taken as the base. If none matches, the price and
        // duration keep their previous text.
        val basePrice = goodInfo.prices.find { it.discount == 100 }
        if (basePrice != null) {
            binding.infoBinding.goldCoins.text = basePrice.price.toString()
            binding.infoBinding.duration.text = ResourceUtil.getString(
                com.lanlatix.weparty.R.string.common_month_num,
                DateUtils2.toMonths(basePrice.duration)
            )
        }
    }

    private fun openBuyDialog(goodIdInfo: GoodIdInfo) {
        val buyDialog = Router.getFragment("/buy_id") as BottomDialogFragment?
        if (buyDialog != null) {
            val bundle = Bundle()
            bundle.putParcelable("extra_good_id_info", goodIdInfo)
            bundle.putBoolean("extra_has_customized_id_info", true)
            buyDialog.arguments = bundle
            buyDialog.show(fragmentManager)
        }
    }

    private fun fetchMyGoodId() {
        // This only starts the request, and the result arrives through the observer set up in
        // observeViewModel.
        storeViewModel.getMyGoodIdInfo()
    }
}
