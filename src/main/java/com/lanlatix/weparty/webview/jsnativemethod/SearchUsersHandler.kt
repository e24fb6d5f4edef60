/*
 * Handles the page's "searchUsers" call by opening a user search screen through the Activity
 * Result API and resolving the callback with the returned uid list. The current activity must be a
 * FragmentActivity; otherwise the page gets a client error.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import webview.jsbridge.JSCallback
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.webview.jsbridge.data.JSResponse
import app.web.handler.RequestHandler
import app.search.SearchUsersContract
import app.search.SearchUsersRequest

class SearchUsersHandler : RequestHandler<SearchUsesReq, SearchUsersRes> {

    private var launcher: ActivityResultLauncher<SearchUsersRequest>? = null
    override val methodName: String = "searchUsers"
    override fun handle(data: SearchUsesReq, callback: JSCallback<SearchUsersRes>?) {
        val activity = AppUtil.currentActivity() as? FragmentActivity
        if (activity == null) {
            callback?.onError(JSResponse.JSError.CLIENT_ERROR)
            return
        }
        // Registering directly on the registry under a fixed key, with no lifecycle owner, means
        // the launcher must be unregistered by hand. The result lambda does this before it
        // resolves, which frees the key for the next call.
        launcher = activity.activityResultRegistry.register("searchUsers", SearchUsersContract()) {
            launcher?.unregister()
            callback?.resolve(SearchUsersRes(it.uidList))
        }
        // Launch runs only after register has returned, because the result lambda reads the
        // launcher field that this assignment sets.
        launcher?.launch(SearchUsersRequest(data.scene, data.tip))
    }
}
