/*
 * A ServerError subtype with no members of its own, told apart only by its type.
 */
package com.lanlatix.weparty.setting.data

import app.common.data.ServerError

class FeedbackPhotoPartlyUploadError: ServerError()
