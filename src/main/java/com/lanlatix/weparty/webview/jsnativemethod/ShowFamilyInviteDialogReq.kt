/*
 * Gson request holding the long family id that is passed to the invite dialog.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class ShowFamilyInviteDialogReq(@SerializedName("familyId") val familyId: Long)
