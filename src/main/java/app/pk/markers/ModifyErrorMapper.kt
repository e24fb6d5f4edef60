/*
 * Replaces a server error that carries the modify-in-progress code with a dedicated
 * ModifyInProgress error, and returns every other error unchanged.
 */
package app.pk.markers

import app.common.data.ServerError
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.pk.data.ModifyInProgress

fun mapModifyError(error: ServerError): ServerError {
    return if (error.serverCode == ServerCode.MODIFY_IN_PROGRESS.code) ModifyInProgress() else error
}
