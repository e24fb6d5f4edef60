/*
 * Lets the user check whether a typed numeric ID can be bought, then open a purchase dialog for
 * it. onCreate attaches a length-limiting text watcher and a button handler. A click hides the
 * keyboard and runs searchCustomizeId, which validates the text, asks StoreViewModel for the ID's
 * info and observes the returned LiveData. A success fills and shows the info card with a buy
 * button. The GoodAlreadySold and GoodInvalid errors hide the card and show a sorry message. The
 * buy button hands the info to a dialog created through the router.
 */
package com.lanlatix.weparty.store.id.comp

import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.LifecycleOwner
import activity.setHintSize
import app.common.data.Result2
import app.store.binding.CustomizeIdBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.store.R as StoreR
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.data.GoodAlreadySold
import com.lanlatix.weparty.module.store.data.GoodIdInfo
import com.lanlatix.weparty.module.store.data.GoodInvalid
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import viewmodel.ToastHelper.showToast
import viewmodel.ToastHelper.showToastRes as toastRes

class IdCustomizeComp(lifecycleOwner: LifecycleOwner, val binding: CustomizeIdBinding) : ViewComponent(lifecycleOwner) {
    private val storeViewModel: StoreViewModel by viewModels { StoreViewModelFactory() }

    override fun onCreate() {
        super.onCreate()
        setupListeners()
    }

    private fun setupListeners() {
        // 添加输入框变化监听
        binding.idEdit.addTextChangedListener(IdTextWatcher(this))
        // 设置查看ID信息按钮点击事件
        binding.customizeButton.setOnClickListener {
            val idToSearch = binding.idEdit.text.toString()
            // An empty field does nothing at all: the keyboard stays open, no toast is shown and
            // no request is made.
            if (idToSearch.isEmpty()) return@setOnClickListener
            ViewUtils.hideKeyboard(binding.idEdit)
            searchCustomizeId(idToSearch)
        }

        binding.idEdit.setHintSize(DensityUtil.dp(16f))
    }

    private fun searchCustomizeId(id: String) {
        // Leading zeros are refused before parsing, because toLongOrNull would accept "0123" as
        // 123.
        if(id.startsWith("0")){
            toastRes(R.string.store_id_start_with_0_tip)
            return
        }
        // This is null for text that is not a whole number in Long range, such as "12a". The
        // watcher keeps the input to at most 8 characters.
        val lId = id.toLongOrNull()
        if (lId == null) {
            toastRes(StoreR.string.store_id_invalid)
            return
        }
        val liveData = storeViewModel.getGoodIdInfo(lId)
        // Each search observes a new LiveData with the view lifecycle owner. A Failure whose error
        // is neither GoodAlreadySold nor GoodInvalid leaves the screen as it was.
        liveData.observe(viewLifecycleOwner) {
            when(it){
                is Result2.Success -> {
                    showCustomizeInfo(it.data)
                }
                is Result2.Failure -> {
                    if(it.error is GoodAlreadySold){
                        showAlreadyCustomized()
                    } else if(it.error is GoodInvalid) {
                        showCannotSell()
                    }
                }
            }
        }
    }

    private fun showCannotSell() {
        binding.sorryText.visibility = View.VISIBLE
        binding.tipText.text = ResourceUtil.getString(StoreR.string.store_id_can_not_sell)
        binding.goodIdInfo.view.visibility = View.GONE
    }

    private fun showCustomizeInfo(goodIdInfo: GoodIdInfo) {
        binding.sorryText.visibility = View.GONE
        binding.tipText.text = ResourceUtil.getString(StoreR.string.store_id_can_customize)
        binding.goodIdInfo.view.visibility = View.VISIBLE
        binding.goodIdInfo.apply {
            goodId.text = goodIdInfo.goodId.toString()
            // Only the price with discount 100 is shown. For example, with prices at discounts 80
            // and 100, the second one is used. If none matches, goldCoins and duration keep
            // whatever text they had before.
            val price = goodIdInfo.prices.firstOrNull { it.discount == 100 }
            if(price != null){
                goldCoins.text = price.price.toString()
                // The price's duration is turned into a month count by DateUtils2.toMonths and
                // placed into the common_month_num string.
                duration.text = ResourceUtil.getString(R.string.common_month_num, DateUtils2.toMonths(price.duration))
            }
            btn.text = ResourceUtil.getString(R.string.store_buy)
            // The listener captures this goodIdInfo and replaces the listener set by any earlier
            // search.
            btn.setOnClickListener { view -> onBuyClick(goodIdInfo, view) }
        }
    }

    private fun showAlreadyCustomized() {
        binding.sorryText.visibility = View.VISIBLE
        binding.tipText.text = ResourceUtil.getString(StoreR.string.store_id_has_been_customize)
        binding.goodIdInfo.view.visibility = View.GONE
    }

    /**
     * Caps the ID field at 8 characters. The two callbacks that need no work are forwarded to a
     * proxy whose handler ignores every call.
     */
    private class IdTextWatcher(private val comp: IdCustomizeComp) : TextWatcher {

        // 创建一个空实现的TextWatcher接口代理
        private val proxyWatcher: TextWatcher = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            NoOpInvocationHandler
        ) as TextWatcher

        object NoOpInvocationHandler : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?) {
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            proxyWatcher.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            proxyWatcher.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            // Typing "123456789" shows the limit toast, cuts the text to "12345678" and puts the
            // cursor at 8. The setText call fires this watcher again, but the new length of 8
            // fails the check, so it does not loop.
            if (s.length > 8) {
                showToast(ResourceUtil.getString(R.string.common_id_limit, 8))
                comp.binding.idEdit.setText(s.subSequence(0, 8))
                Selection.setSelection(comp.binding.idEdit.text, 8)
            }
        }
    }

    private fun onBuyClick(info: GoodIdInfo, view: View) {
        // The cast is to a nullable type, so if the router returns null, no dialog is shown.
        val dialog = Router.instance.createInstanceByPath("/buy_id") as BottomDialogFragment?
        dialog?.apply {
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_GOOD_ID_INFO, info)
            // This is true only when a current user exists and already has a goodIdInfo.
            bundle.putBoolean(EXTRA_HAS_CUSTOMIZED_ID_INFO, ProfileModule.getCurrentUserInfo()?.goodIdInfo != null)
            arguments = bundle
            show(this@IdCustomizeComp.fragmentManager)
        }
    }

    companion object {
        /**
         * Bundle keys written by onBuyClick for the buy dialog's arguments.
         */
        private const val EXTRA_GOOD_ID_INFO = "extra_good_id_info"
        private const val EXTRA_HAS_CUSTOMIZED_ID_INFO = "extra_has_customized_id_info"
    }
}
