/*
 * Lists the kinds of right-side button a search item can show.
 */
package com.lanlatix.weparty.search.adapter

enum class SearchItemRightBtnType {
    None, Remove, Add, Invite
}
