package com.lanlatix.weparty.test

import app.common.data.Result2
import app.common.net.ApiResponse
import oOO0000o.OooO_2
import oOO0000o.o0OO00O_2
import oOO0000o.oo000o_2
import okhttp3.RequestBody

/**
 * Sends a raw request body to the single-user publish path, tagged with channel.
 */
interface SocketDebugApi {
    @oo000o_2("/publish/single/user")
    suspend fun publishSingleUser(@o0OO00O_2("channel") channel: String, @OooO_2 body: RequestBody): Result2<ApiResponse<Any>>
}
