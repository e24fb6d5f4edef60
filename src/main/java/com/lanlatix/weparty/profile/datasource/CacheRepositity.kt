/*
 * Runs a subclass's local and network loaders concurrently and streams their results through one
 * flow. Each success is sent as it arrives. A network success cancels a local load that is still
 * pending. One generic failure is sent only when neither source succeeds.
 */
package com.lanlatix.weparty.profile.datasource

import app.common.data.Result2
import app.common.data.ServerError
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

abstract class CacheRepositity<T : Any> {

    abstract suspend fun getDataFromLocal(): Result2<T>

    abstract suspend fun getDataFromNet(): Result2<T>

    // Emits the local result first; a successful network result is emitted too and cancels the local load.
    fun getData(): Flow<Result2<T>> = channelFlow {
        coroutineScope {
            val dataFromLocalDeffer = async {
                val dataFromLocal = getDataFromLocal()
                if (dataFromLocal is Result2.Success) {
                    send(dataFromLocal)
                }
                dataFromLocal
            }
            val dataFromNetDeffer = async {
                val dataFromNet = getDataFromNet()
                if (dataFromNet is Result2.Success) {
                    send(dataFromNet)
                    // A local success already sent stays emitted; a pending local load is dropped.
                    dataFromLocalDeffer.cancel()
                }
                dataFromNet
            }
            val dataNet = dataFromNetDeffer.await()
            // Checking isCancelled keeps await from throwing; a cancelled local load leaves null,
            // so no failure is sent.
            val dataLocal = if (dataFromLocalDeffer.isCancelled) null else dataFromLocalDeffer.await()
            //两种数据拿不到不重复回调
            if (dataLocal is Result2.Failure && dataNet is Result2.Failure) {
                send(Result2.Failure(ServerError("load data error")))
            }
        }
    }
}
