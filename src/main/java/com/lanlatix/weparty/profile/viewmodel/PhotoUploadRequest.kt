/*
 * Forwards a photo path to uploadPhotoFile and returns its Result unchanged.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.common.data.Result2 as Result

suspend fun ProfileViewModel.photoUploadRequest(path: String): Result<String> = uploadPhotoFile(path)
