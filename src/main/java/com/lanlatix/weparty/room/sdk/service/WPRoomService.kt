/*
 * Implements RoomServiceContract over a RoomEnvironment. It exposes that environment as session,
 * the environment's media engine as media, and itself as roomService. Seven controllers are built
 * lazily, and each is given this service and one main handler. create() moves those controllers
 * into lifecycleComponents and calls onInit on each of them. pauseComponents() calls onRelease on
 * the same list.
 */
package com.lanlatix.weparty.room.sdk.service

import app.room.core.RoomListener
import selvirex.RoomEnvironment
import app.room.listener3.BaseRoomListener
import app.room.listener3.RoomEventListener
import app.room.listener3.RoomGameListener
import app.room.listener3.RoomMemberListener
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.media.MediaEngine
import com.lanlatix.weparty.room.sdk.controller.impl.WPAttrController
import com.lanlatix.weparty.room.sdk.controller.impl.WPDeviceController
import com.lanlatix.weparty.room.sdk.controller.impl.WPGameController
import com.lanlatix.weparty.room.sdk.controller.impl.WPJoinController
import com.lanlatix.weparty.room.sdk.controller.impl.WPLuckyGameController
import com.lanlatix.weparty.room.sdk.controller.impl.WPMemberController
import com.lanlatix.weparty.room.sdk.controller.impl.WPSeatController
import room.listener.GameListener
import room.listener.MemberRoleListener

class WPRoomService(private val appSupplier: RoomEnvironment) : RoomServiceContract {
    override val session: RoomEnvironment
        get() = appSupplier
    override val media: MediaEngine
        get() = session.getMediaEngine()
    override val roomService: RoomServiceContract
        get() = this

    /**
     * This single handler instance is passed to every controller built below.
     */
    private val handler = Dispatcher.mainHandler()

    /**
     * Each controller is built on first access, whether that comes from create() or from an
     * earlier caller.
     */
    override val joinController by lazy { WPJoinController(this, handler) }
    override val attrController by lazy { WPAttrController(this, handler) }
    override val memberController: RoomMemberListener<MemberRoleListener> by lazy {
        WPMemberController(
            this,
            handler
        )
    }
    override val seatController by lazy { WPSeatController(this, handler) }
    override val deviceController by lazy { WPDeviceController(this, handler) }
    override val roomGameController: RoomGameListener<GameListener> by lazy {
        WPGameController(
            this,
            handler
        )
    }
    override val luckyGameController by lazy {
        WPLuckyGameController(
            this,
            handler
        )
    }

    override val lifecycleComponents = mutableListOf<BaseRoomListener<out RoomListener>>()
    /**
     * Only create() assigns this, moving it from DESTROY to CREATE.
     */
    private var lifecycleState = LifecycleState.DESTROY

    /**
     * Calls onRelease on the tracked components in the order they were added. It leaves both the
     * list and lifecycleState unchanged.
     */
    fun pauseComponents() {
        synchronized(lifecycleState) {
            lifecycleComponents.forEach {
                it.onRelease()
            }
        }
    }

    // Only components that support lifecycle callbacks are tracked.
    @Suppress("UNCHECKED_CAST")
    fun addComponent(component: RoomEventListener<out RoomListener>) {
        (component as? BaseRoomListener<out RoomListener>)?.let {
            // There is no duplicate check, so a component added twice receives onInit and
            // onRelease twice.
            lifecycleComponents.add(it)
        }
    }

    fun create() {
        synchronized(lifecycleState) {
            // Once the state is CREATE, any later create() call on this instance skips the whole
            // body.
            if (lifecycleState == LifecycleState.DESTROY) {
                lifecycleState = LifecycleState.CREATE
                // Reading each lazy controller here builds it. The add order (join, seat, attr,
                // member, device, game, lucky) is the order in which onInit and onRelease later
                // run.
                addComponent(joinController)
                addComponent(seatController)
                addComponent(attrController)
                addComponent(memberController)
                addComponent(deviceController)
                addComponent(roomGameController)
                addComponent(luckyGameController)

                // onInit starts only after every controller is registered. If all seven are
                // BaseRoomListener, the list holds 7 entries before the first onInit.
                lifecycleComponents.forEach {
                    it.onInit()
                }
            }
        }
    }
}
