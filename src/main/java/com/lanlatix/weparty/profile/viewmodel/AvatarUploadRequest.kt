/*
 * Exposes the avatar upload as a ProfileViewModel extension returning uploadAvatarFile's result.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.common.data.Result2 as Result

suspend fun ProfileViewModel.avatarUploadRequest(avatarFilePath: String): Result<String> = uploadAvatarFile(avatarFilePath)
