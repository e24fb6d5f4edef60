/*
 * Callbacks from package tabs: the use button on the in-use tab, and the more button with its Int
 * type.
 */
package app.backpack.listener

import app.store.goods.UserGoodInfo2

interface PackageTabListener {
    /**
     * 点击使用中tab 使用按钮
     */
    fun onUsingTabUseBtnClick(item: UserGoodInfo2)

    /**
     * 点击更多按钮
     */
    fun goMoreBtnClick(type: Int)
}
