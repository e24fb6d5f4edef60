/*
 * Shows the accounts linked to a Facebook sign-in and logs in with the one the user picks. The
 * public fields are filled from the intent by the router injection in beforeCreate, and
 * onPreCreate builds the list and message from them, so injection must come first. Choosing an
 * account enables the login button, which sends the token and that account's tid to authLogin. The
 * result comes back through authResultLiveData.
 */
package com.lanlatix.weparty.account.login.activity

import accountlist.FbAccountDiffCallback
import app.account.ui.FbAccountListAdapter
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.binding.AccountSelectBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.BaseLoginActivity
import com.lanlatix.weparty.account.login.data.FBAccountListData
import com.lanlatix.weparty.account.login.data.LoginResult
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModel
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import app.common.data.Result2 as DataResource
import app.common.data.lazyUnsynchronized
import app.ui.decoration.EdgeSpacingDecoration
import app.account.login.AccountErrors
import app.util.resource.ResourceUtil
import statusbar.StatusBarUtil
import app.viewmodel.ViewModelFactory

class SelectLoginAccountActivity : BaseLoginActivity(), FbAccountListAdapter.OnAccountSelectListener {

    var facebookName: String? = null

    var facebookEmail: String? = null

    var facebookToken: String? = null

    var accountList: ArrayList<FBAccountListData>? = null

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        AccountSelectBinding.inflate(layoutInflater)
    }

    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<FBAccountListData>(FbAccountDiffCallback())
    }

    private val loginViewModel by viewModels<LoginViewModel> { ViewModelFactory() }

    /**
     * Starts at NO_POSITION, so nothing counts as selected until onAccountSelected runs; the
     * adapter listener reads it through selectedPosition.
     */
    private var selectedIndex = RecyclerView.NO_POSITION

    override val selectedPosition: Int
        get() = selectedIndex

    override fun onPreCreate() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        // The status bar is made transparent, so the top bar is pushed down by the status bar
        // height to keep it below that area.
        binding.topBar.layoutParams = (binding.topBar.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = StatusBarUtil.getStatusBarHeight(this@SelectLoginAccountActivity)
        }

        listAdapter.register(FBAccountListData::class.java, FbAccountListAdapter(this@SelectLoginAccountActivity))

        binding.rvAccount.adapter = listAdapter
        // A single-row horizontal grid; with a null list the count is 0, and with exactly two
        // accounts 2 > 2 is false, so the row stays fixed.
        val layoutManager = object : GridLayoutManager(this@SelectLoginAccountActivity, 1, GridLayoutManager.HORIZONTAL, false) {
            // Scroll only when more than two accounts are listed
            override fun canScrollHorizontally(): Boolean {
                return (accountList?.size ?: 0) > 2
            }
        }
        binding.rvAccount.apply {
            adapter = listAdapter
            this.layoutManager = layoutManager
            addItemDecoration(EdgeSpacingDecoration(8F, 0F, 0F))
        }


        // A null account list shows an empty list rather than failing.
        listAdapter.submitList(accountList?.toMutableList() ?: emptyList())

        // A null email is not equal to "", so it also takes this branch, with "" formatted into
        // the email text.
        if (facebookEmail != "") {
            val email = ResourceUtil.getString(R.string.account_select_account_mes_email, facebookEmail ?: "")
            binding.tvMessage.text = ResourceUtil.getString(R.string.account_select_account_mes, facebookName ?: "", email)
        } else {
            binding.tvMessage.text = ResourceUtil.getString(R.string.account_select_account_mes, facebookName ?: "", "")
        }
    }

    override fun beforeCreate() {
        super.beforeCreate()
        // Fills the account list, name, email and token from the intent extras before onPreCreate
        // reads them.
        Router.instance.inject(this)
    }

    override fun onAccountSelected(accountData: FBAccountListData, position: Int) {
        binding.btnLogin.isEnabled = true
        selectedIndex = position
        // The listener is replaced on each selection so a click always logs in with the latest
        // chosen account; a missing token is sent as "".
        binding.btnLogin.setOnClickListener {
            showLoadingDialog()
            loginViewModel.authLogin(ThirdType.FB, facebookToken ?: "", accountData.tid)
        }
        // Rebinds every item so the previously selected one also redraws against the new
        // selectedIndex.
        listAdapter.notifyDataSetChanged()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The loading dialog closes for every result; a result that is neither Success nor Failure
        // does nothing else.
        loginViewModel.authResultLiveData.observe(this) {
            dismissLoadingDialog()
            val third = it.first
            when (it.second) {
                is DataResource.Success -> {
                    handleLoginResult((it.second as DataResource.Success<LoginResult>).data, third, it.third)
                }

                is DataResource.Failure -> {
                    AccountErrors.handleLoginResult(it.second as DataResource.Failure)
                }
            }
        }
    }

}
