/*
 * Defines the account_login statistics event, which covers many login steps through one class: the
 * constructor receives the StatAction being reported, a set of keys names every optional field,
 * and the nested enums supply fixed codes for those fields. Because each enum implements
 * StatAction, any constant can be passed as the action; Action holds the two word-coded values.
 */
package com.lanlatix.weparty.account.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class AccountLoginStatEvent(override val action: StatAction) : BaseReporter(
    "account_login"
) {
    // type 登录方式
    val typeKey = Property2("type")

    // result 登录结果
    val resultKey = Property2("result")

    // error 错误原因
    val errorKey = Property2("error")

    val codeKey = Property2("code")

    // duration 耗时
    val durationKey = Property2("duration")

    // btn 按钮名称
    val btnKey = Property2("btn")

    val reasonKey = Property2("reason")

    // phone 手机号
    val phoneKey = Property2("phone")

    // country_code 区号
    val countryCodeKey = Property2("country_code")

    val maxTimeKey = Property2("max_time")

    val minTimeKey = Property2("min_time")

    val sourceKey = Property2("source")

    val newKey = Property2("new")

    // page 页面
    val pageKey = Property2("page")

    /**
     * Only these codes are words rather than digits, giving the two login stages readable
     * identifiers.
     */
    enum class Action(
        override val value: String,
        val desc: String
    ) : StatAction {
        SERVER_LOGIN("server_login", "登录"),
        LOGIN_FINISH("login_finish", "登录完成")
    }

    /**
     * Login methods are numbered 1 to 7 in declaration order; AccountLoginStatTypeMapper produces
     * these from a ThirdType, and none of its branches yields HUAWEI.
     */
    enum class Type(
        override val value: String,
        val desc: String
    ) : StatAction {
        FACEBOOK("1", "facebook登录"),
        GOOGLE("2", "google登录"),
        HUAWEI("3", "huawei登录"),
        PHONE("4", "手机号登录"),
        APPLE("5", "apple登录"),
        EMAIL("6", "Email登录"),
        VKONTAKTE("7", "VKONTAKTE登录")
    }

    enum class Btn(
        override val value: String,
        val desc: String
    ) : StatAction {
        SIGN_UP_LOG_IN("1", "注册/登录"),
        LOG_IN("2", "登录"),
        FORGET_PASSWORD("3", "忘记密码"),
        GET_VERIFY_CODE("4", "获取验证码"),
        SET_PASSWORD("5", "设置密码")
    }

    /**
     * Reason and Source both code registration and login, with different numbers: registration is
     * 0 in both, but login is 2 here and 1 in Source, so the two enums must not be swapped.
     */
    enum class Reason(
        override val value: String,
        val desc: String
    ) : StatAction {
        REGISTER("0", "注册"),
        RESET_PASSWORD("1", "重置密码"),
        LOGIN("2", "登录")
    }

    /**
     * Page codes start at 0 here, while the page enums of the other account events start at 1.
     */
    enum class Page(
        override val value: String,
        val desc: String
    ) : StatAction {
        SIGN_UP_LOG_IN("0", "注册/登录页"),
        VERIFY_CODE("1", "手机验证码页")
    }

    enum class Source(
        override val value: String,
        val desc: String
    ) : StatAction {
        REGISTER("0", "注册"),
        LOGIN("1", "登录")
    }
}
