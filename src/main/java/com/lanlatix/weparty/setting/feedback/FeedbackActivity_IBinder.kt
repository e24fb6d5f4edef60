package com.lanlatix.weparty.setting.feedback

import android.content.Intent
import com.lanlatix.frame.router.ArgumentBinder

public class FeedbackActivity_IBinder : ArgumentBinder {

    /**
     * @see FeedbackActivity.defaultIssueValue
     * Reads "extra_feedback_type"; a string extra that parses as an int is used as the fallback for the int extra.
     */
    private fun com.lanlatix.weparty.setting.feedback.FeedbackActivity.bindDefaultIssueValue() {
        val intent: Intent? = this.intent
        val defaultMakeIfAbsent: Int = defaultIssueValue
        // The int extra wins. If it is absent, a string extra that parses as an int is used.
        // Otherwise the field keeps its current value, including when the string is not numeric.
        defaultIssueValue = when(intent) {
            null -> defaultMakeIfAbsent
            else -> intent.getIntExtra(
                "extra_feedback_type",
                intent.getStringExtra("extra_feedback_type")?.toIntOrNull() ?: defaultMakeIfAbsent
            )
        }
    }

    /**
     * @see FeedbackActivity.pendingIssueValue
     * Reads "extra_from"; a string extra that parses as an int is used as the fallback for the int extra.
     */
    private fun com.lanlatix.weparty.setting.feedback.FeedbackActivity.bindPendingIssueValue() {
        val intent: Intent? = this.intent
        val defaultMakeIfAbsent: Int? = pendingIssueValue
        // With no intent, the field keeps its value, which may be null. With an intent, a null
        // current value falls back to 0, since getIntExtra needs an Int default.
        pendingIssueValue = when(intent) {
            null -> defaultMakeIfAbsent
            else -> intent.getIntExtra(
                "extra_from",
                intent.getStringExtra("extra_from")?.toIntOrNull() ?: defaultMakeIfAbsent ?: 0
            )
        }
    }

    override fun bind(target: Any) {
        // Throws ClassCastException if target is not a FeedbackActivity.
        val activity = target as com.lanlatix.weparty.setting.feedback.FeedbackActivity
        activity.bindDefaultIssueValue()
        activity.bindPendingIssueValue()
    }
}
