/*
 * Extends RoomContext with one controller per room concern. Each controller is typed as a listener
 * interface, parameterised by the callback listener it serves. lifecycleComponents exposes the
 * controllers that take part in lifecycle callbacks, and each implementation chooses which of them
 * it places there.
 */
package com.lanlatix.weparty.room.sdk.service

import app.room.core.RoomListener
import app.room.listener3.MicMuteListener
import app.room.listener3.RoomChannelListener
import app.room.listener3.RoomConfigListener
import app.room.listener3.RoomEventListener
import app.room.listener3.RoomGameListener
import app.room.listener3.LuckyGameListener as RoomLuckyGameListener
import app.room.listener3.RoomMemberListener
import app.room.listener3.RoomMicListener
import room.context.RoomContext
import room.listener.FlagListener
import room.listener.GameListener
import room.listener.LuckyGameListener
import room.listener.MemberRoleListener
import room.listener.MicListener
import room.listener.MicModeListener
import room.listener.RoomChangeListener

interface RoomServiceContract : RoomContext {
    val attrController: RoomConfigListener<MicModeListener>
    val memberController: RoomMemberListener<MemberRoleListener>
    val deviceController: MicMuteListener<FlagListener>
    val roomGameController: RoomGameListener<GameListener>
    val seatController: RoomMicListener<MicListener>
    val luckyGameController: RoomLuckyGameListener<LuckyGameListener>
    /**
     * The out projection lets an implementation keep a more specific list, as WPRoomService does
     * with a mutable list of BaseRoomListener.
     */
    val lifecycleComponents: List<RoomEventListener<out RoomListener>>
    val joinController: RoomChannelListener<RoomChangeListener>
}
