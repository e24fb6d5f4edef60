/*
 * Hosts a two-step email flow in one container. The first-step fragment is shown first, and its
 * callback either closes the activity or swaps in the password fragment with the returned result.
 * fragmentType is filled by Router.inject in beforeCreate and is passed to both fragments.
 */
package com.lanlatix.weparty.account.login.email

import android.annotation.SuppressLint
import android.os.Bundle
import app.account.binding.EmailBinding
import statusbar.StatusBarUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.data.EmailClickType
import com.lanlatix.weparty.account.login.data.EmailCodeResult
import com.lanlatix.weparty.account.login.email.fragment.EmailFirstStepFragment
import com.lanlatix.weparty.account.login.email.fragment.EmailPasswordFragment
import com.lanlatix.weparty.commonui.BaseActivity
import kotlin.LazyThreadSafetyMode

class EmailActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        EmailBinding.inflate(layoutInflater)
    }

    /**
     * EmailActivity_IBinder writes this from the intent, and it stays 0 when no usable value is
     * present.
     */
    var fragmentType = 0

    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        val emailFragment = EmailFirstStepFragment.newInstance(fragmentType)
        // A CALLBACK_CLICK type closes the screen, and any other type replaces the first step with
        // the password fragment, handing it extra.
        emailFragment.setEmailCodeCallback { type: Int, extra: EmailCodeResult? ->
            if (type == EmailClickType.CALLBACK_CLICK.type) {
                finish()
            } else {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fc_container, EmailPasswordFragment.newInstance(fragmentType, extra))
                    .commit()
            }
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fc_container, emailFragment)
            .commit()
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.inject(this)
    }
}
