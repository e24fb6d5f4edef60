package listener

import app.common.data.ServerError

/**
 * Told the outcome of a server device id update: the id the server assigned, or why it failed.
 */
interface DeviceIdListener {
    fun onSuccess(deviceId: String)

    fun onFailure(error: ServerError)
}
