/*
 * Maps each room page kind to a tag and a factory that delivers that page's fragment through a
 * callback instead of returning it. CHAT builds its fragment directly. The game pages build an
 * enter-game interceptor on a route request for the activity, passing a success lambda that
 * creates the fragment and a failure lambda that passes null. Callers must therefore handle a null
 * fragment.
 */
package com.lanlatix.weparty.room.chatroom

import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.module.gamehub.interceptor.RalsatraEnterGameUriInterceptor
import com.lanlatix.weparty.module.gamehub.interceptor.LudoEnterGameUriInterceptor
import com.lanlatix.weparty.module.gamehub.interceptor.UnoEnterGameUriInterceptor
import com.lanlatix.weparty.room.chatroom.interceptor.EnterLuckyGameUriInterceptor
import com.lanlatix.weparty.room.chatroom.page.BaseChatRoomPageFragment
import com.lanlatix.weparty.room.chatroom.page.ralsatra.RalsatraRoomPageFragment
import com.lanlatix.weparty.room.chatroom.page.chat.ChatRoomPageFragment
import com.lanlatix.weparty.room.chatroom.page.ludo.LudoRoomPageFragment
import com.lanlatix.weparty.room.chatroom.page.luckygame.LuckyGameRoomPageFragment
import com.lanlatix.weparty.room.chatroom.page.uno.UnoRoomPageFragment
import app.common.data.ServerError
import routerequest.RouteRequest
import viewmodel.ToastHelper

/**
 * inviteMicIndex is passed unchanged to each fragment's newInstance, and the callback receives
 * either the new fragment or null.
 */
enum class ChatRoomPage(val tag: String, val init: (FragmentActivity, inviteMicIndex: Int, callback: (BaseChatRoomPageFragment?) -> Unit) -> Unit) {

    /**
     * CHAT uses no activity or interceptor, so its callback gets a non-null fragment straight
     * away.
     */
    CHAT("chat", init = { _, inviteMicIndex, callback ->
        callback.invoke(ChatRoomPageFragment.newInstance(inviteMicIndex))
    }),

    UNO("uno", init = { activity, inviteMicIndex, callback ->
        UnoEnterGameUriInterceptor(RouteRequest(activity), { callback.invoke(UnoRoomPageFragment.newInstance(inviteMicIndex)) }, { error: ServerError ->
            ToastHelper.showServerError(error)
            // The toast comes first, then null tells the caller that no page was created.
            callback.invoke(null)
        })
    }),

    RALSATRA("ralsatra", init = { activity, inviteMicIndex, callback ->
        RalsatraEnterGameUriInterceptor(RouteRequest(activity), { callback.invoke(RalsatraRoomPageFragment.newInstance(inviteMicIndex)) }, { error: ServerError ->
            ToastHelper.showServerError(error)
            callback.invoke(null)
        })
    }),

    LUDO("ludo", init = { activity, inviteMicIndex, callback ->
        LudoEnterGameUriInterceptor(RouteRequest(activity), { callback.invoke(LudoRoomPageFragment.newInstance(inviteMicIndex)) }, { error: ServerError ->
            ToastHelper.showServerError(error)
            callback.invoke(null)
        })
    }),

    /**
     * On failure this page shows no server-error toast, unlike the other games, and only passes
     * null.
     */
    LUCKY_GAME("luckygame", init = { activity, inviteMicIndex, callback ->
        EnterLuckyGameUriInterceptor(RouteRequest(activity), { callback.invoke(LuckyGameRoomPageFragment.newInstance(inviteMicIndex)) }, { _: ServerError ->
            callback.invoke(null)
        })
    })
}
