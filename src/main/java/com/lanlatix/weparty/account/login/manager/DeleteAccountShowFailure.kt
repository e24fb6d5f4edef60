/*
 * Passes a Result2 wrapping an ApiResponse of LoginResult straight to ToastHelper.showFailure and
 * returns whatever it returns.
 */
package com.lanlatix.weparty.account.login.manager

import com.lanlatix.weparty.account.login.data.LoginResult
import app.common.net.ApiResponse
import app.common.data.Result2
import viewmodel.ToastHelper

private fun deleteAccountShowFailure(rlt: Result2<ApiResponse<LoginResult>>) = ToastHelper.showFailure(rlt)
