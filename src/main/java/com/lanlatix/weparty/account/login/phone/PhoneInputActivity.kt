/*
 * Lets the user pick a country region and enter a phone number, then confirms it and routes to
 * password login or to verification-code registration depending on whether the number is already
 * registered. The region starts from the device default and later comes from
 * CountrySelectViewModel selections; it is kept in currentCountryCode, which the button state,
 * validation and both navigation routes all read. Tapping the button validates the region, shows a
 * confirmation dialog and reports a click event. Confirming asks LoginViewModel whether the full
 * number is registered and picks the next screen from the result. If the phone-number permission
 * is granted, the field is prefilled from the device.
 */
package com.lanlatix.weparty.account.login.phone

import android.Manifest
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.PhoneUtils
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.constant.AccountNoRegisterError
import com.lanlatix.weparty.account.login.BaseLoginActivity
import com.lanlatix.weparty.account.login.component.AccountLoginHeaderComponent
import com.lanlatix.weparty.account.login.component.LoginWayComp
import com.lanlatix.weparty.account.login.countryselect.CountrySelectFragment
import com.lanlatix.weparty.account.login.countryselect.data.countryCodes
import com.lanlatix.weparty.account.login.data.GetVerifyCodeReason
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModel
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.permission.PermissionUtils
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.account.binding.PhoneInputBinding
import app.common.data.Result2 as DataResource
import app.log.Logger3
import app.login.countryselect.CountrySelectViewModel
import app.util.resource.ResourceUtil
import app.viewmodel.ViewModelFactory
import keyboard.KeyboardUtil
import statusbar.StatusBarUtil
import app.country.CountryCodes
import viewmodel.ToastHelper
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import android.text.Editable
import android.text.TextWatcher
import kotlin.LazyThreadSafetyMode

