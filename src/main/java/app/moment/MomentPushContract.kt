/*
 * Builds an explicit Intent to the given activity class from a request, and wraps the returned
 * result code in a MomentPushResult, ignoring the returned Intent.
 */
package app.moment

import androidx.activity.result.contract.ActivityResultContract

import android.content.Context
import android.content.Intent

class MomentPushContract(
    private val activityClass: Class<*>
) : ActivityResultContract<MomentPushRequest, MomentPushResult>() {

    override fun createIntent(context: Context, input: MomentPushRequest): Intent {
        return Intent(context, activityClass).apply {
            putExtra("extra_topic_content", input.textContent)
            // A null list passes through as null; otherwise it is copied into an ArrayList for the
            // extra.
            putParcelableArrayListExtra("extra_photo_list", input.imageData?.let(::ArrayList))
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): MomentPushResult {
        return MomentPushResult(resultCode)
    }
}
