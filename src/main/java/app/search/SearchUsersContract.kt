/*
 * Turns a SearchUsersRequest into a routed intent for the search screen and reads the returned uid
 * array back as a SearchUsersResult.
 */
package app.search

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.lanlatix.frame.router.Router

class SearchUsersContract : ActivityResultContract<SearchUsersRequest, SearchUsersResult>() {

    override fun createIntent(context: Context, input: SearchUsersRequest): Intent {
        return Router.instance.createRequest(context, "/search")
            .putInt("extra_scene", input.scene)
            .putString("extra_tip", input.tip)
            .putString("extra_add_button_desc", input.addButtonDesc)
            .build()!!
    }

    /**
     * resultCode is not checked, and a missing intent or a missing uid array both yield an empty
     * list.
     */
    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): SearchUsersResult {
        if (intent == null) {
            return SearchUsersResult(emptyList())
        }

        val uidArray = intent.getLongArrayExtra("result_extra_uid_array") ?: return SearchUsersResult(emptyList())

        return SearchUsersResult(uidArray.toList())
    }
}