class PhoneInputActivity : BaseLoginActivity() {
  /**
   * Inflated on first access, which happens in onPreCreate through setContentView;
   * LazyThreadSafetyMode.NONE skips locking, so first access must come from a single thread.
   */
  private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
    PhoneInputBinding.inflate(layoutInflater)
  }


  private val binding: PhoneInputBinding
    get() = bindingLazy.value

  /**
   * Assigned in initPresenter; onActivityResult reads it, and reading it before initPresenter has
   * run throws UninitializedPropertyAccessException.
   */
  private lateinit var loginWayComp: LoginWayComp

  private val countryViewModelLazy = viewModels<CountrySelectViewModel>()
  private val countryViewModel: CountrySelectViewModel
    get() = countryViewModelLazy.value

  /**
   * Region code handed to PhoneNumberUtil and PhoneUtils; null or empty means no region is chosen,
   * which keeps the login button disabled.
   */
  private var currentCountryCode: String? = null

  private val loginViewModelLazy = viewModels<LoginViewModel> { ViewModelFactory() }
  private val loginViewModel: LoginViewModel
    get() = loginViewModelLazy.value

  override fun initPresenter() {
    AccountLoginHeaderComponent(this, binding.loginTitle).register()

    // Offers Facebook, Google and email as alternative sign-in routes next to the phone flow.
    loginWayComp = LoginWayComp(this, binding.loginWay, HashSet<ThirdType>().apply {
      add(ThirdType.FB)
      add(ThirdType.GOOGLE)
      add(ThirdType.EMAIL)
    }).also {
      it.register()
    }
  }

  override fun onPreCreate() {
    StatusBarUtil.setTransparent(this)

    setContentView(binding.root)

    binding.apply {
      areaCodeLayout.setOnClickListener { showCountrySelect() }
      loginButton.setOnClickListener { submitPhone() }
      // 其余回调交给空实现的代理
      phoneEdit.addTextChangedListener(object : TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        InvocationHandler { _, _, _ -> }
      ) as TextWatcher) {
        override fun afterTextChanged(s: Editable) {
          // 更新登录按钮的状态
          updateSubmitState()
        }
      })
    }
  }

  override fun initObservers() {
    // 设置默认的国家信息
    updateCountry(CountryCodes.getCountryCode())

    // 如果当前没有选择的国家，就显示国家选择界面
    if (currentCountryCode == null) {
      showCountrySelect()
    }

    // API 26 and later use READ_PHONE_NUMBERS, and older versions use READ_PHONE_STATE; in both
    // cases the number is prefilled only when the request is granted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      PermissionUtils.createRequest(this)
        .permission(Manifest.permission.READ_PHONE_NUMBERS)
        .subscribe {
          if (it) {
            showPhoneNumber(PhoneUtils.getPhoneNumber())
          }
        }
    } else {
      PermissionUtils.createRequest(this)
        .permission("android.permission.READ_PHONE_STATE")
        .subscribe {
          if (it) {
            showPhoneNumber(PhoneUtils.getPhoneNumber())
          }
        }
    }
  }

  override fun initListeners() {
    // 选择了国家
    countryViewModel.selectedCountryLiveData.observe(this) {
      updateCountry(it.countryCode)
    }
  }

  /**
   * 验证手机号并提交
   */
  private fun submitPhone() {
    val countryCode = currentCountryCode
    // 验证国家地区
    if (countryCode == null || !countryCodes.containsKey(countryCode)) {
      ToastHelper.showToastRes(R.string.account_country_not_support)
      return
    }

    // 显示确认号码的对话框
    showPhoneConfirmDialog()

    // Reported as soon as the dialog is shown, before the user confirms; the phone value is the
    // raw field text, not the formatted number.
    AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
      typeKey.setValue(AccountLoginStatEvent.Type.PHONE)
      btnKey.setValue(AccountLoginStatEvent.Btn.SIGN_UP_LOG_IN)
      phoneKey.setValue(binding.phoneEdit.text.toString())
      countryCodeKey.setValue(countryCode)
      sourceKey.setValue(loginSource)
    }.report()
  }

  private fun checkPhoneRegistered(phoneNumber: String?) {
    showLoadingDialog()
    // Every emission dismisses the loading dialog. Success means the number is registered, so
    // password login opens; AccountNoRegisterError opens registration by code; any other failure
    // only shows a toast.
    loginViewModel.checkPhoneRegistered(PhoneUtils.getFullPhoneNumber(phoneNumber, currentCountryCode!!)).observe(this) {
      dismissLoadingDialog()
      if (it is DataResource.Success) {
        openPhoneLogin(phoneNumber)
      } else if (it is DataResource.Failure) {
        if (it.error is AccountNoRegisterError) {
          openVerifyCode(phoneNumber)
        } else {
          ToastHelper.showFailure(it)
        }
      }
    }
  }

  /**
   * 打开登录页面输入密码
   */
  private fun openPhoneLogin(phoneNumber: String?) {
    Router.createRequest(this, "/account/phone/login")
      .withString("key_country_code", currentCountryCode)
      .withString("key_phone", phoneNumber)
      .navigate()
  }

  private fun showPhoneConfirmDialog() {
    val countryCode = currentCountryCode
    if (!countryCode.isNullOrEmpty()) {
      val phone = binding.phoneEdit.text.toString()
      // The formatted number, not the raw text, is what later goes to checkPhoneRegistered; if
      // display formatting yields nothing, the dialog is skipped and the tap has no visible
      // effect.
      val format = PhoneUtils.formatPhoneNumber(phone, countryCode)
      val displayPhone = PhoneUtils.formatForDisplay(format, countryCode)
      if (displayPhone.isNullOrEmpty()) {
        Logger3.warn("tag_account_login_phone", "phone input, show phone confirm dialog, format phone is null, phone:$format, currentCountryCode:$currentCountryCode")
        return
      }

      val dialog = CommonDialog.Builder()
        .setMessage(ResourceUtil.getString(R.string.account_confirm_phone_right, displayPhone))
        .setPositiveButton(ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_confirm))
        .onPositiveClick { checkPhoneRegistered(format) }
        .setNegativeButton(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_edit))
        .onNegativeClick {
          // Choosing edit returns focus to the field by showing the keyboard on it.
          KeyboardUtil.showKeyboard(binding.phoneEdit, 0)
        }
        .build()
      dialog.show(supportFragmentManager, "PhoneConfirmDialog")
    }
  }

  /**
   * 显示国家选择页面
   */
  private fun showCountrySelect() {
    (CountrySelectFragment::class.java.newInstance() as BaseDialogFragment).apply {
      arguments = null
    }.also {
      it.show(supportFragmentManager)
    }
  }

  /**
   * The button is enabled only when a region is set and the text is a valid number for it; for
   * example, any text with a null region stays disabled. This runs after each text change and each
   * region update.
   */
  private fun updateSubmitState() {
    val countryCode = currentCountryCode
    if (countryCode.isNullOrEmpty()) {
      binding.loginButton.isEnabled = false
    } else {
      val phoneNumber = binding.phoneEdit.text.toString()
      binding.loginButton.isEnabled = PhoneUtils.isValidPhone(phoneNumber, countryCode)
    }
  }

  private fun updateCountry(countryCode: String?) {
    currentCountryCode = countryCode
    // libphonenumber returns 0 for an unknown or null region, which is shown as an empty area
    // code; a region such as "US" yields 1.
    val phoneCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryCode).let {
      if (it == 0) "" else it.toString()
    }
    binding.areaCode.text = ResourceUtil.getString(R.string.account_area_code, phoneCode)
    // With a null region the flag is not touched, so the previous image remains.
    if (countryCode != null) {
      val country = countryViewModel.findCountryByCode(countryCode)
      binding.nationalFlag.setImageUrl(country?.nationalFlag)
    }
    updateSubmitState()
  }

  /**
   * 显示用户手机号
   * @param phoneNumber 手机号
   */
  private fun showPhoneNumber(phoneNumber: String?) {
    // Each guard below logs and leaves the field unchanged instead of filling in a number that
    // cannot be used.
    if (phoneNumber.isNullOrEmpty()) {
      Logger3.warn("tag_account_login_phone", "phone input, show phone, phone number is null")
      return
    }

    val countryCode = currentCountryCode
    if (countryCode.isNullOrEmpty()) {
      Logger3.warn("tag_account_login_phone", "phone input, show phone, country code is null")
      return
    }

    if (!PhoneUtils.isValidPhone(phoneNumber, countryCode)) {
      Logger3.warn("tag_account_login_phone", "phone input, show phone, phone valid, phoneNumber:$phoneNumber, currentCountryCode:$currentCountryCode")
      return
    }

    // Shows the national format, or the raw number if formatting fails. setText fires
    // afterTextChanged, which refreshes the button, and the cursor is moved to the end.
    val showPhone = PhoneUtils.formatNational(phoneNumber, countryCode) ?: phoneNumber
    binding.phoneEdit.setText(showPhone)
    binding.phoneEdit.setSelection(showPhone.length)
  }

  private fun openVerifyCode(phoneNumber: String?) {
    Router.createRequest(this, "/account/phone/verify_code").apply {
      withString("key_country_code", currentCountryCode)
      withString("key_phone", phoneNumber)
      // REGISTER is passed because this route is taken only when the number was reported as not
      // registered.
      withSerializable("key_get_verify_code_reason", GetVerifyCodeReason.REGISTER)
    }.navigate()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Forwarded so that the third-party sign-in flows started by loginWayComp receive their
    // results.
    loginWayComp.onActivityResult(requestCode, resultCode, data)
  }
}
