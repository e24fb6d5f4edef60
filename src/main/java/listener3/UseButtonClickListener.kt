/*
 * Callback for a use button, passing the goods entry whose button was pressed.
 */
package listener3

import app.store.goods.UserGoodInfo2

interface UseButtonClickListener {

    fun onUseBtnClick(userGoodInfo: UserGoodInfo2)
}
