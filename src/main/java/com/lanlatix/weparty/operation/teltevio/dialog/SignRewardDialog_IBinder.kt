/*
 * Binds a SignRewardDialog's arguments onto its fields. isSignIn comes from a boolean or string
 * extra, and rewardsInfoList from a parcelable list.
 */
package com.lanlatix.weparty.operation.teltevio.dialog

import com.lanlatix.frame.router.ArgumentBinder

/**
 * 将 arguments 中的参数绑定到 [com.lanlatix.weparty.operation.teltevio.dialog.SignRewardDialog]。
 */
public class SignRewardDialog_IBinder : ArgumentBinder {
    public override fun bind(target: Any) {
        with(target as com.lanlatix.weparty.operation.teltevio.dialog.SignRewardDialog) {
            // If arguments is null, isSignIn keeps its value. A stored string "true" with no
            // boolean under that key gives true.
            isSignIn = arguments?.run {
                getBoolean(
                    "extra_today_is_sign_in",
                    // 参数也可能以字符串形式传入
                    getString("extra_today_is_sign_in")?.toBoolean() ?: (isSignIn == true)
                )
            } ?: isSignIn

            // If arguments or the key is missing, rewardsInfoList is set to null.
            rewardsInfoList = arguments?.getParcelableArrayList("extra_reward_info")

        }
    }
}
