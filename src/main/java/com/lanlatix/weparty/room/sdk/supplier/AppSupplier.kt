/*
 * Supplies the room SDK's environment from app-wide singletons: the media engine is taken from the
 * application's media service, the context is the application instance, and requests are sent
 * through a nested reporter that turns each join-channel result into a quality statistics event.
 * The media service is looked up lazily on first use. A single reporter is created per supplier
 * and returned on every getRequestSender call.
 */
package com.lanlatix.weparty.room.sdk.supplier

import android.content.Context
import com.lanlatix.frame.media.MediaEngine
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.stat.RoomQualityStatEvent
import app.common.data.Result2
import roomrequest.RoomRequestSender
import selvirex.RoomEnvironment

class AppSupplier : RoomEnvironment {
    /**
     * Resolved on the first getMediaEngine call rather than at construction, so App.instance only
     * has to be ready by then.
     */
    private val mediaService by lazy { App.instance.mediaService }
    private val qualityCallback : RoomRequestSender = JoinChannelQualityReporter()

    /**
     * The unchecked cast throws ClassCastException if the media service is not a MediaEngine.
     */
    override fun getMediaEngine(): MediaEngine = mediaService as MediaEngine

    override fun getRoomId(): Long = ProfileModule.getCurrentUid()

    override fun getRequestSender(): RoomRequestSender =qualityCallback

    override fun getAppContext(): Context = App.instance

    class JoinChannelQualityReporter : RoomRequestSender {
        override fun send(channelName: String, roomId: Long, duration: Long, rlt: Result2<out Any?>) {
            RoomQualityStatEvent.create(RoomQualityStatEvent.Action.JOIN_CHANNEL).apply {
                // Only Success counts as SUCCESS, and every other result is recorded as FAILED;
                // only a Failure also supplies an error code below.
                result.set(if(rlt is Result2.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
                if (rlt is Result2.Failure) {
                    error.set(rlt.error.statError)
                }
                // The explicit this selects the event's field, because the send parameter of the
                // same name shadows it inside apply.
                this.roomId.set(roomId)
                this.duration.set(duration)
                this.mediaChannel.set(channelName)
            }.report()
        }

    }
}
