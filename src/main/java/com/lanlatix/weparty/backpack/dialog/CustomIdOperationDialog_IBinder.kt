/*
 * Copies values from the arguments Bundle into the fields of CustomIdOperationDialog, and keeps
 * each field's current value when arguments is null.
 */
package com.lanlatix.weparty.backpack.dialog

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.profile.data.UserInfo

class CustomIdOperationDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        target as CustomIdOperationDialog
        target.opType = target.arguments?.run {
            // Reads the value as an int first; if it was stored as a string, the parsed string
            // becomes the default. For example, the string "3" yields 3, and an unparsable string
            // falls back to the current opType.
            getInt("extra_op_type", (getString("extra_op_type")?.toIntOrNull() ?: target.opType) ?: 0)
        } ?: target.opType

        // If arguments exist but hold no parcelable under this key, the field becomes null instead
        // of keeping its old value; giveToUserInfo below behaves the same way.
        target.packageInfo = if (target.arguments == null) target.packageInfo else target.arguments?.run {
            getParcelable<UserPackageInfo>("extra_package_info") as? UserPackageInfo
        }

        target.giveToUserInfo = if (target.arguments == null) target.giveToUserInfo else target.arguments?.run {
            getParcelable<UserInfo>("extra_give_to_user_info") as? UserInfo
        }

        target.giveToCount = target.arguments?.run {
            getInt("extra_give_to_count", (getString("extra_give_to_count")?.toIntOrNull() ?: target.giveToCount) ?: 0)
        } ?: target.giveToCount
        target.roomId = target.arguments?.run {
            // Uses the same string fallback as opType, parsed as a Long.
            getLong("extra_room_id", (getString("extra_room_id")?.toLongOrNull() ?: target.roomId) ?: 0)
        } ?: target.roomId

    }

}
