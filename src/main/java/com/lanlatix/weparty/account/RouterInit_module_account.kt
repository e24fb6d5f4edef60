package com.lanlatix.weparty.account

import com.lanlatix.frame.router.IRouterInit
import com.lanlatix.weparty.account.login.LoginActivity
import com.lanlatix.weparty.account.login.activity.SelectLoginAccountActivity
import com.lanlatix.weparty.account.login.email.EmailActivity
import com.lanlatix.weparty.account.login.email.EmailBindActivity
import com.lanlatix.weparty.account.login.email.EmailGoogleLoginActivity
import com.lanlatix.weparty.account.login.email.EmailLoginActivity
import com.lanlatix.weparty.account.login.password.SetPasswordActivity
import com.lanlatix.weparty.account.login.phone.PhoneInputActivity
import com.lanlatix.weparty.account.login.phone.PhoneLoginActivity
import com.lanlatix.weparty.account.login.verifycode.VerifyCodeActivity
import com.lanlatix.weparty.account.register.BirthdayRegisterFragment
import com.lanlatix.weparty.account.register.GenderSelectFragment
import com.lanlatix.weparty.account.register.RegisterProfileActivity
import com.lanlatix.weparty.account.register.recommend.RecommendFollowFragment
import com.lanlatix.weparty.email.SendEmailFragment

/**
 * Route table of the account and e-mail modules: the paths their callers open.
 */
class RouterInit_module_account : IRouterInit {
    override val routeMap: Map<String, Class<*>> = HashMap<String, Class<*>>().apply {
        put("/login", LoginActivity::class.java)
        put("/register", RegisterProfileActivity::class.java)
        put("/select_user", SelectLoginAccountActivity::class.java)
        put("/account/phone/input", PhoneInputActivity::class.java)
        put("/account/phone/login", PhoneLoginActivity::class.java)
        put("/account/phone/verify_code", VerifyCodeActivity::class.java)
        put("/account/phone/set_password", SetPasswordActivity::class.java)
        put("/account/email/login", EmailLoginActivity::class.java)
        put("/account/email/google/login", EmailGoogleLoginActivity::class.java)
        put("/account/email/type", EmailActivity::class.java)
        put("/account/email/unbind", EmailBindActivity::class.java)
        put("/gender_select", GenderSelectFragment::class.java)
        put("/birthday_select", BirthdayRegisterFragment::class.java)
        put("/recommend_follow", RecommendFollowFragment::class.java)
        put("/email/send", SendEmailFragment::class.java)
    }
}
