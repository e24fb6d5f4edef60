package app.account.login

/**
 * 登录时需要请求的权限
 */
val loginScopes = listOf("email")
