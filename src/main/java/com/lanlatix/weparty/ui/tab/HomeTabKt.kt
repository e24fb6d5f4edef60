/*
 * Defines the five home tabs and two orderings of them. Each tab pairs its type and selected icon
 * with a builder that routes to a fragment path.
 */
@file:JvmName("HomeTabKt")

package com.lanlatix.weparty.ui.tab

import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.widget.EmptyFragment

/**
 * The builder runs only when invoked. A null router result gives an EmptyFragment, and a result
 * that is not a BaseFragment throws on the cast.
 */
val ROOM_LIST_TAB = Tab(HomeTab.ROOM_LIST, ResourceUtil.getDrawable(R.drawable.app_roomlist_sel), {
    Router.instance.createInstanceByPath("/room_list") as BaseFragment? ?: EmptyFragment()
})

val ME_TAB = Tab(HomeTab.ME, ResourceUtil.getDrawable(R.drawable.app_me_sel), {
    Router.instance.createInstanceByPath("/me") as BaseFragment? ?: EmptyFragment()
})

val PARTY_TAB = Tab(HomeTab.PARTY, ResourceUtil.getDrawable(R.drawable.app_party_sel), {
    Router.instance.createInstanceByPath("/party/party_home") as BaseFragment? ?: EmptyFragment()
})

val MESSAGE_TAB = Tab(HomeTab.MESSAGE, ResourceUtil.getDrawable(R.drawable.app_message_sel), {
    Router.instance.createInstanceByPath("/message/home") as BaseFragment? ?: EmptyFragment()
})

val MOMENT_TAB = Tab(HomeTab.MOMENT, ResourceUtil.getDrawable(R.drawable.app_moment_sel), {
    Router.instance.createInstanceByPath("/moment/home") as BaseFragment? ?: EmptyFragment()
})


/**
 * The order matches HomeTab.index, from 0 to 4.
 */
val allTabs = listOf(ROOM_LIST_TAB, PARTY_TAB, MOMENT_TAB, MESSAGE_TAB, ME_TAB)
/**
 * Without PARTY, list positions stop matching HomeTab.index: MOMENT sits at 1, not 2.
 */
val tabsWithoutParty = listOf(ROOM_LIST_TAB, MOMENT_TAB, MESSAGE_TAB, ME_TAB)
