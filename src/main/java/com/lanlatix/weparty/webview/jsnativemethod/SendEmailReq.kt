/*
 * Gson request for sendEmail, with @Must on sender email, sender password, subject and
 * description; filePath is nullable.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class SendEmailReq(
    @SerializedName("senderEmail")
    @Must
    val senderEmail: String,
    @SerializedName("senderPassword")
    @Must
    val senderPassword: String,
    @SerializedName("subject")
    @Must
    val subject: String,
    @SerializedName("description")
    @Must
    val description: String,
    @SerializedName("filePath")
    val filePath: String?
)
